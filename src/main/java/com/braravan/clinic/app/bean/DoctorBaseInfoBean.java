/*
 * Models a doctor's profile with its qualification, online and platform-access states, and
 * converts itself to and from JSON with Gson. fromJson fills an instance by reflection over the
 * field names, and toJson writes the current field values back out. The constants give meaning to
 * the String and int codes stored in checkStatus, onlineStatus and doctorGender.
 * isThroughQualification and canEnterWorkPlatform read those codes to answer yes/no questions, so
 * both depend on the exact text the JSON carried. Public fields with "" defaults sit beside
 * private fields reached through accessors, and nothing ties related fields together.
 */
package com.braravan.clinic.app.bean;

import com.google.gson.Gson;

import java.io.Serializable;

public class DoctorBaseInfoBean implements Serializable {

	/**
	 * A fixed serialVersionUID keeps Java deserialization of older saved instances working after
	 * compatible field changes. Changing this number makes previously serialized objects
	 * unreadable.
	 */
	private static final long serialVersionUID = 5722667511085517822L;

	/**
	 * These codes are compared against onlineStatus with equals. Because onlineStatus is a String,
	 * a value such as "01" or " 1" matches none of them.
	 */
	public static final String ONLINESTATUS_ALREADYONLINE = "1";

	public static final String ONLINESTATUS_NOTONLINE = "0";

	public static final String ONLINESTATUS_OFFLINE = "2";

	/**
	 * These are the review codes stored in checkStatus. They are compared as strings, so leading
	 * zeros matter, and "2" does not match "02".
	 */
	public static final String QUALIFICATION_NOTCOMMIT = "00";
	public static final String QUALIFICATION_NOTCHECKED = "01";
	public static final String QUALIFICATION_FIRSTCHECKPASS = "02";
	public static final String QUALIFICATION_FIRSTCHECKFAILED = "03";
	public static final String QUALIFICATION_SECONDCHECKPASS = "12";
	public static final String QUALIFICATION_SECONDCHECKFAILED = "13";
	
	/**
	 * These are the gender codes for doctorGender. That field is a primitive int, so when it is
	 * never set or the JSON omits it, it reads 0, which matches none of these codes, including
	 * COMMON_GENDER_DEFAULT (-1).
	 */
	public static final int COMMON_GENDER_MALE = 1;
	public static final int COMMON_GENDER_FEMALE = 2;
	public static final int COMMON_GENDER_SECRET = 3;
	public static final int COMMON_GENDER_DEFAULT = -1;
	
	/**
	 * Parses JSON into a new bean using a fresh Gson instance. Gson matches JSON keys to field
	 * names, private ones included, and runs the implicit no-arg constructor first. Keys absent
	 * from the JSON therefore keep their "" defaults, while an explicit JSON null overwrites them
	 * with null. A null or empty string yields null instead of a bean, and malformed JSON throws
	 * JsonSyntaxException.
	 */
	public static DoctorBaseInfoBean fromJson(String json) {
		Gson gson = new Gson();
		DoctorBaseInfoBean bean = gson.fromJson(json, DoctorBaseInfoBean.class);
		return bean;
	}

	private String cardPath;

	private String cardType;

	private String cardTypeCode;

	/**
	 * Public fields like this one start as "" rather than null, so a freshly built bean reads an
	 * empty string. Direct assignment, the setters some of them have, or a JSON null passed
	 * through fromJson can still leave null.
	 */
	public String clinicId = "";

	public String clinicMobile = "";
	// 诊所电话
	public String clinicPhone = "";

	public String clinicName = "";

	/**
	 * checkReason is set independently of checkStatus; nothing here clears it when the status
	 * changes.
	 */
	private String checkReason;

	private String checkStatus;

	private String createDate;

	private String createUser;

	private String delFlag;

	/**
	 * The diagnosis type text and its code are separate fields, and setting one does not update
	 * the other. The same holds for cardType and cardTypeCode.
	 */
	private String diagnosisType1;

	private String diagnosisTypeCode1;

	private int doctorGender;

	public String doctorName = "";

