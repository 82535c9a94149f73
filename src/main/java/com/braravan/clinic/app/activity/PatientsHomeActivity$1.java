package com.braravan.clinic.app.activity;

import android.view.View;

/**
 * Keeps the activity reachable for as long as this listener stays registered.
 */
class PatientsHomeActivity$1 implements View.OnClickListener {
    final PatientsHomeActivity activity;

    PatientsHomeActivity$1(PatientsHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
