/*
 * Submits a combined outpatient appointment order and reports the outcome to a
 * SimpleResultCallback as a success flag plus a string. A model is bound through bindModel, but
 * the request itself goes straight through ClinicApiRequests.
 */
package com.braravan.clinic.app.presenter;

import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.bean.CombineAppointBean;
import com.braravan.clinic.app.model.response.CommonNativePageM;
import com.braravan.clinic.app.model.response.OrderResultResponse;
import com.braravan.clinic.app.view2.SimpleResultCallback;

public class AppointmentOrderPresenter extends BasePresenter {
    private SimpleResultCallback view;
    private CommonNativePageM model;

    public AppointmentOrderPresenter(SimpleResultCallback view){
        this.view=view;
        model=new CommonNativePageM();
        bindModel(model);
    }

    /**
     * 提交综合门诊预约挂号订单
     * */
    public void submitOrder(String patientId, CombineAppointBean orderBean){
        // On success the string is the appointment order code, and on error it is errorMsg. A
        // response with a null result produces no call to the view at all.
        ResponseCallback callback=new ResponseCallback<OrderResultResponse>()
                {
                    @Override
                    protected void onSuccess(OrderResultResponse response) {

                        if (response.getResult() != null) {

                            view.onSimpleResult(true,response.getResult().getApptOrderCode());


                        }
                    }

                    @Override
                    protected void onError(String errorCode, String errorMsg, boolean isFormateSuc) {

                        view.onSimpleResult(false,errorMsg);

                    }


                };
        ClinicApiRequests.submitCombineOrder(patientId,orderBean.toJson()).enqueue(callback);
    }
}
