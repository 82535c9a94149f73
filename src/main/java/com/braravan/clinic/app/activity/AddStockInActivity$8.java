package com.braravan.clinic.app.activity;

import android.widget.CompoundButton;

/**
 * Checked-state listener that keeps the activity it acts on.
 */
class AddStockInActivity$8 implements CompoundButton.OnCheckedChangeListener {
    final AddStockInActivity activity;

    AddStockInActivity$8(AddStockInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    }
}
