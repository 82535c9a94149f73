/*
 * Carries a paged list of clinic evaluation records as the payload of a BaseResponse. The payload
 * type Result pairs the record list with a PageInfoBean that describes the page. Each
 * EvaluationRecord holds one order's comment and reply, the reviewer's profile fields and four
 * float score items. These types are plain holders: values go in through setters and come out
 * through getters, with no checks and no derived values.
 */
package com.braravan.clinic.app.model.response;

import com.braravan.clinic.app.bean.PageInfoBean;

import java.io.Serializable;
import java.util.List;

public class ClinicCommntResponse extends BaseResponse<ClinicCommntResponse.Result> {
	/**
	 * Non-static inner class, so an instance can only be created through an enclosing
	 * ClinicCommntResponse.
	 */
	public class Result{
		public List<EvaluationRecord> getClinicEvaluationRecords() {
			return clinicEvaluationRecords;
		}
		public void setClinicEvaluationRecords(
				List<EvaluationRecord> clinicEvaluationRecords) {
			this.clinicEvaluationRecords = clinicEvaluationRecords;
		}
		public PageInfoBean getPageInfo() {
			return pageInfo;
		}
		public void setPageInfo(PageInfoBean pageInfo) {
			this.pageInfo = pageInfo;
		}
		/**
		 * Null until set. An empty page can be either null or an empty list, so callers should
		 * handle both.
		 */
		private List<EvaluationRecord> clinicEvaluationRecords;
		private PageInfoBean pageInfo;
	}
	/**
	 * Also a non-static inner class, so each record is tied to an enclosing response instance even
	 * though it implements Serializable.
	 */
	public class EvaluationRecord implements Serializable{
		/**
		 * Every text field, including scheduleDate, is kept as a raw String, and an unset field
		 * reads as null.
		 */
		private String apptOrderCode,clinicComment,clinicReply,vipName,vipNickName,vipMobile,vipHeadPhotoUrl,acographyId,empiId,scheduleDate,userId,patientVisitName;
		
		/**
		 * Unset scores read as 0.0, the same as a real zero, because float fields default to zero.
		 */
		private float clinicScoreItem1,clinicScoreItem2,clinicScoreItem3,clinicScoreItem4;

		public String getAcographyId() {
			return acographyId;
		}

		public String getApptOrderCode() {
			return apptOrderCode;
		}

		public String getClinicComment() {
			return clinicComment;
		}

		public String getClinicReply() {
			return clinicReply;
		}

		public float getClinicScoreItem1() {
			return clinicScoreItem1;
		}

		public float getClinicScoreItem2() {
			return clinicScoreItem2;
		}

		public float getClinicScoreItem3() {
			return clinicScoreItem3;
		}

		public float getClinicScoreItem4() {
			return clinicScoreItem4;
		}

		public String getEmpiId() {
			return empiId;
		}

		public String getPatientVisitName() {
			return patientVisitName;
		}

		public String getScheduleDate() {
			return scheduleDate;
		}

		public String getUserId() {
			return userId;
		}

		public String getVipHeadPhotoUrl() {
			return vipHeadPhotoUrl;
		}

		public String getVipMobile() {
			return vipMobile;
		}

		public String getVipName() {
			return vipName;
		}

		public String getVipNickName() {
			return vipNickName;
		}

		public void setAcographyId(String acographyId) {
			this.acographyId = acographyId;
		}

		public void setApptOrderCode(String apptOrderCode) {
			this.apptOrderCode = apptOrderCode;
		}

		public void setClinicComment(String clinicComment) {
			this.clinicComment = clinicComment;
		}

		public void setClinicReply(String clinicReply) {
			this.clinicReply = clinicReply;
		}

		public void setClinicScoreItem1(float clinicScoreItem1) {
			this.clinicScoreItem1 = clinicScoreItem1;
		}

		public void setClinicScoreItem2(float clinicScoreItem2) {
			this.clinicScoreItem2 = clinicScoreItem2;
		}

		public void setClinicScoreItem3(float clinicScoreItem3) {
			this.clinicScoreItem3 = clinicScoreItem3;
		}

		public void setClinicScoreItem4(float clinicScoreItem4) {
			this.clinicScoreItem4 = clinicScoreItem4;
		}

		public void setEmpiId(String empiId) {
			this.empiId = empiId;
		}

		public void setPatientVisitName(String patientVisitName) {
			this.patientVisitName = patientVisitName;
		}

		public void setScheduleDate(String scheduleDate) {
			this.scheduleDate = scheduleDate;
		}

		public void setUserId(String userId) {
			this.userId = userId;
		}

		public void setVipHeadPhotoUrl(String vipHeadPhotoUrl) {
			this.vipHeadPhotoUrl = vipHeadPhotoUrl;
		}

		public void setVipMobile(String vipMobile) {
			this.vipMobile = vipMobile;
		}

		public void setVipName(String vipName) {
			this.vipName = vipName;
		}

		public void setVipNickName(String vipNickName) {
			this.vipNickName = vipNickName;
		}
	}
}
