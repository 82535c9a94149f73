/*
 * Carries one settlement detail row for a clinic: order and product identifiers, patient and
 * booking account, schedule and settlement dates, amounts, invoice and insurance data, and audit
 * fields. Every field is private and is reached through a plain getter and setter pair. Each pair
 * stores or returns the value unchanged, with no validation, so nulls pass straight through. No
 * serialVersionUID is declared, so the JVM derives one from the class shape. Adding, removing or
 * retyping a field changes that value, and older serialized copies then fail to read with
 * InvalidClassException.
 */
package com.braravan.clinic.app.bean;

import java.io.Serializable;

public class VOPrdFinStlDetailForClincBean implements Serializable {
    /**
     * settleId : 575dcf8c9e7647039b4e17bbc7488206
     * orderCode : CL20160620161450290417
     * clinicId : faf880f9bbf449d4bdc63ca706ecaaad
     * clinicRegisterId : 77da0261b8fb4c74b4d12f007ab40e52
     * prdName : 线上诊疗
     * prdId : 4238b09b29e849f69e4f236cb495bc1c
     * prdItem : 问诊
     * treatmentSequence : 0
     * initSettleDate : 2016-06-20
     * confirmScheduleDate : 2016-06-20
     * scheduleDate : 2016-06-20
     * expense : 6200.0
     * additExpense : 800.0
     * platformFee : 700
     * actualExpense : 6700.0
     * status : A
     * id : bf4eb10c2b544f12a19eceb412425ca0
     * delFlag : 0
     * createUser : 初始化数据脚本
     * createDate : 2016-06-20
     * modifyUser : 初始化数据脚本
     * modifyDate : 2016-06-20
     * rejectDesc : 
     * remark : 
     * tempFlag : 0
     * settleDate : 2016-06-20
     */

    private String settleId;
    private String orderCode;
    private String clinicId;
    private String clinicName;
    private String clinicRegisterId;
    private String prdName;
    private String prdId;
    private String prdItem;
    private String bookingAccount;
    private String cardId;
    private String patient;
    /**
     * Kept as text even though it reads as a count. Compared as text, "10" orders before "9", so
     * numeric work needs Integer.parseInt first.
     */
    private String treatmentSequence;
    /**
     * Dates in this class are plain strings with no parsing or format check. The sample above uses
     * zero-padded year-month-day text, which sorts in date order as text only while every value
     * keeps that exact form.
     */
    private String initSettleDate;
    private String confirmScheduleDate;
    private String scheduleDate;
    /**
     * This is a binary float, like additExpense and actualExpense. Whole numbers up to 16777216
     * are exact, but most decimal fractions such as 0.1 are held only approximately, to about
     * seven significant digits.
     */
    private float expense;
    private float additExpense;
    /**
     * Held as a String while the amounts beside it are float, so any arithmetic combining the fee
     * with them needs the text parsed first, and a non-numeric value would fail there.
     */
    private String platformFee;
    /**
     * Set on its own: nothing in this class derives it from expense, additExpense or platformFee.
     */
    private float actualExpense;
    private String invoiceTitle;
    private String insuranceCompany;
    /**
     * The invoice and insurance fields get no defaults here and stay null until a setter assigns
     * them.
     */
    private String policyNo;
    private String status;
    private String id;
    /**
     * This flag, like tempFlag and status, is a string, so tests must use equals; == compares
     * references and can be false for equal text.
     */
    private String delFlag;
    private String createUser;
    private String createDate;
    private String modifyUser;
    private String modifyDate;
    private String rejectDesc;
    private String remark;
    private String tempFlag;
    private String settleDate;

    /**
     * Declared ahead of the other accessors but behaves like them: it returns the field as last
     * set, which is null before setClinicName is called.
     */
    public String getClinicName() {
        return clinicName;
    }

    public void setClinicName(String clinicName) {
        this.clinicName = clinicName;
    }

    public String getSettleId() {
        return settleId;
    }

