/*
 * Fills the seven TextViews of a MedicationInOutAdapter.ViewHolder from the row view it inflated,
 * and nulls them on unbind. ButterKnife.bind in the holder's constructor creates it.
 */
package com.braravan.clinic.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class MedicationInOutAdapter$ViewHolder_ViewBinding implements Unbinder {
    private MedicationInOutAdapter.ViewHolder target;

    public MedicationInOutAdapter$ViewHolder_ViewBinding(MedicationInOutAdapter.ViewHolder target, View source) {
        this.target = target;

        // tv_no and tv_date are IDs the batch row uses too. Each lookup searches only this source
        // view and throws when the ID is absent or the view is not a TextView.
        target.tvNo = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tvNo'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        target.tvMedicationName = Utils.findRequiredViewAsType(source, R.id.tv_medication_name, "field 'tvMedicationName'", TextView.class);
        target.tvMedicationCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvMedicationCount'", TextView.class);
        target.tvOperateName = Utils.findRequiredViewAsType(source, R.id.tv_operate_name, "field 'tvOperateName'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    }

    @Override
    public void unbind() {
        MedicationInOutAdapter.ViewHolder target = this.target;
        // Guards against a second unbind, since target is null once the first one has run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvNo = null;
        target.tvType = null;
        target.tvMedicationName = null;
        target.tvMedicationCount = null;
        target.tvOperateName = null;
        target.tvDate = null;
        target.tvPrice = null;
    }
}
