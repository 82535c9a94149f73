/*
 * Fills the single name TextView of a MedicationSearchAdapter.ViewHolder from the row view and
 * nulls it on unbind. ButterKnife.bind in the holder's constructor creates it.
 */
package com.braravan.clinic.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class MedicationSearchAdapter$ViewHolder_ViewBinding implements Unbinder {
    private MedicationSearchAdapter.ViewHolder target;

    public MedicationSearchAdapter$ViewHolder_ViewBinding(MedicationSearchAdapter.ViewHolder target, View source) {
        this.target = target;

        // tvMedicationName is bound to R.id.tv_name. The lookup throws if that ID is missing or
        // its view is not a TextView.
        target.tvMedicationName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvMedicationName'", TextView.class);
    }

    @Override
    public void unbind() {
        MedicationSearchAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvMedicationName = null;
    }
}
