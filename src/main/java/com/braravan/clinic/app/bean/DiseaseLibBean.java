/*
 * Holds one disease record in fifteen String fields. Each getter returns its field and each setter
 * stores the argument unchanged, with no checks, defaults or links between fields.
 */
package com.braravan.clinic.app.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape. Adding,
 * removing or renaming a field changes it, and instances serialized before the change can no
 * longer be read.
 */
public class DiseaseLibBean implements Serializable {

	/**
	 * Every field starts as null until its setter runs, and every setter accepts null, so readers
	 * must handle a missing value in any field.
	 */
	private String CREATE_DT;

	private String CREATE_USR;

	/**
	 * The click rate is kept as text, not a number. Callers that sort or compare rates must parse
	 * it first, and parsing fails on null or non-numeric text.
	 */
	private String DISEASE_CLICK_RATE;

	/**
	 * The trend is stored on its own; nothing here recomputes it when setDISEASE_CLICK_RATE
	 * changes the rate.
	 */
	private String DISEASE_CLICK_RATE_TREND;

	private String DISEASE_DEPARTMENT;

	private String DISEASE_ID;

	private String DISEASE_INFECTIVITY;

	/**
	 * The name and DISEASE_NM_EN are set separately, so one may be filled while the other stays
	 * null.
	 */
	private String DISEASE_NM;

	private String DISEASE_NM_EN;

	private String DISEASE_POSITION;

	private String DISEASE_SUB_POSITION;

	private String DISEASE_SUMMARY;

	private String DISEASE_SYMPTOMS;

	private String UPDATE_DT;

	private String UPDATE_USR;

	public String getCREATE_DT() {
		return this.CREATE_DT;
	}

	public String getCREATE_USR() {
		return this.CREATE_USR;
	}

	public String getDISEASE_CLICK_RATE() {
		return this.DISEASE_CLICK_RATE;
	}

	public String getDISEASE_CLICK_RATE_TREND() {
		return this.DISEASE_CLICK_RATE_TREND;
	}

	public String getDISEASE_DEPARTMENT() {
		return this.DISEASE_DEPARTMENT;
	}

	public String getDISEASE_ID() {
		return this.DISEASE_ID;
	}

	public String getDISEASE_INFECTIVITY() {
		return this.DISEASE_INFECTIVITY;
	}

	public String getDISEASE_NM() {
		return this.DISEASE_NM;
	}

	public String getDISEASE_NM_EN() {
		return this.DISEASE_NM_EN;
	}

	public String getDISEASE_POSITION() {
		return this.DISEASE_POSITION;
	}

	public String getDISEASE_SUB_POSITION() {
		return this.DISEASE_SUB_POSITION;
	}

	public String getDISEASE_SUMMARY() {
		return this.DISEASE_SUMMARY;
	}

	public String getDISEASE_SYMPTOMS() {
		return this.DISEASE_SYMPTOMS;
	}

	public String getUPDATE_DT() {
		return this.UPDATE_DT;
	}

	public String getUPDATE_USR() {
		return this.UPDATE_USR;
	}

	public void setCREATE_DT(String CREATE_DT) {
		this.CREATE_DT = CREATE_DT;
	}

	public void setCREATE_USR(String CREATE_USR) {
		this.CREATE_USR = CREATE_USR;
	}

	public void setDISEASE_CLICK_RATE(String DISEASE_CLICK_RATE) {
		this.DISEASE_CLICK_RATE = DISEASE_CLICK_RATE;
	}

	public void setDISEASE_CLICK_RATE_TREND(String DISEASE_CLICK_RATE_TREND) {
		this.DISEASE_CLICK_RATE_TREND = DISEASE_CLICK_RATE_TREND;
	}

	public void setDISEASE_DEPARTMENT(String DISEASE_DEPARTMENT) {
		this.DISEASE_DEPARTMENT = DISEASE_DEPARTMENT;
	}

	public void setDISEASE_ID(String DISEASE_ID) {
		this.DISEASE_ID = DISEASE_ID;
	}

	public void setDISEASE_INFECTIVITY(String DISEASE_INFECTIVITY) {
		this.DISEASE_INFECTIVITY = DISEASE_INFECTIVITY;
	}

	public void setDISEASE_NM(String DISEASE_NM) {
		this.DISEASE_NM = DISEASE_NM;
	}

	public void setDISEASE_NM_EN(String DISEASE_NM_EN) {
		this.DISEASE_NM_EN = DISEASE_NM_EN;
	}

	public void setDISEASE_POSITION(String DISEASE_POSITION) {
		this.DISEASE_POSITION = DISEASE_POSITION;
	}

	public void setDISEASE_SUB_POSITION(String DISEASE_SUB_POSITION) {
		this.DISEASE_SUB_POSITION = DISEASE_SUB_POSITION;
	}

	public void setDISEASE_SUMMARY(String DISEASE_SUMMARY) {
		this.DISEASE_SUMMARY = DISEASE_SUMMARY;
	}

	public void setDISEASE_SYMPTOMS(String DISEASE_SYMPTOMS) {
		this.DISEASE_SYMPTOMS = DISEASE_SYMPTOMS;
	}

	public void setUPDATE_DT(String UPDATE_DT) {
		this.UPDATE_DT = UPDATE_DT;
	}

	public void setUPDATE_USR(String UPDATE_USR) {
		this.UPDATE_USR = UPDATE_USR;
	}

}
