/*
 * Binds the four row views of a prescription-list ViewHolder from an inflated row and later
 * releases them. The constructor looks up each view by id and assigns it straight into the
 * holder's package-visible fields, and unbind reverses this exactly once.
 */
package com.braravan.clinic.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;
import com.ixtatro.ninegrid.NineGridView;

public class MedicinePrescriptionAdapter$ViewHolder_ViewBinding implements Unbinder {
	private MedicinePrescriptionAdapter.ViewHolder target;

	/**
	 * Each lookup throws an exception naming the field if the id is absent from source or the view
	 * has a different type, so the row layout must contain all four ids.
	 */
	public MedicinePrescriptionAdapter$ViewHolder_ViewBinding(MedicinePrescriptionAdapter.ViewHolder target, View source) {
		this.target = target;

		target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
		target.tvPrescriptionCode = Utils.findRequiredViewAsType(source, R.id.tv_prescription_code, "field 'tvPrescriptionCode'", TextView.class);
		target.tvPatientName = Utils.findRequiredViewAsType(source, R.id.tv_patient_name, "field 'tvPatientName'", TextView.class);
		target.ngvMedicine = Utils.findRequiredViewAsType(source, R.id.ngv_medicine, "field 'ngvMedicine'", NineGridView.class);
	}

	@Override
	public void unbind() {
		MedicinePrescriptionAdapter.ViewHolder target = this.target;
		// Clearing target before nulling the fields makes a second unbind throw instead of
		// silently doing nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvDate = null;
		target.tvPrescriptionCode = null;
		target.tvPatientName = null;
		target.ngvMedicine = null;
	}
}
