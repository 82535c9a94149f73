/*
 * Event with one flag telling receivers whether practice place data needs refreshing.
 */
package com.braravan.clinic.app.event;

/**
 * @description: 执业地点更新信息
 */
public class PracticePlaceUpdateEvent extends BaseEvent {
    public boolean isNeedFresh;

    public PracticePlaceUpdateEvent(boolean isNeedFresh) {
        this.isNeedFresh = isNeedFresh;
    }
}
