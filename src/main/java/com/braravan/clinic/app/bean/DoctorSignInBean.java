/*
 * Carries one sign-in record as public fields, with its location held in a nested GeoLocationBean.
 */
package com.braravan.clinic.app.bean;

import java.io.Serializable;

public class DoctorSignInBean implements Serializable {
	public String recordId;
	public String signDate;
	public String signTime;
	public String status;
	public GeoLocationBean geoLocation;
	public String remark;
}
