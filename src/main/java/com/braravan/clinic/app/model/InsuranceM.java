/*
 * Wraps insurance and clinic-qualification requests: certification info, qualification upload,
 * policy list and detail, policy holders, a role-based insurance list and a single photo upload.
 * Most go through businessApi with a fixed code, and the photo upload goes through
 * ClinicApiRequests. Several calls take casUuid, clinic id or user type from UserSession instead
 * of parameters, so those need a session with login info in place.
 */
package com.braravan.clinic.app.model;

import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.bean.InsuranceBeanViaCMS;
import com.braravan.clinic.app.model.response.BaseResponse;
import com.braravan.clinic.app.model.response.ClinicCertificateInfoResponse;
import com.braravan.clinic.app.model.response.ClinicInsuranceAuthenticationResponse;
import com.braravan.clinic.app.model.response.GetInsuranceResponse;
import com.braravan.clinic.app.model.response.InsurancePolicyDetailResponse;
import com.braravan.clinic.app.model.response.InsurantResponse;
import com.braravan.clinic.app.model.response.RegisterResponse;
import com.braravan.clinic.app.session.UserSession;

import java.io.File;
import java.util.List;
import java.util.Map;

import retrofit2.Callback;

public class InsuranceM extends BaseM {

    // 获取诊所认证信息
    public void getClinicCertificateInfo(Callback<ClinicCertificateInfoResponse> callback, String clinicId, String casUuid) {
        businessApi.getClinicCertificateInfo("25007", clinicId, casUuid).enqueue(callback);
    }

    // 诊所资质上传
    public void doClinicInsuranceAuthentication(Callback<ClinicInsuranceAuthenticationResponse> callback, Map<String, String> params) {
        // The caller's map is sent as is; no app code is added here, so params must already carry
        // every field the request needs.
        businessApi.doClinicInsuranceAuthentication(params).enqueue(callback);
    }

    /**
     * 查询保单列表
     */
    public void getInsurance(Callback<GetInsuranceResponse> callback,
                             String clinicId, String casUuid, String parPolicyHolder, String parInsuredId,
                             String parToSysdate, String parValidFlag, String parSortName, String parSortMethod, String pageNo, String pageSize) {
        // All paging and filter values travel as strings in the order given, e.g. pageNo "1" and
        // pageSize "20".
        businessApi.getInsurance("25003",
                clinicId, casUuid, parPolicyHolder, parInsuredId, parToSysdate,
                parValidFlag, parSortName, parSortMethod, pageNo, pageSize
        ).enqueue(callback);
    }

    // 获取投保人接口
    public void retrieveInsurant(Callback<InsurantResponse> callback, String casUuid, String clinicId, String insureFlag) {
        // casUuid is sent before clinicId here, the reverse of getClinicCertificateInfo.
        businessApi.getInsurant("25002", casUuid, clinicId, insureFlag).enqueue(callback);
    }

    // 获取保单详情
    public void getInsurancePolicyDetail(Callback<InsurancePolicyDetailResponse> callback, String insurePolicyId) {
        // casUuid comes from the session's login info, not a parameter; if getLoginInfo() returns
        // null this throws NullPointerException.
        businessApi.getInsurancePolicyDetail("25006", insurePolicyId, UserSession.getInstance().getLoginInfo().casUuid).enqueue(callback);
    }

    // 根据身份获取相应的保险列表
    public void retrieveInsuranceList(Callback<BaseResponse<List<InsuranceBeanViaCMS>>> callback) {
        // Only the session's user type is sent with the code, so the list depends on who is logged
        // in.
        businessApi.getInsuranceListViaCMS("41009", UserSession.getInstance().getUserType()).enqueue(callback);
    }

    public void submitSingleFile(File file, String casUuid, Callback<RegisterResponse> callback) {
        // The file goes with an empty second argument, the caller's casUuid and the session's
        // clinic id, and the result arrives as a RegisterResponse.
        ClinicApiRequests.uploadDoctorPhoto(file, "", casUuid, UserSession.getInstance().getClinicId()).enqueue(callback);
    }
}
