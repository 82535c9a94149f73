/*
 * Sends verification code requests, password login and registration submits for clinic and doctor
 * accounts. setValue must be called before either submit method, since both read the phone, code,
 * SMS id and password from fields. The doctor submit also reads the user type from a field. Submit
 * parameters are signed in place by ClinicApiRequests.signParams and then posted.
 */
package com.braravan.clinic.app.model;

import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.model.response.LoginResponse;
import com.braravan.clinic.app.model.response.RegisterResponse;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.StringUtils2;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import retrofit2.Callback;

public class RegisterM extends BaseM {

    private final String DOCTOR_REGISTER = "1";//医生注册
    private final String PIC_TYPE_P = "1";
    private final String PIC_TYPE_Q = "2";
    private final String VL = "|";
    /**
     * One value is sent as userName and telphone for clinics, and as mobile for doctors.
     */
    private String phoneName;
    private String dynamicCode;
    private String smsUid;
    private String pwd;
    private String name;
    private String certificate;
    private String userType;
    private String practice;
    private String dirId;


    public void getClinicDynamicCode(String phoneNum, Callback<RegisterResponse> callback) {
        // Clinic codes go through ClinicApiRequests, while doctor codes go through businessApi.
        ClinicApiRequests.requestRegisterVerifyCode("11012", phoneNum).enqueue(callback);
    }

    public void getDoctorDynamicCode(String phoneNum, Callback<RegisterResponse> callback) {
        businessApi.postRegisterVerifyCode("10005", phoneNum, "b_" + StringUtils2.getClientSuffix().toLowerCase()).enqueue(callback);
    }


    public void loginByPsw(String name, String psw, Callback<LoginResponse> callback) {
        String clientType = "clinic-app";
        // Gives 2 for doctor users, 1 for clinic users and 0 otherwise; the doctor check comes
        // first.
        int roleId = UserSession.getInstance().isDoctorUser() ? 2 : UserSession.getInstance().isClinicUser() ? 1 : 0;
        businessApi.postLoginByPsw("10003", psw, name, roleId, clientType)
                .enqueue(callback);
    }


    public void submitClinicRegister(Callback<RegisterResponse> callback) {
        String app_code = "11011";
        String resource = "2";
        Map<String, String> params = new HashMap<>();
        params.put("app_code", app_code);
        params.put("userName", phoneName);
        params.put("telphone", phoneName);
        params.put("password", pwd);
        // The same password is sent again as the confirmation field.
        params.put("passwordVilidate", pwd);
        params.put("smsUid", smsUid);
        params.put("checkValue", dynamicCode);
        params.put("resource", resource);
        // Runs after every put, so all entries are present when signed.
        ClinicApiRequests.signParams(params);
        businessApi.postSubmitRegister(params).enqueue(callback);
    }

    public void submitDoctorRegister(Callback<RegisterResponse> callback) {
        String app_code = "10006";
        String clientType = "clinic-app";
        Map<String, String> params = new HashMap<>();
        params.put("app_code", app_code);
        params.put("mobile", phoneName);
        params.put("checkValue", dynamicCode);
        params.put("smsUid", smsUid);
        params.put("password", pwd);
        params.put("userType", userType);
        params.put("passwordVilidate", pwd);
        params.put("clientType", clientType);
        ClinicApiRequests.signParams(params);
        businessApi.postSubmitRegister(params).enqueue(callback);
    }


    /**
     * Fills every field the submit methods read, storing roleId as userType.
     */
    public void setValue(String userName, String dynamicCode, String smsUid, String password, String roleId) {
        this.phoneName = userName;
        this.dynamicCode = dynamicCode;
        this.smsUid = smsUid;
        this.pwd = password;
        this.userType = roleId;
    }

    /**
     * Does not set userType, so any earlier value stays. nextInt() % 1000 lies between -999 and
     * 999, so dirId is the current time in milliseconds shifted by at most 999 either way.
     */
    public void setValue(String userName, String dynamicCode, String smsUid, String password, String roleId, String name, String certificate, String practice) {
        this.phoneName = userName;
        this.dynamicCode = dynamicCode;
        this.smsUid = smsUid;
        this.pwd = password;
        this.name = name;
        this.certificate = certificate;
        this.practice = practice;
        this.dirId = String.valueOf(System.currentTimeMillis() + new Random().nextInt() % 1000);

    }


}
