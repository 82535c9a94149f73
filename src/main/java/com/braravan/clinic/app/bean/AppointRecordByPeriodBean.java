/*
 * Carries one appointment date and its status as strings, through plain getters and setters.
 */
package com.braravan.clinic.app.bean;

import java.io.Serializable;

public class AppointRecordByPeriodBean implements Serializable {
	private String APPT_DATE;
	private String STATUS;
	public String getAPPT_DATE() {
		return APPT_DATE;
	}
	public String getSTATUS() {
		return STATUS;
	}
	public void setAPPT_DATE(String aPPTDATE) {
		APPT_DATE = aPPTDATE;
	}
	public void setSTATUS(String sTATUS) {
		STATUS = sTATUS;
	}
	
}
