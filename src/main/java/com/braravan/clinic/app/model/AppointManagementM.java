/*
 * Appointment queries: the appointment types for a roaming uid, a clinic's records over a date
 * range, and its records for one day. Each call passes its dates as given and delivers the result
 * asynchronously to the supplied callback.
 */
package com.braravan.clinic.app.model;

import com.braravan.clinic.app.bean.AppointPatientInfoOuterBean;
import com.braravan.clinic.app.bean.AppointRecordByPeriodBean;
import com.braravan.clinic.app.model.response.AppointmentTypeResponse;
import com.braravan.clinic.app.model.response.BaseResponse;

import java.util.List;

import retrofit2.Callback;

public class AppointManagementM extends BaseM {

    /**
     * 获取预约类型
     */
    public void retrieveNewAppointmentType(String roaminguid, Callback<AppointmentTypeResponse> mCallback) {
        api.getAppointmentType("11007", roaminguid).enqueue(mCallback);
    }

    /**
     * 获取诊所某阶段的预约数据
     */
    public void retrieveAppointmentRecordByPeriod(String clinicRoamingUuid, String startDate, String endDate, Callback<BaseResponse<List<AppointRecordByPeriodBean>>> mCallback) {
        // The start and end dates go out as strings without parsing, in whatever format the caller
        // supplies.
        api.retrieveAppointmentRecordByPeriod("17119", clinicRoamingUuid, startDate, endDate).enqueue(mCallback);
    }

    /**
     * 获取诊所某天的预约数据
     */
    public void retrieveAppointmentRecordByDate(String clinicRoamingUuid, String date, Callback<BaseResponse<AppointPatientInfoOuterBean>> mCallback) {
        api.retrieveAppointmentRecordByDate("17120", clinicRoamingUuid, date).enqueue(mCallback);
    }

}
