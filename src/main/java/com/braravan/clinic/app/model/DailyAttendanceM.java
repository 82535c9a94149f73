/*
 * Queues three attendance lookups through ClinicApiRequests, each keyed by casUuid, clinic id and
 * date, and relays the result unchanged to the caller's callback.
 */
package com.braravan.clinic.app.model;

import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.model.response.AbnormalDateResponse;
import com.braravan.clinic.app.model.response.DailyAttendanceResponse;
import com.braravan.clinic.app.model.response.ManagerSignInResponse;

import retrofit2.Callback;

public class DailyAttendanceM extends BaseM {
    /**
     * 查询异常请假数据
     */
    public void getCalendarStatus(String casUuid, String type, String clinicId, final String date, Callback<AbnormalDateResponse> callback) {
        // The type value is passed between casUuid and clinicId; no argument is checked here.
        ClinicApiRequests.queryCalendarStatus(casUuid, type, clinicId, date).enqueue(callback);
    }

    /**
     * 查询前端出勤数据
     */
    public void getDoctorAttendanceData(String casUuid, String clinicId, String date, Callback<DailyAttendanceResponse> callback) {
        ClinicApiRequests.queryDoctorSignInDetail(casUuid, clinicId, date).enqueue(callback);
    }

    /**
     * 查询后端出勤数据
     */
    public void getManagerAttendanceData(String casUuid, String clinicId, String date, Callback<ManagerSignInResponse> callback) {
        // Doctor and manager attendance take the same three arguments but go to different requests
        // and return different response types.
        ClinicApiRequests.queryManagerAttendance(casUuid, clinicId, date).enqueue(callback);
    }


}
