/*
 * Holds one appointment record: patient contact and identity data, doctor, times, and several
 * string-coded status flags whose codes are listed beside each field. The public child, parent and
 * canExpand fields let records form a two-level list, where a header row labelled by apptDate
 * holds child records. ITEM_TYPE, ITEM_SECTION_NAME and ITEM_CNT add section data for list
 * display. Every value is stored and returned unchanged, and nothing here checks a code against
 * its listed values.
 */
package com.braravan.clinic.app.bean;

import java.io.Serializable;
import java.util.List;

public class AppointmentPatientInfoBean implements Serializable {
	private String APPT_ORDER_CODE;
	
	/**
	 * 1.未到 2.迟到 3.就诊 4.爽约
	 * 待就诊且已经签到，一移到已就诊状态
	 */
	public static final String STATUS_ALREADY_VISITED = "3";
	
	private String VISIT_MOBILE_PHONE;
	private String PATIENT_GENDER;
	private String PATIENT_BIRTH_DATE;
	private String PATIENT_NAME;
	private String TREATMENT_NUMBER;
	// 预约记录手风琴头部的日期
	public String apptDate;
	/**
	 * Public, with no getter or setter, so it is read and written directly, unlike most fields
	 * here.
	 */
	public String STATUS;
	/**
	 * Null until assigned, since it has no initializer. parent is the reverse link, and nothing
	 * here keeps the two in step, so code that fills child must set each child's parent itself if
	 * parent is later read.
	 */
	public List<AppointmentPatientInfoBean> child;
	// 是否能展开
	public boolean canExpand = false;
	public AppointmentPatientInfoBean parent;
	private String DOCTOR_NAME;
	private String RECORD_START_TIME;
	private String RECORD_END_TIME;
	public String getAPPT_ORDER_CODE() {
		return APPT_ORDER_CODE;
	}
	public String getVISIT_MOBILE_PHONE() {
		return VISIT_MOBILE_PHONE;
	}
	public String getPATIENT_GENDER() {
		return PATIENT_GENDER;
	}
	public String getPATIENT_BIRTH_DATE() {
		return PATIENT_BIRTH_DATE;
	}
	public String getPATIENT_NAME() {
		return PATIENT_NAME;
	}
	public String getTREATMENT_NUMBER() {
		return TREATMENT_NUMBER;
	}
	public void setAPPT_ORDER_CODE(String aPPTORDERCODE) {
		APPT_ORDER_CODE = aPPTORDERCODE;
	}
	public void setVISIT_MOBILE_PHONE(String vISITMOBILEPHONE) {
		VISIT_MOBILE_PHONE = vISITMOBILEPHONE;
	}
	public void setPATIENT_GENDER(String pATIENTGENDER) {
		PATIENT_GENDER = pATIENTGENDER;
	}
	public void setPATIENT_BIRTH_DATE(String pATIENTBIRTHDATE) {
		PATIENT_BIRTH_DATE = pATIENTBIRTHDATE;
	}
	public void setPATIENT_NAME(String pATIENTNAME) {
		PATIENT_NAME = pATIENTNAME;
	}
	public void setTREATMENT_NUMBER(String tREATMENTNUMBER) {
		TREATMENT_NUMBER = tREATMENTNUMBER;
	}
	public String getRECORD_END_TIME() {
		return RECORD_END_TIME;
	}
	public String getRECORD_START_TIME() {
		return RECORD_START_TIME;
	}
	public void setRECORD_END_TIME(String rECORDENDTIME) {
		RECORD_END_TIME = rECORDENDTIME;
	}
	public void setRECORD_START_TIME(String rECORDSTARTTIME) {
		RECORD_START_TIME = rECORDSTARTTIME;
	}
	public String getDOCTOR_NAME() {
		return DOCTOR_NAME;
	}
	public void setDOCTOR_NAME(String dOCTORNAME) {
		DOCTOR_NAME = dOCTORNAME;
	}
	// 爽约,迟到,已就诊状态，此字段有值
	private String reservationStatus;
	public String getReservationStatus() {
		return reservationStatus;
	}
	public void setReservationStatus(String reservationStatus) {
		this.reservationStatus = reservationStatus;
	}

