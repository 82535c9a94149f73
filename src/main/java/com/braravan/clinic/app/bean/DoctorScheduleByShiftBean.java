/*
 * Describes one time span of a shift, with its appointment fields and a patient record held in the
 * inner PatientVisit class. The outer bean stores the span's times and appointment text as
 * Strings, and PatientVisit holds the patient's identity and contact fields. Both are plain
 * holders with no validation.
 */
package com.braravan.clinic.app.bean;

import java.io.Serializable;

public class DoctorScheduleByShiftBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String apptItem;
    private String apptOrderCode;
    private String apptRemark;
    private String apptType;

    /**
     * Null until setPatientVisit runs. getPatientVisit hands back the same object, so edits to it
     * change this bean's patient.
     */
    private PatientVisit patientVisit;

    /**
     * Span times are kept as text with no parsing or ordering check.
     */
    private String timeSpanEndTime;
    private String timeSpanStartTime;

    public String getApptItem() {
        return apptItem;
    }

    public String getApptOrderCode() {
        return apptOrderCode;
    }

    public String getApptRemark() {
        return apptRemark;
    }

    public String getApptType() {
        return apptType;
    }

    public PatientVisit getPatientVisit() {
        return patientVisit;
    }

    public String getTimeSpanEndTime() {
        return timeSpanEndTime;
    }

    public String getTimeSpanStartTime() {
        return timeSpanStartTime;
    }

    public void setApptItem(String apptItem) {
        this.apptItem = apptItem;
    }

    public void setApptOrderCode(String apptOrderCode) {
        this.apptOrderCode = apptOrderCode;
    }

    public void setApptRemark(String apptRemark) {
        this.apptRemark = apptRemark;
    }

    public void setApptType(String apptType) {
        this.apptType = apptType;
    }

    public void setPatientVisit(PatientVisit patientVisit) {
        this.patientVisit = patientVisit;
    }

    public void setTimeSpanEndTime(String timeSpanEndTime) {
        this.timeSpanEndTime = timeSpanEndTime;
    }

    public void setTimeSpanStartTime(String timeSpanStartTime) {
        this.timeSpanStartTime = timeSpanStartTime;
    }

    /**
     * A non-static inner class, so each instance holds a hidden reference to an enclosing
     * DoctorScheduleByShiftBean and must be created as outer.new PatientVisit(). Java
     * serialization of a PatientVisit also writes that enclosing bean, which works because the
     * outer class is Serializable.
     */
    public class PatientVisit implements Serializable {

        /**
         * This separate fixed serialVersionUID keeps older serialized patient records readable
         * after compatible changes.
         */
        private static final long serialVersionUID = 9129093936697540685L;

        /**
         * age is stored as text beside birthday and is not derived from it, so the two can
         * disagree unless the caller sets both.
         */
        private String age;

        private String birthday;

        private String id;

        /**
         * The card number and its type code are separate fields, and nothing checks that they
         * match.
         */
        private String idCardNo;

        private String idCardTypeCode;

        private String mobile;

        private String name;

        private String sexCode;

        public String getAge() {
            return age;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getId() {
            return id;
        }

        public String getIdCardNo() {
            return idCardNo;
        }

        public String getIdCardTypeCode() {
            return idCardTypeCode;
        }

        public String getMobile() {
            return mobile;
        }

        public String getName() {
            return name;
        }

        public String getSexCode() {
            return sexCode;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIdCardNo(String idCardNo) {
            this.idCardNo = idCardNo;
        }

        public void setIdCardTypeCode(String idCardTypeCode) {
            this.idCardTypeCode = idCardTypeCode;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSexCode(String sexCode) {
            this.sexCode = sexCode;
        }
    }
}
