/*
 * Queries and confirms payment for a mobile charge order identified by order id and clinic id,
 * reporting to MobileChargePayView only while it is attached. loadMobileChargePayState reports the
 * current payment state. submitMobileCharge sends the chosen pay type and reports the returned
 * string.
 */
package com.braravan.clinic.app.presenter;

import android.text.TextUtils;

import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.bean.MobileChargePayStateBean;
import com.braravan.clinic.app.model.response.BaseResponse;
import com.braravan.clinic.app.model.response.MobileChargePayStateResponse;
import com.braravan.clinic.app.view2.MobileChargePayView;

public class MobileChargePresenter2 extends WeakViewPresenter<MobileChargePayView> {
    public MobileChargePresenter2(MobileChargePayView view){
        attachView(view);
    }

    public void loadMobileChargePayState(String orderId, String clinicId){
        ClinicApiRequests.queryMobileChargeOrderState(orderId, clinicId).enqueue(new ResponseCallback<MobileChargePayStateResponse>() {
            @Override
            protected void onSuccess(MobileChargePayStateResponse res) {
                if (isViewAttached()) {
                    // A success without a result body reports failure with an empty message, while
                    // a real error passes the server's message.
                    if(res.getResult()!=null) {
                        getView().showPayState(true, res.getResult(), res.getSuccessMsg());
                    } else {
                        getView().showPayState(false, (MobileChargePayStateBean)null, "");
                    }
                }
            }

            @Override
            protected void onError(String errorCode, String errorMessage, boolean reLogin) {
                if (isViewAttached()) {
                    getView().showPayState(false, (MobileChargePayStateBean)null, errorMessage);
                }
            }
        });
    }

    public void submitMobileCharge(String orderId, String clinicId, int payType) {
        // Progress is shown only if a view is attached, but the request is sent either way.
        if (isViewAttached()) {
            getView().showProgress();
        }
        ClinicApiRequests.confirmMobileChargePayType(orderId, clinicId, payType).enqueue(new ResponseCallback<BaseResponse<String>>() {
            @Override
            protected void onSuccess(BaseResponse<String> res) {
                if (isViewAttached()) {
                    // Success needs a non-empty result string; a null or empty one is reported as
                    // failure with null result and message.
                    if(!TextUtils.isEmpty(res.getResult())) {
                        getView().showPayResult(true, res.getResult(), res.getSuccessMsg());
                    } else {
                        getView().showPayResult(false, (String)null, (String)null);
                    }
                }
            }

            @Override
            protected void onError(String errorCode, String errorMessage, boolean reLogin) {
                if (isViewAttached()) {
                    // The error message is not passed on, so the view gets the same nulls as for
                    // an empty result.
                    getView().showPayResult(false, (String)null, (String)null);
                }
            }
        });
    }
}
