/*
 * Builds list rows for recruit entries from the items list inherited from SimpleListAdapter.
 * getView creates a ViewHolder only for a fresh row, decorates it with an icon once, and caches
 * the holder in the row's tag so recycled rows skip inflation and view lookups. Each call then
 * binds the entry at the given position and wires the fabu view to the inherited listener.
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

public class RecruitPageFabuAdapter extends SimpleListAdapter<RecruitBean> {

	public RecruitPageFabuAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RecruitPageFabuAdapter.ViewHolder holder = null;

		if (convertView != null) {
			holder = (RecruitPageFabuAdapter.ViewHolder) convertView.getTag();
		}else {
			holder = new RecruitPageFabuAdapter.ViewHolder(R.layout.recruit_adapter_item_fabu, inflater);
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
		@BindView(R.id.fabu) TextView fabuView;

		View itemView;
		/**
		 * Each holder loads its own drawable, whose bounds are set in decorateView.
		 */
		Drawable peopleDrawable = context.getResources().getDrawable(R.drawable.icon_recruit);

		public ViewHolder(int resId, LayoutInflater inflater) {
			itemView = inflater.inflate(resId, null);
			ButterKnife.bind(this, itemView);
		}

		public View decorateView() {
			// setCompoundDrawables draws with the bounds already set on the drawable, so the icon
			// is sized to 15dp square first.
			int size = StringUtils2.dp2px(context,15.f);
			peopleDrawable.setBounds(0, 0, size, size);

			peopleView.setCompoundDrawables(peopleDrawable, null, null, null);
			return itemView;
		}

		public void bindData(int position) {
			final RecruitBean bean = items.get(position);
			nameView.setText(bean.getJobName());

			peopleNumView.setText(bean.getRecruitNum()+"");

			timeView.setText(DateHelper.formatTimestamp(bean.getReleaseTime()));

			// A new listener is set on every bind so a recycled row reports the bean and position
			// it now shows; the call passes the bean id with codes 0 and 1, and a tap does nothing
			// while listener is null.
			fabuView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(listener!=null)
						listener.onValueSelected(bean.getId(),0,1,position);
				}
			});
		}
	}
}
