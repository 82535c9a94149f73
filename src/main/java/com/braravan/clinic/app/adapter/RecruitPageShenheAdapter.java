/*
 * Renders recruit entries as list rows with job name, release time and three counts, caching a
 * ViewHolder in each row's tag so only new rows are inflated and decorated. Unlike the other
 * recruit adapters, getView fetches the bean itself and passes it to bindData, and the rows
 * register no click listener, so they only display data.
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

public class RecruitPageShenheAdapter extends SimpleListAdapter<RecruitBean> {

	public RecruitPageShenheAdapter(Context context) {
		super(context);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView != null) {
			holder = (ViewHolder) convertView.getTag();
		}else {
			holder = new ViewHolder(R.layout.recruit_adapter_item_shenhe, inflater);
			convertView = holder.decorateView();
			convertView.setTag(holder);
		}

		// The bean is read from items here, so bindData needs no access to the adapter's list or
		// the position.
		holder.bindData(items.get(position));
		return convertView;
	}

	public class ViewHolder {
		
		@BindView(R.id.name) TextView nameView;
		@BindView(R.id.time) TextView timeView;
		@BindView(R.id.people_num) TextView peopleNumView;
		@BindView(R.id.resume_num) TextView resumeNumView;
		@BindView(R.id.request_num) TextView requestnumView;
		@BindView(R.id.people) TextView peopleView;
		@BindView(R.id.resume) TextView resumeView;
		@BindView(R.id.request) TextView requestView;

		View itemView;
		Drawable peopleDrawable = context.getResources().getDrawable(R.drawable.icon_recruit);
		/**
		 * Three separate drawable objects come from the same resource, one per label, each sized
		 * in decorateView.
		 */
		Drawable resumeDrawable = context.getResources().getDrawable(R.drawable.icon_recruit);
		Drawable requestDrawable = context.getResources().getDrawable(R.drawable.icon_recruit);
		
		public ViewHolder(int resId, LayoutInflater inflater) {
			itemView = inflater.inflate(resId, null);
			ButterKnife.bind(this, itemView);
		}

		public View decorateView() {
			// Icons are 15dp square; setCompoundDrawables draws with the bounds already set, so
			// setBounds comes first.
			int size = StringUtils2.dp2px(context,15.f);
			peopleDrawable.setBounds(0, 0, size, size);
			resumeDrawable.setBounds(0, 0, size, size);
			requestDrawable.setBounds(0, 0, size, size);
			
			peopleView.setCompoundDrawables(peopleDrawable, null, null, null);
			resumeView.setCompoundDrawables(resumeDrawable, null, null, null);
			requestView.setCompoundDrawables(requestDrawable, null, null, null);
			return itemView;
		}
		
		public void bindData(RecruitBean bean) {
			
			nameView.setText(bean.getJobName());
			
			// Appending an empty string passes text to setText; an int passed directly would be
			// looked up as a string resource id.
			resumeNumView.setText(bean.getAcceptCvCount()+"");
			requestnumView.setText(bean.getInterviewInvationCount()+"");
			
			peopleNumView.setText(bean.getRecruitNum()+"");
			
			timeView.setText(DateHelper.formatTimestamp(bean.getReleaseTime()));
		}
	}
}
