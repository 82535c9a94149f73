/*
 * STAND-IN for the Baidu Map / Location SDK, which no registry serves. Written from the calls the
 * app makes; only those members exist. Not the SDK: positions come from android.location,
 * addresses and POIs from the small place table /com/baidu/mapapi/places.json (stubs/resources).
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;

/**
 * The address of a point: the nearest place of the place table within the asked radius, or no
 * address detail when there is none.
 */
public class ReverseGeoCodeResult {

    public static class AddressComponent {
        public String province;
        public String city;
        public String district;
        public String street;
        public String streetNumber;
    }

    private final LatLng location;
    private final AddressComponent addressDetail;
    private final String address;
    private final String sematicDescription;

    public ReverseGeoCodeResult(LatLng location, AddressComponent addressDetail, String address, String sematicDescription) {
        this.location = location;
        this.addressDetail = addressDetail;
        this.address = address;
        this.sematicDescription = sematicDescription;
    }

    public LatLng getLocation() {
        return location;
    }

    public AddressComponent getAddressDetail() {
        return addressDetail;
    }

    public String getAddress() {
        return address;
    }

    public String getSematicDescription() {
        return sematicDescription;
    }

    @Override
    public String toString() {
        return "ReverseGeoCodeResult{location=" + location + ", address=" + address
                + ", sematicDescription=" + sematicDescription + "}";
    }
}
