/*
 * Model with a constructor and three methods whose bodies are empty.
 */
package com.braravan.clinic.app.model;

public class PatientReceptionM extends BaseM {

	public PatientReceptionM() {
	}

	public void getPatientReception() {
	}

	public void deleteRecipe() {
	}

	public void deleteTreatProject() {
	}

}
