/*
 * Renders a ListView of patient evaluations of a doctor. Each row has the reviewer's avatar and
 * name, the visit date, the patient name, two scores, optional comment text, and either the
 * doctor's reply or a reply button. Clicks leave the adapter through OnCommentActionListener: the
 * reply button reports the row position, and the record area builds a PatientTreatNoteBean holding
 * the acography id and passes it on with the empi id. setComments swaps the list and refreshes,
 * while getView rebinds every field on each call because rows are recycled through the
 * CommentViewHolder kept in the view tag.
 */
package com.braravan.clinic.app.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.bean.PatientTreatNoteBean;
import com.braravan.clinic.app.model.response.DoctorCommntResponse;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.DateUtils;
import com.braravan.clinic.app.utils.ImageLoader;
import com.braravan.clinic.app.utils.StringUtils;
import com.braravan.clinic.app.utils.StringUtils2;

import java.util.List;

/**
 * @ Description: 医生评价列表适配器
 */
public class DoctorCommentAdapter extends BaseAdapter {

    private List<DoctorCommntResponse.EvaluationRecord> comments;
    private Context context;
    /**
     * Called from row clicks without a null check, so the constructor should be given a non-null
     * listener.
     */
    OnCommentActionListener listener;

    public interface OnCommentActionListener {
        /**
         * Receives only the adapter position, not the record itself.
         */
        void onReplyClick(int position);
        void onRecuteClick(PatientTreatNoteBean bean, String empiId);
    }

    public DoctorCommentAdapter(Context context, List<DoctorCommntResponse.EvaluationRecord> comments
            , OnCommentActionListener listener) {
        this.context = context;
        this.comments = comments;
        this.listener = listener;
    }

    /**
     * Unlike the constructor, this also notifies the list so it redraws. A null list is accepted
     * and shows no rows.
     */
    public void setComments(List<DoctorCommntResponse.EvaluationRecord> comments) {
        this.comments = comments;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (comments != null) {
            return comments.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null when no list is set; otherwise the position must be in range.
        if (comments != null) {
            return comments.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // All rows report id 0, so there are no stable ids.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        CommentViewHolder holder;

        if (convertView == null) {
            // Inflated with a null parent, so the row root's layout attributes have no parent to
            // resolve against.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_doctor_comments, null);
            holder = new CommentViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (CommentViewHolder) convertView.getTag();
        }

        final DoctorCommntResponse.EvaluationRecord record = comments.get(position);

        // A new listener is attached on every bind, so each click captures this position's record.
        holder.recuteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PatientTreatNoteBean bean = new PatientTreatNoteBean();
                bean.setAcographyId(record.getAcographyId());
                listener.onRecuteClick(bean, record.getEmpiId());
            }
        });

        // The clickable flag is set after setOnClickListener because attaching a listener makes a
        // view clickable again. Reversing that order would let rows without an acography id call
        // onRecuteClick.
        if (StringUtils.isEmpty(record.getAcographyId())) {
            holder.recuteBackView.setVisibility(View.GONE);
            holder.recuteLayout.setClickable(false);
        } else {
            holder.recuteBackView.setVisibility(View.VISIBLE);
            holder.recuteLayout.setClickable(true);
        }

