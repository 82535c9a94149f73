package com.braravan.clinic.app.view2;

import com.braravan.clinic.app.model.response.AppCheckUpdateResponse;

/** 登录视图（LoginPresenter 回调）。 */
public interface AppUpdateView extends LoadingView {

    /** 显示更新检查结果 */
    void onCheckUpdateResult(AppCheckUpdateResponse.AppCheckUpdateResult result);

    /** 显示签到结果：连续事件、积分、连续天数 */
    void onDownloadProgress(int total, int finish, int progress);

    /** 动态码已发送，message 为本次的 smsUid */
    void onSendCodeSuccess(String message);

    /**
     * Password login needs a second check: message is the mobile number the code is sent to.
     */
    void onLoginFail(String message);

    /**
     * Called when a request ends and the login button may be used again.
     */
    void onLoginFinished();

    /**
     * Called when a code could not be sent or a code login failed: the get-code button is
     * restored.
     */
    void onSendCodeFailed();

    /**
     * Called when the login succeeded and the session is stored.
     */
    void onLoginSuccess();
}
