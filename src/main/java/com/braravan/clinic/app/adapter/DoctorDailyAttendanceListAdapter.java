/*
 * Shows doctor sign-in records one row per record, each row holding only its sign-in time
 * reformatted for display. The list arrives through setSignInList and is kept as given. getCount
 * reports zero until a list is set, and getView looks rows up in that list by position, reusing
 * each row's holder through the view tag.
 */
package com.braravan.clinic.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.bean.DoctorSignInBean;
import com.braravan.clinic.app.utils.DateUtils;

import java.util.List;

public class DoctorDailyAttendanceListAdapter extends BaseAdapter {
	private List<DoctorSignInBean> signInList;
	private Context context;

	public DoctorDailyAttendanceListAdapter(Context context) {
		this.context = context;
	}

	public void setSignInList(List<DoctorSignInBean> signInList) {
		this.signInList = signInList;
	}

	@Override
	public int getCount() {
		// Without a list the adapter reports an empty list view, so no rows are requested.
		if (signInList == null) {
			return 0;
		}
		return signInList.size();
	}

	@Override
	public Object getItem(int i) {
		return null;
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		ViewHolder hld;
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.item_doctor_attendance, null);
			hld = new ViewHolder(view);
			view.setTag(hld);
		} else {
			hld = (ViewHolder) view.getTag();
		}

		DoctorSignInBean bean = signInList.get(i);
		if (bean != null) {
			// The stored time is parsed with the attendance pattern and rewritten in the display
			// pattern, both defined in DateUtils.
			String t = DateUtils.formatDate(bean.signTime, DateUtils.ATTENDANCE_PATTERN, DateUtils.DISPLAY_PATTERN);
			hld.m_tvTime.setText(t);
		}


		return view;
	}

	public static class ViewHolder {
		@BindView(R.id.tv_time) TextView m_tvTime;

		public ViewHolder(View v) {
			ButterKnife.bind(this, v);
		}
	}
}
