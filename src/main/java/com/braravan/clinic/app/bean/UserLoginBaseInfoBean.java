/*
 * Holds the logged-in user's session and profile data, such as ticket, ids, roles, points and
 * clinic type, and converts itself to and from JSON with Gson.
 */
package com.braravan.clinic.app.bean;

import com.google.gson.Gson;

import java.io.Serializable;

public class UserLoginBaseInfoBean implements Serializable {

    // 是否访客登录
    public boolean isVisitorUser;


    public static final String CHAIN_CLINIC_ACCT = "0";

    public static final int CREDIT_EVENT_7_DAYS_IN_A_ROW = 12;

    public static final int CREDIT_EVENT_14_DAYS_IN_A_ROW = 13;

    public static final int CREDIT_EVENT_30_DAYS_IN_A_ROW = 14;


    /**
     * Fixed here so Java serialization does not derive a new id when fields are added or removed.
     */
    private final static long serialVersionUID = 2853656332575385494L;
    /**
     * 用户名称
     */
    public String userName = "";

    /**
     * 票据
     */
    public String ticket = "";

    /**
     * 系统时间
     */
    public String systime = "";

    /**
     * 用户id
     */
    public String userId = "";

    /**
     * 用户附加权限
     */
    public String userRoles = "";

    /**
     * 用户权限
     */
    public String casUuid = "";

    /**
     * 服务器地址
     */
    public String imageRoot = "";

    /**
     * 连续天数
     */
    public int continueDays = -1;

    /**
     * 连续天数获取的积分
     */
    public int continueIntegral;

    /**
     * 总的积分
     */
    public int totalIntegral = -1;

    /**
     * 连续事件标志
     */
    public int continueEvent = -1;

    /**
     * 下天的积分+签到天数,用于显示下天做什么事能获取多少积分
     */
    public int nextIntegral;

    /**
     * 积分
     */
    public int integral;

    /**
     * 问卷标志,0:未完成，1：已完成,
     */
    public String questionFlag;

    /**
     * 0:未转换，1：已转换
     */
    public String checkState;

    /**
     * 诊所类型:0：连锁，1：单店
     */
    public String clinicType = "-1";

    /**
     * 手机号
     */
    public String mobile = "";

    /**
     * 从JSON 返回一个对象
     */
    public static UserLoginBaseInfoBean fromJson(String json) {
        // Creates a new Gson on each call. Because the class has a no-argument constructor, Gson
        // runs the field initializers first, so keys missing from the JSON keep defaults such as
        // "" or -1.
        return new Gson().fromJson(json, UserLoginBaseInfoBean.class);
    }

    /**
     * 把对象 转换成JSON 字符串
     */
    public String toJson() {
        // Serializes every non-static field, including isVisitorUser and those still at their
        // defaults; the constants and serialVersionUID are static, so Gson leaves them out.
        return new Gson().toJson(this);
    }

}
