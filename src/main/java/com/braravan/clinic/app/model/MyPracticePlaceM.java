/*
 * Manages a doctor's practice places: listing them, setting the default, toggling homepage
 * display, and accepting, refusing or cancelling associations and applications. Every call goes
 * through ClinicApiRequests and hands the result to the caller's callback, and all but the listing
 * report a BaseResponse of String.
 */
package com.braravan.clinic.app.model;

import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.model.response.BaseResponse;
import com.braravan.clinic.app.model.response.MyPracticePlaceAllResponse;

import retrofit2.Callback;

/**
 * 我的执业点
 */
public class MyPracticePlaceM extends BaseM {

    // 取消申请执业
    public void cancelApply(Callback<BaseResponse<String>> callback, String certificateId) {
        // Cancelling an application is keyed by certificate id, while accepting and cancelling an
        // association use a clinic relation id.
        ClinicApiRequests.postPracticePlaceMap21(certificateId).enqueue(callback);
    }

    // 取消关联
    public void cancelAssociate(Callback<BaseResponse<String>> callback, String clinicRelationId) {
        ClinicApiRequests.postPracticePlaceMap22(clinicRelationId).enqueue(callback);
    }

    // 设置默认诊所
    public void setDefaultClinic(Callback<BaseResponse<String>> callback, String clinicId, String casUuid) {
        ClinicApiRequests.postPracticePlace(clinicId, casUuid).enqueue(callback);
    }

    public void getMyPracticePlaceAll(Callback<MyPracticePlaceAllResponse> callback, String casUuid) {
        ClinicApiRequests.getMyPracticePlaceAll(casUuid).enqueue(callback);
    }

    // 接受关联
    public void acceptAssociate(Callback<BaseResponse<String>> callback, String clinicRelationId) {
        ClinicApiRequests.postPracticePlaceMap20(clinicRelationId).enqueue(callback);
    }

    // 切换首页展示
    public void switchHomepageShow(Callback<BaseResponse<String>> callback, String casUuid, String clinicId, String homepageShow) {
        // homepageShow is passed as a string and not checked here.
        ClinicApiRequests.setPracticePlaceShown(casUuid, clinicId, homepageShow).enqueue(callback);
    }

    // 拒绝关联
    public void refuseAssociate(Callback<BaseResponse<String>> callback, String clinicId) {
        // Refusing is keyed by clinic id, not by the relation id used to accept.
        ClinicApiRequests.postClinicPracticePlace(clinicId).enqueue(callback);
    }
}
