/*
 * Handles the bottom-menu choice opened from the detail screen's title button, opening group
 * settings for the shown patient only when the picked item carries the group-setting text
 * resource.
 */
package com.braravan.clinic.app.activity;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.view.dialog.DialogBottom;

class GroupSelectListener implements DialogBottom.OnItemSelectListener {
	final PatientDetailActivity activity;

	GroupSelectListener(PatientDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(DialogBottom.Item item) {
		// Items are matched by their string resource id, so any other item in the same menu is
		// ignored here.
		if (item.textRes == R.string.my_patients_group_setting) {
			PatientGroupSettingActivity.start(activity, activity.patient.getEmpiId(), PatientDetailActivity.REQUEST_GROUP_SETTING);
		}
	}
}
