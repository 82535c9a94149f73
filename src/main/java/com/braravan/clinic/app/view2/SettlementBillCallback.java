/*
 * Shows the overall settlement bill response and hides the loading indicator.
 */
package com.braravan.clinic.app.view2;

import com.braravan.clinic.app.model.response.SettlementBillOverallResponse;

public interface SettlementBillCallback extends LoadingView {
    void showBillOverall(SettlementBillOverallResponse response);
    void hideLoading();
}
