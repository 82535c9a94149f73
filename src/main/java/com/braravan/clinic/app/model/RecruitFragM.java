/*
 * Sends recruitment list, status update and delete requests through businessApi with fixed codes,
 * enqueued so the caller's callback gets the result asynchronously.
 */
package com.braravan.clinic.app.model;

import com.braravan.clinic.app.model.response.RecruitResponse;
import com.braravan.clinic.app.model.response.RecruitUpdateResponse;

import retrofit2.Callback;

public class RecruitFragM extends BaseM {
    /**
     * This fixed page size is sent with every list request.
     */
    int pageSize = 10;

    public void deleteRecruitItem(String id, Callback<RecruitUpdateResponse> callback) {
        // Uses the same code as updateRecruitItem, with the status fixed to "1".
        businessApi.deleteRecruitStatus("31002",id,"1" ).enqueue(callback);
    }

    public void getRecruitsList(String page, int pageNum, String status, Callback<RecruitResponse> callback) {
        businessApi.getRecruits("31001", page, pageNum, pageSize, status).enqueue(callback);
    }

    public void updateRecruitItem(String id, String status, Callback<RecruitUpdateResponse> callback) {
        businessApi.updateRecruitStatus("31002",id,status ).enqueue(callback);
    }
}
