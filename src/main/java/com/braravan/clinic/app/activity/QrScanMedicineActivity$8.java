package com.braravan.clinic.app.activity;

import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.bean.FastBuyMedicineBean;
import com.braravan.clinic.app.model.response.BaseResponse;
import com.braravan.clinic.app.utils.ListUtils;

import java.util.List;

/**
 * Fast-buy lookup callback that keeps the scanned code, so a not-found result can still refer to
 * it.
 */
class QrScanMedicineActivity$8 extends ResponseCallback<BaseResponse<List<FastBuyMedicineBean>>> {

    final QrScanMedicineActivity activity;
    final String code;

    QrScanMedicineActivity$8(final QrScanMedicineActivity activity, final String code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    protected void onError(final String errorCode, final String message, final boolean isServerError) {
    }

    @Override
    protected void onSuccess(final BaseResponse<List<FastBuyMedicineBean>> response) {
        // Only the first match is passed on. An empty result is delivered as null, which the
        // activity treats as not found.
        if (!ListUtils.isEmpty(response.getResult())) {
            // Goes through the static bridge because handleFastBuyResult is private.
            QrScanMedicineActivity.deliverFastBuyResult(activity, response.getResult().get(0), this.code);
            return;
        }
        QrScanMedicineActivity.deliverFastBuyResult(activity, null, this.code);
    }
}
