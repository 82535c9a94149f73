/*
 * Wraps a single drug id, which is read and written only through a getter and a setter.
 */
package com.braravan.clinic.app.bean;

import java.io.Serializable;

/**
 * drug 对象
 */
public class DrugsStockQueryBean implements Serializable {

	private String drugId;

	public String getDrugId() {
		return drugId;
	}

	public void setDrugId(String drugId) {
		this.drugId = drugId;
	}
}
