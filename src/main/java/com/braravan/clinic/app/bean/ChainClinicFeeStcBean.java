/*
 * Holds one doctor's order count and collected money at one clinic in a chain, and orders such
 * rows by money.
 */
package com.braravan.clinic.app.bean;

import com.braravan.clinic.app.utils.StringUtils;

import java.io.Serializable;

public class ChainClinicFeeStcBean implements Serializable, Comparable<ChainClinicFeeStcBean>{
	public String clinicId;
	public String clinicName;
	public String doctorId;
	public String doctorName;
	public String orderNum;
	public String realMoney;
	
	/**
	 * Sorts the largest realMoney first. With 120.5 and 80, the 120.5 row gets -1 and comes first,
	 * and equal amounts give 0.
	 */
	@Override
	public int compareTo(ChainClinicFeeStcBean another) {
		double currA = StringUtils.tooDouble((Object) this.realMoney);
		double currB = StringUtils.tooDouble((Object) another.realMoney);
		if(currA > currB)
			return -1;
		if(currA < currB)
			return 1;
		return 0;
	}
}
