/*
 * Describes one doctor's workload row keyed by doctorId, with every value, the numbers included,
 * held as a String. The fields have package access, so code outside this package reaches them only
 * through the getters and setters.
 */
package com.braravan.clinic.app.bean;

import java.io.Serializable;

public class DoctorWorkloadDetailBean implements Serializable {
	/**
	 * [{
{
"doctorId":"986(记录id)",
"doctorName": "张三",
"rank": "1",
"earning": "12222",
"treatmentCount": "11",
"recipeCount": "34"
},
}]
	 */
	String doctorId;
	String doctorName;
	/**
	 * Earning, rank and both counts are text here, unlike in DoctorWorkloadBean, so callers parse
	 * them before comparing or summing.
	 */
	String earning;
	String rank;
	String recipeCount;
	String treatmentCount;

	public String getDoctorId() {
		return doctorId;
	}

	public String getDoctorName() {
		return doctorName;
	}

	public String getEarning() {
		return earning;
	}

	public String getRank() {
		return rank;
	}

	public String getRecipeCount() {
		return recipeCount;
	}

	public String getTreatmentCount() {
		return treatmentCount;
	}

	public void setDoctorId(String doctorId) {
		this.doctorId = doctorId;
	}

	public void setDoctorName(String doctorName) {
		this.doctorName = doctorName;
	}

	public void setEarning(String earning) {
		this.earning = earning;
	}

	public void setRank(String rank) {
		this.rank = rank;
	}

	public void setRecipeCount(String recipeCount) {
		this.recipeCount = recipeCount;
	}

	public void setTreatmentCount(String treatmentCount) {
		this.treatmentCount = treatmentCount;
	}
}
