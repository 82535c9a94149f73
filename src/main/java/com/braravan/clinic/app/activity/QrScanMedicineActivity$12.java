package com.braravan.clinic.app.activity;

import com.braravan.clinic.app.view.dialog.CommonDialog;

/**
 * Button listener bound to the scanner activity; clicking it has no effect.
 */
class QrScanMedicineActivity$12 implements CommonDialog.ButtonClickListener {

    final QrScanMedicineActivity activity;

    QrScanMedicineActivity$12(QrScanMedicineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(CommonDialog dialog) {

    }
}