	/**
	 * Public int with no accessor; it defaults to 0 and is read or written directly.
	 */
	public int employeeDelFlag;

	private String doctorPhoto;

	private String doctorPhotoPath;

	private String doctorProperty;

	public String employeeId = "";

	private String goodArea;

	private String graduateCollege;

	/**
	 * hasClinic is a String code, not a boolean. hasClinicView is a separate boolean field, and
	 * neither is derived from the other.
	 */
	private String hasClinic;

	private String hasClinicOtherName;

	private String hasClinicTel;

	private String highestEducation;

	private String highestEducationPath;

	public String id = "";

	// 是否为全科医生
	private String isAllDiagnosis;

	private String isUpdateFlag;

	// 是否可以登陆工作台
	private String isView;

	private String medicalLicenseNo;

	private String medicalLicensePath;

	private String medicalPracticingNo;

	private String medicalPracticingPath;

	private String medicineTitle;

	private String medicineTitlePath;

	// 手机号
	private String mobile;

	private String modifyDate;

	private String modifyUser;

	/**
	 * Public flag with no accessor; it stays false unless assigned directly or set from JSON.
	 */
	public boolean hasClinicView = false;

	/**
	 * The offline and online reasons are independent of onlineStatus, and no code here checks or
	 * clears them when the status changes.
	 */
	private String offlineReason;

	private String onlineReason;

	private String onlineStatus;
	
	/**
	 * Public and without a default, so it is null until assigned, and toJson leaves it out while
	 * it is null.
	 */
	public String openPJFlag;
	
	private String personalIntroduce;

	private String practiceArea;

	private String practiceBeginDate;

	public String getPracticeBeginDate() {
		return practiceBeginDate;
	}

	public void setPracticeBeginDate(String practiceBeginDate) {
		this.practiceBeginDate = practiceBeginDate;
	}

	private String practiceScope;

	/**
	 * 医生的id uuid
	 */
	public String casUuid = "";

	private String relatedClinicId;

	private String relatedClinicName;

	private String sourceFlag;

	private String submitTime;

	private String titleName;

	/**
	 * workingTime is stored apart from workingTimeBegin, workingTimeEnd and workingTimeRemark, and
	 * setting either form does not update the other.
	 */
	private String workingTime;
	
	private String workingTimeBegin;
	
	private String workingTimeEnd;
	
	private String workingTimeRemark;
	
	public String getWorkingTimeBegin() {
		return workingTimeBegin;
	}

	public void setWorkingTimeBegin(String workingTimeBegin) {
		this.workingTimeBegin = workingTimeBegin;
	}

	public String getWorkingTimeEnd() {
		return workingTimeEnd;
	}

	public void setWorkingTimeEnd(String workingTimeEnd) {
		this.workingTimeEnd = workingTimeEnd;
	}

	public String getWorkingTimeRemark() {
		return workingTimeRemark;
	}

	public void setWorkingTimeRemark(String workingTimeRemark) {
		this.workingTimeRemark = workingTimeRemark;
	}
	
	/**
	 * True only when checkStatus equals "12"; for example "02", "13" or null all give false. The
	 * constant is the receiver of equals, so a null checkStatus causes no exception.
	 */
	public boolean isThroughQualification(){
		return QUALIFICATION_SECONDCHECKPASS.equals(checkStatus);
	}

	public String getCardPath() {
		return this.cardPath;
	}

	public String getCardType() {
		return this.cardType;
	}

	public String getCardTypeCode() {
		return this.cardTypeCode;
	}

	public String getCasUuid() {
		return this.casUuid;
	}

	public String getCheckReason() {
		return this.checkReason;
	}

	public String getCheckStatus() {
		return this.checkStatus;
	}

	public String getCreateDate() {
		return this.createDate;
	}

	public String getCreateUser() {
		return this.createUser;
	}

	public String getDelFlag() {
		return this.delFlag;
	}

	public String getDiagnosisType1() {
		return this.diagnosisType1;
	}

	public String getDiagnosisTypeCode1() {
		return this.diagnosisTypeCode1;
	}

