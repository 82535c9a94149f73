/*
 * Stores one practitioner's profile and the state of their link to a clinic as private string
 * fields, with one getter and one setter per field and no other behavior. Every value, including
 * ids and status codes, is a String, so callers compare with equals rather than numerically.
 * Implementing Serializable lets an instance go into a Bundle or an Intent extra without extra
 * code.
 */
package com.braravan.clinic.app.bean;

import java.io.Serializable;

/**
 * 医师或者护士信息
 */
public class InsurantBean implements Serializable {
	private String clinicId;
	private String diagnosisType1;
	/**
	 * doctorCasUuid, doctorId and id are three separate identifiers; none is derived from another
	 * here, so each must be set from its own source.
	 */
	private String doctorCasUuid;
	private String doctorId;
	private String doctorName;
	private String doctorPhoto;
	private String id;
	private String medicineTitle;
	private String mobile;
	private String practiceArea;
	/**
	 * The cancel and check reasons are kept apart, with a separate remark for cancellation; the
	 * class does not tie any of them to a particular relationStatus value.
	 */
	private String relationCancelReason;
	private String relationCancelRemark;
	private String relationCheckReason;
	private String relationStatus;
	/**
	 * resourceFlag is stored as given; no code here reads or checks its value.
	 */
	private String resourceFlag;
	public String getClinicId() {
		return clinicId;
	}
	public String getDiagnosisType1() {
		return diagnosisType1;
	}
	public String getDoctorCasUuid() {
		return doctorCasUuid;
	}
	public String getDoctorId() {
		return doctorId;
	}
	public String getDoctorName() {
		return doctorName;
	}
	public String getDoctorPhoto() {
		return doctorPhoto;
	}
	public String getId() {
		return id;
	}
	public String getMedicineTitle() {
		return medicineTitle;
	}
	public String getMobile() {
		return mobile;
	}
	public String getPracticeArea() {
		return practiceArea;
	}
	public String getRelationCancelReason() {
		return relationCancelReason;
	}
	public String getRelationCancelRemark() {
		return relationCancelRemark;
	}
	public String getRelationCheckReason() {
		return relationCheckReason;
	}
	public String getRelationStatus() {
		return relationStatus;
	}
	public String getResourceFlag() {
		return resourceFlag;
	}
	public void setClinicId(String clinicId) {
		this.clinicId = clinicId;
	}
	public void setDiagnosisType1(String diagnosisType1) {
		this.diagnosisType1 = diagnosisType1;
	}
	public void setDoctorCasUuid(String doctorCasUuid) {
		this.doctorCasUuid = doctorCasUuid;
	}
	public void setDoctorId(String doctorId) {
		this.doctorId = doctorId;
	}
	public void setDoctorName(String doctorName) {
		this.doctorName = doctorName;
	}
	public void setDoctorPhoto(String doctorPhoto) {
		this.doctorPhoto = doctorPhoto;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setMedicineTitle(String medicineTitle) {
		this.medicineTitle = medicineTitle;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public void setPracticeArea(String practiceArea) {
		this.practiceArea = practiceArea;
	}
	public void setRelationCancelReason(String relationCancelReason) {
		this.relationCancelReason = relationCancelReason;
	}
	public void setRelationCancelRemark(String relationCancelRemark) {
		this.relationCancelRemark = relationCancelRemark;
	}
	public void setRelationCheckReason(String relationCheckReason) {
		this.relationCheckReason = relationCheckReason;
	}
	public void setRelationStatus(String relationStatus) {
		this.relationStatus = relationStatus;
	}
	public void setResourceFlag(String resourceFlag) {
		this.resourceFlag = resourceFlag;
	}
}
