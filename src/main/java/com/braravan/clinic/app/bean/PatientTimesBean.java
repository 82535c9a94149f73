/*
 * Carries a clinic's total patient visit count for a window from START_TIME to END_TIME, with
 * plain accessors and no checks, so the times keep whatever string form was set.
 */
package com.braravan.clinic.app.bean;

import java.io.Serializable;

public class PatientTimesBean implements Serializable{

	private String CLINIC_ID;   //诊所id
	private String END_TIME;    //截止时间
	private String START_TIME;  //起始时间
	/**
	 * Defaults to 0 when never set, the same as a window with no visits.
	 */
	private int VISIT_COUNT;     //患者就诊总次数

	public String getCLINIC_ID() {
		return CLINIC_ID;
	}
	public String getEND_TIME() {
		return END_TIME;
	}
	public String getSTART_TIME() {
		return START_TIME;
	}
	public int getVISIT_COUNT() {
		return VISIT_COUNT;
	}
	public void setCLINIC_ID(String cLINIC_ID) {
		CLINIC_ID = cLINIC_ID;
	}
	public void setEND_TIME(String eND_TIME) {
		END_TIME = eND_TIME;
	}
	public void setSTART_TIME(String sTART_TIME) {
		START_TIME = sTART_TIME;
	}
	public void setVISIT_COUNT(int vISIT_COUNT) {
		VISIT_COUNT = vISIT_COUNT;
	}
}
