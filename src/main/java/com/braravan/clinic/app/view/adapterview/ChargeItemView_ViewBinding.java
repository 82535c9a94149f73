/*
 * Attaches the header text view and the row container of a charge card to their fields, and
 * detaches them on unbind.
 */
package com.braravan.clinic.app.view.adapterview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class ChargeItemView_ViewBinding implements Unbinder {
    private ChargeItemView target;

    public ChargeItemView_ViewBinding(ChargeItemView target, View source) {
        this.target = target;

        // Either lookup throws when its id is missing from source or the view has the wrong type.
        target.mTvProjectName = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'mTvProjectName'", TextView.class);
        target.mLlChargeItems = Utils.findRequiredViewAsType(source, R.id.ll_charge_items, "field 'mLlChargeItems'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        ChargeItemView target = this.target;
        // Calling unbind a second time throws, since the first call nulls target here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvProjectName = null;
        target.mLlChargeItems = null;
    }
}
