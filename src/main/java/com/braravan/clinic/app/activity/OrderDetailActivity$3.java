package com.braravan.clinic.app.activity;

import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.model.response.BaseResponse;

/**
 * Callback whose result and error handlers are both native. It keeps the activity so they can act
 * on it.
 */
class OrderDetailActivity$3 extends ResponseCallback<BaseResponse> {
    final OrderDetailActivity activity;

    OrderDetailActivity$3(OrderDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected native void onError(String errorCode, String errorMessage, boolean showError);

    @Override
    protected native void onSuccess(BaseResponse response);
}
