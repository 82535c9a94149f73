/*
 * Model holding one intent key string and an empty constructor.
 */
package com.braravan.clinic.app.model;

public class ReceptionAddPeopleM extends BaseM {

	public ReceptionAddPeopleM() {

	}

	public static final String INTENT_ADD_RESULT = "intent_add_result";
}
