/*
 * Queues a doctor's work statistics on the api client: by hour, seven days, thirty days and by
 * month. Every request carries the clinic id stored in mClinicId and a fixed code.
 */
package com.braravan.clinic.app.model;

import com.braravan.clinic.app.model.response.MyPerformanceDayResponse;
import com.braravan.clinic.app.model.response.MyPerformanceHourResponse;
import com.braravan.clinic.app.model.response.MyPerformanceResponse;
import com.braravan.clinic.app.session.UserSession;

import retrofit2.Callback;

public class MyPerformanceM extends BaseM {
    /**
     * Read once when the object is created, so a later clinic change in the session does not reach
     * this instance.
     */
    private String mClinicId = UserSession.getInstance().getClinicId();

    //小时
    public void getDoctorWorksHour(String doctorId, String date, Callback<MyPerformanceHourResponse> callback) {
        // The clinic id goes before the code here, the opposite of the other models in this
        // package.
        api.getDoctorWorksHour(mClinicId, "17044", doctorId, date).enqueue(callback);
    }

    //七天
    public void getDoctorWorksSevenDays(String doctorId, String date, Callback<MyPerformanceDayResponse> callback) {
        api.getDoctorWorksSevenDays(mClinicId, "17045", doctorId, date).enqueue(callback);
    }

    //三十天
    public void getDoctorWorksThirtyDays(String doctorId, String date, Callback<MyPerformanceDayResponse> callback) {
        api.getDoctorWorksThirtyDays(mClinicId, "17046", doctorId, date).enqueue(callback);
    }

    public void getDoctorWorks(String year, String month, Callback<MyPerformanceResponse> callback) {
        // This one takes year and month but no doctor id.
        api.getDoctorWorks(mClinicId, "17047", year, month).enqueue(callback);
    }
}
