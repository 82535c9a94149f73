/*
 * Pairs a dosage-form id with its display name, as two public String fields.
 */
package com.braravan.clinic.app.bean;

import java.io.Serializable;

public class DrugDosageBean implements Serializable {
	/**
	 * "drugDosageId": "3CPK",
        "drugDosageName": "2-3三角巾"
	 */
	public String drugDosageId;
	public String drugDosageName;
}