        // position is final, so each button reports the row it was last bound to.
        holder.replyButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                listener.onReplyClick(position);
            }
        });

        // The avatar is requested only when a path exists, and the path is prefixed with the
        // session's image root. With a null path, the recycled ImageView keeps its previous image.
        if (record.getVipHeadPhotoUrl() != null) {
            ImageLoader.loadImageNoFade(UserSession.getInstance().getImageRootUrl() + record.getVipHeadPhotoUrl(),
                    holder.avatarView, R.drawable.iv_headicon);
        }

        // Falls back to the mobile number when the name is empty by StringUtils.isEmpty.
        if (!StringUtils.isEmpty(record.getVipName())) {
            holder.commentNameView.setText(StringUtils2.safeText(record.getVipName()));
        } else {
            holder.commentNameView.setText(StringUtils2.safeText(record.getVipMobile()));
        }

        // The visit date goes through DateUtils.formatDate and then StringUtils2.safeText before
        // display.
        holder.treatmentTimeView.setText(StringUtils2.safeText(DateUtils.formatDate(record.getScheduleDate())));

        holder.patientNameView.setText(StringUtils2.safeText(record.getPatientVisitName()));

        holder.overallView.setText("" + record.getDoctorScoreItem1());

        holder.serviceView.setText("" + record.getDoctorScoreItem2());

        // Only null hides the comment. An empty string still leaves the view visible, with no
        // text.
        if (record.getDoctorComment() != null) {
            holder.commentsView.setVisibility(View.VISIBLE);
            holder.commentsView.setText(record.getDoctorComment());
        } else {
            holder.commentsView.setVisibility(View.GONE);
        }

        // A reply and the reply button are mutually exclusive. Both visibilities are set in each
        // branch so that recycled rows do not mix them.
        if (record.getDoctorReply() != null) {
            holder.replyButton.setVisibility(View.GONE);

            holder.replyView.setVisibility(View.VISIBLE);

            // The reply prefix is the logged-in account's name: the doctor name for doctor users,
            // the clinic name for clinic users, and empty otherwise.
            String commentor = "";
            if (UserSession.getInstance().isDoctorUser()) {
                commentor = StringUtils2.safeText(UserSession.getInstance().getDoctorInfo().getDoctorName());
            } else if (UserSession.getInstance().isClinicUser()) {
                commentor = StringUtils2.safeText(UserSession.getInstance().getClinicInfo().getClinicName());
            }

            holder.replyView.setText(commentor + ": " + record.getDoctorReply());

            // The span runs from 0 to commentor.length() + 1, exclusive. For a 3-character name it
            // colours indices 0 to 3, which is the name plus the colon but not the following
            // space. With an empty prefix only the colon is coloured.
            SpannableStringBuilder style = new SpannableStringBuilder(holder.replyView.getText().toString());
            style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.text_color_ff6602)),
                    0, commentor.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            holder.replyView.setText(style);

        } else {
            holder.replyView.setVisibility(View.GONE);
            holder.replyButton.setVisibility(View.VISIBLE);
        }

        // The last row hides its divider; all other rows show it.
        holder.dividerView.setVisibility(position == comments.size() - 1 ? View.GONE : View.VISIBLE);

        return convertView;
    }


    static class CommentViewHolder {

        public ImageView avatarView;
        public TextView commentNameView;
        public TextView treatmentTimeView;
        public TextView patientNameView;
        public TextView commentsView;
        public TextView replyView;
        public TextView overallView;
        public TextView serviceView;
        public TextView replyButton;
        public View dividerView;
        public RelativeLayout recuteLayout;
        public ImageView recuteBackView;

        /**
         * Caches the views found once at inflation, so getView only has to read the tag.
         */
        public CommentViewHolder(View view) {
            avatarView = (ImageView) view.findViewById(R.id.iv_head);
            commentNameView = (TextView) view.findViewById(R.id.tv_comment_name);
            treatmentTimeView = (TextView) view.findViewById(R.id.tv_treatment_time);
            patientNameView = (TextView) view.findViewById(R.id.tv_patient_name);
            commentsView = (TextView) view.findViewById(R.id.tv_comments);
            replyView = (TextView) view.findViewById(R.id.tv_reply);
            overallView = (TextView) view.findViewById(R.id.tv_overall);
            serviceView = (TextView) view.findViewById(R.id.tv_service);
            replyButton = (TextView) view.findViewById(R.id.btn_reply);
            dividerView = view.findViewById(R.id.view_divider);
            recuteLayout = (RelativeLayout) view.findViewById(R.id.recute_record);
            recuteBackView = (ImageView) view.findViewById(R.id.iv_recute_back);
        }

    }
}
