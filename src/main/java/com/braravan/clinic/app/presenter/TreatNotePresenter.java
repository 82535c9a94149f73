/*
 * Loads one page of a patient's treatment notes for a clinic and doctor, and passes it to a
 * PatientTreatNoteCallback view.
 */
package com.braravan.clinic.app.presenter;

import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.model.response.TreatNoteListResponse;
import com.braravan.clinic.app.view2.PatientTreatNoteCallback;

public class TreatNotePresenter extends BasePresenter {
    private PatientTreatNoteCallback view;

    public TreatNotePresenter(PatientTreatNoteCallback view) {
        this.view = view;
    }

    public void loadTreatNotes(String clinicId, String patientId, String doctorId, int page) {
        ResponseCallback cb = new ResponseCallback<TreatNoteListResponse>() {
            @Override
            protected void onSuccess(TreatNoteListResponse response) {
                // The result is forwarded even when null, and there is no view attachment check.
                view.showTreatNotes(true, response.getResult());
            }

            @Override
            protected void onError(String errorCode, String errorMsg, boolean isFormateSuc) {
                // errorMsg is not passed on; the view only gets false and null.
                view.showTreatNotes(false, null);
            }
        };
        ClinicApiRequests.queryTreatNoteList(clinicId, patientId, doctorId, page).enqueue(cb);
    }
}
