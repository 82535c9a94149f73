/*
 * View contract for clinic schedules: time slots, one day's schedule and appointments. Unlike most
 * views here, it does not extend LoadingView.
 */
package com.braravan.clinic.app.view2;

import com.braravan.clinic.app.bean.ClinicDoctorScheduleByDayBean;
import com.braravan.clinic.app.model.response.ClinicDoctorScheduleInfoResponse;

import java.util.List;

public interface ClinicScheduleView {
    void showTimeSlots(boolean isSuccessful, List<String> timeSlots, int currentCount, int pageSize);

    void showDaySchedule(boolean isSuccessful, List<ClinicDoctorScheduleByDayBean> scheduleBeanList, String msg);

    void showAppointments(boolean isSuccessful, List<ClinicDoctorScheduleInfoResponse.AppointInfo> appointInfoList, String msg, int total);
}
