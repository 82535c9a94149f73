/*
 * Holds an arrears Y/N flag, a total money amount and a business date, all as strings.
 */
package com.braravan.clinic.app.bean;

import java.io.Serializable;

public class ArrearageAndRepairBean implements Serializable{
	public String oweFlag;// "Y" "N"
	public String totalMoney;
	public String bizOptDate;
}
