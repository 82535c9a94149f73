package com.braravan.clinic.app.view2;

/** 统计数量视图。 */
public interface StatisticsView extends LoadingView {

    /** 显示统计数量 */
    void showStatisticsCount(boolean isRefresh, int total, int missed);

    /** 统计数量加载失败 */
    void showStatisticsError(boolean isRefresh, String errorCode, String message);
}
