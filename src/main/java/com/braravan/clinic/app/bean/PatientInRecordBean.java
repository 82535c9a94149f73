/*
 * Holds one patient entry from a clinic's visit list, with most values as strings and two
 * timestamps as longs, and converts the sex code to and from a localized label. Both conversions
 * read string resources through the application context, so that context must exist when they are
 * called; getPatientSexCode maps each label back to the code getPatientSex used for it.
 */
package com.braravan.clinic.app.bean;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.WanjiaApplication;

import java.io.Serializable;

public class PatientInRecordBean implements Serializable {
    public String TRIAGE_ID; //人员待诊id
    public String PATIENT_NAME;//患者姓名
    public String PATIENT_SEX;//患者性别,1:男性；2：女性；3：性别保密
    public String PATIENT_BIRTH_DATE; //患者生日
    public String TREATMENT_STATE; //就诊状态
    public String VISIT_TYPE; //就诊类型
    public String MOBILE_NUMBER; //手机号
    public String DOCTOR_ID; //接诊医生ID
    public String DOCTOR_NAME;//接诊医生姓名
    public String DEPARTMENT_ID;  //接诊科室id
    public String APPT_RECORD_ID; // 预约ID
    public String ACOGRAPHY_ID; //门诊号
    public String ACOGRAPHY_SERIAL_NO; //门诊流水号
    public String CLINIC_ID; //诊所id
    public String EMPI_ID;
    public String AGE; //年龄
    public String userHeadImg;
    public String ROWNUM_;
    public long ADD_DATE; //建档时间
    public long MODIFY_DATE; //最后更新时间
    public PatientAddressInfo addressBean; //患者地址

    /**
     * Compares PATIENT_SEX with the text "1" and "2"; any other value, including null or "3",
     * gives the gender-secret label.
     */
    public String getPatientSex() {
        if (String.valueOf(1).equals(PATIENT_SEX)) {
            return WanjiaApplication.getAppContext().getResources().getString(R.string.male);
        } else if (String.valueOf(2).equals(PATIENT_SEX)) {
            return WanjiaApplication.getAppContext().getResources().getString(R.string.female);
        } else {
            return WanjiaApplication.getAppContext().getResources().getString(R.string.gender_secret);
        }
    }

    /**
     * Matches the label case-insensitively against the male, female and gender-secret strings, in
     * that order, returning 1, 2 or 3. Null or unmatched text returns 0, which getPatientSex would
     * show as gender-secret.
     */
    public static int getPatientSexCode(String sex) {
        if (WanjiaApplication.getAppContext().getResources().getString(R.string.male).equalsIgnoreCase(sex)) {
            return 1;
        }
        if (WanjiaApplication.getAppContext().getResources().getString(R.string.female).equalsIgnoreCase(sex)) {
            return 2;
        }
        if (WanjiaApplication.getAppContext().getResources().getString(R.string.gender_secret).equalsIgnoreCase(sex)) {
            return 3;
        }
        return 0;
    }
}
