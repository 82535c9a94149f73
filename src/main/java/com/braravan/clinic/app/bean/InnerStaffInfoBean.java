/*
 * Holds one staff member's profile and clinic details, and converts them to and from JSON with
 * Gson, using a new Gson instance on each call.
 */
package com.braravan.clinic.app.bean;

import com.google.gson.Gson;

import java.io.Serializable;

public class InnerStaffInfoBean implements Serializable {
    public String employeeId="";
    public String employeeName="";
    public String employeeMobile="";
    public String employeeCode="";
    public String clinicName="";
    public String clinicId="";
    public String clinicMobile="";
    public String clinicType;
    public String clinicDept;
    public int delFlag; //0：离职，1：在职
    public String employeePostCode;
    public String openPJFlag;//是否开通票据 1不开通 2开通

    public String employeeGender;
    public String employeeBirth;
    public String userHeadIcon;//个人头像
    public String employeeAccount;//人员账户
    public String clinicPhone="";


    /**
     * Gson reads the public fields by reflection; with default settings, null fields are left out
     * of the output.
     */
    public String toJson(){
        Gson gson = new Gson();
        String str =gson.toJson(this);
        return str;
    }

    /**
     * Keys missing from str keep the initial field values, because Gson builds the object through
     * the no-argument constructor.
     */
    public static InnerStaffInfoBean fromJson(String str){
        Gson gson = new Gson();
        InnerStaffInfoBean bean = gson.fromJson(str,InnerStaffInfoBean.class);
        return bean;
    }
}
