/*
 * Holds one clinic group with its id, department, doctor, rank name and patient count; identity
 * rests on casUuid alone.
 */
package com.braravan.clinic.app.bean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 门诊分组
 */
public class PatientClinicGroupBean implements Serializable {

    private String casUuid;
    private String departmentName;
    private String doctorName;
    /**
     * An int, so it reads 0 when not set.
     */
    private int empiCount;

    private String rankName;

    @Override
    public boolean equals(Object obj) {
        // False whenever this bean's casUuid is null or empty, even when compared with itself;
        // otherwise true only for another PatientClinicGroupBean with an equal casUuid.
        return obj != null && obj instanceof PatientClinicGroupBean && !TextUtils.isEmpty(casUuid) && casUuid.equals(((PatientClinicGroupBean) obj).casUuid);
    }

    @Override
    public int hashCode() {
        // A null casUuid hashes to 0; the other fields are ignored, matching equals.
        return casUuid != null ? casUuid.hashCode() : 0;
    }

    public String getCasUuid() {
        return casUuid;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public int getEmpiCount() {
        return empiCount;
    }

    public String getRankName() {
        return rankName;
    }

    public void setCasUuid(String casUuid) {
        this.casUuid = casUuid;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public void setEmpiCount(int empiCount) {
        this.empiCount = empiCount;
    }

    public void setRankName(String rankName) {
        this.rankName = rankName;
    }

}
