package com.braravan.clinic.app.activity;

import android.view.View;

/**
 * Retry handler given to the error view. It reuses the activity's current deptId.
 */
class AppointByDocListActivity$2 implements android.view.View.OnClickListener {
	final AppointByDocListActivity activity;

	AppointByDocListActivity$2(AppointByDocListActivity appointbydoclistactivity) {
		activity = appointbydoclistactivity;
	}

	@Override
	public void onClick(View v) {
		// retry loading the doctor list
		activity.presenter.loadAppointableDoctors(activity.deptId, false);
	}

}
