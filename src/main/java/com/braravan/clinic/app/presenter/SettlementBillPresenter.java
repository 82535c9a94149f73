/*
 * Loads one page of the settlement-bill overview from SettlementBillManageM and passes the whole
 * response to a SettlementBillCallback.
 */
package com.braravan.clinic.app.presenter;

import com.braravan.clinic.app.model.SettlementBillManageM;
import com.braravan.clinic.app.model.response.SettlementBillOverallResponse;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.view2.SettlementBillCallback;

public class SettlementBillPresenter extends BasePresenter {

    private SettlementBillCallback view;
    private SettlementBillManageM billModel = new SettlementBillManageM();

    public SettlementBillPresenter(SettlementBillCallback view) {
        this.view = view;
        bindModel(billModel);
    }

    public void loadSettlementBill(int pageNum, boolean firstLoad) {
        // Progress appears only on the first load, so later page loads run without a spinner;
        // errors call hideLoading either way.
        if (firstLoad) {
            view.showProgress();
        }
        ResponseCallback<SettlementBillOverallResponse> response = new ResponseCallback<SettlementBillOverallResponse>() {
            @Override
            protected void onSuccess(SettlementBillOverallResponse response) {
                // A null response shows nothing.
                if (response != null) {
                    view.showBillOverall(response);
                }
            }

            @Override
            protected void onError(String errorCode, String errorMessage,
                                   boolean isDataException) {
                view.hideLoading();
            }
        };

        billModel.getSettlementBillOverall(response, pageNum);
    }
}
