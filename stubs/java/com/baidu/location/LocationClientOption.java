/*
 * STAND-IN for the Baidu Map / Location SDK, which no registry serves. Written from the calls the
 * app makes; only those members exist. Not the SDK: positions come from android.location,
 * addresses and POIs from the small place table /com/baidu/mapapi/places.json (stubs/resources).
 */
package com.baidu.location;

/**
 * Settings of a LocationClient.
 */
public class LocationClientOption {
    boolean openGps;
    String prodName;
    boolean isNeedAddress;
    String coorType = "gcj02";

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }

    /**
     * Kept only: the stand-in hands the platform's coordinates over unconverted.
     */
    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }
}
