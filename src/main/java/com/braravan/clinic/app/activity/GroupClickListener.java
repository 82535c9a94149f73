/*
 * Opens the group-settings screen for the patient shown in PatientDetailActivity when its
 * group-name text is tapped, asking for a result under REQUEST_GROUP_SETTING.
 */
package com.braravan.clinic.app.activity;

import android.view.View;

class GroupClickListener implements View.OnClickListener {
	final PatientDetailActivity activity;

	GroupClickListener(PatientDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// 点击分组名称：进入分组设置
		PatientGroupSettingActivity.start(activity, activity.patient.getEmpiId(), PatientDetailActivity.REQUEST_GROUP_SETTING);
	}
}
