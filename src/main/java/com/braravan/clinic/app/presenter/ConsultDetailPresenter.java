package com.braravan.clinic.app.presenter;

import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.model.response.ConsultDetailServiceResponse;
import com.braravan.clinic.app.view2.ConsultDetailServiceView;

/**
 * Keeps a plain reference to the view and never checks whether it is still attached, so callbacks
 * reach the view whenever they complete.
 */
public class ConsultDetailPresenter extends BasePresenter {
    private ConsultDetailServiceView consultView;

    public ConsultDetailPresenter(ConsultDetailServiceView view){
        consultView = view;
    }
    public void loadConsultDetail(String orderId, String serviceId){
        consultView.showProgress("");
        ResponseCallback<ConsultDetailServiceResponse> callback = new ResponseCallback<ConsultDetailServiceResponse>() {
            @Override
            protected void onSuccess(ConsultDetailServiceResponse response) {
                // Progress is hidden before the result or error is shown on both paths, so the
                // indicator never outlives the request.
                consultView.hideProgress();
                consultView.showConsultDetail(response.getResult());
            }

            @Override
            protected void onError(String errorCode, String errorMsg, boolean showToast) {
                consultView.hideProgress();
                consultView.showConsultError(errorMsg);
            }
        };
        ClinicApiRequests.queryConsultDetailService(orderId, serviceId).enqueue(callback);
    }
}
