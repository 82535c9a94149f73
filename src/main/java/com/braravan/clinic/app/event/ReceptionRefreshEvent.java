/*
 * Event with no fields; only its type carries meaning.
 */
package com.braravan.clinic.app.event;

/**
 * @描述 告诉接待配置界面刷新数据事件
 */
public class ReceptionRefreshEvent extends BaseEvent {
    public ReceptionRefreshEvent() {
    }
}
