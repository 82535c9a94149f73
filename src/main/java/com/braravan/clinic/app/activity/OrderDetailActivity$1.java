package com.braravan.clinic.app.activity;

import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.bean.PJOrderDetailBean;
import com.braravan.clinic.app.model.response.BaseResponse;

/**
 * Detail request callback. The error handler is native.
 */
class OrderDetailActivity$1 extends ResponseCallback<BaseResponse<PJOrderDetailBean>> {
    final OrderDetailActivity activity;

    OrderDetailActivity$1(OrderDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected native void onError(String errorCode, String errorMessage, boolean showError);

    @Override
    protected void onSuccess(BaseResponse<PJOrderDetailBean> response) {
        // Stored before binding so the click handlers read the same object that is displayed.
        activity.orderDetail = response.getResult();
        activity.bindOrderDetail(activity.orderDetail);
    }
}
