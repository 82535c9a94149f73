/*
 * Describes one attendance group: its id and name, whether Wi-Fi settings exist, one working time,
 * a location and its member list.
 */
package com.braravan.clinic.app.bean;

import java.io.Serializable;
import java.util.List;

public class AttendanceGroupBean implements Serializable{

	public boolean hasWifiSetting = false;
	public String attendanceGroupId;	
	public String attendanceGroupName;
	
	/**
	 * AttendanceTime and AttendanceMembers are non-static inner classes, so each instance holds a
	 * reference to its enclosing group.
	 */
	public class AttendanceTime implements Serializable{
		public String attendanceTimeId;
		public String workDate;
		public String beginTime;
		public String endTime;
	}
	
	public AttendanceTime attendanceTime;
	
	public GeoLocationBean attendanceLocation;
	
	public class AttendanceMembers implements Serializable{
		public String attendanceMembersId;
		public String employeeName;
		public String attendanceGroupId;
		public String userId;
	}
	
	public List<AttendanceMembers> attendanceMembers;
	
}
