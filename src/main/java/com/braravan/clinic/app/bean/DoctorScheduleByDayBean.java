/*
 * Holds one schedule entry for a day: its id, name, start and end times as Strings, and two int
 * counts, through plain getters and setters.
 */
package com.braravan.clinic.app.bean;

import java.io.Serializable;

public class DoctorScheduleByDayBean implements Serializable {

    /**
     * A fixed serialVersionUID keeps older serialized instances readable after compatible field
     * changes.
     */
    private static final long serialVersionUID = 1L;

    /**
     * enableCount and totalCount default to 0 and are set independently; nothing here relates the
     * two counts or rejects negatives.
     */
    private int enableCount;

    /**
     * Start and end times are plain text with no parsing or ordering check, so an end before the
     * start is stored as given.
     */
    private String scheduleEndTime;

    private String scheduleId;
    private String scheduleName;
    private String scheduleStartTime;
    private int totalCount;

    public int getEnableCount() {
        return enableCount;
    }

    public String getScheduleEndTime() {
        return scheduleEndTime;
    }

    public String getScheduleId() {
        return scheduleId;
    }

    public String getScheduleName() {
        return scheduleName;
    }

    public String getScheduleStartTime() {
        return scheduleStartTime;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setEnableCount(int enableCount) {
        this.enableCount = enableCount;
    }

    public void setScheduleEndTime(String scheduleEndTime) {
        this.scheduleEndTime = scheduleEndTime;
    }

    public void setScheduleId(String scheduleId) {
        this.scheduleId = scheduleId;
    }

    public void setScheduleName(String scheduleName) {
        this.scheduleName = scheduleName;
    }

    public void setScheduleStartTime(String scheduleStartTime) {
        this.scheduleStartTime = scheduleStartTime;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

}
