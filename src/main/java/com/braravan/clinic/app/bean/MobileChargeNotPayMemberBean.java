package com.braravan.clinic.app.bean;

import java.io.Serializable;

public class MobileChargeNotPayMemberBean implements Serializable {

	public String empiId;//String	病历号
	public String oweMoney;//String	金额
	public String patientName;//String	姓名
	/**
	 * age defaults to an empty string rather than null, unlike the other fields.
	 */
	public String age="";//		String	年龄
	public String gender;//String	性别	0:女 1:男
	public String chargeId;//结算id
	
	
}
