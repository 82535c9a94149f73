/*
 * Holds one schedule shift together with its list of time slots, as a getter/setter data object
 * whose upper-case field names match the keys in the sample response above the fields. The outer
 * object carries shift-level ids, the shift name and the remaining capacity as strings. Each slot
 * is an inner DoctorScheduleTimeSpanDetailBean with start and end times and an int remaining
 * count. Both types implement Serializable, so a shift and its slots can be passed as one value.
 */
package com.braravan.clinic.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 接口返回值对象;执行科室班次信息;与有时段信息的
 *
 */
public class DoctorScheduleWithTimeSpanBean implements Serializable {
	
	/**
	 * {
			"SCHEDULE_ID": 1RF, //排班id
			"SCHEDULE_SET_ID":1RK, //班次id
			"SCHEDULE_SET_NAME":"第12班", // 班次名称
			"SURPLUS_QTY": 35, // 班次名称下的剩余可接收处理人数
			"SCHEDULE_TIME_DETAIL":[ // 时段所有详细信息
				{
					"INTERVAL_ID":36WK, // 时段Id
					"START_TIME":"09:00", // 时段开始时间
					"END_TIME":"09:30", // 时段结束时间
					"INTERVAL_SURPLUS":10 // 时段剩余可接收的人数
				},
				{
					"INTERVAL_ID":17HK,
					"START_TIME":"09:30",
					"END_TIME":"10:00",
					"INTERVAL_SURPLUS":15
				}
			]
		}
	 */
	private String SCHEDULE_ID;
	private String SCHEDULE_SET_ID;
	private String SCHEDULE_SET_NAME;
	/**
	 * Kept as a String although the sample response shows a bare number, so callers must parse it
	 * before any arithmetic.
	 */
	private String SURPLUS_QTY;
	/**
	 * Null until set; the getter hands back this same list instance, so changes made through it
	 * change this object.
	 */
	private List<DoctorScheduleTimeSpanDetailBean> SCHEDULE_TIME_DETAIL;

	public String getSCHEDULE_ID() {
		return SCHEDULE_ID;
	}

	public String getSCHEDULE_SET_ID() {
		return SCHEDULE_SET_ID;
	}

	public String getSCHEDULE_SET_NAME() {
		return SCHEDULE_SET_NAME;
	}

	public List<DoctorScheduleTimeSpanDetailBean> getSCHEDULE_TIME_DETAIL() {
		return SCHEDULE_TIME_DETAIL;
	}

	public String getSURPLUS_QTY() {
		return SURPLUS_QTY;
	}

	public void setSCHEDULE_ID(String sCHEDULE_ID) {
		SCHEDULE_ID = sCHEDULE_ID;
	}

	public void setSCHEDULE_SET_ID(String sCHEDULE_SET_ID) {
		SCHEDULE_SET_ID = sCHEDULE_SET_ID;
	}

	public void setSCHEDULE_SET_NAME(String sCHEDULE_SET_NAME) {
		SCHEDULE_SET_NAME = sCHEDULE_SET_NAME;
	}

	public void setSCHEDULE_TIME_DETAIL(List<DoctorScheduleTimeSpanDetailBean> sCHEDULE_TIME_DETAIL) {
		SCHEDULE_TIME_DETAIL = sCHEDULE_TIME_DETAIL;
	}

	public void setSURPLUS_QTY(String sURPLUS_QTY) {
		SURPLUS_QTY = sURPLUS_QTY;
	}


	/**
	 * Non-static inner class, so each instance holds a reference to an enclosing
	 * DoctorScheduleWithTimeSpanBean, and creating one in code needs an outer instance.
	 */
	public class DoctorScheduleTimeSpanDetailBean implements Serializable {
		private String END_TIME;
		private String INTERVAL_ID;
		/**
		 * Unlike SURPLUS_QTY on the shift, the per-slot remaining count is an int and reads 0 when
		 * never set.
		 */
		private int INTERVAL_SURPLUS;
		/**
		 * Times are plain strings; nothing here checks their format or that START_TIME comes
		 * before END_TIME.
		 */
		private String START_TIME;
		public String getEND_TIME() {
			return END_TIME;
		}
		public String getINTERVAL_ID() {
			return INTERVAL_ID;
		}
		public int getINTERVAL_SURPLUS() {
			return INTERVAL_SURPLUS;
		}
		public String getSTART_TIME() {
			return START_TIME;
		}
		public void setEND_TIME(String eND_TIME) {
			END_TIME = eND_TIME;
		}
		public void setINTERVAL_ID(String iNTERVAL_ID) {
			INTERVAL_ID = iNTERVAL_ID;
		}
		public void setINTERVAL_SURPLUS(int iNTERVAL_SURPLUS) {
			INTERVAL_SURPLUS = iNTERVAL_SURPLUS;
		}
		public void setSTART_TIME(String sTART_TIME) {
			START_TIME = sTART_TIME;
		}
	}
}
