package com.braravan.clinic.app.activity;

import com.braravan.clinic.app.view.dialog.DepositProductDialog;

/**
 * Confirm handler for a DepositProductDialog; keeps the owning activity reachable while
 * referenced.
 */
class AppointmentManagementActivity$9 implements DepositProductDialog.OnConfirmListener {
    final AppointmentManagementActivity activity;

    AppointmentManagementActivity$9(AppointmentManagementActivity activity) {
        this.activity = activity;
    }

    @Override
    public native void onConfirm(DepositProductDialog dialog);
}
