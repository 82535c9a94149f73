/*
 * Pages through resumes with code "32001", one method per status filter, and updates a resume's
 * status with code "32002". Every call is enqueued to the caller's callback.
 */
package com.braravan.clinic.app.model;

import com.braravan.clinic.app.model.response.ResumeGetResponse;
import com.braravan.clinic.app.model.response.ResumeUpdateResponse;

import retrofit2.Callback;

public class ResumeGetFragM extends BaseM {


    public void getNotViewedResume(Callback<ResumeGetResponse> callback, String page, int row, int id) {
        // The three list methods differ only in the status string sent last: "0" here, "2" in
        // getNotFitResume and "1" in getInterviewedResume. The page, row count and id are passed
        // through unchanged.
        businessApi.getResume("32001",page, row, id, "0").enqueue(callback);
    }

    public void getNotFitResume(Callback<ResumeGetResponse> callback, String page, int row, int id) {
        businessApi.getResume("32001",page, row, id, "2").enqueue(callback);
    }

    public void getInterviewedResume(Callback<ResumeGetResponse> callback, String page, int row, int id) {
        businessApi.getResume("32001",page, row, id, "1").enqueue(callback);
    }

    public void updateResumeStatus(Callback<ResumeUpdateResponse> callback, String id, String status, String notifiContent) {
        businessApi.updateResumeStatus("32002",id, status, notifiContent).enqueue(callback);
    }

}
