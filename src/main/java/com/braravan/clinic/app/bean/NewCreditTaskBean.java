/*
 * Describes one credit-earning task: the points it awards, its event id, name and display text,
 * how often it was completed, whether it is done, and its repeat limit. All fields are private
 * primitives or strings with plain getters and setters. Because the counters are primitive ints,
 * any of them that is never set stays 0.
 */
package com.braravan.clinic.app.bean;

import java.io.Serializable;

public class NewCreditTaskBean implements Serializable{

    /**
     * completionTimes : 17
     * integral : 10
     * integralEvent : 1
     * integralEventDoctorDesc : 处方上传  上传一次处方  奖励10积分 <font color='#f69745'>每个月前3次</font>
     * integralEventName : 处方上传
     * isCommpleted : 1
     * limitNum : 0
     */

    private int completionTimes;
    private int integral;//      积分
    private int integralEvent;//       事件id
    /**
     * Per the sample above, this text can hold inline HTML font markup, so showing it as plain
     * text leaves the tags visible.
     */
    private String integralEventDoctorDesc;//   任务完成描述,
    private String integralEventName;//      任务名
    /**
     * Left at its default, 0 reads as not completed, since only values above 0 count as done.
     */
    private int isCommpleted;//        是否完成  大于0已完成
    /**
     * A missing limit stays 0, which under the listed codes means once a day, not unlimited.
     */
    private int limitNum;//       限制 -1不限次     3 为每个月前三次  0每天一次

    public int getCompletionTimes() {
        return completionTimes;
    }

    public int getIntegral() {
        return integral;
    }

    public int getIntegralEvent() {
        return integralEvent;
    }

    public String getIntegralEventDoctorDesc() {
        return integralEventDoctorDesc;
    }

    public String getIntegralEventName() {
        return integralEventName;
    }

    public int getIsCommpleted() {
        return isCommpleted;
    }

    public int getLimitNum() {
        return limitNum;
    }

    public void setCompletionTimes(int completionTimes) {
        this.completionTimes = completionTimes;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public void setIntegralEvent(int integralEvent) {
        this.integralEvent = integralEvent;
    }

    public void setIntegralEventDoctorDesc(String integralEventDoctorDesc) {
        this.integralEventDoctorDesc = integralEventDoctorDesc;
    }

    public void setIntegralEventName(String integralEventName) {
        this.integralEventName = integralEventName;
    }

    public void setIsCommpleted(int isCommpleted) {
        this.isCommpleted = isCommpleted;
    }

    public void setLimitNum(int limitNum) {
        this.limitNum = limitNum;
    }
}
