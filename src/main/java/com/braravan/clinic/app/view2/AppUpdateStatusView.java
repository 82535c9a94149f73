/*
 * Callbacks for app update checks: the result object, a bare status code, version parts and a
 * forced flag, plus LoadingView's inherited callbacks.
 */
package com.braravan.clinic.app.view2;

import com.braravan.clinic.app.model.response.AppCheckUpdateResponse;

/** 升级状态视图。 */
public interface AppUpdateStatusView extends LoadingView {

    void onUpdateToggle(boolean isRefresh);

    void showUpdateToggleError(boolean isRefresh, String error);

    /** 显示升级检查结果 */
    void showUpdateStatus(AppCheckUpdateResponse.AppCheckUpdateResult result);

    /**
     * Receives only an integer code, apart from the full result given to showUpdateStatus.
     */
    void showUpdateCode(int code);

    /** 显示进度数值 */
    void showUpdateVersion(int major, int minor, int build);

    void onUpdateForced(boolean forced);
}
