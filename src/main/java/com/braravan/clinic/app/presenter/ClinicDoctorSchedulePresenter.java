/*
 * Fetches a doctor's schedule at three levels (a month of time slots, one day, and the
 * appointments of one schedule slot) and passes each outcome to ClinicScheduleView. Each callback
 * captures the request inputs the view needs as final locals and echoes them back with the result
 * so the view can place it. Success and failure call the same view method with a true or false
 * flag, and failure passes a null result.
 */
package com.braravan.clinic.app.presenter;

import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.model.ClinicDoctorScheduleM;
import com.braravan.clinic.app.model.response.ClinicDoctorScheduleByDayResponse;
import com.braravan.clinic.app.model.response.ClinicDoctorScheduleInfoResponse;
import com.braravan.clinic.app.model.response.DoctorScheduleByMonthResponse;
import com.braravan.clinic.app.view2.ClinicScheduleView;

import java.util.List;

/**
 * 内容摘要：诊所医生坐诊表控制器
 */
public class ClinicDoctorSchedulePresenter extends BasePresenter {
    private ClinicScheduleView view;
    private ClinicDoctorScheduleM scheduleModel;

    public ClinicDoctorSchedulePresenter(ClinicScheduleView view) {
        this.view = view;
        scheduleModel = new ClinicDoctorScheduleM();
        bindModel(scheduleModel);
    }

    /**
     * 加载月份排班(加载某一医生的某一月份排班)
     * @param doctorId 医生ID
     * @param month 年-月
     */
    public void loadMonthSchedule(String doctorId, final String month)
    {
        ResponseCallback<DoctorScheduleByMonthResponse> callback = new ResponseCallback<DoctorScheduleByMonthResponse>() {
            @Override
            protected void onSuccess(DoctorScheduleByMonthResponse res) {
                List<String> timeSlots = res.getResult();
                // The month must split on "-" into exactly two decimal parts; "Y-M" with Y and M
                // digits yields showTimeSlots(true, slots, Y, M). Any other number of parts makes
                // no view call, and a non-numeric part throws from Integer.valueOf.
                String[] dates = month.split("-");
                if (dates.length == 2) {
                    view.showTimeSlots(true, timeSlots, Integer.valueOf(dates[0]), Integer.valueOf(dates[1]));
                }
            }

            @Override
            protected void onError(String errorCode, String errorMessage, boolean reLogin) {
                // Failure reports year and month as 0, since the month string is not parsed on
                // this path.
                view.showTimeSlots(false,null, 0, 0);
            }
        };
        ClinicApiRequests.queryAppointInfoByMonth(doctorId, month).enqueue(callback);
    }

    /**
     * 加载某一时段排班（加载某一医生某一时间段排班）
     * @param doctorId 医生ID
     * @param scheduleId 排班
     * @param date 日期
     * @param period 时段，随结果一并回传
     */
    public void loadDoctorScheduleInfo(String doctorId, String scheduleId, final String date, final int period)
    {
        ResponseCallback<ClinicDoctorScheduleInfoResponse> callback = new ResponseCallback<ClinicDoctorScheduleInfoResponse>() {
            @Override
            protected void onSuccess(ClinicDoctorScheduleInfoResponse res) {
                // period is not part of the request; it is only carried through to the view with
                // the date.
                view.showAppointments(true, res.getResult(), date, period);
            }

            @Override
            protected void onError(String errorCode, String errorMessage, boolean reLogin) {
                view.showAppointments(false, null, date, period);
            }
        };
        ClinicApiRequests.queryAppointInfoBySchedule(doctorId, scheduleId, date).enqueue(callback);
    }

    /**
     * 加载某一天排班（加载某医生某一天的排班）
     * @param doctorId 医生ID
     * @param date 日期
     */
    public void loadDaySchedule(String doctorId, final String date)
    {
        ResponseCallback<ClinicDoctorScheduleByDayResponse> callback = new ResponseCallback<ClinicDoctorScheduleByDayResponse>() {
            @Override
            protected void onSuccess(ClinicDoctorScheduleByDayResponse res) {
                // The requested date string is echoed unchanged with the day's result.
                view.showDaySchedule(true, res.getResult(), date);
            }

            @Override
            protected void onError(String errorCode, String errorMessage, boolean reLogin) {
                view.showDaySchedule(false, null, date);
            }
        };
        ClinicApiRequests.queryAppointInfoByDay(doctorId, date).enqueue(callback);
    }
}
