package com.braravan.clinic.app.view2;

/** 计数器视图。 */
public interface CounterActionView extends LoadingView {
    /** 增加并显示计数 */
    void onCounterIncrease(int size);

    /** 减少并显示计数 */
    void onCounterDecrease(int size);

    /** 清零并显示计数 */
    void onCounterReset(int size);
}
