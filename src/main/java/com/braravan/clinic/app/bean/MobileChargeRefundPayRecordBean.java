package com.braravan.clinic.app.bean;

import java.io.Serializable;

/**
 * Refund list row made of string fields. isTicked is local selection state rather than a charge
 * field. It starts false and, because it is not transient, is carried along when the object is
 * serialized.
 */
public class MobileChargeRefundPayRecordBean implements Serializable {

	public String chargeId;//String	病人缴费Id
	public String patientName;//String	病人姓名
	public String oweMoney;//String	余额
	public String actualMoney;//String	实收金额
	public String feeTotalMoney;//String	总费用
	public String gender;//String	性别
	public String age;//String	年龄
	public String payType;//String	方式1编号
	public String payTypeName;//String	方式1名称
	public String payType2nd;//String	方式2编号
	public String payTypeName2nd;//String	方式2名称
	public String settlementTypeCode;//String	押金结算方式编号
	public String settlementTypeName;//String	押金结算方式编号名称
	public String chargeDate;//String	缴费日期
	//我们组装数据时需要一个标志，判断是否被选中
	public boolean isTicked=false;
	
}
