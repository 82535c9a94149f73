/*
 * Event with one flag telling the patient list whether it needs to refresh.
 */
package com.braravan.clinic.app.event;

/**
 * @请求列表界面，需要刷新事件
 */
public class PatientListRefreshEvent extends BaseEvent {
    public boolean isNeedRefresh;

    public PatientListRefreshEvent(boolean isNeedRefresh) {
        this.isNeedRefresh = isNeedRefresh;
    }
}
