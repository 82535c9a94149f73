/*
 * Fetches one resume by id with code "32004", and updates its status with a notification text
 * using code "32002". Both go through businessApi with asynchronous callbacks.
 */
package com.braravan.clinic.app.model;

import com.braravan.clinic.app.model.response.ResumeDetailsResponse;
import com.braravan.clinic.app.model.response.ResumeUpdateResponse;

import retrofit2.Callback;

public class ResumeDetailsM extends BaseM {


    public void getResumeDetails(Callback<ResumeDetailsResponse> callback, String id) {
        businessApi.getResumeDetails("32004", id).enqueue(callback);
    }

    public void updateResumeStatus(Callback<ResumeUpdateResponse> callback, String id, String status, String notifiContent) {
        // Same code and argument order as ResumeGetFragM.updateResumeStatus.
        businessApi.updateResumeStatus("32002", id, status, notifiContent).enqueue(callback);
    }

}
