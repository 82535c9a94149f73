/*
 * Queues doctor-schedule requests on the inherited api client: by day, by month, detail over a
 * date range, and by shift. Each call sends its own fixed code first and hands the response to the
 * caller's callback.
 */
package com.braravan.clinic.app.model;

import com.braravan.clinic.app.model.response.DoctorScheduleByDayResponse;
import com.braravan.clinic.app.model.response.DoctorScheduleByMonthResponse;
import com.braravan.clinic.app.model.response.DoctorScheduleByShiftResponse;
import com.braravan.clinic.app.model.response.DoctorScheduleDetailResponse;

import retrofit2.Callback;

/**
 * 获取医生日程安排相关
 */
public class DoctorScheduleM extends BaseM {
    public void retrieveDoctorScheduleByDay(String casUuid, String startDate, String endDate,
                                            Callback<DoctorScheduleByDayResponse> callback, String doctorId) {
        // doctorId sits after the callback here and in the by-month method, yet it is sent last,
        // after the date range.
        api.postRetrieveDoctorScheduleByDay("17015", casUuid, startDate, endDate, doctorId).enqueue(callback);
    }

    public void retrieveDoctorScheduleByMonth(String casUuid, String startDate, String endDate,
                                              Callback<DoctorScheduleByMonthResponse> callback, String doctorId) {
        api.postRetrieveDoctorScheduleByMonth("17014", casUuid, startDate, endDate, doctorId).enqueue(callback);
    }

    public void retrieveDoctorScheduleDetail(String casUuid, String startDate, String endDate,
                                             String doctorId, Callback<DoctorScheduleDetailResponse> callback) {
        // Here doctorId comes before the callback, unlike the by-day and by-month methods, but it
        // is still sent last.
        api.getDoctorScheduleDetail("10101", casUuid, startDate, endDate, doctorId).enqueue(callback);
    }

    public void retrieveDoctorScheduleByShift(String casUuid, Callback<DoctorScheduleByShiftResponse> callback) {
        // Only casUuid goes with the code; there is no date range or doctor filter.
        api.postRetrieveDoctorScheduleByShift("17016", casUuid).enqueue(callback);
    }
}
