/*
 * Holds one drug unit as a public id and display name.
 */
package com.braravan.clinic.app.bean;

import java.io.Serializable;

/**
 * {
 * "DRUG_UNIT_ID": "32233", 基础数据Id
 * "DRUG_UNIT_NAME": "支（安瓿），00:饮片单位" 文本 基础数据项
 * }
 */
public class DrugMaterialUnitBean implements Serializable {

	/**
	 * Type codes for dose, prepare and store units; no field in this class records which one
	 * applies.
	 */
	public static final int UNIT_TYPE_DOSE = 1;
	public static final int UNIT_TYPE_PREPARE = 2;
	public static final int UNIT_TYPE_STORE = 3;

	public String drugUnitId;
	public String drugUnitName;
}
