/*
 * Holds one attendance anti-cheat rule: its id, an int type defaulting to 0, and an effective
 * date.
 */
package com.braravan.clinic.app.bean;

import java.io.Serializable;

public class AttendanceCheatPreventBean implements Serializable{
	public String attendanceCheatId;
	public int preventType = 0;
	public String effectiveDate;
}
