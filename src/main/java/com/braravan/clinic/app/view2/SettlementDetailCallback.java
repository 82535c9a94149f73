/*
 * Shows one settlement detail, with separate message and error channels. Each method is led by a
 * success flag.
 */
package com.braravan.clinic.app.view2;

import com.braravan.clinic.app.model.response.SettlementDetailResponse;

public interface SettlementDetailCallback extends LoadingView {
    void showSettlementDetail(boolean success, SettlementDetailResponse.SettlementDetail detail);

    void showSettlementMessage(boolean success, String message);

    void showSettlementError(boolean success, String message);
}
