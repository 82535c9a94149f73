/*
 * Sorts appointment records into six lists, one per appointment state, with a getter and setter
 * for each. None of the lists is created here, so each stays null until its setter runs, and
 * callers must check for null before iterating.
 */
package com.braravan.clinic.app.bean;

import java.io.Serializable;
import java.util.List;

public class AppointPatientInfoOuterBean implements Serializable{
	
	private List<AppointmentPatientInfoBean> HAS_MISS;// 爽约
	private List<AppointmentPatientInfoBean> HAS_CANCELED;// 取消
	private List<AppointmentPatientInfoBean> TO_CONFIRMED_VISIT;// 待就诊
	private List<AppointmentPatientInfoBean> HAS_CONFIRMED;// 已就诊
	private List<AppointmentPatientInfoBean> UPLOAD_PROOF;// 待上传非公医保转诊凭证
	private List<AppointmentPatientInfoBean> TO_CONFIRM_APPOINTMENTS;// 待确认预约信息
	
	public List<AppointmentPatientInfoBean> getHAS_CANCELED() {
		return HAS_CANCELED;
	}
	public List<AppointmentPatientInfoBean> getHAS_CONFIRMED() {
		return HAS_CONFIRMED;
	}
	public List<AppointmentPatientInfoBean> getHAS_MISS() {
		return HAS_MISS;
	}
	public List<AppointmentPatientInfoBean> getTO_CONFIRMED_VISIT() {
		return TO_CONFIRMED_VISIT;
	}
	public List<AppointmentPatientInfoBean> getTO_CONFIRM_APPOINTMENTS() {
		return TO_CONFIRM_APPOINTMENTS;
	}
	public List<AppointmentPatientInfoBean> getUPLOAD_PROOF() {
		return UPLOAD_PROOF;
	}
	/**
	 * Each setter stores the caller's list itself rather than a copy, so later changes to that
	 * list show through the matching getter.
	 */
	public void setHAS_CANCELED(List<AppointmentPatientInfoBean> hASCANCELED) {
		HAS_CANCELED = hASCANCELED;
	}
	public void setHAS_CONFIRMED(List<AppointmentPatientInfoBean> hASCONFIRMED) {
		HAS_CONFIRMED = hASCONFIRMED;
	}
	public void setHAS_MISS(List<AppointmentPatientInfoBean> hASMISS) {
		HAS_MISS = hASMISS;
	}
	public void setTO_CONFIRMED_VISIT(
			List<AppointmentPatientInfoBean> tOCONFIRMEDVISIT) {
		TO_CONFIRMED_VISIT = tOCONFIRMEDVISIT;
	}
	public void setTO_CONFIRM_APPOINTMENTS(
			List<AppointmentPatientInfoBean> tOCONFIRMAPPOINTMENTS) {
		TO_CONFIRM_APPOINTMENTS = tOCONFIRMAPPOINTMENTS;
	}
	public void setUPLOAD_PROOF(List<AppointmentPatientInfoBean> uPLOADPROOF) {
		UPLOAD_PROOF = uPLOADPROOF;
	}
}
