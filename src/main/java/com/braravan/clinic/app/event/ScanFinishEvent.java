/*
 * Event with no fields; only its type carries meaning.
 */
package com.braravan.clinic.app.event;

/**
 * @description: 扫码结束
 */
public class ScanFinishEvent extends BaseEvent {
    public ScanFinishEvent() {
    }
}
