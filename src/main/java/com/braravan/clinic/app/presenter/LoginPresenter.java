/*
 * Drives the login screen: the update check, sending an SMS code, and password or code login, all
 * reported to one AppUpdateView. A code request stores the returned smsUid, which login() later
 * forwards for a code login. A password login whose reply has checkState "1" is not completed; it
 * asks the view for the code step and requests a code for the returned mobile. A completed login
 * passes through handleLoginSuccess, which writes the logged-in flag, login info, user type and
 * roles into UserSession, then starts the push login and tells the view. Code and login requests
 * go through LoginM, while the update check goes through ClinicApiRequests.
 */
package com.braravan.clinic.app.presenter;

import android.text.TextUtils;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.WanjiaApplication;
import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.bean.DynamicCodeBean;
import com.braravan.clinic.app.bean.UserLoginBaseInfoBean;
import com.braravan.clinic.app.model.LoginM;
import com.braravan.clinic.app.model.response.AppCheckUpdateResponse;
import com.braravan.clinic.app.model.response.BaseResponse;
import com.braravan.clinic.app.model.response.LoginResponse;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.PushHelper;
import com.braravan.clinic.app.utils.StringUtils2;
import com.braravan.clinic.app.view2.AppUpdateView;

/**
 * 登录P
 */
public class LoginPresenter extends BasePresenter {

    private AppUpdateView loginView;
    /**
     * Bound in the constructor and used for every code and login request.
     */
    private LoginM loginModel = new LoginM();
    /**
     * smsUid of the last code sent; a code login sends it with the code.
     */
    private String smsUid;

    public LoginPresenter(AppUpdateView mView) {
        bindModel(loginModel);
        loginView = mView;
    }

    /**
     * 检查更新
     */
    public void checkUpdate() {
        ResponseCallback<AppCheckUpdateResponse> mCallback = new ResponseCallback<AppCheckUpdateResponse>() {

            @Override
            protected void onSuccess(AppCheckUpdateResponse response) {
                // Errors and a null result are both ignored, so the view only hears about an
                // update that arrived.
                if (response.getResult() != null) {
                    loginView.onCheckUpdateResult(response.getResult());
                }
            }

            @Override
            protected void onError(String errorCode, String errorMessage, boolean canRetry) {
            }
        };
        ClinicApiRequests.checkAppUpdate().enqueue(mCallback);
    }

    /**
     * 动态码
     */
    public void requestDynamicCode(String phoneNum) {
        // Neither callback in this method calls hideProgress.
        loginView.showProgress();
        ResponseCallback<BaseResponse<DynamicCodeBean>> mCallback = new ResponseCallback<BaseResponse<DynamicCodeBean>>() {

            @Override
            protected void onSuccess(BaseResponse<DynamicCodeBean> response) {
                DynamicCodeBean result = response.getResult();
                if (result != null) {
                    String smsCode = result.smsUid;
                    // An empty smsUid makes no view call at all. A non-empty one replaces any
                    // earlier value, so only the latest code id is kept.
                    if (!TextUtils.isEmpty(smsCode)) {
                        smsUid = smsCode;
                        loginView.onSendCodeSuccess(smsCode);
                        loginView.onLoginFinished();
                        loginView.showToast(response.getSuccessMsg());
                    }
                }
            }

            @Override
            protected void onError(String errorCode, String errorMessage, boolean canRetry) {
                loginView.showToast(errorMessage);
                loginView.onSendCodeFailed();
            }
        };
        loginModel.getDynamicCode(phoneNum, mCallback);
    }

    /**
     * 登录：byPassword 为 true 时 secret 是密码，否则是动态码（与最近一次发送的 smsUid 一起提交）
     */
    public void login(String phoneNum, String secret, boolean byPassword) {
        if (byPassword) {
            loginByPassword(phoneNum, secret);
        } else {
            // The field may still be null if no code has been sent on this instance; it is
            // forwarded as is.
            loginByDynamicCode(phoneNum, secret, smsUid);
        }
    }

