/*
 * Groups the doctor, employee and user ids and names of one person as public upper-case String
 * fields.
 */
package com.braravan.clinic.app.bean;

import java.io.Serializable;

/**
 * 退方（）医嘱身份信息
 */
public class ExeAdviceDoctorBean implements Serializable {
    public String DOCTOR_ID;
    public String DOCTOR_NAME;
    public String EMPLOYEE_ID;
    public String EMPLOYEE_NAME;
    public String USER_ID;

}
