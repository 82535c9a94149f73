/*
 * Loads attendance data for one screen through DailyAttendanceM and forwards each result to
 * AttendanceView. The two attendance loads show progress first, while the calendar status load
 * does not. Every error is shown as a toast with the server message, and results are passed on
 * without null checks.
 */
package com.braravan.clinic.app.presenter;

import com.braravan.clinic.app.model.DailyAttendanceM;
import com.braravan.clinic.app.model.response.AbnormalDateResponse;
import com.braravan.clinic.app.model.response.DailyAttendanceResponse;
import com.braravan.clinic.app.model.response.ManagerSignInResponse;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.view2.AttendanceView;

public class DailyAttendancePresenter extends BasePresenter {
    private AttendanceView view;
    private DailyAttendanceM attendanceModel;

    public DailyAttendancePresenter(AttendanceView view) {
        this.view = view;
        attendanceModel = new DailyAttendanceM();
        bindModel(attendanceModel);
    }


    /**
     * The date is passed back to showSignInList with the result; doctorId and format go only to
     * the model.
     */
    public void loadManagerAttendance(final String doctorId, final String date, String format) {
        view.showProgress();
        ResponseCallback<ManagerSignInResponse> callback = new ResponseCallback<ManagerSignInResponse>() {
            @Override
            protected void onSuccess(ManagerSignInResponse response) {
                view.showSignInList(date, response.getResult());
            }

            @Override
            protected void onError(String s, String s1, boolean b) {
                view.showToast(s1);
            }
        };
        attendanceModel.getManagerAttendanceData(doctorId, date, format, callback);
    }


    /**
     * Fetches status for a range from startDate to endDate without a progress indicator; all four
     * values go to the model unchanged.
     */
    public void loadCalendarStatus(final String doctorId, final String clinicId, String startDate, String endDate) {
        ResponseCallback<AbnormalDateResponse> callback = new ResponseCallback<AbnormalDateResponse>() {
            @Override
            protected void onSuccess(AbnormalDateResponse response) {
                view.showAbnormalDate(response.getResult());
            }

            @Override
            protected void onError(String s, String s1, boolean b) {
                view.showToast(s1);
            }
        };
        attendanceModel.getCalendarStatus(doctorId, clinicId, startDate, endDate, callback);
    }


    /**
     * The format string goes both to the model and back to showDailyAttendance alongside the
     * result.
     */
    public void loadDoctorAttendance(final String doctorId, final String clinicId, final String format) {
        view.showProgress();
        ResponseCallback<DailyAttendanceResponse> callback = new ResponseCallback<DailyAttendanceResponse>() {
            @Override
            protected void onSuccess(DailyAttendanceResponse response) {
                view.showDailyAttendance(format, response.getResult());
            }

            @Override
            protected void onError(String s, String s1, boolean b) {
                view.showToast(s1);
            }
        };
        attendanceModel.getDoctorAttendanceData(doctorId, clinicId, format, callback);
    }

}
