/*
 * Event with no fields; only its type carries meaning.
 */
package com.braravan.clinic.app.event;

/**
 * @description: 诊疗常规导入事件
 */
public class EexcAdviceEvent extends BaseEvent {
    public EexcAdviceEvent() {
    }
}
