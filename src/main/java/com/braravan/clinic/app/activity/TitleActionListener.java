package com.braravan.clinic.app.activity;

import android.view.View;

/**
 * Keeps a reference to the activity for as long as the view holds this listener.
 */
class TitleActionListener implements View.OnClickListener {
	final PatientDetailActivity activity;

	TitleActionListener(PatientDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public native void onClick(View view);
}
