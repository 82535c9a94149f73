/*
 * Per-day treatment and appointment counts, plus a per-department list of unspecified element
 * type, carried as the typed result of BaseResponse. ResultBean and its nested day bean are plain
 * getter/setter beans.
 */
package com.braravan.clinic.app.model.response;

import java.util.List;

public class BusinessDetailResponse extends BaseResponse<BusinessDetailResponse.ResultBean> {

    public static class ResultBean {

        private List<TreatmentCountByDayBean> treatmentCountByDay;
        /**
         * List<?> hands out elements only as Object and accepts no additions except null, so
         * callers must cast each element.
         */
        private List<?> treatmentCountByDept;

        public List<TreatmentCountByDayBean> getTreatmentCountByDay() {
            return treatmentCountByDay;
        }

        public List<?> getTreatmentCountByDept() {
            return treatmentCountByDept;
        }

        public void setTreatmentCountByDay(List<TreatmentCountByDayBean> treatmentCountByDay) {
            this.treatmentCountByDay = treatmentCountByDay;
        }

        public void setTreatmentCountByDept(List<?> treatmentCountByDept) {
            this.treatmentCountByDept = treatmentCountByDept;
        }

        /**
         * Static nested class of ResultBean, so it can be created without a ResultBean instance.
         */
        public static class TreatmentCountByDayBean {

            private int appointmentCount;
            /**
             * The date is a String with no parsing here; its format is whatever was stored.
             */
            private String date;
            private int treatmentCount;

            public int getAppointmentCount() {
                return appointmentCount;
            }

            public String getDate() {
                return date;
            }

            public int getTreatmentCount() {
                return treatmentCount;
            }

            public void setAppointmentCount(int appointmentCount) {
                this.appointmentCount = appointmentCount;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public void setTreatmentCount(int treatmentCount) {
                this.treatmentCount = treatmentCount;
            }
        }
    }
}
