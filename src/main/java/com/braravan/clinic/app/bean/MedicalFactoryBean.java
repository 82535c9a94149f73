/*
 * Drug manufacturer as an id and a name. Only the name has a setter, so the id can't be changed
 * through this class.
 */
package com.braravan.clinic.app.bean;

import java.io.Serializable;

/**
 * 药品生产厂家。
 */
public class MedicalFactoryBean implements Serializable {
    private String vendorId;
    private String vendorName;

    public String getVendorId() {
        return vendorId;
    }

    public String getVendorName() {
        return vendorName;
    }

    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }
}
