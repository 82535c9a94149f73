/*
 * Turns recruit entries into list rows showing job name, release time, recruit count, CV count and
 * interview invitation count. getView inflates and decorates a ViewHolder only for a new row,
 * keeps it in the row's tag, and binds the entry at the position on every call, recycled rows
 * included. The delete view forwards the entry's id and position to the listener inherited from
 * SimpleListAdapter.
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

public class RecruitPageJieshuAdapter extends SimpleListAdapter<RecruitBean> {

	public RecruitPageJieshuAdapter(Context context) {
		super(context);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView != null) {
			holder = (ViewHolder) convertView.getTag();
		}else {
			holder = new ViewHolder(R.layout.recruit_adapter_item_jieshu, inflater);
			convertView = holder.decorateView();
			convertView.setTag(holder);
		}

		holder.bindData(position);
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
		@BindView(R.id.delete) TextView mDeleteText;

		View itemView;

		/**
		 * Three separate drawables are loaded from the same resource, one per label, and each is
		 * given bounds in decorateView.
		 */
		Drawable peopleDrawable = context.getResources().getDrawable(R.drawable.icon_recruit);
		Drawable resumeDrawable = context.getResources().getDrawable(R.drawable.icon_recruit);
		Drawable requestDrawable = context.getResources().getDrawable(R.drawable.icon_recruit);
		
		public ViewHolder(int resId, LayoutInflater inflater) {
			itemView = inflater.inflate(resId, null);
			ButterKnife.bind(this, itemView);
		}

		public View decorateView() {
			// All three icons are 15dp square; bounds must be set before setCompoundDrawables,
			// which draws with them.
			int size = StringUtils2.dp2px(context,15.f);
			peopleDrawable.setBounds(0, 0, size, size);
			resumeDrawable.setBounds(0, 0, size, size);
			requestDrawable.setBounds(0, 0, size, size);
			
			peopleView.setCompoundDrawables(peopleDrawable, null, null, null);
			resumeView.setCompoundDrawables(resumeDrawable, null, null, null);
			requestView.setCompoundDrawables(requestDrawable, null, null, null);
			return itemView;
		}
		
		public void bindData(int position) {
			final RecruitBean bean = items.get(position);
			nameView.setText(bean.getJobName());
			
			// Appending an empty string turns each count into text; an int passed to setText
			// directly would be looked up as a string resource id.
			resumeNumView.setText(bean.getAcceptCvCount()+"");
			requestnumView.setText(bean.getInterviewInvationCount()+"");
			
			peopleNumView.setText(bean.getRecruitNum()+"");
			
			timeView.setText(DateHelper.formatTimestamp(bean.getReleaseTime()));

			// Set again on each bind so a recycled row reports its current bean; the listener
			// receives the id, codes 4 and -1 and the row position, and a null listener makes the
			// tap do nothing.
			mDeleteText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(listener!=null)
						listener.onValueSelected(bean.getId(),4,-1,position);
				}
			});
		}
	}
}
