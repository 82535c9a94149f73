/*
 * Handles one settlement bill: loading its detail, confirming it and sending the reject request,
 * each straight through ClinicApiRequests to a SettlementDetailCallback. Only the detail load
 * shows progress; confirm and operate just report an outcome flag with a message.
 */
package com.braravan.clinic.app.presenter;

import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.model.response.BaseResponse;
import com.braravan.clinic.app.model.response.SettlementDetailResponse;
import com.braravan.clinic.app.view2.SettlementDetailCallback;

public class SettlementPresenter extends BasePresenter {

    private SettlementDetailCallback settlementDetailView;

    public SettlementPresenter(SettlementDetailCallback settlementDetailView) {
        this.settlementDetailView = settlementDetailView;
    }

    public void confirmSettlement(String billNo) {
        ResponseCallback<BaseResponse<String>> responseCallback = new ResponseCallback<BaseResponse<String>>() {
            @Override
            protected void onSuccess(BaseResponse<String> response) {
                // Both outcomes go to showSettlementError and are told apart by the boolean: true
                // carries the server's success message, false carries the error text.
                settlementDetailView.showSettlementError(true, response.getSuccessMsg());
            }

            @Override
            protected void onError(String errorCode, String errorMessage,
                                   boolean isDataException) {
                settlementDetailView.showSettlementError(false, errorMessage);
            }
        };
        ClinicApiRequests.confirmSettlement(billNo).enqueue(responseCallback);
    }

    public void loadSettlementDetail(String billNo, String agentId) {
        settlementDetailView.showProgress();
        ResponseCallback<SettlementDetailResponse> responseCallback = new ResponseCallback<SettlementDetailResponse>() {
            @Override
            protected void onSuccess(SettlementDetailResponse response) {
                settlementDetailView.showSettlementDetail(true, response.getResult());
            }

            @Override
            protected void onError(String errorCode, String errorMessage,
                                   boolean isDataException) {
                // The null is cast to SettlementDetail so that the call binds to the method taking
                // that type; the view gets false with no data.
                settlementDetailView.showSettlementDetail(false, (SettlementDetailResponse.SettlementDetail) null);
            }
        };
        ClinicApiRequests.querySettlementBillList(billNo, agentId).enqueue(responseCallback);
    }

    /**
     * Sends billNo and verifyFrom to the rejectSettlement request; its outcomes go to
     * showSettlementMessage, not showSettlementError.
     */
    public void operateSettlement(String billNo, String verifyFrom) {
        ResponseCallback<BaseResponse<String>> responseCallback = new ResponseCallback<BaseResponse<String>>() {
            @Override
            protected void onSuccess(BaseResponse<String> response) {
                settlementDetailView.showSettlementMessage(true, response.getSuccessMsg());
            }

            @Override
            protected void onError(String errorCode, String errorMessage,
                                   boolean isDataException) {
                settlementDetailView.showSettlementMessage(false, errorMessage);
            }
        };
        ClinicApiRequests.rejectSettlement(billNo, verifyFrom).enqueue(responseCallback);
    }
}
