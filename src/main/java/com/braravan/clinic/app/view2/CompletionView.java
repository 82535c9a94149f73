package com.braravan.clinic.app.view2;

/** 操作完成回调视图。 */
public interface CompletionView extends LoadingView {
    /** 完成相应的操作 */
    void onCompleted();
}
