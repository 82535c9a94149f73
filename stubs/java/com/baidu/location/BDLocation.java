/*
 * STAND-IN for the Baidu Map / Location SDK, which no registry serves. Written from the calls the
 * app makes; only those members exist. Not the SDK: positions come from android.location,
 * addresses and POIs from the small place table /com/baidu/mapapi/places.json (stubs/resources).
 */
package com.baidu.location;

/**
 * One location result. Type codes as the SDK's: 61 GPS fix, 161 network fix, 62 no fix could be
 * made, 167 the location permission is missing.
 */
public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeServerError = 167;

    private final int locType;
    private final double latitude;
    private final double longitude;
    private final Address address;

    BDLocation(int locType, double latitude, double longitude, Address address) {
        this.locType = locType;
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
    }

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public Address getAddress() {
        return address;
    }

    public String getAddrStr() {
        return address == null ? null : address.address;
    }

    public String getProvince() {
        return address == null ? null : address.province;
    }

    public String getCity() {
        return address == null ? null : address.city;
    }

    public String getCityCode() {
        return address == null ? null : address.cityCode;
    }

    public String getDistrict() {
        return address == null ? null : address.district;
    }
}
