/*
 * Shows clinic evaluation records as rows, each with the reviewer's avatar and name, visit date,
 * patient name, four scores and an optional comment. A record that has a reply shows it prefixed
 * by the signed-in doctor's or clinic's name in a highlight colour; one without a reply shows a
 * reply button instead. Clicks are passed to the CommentActionListener: the record row calls
 * onRecute with a note bean carrying the record's acography id plus its empi id, and the reply
 * button calls onReply with the row position. Child views are cached in a holder stored as the
 * row's tag.
 */
package com.braravan.clinic.app.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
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
import com.braravan.clinic.app.model.response.ClinicCommntResponse;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.DateUtils;
import com.braravan.clinic.app.utils.ImageLoader;
import com.braravan.clinic.app.utils.StringUtils;
import com.braravan.clinic.app.utils.StringUtils2;

import java.util.List;

public class ClinicCommentAdapter extends BaseAdapter {
	
	/**
	 * Finds every child view once per inflated row; getView reads it back from the row's tag.
	 */
	private static class CommentViewHolder {
		public CommentViewHolder(View view) {
			headImage = (ImageView) view.findViewById(R.id.iv_head);
			commentName = (TextView) view.findViewById(R.id.tv_comment_name);
			treatmentTime = (TextView) view.findViewById(R.id.tv_treatment_time);
			patientName = (TextView) view.findViewById(R.id.tv_patient_name);
			commentContent = (TextView) view.findViewById(R.id.tv_comments);
			replyText = (TextView) view.findViewById(R.id.tv_reply);
			overallScore = (TextView) view.findViewById(R.id.tv_overall);
			serviceScore = (TextView) view.findViewById(R.id.tv_service);
			effectScore = (TextView) view.findViewById(R.id.tv_treatment_effect);
			environmentScore = (TextView) view.findViewById(R.id.tv_environment);
			replyButton = (TextView) view.findViewById(R.id.btn_reply);
			divider = view.findViewById(R.id.view_divider);
			recuteRecord = (RelativeLayout) view.findViewById(R.id.recute_record);
			recuteBack = (ImageView) view.findViewById(R.id.iv_recute_back);
		}
		
		public ImageView headImage;
		public TextView commentName;
		public TextView treatmentTime;
		public TextView patientName;
		public TextView commentContent;
		public TextView replyText;
		public TextView overallScore;
		public TextView serviceScore;
		public TextView effectScore;
		public TextView environmentScore;
		public TextView replyButton;
		public View divider;
		public RelativeLayout recuteRecord;
		public ImageView recuteBack;
	}
	
	public interface CommentActionListener {
		void onRecute(PatientTreatNoteBean record, String userId);
		void onReply(int position);
	}
	
	private Context context;
	private List<ClinicCommntResponse.EvaluationRecord> records;
	/**
	 * Called without a null check from both click handlers, so a listener must be supplied.
	 */
	CommentActionListener listener;
	
	public ClinicCommentAdapter(Context context, List<ClinicCommntResponse.EvaluationRecord> records,CommentActionListener listener) {
		this.context = context;
		this.records = records;
		this.listener = listener;
	}
	
	/**
	 * Replaces the list and redraws; passing null makes the list empty.
	 */
	public void setRecords(List<ClinicCommntResponse.EvaluationRecord> records) {
		this.records = records;
		notifyDataSetChanged();
	}
	

	@Override
	public int getCount() {
		if(records!=null){
			return records.size();
		}else {
			return 0;
		}
	}

	@Override
	public Object getItem(int position) {
		if(records!=null){
			return records.get(position);
		}else {
			return null;
		}
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		CommentViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_clinic_comments, null);
			holder = new CommentViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (CommentViewHolder)convertView.getTag();
		}
		
		final ClinicCommntResponse.EvaluationRecord record = records.get(position);
		// Re-registered on each bind so the click uses this position's record, not the one a
		// recycled row showed before.
		holder.recuteRecord.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PatientTreatNoteBean treatNoteBean = new PatientTreatNoteBean();
				treatNoteBean.setAcographyId(record.getAcographyId());
				listener.onRecute(treatNoteBean, record.getEmpiId());
			}
		});
		// Must follow setOnClickListener, which makes the view clickable; records without an
		// acography id hide the arrow and turn the click off again.
		if(StringUtils.isEmpty(records.get(position).getAcographyId())){
			holder.recuteBack.setVisibility(View.GONE);
			holder.recuteRecord.setClickable(false);
		}else {
			holder.recuteBack.setVisibility(View.VISIBLE);
			holder.recuteRecord.setClickable(true);
		}
		holder.replyButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onReply(position);
			}
		});

		// A non-null path is joined to the session's image root URL; null shows the default head
		// icon.
		if (record.getVipHeadPhotoUrl() != null) {
			ImageLoader.loadImageNoFade(UserSession.getInstance().getImageRootUrl() + record.getVipHeadPhotoUrl(), holder.headImage,R.drawable.iv_headicon);
		} else {
			holder.headImage.setImageResource(R.drawable.iv_headicon);
		}
		
		// Falls back to the mobile number when the name is empty.
		if (!StringUtils.isEmpty(record.getVipName())) {
			holder.commentName.setText(StringUtils2.safeString(record.getVipName()));
		} else {
			holder.commentName.setText(StringUtils2.safeString(record.getVipMobile()));
		}
		holder.treatmentTime.setText(StringUtils2.safeString(DateUtils.formatDate(record.getScheduleDate())));
		holder.patientName.setText(StringUtils2.safeString(record.getPatientVisitName()));
		// Score items map out of order: item1 overall, item3 service, item2 treatment effect,
		// item4 environment.
		holder.overallScore.setText(record.getClinicScoreItem1() + "");
		holder.serviceScore.setText(record.getClinicScoreItem3() + "");
		holder.effectScore.setText(record.getClinicScoreItem2() + "");
		holder.environmentScore.setText(record.getClinicScoreItem4() + "");
		if (record.getClinicComment() != null) {
			holder.commentContent.setVisibility(View.VISIBLE);
			holder.commentContent.setText(record.getClinicComment());
		} else {
			holder.commentContent.setVisibility(View.GONE);
		}
		// With a reply present the button is hidden and the reply text shown; the else branch
		// reverses this for recycled rows.
		if (record.getClinicReply() != null) {
			holder.replyButton.setVisibility(View.GONE);
			holder.replyText.setVisibility(View.VISIBLE);
			// Stays empty when the user is neither a doctor nor a clinic user, so the text starts
			// with ": ".
			String name = "";
			if (UserSession.getInstance().isDoctorUser()) {
				name = UserSession.getInstance().getDoctorInfo().getDoctorName();
				name = StringUtils2.safeString(name);
			} else if (UserSession.getInstance().isClinicUser()) {
				name = UserSession.getInstance().getClinicInfo().getClinicName();
				name = StringUtils2.safeString(name);
			}
			holder.replyText.setText(name + ": " + record.getClinicReply());
			SpannableStringBuilder sp = new SpannableStringBuilder(holder.replyText.getText().toString());
			// Colours the name plus the colon. Example: name "Dr Li" (length 5) colours characters
			// 0 to 6, "Dr Li:"; an empty name colours only ":".
			sp.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.text_color_ff6602)), 0, name.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			holder.replyText.setText(sp);
		} else {
			holder.replyText.setVisibility(View.GONE);
			holder.replyButton.setVisibility(View.VISIBLE);
		}
		
		// 最后一条不显示分隔
		holder.divider.setVisibility(position == records.size() - 1 ? View.GONE : View.VISIBLE);
		
		return convertView;
	}

}
