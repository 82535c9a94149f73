/*
 * Gives out the device identifier by forwarding to StringUtils2.
 */
package com.braravan.clinic.app.utils;

/**
 * 设备标识，see {@link StringUtils2#getDeviceId()}.
 */
public class DeviceUtils {

    public static String getDeviceId() {
        return StringUtils2.getDeviceId();
    }
}