    /**
     * 密码登录
     */
    public void loginByPassword(final String phoneNum, String password) {
        ResponseCallback<LoginResponse> mCallback = new ResponseCallback<LoginResponse>() {

            @Override
            protected void onSuccess(LoginResponse response) {
                UserLoginBaseInfoBean result = response.getResult();
                // A null result does nothing here and in the code login, with no toast and no view
                // call.
                if (result != null) {
                    if ("1".equals(result.checkState)) {
                        // The view is given the server's mobile, not the typed number, and
                        // requestDynamicCode then shows progress again for that number.
                        loginView.onLoginFail(result.mobile);
                        requestDynamicCode(result.mobile);
                    } else {
                        handleLoginSuccess(result, phoneNum);
                    }
                }
            }

            @Override
            protected void onError(String errorCode, String errorMessage, boolean canRetry) {
                // Password errors only toast; code login errors also call onSendCodeFailed.
                loginView.showToast(errorMessage);
            }
        };
        loginModel.loginByPsw(phoneNum, password, mCallback);
    }

    /**
     * 验证码登录
     */
    public void loginByDynamicCode(final String phoneNum, String dynamicCode, String smsUid) {
        ResponseCallback<LoginResponse> mCallback = new ResponseCallback<LoginResponse>() {

            @Override
            protected void onSuccess(LoginResponse response) {
                UserLoginBaseInfoBean result = response.getResult();
                if (result != null) {
                    handleLoginSuccess(result, phoneNum);
                }
            }

            @Override
            protected void onError(String errorCode, String errorMessage, boolean canRetry) {
                loginView.showToast(errorMessage);
                loginView.onSendCodeFailed();
            }
        };
        // This smsUid is the parameter, which shadows the field that login() passes in.
        loginModel.loginByDynamicCode(phoneNum, dynamicCode, smsUid, mCallback);
    }

    /**
     * 登录成功处理
     */
    private void handleLoginSuccess(UserLoginBaseInfoBean result, String phoneNum) {
        // 是否角色存在
        if (result.userRoles != null) {
            // Runs only when roles are present. The session is marked logged in before the
            // clinic-type check, and an empty clinic type later undoes this by resetting it.
            UserSession.getInstance().setLoggedIn(true);
            // The stored userName is overwritten with the number the user typed before the info is
            // saved.
            result.userName = phoneNum;
            UserSession.getInstance().setLoginInfo(result);
            String clinicType = StringUtils2.toText(result.clinicType);
            // Role three is checked first, then two, then four, so a user holding several gets the
            // first match. For example, roles three and two with clinicType "1" give type 3, and
            // clinicType "0" gives type 5 plus added role 5.
            if (UserSession.getInstance().hasRoleThree()) {
                if (clinicType.isEmpty()) {
                    // 诊所类型为空,重置信息
                    UserSession.getInstance().resetInMemory();
                    loginView.hideProgress();
                    loginView.showToast(R.string.acct_info_incorrect);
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
                // With none of the three roles, default roles are applied and the type becomes 1.
                UserSession.getInstance().applyDefaultRoles();
                UserSession.getInstance().setUserType(1);
            }
            int event = result.continueEvent;
            int energy = result.integral;
            int day = result.continueDays;
            // Uses the same all-or-nothing -1 check as auto login before reporting the values.
            if (-1 != event && -1 != energy && -1 != day) {
                loginView.onDownloadProgress(event, energy, day);
            }
            // getLoginInfo() was set a few lines above, so casUuid comes from this reply. The push
            // login is sent before the view hears of success.
            PushHelper.sendCasLoginRequest(WanjiaApplication.getAppContext(), UserSession
                    .getInstance().getLoginInfo().casUuid);
            loginView.onLoginSuccess();
            return;
        } else {
            // With null roles the session is left untouched and the login is rejected.
            loginView.hideProgress();
            loginView.showToast(R.string.acct_info_incorrect);
        }
    }
}
