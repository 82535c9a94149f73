package com.braravan.clinic.app.activity;

import android.view.View;

/**
 * This click listener is tied to the one activity passed at construction.
 */
class MarkDentalNewActivity$1 implements View.OnClickListener {

    final MarkDentalNewActivity activity;

    MarkDentalNewActivity$1(MarkDentalNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public native void onClick(View view);
}
