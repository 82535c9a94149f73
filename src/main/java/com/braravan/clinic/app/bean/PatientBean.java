/*
 * Holds one patient's identity, contact, address and spending fields. Identity rests on empiId
 * alone, so two beans with the same empiId count as one patient in lists and sets. Group names are
 * stored as one semicolon-separated string and split on read, and the sex code is stored as text
 * but exposed as an int.
 */
package com.braravan.clinic.app.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class PatientBean implements Serializable {


    /**
     * 客户 自分组列表返回对象
     */
    private static final long serialVersionUID = 3726457330835529908L;
    private int age;

    private String empiId;

    private String groupNames;

    private String headPhotoUrl;

    private String lastTreatmentDate;

    private String mobile;

    private String name;

    private String patientBirthDate;

    private String sexCode;

    //----------------------
    public String patientSource;// 客户来源

    public String remark;// 备注

    public String yearOld;// 年龄
    public String livingAddressProvince;// 省份
    public String livingAddressProvinceName;// 省份名字
    public String livingAddressCity;// 市
    public String livingAddressCityName;// 市名
    public String livingAddressCounty;// 县
    public String livingAddressCountyName;// 县名
    public String livingAddressCountryside;// 乡
    public String livingAddressVillage;// 村

    /**
     * Money amounts are strings and need parsing before any arithmetic.
     */
    public String oweMoney;// 欠款金额
    public String totalMoney;// 总消费


    @Override
    public boolean equals(Object obj) {
        // True only when the other bean's empiId is non-null and equal to this one's; if either
        // side has a null empiId, the result is false.
        if (obj != null && obj instanceof PatientBean) {
            PatientBean patient = (PatientBean) obj;
            if (patient.getEmpiId() != null && patient.getEmpiId().equals(empiId)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public int hashCode() {
        // Matches equals: the same empiId gives the same hash, and a null empiId hashes to 0.
        return empiId != null ? empiId.hashCode() : 0;
    }

    public int getAge() {
        return age;
    }

    public String getEmpiId() {
        return empiId;
    }

    /**
     * Returns null, not an empty array, for a null or empty value, so callers must check for it.
     * Otherwise splits on ';': "A;B" gives [A, B], and String.split drops trailing empty parts, so
     * "A;" gives [A].
     */
    public String[] getGroupNames() {
        if (TextUtils.isEmpty(groupNames)) {
            return null;
        } else {
            return groupNames.split(";");
        }
    }

    public String getHeadPhotoUrl() {
        return headPhotoUrl;
    }

    public String getLastTreatmentDate() {
        return lastTreatmentDate;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getPatientBirthDate() {
        return patientBirthDate;
    }

    /**
     * Integer.parseInt throws NumberFormatException for null as well as for non-digits, so both
     * read as 0: "2" gives 2, while null or "M" gives 0.
     */
    public int getSexCode() {
        try {
            return Integer.parseInt(sexCode);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setEmpiId(String empiId) {
        this.empiId = empiId;
    }

    public void setGroupNames(String groupNames) {
        this.groupNames = groupNames;
    }

    public void setHeadPhotoUrl(String headPhotoUrl) {
        this.headPhotoUrl = headPhotoUrl;
    }

    public void setLastTreatmentDate(String lastTreatmentDate) {
        this.lastTreatmentDate = lastTreatmentDate;
    }

    public void setMobile(String mobile) {

        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPatientBirthDate(String patientBirthDate) {
        this.patientBirthDate = patientBirthDate;
    }

    /**
     * Stores the int as its decimal text, so getSexCode reads back the same number.
     */
    public void setSexCode(int sexCode) {
        this.sexCode = String.valueOf(sexCode);
    }


}
