/*
 * Clinic department as an id and a display name, both readable and writable through plain getters
 * and setters. ClinicStaffBean holds a list of these.
 */
package com.braravan.clinic.app.bean;

import java.io.Serializable;

/**
 * 诊所科室。
 */
public class DepartmentBean implements Serializable {
    private String departmentId;
    private String departmentName;

    public String getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }
}
