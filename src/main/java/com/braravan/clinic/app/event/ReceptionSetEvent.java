/*
 * Event with no fields; only its type carries meaning.
 */
package com.braravan.clinic.app.event;

/**
 * @描述 讲诊在确诊/治疗/处方界面中，点击修改接待设置时的事件触发
 */
public class ReceptionSetEvent extends BaseEvent {
    public ReceptionSetEvent() {
    }
}
