package com.braravan.clinic.app.activity;

import com.braravan.clinic.app.view.dialog.CommonDialog;

/**
 * Button listener that keeps the scanned code alongside the activity; the click does nothing.
 */
class QrScanMedicineActivity$3 implements CommonDialog.ButtonClickListener {

    final QrScanMedicineActivity activity;
    final String code;

    QrScanMedicineActivity$3(QrScanMedicineActivity activity, String code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void onClick(CommonDialog dialog) {

    }
}
