/*
 * Carries aggregate evaluation figures for a clinic as the payload of a BaseResponse.
 * ClinicOverallResult holds four per-item clinic scores, an overall clinic score and a doctor
 * score as floats, plus evaluation counts for the clinic and the doctor as ints. The getters only
 * return stored values: no score here is computed from the others or from the counts.
 */
package com.braravan.clinic.app.model.response;

import java.io.Serializable;

public class ClinicOverallScoreResponse extends BaseResponse<ClinicOverallScoreResponse.ClinicOverallResult> {
	/**
	 * Non-static inner class, so each instance needs an enclosing ClinicOverallScoreResponse to be
	 * constructed.
	 */
	public class ClinicOverallResult implements Serializable{
		private static final long serialVersionUID = 5667186780546938635L;
		/**
		 * An unset float reads as 0.0, which cannot be told apart from a real zero score.
		 */
		private float clinicScoreItem1,clinicScoreItem2,clinicScoreItem3,clinicScoreItem4,doctorScore,clinicScore;
		/**
		 * Counts are ints, so an absent count also reads as 0 rather than signalling that it is
		 * missing.
		 */
		private int clinicEvalTimes,doctorEvalTimes;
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
		public float getDoctorScore() {
			return doctorScore;
		}
		public float getClinicScore() {
			return clinicScore;
		}
		public int getClinicEvalTimes() {
			return clinicEvalTimes;
		}
		public int getDoctorEvalTimes() {
			return doctorEvalTimes;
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
		public void setDoctorScore(float doctorScore) {
			this.doctorScore = doctorScore;
		}
		public void setClinicScore(float clinicScore) {
			this.clinicScore = clinicScore;
		}
		public void setClinicEvalTimes(int clinicEvalTimes) {
			this.clinicEvalTimes = clinicEvalTimes;
		}
		public void setDoctorEvalTimes(int doctorEvalTimes) {
			this.doctorEvalTimes = doctorEvalTimes;
		}
		
	}
	private static final long serialVersionUID = 2149687225176902397L;

}
