package com.braravan.clinic.app.bean;

import java.io.Serializable;

public class MobileChargeWaittingPayBean implements Serializable {

	public String empiId;//String	病历号
	public String feeTotalMoney;//String	金额
	public String patientName;//String	姓名
	public String cgPendRecordId;//String	排队Id
	public String gender;
	public String age;
	/**
	 * discountMoney is the only double here. The other amounts are strings.
	 */
	public double discountMoney;
	public String receiveMoney;
	public String onlinePayStatus;//网上支付方式 ALIPAY 支付宝  WXPAY 微信  YZTPAY
	/**
	 * status is a String code, so compare it with equals.
	 */
	public String status;//状态 0 已经缴费 1 已经发送检查 2 排队中 3缺省值表示可以缴费 4弃号
	public String entityDate;//查阅时间
	public String entityId;//查阅
	
	
}
