package com.braravan.clinic.app.event;

public class AppointmentEvent extends BaseEvent {

    //确认预约
    public static final int CONFIRM_APPOINT = 0;
    //确认已就诊
    public static final int CONFIRM_VISIT = 1;
    //全部确认
    public static final int CONFIRM_ALL = 2;
    //新预约添加
    public static final int NEW_APPOINT_ADDED = 4;
    //取消预约
    public static final int APPOINT_CANCEL = 5;
    //免费预约修改
    public static final int ORDINARY_APPOINTMENT_MODIFIED = 6;

    /**
     * Holds one of the constants above; none of them uses the value 3.
     */
    public int type;
    /**
     * Stays false when the event is built with the single-argument constructor.
     */
    public boolean isFinishActivity = false;

    /**
     * The doctor or department picked on AppointByDocListActivity; the fields it leaves unset
     * stay null.
     */
    public String docId;
    public String docName;
    public String deptId;
    public String deptName;

    /**
     * A pick from AppointByDocListActivity: type stays 0 and only the fields above are set.
     */
    public AppointmentEvent() {
    }

    public AppointmentEvent(int type) {
        this.type = type;
    }

    public AppointmentEvent(int type, boolean isFinishActivity) {
        this.type = type;
        this.isFinishActivity = isFinishActivity;
    }
}
