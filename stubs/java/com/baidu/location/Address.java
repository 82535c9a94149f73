/*
 * STAND-IN for the Baidu Map / Location SDK, which no registry serves. Written from the calls the
 * app makes; only those members exist. Not the SDK: positions come from android.location,
 * addresses and POIs from the small place table /com/baidu/mapapi/places.json (stubs/resources).
 */
package com.baidu.location;

/**
 * The address parts of a location.
 */
public final class Address {
    public final String address;
    public final String province;
    public final String city;
    public final String cityCode;
    public final String district;
    public final String street;
    public final String streetNumber;

    Address(String address, String province, String city, String cityCode, String district,
            String street, String streetNumber) {
        this.address = address;
        this.province = province;
        this.city = city;
        this.cityCode = cityCode;
        this.district = district;
        this.street = street;
        this.streetNumber = streetNumber;
    }
}
