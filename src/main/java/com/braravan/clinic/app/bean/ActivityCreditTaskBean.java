/*
 * Holds one credit-point task with its points, dates, limits and counts, plus its linked order in
 * taskOrder; leftNum is an untyped Object.
 */
package com.braravan.clinic.app.bean;

import java.io.Serializable;

public class ActivityCreditTaskBean implements Serializable{
	public int integral = 0;
	public int rewardPoint = 0;
	public String integralEventDoctorDesc;
	public String isReceived;
	public String integralEventName;
	public String effectBeginDate;
	public String effectEndDate;
	public String limitNum;
	public String validDate;
	public int personNum = 0;
	public int stockNum = 0;
	public int isCommpleted = 0;
	public Object leftNum;
	
	public taskOrderBean taskOrder;
	/**
	 * Static nested, so it needs no enclosing task instance.
	 */
	public static class taskOrderBean implements Serializable{
		public String orderId;
		public String orderStatis;
	}
}
