/*
 * Describes one doctor's row in a workload ranking: name, user id, rank, earning, treatment count
 * and recipe count, read and written through getters and setters.
 */
package com.braravan.clinic.app.bean;

import java.io.Serializable;

public class DoctorWorkloadBean implements Serializable {
	/**
	 * [{
[
"doctorName": "张三",
"userId":"1212(医生的userId)",
"rank": "1",
"earning": "12222",
"treatmentCount": "11",
"recipeCount": "34"
},
{
"doctorName": "李四",
"userId": "1232(医生的userId)",
"rank": "2",
"earning": "6335.6",
"treatmentCount": "45",
"recipeCount": "12"
}
]}]
	 */
	private String doctorName;
	/**
	 * A float, while the sample shows earnings as quoted text; a float holds only about seven
	 * significant digits.
	 */
	private float earning;
	/**
	 * Rank stays a String, so sorting it as text puts "10" before "2".
	 */
	private String rank;
	private int recipeCount;
	private int treatmentCount;

	public String getDoctorName() {
		return doctorName;
	}

	public float getEarning() {
		return earning;
	}

	public String getRank() {
		return rank;
	}

	public int getRecipeCount() {
		return recipeCount;
	}

	public int getTreatmentCount() {
		return treatmentCount;
	}

	public String getUserId() {
		return userId;
	}

	public void setDoctorName(String doctorName) {
		this.doctorName = doctorName;
	}

	public void setEarning(float earning) {
		this.earning = earning;
	}

	public void setRank(String rank) {
		this.rank = rank;
	}

	public void setRecipeCount(int recipeCount) {
		this.recipeCount = recipeCount;
	}

	public void setTreatmentCount(int treatmentCount) {
		this.treatmentCount = treatmentCount;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	/**
	 * Declared after the accessors that use it; field order has no effect on behaviour.
	 */
	private String userId;
}
