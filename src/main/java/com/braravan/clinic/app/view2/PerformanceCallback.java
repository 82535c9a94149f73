/*
 * Shows performance figures: today and month counts, an hourly result, and day and month series,
 * each with a success flag.
 */
package com.braravan.clinic.app.view2;

import com.braravan.clinic.app.model.response.MyPerformanceDayResponse;
import com.braravan.clinic.app.model.response.MyPerformanceHourResponse;

import java.util.List;

public interface PerformanceCallback extends LoadingView {
    void showPerformanceSummary(boolean success, int todayCount, int monthCount);

    void showHourPerformance(boolean success, MyPerformanceHourResponse.MyPerformanceHourResult hourResult);

    /**
     * Day and month series share the MyPerformanceDay element type, so one item type serves both.
     */
    void showDayPerformance(boolean success, List<MyPerformanceDayResponse.MyPerformanceDay> days);

    void showMonthPerformance(boolean success, List<MyPerformanceDayResponse.MyPerformanceDay> months);
}
