package com.braravan.clinic.app.bean;

import java.io.Serializable;

public class MobileChargePayStateBean implements Serializable {
    /**
     * These are static but not final, so they are not compile-time constants and cannot serve as
     * switch case labels. Status 2 has no named constant.
     */
    public static int WAIT_PAY = 0; //支付状态 0 未支付 1 支付成功 2 退款 3 支付失败
    public static int PAY_SUCCESS = 1;
    public static int PAY_FAILURE = 3;
    /**
     * 支付状态 0 未支付 1 支付成功 2 退款 3 支付失败
     */
    public int payStatus;
    /**
     * 支付方式编号：1 微信
     2 支付宝
     3 银联
     4 现金
     10 网上支付（医众通）
     */
    public String payType;
    /**
     * 交易时间
     */
    public long tradeDate;
    /**
     * 第三方支付号
     */
    public String thirdPartyPaymentSN;
    /**
     * 合作方编号
     */
    public String partnerID;
}
