/*
 * Delivers treatment notes with a success flag; it does not extend LoadingView.
 */
package com.braravan.clinic.app.view2;

import com.braravan.clinic.app.bean.PatientTreatNoteBean;

import java.util.List;

public interface PatientTreatNoteCallback {
    void showTreatNotes(boolean success, List<PatientTreatNoteBean> treatNotes);
}
