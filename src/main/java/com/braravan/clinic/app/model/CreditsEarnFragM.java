/*
 * Fetches a page of credit-point detail records: getCreditsEarnList packs all its arguments into
 * one string map and queues it on businessApi, and the response goes to the caller's callback.
 */
package com.braravan.clinic.app.model;

import com.braravan.clinic.app.model.response.CreditsEarnAllResponse;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Callback;

/**
 * 获取信用积分明细
 */
public class CreditsEarnFragM extends BaseM {
    public void getCreditsEarnList(Callback<CreditsEarnAllResponse> callback, String casUuid, String date,
                                   int pageSize, int pageNo) {
        // Every value is a string, so the paging ints are converted below, e.g. pageSize 20 is
        // sent as "20".
        Map<String, String> requestBody = new HashMap<>();
        requestBody.put("app_code", "21004");
        requestBody.put("casUuid", casUuid);
        requestBody.put("date", date);
        requestBody.put("pageSize", String.valueOf(pageSize));
        requestBody.put("pageNo", String.valueOf(pageNo));
        businessApi.getCreditsEarnList(requestBody).enqueue(callback);
    }
}
