/*
 * Holds one follow-up record: content, result, method, status, type, plan id, and the planned and
 * actual dates, all set and read through accessors. Status is the only int field and is compared
 * with the HAD_FOLLOWUP and WAITE_FOLLOWUP constants; method and type stay strings whose codes are
 * listed in the sample comment.
 */
package com.braravan.clinic.app.bean;

import java.io.Serializable;

public class FollowUpBean implements Serializable {

	/**
	 * Status value 2, done; the sample response shows it as the quoted string "2", which is stored
	 * into the int field.
	 */
	public static final int HAD_FOLLOWUP = 2;

	/**
	 * Status value 1, pending; a status that was never set reads 0 and matches neither constant.
	 */
	public static final int WAITE_FOLLOWUP = 1;

	/**
	 * {
	 * "followUpContent": "继续服药一周", //随访内容
	 * "followUpResult": "良好", //随访结果
	 * "followUpMethod": "1", //随访方式(1：电话  2：短信 3：微信)
	 * "followUpStatus": "2", //随访状态（1：待随访  2：已随访）
	 * "followUpType": "1",  //随访类型（1：处方随访  2：医嘱随访）
	 * "followUpPlanId": "1FY8",  //随访计划ID
	 * "planFollowUpDate": "2017-11-13", //计划随访时间
	 * "actualFollowUpDate": "2017-11-13" //实际随访时间
	 * }
	 */
	private String followUpContent;
	private String followUpResult;
	private String followUpMethod;
	private int followUpStatus;
	private String followUpType;
	private String followUpPlanId;
	/**
	 * Both dates are kept as unparsed text; nothing here checks their format or that the actual
	 * date comes after the planned one.
	 */
	private String planFollowUpDate;
	private String actualFollowUpDate;

	public String getActualFollowUpDate() {
		return actualFollowUpDate;
	}

	public String getFollowUpContent() {
		return followUpContent;
	}

	public String getFollowUpMethod() {
		return followUpMethod;
	}

	public String getFollowUpPlanId() {
		return followUpPlanId;
	}

	public String getFollowUpResult() {
		return followUpResult;
	}

	public int getFollowUpStatus() {
		return followUpStatus;
	}

	public String getFollowUpType() {
		return followUpType;
	}

	public String getPlanFollowUpDate() {
		return planFollowUpDate;
	}

	public void setActualFollowUpDate(String actualFollowUpDate) {
		this.actualFollowUpDate = actualFollowUpDate;
	}

	public void setFollowUpContent(String followUpContent) {
		this.followUpContent = followUpContent;
	}

	public void setFollowUpMethod(String followUpMethod) {
		this.followUpMethod = followUpMethod;
	}

	public void setFollowUpPlanId(String followUpPlanId) {
		this.followUpPlanId = followUpPlanId;
	}

	public void setFollowUpResult(String followUpResult) {
		this.followUpResult = followUpResult;
	}

	public void setFollowUpStatus(int followUpStatus) {
		this.followUpStatus = followUpStatus;
	}

	public void setFollowUpType(String followUpType) {
		this.followUpType = followUpType;
	}

	public void setPlanFollowUpDate(String planFollowUpDate) {
		this.planFollowUpDate = planFollowUpDate;
	}
}
