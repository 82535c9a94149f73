/*
 * Event with no fields; only its type carries meaning.
 */
package com.braravan.clinic.app.event;

/**
 * @description: 切换首页tab
 */
public class ChangeMainTabEvent extends BaseEvent {
    public ChangeMainTabEvent() {
    }
}
