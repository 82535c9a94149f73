/*
 * Starts three payment requests through ClinicApiRequests for a key and an id, and reports each
 * outcome to a WXPayCallback view. Each method builds its own ResponseCallback and checks
 * isViewAttached before touching the view. A failed request sends its errorMsg to showToast. The
 * Alipay and UnionPay paths pass the result, cast to String, to onWXPayError, while the WeChat
 * path passes the WXPayResponse result to onWXPayResult.
 */
package com.braravan.clinic.app.presenter;

import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.model.response.BaseResponse;
import com.braravan.clinic.app.model.response.WXPayResponse;
import com.braravan.clinic.app.view2.WXPayCallback;

public class AlipayPresenter extends WeakViewPresenter<WXPayCallback> {





    public AlipayPresenter(WXPayCallback view){

        attachView(view);
    }


    public void payByAlipay( String key,String id){


        // The result is cast to String on success, so a result of another type throws
        // ClassCastException inside onSuccess.
        ResponseCallback callback=new ResponseCallback<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse response) {
                if (response != null&&isViewAttached()) {

                    getView().onWXPayError((String)response.getResult());
                }
            }

            @Override
            protected void onError(String errorCode, String errorMsg, boolean isFormateSuc) {
                if(isViewAttached()){
                    getView().showToast(errorMsg);
                }
            }
        };
       ClinicApiRequests.postCreditOrder(key,id).enqueue(callback);
    }

    public void payByWechat( String key,String id){


        ResponseCallback callback=new ResponseCallback<WXPayResponse>() {
            @Override
            protected void onSuccess(WXPayResponse response) {
                if (response != null&&isViewAttached()) {

                    getView().onWXPayResult(response.getResult());
                }
            }

            @Override
            protected void onError(String errorCode, String errorMsg, boolean isFormateSuc) {
                if(isViewAttached()){
                    getView().showToast(errorMsg);
                }
            }
        };
        // Unlike the other two paths, the typed WXPayResponse result goes to onWXPayResult without
        // a cast.
        ClinicApiRequests.queryWeChatPayInfo(key,id).enqueue(callback);
    }


    public void payByUnionPay(String key,String id){

        ResponseCallback callback=new ResponseCallback<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse response) {
                if (response != null&&isViewAttached()) {
                    getView().onWXPayError((String)response.getResult());
                }
            }

            @Override
            protected void onError(String errorCode, String errorMsg, boolean isFormateSuc) {
                if(isViewAttached()){
                    getView().showToast(errorMsg);
                }
            }
        };
       // Handling matches payByAlipay, including the String cast; only the endpoint differs,
       // postWanjiaTrans.
       ClinicApiRequests.postWanjiaTrans(key,id).enqueue(callback);
    }
}
