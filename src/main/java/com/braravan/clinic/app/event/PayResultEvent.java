/*
 * Event carrying an integer payment result code.
 */
package com.braravan.clinic.app.event;

public class PayResultEvent extends BaseEvent {
    public int payResult;

    public PayResultEvent(int payResult) {
        this.payResult = payResult;
    }
}
