/*
 * Connects a medicine-record ViewHolder to the four text views of its row: name, quantity, total
 * amount and unit price. The constructor fills the holder's fields by id, and unbind empties them
 * and can run only once.
 */
package com.braravan.clinic.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class MedicineRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
	private MedicineRecordAdapter.ViewHolder target;

	public MedicineRecordAdapter$ViewHolder_ViewBinding(MedicineRecordAdapter.ViewHolder target, View source) {
		this.target = target;

		// The lookups throw when an id is missing from the inflated row or names a view that is
		// not a TextView.
		target.medicineNameView = Utils.findRequiredViewAsType(source, R.id.tv_medicine_name, "field 'medicineNameView'", TextView.class);
		target.numView = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'numView'", TextView.class);
		target.accountView = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'accountView'", TextView.class);
		target.priceView = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'priceView'", TextView.class);
	}

	@Override
	public void unbind() {
		MedicineRecordAdapter.ViewHolder target = this.target;
		// target is cleared first so that a repeated unbind fails fast.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.medicineNameView = null;
		target.numView = null;
		target.accountView = null;
		target.priceView = null;
	}
}
