package com.braravan.clinic.app.activity;

import com.braravan.clinic.app.view.dialog.CommonDialog;

/**
 * Dialog button handler; keeps the owning activity reachable while it is referenced.
 */
class AppointmentManagementActivity$17 implements CommonDialog.ButtonClickListener {
    final AppointmentManagementActivity activity;

    AppointmentManagementActivity$17(AppointmentManagementActivity activity) {
        this.activity = activity;
    }

    @Override
    public native void onClick(CommonDialog dialog);
}
