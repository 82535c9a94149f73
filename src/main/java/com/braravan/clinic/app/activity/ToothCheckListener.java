/*
 * Check box change listener holding a MarkDentalActivity and a tooth index fixed at construction,
 * so each instance stands for one tooth position.
 */
package com.braravan.clinic.app.activity;

import android.widget.CompoundButton;

class ToothCheckListener implements CompoundButton.OnCheckedChangeListener {
    final MarkDentalActivity activity;
    final int index;

    ToothCheckListener(MarkDentalActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    }
}
