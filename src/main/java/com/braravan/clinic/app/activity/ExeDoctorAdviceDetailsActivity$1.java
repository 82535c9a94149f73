package com.braravan.clinic.app.activity;

import android.view.View;

/**
 * Holds the details activity for its click callback.
 */
class ExeDoctorAdviceDetailsActivity$1 implements View.OnClickListener {
    final ExeDoctorAdviceDetailsActivity activity;

    ExeDoctorAdviceDetailsActivity$1(ExeDoctorAdviceDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public native void onClick(View view);
}
