/*
 * Fills a ranked ListView of doctors' evaluation summaries, where sortType chooses which score is
 * shown and how the rank column is filled. For types 1 to 3 the row shows a title and the matching
 * score, and the rank is position plus one only when both that score and the evaluation count are
 * positive. Type 4 hides the score block and ranks by evaluation count alone. Tapping a row whose
 * doctor id is set starts DoctorCommentActivity for that doctor. setItems and setSortType only
 * store values, so the caller must refresh the list after changing either.
 */
package com.braravan.clinic.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.DoctorCommentActivity;
import com.braravan.clinic.app.model.response.DoctorEvaluationAllResponse;

import java.util.List;

public class DoctorEvaluationAdapter extends BaseAdapter {

    private List<DoctorEvaluationAllResponse.DoctorEvaluationBean> items;

    private Context context;

    /**
     * Defaults to "1". An unmatched non-empty value such as "5" leaves the title empty and the
     * score at 0, then takes the non-4 path: the rank shows "-", the score block is visible, and
     * the score reads "0.0".
     */
    private String sortType = "1";

    public DoctorEvaluationAdapter(Context context) {
        this.context = context;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    public void setItems(List<DoctorEvaluationAllResponse.DoctorEvaluationBean> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, unlike the other list adapters here, which return 0.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        EvaluationViewHolder holder;

        // A recycled view is reused only when its id matches this layout's id, so its tag is known
        // to hold an EvaluationViewHolder.
        if (convertView == null || convertView.getId() != R.id.item_doctor_evaluation_list_layout) {

            holder = new EvaluationViewHolder();

            convertView = LayoutInflater.from(this.context).inflate(
                    R.layout.item_doctor_evaluation_list_layout, parent, false);

            holder.rankView = (TextView) convertView.findViewById(R.id.tv_rank);
            holder.doctorNameView = (TextView) convertView.findViewById(R.id.tv_doctor_name);
            holder.scoreLayout = (LinearLayout) convertView.findViewById(R.id.ll_score);
            holder.titleScoreView = (TextView) convertView.findViewById(R.id.tv_title_score);
            holder.scoreAverageView = (TextView) convertView.findViewById(R.id.tv_score_average);
            holder.commentsCountView = (TextView) convertView.findViewById(R.id.tv_comments_count);
            holder.dividerView = convertView.findViewById(R.id.v_divider);

            convertView.setTag(holder);
        } else {
            holder = (EvaluationViewHolder) convertView.getTag();
        }

        final DoctorEvaluationAllResponse.DoctorEvaluationBean bean = items.get(position);

        // These defaults remain when sortType is "4" or matches no case.
        String title = "";
        float score = 0.0f;
        // A null bean or an empty sortType skips all text binding, so the recycled row keeps its
        // old text. The divider and the click listener below are still set.
        if (bean != null && !TextUtils.isEmpty(sortType)) {

            switch (sortType) {
                case "1":
                    title = "综合评分";
                    score = bean.doctorScore;
                    break;
                case "2":
                    title = "医生技术";
                    score = bean.doctorScoreItem1;
                    break;
                case "3":
                    title = "服务态度";
                    score = bean.doctorScoreItem2;
                    break;
                case "4":
                    break;
            }

            holder.doctorNameView.setText(!TextUtils.isEmpty(bean.doctorName) ? bean.doctorName : "");

            if (sortType.equalsIgnoreCase("4")) {
                // Example for type 4: the row at index 2 with 5 evaluations shows "3", and a
                // doctor with 0 evaluations shows "-".
                holder.rankView.setText(bean.doctorEvalTimes > 0 ? String.valueOf(position + 1) : "-");

                holder.scoreLayout.setVisibility(View.GONE);
            } else {
                // Example: a score of 4.5 with 10 evaluations at index 0 shows "1". A score of 0
                // shows "-" even when there are evaluations.
                holder.rankView.setText(score > 0 && bean.doctorEvalTimes > 0 ? String.valueOf(position + 1) : "-");

                holder.scoreLayout.setVisibility(View.VISIBLE);

                holder.titleScoreView.setText(title);


                // String.valueOf on the float turns 4.5 into "4.5" and 0 into "0.0". Only a
                // negative score clears the text.
                if (score >= 0) {
                    holder.scoreAverageView.setText(String.valueOf(score));
                } else
                    holder.scoreAverageView.setText("");

            }

            // A count of 0 is shown as "0"; only a negative count clears the text.
            if (bean.doctorEvalTimes >= 0) {
                holder.commentsCountView.setText(String.valueOf(bean.doctorEvalTimes));
            } else
                holder.commentsCountView.setText("");

        }

        if (position == getCount() - 1) {
            holder.dividerView.setVisibility(View.GONE);
        } else {
            holder.dividerView.setVisibility(View.VISIBLE);
        }

        // The listener is reassigned on every bind. bean is final, so each click uses this row's
        // record, and a row without a doctor id does nothing.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (bean != null && !TextUtils.isEmpty(bean.doctorId)) {
                    context.startActivity(DoctorCommentActivity.newIntent(context, bean, true));
                }
            }
        });

        return convertView;
    }


    static class EvaluationViewHolder {
        public TextView rankView;
        public TextView doctorNameView;
        public LinearLayout scoreLayout;
        public TextView titleScoreView;
        public TextView scoreAverageView;
        public TextView commentsCountView;
        public View dividerView;
    }
}
