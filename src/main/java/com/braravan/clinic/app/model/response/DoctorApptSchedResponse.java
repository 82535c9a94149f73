/*
 * Models a reply whose result is a list of rows, each naming a department or doctor together with
 * its departments, gender, icon, status and remaining quantity. The class only holds and returns
 * the values.
 */
package com.braravan.clinic.app.model.response;

import java.util.List;

public class DoctorApptSchedResponse extends BaseResponse<List<DoctorApptSchedResponse.ApptSchedResult>> {

    /**
     * Static nested class, so it can be created without an enclosing response instance.
     */
    public static class ApptSchedResult {

        /**
         * A row can carry several department names. The list may be null when none are present.
         */
        private List<String> DEPARTMENTS;
        /**
         * One id and name pair serves both departments and doctors, so the row alone does not say
         * which kind it is.
         */
        private String DEPTORDOC_ID;
        private String DEPTORDOC_NAME;
        private String GENDER;
        private String HEAD_ICON;
        private String STATUS;
        /**
         * The remaining quantity arrives as text, so any arithmetic or comparison needs a parse
         * first.
         */
        private String SURPLUS_QTY;

        public List<String> getDEPARTMENTS() {
            return DEPARTMENTS;
        }

        public String getDEPTORDOC_ID() {
            return DEPTORDOC_ID;
        }

        public String getDEPTORDOC_NAME() {
            return DEPTORDOC_NAME;
        }

        public String getGENDER() {
            return GENDER;
        }

        public String getHEAD_ICON() {
            return HEAD_ICON;
        }

        public String getSTATUS() {
            return STATUS;
        }

        public String getSURPLUS_QTY() {
            return SURPLUS_QTY;
        }

        public void setDEPARTMENTS(List<String> DEPARTMENTS) {
            this.DEPARTMENTS = DEPARTMENTS;
        }

        public void setDEPTORDOC_ID(String DEPTORDOC_ID) {
            this.DEPTORDOC_ID = DEPTORDOC_ID;
        }

        public void setDEPTORDOC_NAME(String DEPTORDOC_NAME) {
            this.DEPTORDOC_NAME = DEPTORDOC_NAME;
        }

        public void setGENDER(String GENDER) {
            this.GENDER = GENDER;
        }

        public void setHEAD_ICON(String HEAD_ICON) {
            this.HEAD_ICON = HEAD_ICON;
        }

        public void setSTATUS(String STATUS) {
            this.STATUS = STATUS;
        }

        public void setSURPLUS_QTY(String SURPLUS_QTY) {
            this.SURPLUS_QTY = SURPLUS_QTY;
        }

    }
}
