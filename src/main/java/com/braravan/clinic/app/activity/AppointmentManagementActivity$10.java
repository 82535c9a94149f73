package com.braravan.clinic.app.activity;

import com.braravan.clinic.app.view.dialog.DepositProductDialog;

/**
 * Receives the type chosen in a DepositProductDialog and acts on the owning activity.
 */
class AppointmentManagementActivity$10 implements DepositProductDialog.OnTypeSelectListener {
    final AppointmentManagementActivity activity;

    AppointmentManagementActivity$10(AppointmentManagementActivity activity) {
        this.activity = activity;
    }

    @Override
    public native void onTypeSelected(String type);
}
