/*
 * Holds one age-bracket entry: a role code, an int value and a display name such as the sample
 * 00-18, behind getters and setters that keep the upper-case key names.
 */
package com.braravan.clinic.app.bean;

import java.io.Serializable;

/**
 * 年龄
 */

public class PatientAgesBean implements Serializable{

    /**
     * ROLE : MJ
     * VALUE : 18
     * NAME : 00-18
     */

    private String ROLE;
    private int VALUE;
    private String NAME;

    public String getROLE() {
        return ROLE;
    }

    public int getVALUE() {
        return VALUE;
    }

    public String getNAME() {
        return NAME;
    }

    public void setROLE(String ROLE) {
        this.ROLE = ROLE;
    }

    public void setVALUE(int VALUE) {
        this.VALUE = VALUE;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }
}
