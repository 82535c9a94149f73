/*
 * Carries one schedule slot: an id, a short name, start and end times held as Strings, and two
 * counts, with plain getters and setters.
 */
package com.braravan.clinic.app.bean;

import java.io.Serializable;

public class ClinicDoctorScheduleByDayBean implements Serializable {
    /**
     * apptCount and totalCount are set separately and no rule ties them, so nothing here stops
     * apptCount exceeding totalCount or either going negative.
     */
    private int apptCount;//	站位后 可预约次数
    /**
     * Times stay as unparsed Strings, so no check ensures the end follows the start, and any
     * ordering by them is textual.
     */
    private String scheduleSetEndTime;//	结束时间
    private String scheduleSetId;//	预约排班id
    private String scheduleSetName;//	预约排班简述
    private String scheduleSetStartTime;//	开始时间
    private int totalCount;//	站位前 可预约次数

    public int getApptCount() {
        return this.apptCount;
    }

    public String getScheduleSetEndTime() {
        return this.scheduleSetEndTime;
    }

    public String getScheduleSetId() {
        return this.scheduleSetId;
    }

    public String getScheduleSetName() {
        return this.scheduleSetName;
    }

    public String getScheduleSetStartTime() {
        return this.scheduleSetStartTime;
    }

    public int getTotalCount() {
        return this.totalCount;
    }

    public void setApptCount(int apptCount) {
        this.apptCount = apptCount;
    }

    public void setScheduleSetEndTime(String scheduleSetEndTime) {
        this.scheduleSetEndTime = scheduleSetEndTime;
    }

    public void setScheduleSetId(String scheduleSetId) {
        this.scheduleSetId = scheduleSetId;
    }

    public void setScheduleSetName(String scheduleSetName) {
        this.scheduleSetName = scheduleSetName;
    }

    public void setScheduleSetStartTime(String scheduleSetStartTime) {
        this.scheduleSetStartTime = scheduleSetStartTime;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
