package com.braravan.clinic.app.view2;

/** 通用结果提示视图。 */
public interface ResultMessageView extends LoadingView {

    /** 显示提交动作结果 */
    void showResultMessage(boolean result, String message);
}
