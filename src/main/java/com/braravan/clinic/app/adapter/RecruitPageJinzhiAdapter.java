/*
 * Produces list rows for recruit entries showing job name, release time and recruit count, reusing
 * rows through a ViewHolder kept in each row's tag. Only a new row is inflated, bound and
 * decorated with one icon in getView; every call, fresh or recycled, rebinds the entry at the
 * position and resets the delete click listener.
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

public class RecruitPageJinzhiAdapter extends SimpleListAdapter<RecruitBean> {

	public RecruitPageJinzhiAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView != null) {
			holder = (ViewHolder) convertView.getTag();
		}else {
			holder = new ViewHolder(R.layout.recruit_adapter_item_jinzhi, inflater);
			convertView = holder.decorateView();
			convertView.setTag(holder);
		}

		holder.bindData(position);
		return convertView;
	}

	public class ViewHolder {

		@BindView(R.id.name) TextView nameView;
		@BindView(R.id.time) TextView timeView;
		@BindView(R.id.peoloe_num) TextView peopleNumView;
		@BindView(R.id.people) TextView peopleView;
		@BindView(R.id.information) TextView infoView;
		@BindView(R.id.delete) TextView mDeleteText;

		View itemView;
		Drawable peopleDrawable = context.getResources().getDrawable(R.drawable.icon_recruit);

		public ViewHolder(int resId, LayoutInflater inflater) {
			itemView = inflater.inflate(resId, null);
			ButterKnife.bind(this, itemView);
		}

		public View decorateView() {
			// This icon is 12dp square, smaller than the 15dp used by the other recruit lists;
			// bounds must be set before setCompoundDrawables, which draws with them.
			int size = StringUtils2.dp2px(context,12.f);
			peopleDrawable.setBounds(0, 0, size, size);

			peopleView.setCompoundDrawables(peopleDrawable, null, null, null);
			return itemView;
		}

		public void bindData(int position) {
			final RecruitBean bean = items.get(position);
			nameView.setText(bean.getJobName());

			peopleNumView.setText(bean.getRecruitNum()+"");

			timeView.setText(DateHelper.formatTimestamp(bean.getReleaseTime()));

			// The listener gets the entry id, codes 2 and -1, and the position; nothing happens
			// while it is null.
			mDeleteText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(listener!=null)
						listener.onValueSelected(bean.getId(),2,-1,position);
				}
			});
		}
	}

}
