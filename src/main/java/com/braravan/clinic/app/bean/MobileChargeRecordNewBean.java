package com.braravan.clinic.app.bean;

import java.io.Serializable;

/**
 * 缴费列表实体类
 */

public class MobileChargeRecordNewBean implements Serializable{
	/**
	 * List row for one charge. Every field is a String, money included, so amounts need parsing
	 * before arithmetic. chargeFlag is matched against CHARGE_FLAG_PART_RETURNS and
	 * CHARGE_FLAG_ALREADY_RETURNS by string equality, not by numeric comparison.
	 */
	public String chargeId;
	/**
	 * 病历号
	 */
	public String empiId;
	/**
	 * 病人姓名
	 */
	public String patientName;
	/**
	 * 余额
	 */
	public String oweMoney;
	/**
	 * 实收金额
	 */
	public String actualMoney;
	/**
	 * 性别
	 */
	public String gender;
	/**
	 * 年龄
	 */
	public String age;
	/**
	 * 抹零金额
	 */
	public String smallMoney;
	/**
	 * 就诊总费用
	 */
	public String feeTotalMoney;
	/**
	 * 统筹金额
	 */
	public String accountingMoney;
	/**
	 * 支付方式 1 微信支付宝／2第三方支付 (yizhong )/3银联闪付4，现金5小额统筹6快捷支付8POS刷卡10网络支付（同logo.yzt）
	 */
	public String payType;
	/**
	 * 方式2  1 微信支付宝／2第三方支付 (yizhong )/3银联闪付4，现金5小额统筹6快捷支付8POS刷卡10网络支付（同logo.yzt）
	 */
	public String payType2nd;
	/**
	 * 支付方式名称
	 */
	public String payTypeName;
	/**
	 * 支付方式名称2
	 */
	public String payTypeName2nd;
	/**
	 * 押金结算类别编码
	 */
	public String settlementTypeCode;
	/**
	 * 押金结算类别名称
	 */
	public String settlementTypeName;
	/**
	 * 乙类优惠金额	原来填写为折扣
	 */
	public String discountValueOthers;
	/**
	 * 甲类优惠金额	原来填写为折扣
	 */
	public String discountValueMember;
	
	/**
	 * 缴费日期
	 */
	public String chargeDate;

	/**
	 * 缴费状态
	 */
	public String chargeFlag;

	/**
	 部分退费
	 */
	public static final String CHARGE_FLAG_PART_RETURNS="3";

	/**
	 全额退费
	 */
	public static final String CHARGE_FLAG_ALREADY_RETURNS="2";


}
