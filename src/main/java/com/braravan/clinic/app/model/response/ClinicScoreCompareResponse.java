/*
 * Carries current and previous values of four clinic score items as the payload of a BaseResponse.
 * ClinicScoreCompareResult stores each item's score next to a matching Last field, so a caller can
 * compare them item by item. For example, item 1 at 4.5 against a Last of 4.0 shows a rise of 0.5.
 * Nothing here computes a difference or trend; the class only holds the eight floats behind plain
 * getters and setters.
 */
package com.braravan.clinic.app.model.response;

import java.io.Serializable;

public class ClinicScoreCompareResponse extends BaseResponse<ClinicScoreCompareResponse.ClinicScoreCompareResult> {
	/**
	 * Non-static inner class, so an instance exists only through an enclosing
	 * ClinicScoreCompareResponse.
	 */
	public class ClinicScoreCompareResult implements Serializable{
		private static final long serialVersionUID = -4740906064777194684L;
		/**
		 * Fields come in pairs, ItemN and ItemNLast, so adding a score item means adding both
		 * fields and their accessors. Unset values read as 0.0.
		 */
		private float clinicScoreItem1,clinicScoreItem1Last,clinicScoreItem2,clinicScoreItem2Last,clinicScoreItem3,clinicScoreItem3Last,clinicScoreItem4,clinicScoreItem4Last;

		public float getClinicScoreItem1() {
			return clinicScoreItem1;
		}

		public float getClinicScoreItem1Last() {
			return clinicScoreItem1Last;
		}

		public float getClinicScoreItem2() {
			return clinicScoreItem2;
		}

		public float getClinicScoreItem2Last() {
			return clinicScoreItem2Last;
		}

		public float getClinicScoreItem3() {
			return clinicScoreItem3;
		}

		public float getClinicScoreItem3Last() {
			return clinicScoreItem3Last;
		}

		public float getClinicScoreItem4() {
			return clinicScoreItem4;
		}

		public float getClinicScoreItem4Last() {
			return clinicScoreItem4Last;
		}

		public void setClinicScoreItem1(float clinicScoreItem1) {
			this.clinicScoreItem1 = clinicScoreItem1;
		}

		public void setClinicScoreItem1Last(float clinicScoreItem1Last) {
			this.clinicScoreItem1Last = clinicScoreItem1Last;
		}

		public void setClinicScoreItem2(float clinicScoreItem2) {
			this.clinicScoreItem2 = clinicScoreItem2;
		}

		public void setClinicScoreItem2Last(float clinicScoreItem2Last) {
			this.clinicScoreItem2Last = clinicScoreItem2Last;
		}

		public void setClinicScoreItem3(float clinicScoreItem3) {
			this.clinicScoreItem3 = clinicScoreItem3;
		}

		public void setClinicScoreItem3Last(float clinicScoreItem3Last) {
			this.clinicScoreItem3Last = clinicScoreItem3Last;
		}

		public void setClinicScoreItem4(float clinicScoreItem4) {
			this.clinicScoreItem4 = clinicScoreItem4;
		}

		public void setClinicScoreItem4Last(float clinicScoreItem4Last) {
			this.clinicScoreItem4Last = clinicScoreItem4Last;
		}
	}
	/**
	 * The outer response's own serial version id, separate from the one inside the result class.
	 */
	private static final long serialVersionUID = 2926162339288860893L;

}
