/*
 * Holds one day's attendance: the begin and end times, each with its own exception name and type,
 * and the weekday.
 */
package com.braravan.clinic.app.bean;

import java.io.Serializable;

public class AddtendanceReportDetailBean implements Serializable{
	public String attendanceDate;
	public String weekday;
	public int weekdayCode = 0;
	public String bTime = "";
	public String eTime = "";
	public String bExceptionName;
	public int bExceptionType = 0;
	public String eExceptionName;
	public int eExceptionType = 0;
	
	/**
	 * Uses its int parameter, not the weekday field. 1 maps to 日 (Sunday) and 7 maps to 六; for
	 * example, 3 gives 二, and any value outside 1 to 7 gives an empty string.
	 */
	public String getWeekDayDes(int weekday){
		switch(weekday){
		case 1:
			return "日";
		case 2:
			return "一";
		case 3:
			return "二";
		case 4:
			return "三";
		case 5:
			return "四";
		case 6:
			return "五";
		case 7:
			return "六";
		}
		return "";
	}
}
