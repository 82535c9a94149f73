/*
 * View contract for business data screens: a count, daily data, hourly data and a daily summary.
 */
package com.braravan.clinic.app.view2;

import com.braravan.clinic.app.model.response.BusinessDataDaysResponse;
import com.braravan.clinic.app.model.response.BusinessDataHoursResponse;

public interface BusinessDataView2 extends LoadingView {
    /**
     * Each method takes a success flag first; implementers should check it before using the data
     * that follows.
     */
    void showCounts(boolean isSuccessful, int currentCount, int pageSize);

    void showDaysData(boolean isSuccessful, BusinessDataDaysResponse.BusinessDataDaysResult businessDataDays);

    void showHoursData(boolean isSuccessful, BusinessDataHoursResponse.BusinessDataHoursResult businessDataHoursResult);

    void showDaysSummary(boolean isSuccessful, BusinessDataDaysResponse.BusinessDataDaysResult businessDataDays);
}
