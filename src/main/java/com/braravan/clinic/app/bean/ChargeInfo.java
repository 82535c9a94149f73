package com.braravan.clinic.app.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 移动收费提交的收费信息：待收费记录、应收金额和两笔收款方式。
 * 与 ChargeConfirmDialog.ChargeInfo（确认弹窗里的明细）不是同一个类。
 */
public class ChargeInfo implements Serializable {
    public String clinicId;
    // 待收费记录id，提交时作为 cgPendRecordId
    public String recordId;
    // 已有支付订单号（不为空时按已下单收费）
    public String payOrderId;
    // 应收金额
    public BigDecimal amount;
    // 第一种支付方式
    public String payType1;
    // 第二种支付方式，为空表示只有一笔收款
    public String payType2;
    public double receiveAmount1;// 第一笔收款
    public double receiveAmount2;// 第二笔收款
    public double discountMoney;// 优惠金额
    public double reimbursementMoney;// 欠款金额
    // 结算类型
    public String settlementTypeCode;
}
