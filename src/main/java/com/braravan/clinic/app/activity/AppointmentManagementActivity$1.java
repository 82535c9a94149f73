package com.braravan.clinic.app.activity;

import android.view.View;

/**
 * Click listener holding the activity it acts on, passed in at construction.
 */
class AppointmentManagementActivity$1 implements View.OnClickListener {
    final AppointmentManagementActivity activity;

    AppointmentManagementActivity$1(AppointmentManagementActivity activity) {
        this.activity = activity;
    }

    @Override
    public native void onClick(View view);
}
