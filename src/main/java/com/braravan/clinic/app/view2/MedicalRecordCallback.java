/*
 * Shows a patient's medical record info and recipe home data, and a treatment note together with a
 * success flag.
 */
package com.braravan.clinic.app.view2;

import com.braravan.clinic.app.bean.PatientTreatNoteBean;
import com.braravan.clinic.app.model.response.MedicalRecordInfoResponse;
import com.braravan.clinic.app.model.response.RecipeHomeResponse;

public interface MedicalRecordCallback extends LoadingView {
    void showMedicalRecord(MedicalRecordInfoResponse.MedicalRecordInfoResult record);

    void showRecipeHome(RecipeHomeResponse.RecipeHomeResult recipe);

    void showTreatNote(boolean success, PatientTreatNoteBean treatNote);
}
