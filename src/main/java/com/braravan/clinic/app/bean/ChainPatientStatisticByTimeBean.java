package com.braravan.clinic.app.bean;

import java.io.Serializable;

/**
 * Holds order and visit counts for one time label.
 */
public class ChainPatientStatisticByTimeBean implements Serializable{
	public String timeLabel;
	public int orderNum = 0;
	public int vistCount = 0;
}
