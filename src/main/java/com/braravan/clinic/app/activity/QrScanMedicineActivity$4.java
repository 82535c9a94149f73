package com.braravan.clinic.app.activity;

import com.braravan.clinic.app.view.dialog.CommonDialog;

/**
 * Button listener bound to the scanner activity; clicking it has no effect.
 */
class QrScanMedicineActivity$4 implements CommonDialog.ButtonClickListener {

    final QrScanMedicineActivity activity;

    QrScanMedicineActivity$4(QrScanMedicineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(CommonDialog dialog) {

    }
}
