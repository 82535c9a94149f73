/*
 * Queues appointment-by-time lookups on the api client: the schedule and booking status for a
 * period, the doctors scheduled on a date, and one doctor's detailed schedule for a date. Each
 * sends its fixed code and casUuid first and returns a BaseResponse holding a list of beans.
 */
package com.braravan.clinic.app.model;

import com.braravan.clinic.app.bean.DoctorAppointmentStatusByPeriodBean;
import com.braravan.clinic.app.bean.DoctorCanBeAppointedBean;
import com.braravan.clinic.app.bean.DoctorScheduleWithTimeSpanBean;
import com.braravan.clinic.app.model.response.BaseResponse;

import java.util.List;

import retrofit2.Callback;

/**
 * 按时间预约model
 */

public class NewAppointByTimeM extends BaseM {

    /**
     * 说明:查询诊所多个医生排班和预约情况
     * 协议号:17121
     */
    public void retrieveClinicAppointmentStatusByPeriod(String casUuid, String startDate, String endDate, Callback<BaseResponse<List<DoctorAppointmentStatusByPeriodBean>>> callback) {
        // A trailing empty string is passed after the date range.
        api.retrieveDoctorAppointmentStatusByPeriod("17121", casUuid, startDate, endDate, "").enqueue(callback);
    }

    /**
     * 说明:查询某天在该诊所有排班的医生
     * 协议号:17122
     */
    public void retrieveClinicAvailableDoctorsByDate(String casUuid, String appointDate, Callback<BaseResponse<List<DoctorCanBeAppointedBean>>> callback) {
        // Only the appointment date narrows this lookup.
        api.retrieveDoctorCanBeAppointedListByDate("17122", casUuid, appointDate).enqueue(callback);
    }

    /**
     * 说明:查询某个医生在某一天内的详细排班
     * 协议号:17123
     */
    public void retrieveDoctorScheduleDetailByDate(String casUuid, String doctorId, String appointDate, Callback<BaseResponse<List<DoctorScheduleWithTimeSpanBean>>> callback) {
        // The request takes the date before the doctor, the reverse of this method's parameters.
        api.retrieveDoctorScheduleDetailByDate("17123", casUuid, appointDate, doctorId).enqueue(callback);
    }
}
