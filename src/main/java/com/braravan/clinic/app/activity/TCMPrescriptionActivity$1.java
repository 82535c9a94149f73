package com.braravan.clinic.app.activity;

import android.view.View;

/**
 * Click listener bound to the activity; a click has no effect.
 */
class TCMPrescriptionActivity$1 implements View.OnClickListener {
    final TCMPrescriptionActivity activity;

    TCMPrescriptionActivity$1(TCMPrescriptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
