package com.braravan.clinic.app.bean;

import java.io.Serializable;

public class ManagerSignInBean implements Serializable {
    /**
     * Values for checkStatus, compared as strings.
     */
    public static final String STATUS_NORMAL="1";
    public static final String STATUS_NO_RECORDS="20";
    public static final String STATUS_ONCE_RECORD="21";

    public String clinicId;//String 诊所id
    public String userId;//String 用户id
    public String userName;//String 用户名
    public String checkDate;//String 签到日期
    public String checkStatus;//签到状态  1，正常；20，无签到记录；21，有一次签到记录无签到地址
    public String firstSignTime;//String 第一次签到，设置为0表示没有记录
    public GeoLocationBean firstLocation;//第一次签到地址
    public String lastSignTime;//String 最后一次签到，设置为0表示没有记录
    public GeoLocationBean lastLocation;//最后一次签到地址
    public String workTimeStr;//String 工作时间
    /**
     * workTime is a boxed Long and may be null, separately from the text workTimeStr.
     */
    public Long workTime;//工作时间


}
