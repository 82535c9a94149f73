/*
 * Completes an order and reads back its status, driving a StepCallback for progress, the confirm
 * result and the current step. Both requests are enqueued and answered later in their callbacks.
 */
package com.braravan.clinic.app.presenter;

import android.text.TextUtils;

import com.braravan.clinic.app.api.BaseCallback;
import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.bean.PJOrderDetailBean;
import com.braravan.clinic.app.model.response.BaseResponse;
import com.braravan.clinic.app.view2.StepCallback;

public class OrderDetailPresenter extends BasePresenter {

    private StepCallback orderView;

    public OrderDetailPresenter(StepCallback orderView) {
        this.orderView = orderView;
    }

    public void completeOrder(String orderId) {
        // Progress is shown here, and the callback's shouldShowLoading returns false.
        orderView.showProgress();
        BaseCallback callback = new ResponseCallback<BaseResponse<String>>() {
            @Override
            protected void onSuccess(BaseResponse<String> response) {
                // A non-empty result string is passed to recordPageDuration before the success
                // notice. A null or "" result skips only that step.
                if (response.getResult() != null && !TextUtils.isEmpty(response.getResult())) {
                    orderView.recordPageDuration(response.getResult());
                }
                orderView.onConfirmSuccess();
            }

            @Override
            protected void onError(String code, String message, boolean canRetry) {
                // Only the error path hides the progress here. The success path hands straight to
                // onConfirmSuccess.
                orderView.hideProgress();
                orderView.onConfirmFailed();
            }

            @Override
            public boolean shouldShowLoading() {
                return false;
            }
        };
        ClinicApiRequests.submitPJOrder(orderId).enqueue(callback);
    }

    public void loadOrderStatus(String orderId) {
        BaseCallback callback = new ResponseCallback<BaseResponse<PJOrderDetailBean>>() {
            @Override
            protected void onSuccess(BaseResponse<PJOrderDetailBean> response) {
                // A null result leaves the step unchanged. Errors are dropped without any notice
                // to the view.
                if (response.getResult() != null) {
                    orderView.showStep(response.getResult().status);
                }
            }

            @Override
            protected void onError(String code, String message, boolean canRetry) {
            }
        };
        ClinicApiRequests.queryPJOrderDetail(orderId).enqueue(callback);
    }


}
