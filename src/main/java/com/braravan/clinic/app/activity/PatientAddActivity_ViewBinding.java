/*
 * Binds the empty-tip view and the pull-to-refresh patient list into PatientAddActivity's fields
 * and clears them again on unbind; a missing id in the layout throws at bind time.
 */
package com.braravan.clinic.app.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.R;

public class PatientAddActivity_ViewBinding implements Unbinder {
	private PatientAddActivity target;

	public PatientAddActivity_ViewBinding(PatientAddActivity target, View source) {
		this.target = target;

		target.tvEmptyTip = Utils.findRequiredView(source, R.id.tv_empty_tip, "field 'tvEmptyTip'");
		target.lvPatientAdd = Utils.findRequiredViewAsType(source, R.id.lv_patient_add, "field 'lvPatientAdd'", PullToRefreshListView.class);
	}

	@Override
	public void unbind() {
		PatientAddActivity target = this.target;
		// Calling unbind twice throws rather than clearing fields that are already cleared.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvEmptyTip = null;
		target.lvPatientAdd = null;
	}
}
