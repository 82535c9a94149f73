/*
 * Queues credit requests for a clinic: overall score and rank, sign-in records and credit
 * conversion. All go through ClinicApiRequests, and the results go to the caller's callback.
 */
package com.braravan.clinic.app.model;

import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.bean.CreditSignInRecordBean;
import com.braravan.clinic.app.model.response.BaseResponse;
import com.braravan.clinic.app.model.response.CreditsOverrideResponse;

import java.util.List;

import retrofit2.Callback;

public class MyCreditsNewM extends BaseM {

    /**
     * 说明:查询诊所去年自签和今年自签的信用总分和排名
     */
    public void retrieveCreditsAndRank(String clinicId, Callback<CreditsOverrideResponse> callback) {
        // An empty string is sent as the second argument.
        ClinicApiRequests.queryCreditOverview(clinicId, "").enqueue(callback);
    }

    /**
     * 说明:查询该诊所的签到记录
     */
    public void retrieveCreditSignInRecords(String clinicId, Callback<BaseResponse<List<CreditSignInRecordBean>>> callback) {
        ClinicApiRequests.creditSignIn(clinicId).enqueue(callback);
    }

    /**
     * 说明:信用积分兑换
     */
    public void retrieveCreditConvert(String casUuid, String score, Callback<BaseResponse<Boolean>> callback) {
        // The score travels as a string, keyed by casUuid rather than a clinic id.
        ClinicApiRequests.convertCredits(casUuid, score).enqueue(callback);
    }
}
