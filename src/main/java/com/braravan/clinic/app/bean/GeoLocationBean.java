/*
 * Named place with an address and coordinates. Latitude and longitude are kept as strings, so
 * callers parse them before any numeric use. ClinicLocationBean uses it as the attendance
 * location.
 */
package com.braravan.clinic.app.bean;

import java.io.Serializable;

/**
 * 地理位置：名称、地址和经纬度（字符串形式）。
 */
public class GeoLocationBean implements Serializable {
    private String name;
    private String address;
    /**
     * Coordinate text is stored as given, with no parsing or range check here.
     */
    private String latitude;
    private String longitude;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
