/*
 * Patient details attached to a quick sale; setDefValue fills in a placeholder buyer when no real
 * patient is chosen.
 */
package com.braravan.clinic.app.bean;

import com.braravan.clinic.app.utils.DateUtils;

import java.io.Serializable;

/**
 * 快速收费中患者信息<br>
 */
public class QuickBuyMedPatientInfo implements Serializable {
    public String clinicId; // 诊所编号
    public String acographyId; // 处方编号
    public String empiId; // 患者ID
    public String doctorId; // 接诊医生ID
    public String mobilePhoneNumber; // 手机号码
    public String patientName; // 患者姓名
    public String patientBirthDate;	// 患者生日
    public int patientGender;	// 患者性别,1:男性；2：女性；3：性别保密

    /**
     * Overwrites name with the fixed purchase label, gender with 1 and birth date with today via
     * DateUtils.formatDate; ids and phone number are left as they are.
     */
    public void setDefValue() {
        this.patientName = "购药";
        this.patientGender = 1;
        this.patientBirthDate = DateUtils.formatDate(System.currentTimeMillis());
    }
}
