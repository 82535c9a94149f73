/*
 * Holds the list of sign-in records together with the work time as text in workTimeStr, both
 * public and null until set.
 */
package com.braravan.clinic.app.model.response;

import com.braravan.clinic.app.bean.DoctorSignInBean;

import java.util.List;

/**
 * 日常考勤
 */
public class DailyAttendanceResponse extends BaseResponse<DailyAttendanceResponse.DailyAttendanceResult> {

    public static class DailyAttendanceResult {
        public List<DoctorSignInBean> records;
        public String workTimeStr;
    }

}
