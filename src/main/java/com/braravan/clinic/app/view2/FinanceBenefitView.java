package com.braravan.clinic.app.view2;

import com.braravan.clinic.app.model.response.FinanceBenefitDaysResponse;
import com.braravan.clinic.app.model.response.FinanceBenefitHoursResponse;

/** 财务收益按日/按时段统计视图。 */
public interface FinanceBenefitView extends LoadingView {

    /** 按日统计数据 */
    void showBenefitDays(boolean isLoadMore, FinanceBenefitDaysResponse.FinanceBenefitDaysResult data);

    /** 按时段统计数据 */
    void showBenefitHours(boolean isLoadMore, FinanceBenefitHoursResponse.FinanceBenefitHoursResult data);

    /** 今日收益与本月收益 */
    void showTodayIncome(boolean success, String todayIncome, String monthIncome);

    /** 按日明细数据 */
    void showBenefitDaysDetail(boolean isLoadMore, FinanceBenefitDaysResponse.FinanceBenefitDaysResult data);
}
