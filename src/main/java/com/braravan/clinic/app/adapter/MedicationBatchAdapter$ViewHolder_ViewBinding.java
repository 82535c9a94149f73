/*
 * Fills the four TextViews and the RelativeLayout of a MedicationBatchAdapter.ViewHolder from a
 * row view, and nulls them again on unbind. ButterKnife.bind in the holder's constructor creates
 * it.
 */
package com.braravan.clinic.app.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class MedicationBatchAdapter$ViewHolder_ViewBinding implements Unbinder {
    private MedicationBatchAdapter.ViewHolder target;

    public MedicationBatchAdapter$ViewHolder_ViewBinding(MedicationBatchAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws when the ID is missing from source or the found view has another
        // type, and the message names the field.
        target.tvMedicationNo = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tvMedicationNo'", TextView.class);
        target.tvMedicationName = Utils.findRequiredViewAsType(source, R.id.tv_medication_name, "field 'tvMedicationName'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.tvNumPrice = Utils.findRequiredViewAsType(source, R.id.tv_num_price, "field 'tvNumPrice'", TextView.class);
        // rlBatch is the container that the adapter shows or hides according to its hideBatch
        // flag.
        target.rlBatch = Utils.findRequiredViewAsType(source, R.id.rl_batch, "field 'rlBatch'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        MedicationBatchAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvMedicationNo = null;
        target.tvMedicationName = null;
        target.tvDate = null;
        target.tvNumPrice = null;
        target.rlBatch = null;
    }
}
