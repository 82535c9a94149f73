package com.braravan.clinic.app.activity;

import com.braravan.clinic.app.view.dialog.CommonDialog;

/**
 * Dialog button handler holding the activity it acts on, given at construction.
 */
class AppointmentManagementActivity$8 implements CommonDialog.ButtonClickListener {
    final AppointmentManagementActivity activity;

    AppointmentManagementActivity$8(AppointmentManagementActivity activity) {
        this.activity = activity;
    }

    @Override
    public native void onClick(CommonDialog dialog);
}
