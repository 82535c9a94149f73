package com.braravan.clinic.app.view2;

/** 通用保存结果视图。 */
public interface SaveStatusView extends LoadingView {
    /** 返回成功或者失败 */
    void onSaveResult(boolean success);

    /** 可以重试 */
    void onSaveRetry();

    /** 完成相应的操作 */
    void onSaveDone();
}
