/*
 * Describes one settled charge: patient identity, money amounts, up to two payment methods with
 * their names and amounts, refund state, and detail groups that reuse MobileChargeBean.DateSource.
 * It is data only and has no validation. Some fields are private with accessors and others are
 * public and read directly. Serializable extends to the shared DateSource and DataItem objects in
 * the list.
 */
package com.braravan.clinic.app.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class MobileChargeDetailBean implements Serializable {
    private String empiId;
    /**
     * 病人姓名
     */
    private String patientName;

    /**
     * 病人性别
     */
    private String patientGender;

    /**
     * 病人年龄
     */
    private String patientAge;

    /**
     * 预结算ID
     */
    private String chargeId;

    private String mobilePhoneNumber;

    private double totalMoney;

    /**
     * Like the other amounts it defaults to 0.0; none of the money fields here is derived from
     * another, so keeping them consistent is the caller's job.
     */
    private double  reimbursementMoney;
    /**
     * 小额统筹
     */
    private double smallMoney;
    /**
     * A double, unlike YZTrefundMoney further down, which is a String.
     */
    private double refundMoney;//现金退款


    /**
     * 打折
     */
    private double discountValue;

    /**
     * 挂号费
     */
    private double feeTotalMoney;

    private double accountingMoney;

    /**
     * Uses the group type from MobileChargeBean, so a group list can move between the two beans by
     * reference; a list shared this way reflects edits made through either bean.
     */
    private ArrayList<MobileChargeBean.DateSource> dataSource = new ArrayList<>(0);

    /**
     * 1 微信支付宝／2第三方支付 (yizhong )/3银联闪付4，现金5小额统筹6快捷支付8POS刷卡
     */
    private String payType1;//String

    /**
     * 微信/支付宝
     */
    private String payType1Name;//String

    /**
     * 1 微信支付宝／2第三方支付 (yizhong )/3银联闪付4，现金
     */
    private String payType2;

    /**
     * 微信/支付宝
     */
    private String payType2Name;

    /**
     * 退款标志位 0 未退款 1 已退款
     */
    private String refundStatus;

    /**
     * 凭结算单id零去查询支付记录
     */
    private String payOrderId;

    /**
     * 支付方式	1 微信支付宝／2第三方支付 (yizhong )/3方式2  银联闪付4，现金/5方式3  小额统筹6方式4  快捷支付8刷卡10网络支付
     */
    private String paymentType;

    /**
     * Public yet also exposed through getPayMoney1/setPayMoney1; both routes read and write the
     * same field, so a direct write is seen by the getter.
     */
    public double payMoney1;
    public double payMoney2;

    /**
     * 网上支付方式
     * ALIPAY	支付宝
     * WXPAY	微信
     * YZTPAY	益众通
     */
    public String onlinePayStatus;
    /**
     * The code is a String, so compare it with equals; it is null when never set rather than "0".
     */
    public String realPayTypeCode;//=====方式  0 无方式不用显示  1微信  2支付宝  3YZT

    /**
     * These public fields have no accessors, and their dates and amounts are held as unparsed
     * strings.
     */
    public String businessChargeNumber;
    public String dealDate;
    public String YZTrefundMoney;
    public String cancelDealDate;

    /**
     * Public here, while MobileChargeBean keeps its patientBirthDate private behind accessors.
     */
    public String patientBirthDate;




    /**
     * Public with no accessors; both totals default to 0.0 and are never summed from the detail
     * items here.
     */
    public double discountMoneyForOthersTotal;
    public double discountMoneyForMemberTotal;

    /**
     * Only reachable through getAllOweMoney and setAllOweMoney; it defaults to 0.0.
     */
    private double allOweMoney;

    public double getAccountingMoney() {
        return accountingMoney;
    }

    public double getAllOweMoney() {
        return allOweMoney;
    }

    public String getChargeId() {
        return chargeId;
    }

    /**
     * Returns the live list, so changes made through it alter this bean; it is empty, not null,
     * unless setDataSource stored null.
     */
    public ArrayList<MobileChargeBean.DateSource> getDataSource() {
        return dataSource;
    }


    public double getDiscountValue() {
        return discountValue;
    }

    public String getEmpiId() {
        return empiId;
    }

    public double getFeeTotalMoney() {
        return feeTotalMoney;
    }

    public String getMobilePhoneNumber() {
        return mobilePhoneNumber;
    }

    public String getPatientAge() {
        return patientAge;
    }

    public String getPatientGender() {
        return patientGender;
    }

    public String getPatientName() {
        return patientName;
    }

    public double getPayMoney1() {
        return payMoney1;
    }

    public double getPayMoney2() {
        return payMoney2;
    }

    public String getPayOrderId() {
        return payOrderId;
    }

    public String getPayType1() {
        return payType1;
    }

    public String getPayType1Name() {
        return payType1Name;
    }

    public String getPayType2() {
        return payType2;
    }

    public String getPayType2Name() {
        return payType2Name;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public double getRefundMoney() {
        return refundMoney;
    }


    /**
     * The status is a String flag, so check it with equals; it is null until set.
     */
    public String getRefundStatus() {
        return refundStatus;
    }

    public double getReimbursementMoney() {
        return reimbursementMoney;
    }

    public double getSmallMoney() {
        return smallMoney;
    }

    public double getTotalMoney() {
        return totalMoney;
    }

    public void setAccountingMoney(double accountingMoney) {
        this.accountingMoney = accountingMoney;
    }

    public void setAllOweMoney(double allOweMoney) {
        this.allOweMoney = allOweMoney;
    }

    public void setChargeId(String chargeId) {
        this.chargeId = chargeId;
    }

    /**
     * Keeps the given reference rather than a copy, so the caller and this bean share the same
     * list.
     */
    public void setDataSource(ArrayList<MobileChargeBean.DateSource> dataSource) {
        this.dataSource = dataSource;
    }

    public void setDiscountValue(double discountValue) {
        this.discountValue = discountValue;
    }

    public void setEmpiId(String empiId) {
        this.empiId = empiId;
    }

    public void setFeeTotalMoney(double feeTotalMoney) {
        this.feeTotalMoney = feeTotalMoney;
    }

    public void setMobilePhoneNumber(String mobilePhoneNumber) {
        this.mobilePhoneNumber = mobilePhoneNumber;
    }

    public void setPatientAge(String patientAge) {
        this.patientAge = patientAge;
    }

    public void setPatientGender(String patientGender) {
        this.patientGender = patientGender;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public void setPayMoney1(double payMoney1) {
        this.payMoney1 = payMoney1;
    }

    public void setPayMoney2(double payMoney2) {
        this.payMoney2 = payMoney2;
    }

    public void setPayOrderId(String payOrderId) {
        this.payOrderId = payOrderId;
    }

    public void setPayType1(String payType1) {
        this.payType1 = payType1;
    }

    public void setPayType1Name(String payType1Name) {
        this.payType1Name = payType1Name;
    }

    public void setPayType2(String payType2) {
        this.payType2 = payType2;
    }

    public void setPayType2Name(String payType2Name) {
        this.payType2Name = payType2Name;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public void setRefundMoney(double refundMoney) {
        this.refundMoney = refundMoney;
    }

    public void setRefundStatus(String refundStatus) {
        this.refundStatus = refundStatus;
    }

    public void setReimbursementMoney(double reimbursementMoney) {
        this.reimbursementMoney = reimbursementMoney;
    }

    public void setSmallMoney(double smallMoney) {
        this.smallMoney = smallMoney;
    }

    public void setTotalMoney(double totalMoney) {
        this.totalMoney = totalMoney;
    }


}
