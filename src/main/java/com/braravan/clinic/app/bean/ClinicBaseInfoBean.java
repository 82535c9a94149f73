/*
 * Holds the logged-in clinic's profile as kept in the session: identity, contact and address,
 * qualification review and online status, cloud service state, business hours and staff details.
 * Most fields are private with getters only. Only the logo, the introduction and the review status
 * have setters, and openPJFlag is a public field written directly. The two boolean checks compare
 * status strings against fixed codes, so a null field always gives false.
 */
package com.braravan.clinic.app.bean;

import java.io.Serializable;

/**
 * 当前登录诊所的基本信息（诊所基本信息接口的 clinicInfo），随会话保存。
 */
public class ClinicBaseInfoBean implements Serializable {

    // 是否开通拼检，由登录结果的 openPJFlag 写入，"1" 开通
    public String openPJFlag;

    /**
     * Clinic id, readable but not settable through this class.
     */
    private String id;
    // 诊所名称
    private String clinicName;
    // 诊所logo
    private String clinicLogoPath;
    // 登录手机号
    private String mobile;
    // 联系电话
    private String phone;
    // 省
    private String province;
    // 市
    private String city;
    // 县区
    private String district;
    // 详细地址
    private String address;
    // 诊所介绍
    private String clinicIntroduce;
    // 诊所类型
    private String clinicTypeProperty;
    // 诊所科室
    private String clinicTypeDepartments;
    // 是否医保定点，"1" 是
    private String isMedicalInsurance;
    // 资质审核状态：00 未完善，01/02/21/22 审核中，03/12/23/25 未通过，04 失败，05/13 通过待修改，11/24 通过，1 已上线
    private String checkStatus;
    // 审核未通过原因
    private String checkReason;
    // 上线状态："1"、"4" 为资质已认证
    private String isView;
    // 万家认证审核结果
    private String auditResult;
    // 万家认证状态
    private String rzStatus;
    // 云服务开通状态，"E1" 已开通
    private String isCloudService;
    // 营业时间类型：1 默认，2、3 自定义
    private int openingTimeType;
    // 营业时间（文字）
    private String openingTime;
    // 营业开始时间，当天分钟数
    private String openingTimeBegin;
    // 营业结束时间，当天分钟数
    private String openingTimeEnd;
    /**
     * Extra business-hours text, returned as stored with no parsing here.
     */
    private String openingTimeOther;
    // 管理员
    private String administratorName;
    /**
     * Administrator contact number, kept apart from the clinic's own mobile and phone.
     */
    private String administratorTel;
    // 开业日期
    private String operatingBeginDate;
    // 候诊区
    private String waitingArea;
    // 独立诊室
    private String aloneRoom;

    /**
     * 资质已认证（上线状态为 1 或 4）才能进入工作台。
     */
    public boolean canEnterWorkPlatform() {
        // The constant is on the left of equals, so a null isView returns false instead of
        // throwing; any value other than "1" or "4" also blocks entry.
        return "1".equals(isView) || "4".equals(isView);
    }

    /**
     * 是否已开通云诊所。
     */
    public boolean isOpenCloudClinic() {
        // Exact, case-sensitive match on "E1"; null or any other code counts as not opened.
        return "E1".equals(isCloudService);
    }

    /**
     * String.valueOf adds no leading zero, so 5 is stored as "5" and 11 as "11"; values written
     * here must match the stored codes in that form.
     */
    public void setCheckStatus(int checkStatus) {
        this.checkStatus = String.valueOf(checkStatus);
    }

    public String getId() {
        return id;
    }

    public String getClinicName() {
        return clinicName;
    }

    public String getClinicLogoPath() {
        return clinicLogoPath;
    }

    /**
     * Lets a new logo path replace the stored one in place, for example after an upload.
     */
    public void setClinicLogoPath(String clinicLogoPath) {
        this.clinicLogoPath = clinicLogoPath;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPhone() {
        return phone;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddress() {
        return address;
    }

    public String getClinicIntroduce() {
        return clinicIntroduce;
    }

    /**
     * Replaces the stored introduction text as given, with no trimming or length check.
     */
    public void setClinicIntroduce(String clinicIntroduce) {
        this.clinicIntroduce = clinicIntroduce;
    }

    public String getClinicTypeProperty() {
        return clinicTypeProperty;
    }

    public String getClinicTypeDepartments() {
        return clinicTypeDepartments;
    }

    public String getIsMedicalInsurance() {
        return isMedicalInsurance;
    }

    public String getCheckStatus() {
        return checkStatus;
    }

    /**
     * Stores the code text exactly as passed, leading zeros included, so "05" stays "05".
     */
    public void setCheckStatus(String checkStatus) {
        this.checkStatus = checkStatus;
    }

    public String getCheckReason() {
        return checkReason;
    }

    public String getIsView() {
        return isView;
    }

    public String getAuditResult() {
        return auditResult;
    }

    public String getRzStatus() {
        return rzStatus;
    }

    public String getIsCloudService() {
        return isCloudService;
    }

    public int getOpeningTimeType() {
        return openingTimeType;
    }

    public String getOpeningTime() {
        return openingTime;
    }

    public String getOpeningTimeBegin() {
        return openingTimeBegin;
    }

    public String getOpeningTimeEnd() {
        return openingTimeEnd;
    }

    public String getOpeningTimeOther() {
        return openingTimeOther;
    }

    public String getAdministratorName() {
        return administratorName;
    }

    public String getAdministratorTel() {
        return administratorTel;
    }

    public String getOperatingBeginDate() {
        return operatingBeginDate;
    }

    public String getWaitingArea() {
        return waitingArea;
    }

    public String getAloneRoom() {
        return aloneRoom;
    }
}

