package com.braravan.clinic.app.bean;

import java.io.Serializable;

/**
 * Registration order detail. The fee fields are strings, so any sum has to parse them first.
 */
public class PJOrderDetailBean implements Serializable {


    /**
     * apm : 1
     * clinic_type : 0
     * dept_name : 测试科室三甲
     * doctor_grade : 副主任医师
     * hosp_name : 测试医院三甲
     * patientName : 测试
     * schedule_date : 2019-03-11 星期一
     * status : 0
     * orderNoWj : 20190305031430988509
     * orderId : e6385580c368470bb9ae4d03af846d6d
     * reg_fee : 21
     * service_fee : 9
     * sys_time : 2019-03-06 13:40:51.0
     * remark :
     * patientGender : 1
     * payStatus : 1
     * idCardType : 01
     * payType : 1
     */

    public int apm;
    public int clinic_type;
    public String dept_name;
    public String doctor_grade;
    public String doctor_name;
    public String hosp_name;
    public String schedule_date;
    public int status;
    public String patientName;//就诊人
    public String orderNoWj;
    public String orderId;
    public String reg_fee;//诊金
    public String service_fee;
    public int patientGender;
    public int payStatus;
    public String idCardNo;
    /**
     * The sample has "01" here. An int field holds it as 1, so the leading zero is gone when the
     * value is read back.
     */
    public int idCardType;
    public int payType;
    public String mobilePhoneNumber;
    public String remark;//备注
    public String sys_time;//创建时间

}
