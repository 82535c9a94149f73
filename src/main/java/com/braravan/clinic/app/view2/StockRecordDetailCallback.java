/*
 * Shows a stock record: an int record type and a stock-in or stock-out detail, plus messages and
 * loading control. The two detail methods take different result types, so the implementer lays out
 * each one separately.
 */
package com.braravan.clinic.app.view2;

import com.braravan.clinic.app.model.response.StockInRecordDetailResponse;
import com.braravan.clinic.app.model.response.StockOutRecordDetailResponse;

public interface StockRecordDetailCallback extends LoadingView {
    void showLoading();

    void hideLoading();

    void showRecordType(int recordType);

    void showStockInDetail(StockInRecordDetailResponse.StockInRecordDetailResult result);

    void showStockOutDetail(StockOutRecordDetailResponse.StockOutRecordDetailResult result);

    void showStockMessage(String message);
}
