/*
 * Event carrying a status string for a credit order change.
 */
package com.braravan.clinic.app.event;

/**
 * @description: 积分订单处理事件
 */
public class CreditOrderChangeEvent extends BaseEvent {

    /**
     * A fixed status value that callers can pass when no other specific status applies.
     */
    public static final String OTHERS_STATUS = "others_status";
    public String status;
    public CreditOrderChangeEvent(String status){
        this.status = status;
    }
}
