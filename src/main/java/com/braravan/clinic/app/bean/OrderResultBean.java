/*
 * Holds the result of an appointment order: its code, an int status and the appointment time,
 * through private fields with plain getters and setters.
 */
package com.braravan.clinic.app.bean;

import java.io.Serializable;

public class OrderResultBean implements Serializable {


    /**
     * apptOrderCode : 3011903261429548anl
     * apptStatus : 1
     * apptTime : 20190326
     */

    private String apptOrderCode;
    /**
     * An int, so an unset status reads as 0.
     */
    private int apptStatus;
    /**
     * Kept as a string, not a date type; nothing here parses or checks it.
     */
    private String apptTime;

    public String getApptOrderCode() {
        return apptOrderCode;
    }

    public int getApptStatus() {
        return apptStatus;
    }

    public String getApptTime() {
        return apptTime;
    }

    public void setApptOrderCode(String apptOrderCode) {
        this.apptOrderCode = apptOrderCode;
    }

    public void setApptStatus(int apptStatus) {
        this.apptStatus = apptStatus;
    }

    public void setApptTime(String apptTime) {
        this.apptTime = apptTime;
    }
}
