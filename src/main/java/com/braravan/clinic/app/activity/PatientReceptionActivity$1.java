package com.braravan.clinic.app.activity;

import android.view.View;

/**
 * Click listener that takes no action and only holds the activity.
 */
class PatientReceptionActivity$1 implements View.OnClickListener {
    final PatientReceptionActivity activity;

    PatientReceptionActivity$1(PatientReceptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

    }
}
