/*
 * Holds one configurable clinic parameter: its code, name, value and allowed values as strings,
 * with order, type, control and edit flags as ints defaulting to 0.
 */
package com.braravan.clinic.app.bean;

import java.io.Serializable;

public class BaseSettingBean implements Serializable{
	public String parameterId;
	public String clinicId;
	public String parameterName;
	public String parameterCode;
	public String parameterValue;
	public String remark;
	public String valueList;
	public int orderIndex = 0;
	public int delFlag = 0;
	public int paramType = 0;
	public int controlType = 0;
	public int editable = 0;
	public int presetStatus = 0;
}
