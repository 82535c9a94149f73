package com.braravan.clinic.app.bean;

import java.io.Serializable;

/**
 * Holds per-doctor patient counts within a clinic, with order and visit totals both 0 by default.
 */
public class ChainPatientStatisticByDoctorBean implements Serializable{
	public String doctorId;
	public String doctorName;
	public String clinicId;
	public String clinicName;
	public int orderNum = 0;
	public int vistCount = 0;
}