    public void setSettleId(String settleId) {
        this.settleId = settleId;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getClinicId() {
        return clinicId;
    }

    public void setClinicId(String clinicId) {
        this.clinicId = clinicId;
    }

    public String getClinicRegisterId() {
        return clinicRegisterId;
    }

    public void setClinicRegisterId(String clinicRegisterId) {
        this.clinicRegisterId = clinicRegisterId;
    }

    public String getPrdName() {
        return prdName;
    }

    public void setPrdName(String prdName) {
        this.prdName = prdName;
    }

    public String getPrdId() {
        return prdId;
    }

    public void setPrdId(String prdId) {
        this.prdId = prdId;
    }

    public String getPrdItem() {
        return prdItem;
    }

    public void setPrdItem(String prdItem) {
        this.prdItem = prdItem;
    }

    public String getBookingAccount() {
        return bookingAccount;
    }

    public void setBookingAccount(String bookingAccount) {
        this.bookingAccount = bookingAccount;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getPatient() {
        return patient;
    }

    public void setPatient(String patient) {
        this.patient = patient;
    }

    public String getTreatmentSequence() {
        return treatmentSequence;
    }

    public void setTreatmentSequence(String treatmentSequence) {
        this.treatmentSequence = treatmentSequence;
    }

    public String getInitSettleDate() {
        return initSettleDate;
    }

    public void setInitSettleDate(String initSettleDate) {
        this.initSettleDate = initSettleDate;
    }

    public String getConfirmScheduleDate() {
        return confirmScheduleDate;
    }

    public void setConfirmScheduleDate(String confirmScheduleDate) {
        this.confirmScheduleDate = confirmScheduleDate;
    }

    public String getScheduleDate() {
        return scheduleDate;
    }

    public void setScheduleDate(String scheduleDate) {
        this.scheduleDate = scheduleDate;
    }

    public float getExpense() {
        return expense;
    }

    /**
     * Stores the value only. actualExpense is not recomputed, so a caller changing amounts has to
     * set each affected field itself.
     */
    public void setExpense(float expense) {
        this.expense = expense;
    }

    public float getAdditExpense() {
        return additExpense;
    }

    public void setAdditExpense(float additExpense) {
        this.additExpense = additExpense;
    }

    public String getPlatformFee() {
        return platformFee;
    }

    /**
     * Accepts any text, including null or non-numeric strings; no parsing happens here.
     */
    public void setPlatformFee(String platformFee) {
        this.platformFee = platformFee;
    }

    public float getActualExpense() {
        return actualExpense;
    }

    public void setActualExpense(float actualExpense) {
        this.actualExpense = actualExpense;
    }

    public String getInvoiceTitle() {
        return invoiceTitle;
    }

    public void setInvoiceTitle(String invoiceTitle) {
        this.invoiceTitle = invoiceTitle;
    }

    public String getInsuranceCompany() {
        return insuranceCompany;
    }

    public void setInsuranceCompany(String insuranceCompany) {
        this.insuranceCompany = insuranceCompany;
    }

    public String getPolicyNo() {
        return policyNo;
    }

    public void setPolicyNo(String policyNo) {
        this.policyNo = policyNo;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDelFlag() {
        return delFlag;
    }

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }

    public String getCreateUser() {
        return createUser;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getModifyUser() {
        return modifyUser;
    }

    public void setModifyUser(String modifyUser) {
        this.modifyUser = modifyUser;
    }

    public String getModifyDate() {
        return modifyDate;
    }

    public void setModifyDate(String modifyDate) {
        this.modifyDate = modifyDate;
    }

    public String getRejectDesc() {
        return rejectDesc;
    }

    public void setRejectDesc(String rejectDesc) {
        this.rejectDesc = rejectDesc;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getTempFlag() {
        return tempFlag;
    }

    public void setTempFlag(String tempFlag) {
        this.tempFlag = tempFlag;
    }

    public String getSettleDate() {
        return settleDate;
    }

    /**
     * Independent of initSettleDate and confirmScheduleDate; setting one leaves the others
     * untouched.
     */
    public void setSettleDate(String settleDate) {
        this.settleDate = settleDate;
    }
}
