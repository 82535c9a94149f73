/*
 * Fills the three view fields of a medicine search row holder from the row view by resource id,
 * and clears them again on unbind. It lets the holder's constructor reach its widgets without
 * looking each one up by hand.
 */
package com.braravan.clinic.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class MobileCaseMedicineSearchAdapter$MedicineHolder_ViewBinding implements Unbinder {
	private MobileCaseMedicineSearchAdapter.MedicineHolder target;

	public MobileCaseMedicineSearchAdapter$MedicineHolder_ViewBinding(MobileCaseMedicineSearchAdapter.MedicineHolder target,
																	  View source) {
		this.target = target;

		// Each lookup fails at once if the row layout lacks the id, or if the view is not a
		// TextView where one is required.
		target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tv_item_name, "field 'tvItemName'", TextView.class);
		target.tvItemTip = Utils.findRequiredViewAsType(source, R.id.tv_item_tip, "field 'tvItemTip'", TextView.class);
		target.vMedicineLine = Utils.findRequiredView(source, R.id.v_medicine_line, "field 'vMedicineLine'");
	}

	@Override
	public void unbind() {
		MobileCaseMedicineSearchAdapter.MedicineHolder target = this.target;
		// Unbinding a second time is rejected, because the target reference is dropped on the
		// first call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvItemName = null;
		target.tvItemTip = null;
		target.vMedicineLine = null;
	}
}
