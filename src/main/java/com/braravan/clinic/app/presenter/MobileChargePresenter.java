/*
 * Handles mobile charging: it lists unpaid members and waiting charges page by page and submits a
 * payment for one member. Results go to a MobileChargeWaitView held through WeakViewPresenter, and
 * every callback checks isViewAttached before touching it. On the two list queries, a failure
 * shows the error text and then passes null to the same display method, so the view gets that call
 * on failure as well as on success.
 */
package com.braravan.clinic.app.presenter;

import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.bean.MobileChangePayRefundBean;
import com.braravan.clinic.app.bean.MobileChargeNotPayMemberBean;
import com.braravan.clinic.app.model.response.BaseResponse;
import com.braravan.clinic.app.model.response.MobileChargeWaittingResponse;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.view2.MobileChargeWaitView;

import java.util.ArrayList;

public class MobileChargePresenter extends WeakViewPresenter<MobileChargeWaitView> {

    public MobileChargePresenter(MobileChargeWaitView view) {
        attachView(view);
    }

    public void submitPayment(MobileChargeNotPayMemberBean member, String payType, String totalMoney) {
        // A null member ends the call silently, with no request and no view call.
        if (member == null) return;
        MobileChangePayRefundBean refundBean = new MobileChangePayRefundBean();
        refundBean.empiId = member.empiId;
        // The clinic comes from the current UserSession, not from the member. The remaining fields
        // are copied from the member, plus the given pay type and total.
        refundBean.clinicId = UserSession.getInstance().getClinicId();
        refundBean.empiName = member.patientName;
        refundBean.patientGender = member.gender;
        refundBean.payType = payType;
        refundBean.totalMoney = totalMoney;

        ResponseCallback<BaseResponse<Object>> callback = new ResponseCallback<BaseResponse<Object>>() {
            @Override
            protected void onSuccess(BaseResponse<Object> response) {
                if (isViewAttached()) {
                    // The whole response, not only its result, goes to the view.
                    getView().showChargeWaitResult(response);
                }

            }

            @Override
            protected void onError(String errorCode, String errorString, boolean isServerInternalError) {
                if (isViewAttached()) {
                    getView().showToast(errorString);
                }
            }
        };
        ClinicApiRequests.changeMobileChargePayRefund(refundBean).enqueue(callback);
    }

    public void loadNotPayMembers(String clinicId, int pageIndex, int pageSize, String patientName) {
        ResponseCallback<BaseResponse<ArrayList<MobileChargeNotPayMemberBean>>> callback = new ResponseCallback<BaseResponse<ArrayList<MobileChargeNotPayMemberBean>>>() {
            @Override
            protected void onSuccess(BaseResponse<ArrayList<MobileChargeNotPayMemberBean>> response) {
                // A null result leaves the view uncalled, unlike a failure, which calls it with
                // null.
                if (response.getResult() != null && isViewAttached()) {
                    getView().showNotPayMembers(response);
                }
            }

            @Override
            protected void onError(String errorCode, String errorString, boolean isServerInternalError) {
                if (isViewAttached()) {
                    getView().showToast(errorString);
                    getView().showNotPayMembers(null);
                }

            }
        };
        // The request takes pageSize before pageIndex, the reverse of this method's parameter
        // order.
        ClinicApiRequests.queryMobileUnpaidMembers(clinicId, pageSize, pageIndex, patientName).enqueue(callback);
    }

    public void loadWaitingCharges(String clinicId, int pageSize, int pageIndex, String patientName, String date, String queueNumber) {
        ResponseCallback<MobileChargeWaittingResponse> callback = new ResponseCallback<MobileChargeWaittingResponse>() {
            @Override
            protected void onSuccess(MobileChargeWaittingResponse response) {
                // As with unpaid members, a null result makes no view call.
                if (response.getResult() != null && isViewAttached()) {
                    getView().showChargeWaiting(response);
                }
            }

            @Override
            protected void onError(String errorCode, String errorString, boolean isServerInternalError) {
                if (isViewAttached()) {
                    getView().showToast(errorString);
                    getView().showChargeWaiting(null);
                }
            }
        };
        // A fixed "0" is sent between pageIndex and patientName, and the other values pass through
        // unchanged.
        ClinicApiRequests.queryMobileChargeWaitingPay(clinicId, pageSize, pageIndex, "0", patientName, date, queueNumber).enqueue(callback);
    }

}
