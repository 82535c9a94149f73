/*
 * Carries one clinic's monthly report figures in public fields grouped as patient flow, business
 * growth, income statistics and doctor rankings, with no computation of its own. Each numeric
 * getter turns a null Integer into 0 or a null Double into 0.0d, while each String getter returns
 * the stored value, which can be null. Setters store whatever they are given, including null, so a
 * cleared number reads back as zero. Because the fields are public, code that reads them directly
 * bypasses the zero defaults and must handle null itself.
 */
package com.braravan.clinic.app.bean;

import java.io.Serializable;

/**
 * Serializable with no declared serialVersionUID, so the default one is computed from the class
 * shape and changes when fields are added or removed.
 */
public class NewAnalysisReportBean implements Serializable {

    /**
     * Identifies the clinic; getClinicId returns it unchanged, so it may be null.
     */
    public String clinicId;
    public String month;

    //客流分析
    public Integer averagePatientCount;//日均就诊人数
    public String mostPatientDepartment;//最多就诊人群科别
    public Integer mostPatientDepartmentAmount;//最多就诊科别人数
    /**
     * Names the doctor whose patient count is held in mostPatientAmount on the next line.
     */
    public String mostPatientDoctor;//就诊人最多的医生
    public Integer mostPatientAmount;//就诊人最多的医生就诊人数
    public String mostPatientSource;//最多的就诊者来源
    /**
     * Time slot and age slot are free-form strings; nothing here checks their format.
     */
    public String mostPatientTimeSlot;//最多的就诊者所在时段
    public String mostPatientAgeSlot;//最多的就诊者所在年龄段
    /**
     * Kept as a String; no getter parses it or supplies a default.
     */
    public String mostPatientPercentAge;//最多的就诊者所占比例

    //业务流程
    public Integer bizGrowthRate;//成长率
    /**
     * getGrowthCount reports 0 when this is null, the same as an actual zero change.
     */
    public Integer growthCount;//成长量

    /*
     * @Desc 业务流程增长，减少状态，1 正向增长数据，0 负向
     */
    public Integer growthPatientState;//状态

    //收入统计
    public Double incomeAmount;//月收入
    /**
     * Read together with growthProfitState, the increase-or-decrease flag declared below it.
     */
    public Double growthProfitAmount;//利润增长量

    /*
     * @Desc 收入利润增长，减少状态，1 正向增长数据，0 负向
     */
    public Integer growthProfitState;//状态
    public String mostProfitFeeType;//最多类型费用
    /**
     * Holds the amount for the fee type named in mostProfitFeeType; both fields carry the same
     * description, but this one is the sum.
     */
    public Double mostProfitFeeAmount;//最多类型费用
    public String mostProfitDepartment;//最多收入来源的科室
    public Double mostProfitDepartmentAmount;//最多收入来源科室金额
    /**
     * An Integer; getMostProfitDay returns 0 when it is null, which callers cannot tell apart from
     * a stored 0.
     */
    public Integer mostProfitDay;//收入最多的日期
    public Double mostProfitDayAmount;//收入最多日期的收入

    //业绩排行
    public String mostIncomeDoctor;//收入最高的医生
    /**
     * Income of the doctor named in mostIncomeDoctor; the getter gives 0.0d when unset.
     */
    public Double mostIncomeAmount;//收入最高的医生收入
    public String mostRecipeDoctor;//处方最多的医生
    public Integer mostRecipeAmount;//处方最多的医生处方数量

    //所有盈利指标
    public Integer financeGrowThrate;//查询当月相对于上月的 成长率


    /**
     * Returns 0 rather than null, so the result can be unboxed to int without a
     * NullPointerException; the field itself stays null.
     */
    public Integer getAveragePatientCount() {
        return averagePatientCount == null ? 0 : averagePatientCount;
    }

    public Integer getBizGrowthRate() {
        return bizGrowthRate == null ? 0 : bizGrowthRate;
    }

    /**
     * Unlike the numeric getters, returns the field as is, possibly null.
     */
    public String getClinicId() {
        return clinicId;
    }

    /**
     * Same null-to-0 rule; a missing rate and a flat month both read as 0.
     */
    public Integer getFinanceGrowThrate() {
        return financeGrowThrate == null ? 0 : financeGrowThrate;
    }

    public Integer getGrowthCount() {
        return growthCount == null ? 0 : growthCount;
    }

    /**
     * A null state comes back as 0, which under the flag's 1/0 convention is the negative
     * direction, so an unset state looks like a decrease to callers.
     */
    public Integer getGrowthPatientState() {
        return growthPatientState == null ? 0 : growthPatientState;
    }

    /**
     * Double getters use 0.0d as the default; for example, an unset growthProfitAmount reads as
     * 0.0.
     */
    public Double getGrowthProfitAmount() {
        return growthProfitAmount == null ? 0.0d : growthProfitAmount;
    }

    /**
     * As with getGrowthPatientState, null maps to 0 and so reads as a negative change.
     */
    public Integer getGrowthProfitState() {
        return growthProfitState == null ? 0 : growthProfitState;
    }

    public Double getIncomeAmount() {
        return incomeAmount == null ? 0.0d : incomeAmount;
    }

    public String getMonth() {
        return month;
    }

    public Double getMostIncomeAmount() {
        return mostIncomeAmount == null ? 0.0d : mostIncomeAmount;
    }

    public String getMostIncomeDoctor() {
        return mostIncomeDoctor;
    }

