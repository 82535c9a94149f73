package com.braravan.clinic.app.view2;

/** 统计数量视图。 */
public interface StatisticsView extends LoadingView {

    /** 显示统计数量 */
    void showStatisticsCount(boolean isRefresh, int total, int missed);

    /** 显示今日收益与本月收益 */
    void showTodayIncome(boolean success, String todayIncome, String monthIncome);
}
