/*
 * Shows a stock update record and the current int step, with loading control and a page-duration
 * hook keyed by page name.
 */
package com.braravan.clinic.app.view2;

import com.braravan.clinic.app.model.response.StockUpdateRecordResponse;

public interface StockUpdateCallback extends LoadingView {
    void showLoading();

    void hideLoading();

    void showUpdateStep(int step);

    void showUpdateRecord(StockUpdateRecordResponse.StockUpdateRecordResult result);

    void recordPageDuration(String page);
}
