/*
 * Holds one SMS send record: receiver, send time, message text, a status code, and success and
 * total counts. Plain getters and setters store and return these values unchanged.
 */
package com.braravan.clinic.app.bean;

import java.io.Serializable;

public class FreeMessageSendRecordsBean implements Serializable {

    /**
     * Codes for the status field: "0" means success and "1" means failure. A null or other value
     * matches neither, so failing the check for one is not the same as passing the check for the
     * other.
     */
    public static final String SMS_FAILED = "1";
    public static final String SMS_SUCCESS = "0";

    private String receiver;
    private String sendTime;
    private String smsContent;
    private String status;
    /**
     * The counts are primitive ints and default to 0 when never set. Guard a totalCount of 0
     * before dividing by it.
     */
    private int successCount;
    private int totalCount;

    public String getReceiver() {
        return receiver;
    }

    public String getSendTime() {
        return sendTime;
    }

    public String getSmsContent() {
        return smsContent;
    }

    public String getStatus() {
        return status;
    }

    public int getSuccessCount() {
        return successCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public void setSmsContent(String smsContent) {
        this.smsContent = smsContent;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSuccessCount(int successCount) {
        this.successCount = successCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
