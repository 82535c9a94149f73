/*
 * Holds one patient's reception details as a serializable bean. Each field has a plain getter and
 * setter that store and return the value unchanged, with no checks or conversions. Every field is
 * therefore null until set, except the numeric identity type.
 */
package com.braravan.clinic.app.bean;

import java.io.Serializable;

/**
 * Implements Serializable, so the object can be written with Java serialization. Every field is a
 * String or an int, and these serialize without extra handling.
 */
public class ClinicalReceptionPeopleBean implements Serializable {

	/**
	 * 生日
	 */
	private String birthday;
	/**
	 * 就诊人证件名称
	 */
	private String identityName;
	/**
	 * 就诊人证件号码
	 */
	private String identityNumber;
	/**
	 * 就诊人证件类型
	 */
	private int identityType;
	/**
	 * 就诊人名称
	 */
	private String name;
	/**
	 * 就诊人手机号
	 */
	private String phone;
	/**
	 * 接诊号
	 */
	private String receptionNumber;
	/**
	 * 就诊人性别
	 */
	private String sex;
	/**
	 * 社保卡号
	 */
	private String socialSecurityNumber;
	
	public String getBirthday() {
		return birthday;
	}
	public String getIdentityName() {
		return identityName;
	}
	public String getIdentityNumber() {
		return identityNumber;
	}
	/**
	 * Identity type is a primitive int, so an unset value reads as 0 rather than null. A caller
	 * cannot tell an unset type from a real type code of 0.
	 */
	public int getIdentityType() {
		return identityType;
	}
	public String getName() {
		return name;
	}
	public String getPhone() {
		return phone;
	}
	public String getReceptionNumber() {
		return receptionNumber;
	}
	public String getSex() {
		return sex;
	}
	public String getSocialSecurityNumber() {
		return socialSecurityNumber;
	}
	/**
	 * Setters accept any value, including null or empty strings, and store it as given.
	 */
	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}
	public void setIdentityName(String identityName) {
		this.identityName = identityName;
	}
	public void setIdentityNumber(String identityNumber) {
		this.identityNumber = identityNumber;
	}
	public void setIdentityType(int identityType) {
		this.identityType = identityType;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public void setReceptionNumber(String receptionNumber) {
		this.receptionNumber = receptionNumber;
	}
	public void setSex(String sex) {
		this.sex = sex;
	}
	public void setSocialSecurityNumber(String socialSecurityNumber) {
		this.socialSecurityNumber = socialSecurityNumber;
	}
}
