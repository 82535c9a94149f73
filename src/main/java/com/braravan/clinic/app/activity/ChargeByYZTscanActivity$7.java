package com.braravan.clinic.app.activity;

import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.model.response.MobileChargePayStateResponse;

/**
 * Pay-state response callback that holds the activity it reports to.
 */
class ChargeByYZTscanActivity$7 extends ResponseCallback<MobileChargePayStateResponse> {
    final ChargeByYZTscanActivity activity;

    ChargeByYZTscanActivity$7(ChargeByYZTscanActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(MobileChargePayStateResponse response) {
    }

    @Override
    protected void onError(String errorCode, String errorMsg, boolean isPostException) {
    }
}
