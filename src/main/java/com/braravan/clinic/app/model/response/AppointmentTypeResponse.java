/*
 * Result of an appointment-type query: a mode code plus earliest and latest appointment date
 * strings.
 */
package com.braravan.clinic.app.model.response;

public class AppointmentTypeResponse extends BaseResponse<AppointmentTypeResponse.AppointmentTypeResult> {

    /**
     * The two mode codes as ints; apptModel is a boxed Integer that can be null, and unboxing a
     * null one to compare with these throws NullPointerException.
     */
    public static final int NEW_APPOINTMENT_BY_DOCTOR = 2;
    public static final int NEW_APPOINTMENT_BY_DEPARTMENT = 1;

    public static class AppointmentTypeResult {
        public Integer apptModel;
        public String maxApptDate;

        public Integer getApptModel() {
            return apptModel;
        }

        public void setApptModel(Integer apptModel) {
            this.apptModel = apptModel;
        }

        public String minApptDate;
    }

}
