package com.braravan.clinic.app.model;

import com.braravan.clinic.app.bean.DynamicCodeBean;
import com.braravan.clinic.app.model.response.BaseResponse;
import com.braravan.clinic.app.model.response.LoginResponse;
import com.braravan.clinic.app.utils.StringUtils2;

import retrofit2.Callback;

public class LoginM extends BaseM {
    //验证码登陆
    public void loginByDynamicCode(String loginName, String dynamicCode, String smsUid, Callback<LoginResponse> listener) {
        // Both login calls send a fixed 0 and the client tag "clinic-app". The smsUid of the code
        // request goes as smsUid and the typed code as checkValue.
        businessApi.postLoginByDynamicCode("10002", loginName, smsUid, dynamicCode, 0, "clinic-app").enqueue(listener);
    }

    //密码登陆
    public void loginByPsw(String loginName, String pwd, Callback<LoginResponse> listener) {
        // pwd is passed before loginName here, the reverse of this method's parameters.
        businessApi.postLoginByPsw("10003", pwd, loginName, 0, "clinic-app").enqueue(listener);
    }

    //获取动态验证码
    public void getDynamicCode(String loginName, Callback<BaseResponse<DynamicCodeBean>> listener) {
        // The device id is lowercased and prefixed with b_, so ABC123 becomes b_abc123.
        businessApi.postLoginByDynamicCodeVerifyCode("10001", loginName, "b_" + StringUtils2.getDeviceId().toLowerCase()).enqueue(listener);

    }

}
