/*
 * Holds one half-day clinic schedule slot: booking status, fees, schedule id, a morning or
 * afternoon marker, the date and the clinic type, with int constants for the coded fields. Fields
 * are public and unchecked, so any int can be stored in status, apm or clinic_type.
 */
package com.braravan.clinic.app.bean;

import java.io.Serializable;

public class HalfDayScheduleInfo implements Serializable {

    //预约状态 1：可预约  2：约满
    public static final int STATUS_BOOKABLE = 1;
    public static final int STATUS_FULL_BOOK = 2;

    //医院类型：1：专家门诊，2：专科门诊
    public static final int CLINIC_TYPE_EXPERT = 1;
    public static final int CLINIC_TYPE_SPECIAL = 2;
    /**
     * A third value beyond the two listed in the clinic_type field comment.
     */
    public static final int CLINIC_TYPE_ALL = 3;//全部诊室

    /**
     * Values for apm: AM is 1 and PM is 2. An unset apm reads 0 and matches neither.
     */
    public static final int AM = 1;
    public static final int PM = 2;

    //预约状态，1：可预约；2：约满
    public int status;
    /**
     * Both fees are text, so callers parse them before adding them up.
     */
    public String reg_fee;
    //半天门诊排班日程id
    public String schedule_id;
    public String service_fee;

    //上下午
    public int apm;
    //出诊日期
    public String schedule_date;
    //诊室类型,1:专家门诊,2:专科门诊
    public int clinic_type;
}
