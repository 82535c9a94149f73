package com.braravan.clinic.app.activity;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.model.response.BaseResponse;

class ChargeByYZTscanActivity$5 extends ResponseCallback<BaseResponse<String>> {
    final ChargeByYZTscanActivity activity;

    ChargeByYZTscanActivity$5(ChargeByYZTscanActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(BaseResponse<String> model) {
        activity.hideProgress();
        activity.showProgress(R.string.dealing, true, false, true);
        activity.startPolling();
    }

    @Override
    protected void onError(String errorCode, String errorMsg, boolean isPostException) {
    }
}