    public String getMostPatientAgeSlot() {
        return mostPatientAgeSlot;
    }

    public Integer getMostPatientAmount() {
        return mostPatientAmount == null ? 0 : mostPatientAmount;
    }

    public String getMostPatientDepartment() {
        return mostPatientDepartment;
    }

    public Integer getMostPatientDepartmentAmount() {
        return mostPatientDepartmentAmount == null ? 0 : mostPatientDepartmentAmount;
    }

    public String getMostPatientDoctor() {
        return mostPatientDoctor;
    }

    public String getMostPatientPercentAge() {
        return mostPatientPercentAge;
    }

    public String getMostPatientSource() {
        return mostPatientSource;
    }

    public String getMostPatientTimeSlot() {
        return mostPatientTimeSlot;
    }

    public Integer getMostProfitDay() {
        return mostProfitDay == null ? 0 : mostProfitDay;
    }

    public Double getMostProfitDayAmount() {
        return mostProfitDayAmount == null ? 0.0d : mostProfitDayAmount;
    }

    public String getMostProfitDepartment() {
        return mostProfitDepartment;
    }

    public Double getMostProfitDepartmentAmount() {
        return mostProfitDepartmentAmount == null ? 0.0d : mostProfitDepartmentAmount;
    }

    public Double getMostProfitFeeAmount() {
        return mostProfitFeeAmount == null ? 0.0d : mostProfitFeeAmount;
    }

    public String getMostProfitFeeType() {
        return mostProfitFeeType;
    }

    public Integer getMostRecipeAmount() {
        return mostRecipeAmount == null ? 0 : mostRecipeAmount;
    }

    public String getMostRecipeDoctor() {
        return mostRecipeDoctor;
    }

    /**
     * Setters store the argument unchanged, including null; a later getter call then returns the
     * zero default.
     */
    public void setAveragePatientCount(Integer averagePatientCount) {
        this.averagePatientCount = averagePatientCount;
    }

    public void setBizGrowthRate(Integer bizGrowthRate) {
        this.bizGrowthRate = bizGrowthRate;
    }

    public void setClinicId(String clinicId) {
        this.clinicId = clinicId;
    }

    public void setFinanceGrowThrate(Integer financeGrowThrate) {
        this.financeGrowThrate = financeGrowThrate;
    }

    public void setGrowthCount(Integer growthCount) {
        this.growthCount = growthCount;
    }

    public void setGrowthPatientState(Integer growthPatientState) {
        this.growthPatientState = growthPatientState;
    }

    public void setGrowthProfitAmount(Double growthProfitAmount) {
        this.growthProfitAmount = growthProfitAmount;
    }

    public void setGrowthProfitState(Integer growthProfitState) {
        this.growthProfitState = growthProfitState;
    }

    public void setIncomeAmount(Double incomeAmount) {
        this.incomeAmount = incomeAmount;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setMostIncomeAmount(Double mostIncomeAmount) {
        this.mostIncomeAmount = mostIncomeAmount;
    }

    public void setMostIncomeDoctor(String mostIncomeDoctor) {
        this.mostIncomeDoctor = mostIncomeDoctor;
    }

    public void setMostPatientAgeSlot(String mostPatientAgeSlot) {
        this.mostPatientAgeSlot = mostPatientAgeSlot;
    }

    public void setMostPatientAmount(Integer mostPatientAmount) {
        this.mostPatientAmount = mostPatientAmount;
    }

    public void setMostPatientDepartment(String mostPatientDepartment) {
        this.mostPatientDepartment = mostPatientDepartment;
    }

    public void setMostPatientDepartmentAmount(Integer mostPatientDepartmentAmount) {
        this.mostPatientDepartmentAmount = mostPatientDepartmentAmount;
    }

    public void setMostPatientDoctor(String mostPatientDoctor) {
        this.mostPatientDoctor = mostPatientDoctor;
    }

    public void setMostPatientPercentAge(String mostPatientPercentAge) {
        this.mostPatientPercentAge = mostPatientPercentAge;
    }

    public void setMostPatientSource(String mostPatientSource) {
        this.mostPatientSource = mostPatientSource;
    }

    public void setMostPatientTimeSlot(String mostPatientTimeSlot) {
        this.mostPatientTimeSlot = mostPatientTimeSlot;
    }

    public void setMostProfitDay(Integer mostProfitDay) {
        this.mostProfitDay = mostProfitDay;
    }

    public void setMostProfitDayAmount(Double mostProfitDayAmount) {
        this.mostProfitDayAmount = mostProfitDayAmount;
    }

    public void setMostProfitDepartment(String mostProfitDepartment) {
        this.mostProfitDepartment = mostProfitDepartment;
    }

    public void setMostProfitDepartmentAmount(Double mostProfitDepartmentAmount) {
        this.mostProfitDepartmentAmount = mostProfitDepartmentAmount;
    }

    public void setMostProfitFeeAmount(Double mostProfitFeeAmount) {
        this.mostProfitFeeAmount = mostProfitFeeAmount;
    }

    public void setMostProfitFeeType(String mostProfitFeeType) {
        this.mostProfitFeeType = mostProfitFeeType;
    }

    public void setMostRecipeAmount(Integer mostRecipeAmount) {
        this.mostRecipeAmount = mostRecipeAmount;
    }

    public void setMostRecipeDoctor(String mostRecipeDoctor) {
        this.mostRecipeDoctor = mostRecipeDoctor;
    }


}
