/*
 * Carries one insurance product's listing data together with the clinic's claim state for it, as
 * private fields reached only through getters and setters that have no logic of their own.
 */
package com.braravan.clinic.app.bean;

import java.io.Serializable;

/**
 * 本地保险get，put情况
 */
public class InsuranceBean implements Serializable {
	private String id;//保险id
	private String name;//名称
	private String mark;
	private String insuranceName;//保险公司
	private String appIcon;//保险图标
	private String policyKey;//保险key
	private String rzStatus;//认证状态： 2：未认证，3：已认证
	/**
	 * Kept as a String so that a missing value stays distinct from a number, unlike clinicLimit,
	 * which is an int and reads 0 when unset.
	 */
	private String persionLimit;//个人领取上限：//value为null时就是无限制
	private int clinicLimit;//诊所领取上限
	/**
	 * clinicPutCount and totalPutCount are separate counters; no method here compares them with
	 * clinicLimit, so any limit check happens in the caller.
	 */
	private int clinicPutCount;//诊所领取数量
	private int totalPutCount;//总领取数量
	/**
	 * The status codes are strings, so callers must compare them with equals against values such
	 * as "-1", not as ints.
	 */
	private String getStatus;//前端领取状态：-1：未领取，2：已认证领取，3：待认证领取，部分需要已认证的保险需要待认证领取后才能购买7：销售已停止

	public String getAppIcon() {
		return appIcon;
	}

	public int getClinicLimit() {
		return clinicLimit;
	}

	public int getClinicPutCount() {
		return clinicPutCount;
	}

	public String getGetStatus() {
		return getStatus;
	}

	public String getId() {
		return id;
	}

	public String getInsuranceName() {
		return insuranceName;
	}

	public String getMark() {
		return mark;
	}

	public String getName() {
		return name;
	}

	public String getPersionLimit() {
		return persionLimit;
	}

	public String getPolicyKey() {
		return policyKey;
	}

	public String getRzStatus() {
		return rzStatus;
	}

	public int getTotalPutCount() {
		return totalPutCount;
	}

	public void setAppIcon(String appIcon) {
		this.appIcon = appIcon;
	}

	public void setClinicLimit(int clinicLimit) {
		this.clinicLimit = clinicLimit;
	}

	public void setClinicPutCount(int clinicPutCount) {
		this.clinicPutCount = clinicPutCount;
	}

	public void setGetStatus(String getStatus) {
		this.getStatus = getStatus;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setInsuranceName(String insuranceName) {
		this.insuranceName = insuranceName;
	}

	public void setMark(String mark) {
		this.mark = mark;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPersionLimit(String persionLimit) {
		this.persionLimit = persionLimit;
	}

	public void setPolicyKey(String policyKey) {
		this.policyKey = policyKey;
	}

	public void setRzStatus(String rzStatus) {
		this.rzStatus = rzStatus;
	}

	public void setTotalPutCount(int totalPutCount) {
		this.totalPutCount = totalPutCount;
	}
}
