/*
 * Holds one patient-source count row: clinic id, source id and name, visit period and count, with
 * fields named after the upper-case keys in the sample.
 */
package com.braravan.clinic.app.bean;

import java.io.Serializable;

public class PatientFromBean implements Serializable {

    /**
     * CLINIC_ID : 1
     * COUNT : 9
     * PAT_SOURCE_ID : uuid3
     * PAT_SOURCE_NAME : 微信
     * VISIT_DATE : 2019/03
     */

    private String CLINIC_ID;
    /**
     * An int, so a row without a count reads 0.
     */
    private int COUNT;
    private String PAT_SOURCE_ID;
    private String PAT_SOURCE_NAME;
    private String VISIT_DATE;

    public String getCLINIC_ID() {
        return CLINIC_ID;
    }

    public String getPAT_SOURCE_ID() {
        return PAT_SOURCE_ID;
    }

    public String getPAT_SOURCE_NAME() {
        return PAT_SOURCE_NAME;
    }

    /**
     * Exposes the COUNT field under the name VISIT_COUNT; tools that map by accessor name see
     * VISIT_COUNT, while field-based mapping sees COUNT.
     */
    public int getVISIT_COUNT() {
        return COUNT;
    }

    public String getVISIT_DATE() {
        return VISIT_DATE;
    }

    public void setCLINIC_ID(String CLINIC_ID) {
        this.CLINIC_ID = CLINIC_ID;
    }

    public void setPAT_SOURCE_ID(String PAT_SOURCE_ID) {
        this.PAT_SOURCE_ID = PAT_SOURCE_ID;
    }

    public void setPAT_SOURCE_NAME(String PAT_SOURCE_NAME) {
        this.PAT_SOURCE_NAME = PAT_SOURCE_NAME;
    }

    public void setVISIT_COUNT(int COUNT) {
        this.COUNT = COUNT;
    }

    public void setVISIT_DATE(String VISIT_DATE) {
        this.VISIT_DATE = VISIT_DATE;
    }
}
