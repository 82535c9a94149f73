package com.braravan.clinic.app.activity;

import android.view.View;

/**
 * Address row handler set in initViews. A click performs no action.
 */
class PatientReceptionActivity$2 implements View.OnClickListener {
    final PatientReceptionActivity activity;

    PatientReceptionActivity$2(PatientReceptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

    }
}
