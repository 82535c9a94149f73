package com.braravan.clinic.app.view2;

import com.braravan.clinic.app.model.response.AppCheckUpdateResponse;

/** 应用升级视图。 */
public interface AppUpdateView extends LoadingView {

    /** 显示更新窗口 */
    void showUpdateInfo(AppCheckUpdateResponse.AppCheckUpdateResult result);

    /** 显示更新进度 */
    void showUpdateProgress(int total, int finish, int progress);

    /** 显示更新错误提示消息 */
    void showUpdateError(String message);

    /** 显示更新版本提示消息 */
    void showUpdateNotice(String message);

    /**
     * Called when the update starts.
     */
    void onUpdateStart();

    /**
     * Called when the update is ready to install.
     */
    void onUpdateInstall();

    /**
     * Called when the update is put off.
     */
    void onUpdateLater();
}
