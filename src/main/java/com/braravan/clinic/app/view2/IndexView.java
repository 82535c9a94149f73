package com.braravan.clinic.app.view2;

/** 通用索引视图。 */
public interface IndexView extends LoadingView {
    /** 显示当前选中的索引。
     *
     * @param index 当前选中索引
     */
    void showIndex(int index);
}
