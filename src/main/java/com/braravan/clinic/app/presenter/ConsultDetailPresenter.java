/*
 * Loads the service detail of one consult, identified by an order and service pair, and hands
 * either the result or the error message to a view that is held only weakly. loadConsultDetail
 * shows progress and then enqueues the request. The callback later hides progress and shows the
 * result or the message.
 */
package com.braravan.clinic.app.presenter;

import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.model.response.ConsultDetailServiceResponse;
import com.braravan.clinic.app.view2.ConsultDetailServiceView;

import java.lang.ref.WeakReference;

/**
 * Keeps a weak reference to the view, so callbacks that complete after the view is gone
 * do not reach it.
 */
public class ConsultDetailPresenter extends BasePresenter {
    private final WeakReference<ConsultDetailServiceView> viewRef;

    public ConsultDetailPresenter(ConsultDetailServiceView view){
        viewRef = new WeakReference<>(view);
    }
    public void loadConsultDetail(String orderId, String serviceId){
        // Progress is shown before the request is enqueued, and both callback paths hide it again.
        viewRef.get().showProgress("");
        ResponseCallback<ConsultDetailServiceResponse> callback = new ResponseCallback<ConsultDetailServiceResponse>() {
            @Override
            protected void onSuccess(ConsultDetailServiceResponse response) {
                // The reference is read again when the callback runs; if the view has been
                // collected by then, the result is dropped.
                ConsultDetailServiceView view = viewRef.get();
                if (view == null) return;
                view.hideProgress();
                view.showConsultDetail(response.getResult());
            }

            @Override
            protected void onError(String errorCode, String errorMsg, boolean showToast) {
                ConsultDetailServiceView view = viewRef.get();
                if (view == null) return;
                view.hideProgress();
                view.showConsultError(errorMsg);
            }
        };
        ClinicApiRequests.queryConsultDetailService(orderId, serviceId).enqueue(callback);
    }
}
