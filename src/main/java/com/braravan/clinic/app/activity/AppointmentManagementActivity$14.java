package com.braravan.clinic.app.activity;

import com.braravan.clinic.app.view.dialog.CommonDialog;

/**
 * Dialog button handler bound to one activity and to the date it was created for.
 */
class AppointmentManagementActivity$14 implements CommonDialog.ButtonClickListener {
    final AppointmentManagementActivity activity;
    final String date;

    AppointmentManagementActivity$14(AppointmentManagementActivity activity, String date) {
        this.activity = activity;
        this.date = date;
    }

    @Override
    public native void onClick(CommonDialog dialog);
}
