/*
 * Attaches a clinic row holder to its name and address text views and its default-clinic marker
 * image, each found by id as a required view of the stated type. unbind() drops all three and the
 * target reference.
 */
package com.braravan.clinic.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class InnerStaffSwitchClinicAdapter$ViewHolder_ViewBinding implements Unbinder {
	private InnerStaffSwitchClinicAdapter.ViewHolder target;

	public InnerStaffSwitchClinicAdapter$ViewHolder_ViewBinding(InnerStaffSwitchClinicAdapter.ViewHolder target, View source) {
		this.target = target;

		target.tvClinicName = Utils.findRequiredViewAsType(source, R.id.tv_clinic_name, "field 'tvClinicName'", TextView.class);
		target.tvClinicAddress = Utils.findRequiredViewAsType(source, R.id.tv_clinic_address, "field 'tvClinicAddress'", TextView.class);
		target.ivDefaultClinic = Utils.findRequiredViewAsType(source, R.id.iv_default_clinic, "field 'ivDefaultClinic'", ImageView.class);
	}

	@Override
	public void unbind() {
		InnerStaffSwitchClinicAdapter.ViewHolder target = this.target;
		// Unbinding twice is rejected, because the first call nulls the target on this line.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvClinicName = null;
		target.tvClinicAddress = null;
		target.ivDefaultClinic = null;
	}
}
