/*
 * Fetches the clinic's overall score and one doctor's evaluations; the first goes through the
 * inherited api client and the second through businessApi, each with its own fixed code and the
 * caller's callback.
 */
package com.braravan.clinic.app.model;

import com.braravan.clinic.app.model.response.ClinicOverallScoreResponse;
import com.braravan.clinic.app.model.response.DoctorEvaluationAllResponse;

import retrofit2.Callback;

public class EvaluationManagementM extends BaseM {


    public void getClinicEvaluation(Callback<ClinicOverallScoreResponse> callback,String casUuid) {
        api.getClinicOverallScore("17017",casUuid).enqueue(callback);
    }

    public void getDoctorEvaluationAll(Callback<DoctorEvaluationAllResponse> callback, String casUuid, String doctorId) {
        businessApi.getDoctorEvaluationAll("17065",casUuid,doctorId).enqueue(callback);
    }
}
