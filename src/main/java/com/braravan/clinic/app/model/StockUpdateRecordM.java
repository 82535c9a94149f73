/*
 * Delegates stock-movement queries and actions to static ClinicApiRequests builders instead of the
 * inherited clients. Each method only enqueues the returned call, so results come back through the
 * callback.
 */
package com.braravan.clinic.app.model;

import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.model.response.BaseResponse;
import com.braravan.clinic.app.model.response.StockInRecordDetailResponse;
import com.braravan.clinic.app.model.response.StockOutRecordDetailResponse;
import com.braravan.clinic.app.model.response.StockUpdateRecordResponse;

import retrofit2.Callback;

public class StockUpdateRecordM  extends BaseM {

    /**
     * Every query argument, including displaey and the paging values, is forwarded in the same
     * order, with no checks on page index or size here.
     */
    public void getStockRecordList(int displaey, Callback<StockUpdateRecordResponse> callback, String id, String beginTime, String endTime, int pageIndex, int pageSize ) {
        ClinicApiRequests.queryStockUpdateRecords(displaey,id,beginTime,endTime,pageIndex,pageSize).enqueue(callback);
    }

    public void getStockInRecordDetail(Callback<StockInRecordDetailResponse> callback,String instorageid,String id ) {
        ClinicApiRequests.queryStockInRecordDetail(instorageid,id).enqueue(callback);
    }

    public void getStockOutRecordDetail(Callback<StockOutRecordDetailResponse> callback,String orderId,String clinicId ) {
        ClinicApiRequests.queryStockOutRecordDetail(orderId,clinicId).enqueue(callback);
    }

    /**
     * The int i is forwarded unchanged as the third argument of postStockDocAction; its meaning is
     * defined by that request.
     */
    public void operateBoundOrder(Callback<BaseResponse<String>> callback, String orderId, String clinicId, int i) {

        ClinicApiRequests.postStockDocAction(orderId,clinicId,i).enqueue(callback);

    }
}
