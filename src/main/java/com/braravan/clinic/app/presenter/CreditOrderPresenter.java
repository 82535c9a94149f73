/*
 * Drives a credit order screen: it loads the address choices and an order's detail, creates an
 * exchange order, confirms receipt and cancels, each as one enqueued request. No method shows
 * progress itself. Results reach the view through calls that take a success flag, a message and a
 * payload. The message is empty on success and the server's error text on failure, and the payload
 * is null whenever the flag is false. Every callback skips the view when isViewAttached is false,
 * so responses that arrive after detach are ignored.
 */
package com.braravan.clinic.app.presenter;

import android.text.TextUtils;

import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.bean.CreditAddressInfo;
import com.braravan.clinic.app.model.response.AdressListResponse;
import com.braravan.clinic.app.model.response.BaseResponse;
import com.braravan.clinic.app.model.response.CreditOrderDetailResponse;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.view2.CreditOrderDetailView;

import java.util.ArrayList;
import java.util.List;

public class CreditOrderPresenter extends WeakViewPresenter<CreditOrderDetailView>{
    public CreditOrderPresenter(CreditOrderDetailView view){
        attachView(view);
    }

    /**
     * Unlike CreditAddressPresenter, an empty list is passed to the view as is; a null list
     * is shown to the view as an empty list.
     */
    public void loadAddressList(){
        ResponseCallback<AdressListResponse> callback = new ResponseCallback<AdressListResponse>() {
            @Override
            protected void onSuccess(AdressListResponse response) {
                List<CreditAddressInfo> cList = (response == null || response.getResult() == null) ? null : response.getResult();
                if (isViewAttached()) {
                    if (cList != null) {
                        getView().showOrderAddresses(cList);
                    } else {
                        // A new ArrayList is created on each such call, so the view never receives
                        // null from this method.
                        getView().showOrderAddresses(new ArrayList<CreditAddressInfo>());
                    }
                }
            }

            @Override
            protected void onError(String errorCode, String errorMsg, boolean showToast) {
                // A failed load only toasts the message; showOrderAddresses is not called on this
                // path.
                if (isViewAttached()) {
                    getView().showToast(errorMsg);
                }
            }

            @Override
            public boolean shouldShowLoading() {
                return false;
            }
        };
        // casUuid falls back to an empty string when there is no login info or when it is empty.
        // The detail, confirm and cancel requests use the same expression.
        ClinicApiRequests.queryAddressList(UserSession.getInstance().getLoginInfo() != null && !TextUtils.isEmpty(UserSession.getInstance().getLoginInfo().casUuid)
                ? UserSession.getInstance().getLoginInfo().casUuid : "")
                .enqueue(callback);
    }

    public void loadCreditOrderDetail(String orderId){
        ResponseCallback<CreditOrderDetailResponse> callback = new ResponseCallback<CreditOrderDetailResponse>() {
            @Override
            protected void onSuccess(CreditOrderDetailResponse response) {
                if (isViewAttached()) {
                    // A successful call without a result is reported as a failure with an empty
                    // message. The view therefore sees false both here and on a real error, and
                    // only the error path carries text.
                    if (response != null && response.getResult() != null) {
                        getView().showOrderDetail(true, "", response.getResult());
                    } else {
                        getView().showOrderDetail(false, "", (CreditOrderDetailResponse.Result)null);
                    }
                }
            }

            @Override
            protected void onError(String errorCode, String errorMsg, boolean showToast) {
                if (isViewAttached()) {
                    getView().showOrderDetail(false, errorMsg,(CreditOrderDetailResponse.Result) null);
                }
            }

            @Override
            public boolean shouldShowLoading() {
                return false;
            }
        };
        ClinicApiRequests.queryCreditOrderDetail(orderId, UserSession.getInstance().getLoginInfo() != null && !TextUtils.isEmpty(UserSession.getInstance().getLoginInfo().casUuid)
                ? UserSession.getInstance().getLoginInfo().casUuid : "")
                .enqueue(callback);
    }

    public void createCreditOrder(String orderId, String skuID, int cartNumber, String addressId){
        ResponseCallback<BaseResponse<String>> callback = new ResponseCallback<BaseResponse<String>>() {
            @Override
            protected void onSuccess(BaseResponse<String> response) {
                if (isViewAttached()) {
                    // Both outcomes go to showOrderError. Success is flagged true and carries the
                    // returned string, while a missing result is reported as false with an empty
                    // message.
                    if (response != null && response.getResult() != null) {
                        getView().showOrderError(true, "", response.getResult());
                    } else {
                        getView().showOrderError(false, "", (String)null);
                    }
                }
            }

            @Override
            protected void onError(String errorCode, String errorMsg, boolean showToast) {
                if (isViewAttached()) {
                    getView().showOrderError(false, errorMsg, (String)null);
                }
            }

            @Override
            public boolean shouldShowLoading() {
                return false;
            }
        };
        // This request identifies the user by the session's clinic id rather than casUuid and
        // includes the chosen address id. GoodDetailPresenter.submitItem calls the same endpoint
        // with a null address.
        ClinicApiRequests.exchangeCreditGoods(orderId, skuID, cartNumber, UserSession.getInstance().getClinicId(), addressId).enqueue(callback);
    }

    /**
     * This callback and the one in cancelCreditOrder do not override shouldShowLoading, so the
     * ResponseCallback default applies to them.
     */
    public void confirmReceipt(String addressId){
        ResponseCallback<BaseResponse> callback = new ResponseCallback<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse response) {
                if (isViewAttached()) {
                    // Success here depends only on the response being non-null, not on a result;
                    // the payload handed on is the response's success message.
                    if (response != null) {
                        getView().showOrderConfirm(true, "", response.getSuccessMsg());
                    } else {
                        getView().showOrderConfirm(false, "", null);
                    }
                }
            }

            @Override
            protected void onError(String errorCode, String errorMsg, boolean showToast) {
                if (isViewAttached()) {
                    getView().showOrderConfirm(false, errorMsg, null);
                }
            }
        };
        // The addressId parameter is passed as the first argument of confirmCreditOrderReceived,
        // with casUuid as the second.
        ClinicApiRequests.confirmCreditOrderReceived(addressId, UserSession.getInstance().getLoginInfo() != null && !TextUtils.isEmpty(UserSession.getInstance().getLoginInfo().casUuid)
                ? UserSession.getInstance().getLoginInfo().casUuid : "").enqueue(callback);
    }

    /**
     * Built like confirmReceipt: a non-null response counts as success and passes on its success
     * message, while an error passes the server's message with a null payload.
     */
    public void cancelCreditOrder(String orderId){
        ResponseCallback<BaseResponse> callback = new ResponseCallback<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse response) {
                if (isViewAttached()) {
                    if (response != null) {
                        getView().showOrderCancel(true, "", response.getSuccessMsg());
                    } else {
                        getView().showOrderCancel(false, "", null);
                    }
                }
            }

            @Override
            protected void onError(String errorCode, String errorMsg, boolean showToast) {
                if (isViewAttached()) {
                    getView().showOrderCancel(false, errorMsg, null);
                }
            }
        };
        ClinicApiRequests.cancelCreditOrder(orderId, UserSession.getInstance().getLoginInfo() != null && !TextUtils.isEmpty(UserSession.getInstance().getLoginInfo().casUuid)
                ? UserSession.getInstance().getLoginInfo().casUuid : "").enqueue(callback);
    }

}
