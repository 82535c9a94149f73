/*
 * Holds the attendance switch record, with the general and group toggles and the status flags as
 * ints that are all 0 by default.
 */
package com.braravan.clinic.app.bean;

import java.io.Serializable;

public class AttendanceSettingBean implements Serializable{
	public String attendanceSwitchId;
	public int openGeneral = 0;
	public int openGroup = 0;
	public int presetStatus = 0;
	public int delFlag = 0;
}
