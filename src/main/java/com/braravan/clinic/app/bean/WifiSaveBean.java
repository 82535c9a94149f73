/*
 * An attendance WIFI, fixed at construction as a name and a unique code, with getters only.
 */
package com.braravan.clinic.app.bean;

import java.io.Serializable;

/**
 * 考勤 WIFI：名称和唯一标识（BSSID）。
 */
public class WifiSaveBean implements Serializable {
    private String name;
    /**
     * No setters exist, so a different network needs a new instance.
     */
    private String uniqueCode;

    public WifiSaveBean(String name, String uniqueCode) {
        this.name = name;
        this.uniqueCode = uniqueCode;
    }

    public String getName() {
        return name;
    }

    public String getUniqueCode() {
        return uniqueCode;
    }
}
