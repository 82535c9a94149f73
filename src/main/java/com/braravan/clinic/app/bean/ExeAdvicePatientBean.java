/*
 * Wraps one patient record in an inner ExecAdvicePatientInfo, which the patientInfo field holds.
 */
package com.braravan.clinic.app.bean;

import java.io.Serializable;

/**
 * 退方（）医嘱患者信息列表返回
 */
public class ExeAdvicePatientBean implements Serializable {

    /**
     * Non-static inner class: each instance keeps a reference to an enclosing
     * ExeAdvicePatientBean, so creating one in code needs an outer instance.
     */
    public class ExecAdvicePatientInfo implements Serializable{
        public String acographyId;
        //名字
        public String name;
        public String gender;
        //接诊记录时间
        public long acographyDate;
        public String clinicId;
        //诊断名称
        public String diagnosises;
        //接诊医生
        public String doctorName;
        //出生日期
        public long birthDate;

    }
    // 患者信息
    public ExecAdvicePatientInfo patientInfo;

}
