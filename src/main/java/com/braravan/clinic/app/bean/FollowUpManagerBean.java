/*
 * Summarizes one doctor for follow-up management: id, name, department, post, photo, the number of
 * follow-ups pending this week and last week's follow-up rate. All of these are strings behind
 * getters and setters.
 */
package com.braravan.clinic.app.bean;

import java.io.Serializable;

public class FollowUpManagerBean implements Serializable {
	/**
	 * [{
	 * "casUuid": "1FQX", //医生 id
	 * "doctorName": ..., // 医生姓名
	 * "departmentName": "骨伤科", //科室名称
	 * "postName": "副主任中医师", 职务名称
	 * "headPhotoUrl": ... ，头像图片
	 * "waitFollowUpCountThisWeek" ： "3"， //本周待随访
	 * "followUpRateLastWeek" ："60%，“ //上周随访率
	 * }]
	 */
	private String casUuid;
	private String doctorName;
	private String departmentName;
	private String postName;
	/**
	 * Held exactly as it was returned; nothing here loads or checks the image.
	 */
	private String headPhotoUrl;
	/**
	 * The pending count is text, so parse it before doing any arithmetic.
	 */
	private String waitFollowUpCountThisWeek;
	/**
	 * The rate keeps its percent sign, as in the sample "60%", so strip it before converting the
	 * rate to a number.
	 */
	private String followUpRateLastWeek;

	public String getCasUuid() {
		return casUuid;
	}

	public String getDepartmentName() {
		return departmentName;
	}

	public String getDoctorName() {
		return doctorName;
	}

	public String getFollowUpRateLastWeek() {
		return followUpRateLastWeek;
	}

	public String getHeadPhotoUrl() {
		return headPhotoUrl;
	}

	public String getPostName() {
		return postName;
	}

	public String getWaitFollowUpCountThisWeek() {
		return waitFollowUpCountThisWeek;
	}

	public void setCasUuid(String casUuid) {
		this.casUuid = casUuid;
	}

	public void setDepartmentName(String departmentName) {
		this.departmentName = departmentName;
	}

	public void setDoctorName(String doctorName) {
		this.doctorName = doctorName;
	}

	public void setFollowUpRateLastWeek(String followUpRateLastWeek) {
		this.followUpRateLastWeek = followUpRateLastWeek;
	}

	public void setHeadPhotoUrl(String headPhotoUrl) {
		this.headPhotoUrl = headPhotoUrl;
	}

	public void setPostName(String postName) {
		this.postName = postName;
	}

	public void setWaitFollowUpCountThisWeek(String waitFollowUpCountThisWeek) {
		this.waitFollowUpCountThisWeek = waitFollowUpCountThisWeek;
	}
}
