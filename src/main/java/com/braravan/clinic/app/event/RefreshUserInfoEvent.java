/*
 * Event telling which user info to refresh: clinic (0), doctor (1) or inner staff (2).
 */
package com.braravan.clinic.app.event;

/**
 * @description: 更新医生/人员/诊所 信息
 */
public class RefreshUserInfoEvent extends BaseEvent {
    public static final int REFRESH_CLINIC_INFO = 0;
    public static final int REFRESH_DOCTOR_INFO = 1;
    public static final int REFRESH_INNER_STAFF_INFO = 2;

    public int type;

    public RefreshUserInfoEvent(int type) {
        this.type = type;
    }
}
