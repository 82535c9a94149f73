package com.braravan.clinic.app.activity;

import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.model.response.QrScanMedicineResponse;

/**
 * Callback for a medicine lookup that carries the scanned code. Neither success nor error changes
 * any state here.
 */
class QrScanMedicineActivity$7 extends ResponseCallback<QrScanMedicineResponse> {

    final QrScanMedicineActivity activity;
    final String code;

    QrScanMedicineActivity$7(QrScanMedicineActivity activity, String code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    protected void onSuccess(QrScanMedicineResponse response) {

    }

    @Override
    protected void onError(String errorCode, String message, boolean isServerError) {

    }
}
