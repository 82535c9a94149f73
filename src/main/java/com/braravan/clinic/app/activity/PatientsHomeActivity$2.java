package com.braravan.clinic.app.activity;

import android.view.View;

/**
 * Keeps the activity reachable for as long as this listener stays registered.
 */
class PatientsHomeActivity$2 implements View.OnClickListener {
    final PatientsHomeActivity activity;

    PatientsHomeActivity$2(PatientsHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
