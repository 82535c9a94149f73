/*
 * Drives sign-up in two requests. sendSmsCode asks the server to send a verification code to a
 * phone number, and register submits the form with the SMS uid and code. Both report through a
 * TipCallback attached through WeakViewPresenter. The response callbacks check getView for null
 * before they use it.
 */
package com.braravan.clinic.app.presenter;

import android.text.TextUtils;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.WanjiaApplication;
import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.model.response.RegisterResponse;
import com.braravan.clinic.app.view2.TipCallback;

import retrofit2.Call;

public class RegisterPresenter extends WeakViewPresenter<TipCallback> {

    public RegisterPresenter(TipCallback view) {
        attachView(view);
    }

    /**
     * 本地逻辑处理完成之后会调用mvpView的接口对UI进行改变
     * @param phoneNo 手机号
     */
    public void sendSmsCode(String phoneNo) {
        // A missing result or empty smsUid ends silently, with no call to the view.
        ResponseCallback<RegisterResponse> callback = new ResponseCallback<RegisterResponse>() {
            @Override
            protected void onSuccess(RegisterResponse response) {

                RegisterResponse.Result result = response.getResult();

                if (result == null) {
                    return;
                }

                String smsUid = result.getSmsUid();
                if (TextUtils.isEmpty(smsUid)) {
                    return;
                }

                // View处理Success
                if (getView() != null)
                    getView().showTipPair(smsUid, response.getSuccessMsg());

            }

            @Override
            protected void onError(String resultCode, String message, boolean isToastAppended) {
                // View处理异常
                if (getView() != null) {
                    getView().showToast(message);

                    // 重置view状态
                    getView().onHide();
                }
            }
        };

        // The fixed code string is sent unchanged together with the phone number.
        Call<RegisterResponse> call = ClinicApiRequests.requestRegisterVerifyCode("11012", phoneNo);

        call.enqueue(callback);
    }

    /**
     * 提交注册
     */
    public void register(String smsUid, String smsCode, final String loginName, String password,
                                     String clinicName, String address, String longitude, String latitude, String phoneNo) {

        // Progress text comes from the register_wait string resource; neither callback below hides
        // it itself.
        getView().showProgress(WanjiaApplication.getAppContext().getString(R.string.register_wait));

        // loginName is final so this callback can pass it to showTip once registration succeeds.
        ResponseCallback<RegisterResponse> callback = new ResponseCallback<RegisterResponse>() {
            @Override
            protected void onSuccess(RegisterResponse response) {
                // View处理Success
                if (getView() != null) {
                    getView().showToast(WanjiaApplication.getAppContext().getString(R.string.register_success));
                    getView().showTip(loginName);
                }
            }

            @Override
            protected void onError(String resultCode, String msg, boolean isToastAppended) {
                if (getView() != null) {
                    getView().showToast(msg);
                }
            }
        };
        // All nine form values are sent as given, with no local checks here.
        Call<RegisterResponse> call = ClinicApiRequests.submitRegister(smsUid, smsCode, loginName, password,
                clinicName, address, longitude, latitude, phoneNo);
        call.enqueue(callback);
    }

}
