package com.braravan.clinic.app.activity;

import android.view.View;

/**
 * Keeps the activity it was created for; clicks act on that instance.
 */
class PatientHomeClickListener implements View.OnClickListener {
    final PatientHomeActivityNew activity;

    PatientHomeClickListener(PatientHomeActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

    }
}
