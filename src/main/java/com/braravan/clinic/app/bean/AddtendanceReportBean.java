/*
 * Holds one user's attendance exceptions as a list of name, type and count strings.
 */
package com.braravan.clinic.app.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class AddtendanceReportBean implements Serializable{
	public String name;
	public String userId;
	
	public ArrayList<ItemInfo> exceptionList;
	
	/**
	 * Non-static inner class, so each entry keeps a reference to its enclosing report.
	 */
	public class ItemInfo implements Serializable{
		public String exceptionName;
		public String exceptionType;
		public String exceptionCount;
	}
}
