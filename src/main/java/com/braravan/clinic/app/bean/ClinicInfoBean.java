/*
 * Read-only record of one clinic in search results: its name, public-facing full name, diagnosis
 * subjects, region and contact phone. Every field has a getter and none has a setter.
 */
package com.braravan.clinic.app.bean;

import java.io.Serializable;

/**
 * 诊所搜索结果中的一家诊所。
 */
public class ClinicInfoBean implements Serializable {
    /**
     * Clinic id.
     */
    private String id;
    // 诊所名称
    private String clinicName;
    // 诊所外显全名
    private String clinicFacadeName;
    // 诊疗科目，多个用 "|" 分隔
    private String diagnosisType1;
    /**
     * Region is split into province, city and district strings, and no combined address getter is
     * offered.
     */
    private String province;
    private String city;
    private String district;
    private String address;
    private String phone;

    public String getId() {
        return id;
    }

    public String getClinicName() {
        return clinicName;
    }

    public String getClinicFacadeName() {
        return clinicFacadeName;
    }

    /**
     * Returns the raw "|"-separated text; splitting it is left to the caller.
     */
    public String getDiagnosisType1() {
        return diagnosisType1;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }
}
