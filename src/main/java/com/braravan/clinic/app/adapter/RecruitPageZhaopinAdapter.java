/*
 * Renders recruitment list rows. getView reuses the ViewHolder stored as a recycled row's tag or
 * builds a new one, then bindData fills the row from the RecruitBean at that position. A new
 * holder inflates the row, binds its views, and in initView gives three labels a left icon once
 * per row, so binding only updates text and the close listener. The inner holder reads the
 * enclosing adapter's items, context, inflater and listener directly.
 */
package com.braravan.clinic.app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.bean.RecruitBean;
import com.braravan.clinic.app.utils.DateHelper;
import com.braravan.clinic.app.utils.StringUtils2;

/**
 * 招聘站
 */

public class RecruitPageZhaopinAdapter extends SimpleListAdapter<RecruitBean> {

    public RecruitPageZhaopinAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A recycled row already carries its holder as the tag, so inflation, view lookup and icon
        // setup are not repeated.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            holder = new ViewHolder(R.layout.recruit_adapter_item_zhaopin, inflater);
            convertView = holder.initView();
            convertView.setTag(holder);
        }
        // Runs for new and recycled rows alike, overwriting every text and replacing the close
        // listener left from the previous position.
        holder.bindData(position);

        return convertView;

    }

    public class ViewHolder {

        View itemView;

        @BindView(R.id.name)
        TextView nameView;

        @BindView(R.id.time)
        TextView timeView;

        @BindView(R.id.people_num)
        TextView peopleNumView;

        @BindView(R.id.resume_num)
        TextView resumeNumView;

        @BindView(R.id.request_num)
        TextView requestnumView;

        @BindView(R.id.people)
        TextView peopleView;

        @BindView(R.id.resume)
        TextView resumeView;

        @BindView(R.id.request)
        TextView requestView;

        @BindView(R.id.close)
        TextView mCloseText;

        /**
         * Field initializers run before the constructor body, taking one drawable per label from
         * the enclosing adapter's context so each can be given bounds.
         */
        Drawable peopleDrawable = context.getResources().getDrawable(R.drawable.icon_recruit);
        Drawable resumeDrawable = context.getResources().getDrawable(R.drawable.icon_recruit);
        Drawable requestDrawable = context.getResources().getDrawable(R.drawable.icon_recruit);

        public ViewHolder(int resId, LayoutInflater inflater) {

            itemView = inflater.inflate(resId, null);
            ButterKnife.bind(this, itemView);

        }

        public View initView() {

            // setCompoundDrawables draws with each drawable's own bounds, so the 12dp value
            // converted to pixels is applied as both width and height, giving a square icon.
            int width = StringUtils2.dpToPx(context, 12);
            peopleDrawable.setBounds(0, 0, width, width);
            resumeDrawable.setBounds(0, 0, width, width);
            requestDrawable.setBounds(0, 0, width, width);

            peopleView.setCompoundDrawables(peopleDrawable, null, null, null);
            resumeView.setCompoundDrawables(resumeDrawable, null, null, null);
            requestView.setCompoundDrawables(requestDrawable, null, null, null);

            return itemView;
        }

        public void bindData(final int position) {

            // The position indexes straight into the adapter's items.
            final RecruitBean recruit = items.get(position);

            nameView.setText(recruit.getJobName());

            // Each count is concatenated with an empty string so setText gets a CharSequence; a
            // bare int would be taken as a string resource id.
            resumeNumView.setText(recruit.getAcceptCvCount() + "");

            requestnumView.setText(recruit.getInterviewInvationCount() + "");

            peopleNumView.setText(recruit.getRecruitNum() + "");

            timeView.setText(DateHelper.formatRelativeTime(recruit.getReleaseTime()));

            // 关闭
            mCloseText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        // Reports the close tap with the recruit id, the constants 3 and 4, and
                        // the row position; a tap does nothing when no listener is set.
                        listener.onValueSelected(recruit.getId(), 3, 4, position);
                    }
                }
            });


        }

    }

}
