/*
 * Builds the account-settings network calls: binding and changing a phone number, dynamic-code
 * requests, password reset and real-name checks. Every method enqueues one asynchronous call on
 * businessApi and returns at once, so the caller's callback receives the result. Several methods
 * read casUuid or userId from UserSession when invoked, which expects login info to be present at
 * that moment.
 */
package com.braravan.clinic.app.model;

import android.text.TextUtils;

import com.braravan.clinic.app.bean.DynamicCodeBean;
import com.braravan.clinic.app.model.response.BaseResponse;
import com.braravan.clinic.app.model.response.GetDynamicCodeResponse;
import com.braravan.clinic.app.model.response.LoginResponse;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.StringUtils2;

import retrofit2.Callback;

public class SettingsM extends BaseM {


    /**
     * 绑定新手机号
     * @param phoneNumber
     * @param verifyCode
     * @param password
     * @param ticket
     * @param sign
     * @param postBindNewPhoneNumCallback
     */
    public void bindNewPhoneNum(String phoneNumber,
                                String verifyCode,
                                String password,
                                String ticket,
                                String sign,
                                Callback<BaseResponse<String>> postBindNewPhoneNumCallback) {

        // The session's casUuid is sent as the account token, placed between password and ticket
        // in the call's positional arguments.
        String accountToken = UserSession.getInstance().getLoginInfo().casUuid;
        businessApi.bindNewPhoneNum("11028", phoneNumber, verifyCode, password, accountToken, ticket, sign)
                .enqueue(postBindNewPhoneNumCallback);

    }

    /**
     * 获取动态口令
     * @param phoneNumber
     * @param bizType
     * @param sign
     * @param getDynamicCodeCallback
     */
    public void getDynamicCodeChangePhoneNum(String phoneNumber,
                               String bizType,
                               String sign,
                               Callback<GetDynamicCodeResponse> getDynamicCodeCallback) {

        // No fixed code is passed here; bizType is forwarded as given, and casUuid goes last.
        String casUuid = UserSession.getInstance().getLoginInfo().casUuid;

        businessApi.getDynamicCode(phoneNumber,
                bizType,
                sign,
                casUuid)
                .enqueue(getDynamicCodeCallback);

    }

    /**
     * 登录通过动态口令
     * @param phoneNumber
     * @param postLoginByDynamicCodeVerifyCodeCallback
     */
    public void getDynamicCode(String phoneNumber,
                               Callback<BaseResponse<DynamicCodeBean>> postLoginByDynamicCodeVerifyCodeCallback) {

        // Posts a login-by-dynamic-code verify request with code 10007; the device tag is "b_"
        // plus the lower-cased device id, so a device id of AB12 gives b_ab12.
        businessApi.postLoginByDynamicCodeVerifyCode("10007", phoneNumber, "b_" + StringUtils2.getDeviceId().toLowerCase())
                .enqueue(postLoginByDynamicCodeVerifyCodeCallback);

    }

    /**
     * 验证原手机动态口令
     * @param formerPhoneNumber
     * @param smsVerifyCode
     * @param authTicket
     * @param callback
     */
    public void verifyFormerPhoneNum(String formerPhoneNumber,
                                     String smsVerifyCode,
                                     String authTicket,
                                     Callback<BaseResponse<String>> callback) {

        // Needs no session data: the former number, its SMS code and the auth ticket are all
        // supplied by the caller.
        businessApi
                .verifyFormerPhoneDynamicCode("12009", formerPhoneNumber, smsVerifyCode, authTicket)
                .enqueue(callback);

    }

    /**
     * 更换手机号
     * @param oldPhoneNumber
     * @param oldDynamicCode
     * @param newPhoneNumber
     * @param newDynamicCode
     * @param randomString
     * @param nonceStr
     * @param timestamp
     * @param callback
     */
    public void changePhoneNum(String oldPhoneNumber,
                               String oldDynamicCode,
                               String newPhoneNumber,
                               String newDynamicCode,
                               String randomString,
                               String nonceStr,
                               String timestamp,
                               Callback<BaseResponse<String>> callback) {

        // Read at call time and passed fourth, after the new number and before the new dynamic
        // code, so the argument order must follow the businessApi signature exactly.
        String casUuid = UserSession.getInstance().getLoginInfo().casUuid;

        businessApi.changePhoneNum("12028",
                oldPhoneNumber,
                oldDynamicCode,
                newPhoneNumber,
                casUuid,
                newDynamicCode,
                randomString,
                nonceStr,
                timestamp)
                .enqueue(callback);

    }

    /**
     * 重置密码
     * @param phoneNumber
     * @param newPassword
     * @param verifyCode
     * @param sign
     * @param postResetPswCallback
     */
    public void resetPwd(String phoneNumber,
                         String newPassword,
                         String verifyCode,
                         String sign,
                         Callback<LoginResponse> postResetPswCallback) {

        // Chooses the code by login state: a non-empty userId sends 10050, while a null or empty
        // userId sends 10008. newPassword fills two consecutive parameters of the request.
        boolean isUserLogin = !TextUtils.isEmpty(UserSession.getInstance().getLoginInfo().userId);
        businessApi.postResetPsw(isUserLogin ? "10050" : "10008", phoneNumber, newPassword, newPassword, verifyCode, sign)
                .enqueue(postResetPswCallback);

    }

    /**
     * 实名认证
     * @param name
     * @param identityCardNo
     * @param validateUserCallback
     */
    public void validateUser(String name,
                             String identityCardNo,
                             Callback<BaseResponse<String>> validateUserCallback) {

        // Sends code 11022 with the session's casUuid, followed by the name and ID-card number
        // exactly as given.
        businessApi.validateUser("11022", UserSession.getInstance().getLoginInfo().casUuid, name, identityCardNo)
                .enqueue(validateUserCallback);

    }
}
