/*
 * Loads doctor schedules by shift, day, month and detail through DoctorScheduleM. Each result goes
 * to DoctorScheduleView along with date values taken from the request itself. Every error callback
 * here is empty, so on a failed load this class calls nothing on the view.
 */
package com.braravan.clinic.app.presenter;

import com.braravan.clinic.app.model.DoctorScheduleM;
import com.braravan.clinic.app.model.response.DoctorScheduleByDayResponse;
import com.braravan.clinic.app.model.response.DoctorScheduleByMonthResponse;
import com.braravan.clinic.app.model.response.DoctorScheduleByShiftResponse;
import com.braravan.clinic.app.model.response.DoctorScheduleDetailResponse;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.view2.DoctorScheduleView;

public class DoctorSchedulePresenter extends BasePresenter {
    /**
     * Initialized with the field so that bindModel in the constructor already has an instance to
     * bind.
     */
    private DoctorScheduleM scheduleModel = new DoctorScheduleM();
    private DoctorScheduleView view;

    public DoctorSchedulePresenter(DoctorScheduleView listView) {
        bindModel(scheduleModel);
        view = listView;
    }

    /**
     * Only the date goes to the model; shiftTime is just passed back to the view with the result.
     */
    public void loadScheduleByShift(final String date, final int shiftTime) {
        ResponseCallback<DoctorScheduleByShiftResponse> callback = new ResponseCallback<DoctorScheduleByShiftResponse>() {
            @Override
            protected void onSuccess(DoctorScheduleByShiftResponse response) {
                view.showScheduleByShift(response.getResult(), date, shiftTime);
            }

            @Override
            protected void onError(String errorCode, String message, boolean showTips) {
            }
        };
        scheduleModel.retrieveDoctorScheduleByShift(date, callback);
    }

    /**
     * yearMonth is split by position. Characters 0 to 3 become the year and everything from index
     * 5 on becomes the month, skipping the single character at index 4. A month part of "07" gives
     * 7, since Integer.valueOf drops the leading zero. A string shorter than five characters, or
     * with non-digits in either part, throws inside onSuccess. registType goes after the callback
     * in the model call.
     */
    public void loadScheduleByMonth(String clinicId, String doctorId, final String yearMonth, String registType) {
        ResponseCallback<DoctorScheduleByMonthResponse> callback = new ResponseCallback<DoctorScheduleByMonthResponse>() {
            @Override
            protected void onSuccess(DoctorScheduleByMonthResponse response) {
                view.showScheduleSlots(response.getResult(), Integer.valueOf(yearMonth.substring(0, 4)), Integer.valueOf(yearMonth.substring(5, yearMonth.length())));
            }

            @Override
            protected void onError(String errorCode, String message, boolean showTips) {
            }
        };
        scheduleModel.retrieveDoctorScheduleByMonth(clinicId, doctorId, yearMonth, callback, registType);
    }

    /**
     * The date is passed back to showScheduleByDay with the result; registType goes after the
     * callback in the model call.
     */
    public void loadScheduleByDay(String clinicId, String doctorId, final String date, String registType) {
        ResponseCallback<DoctorScheduleByDayResponse> callback = new ResponseCallback<DoctorScheduleByDayResponse>() {
            @Override
            protected void onSuccess(DoctorScheduleByDayResponse response) {
                view.showScheduleByDay(response.getResult(), date);
            }

            @Override
            protected void onError(String errorCode, String message, boolean showTips) {
            }
        };
        scheduleModel.retrieveDoctorScheduleByDay(clinicId, doctorId, date, callback, registType);
    }

    /**
     * The date is used both in the request and as the first argument of showScheduleDetail.
     */
    public void loadScheduleDetail(String clinicId, String registType, String busiType, String date) {
        ResponseCallback<DoctorScheduleDetailResponse> callbackDetail = new ResponseCallback<DoctorScheduleDetailResponse>() {
            @Override
            protected void onSuccess(DoctorScheduleDetailResponse response) {
                view.showScheduleDetail(date, response.getResult());
            }

            @Override
            protected void onError(String errorCode, String message, boolean showTips) {
            }
        };
        scheduleModel.retrieveDoctorScheduleDetail(clinicId, registType, busiType, date, callbackDetail);
    }
}
