/*
 * Holds one delivery address. Province, city and region are kept both as plain strings and as
 * separate id and name fields.
 */
package com.braravan.clinic.app.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class CreditAddressInfo implements Serializable {
    public String id;
    public String consignee;
    public String consigneeMobile;
    public String province;
    public String city;
    public String postCode;
    public String address;
    public String region;
    public String isDefault;//0:否，1：是

    public boolean isSelect;
    public String provinceId;
    public String provinceName;
    public String cityId;
    public String cityName;
    public String disTrictId;
    public String disTrictName;


    /**
     * Treats the address as a saved one only when id is non-empty. TextUtils.isEmpty counts both
     * null and an empty string as empty.
     */
    public boolean isTrue(){
        return !TextUtils.isEmpty(id);
    }

    /**
     * Copies province, city and region into the name fields only when all three are non-empty. If
     * any one is missing, all three name fields are left as they were, so a partial address never
     * overwrites them.
     */
    public void synchronousCityData(){
        if(!TextUtils.isEmpty(province) && !TextUtils.isEmpty(city) && !TextUtils.isEmpty(region)){
            provinceName= province;
            cityName= city;
            disTrictName= region;
        }
    }
}
