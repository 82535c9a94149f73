package com.braravan.clinic.app.activity;

import com.braravan.clinic.app.view.dialog.CommonDialog;

/**
 * Dismiss listener; closing the dialog in any way finishes the activity.
 */
class QrScanMedicineActivity$14 implements CommonDialog.DismissListener {

    final QrScanMedicineActivity activity;

    QrScanMedicineActivity$14(QrScanMedicineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(CommonDialog dialog) {
        activity.finish();
    }
}
