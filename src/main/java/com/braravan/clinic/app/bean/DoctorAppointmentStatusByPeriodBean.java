/*
 * Carries one schedule date with its status and surplus quantity, all stored as Strings through
 * plain getters and setters.
 */
package com.braravan.clinic.app.bean;

import java.io.Serializable;

public class DoctorAppointmentStatusByPeriodBean implements Serializable {

    /**
     * Compare with STATUS by string equality, as in STATUS_WORK.equals(getSTATUS()); a null STATUS
     * then gives false.
     */
    public static final String STATUS_WORK = "1";

    private String SCHEDULE_DATE;

    private String STATUS;

    private String SURPLUS_QTY;

    public String getSCHEDULE_DATE() {
        return SCHEDULE_DATE;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public String getSURPLUS_QTY() {
        return SURPLUS_QTY;
    }

    public void setSCHEDULE_DATE(String sCHEDULE_DATE) {
        SCHEDULE_DATE = sCHEDULE_DATE;
    }

    public void setSTATUS(String sTATUS) {
        STATUS = sTATUS;
    }

    public void setSURPLUS_QTY(String sURPLUS_QTY) {
        SURPLUS_QTY = sURPLUS_QTY;
    }

}
