/*
 * Wraps a list of stock update records as the result type of BaseResponse; the public list starts
 * null until assigned.
 */
package com.braravan.clinic.app.model.response;

import com.braravan.clinic.app.bean.StockUpdateRecordBean;

import java.util.List;

public class StockUpdateRecordResponse extends BaseResponse<StockUpdateRecordResponse.StockUpdateRecordResult> {

    public class StockUpdateRecordResult {
        public List<StockUpdateRecordBean> dataList;
    }
}
