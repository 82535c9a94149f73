/*
 * Wraps three schedule queries used when picking an appointment time. Each method forwards its
 * arguments with a fixed code through the inherited api client and enqueues the call, so results
 * arrive asynchronously on the given callback and nothing is cached here.
 */
package com.braravan.clinic.app.model;

import com.braravan.clinic.app.bean.DoctorAppointmentStatusByPeriodBean;
import com.braravan.clinic.app.bean.DoctorScheduleWithTimeSpanBean;
import com.braravan.clinic.app.bean.HealthProductAppointDateRangeBean;
import com.braravan.clinic.app.model.response.BaseResponse;

import java.util.List;

import retrofit2.Callback;

public class SelectAppointTimeM extends BaseM {


    /**
     * 获取指定时间段内排班状态信息列表
     * @param clinicId
     * @param doctorId
     * @param startDate
     * @param endDate
     * @param retrieveAppointmentStatusByPeriodCallback
     */
    public void retrieveClinicAppointmentStatusByPeriod(String clinicId,
                                                        String doctorId,
                                                        String startDate,
                                                        String endDate,
                                                        Callback<BaseResponse<List<DoctorAppointmentStatusByPeriodBean>>> retrieveAppointmentStatusByPeriodCallback) {

        // Argument order is clinicId then doctorId, matching this method's own parameters; the
        // dates are forwarded as strings untouched, so their format is whatever the caller
        // supplies.
        api.retrieveDoctorAppointmentStatusByPeriod("17121", clinicId, doctorId, startDate, endDate)
                .enqueue(retrieveAppointmentStatusByPeriodCallback);

    }

    /**
     * 获取指定日期的排班详情（含具体时间段）
     * @param doctorId
     * @param clinicId
     * @param date
     * @param retrieveDoctorScheduleDetailByDateCallback
     */
    public void retrieveDoctorScheduleDetailByDate(String doctorId,
                                                   String clinicId,
                                                   String date,
                                                   Callback<BaseResponse<List<DoctorScheduleWithTimeSpanBean>>> retrieveDoctorScheduleDetailByDateCallback) {

        // Here doctorId comes before clinicId, the reverse of the period query, so swapping the
        // two at a call site changes which ids the server receives.
        api.retrieveDoctorScheduleDetailByDate("17123", doctorId, clinicId, date)
                .enqueue(retrieveDoctorScheduleDetailByDateCallback);

    }

    /**
     * 获取健康产品可预约日期范围
     * @param productId
     * @param retrieveHealthProductAppointDateRangeCallback
     */
    public void retrieveHealthProductAppointDateRange(String productId,
                                                      Callback<BaseResponse<HealthProductAppointDateRangeBean>> retrieveHealthProductAppointDateRangeCallback) {

        // Needs only the product id, and the reply is a single range bean rather than a list.
        api.retrieveHealthProductAppointDateRange("17125", productId)
                .enqueue(retrieveHealthProductAppointDateRangeCallback);

    }
}
