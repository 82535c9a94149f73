/*
 * Receives slot-picking data for a date: doctors who can be booked, their timed schedules for the
 * half day chosen by the morning flag, and per-period booking status keyed by day of month and
 * month.
 */
package com.braravan.clinic.app.view2;

import com.braravan.clinic.app.bean.DoctorAppointmentStatusByPeriodBean;
import com.braravan.clinic.app.bean.DoctorCanBeAppointedBean;
import com.braravan.clinic.app.bean.DoctorScheduleWithTimeSpanBean;

import java.util.List;

public interface AppointmentSlotCallback extends LoadingView {
    void showAvailableDoctors(List<DoctorCanBeAppointedBean> doctors, String date);

    void showSchedule(List<DoctorScheduleWithTimeSpanBean> schedules, String date, boolean morning);

    void showAppointmentStatus(List<DoctorAppointmentStatusByPeriodBean> statuses, int dayOfMonth, int month);

    void onFailure(boolean refreshed, String data);
}
