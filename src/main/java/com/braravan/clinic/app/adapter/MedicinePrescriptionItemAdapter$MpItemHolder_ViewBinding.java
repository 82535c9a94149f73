/*
 * Looks up the five views of one medicine cell (name, specification, quantity, price and divider),
 * stores them in an MpItemHolder, and clears them again in unbind.
 */
package com.braravan.clinic.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class MedicinePrescriptionItemAdapter$MpItemHolder_ViewBinding implements Unbinder {
	private MedicinePrescriptionItemAdapter.MpItemHolder target;

	public MedicinePrescriptionItemAdapter$MpItemHolder_ViewBinding(MedicinePrescriptionItemAdapter.MpItemHolder target, View source) {
		this.target = target;

		// Each typed lookup throws if the id is missing or the view is not a TextView, so a layout
		// change surfaces at binding instead of as a later null.
		target.medicineNameView = Utils.findRequiredViewAsType(source, R.id.tv_medicine_name, "field 'medicineNameView'", TextView.class);
		target.specificationView = Utils.findRequiredViewAsType(source, R.id.tv_specification, "field 'specificationView'", TextView.class);
		target.numView = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'numView'", TextView.class);
		target.payView = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'payView'", TextView.class);
		// The divider is fetched untyped because the holder only toggles its visibility.
		target.vUnderLine = Utils.findRequiredView(source, R.id.v_under_line, "field 'vUnderLine'");
	}

	@Override
	public void unbind() {
		MedicinePrescriptionItemAdapter.MpItemHolder target = this.target;
		// After the first unbind, target is null, so a repeated call throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.medicineNameView = null;
		target.specificationView = null;
		target.numView = null;
		target.payView = null;
		target.vUnderLine = null;
	}
}