	/**
	 * The three item fields start at 0, an empty string and 0. A record never given section data
	 * therefore reads as type 0, with no section name and a count of zero.
	 */
	public int ITEM_TYPE = 0;
	public String ITEM_SECTION_NAME = "";
	public int ITEM_CNT = 0;
	
	// 是否已支付诊金，N:未支付，Y:已支付
	private String DEPOSIT_FLAG;
	public String getDEPOSIT_FLAG() {
		return DEPOSIT_FLAG;
	}

	public void setDEPOSIT_FLAG(String dEPOSITFLAG) {
		DEPOSIT_FLAG = dEPOSITFLAG;
	}
	
	// 1:门诊自建 0:网络预约
	private String CLINIC_CREATE_FLAG;
	public String getCLINIC_CREATE_FLAG() {
		return CLINIC_CREATE_FLAG;
	}

	public void setCLINIC_CREATE_FLAG(String cLINICCREATEFLAG) {
		CLINIC_CREATE_FLAG = cLINICCREATEFLAG;
	}
	
	// 已过期预约记录标识 1：已过期 0：未过期
	private String EXPIRED;

	public String getEXPIRED() {
		return EXPIRED;
	}

	public void setEXPIRED(String eXPIRED) {
		EXPIRED = eXPIRED;
	}
	
	/*
	 *  Y:已支付诊金、购买套餐、确认就诊信息
	 *  N:未确认就诊信息
	 */
	private String IS_CLINIC_TREATMENT_CONFIRM;
	
	public String getIS_CLINIC_TREATMENT_CONFIRM() {
		return IS_CLINIC_TREATMENT_CONFIRM;
	}

	public void setIS_CLINIC_TREATMENT_CONFIRM(String iS_CLINIC_TREATMENT_CONFIRM) {
		IS_CLINIC_TREATMENT_CONFIRM = iS_CLINIC_TREATMENT_CONFIRM;
	}
	
	/*
	 *  Y:已确认门诊资料
	 *  N:未确认门诊资料
	 */
	private String IS_CONFIRM;
	
	public String getIS_CONFIRM() {
		return IS_CONFIRM;
	}

	public void setIS_CONFIRM(String iS_CONFIRM) {
		IS_CONFIRM = iS_CONFIRM;
	}
	
	/*
	 *  1 : 诊所确认预约
	 *  0:非诊所确认预约
	 */	
	private String APPT_FLAG;
	
	public String getAPPT_FLAG() {
		return APPT_FLAG;
	}

	public void setAPPT_FLAG(String aPPT_FLAG) {
		APPT_FLAG = aPPT_FLAG;
	}
	
	/*
	 *  1 : 待确认门诊
	 *  2:待就诊
	 *  3:未到
	 *  4:待开处方
	 *  5:待结算
	 *  6.已就诊
	 *  7.已取消
	 */	
	private String APPT_STATUS_ACTUAL;

	/**
	 * Returns the raw code; turning it into display text is left to callers.
	 */
	public String getAPPT_STATUS_ACTUAL() {
		return APPT_STATUS_ACTUAL;
	}

	public void setAPPT_STATUS_ACTUAL(String aPPT_STATUS_ACTUAL) {
		APPT_STATUS_ACTUAL = aPPT_STATUS_ACTUAL;
	}
	
	/**
	 * Holds one of the dotted codes listed in getVisitStatus, or empty for not yet visited. No
	 * check is made, so any string set here comes back as is.
	 */
	private String visitStatus;

	public String getVisitStatus() {
		/*
		 * 空 未就诊
		 * 1.1 已取消
		 * 1.2 爽约
		 * 1.3 迟到
		 * 1.4 待确认预约信息
		 * 1.5 待支付定金
		 * 2.1 待就诊
		 * 2.2 待看处方(iHc)
		 * 2.3 待防疫认证(iHC)
		 * 2.4 待上传转诊凭证(iHC)
		 * 2.5 待结算(iHC)
		 * 3 已就诊
		 */
		return visitStatus;
	}

	public void setVisitStatus(String visitStatus) {
		this.visitStatus = visitStatus;
	}
}
