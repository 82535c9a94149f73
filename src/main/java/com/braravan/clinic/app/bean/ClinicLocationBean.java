/*
 * Attendance settings for one clinic location: where check-in counts, the working hours and days,
 * and whether a WIFI is bound.
 */
package com.braravan.clinic.app.bean;

import java.io.Serializable;

/**
 * 诊所考勤地点及考勤时间设置。
 */
public class ClinicLocationBean implements Serializable {
    public String clinicId;
    public String locationId;
    // 考勤地点
    public GeoLocationBean geoLocation;
    // 上班、下班时间，如 "08:30"
    public String beginTime;
    /**
     * Same "HH:mm" text form as beginTime.
     */
    public String endTime;
    // 工作日
    public String workDate;
    // 是否已设置考勤 WIFI
    public boolean hasWifiSetting;

    public String getLocationId() {
        return locationId;
    }

    public GeoLocationBean getGeoLocation() {
        return geoLocation;
    }
}
