/*
 * Wraps one attendance group id string as the typed result of BaseResponse, read and written
 * through a getter and setter pair.
 */
package com.braravan.clinic.app.model.response;

public class AddAttendGroupResponse extends BaseResponse<AddAttendGroupResponse.AttendGroupId> {

    public static class AttendGroupId {

        /**
         * Stays null until setAttendanceGroupId is called or the field is filled in.
         */
        private String attendanceGroupId;

        public String getAttendanceGroupId() {
            return attendanceGroupId;
        }

        public void setAttendanceGroupId(String attendanceGroupId) {
            this.attendanceGroupId = attendanceGroupId;
        }
    }

}
