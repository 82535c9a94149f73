/*
 * Requests the store list for one clinic by enqueuing a ClinicApiRequests query, and the caller's
 * ResponseCallback receives the outcome.
 */
package com.braravan.clinic.app.model;

import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.model.response.StoreListResponse;

public class StoreManagementM extends BaseM {
    
    
    /**
     * 查询门店列表
     * @param storeResponseCallback
     */
    public void getStoreList(ResponseCallback<StoreListResponse> storeResponseCallback,
                             String clinicId) {

        ClinicApiRequests.queryStoreList(clinicId).enqueue(storeResponseCallback);

    }


}
