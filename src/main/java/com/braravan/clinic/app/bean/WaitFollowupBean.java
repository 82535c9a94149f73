/*
 * Holds one patient entry in the list awaiting follow-up: identity and display data, plus the
 * planned follow-up's date, content, method and type. Fields are private with plain accessors. All
 * getters are declared before all setters, and none of them validates input.
 */
package com.braravan.clinic.app.bean;

import java.io.Serializable;

/**
 * 待随访病人列表bean
 */

public class WaitFollowupBean implements Serializable {
    /**
     *age : 0岁0月(或者没有月份的"0岁")
     * empiId : aea884b7-bd69-4858-9867-d7b8b4965a0d
     * headPhotoUrl :
     * name : 无痛痛苦哈哈哈哈哈哦哦偶偶偶吧吧啊啊啊
     * planFollowUpContent : 哦哦哦
     * planFollowUpDate : 2016-03-01
     * planFollowUpMethod : 1.微信
     * planFollowUpType : 1.电话
     * planId :
     * sexCode : 13
     */

    private String age;
    private String empiId;
    private String headPhotoUrl;
    private String name;
    private String planFollowUpContent;
    /**
     * The date is kept as a string with no parsing or format check in this class, so a malformed
     * date is stored unchanged.
     */
    private String planFollowUpDate;
    private String planFollowUpMethod;
    private String planFollowUpType;
    private String planId;
    /**
     * A primitive int, unlike the String fields. An unset value reads as 0, never null, so 0
     * cannot be told apart from a value that was never provided.
     */
    private int sexCode;

    /**
     * Age is display text, not a number, so sorting or comparing patients by age needs the text
     * parsed first.
     */
    public String getAge() {
        return age;
    }

    public String getEmpiId() {
        return empiId;
    }

    public String getHeadPhotoUrl() {
        return headPhotoUrl;
    }

    public String getName() {
        return name;
    }

    public String getPlanFollowUpContent() {
        return planFollowUpContent;
    }

    public String getPlanFollowUpDate() {
        return planFollowUpDate;
    }

    public String getPlanFollowUpMethod() {
        return planFollowUpMethod;
    }

    public String getPlanFollowUpType() {
        return planFollowUpType;
    }

    public String getPlanId() {
        return planId;
    }

    public int getSexCode() {
        return sexCode;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setEmpiId(String empiId) {
        this.empiId = empiId;
    }

    public void setHeadPhotoUrl(String headPhotoUrl) {
        this.headPhotoUrl = headPhotoUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlanFollowUpContent(String planFollowUpContent) {
        this.planFollowUpContent = planFollowUpContent;
    }

    public void setPlanFollowUpDate(String planFollowUpDate) {
        this.planFollowUpDate = planFollowUpDate;
    }

    public void setPlanFollowUpMethod(String planFollowUpMethod) {
        this.planFollowUpMethod = planFollowUpMethod;
    }

    public void setPlanFollowUpType(String planFollowUpType) {
        this.planFollowUpType = planFollowUpType;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public void setSexCode(int sexCode) {
        this.sexCode = sexCode;
    }
}
