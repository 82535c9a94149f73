/*
 * One quick-charge payment record whose orderStatus and realPayTypeCode are string codes matched
 * against the constants here, so they must be compared with equals.
 */
package com.braravan.clinic.app.bean;

import java.io.Serializable;

/**
 * 快速收费的记录信息实体类
 */
public class QuickChargeRecordBean implements Serializable {
    /* 订单状态-0:待支付1:已支付,2已退款，3线上支付失败 4线上退款失败*/
    public static final String WAIT_PAY = "0";
    public static final String PAID = "1";
    public static final String REFUNDED = "2";
    public static final String ONLINE_PAY_FAIL = "3";
    public static final String ONLIE_REFUND_FAIL = "4";
    /**
     * Code 5, not listed in the status comment above.
     */
    public static final String WAIT_REFUND = "5";

    /* 付费方式编码 3:微信(扫码),4:微信,5:支付宝,6:银联 */
    public static final String QR_PAY = "3";
    public static final String WX_PAY = "4";
    public static final String ZFB_PAY = "5";
    public static final String YL_PAY = "6";

    public String chargeId;
    public String orderId; //订单ID
    public String payDate;
    /**
     * Amount kept as text, not as a number.
     */
    public String payMoney;
    public String refundDate; // 退款完成时间
    public String orderStatus;
    public String realPayTypeCode;
}
