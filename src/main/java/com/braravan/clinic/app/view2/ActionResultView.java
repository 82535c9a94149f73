package com.braravan.clinic.app.view2;

/** 动作结果视图。 */
public interface ActionResultView extends LoadingView {
    /** 返回成功或者失败 */
    void onActionResult(boolean success);

    /** 返回状态码和消息 */
    void showActionMessage(int code, String message);

    /** 业务操作完毕 */
    void onActionConfirmed(boolean success);
}
