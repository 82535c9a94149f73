/*
 * Describes one doctor listing for registration, filled from a JSON object by Gson through the
 * @SerializedName keys, so the Java field names can differ from the snake_case keys. Values are
 * read and written only through getters and setters. A key missing from the JSON leaves its field
 * at the Java default, null or 0.
 */
package com.braravan.clinic.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 名医挂号条目实体
 */

public class FamousDoctorsRegistrationBean implements Serializable {
    //能否预约
    @SerializedName("doctor_status")
    private String subscribe;
    //医生名字
    @SerializedName("doctor_name")
    private String doctorName;
    //职务
    @SerializedName("doctor_grade")
    private String duty;
    //科室
    @SerializedName("dept_name")
    private String division;
    //医院
    @SerializedName("hosp_name")
    private String hospital;
    //门诊量
    @SerializedName("doctor_outpatient_count")
    private int receptionNum;
    //擅长
    @SerializedName("doctor_expert")
    private String goodArea;
    //doctorId
    @SerializedName("doctor_id")
    private long doctorId;
    //医生照片
    @SerializedName("doctor_avatar")
    private String doctorPhoto;
    //医院等级
    @SerializedName("hosp_level")
    private int hospitalLevel;

    public String getDivision() {
        return division;
    }

    /**
     * doctor_id maps to a long, so a non-numeric value in the JSON makes Gson parsing fail, and a
     * missing key leaves 0.
     */
    public long getDoctorId() {
        return doctorId;
    }

    public String getDoctorName() {
        return doctorName;
    }

    /**
     * Returns doctor_avatar exactly as it was received; nothing here loads it or checks that it is
     * usable.
     */
    public String getDoctorPhoto() {
        return doctorPhoto;
    }

    public String getDuty() {
        return duty;
    }

    public String getGoodArea() {
        return goodArea;
    }

    public String getHospital() {
        return hospital;
    }

    /**
     * hosp_level is an int; when the key is absent it stays 0, which cannot be told apart from a
     * real level of 0.
     */
    public int getHospitalLevel() {
        return hospitalLevel;
    }

    /**
     * Comes from doctor_outpatient_count; a missing key leaves 0.
     */
    public int getReceptionNum() {
        return receptionNum;
    }

    /**
     * Returns the raw doctor_status string; this class does not decide which values allow booking.
     */
    public String getSubscribe() {
        return subscribe;
    }

    public void setDivision(String division) {
        this.division = division;
    }

    public void setDoctorId(long doctorId) {
        this.doctorId = doctorId;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public void setDoctorPhoto(String doctorPhoto) {
        this.doctorPhoto = doctorPhoto;
    }

    public void setDuty(String duty) {
        this.duty = duty;
    }

    public void setGoodArea(String goodArea) {
        this.goodArea = goodArea;
    }

    public void setHospital(String hospital) {
        this.hospital = hospital;
    }

    public void setHospitalLevel(int hospitalLevel) {
        this.hospitalLevel = hospitalLevel;
    }

    public void setReceptionNum(int receptionNum) {
        this.receptionNum = receptionNum;
    }

    public void setSubscribe(String subscribe) {
        this.subscribe = subscribe;
    }
}
