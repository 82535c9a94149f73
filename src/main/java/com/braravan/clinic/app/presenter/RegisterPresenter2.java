/*
 * Handles phone registration and password login for doctor and clinic users. requestDynamicCode
 * fetches an SMS code whose id the view later passes into register. register validates the input,
 * stores the values in RegisterM through setValue, and only then calls submitRegister, which
 * passes no fields and so depends on setValue having run first. login saves the returned info in
 * the UserSession singleton and picks a user type from the session's roles. Whether the doctor or
 * the clinic endpoint is called depends on the session's user flags, read at call time.
 */
package com.braravan.clinic.app.presenter;

import android.text.TextUtils;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.bean.UserLoginBaseInfoBean;
import com.braravan.clinic.app.model.RegisterM;
import com.braravan.clinic.app.model.response.LoginResponse;
import com.braravan.clinic.app.model.response.RegisterResponse;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.StringUtils2;
import com.braravan.clinic.app.view2.DateRangeCallback;

public class RegisterPresenter2 extends BasePresenter {

    private RegisterM registerModel;
    private DateRangeCallback view;

    public RegisterPresenter2(DateRangeCallback view) {
        super();
        registerModel = new RegisterM();
        bindModel(registerModel);
        this.view = view;
    }

    public void requestDynamicCode(final String phone) {
        // 调用网络请求
        view.showProgress();

        ResponseCallback<RegisterResponse> callback = new ResponseCallback<RegisterResponse>() {
            @Override
            protected void onSuccess(RegisterResponse data) {
                RegisterResponse.Result result = data.getResult();
                // The view is told only when a non-empty SMS id comes back; otherwise a success
                // ends with no view call.
                if (result != null) {
                    String smsId = result.getSmsUid();
                    if (!TextUtils.isEmpty(smsId)) {
                        view.showDateRange(smsId, data.getSuccessMsg());
                    }
                }
            }

            @Override
            protected void onError(String errorCode, String errMsg, boolean isSysError) {
                // A failed code request shows the message and then closes the view.
                view.showToast(errMsg);
                view.onClose();
            }
        };
        // If the session is neither a doctor user nor a clinic user, no request is sent.
        if (UserSession.getInstance().isDoctorUser()) {
            registerModel.getDoctorDynamicCode(phone, callback);
        } else if (UserSession.getInstance().isClinicUser()) {
            registerModel.getClinicDynamicCode(phone, callback);
        }
    }


    /**
     * Private and called only from register after validation, because the model must already hold
     * the values from setValue.
     */
    private void submitRegister() {
        view.showProgress("注册中,请稍候!");

        ResponseCallback<RegisterResponse> callback = new ResponseCallback<RegisterResponse>() {
            @Override
            protected void onSuccess(RegisterResponse data) {
                view.showToast("注册成功");
                view.onOpen();
            }

            @Override
            protected void onError(String errorCode, String errMsg, boolean isSysError) {
                view.showToast(errMsg);
            }
        };

        if (UserSession.getInstance().isDoctorUser()) {
            registerModel.submitDoctorRegister(callback);
        } else if (UserSession.getInstance().isClinicUser()) {
            registerModel.submitClinicRegister(callback);
        }
    }

    /**
     * 验证填入的账号密码及验证码
     */
    private boolean validateInput(String phone, String verifyCode, String txtPwd) {
        // 判断手机号
        if (TextUtils.isEmpty(phone) || !StringUtils2.isMobileNumber(phone)) {
            view.showToast("请输入11位数字的手机号码");
            return false;
        }
        // 验证码
        if (TextUtils.isEmpty(verifyCode)) {
            view.showToast("请输入验证码");
            return false;
        }
        // 密码
        if (TextUtils.isEmpty(txtPwd) || !StringUtils2.isValidPassword(txtPwd)) {
            view.showToast(R.string.invalid_passwd_tips);
            return false;
        }
        // Reached only when all three checks pass. Each check above returns after one toast, so
        // the user sees one message per attempt, in the order phone, code, password.
        return true;
    }


    public void login(final String userName, String txtPwd) {
        view.showProgress("正在登录...");
        ResponseCallback<LoginResponse> callback = new ResponseCallback<LoginResponse>() {
            @Override
            protected void onSuccess(LoginResponse data) {
                UserLoginBaseInfoBean loginInfo = data.getResult();
                if (loginInfo != null) {
                    // The name the user typed replaces loginInfo.userName before the info is
                    // saved, and the role checks below run only after setLoginInfo.
                    UserSession.getInstance().setLoggedIn(true);
                    loginInfo.userName = userName;
                    UserSession.getInstance().setLoginInfo(loginInfo);

                    String clinicType = StringUtils2.nullToEmpty(loginInfo.clinicType);
                    // Roles are checked in a fixed priority: role three first, then two, then
                    // four, otherwise type 1. Under role three, clinicType "0" gives type 5 and
                    // adds role 5, and any other non-empty value gives type 3. An empty clinicType
                    // resets the in-memory session and ends the login with an error toast, without
                    // calling onConfirm.
                    if (UserSession.getInstance().hasRoleThree()) {
                        if (clinicType.isEmpty()) {
                            // 诊所类型为空时清除登录信息
                            UserSession.getInstance().resetInMemory();
                            view.hideProgress();
                            view.showToast(R.string.acct_info_incorrect);
                            return;
                        } else if (clinicType.equals("0")) {
                            UserSession.getInstance().setUserType(5);
                            UserSession.getInstance().addUserRoles(new int[]{5});
                        } else {
                            UserSession.getInstance().setUserType(3);
                        }
                    } else if (UserSession.getInstance().hasRoleTwo()) {
                        UserSession.getInstance().setUserType(2);
                    } else if (UserSession.getInstance().hasRoleFour()) {
                        UserSession.getInstance().setUserType(4);
                    } else {
                        UserSession.getInstance().hasRoleOne();
                        UserSession.getInstance().setUserType(1);
                    }
                    int continueEvent = loginInfo.continueEvent;
                    int integral = loginInfo.integral;
                    int continueDay = loginInfo.continueDays;
                    // The view gets the three counters only when none of them is -1; onConfirm
                    // follows in either case.
                    if (-1 != continueEvent && -1 != integral && -1 != continueDay)
                    {
                        view.setDateParts(continueEvent, integral, continueDay);
                    }
                    view.onConfirm();
                } else {
                    view.hideProgress();
                    view.showToast(R.string.acct_info_incorrect);
                }
            }

            @Override
            protected void onError(String errorCode, String errMsg, boolean isSysError) {
                view.hideProgress();
                view.showToast(errMsg);
            }
        };
        registerModel.loginByPsw(userName, txtPwd, callback);
    }

    public void register(String phone, String verifyCode, String smsUid, String txtPwd, String roleType) {
        // Invalid input stops here after a toast, before anything is written to the model.
        if (!validateInput(phone, verifyCode, txtPwd)) {
            return;
        }
        // 设置参数
        registerModel.setValue(phone, verifyCode, smsUid, txtPwd, roleType);
        // 开始注册请求
        submitRegister();
    }

}
