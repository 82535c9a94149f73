package com.braravan.clinic.app.view2;

/** 刷新视图。 */
public interface RefreshView extends LoadingView {
    /** 完成相应的操作 */
    void onRefreshDone();
}
