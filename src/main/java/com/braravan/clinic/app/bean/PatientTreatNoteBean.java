/*
 * Holds one treatment note for a patient: visit number, visit time as a display string and as a
 * timestamp string, complaint, histories, diagnosis, booked item, follow-up state and doctor. Most
 * fields are private behind plain accessors, while doctorId and doctorName are public and used
 * directly. The FOLLOW_STATE_* constants give the values 0 to 3 for followUpStatus, and its setter
 * stores any int without checking that range.
 */
package com.braravan.clinic.app.bean;

import java.io.Serializable;

public class PatientTreatNoteBean implements Serializable {
    /**
     * Fixed serial version, so Java serialization uses this number instead of one computed from
     * the class layout; serialized notes keep loading only while the fields stay compatible.
     */
    private static final long serialVersionUID = 1177016443599396727L;

    /**
     * Follow-up states run from none (0) through to-follow and in-progress to done (3); an unset
     * followUpStatus is 0, so it reads as FOLLOW_STATE_NULL.
     */
    public static final int FOLLOW_STATE_NULL = 0;
    public static final int FOLLOW_STATE_TO_FOLLOW = 1;
    public static final int FOLLOW_STATE_IN_FOLLOWING = 2;
    public static final int FOLLOW_STATE_ALREADY = 3;

    private String acographyId; //就诊号
    private String treatmentDate; //就诊时间
    /**
     * Timestamp form of the same visit time as treatmentDate, kept as text; nothing here converts
     * between them, so setting one leaves the other unchanged.
     */
    private String treatmentTimeSpan; //就诊时间,时间戳格式
    private String chiefComplaint; //患者主诉
    private String allergiesHistory;
    private String diagnosis; //医生诊断
    private String apptItem; //预约项目
    /**
     * Timestamp form of the appointment time, kept as text like treatmentTimeSpan.
     */
    private String apptTimeSpan; //时间戳格式
    private int followUpStatus;
    private String pastHistory;
    private String sickHistory;
    private String mobile;

    public String doctorId;
    public String doctorName;

    public String getAcographyId() {
        return acographyId;
    }

    public String getAllergiesHistory() {
        return allergiesHistory;
    }

    public String getApptItem() {
        return apptItem;
    }

    public String getApptTimeSpan() {
        return apptTimeSpan;
    }

    public String getChiefComplaint() {
        return chiefComplaint;
    }

    public String getDiagnosis() {
        return diagnosis;
    }

    public int getFollowUpStatus() {
        return followUpStatus;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPastHistory() {
        return pastHistory;
    }

    public String getSickHistory() {
        return sickHistory;
    }

    public String getTreatmentDate() {
        return treatmentDate;
    }

    public String getTreatmentTimeSpan() {
        return treatmentTimeSpan;
    }

    public void setAcographyId(String acographyId) {
        this.acographyId = acographyId;
    }

    public void setAllergiesHistory(String allergiesHistory) {
        this.allergiesHistory = allergiesHistory;
    }

    public void setApptItem(String apptItem) {
        this.apptItem = apptItem;
    }

    public void setApptTimeSpan(String apptTimeSpan) {
        this.apptTimeSpan = apptTimeSpan;
    }

    public void setChiefComplaint(String chiefComplaint) {
        this.chiefComplaint = chiefComplaint;
    }

    public void setDiagnosis(String diagnosis) {
        this.diagnosis = diagnosis;
    }

    public void setFollowUpStatus(int followUpStatus) {
        this.followUpStatus = followUpStatus;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPastHistory(String pastHistory) {
        this.pastHistory = pastHistory;
    }

    public void setSickHistory(String sickHistory) {
        this.sickHistory = sickHistory;
    }

    public void setTreatmentDate(String treatmentDate) {
        this.treatmentDate = treatmentDate;
    }

    public void setTreatmentTimeSpan(String treatmentTimeSpan) {
        this.treatmentTimeSpan = treatmentTimeSpan;
    }
}