	public int getDoctorGender() {
		return this.doctorGender;
	}

	public String getDoctorName() {
		return this.doctorName;
	}

	public String getDoctorPhoto() {
		return this.doctorPhoto;
	}

	public String getDoctorPhotoPath() {
		return this.doctorPhotoPath;
	}

	public String getDoctorProperty() {
		return this.doctorProperty;
	}

	public String getGoodArea() {
		return this.goodArea;
	}

	public String getGraduateCollege() {
		return this.graduateCollege;
	}

	public String getHasClinic() {
		return this.hasClinic;
	}

	public String getHasClinicOtherName() {
		return this.hasClinicOtherName;
	}

	public String getHasClinicTel() {
		return this.hasClinicTel;
	}

	public String getHighestEducation() {
		return this.highestEducation;
	}

	public String getHighestEducationPath() {
		return this.highestEducationPath;
	}

	public String getId() {
		return this.id;
	}

	public String getIsAllDiagnosis() {
		return this.isAllDiagnosis;
	}

	public String getIsUpdateFlag() {
		return this.isUpdateFlag;
	}

	public String getIsView() {
		return this.isView;
	}

	public String getMedicalLicenseNo() {
		return this.medicalLicenseNo;
	}

	public String getMedicalLicensePath() {
		return this.medicalLicensePath;
	}

	public String getMedicalPracticingNo() {
		return this.medicalPracticingNo;
	}

	public String getMedicalPracticingPath() {
		return this.medicalPracticingPath;
	}

	public String getMedicineTitle() {
		return this.medicineTitle;
	}

	public String getMedicineTitlePath() {
		return this.medicineTitlePath;
	}

	public String getMobile() {
		return this.mobile;
	}

	public String getModifyDate() {
		return this.modifyDate;
	}

	public String getModifyUser() {
		return this.modifyUser;
	}

	public String getOfflineReason() {
		return this.offlineReason;
	}

	public String getOnlineReason() {
		return this.onlineReason;
	}

	public String getOnlineStatus() {
		return this.onlineStatus;
	}

	public String getPersonalIntroduce() {
		return this.personalIntroduce;
	}

	public String getPracticeArea() {
		return this.practiceArea;
	}

	public String getPracticeScope() {
		return this.practiceScope;
	}

	public String getRelatedClinicId() {
		return this.relatedClinicId;
	}

	public String getRelatedClinicName() {
		return this.relatedClinicName;
	}

	public String getSourceFlag() {
		return this.sourceFlag;
	}

	public String getSubmitTime() {
		return this.submitTime;
	}

	public String getTitleName() {
		return this.titleName;
	}

	public String getWorkingTime() {
		return this.workingTime;
	}
	
	
	/**
	 * True only for isView "1" or "2", so "2" returns true while "0" returns false. Any other
	 * text, including null, gives false, because the literals are the receivers of equals.
	 */
	public boolean canEnterWorkPlatform() {
		return "1".equals(isView) || "2".equals(isView);
	}

