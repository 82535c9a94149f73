/*
 * Manages the user's credit address list: loading it, marking one address as default and deleting
 * one, each through a network request. Every method follows the same order: it shows progress if a
 * view is attached, builds a callback, then enqueues the request with the session's casUuid.
 * Callbacks check isViewAttached before every view call, since a response can arrive after the
 * view is detached. Each callback also returns false from shouldShowLoading, next to the
 * presenter's own showProgress and hideProgress calls.
 */
package com.braravan.clinic.app.presenter;

import android.text.TextUtils;

import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.bean.CreditAddressInfo;
import com.braravan.clinic.app.model.response.AdressListResponse;
import com.braravan.clinic.app.model.response.BaseResponse;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.view2.CreditAddressView;

import java.util.List;

public class CreditAddressPresenter extends WeakViewPresenter<CreditAddressView> {
    public CreditAddressPresenter(CreditAddressView view){
        attachView(view);
    }

    public void loadCreditAddresses(){
        if(isViewAttached()){
            getView().showProgress();
        }
        ResponseCallback<AdressListResponse> callback = new ResponseCallback<AdressListResponse>() {
            @Override
            protected void onSuccess(AdressListResponse response) {
                // A null response and a null result both collapse to a null list here.
                List<CreditAddressInfo> cList = (response == null || response.getResult() == null) ? null : response.getResult();
                if (isViewAttached()) {
                    getView().hideProgress();

                    // An empty list is handled like a null one, so a result of zero items gives
                    // showAddressList(false, null). The view only gets true when there is at least
                    // one entry.
                    if (cList != null && cList.size() > 0) {
                        getView().showAddressList(true, cList);
                    } else {
                        getView().showAddressList(false, null);
                    }
                }
            }

            @Override
            protected void onError(String errorCode, String errorMsg, boolean showToast) {
                if (isViewAttached()) {
                    getView().hideProgress();
                    // On failure the view gets the same empty-list call as when there are no
                    // addresses, then the error message as a toast.
                    getView().showAddressList(false, null);
                    getView().showToast(errorMsg);
                }
            }

            @Override
            public boolean shouldShowLoading() {
                return false;
            }
        };
        // If there is no login info, or its casUuid is empty, an empty string is sent in its
        // place; the other two requests repeat the same fallback.
        ClinicApiRequests.queryAddressList(UserSession.getInstance().getLoginInfo() != null && !TextUtils.isEmpty(UserSession.getInstance().getLoginInfo().casUuid)
                ? UserSession.getInstance().getLoginInfo().casUuid : "")
                .enqueue(callback);
    }

    /**
     * The position is not sent to the server; the callback keeps it and hands it back unchanged to
     * onAddressSetDefault on success.
     */
    public void setDefaultAddress(String addressId, final int position){
        if(isViewAttached()){
            getView().showProgress();
        }
        ResponseCallback<BaseResponse> callback = new ResponseCallback<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse response) {
                if (isViewAttached()) {
                    getView().hideProgress();
                    getView().onAddressSetDefault(position);
                }
            }

            @Override
            protected void onError(String errorCode, String errorMsg, boolean showToast) {
                if (isViewAttached()) {
                    getView().hideProgress();
                    getView().showToast(errorMsg);
                }
            }

            @Override
            public boolean shouldShowLoading() {
                return false;
            }
        };
        ClinicApiRequests.dismissCreditItem(UserSession.getInstance().getLoginInfo() != null && !TextUtils.isEmpty(UserSession.getInstance().getLoginInfo().casUuid)
                ? UserSession.getInstance().getLoginInfo().casUuid : "", addressId).enqueue(callback);
    }

    /**
     * As in setDefaultAddress, only casUuid and addressId go to the server, and position is passed
     * back to the view on success. A failure gives the view only hideProgress and a toast.
     */
    public void deleteAddress(String addressId, final int position){
        if(isViewAttached()){
            getView().showProgress();
        }
        ResponseCallback<BaseResponse> callback = new ResponseCallback<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse response) {
                if (isViewAttached()) {
                    getView().hideProgress();
                    getView().onAddressAdd(position);
                }
            }

            @Override
            protected void onError(String errorCode, String errorMsg, boolean showToast) {
                if (isViewAttached()) {
                    getView().hideProgress();
                    getView().showToast(errorMsg);
                }
            }

            @Override
            public boolean shouldShowLoading() {
                return false;
            }
        };
        ClinicApiRequests.removeCreditItem(UserSession.getInstance().getLoginInfo() != null && !TextUtils.isEmpty(UserSession.getInstance().getLoginInfo().casUuid)
                ? UserSession.getInstance().getLoginInfo().casUuid : "", addressId).enqueue(callback);
    }
}
