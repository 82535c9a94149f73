/*
 * Fetches one page of settlement-bill overview data with a fixed code, enqueuing the call so the
 * response reaches the given callback.
 */
package com.braravan.clinic.app.model;

import com.braravan.clinic.app.model.response.SettlementBillOverallResponse;

import retrofit2.Callback;

public class SettlementBillManageM extends BaseM {


    /**
     * 获取账单信息
     * @param callback
     * @param pageNo
     */
    public void getSettlementBillOverall(Callback<SettlementBillOverallResponse> callback, int pageNo) {


        businessApi.getSettlementBillOverall("34001", pageNo).enqueue(callback);

    }
}
