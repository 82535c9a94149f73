/*
 * Event carrying an attendance group id and whether a Wi-Fi network is really added. When the flag
 * is false, only the group name was changed.
 */
package com.braravan.clinic.app.event;

/**
 * @description: 添加无线Wi-Fi事件
 */
public class WifiAddEvent extends BaseEvent {
    /**
     * Has no setter, so it is fixed once the event is constructed.
     */
    private String attendanceGroupId;
    private boolean isRealAdd; // 是否是真的添加无线网络，还是仅仅是修改考勤分组名称:false

    public WifiAddEvent(String attendanceGroupId, boolean isRealAdd) {
        this.attendanceGroupId = attendanceGroupId;
        this.isRealAdd = isRealAdd;
    }

    public String getAttendanceGroupId() {
        return attendanceGroupId;
    }

    public boolean isRealAdd() {
        return isRealAdd;
    }

    public void setRealAdd(boolean realAdd) {
        isRealAdd = realAdd;
    }
}
