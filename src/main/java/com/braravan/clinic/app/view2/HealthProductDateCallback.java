/*
 * Feeds a health-product booking date picker: the allowed date range, doctors' timed schedules for
 * a given date, and per-period booking status.
 */
package com.braravan.clinic.app.view2;

import com.braravan.clinic.app.bean.DoctorAppointmentStatusByPeriodBean;
import com.braravan.clinic.app.bean.DoctorScheduleWithTimeSpanBean;
import com.braravan.clinic.app.bean.HealthProductAppointDateRangeBean;

import java.util.List;

public interface HealthProductDateCallback extends LoadingView {
    void showDateRangeInfo(HealthProductAppointDateRangeBean dateRangeInfo);

    void showDoctorSchedule(List<DoctorScheduleWithTimeSpanBean> schedules, String date);

    /**
     * Status is paired with two int positions, daysFromStart and totalDays, rather than a date
     * string.
     */
    void showDoctorStatus(List<DoctorAppointmentStatusByPeriodBean> statuses, int daysFromStart, int totalDays);
}
