/*
 * Holds one entry's departments, identity fields, status and two quantity counts, all through
 * plain getters and setters with no checks.
 */
package com.braravan.clinic.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 医生列表可预约的医生
 */
public class DoctorCanBeAppointedBean implements Serializable {

    /**
     * STATUS is an int here, so compare with ==, as in getSTATUS() == STATUS_WORK; an unset STATUS
     * reads 0 and does not match. The period-status bean keeps its STATUS_WORK as the String "1"
     * instead.
     */
    public static final int STATUS_WORK = 1;

    private List<String> DEPARTMENTS;

    private String DEPTORDOC_ID;

    private String DEPTORDOC_NAME;

    private String EMPLOYEE_ID;

    private String GENDER;

    private String HEAD_ICON;

    /**
     * LIMIT_QTY and SURPLUS_QTY are separate ints defaulting to 0, and nothing here relates one to
     * the other or rejects negatives.
     */
    private int LIMIT_QTY;

    private int STATUS;

    private int SURPLUS_QTY;

    /**
     * Returns the stored list itself, and the setter keeps the caller's list, so changes through
     * either reference show up here. The list is null until set.
     */
    public List<String> getDEPARTMENTS() {
        return DEPARTMENTS;
    }

    public String getDEPTORDOC_ID() {
        return DEPTORDOC_ID;
    }

    public String getDEPTORDOC_NAME() {
        return DEPTORDOC_NAME;
    }

    public String getEMPLOYEE_ID() {
        return EMPLOYEE_ID;
    }

    public String getGENDER() {
        return GENDER;
    }

    public String getHEAD_ICON() {
        return HEAD_ICON;
    }

    public int getLIMIT_QTY() {
        return LIMIT_QTY;
    }

    public int getSTATUS() {
        return STATUS;
    }

    public int getSURPLUS_QTY() {
        return SURPLUS_QTY;
    }

    public void setDEPARTMENTS(List<String> dEPARTMENTS) {
        DEPARTMENTS = dEPARTMENTS;
    }

    public void setDEPTORDOC_ID(String dEPTORDOC_ID) {
        DEPTORDOC_ID = dEPTORDOC_ID;
    }

    public void setDEPTORDOC_NAME(String dEPTORDOC_NAME) {
        DEPTORDOC_NAME = dEPTORDOC_NAME;
    }

    public void setEMPLOYEE_ID(String eMPLOYEE_ID) {
        EMPLOYEE_ID = eMPLOYEE_ID;
    }

    public void setGENDER(String gENDER) {
        GENDER = gENDER;
    }

    public void setHEAD_ICON(String hEAD_ICON) {
        HEAD_ICON = hEAD_ICON;
    }

    public void setLIMIT_QTY(int lIMIT_QTY) {
        LIMIT_QTY = lIMIT_QTY;
    }

    public void setSTATUS(int sTATUS) {
        STATUS = sTATUS;
    }

    public void setSURPLUS_QTY(int sURPLUS_QTY) {
        SURPLUS_QTY = sURPLUS_QTY;
    }

}