	public void setCardPath(String cardPath) {
		this.cardPath = cardPath;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

	public void setCardTypeCode(String cardTypeCode) {
		this.cardTypeCode = cardTypeCode;
	}

	public void setCasUuid(String casUuid) {
		this.casUuid = casUuid;
	}

	public void setCheckReason(String checkReason) {
		this.checkReason = checkReason;
	}

	public void setCheckStatus(String checkStatus) {
		this.checkStatus = checkStatus;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public void setCreateUser(String createUser) {
		this.createUser = createUser;
	}

	public void setDelFlag(String delFlag) {
		this.delFlag = delFlag;
	}

	public void setDiagnosisType1(String diagnosisType1) {
		this.diagnosisType1 = diagnosisType1;
	}

	public void setDiagnosisTypeCode1(String diagnosisTypeCode1) {
		this.diagnosisTypeCode1 = diagnosisTypeCode1;
	}

	public void setDoctorGender(int doctorGender) {
		this.doctorGender = doctorGender;
	}

	public void setDoctorName(String doctorName) {
		this.doctorName = doctorName;
	}

	public void setDoctorPhoto(String doctorPhoto) {
		this.doctorPhoto = doctorPhoto;
	}

	public void setDoctorPhotoPath(String doctorPhotoPath) {
		this.doctorPhotoPath = doctorPhotoPath;
	}

	public void setDoctorProperty(String doctorProperty) {
		this.doctorProperty = doctorProperty;
	}

	public void setGoodArea(String goodArea) {
		this.goodArea = goodArea;
	}

	public void setGraduateCollege(String graduateCollege) {
		this.graduateCollege = graduateCollege;
	}

	public void setHasClinic(String hasClinic) {
		this.hasClinic = hasClinic;
	}

	public void setHasClinicOtherName(String hasClinicOtherName) {
		this.hasClinicOtherName = hasClinicOtherName;
	}

	public void setHasClinicTel(String hasClinicTel) {
		this.hasClinicTel = hasClinicTel;
	}

	public void setHighestEducation(String highestEducation) {
		this.highestEducation = highestEducation;
	}

	public void setHighestEducationPath(String highestEducationPath) {
		this.highestEducationPath = highestEducationPath;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIsAllDiagnosis(String isAllDiagnosis) {
		this.isAllDiagnosis = isAllDiagnosis;
	}

	public void setIsUpdateFlag(String isUpdateFlag) {
		this.isUpdateFlag = isUpdateFlag;
	}

	public void setIsView(String isView) {
		this.isView = isView;
	}

	public void setMedicalLicenseNo(String medicalLicenseNo) {
		this.medicalLicenseNo = medicalLicenseNo;
	}

	public void setMedicalLicensePath(String medicalLicensePath) {
		this.medicalLicensePath = medicalLicensePath;
	}

	public void setMedicalPracticingNo(String medicalPracticingNo) {
		this.medicalPracticingNo = medicalPracticingNo;
	}

	public void setMedicalPracticingPath(String medicalPracticingPath) {
		this.medicalPracticingPath = medicalPracticingPath;
	}

	public void setMedicineTitle(String medicineTitle) {
		this.medicineTitle = medicineTitle;
	}

	public void setMedicineTitlePath(String medicineTitlePath) {
		this.medicineTitlePath = medicineTitlePath;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setModifyDate(String modifyDate) {
		this.modifyDate = modifyDate;
	}

	public void setModifyUser(String modifyUser) {
		this.modifyUser = modifyUser;
	}

	public void setOfflineReason(String offlineReason) {
		this.offlineReason = offlineReason;
	}

	public void setOnlineReason(String onlineReason) {
		this.onlineReason = onlineReason;
	}

	public void setOnlineStatus(String onlineStatus) {
		this.onlineStatus = onlineStatus;
	}

	public void setPersonalIntroduce(String personalIntroduce) {
		this.personalIntroduce = personalIntroduce;
	}

	public void setPracticeArea(String practiceArea) {
		this.practiceArea = practiceArea;
	}

	public void setPracticeScope(String practiceScope) {
		this.practiceScope = practiceScope;
	}

	public void setRelatedClinicId(String relatedClinicId) {
		this.relatedClinicId = relatedClinicId;
	}

	public void setRelatedClinicName(String relatedClinicName) {
		this.relatedClinicName = relatedClinicName;
	}

	public void setSourceFlag(String sourceFlag) {
		this.sourceFlag = sourceFlag;
	}

	public void setSubmitTime(String submitTime) {
		this.submitTime = submitTime;
	}

	public void setTitleName(String titleName) {
		this.titleName = titleName;
	}

	public void setWorkingTime(String workingTime) {
		this.workingTime = workingTime;
	}

	/**
	 * Static accessor for the serialVersionUID constant. Being static, the constant is never
	 * written by toJson.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	/**
	 * Serializes every non-static field, private ones included, with a fresh Gson. Fields holding
	 * null are left out of the output, while "" defaults and the primitive ints and boolean always
	 * appear.
	 */
	public String toJson() {
		Gson gson = new Gson();
		return gson.toJson(this);
	}
}
