package com.braravan.clinic.app.activity;

import com.braravan.clinic.app.bean.PatientBean;
import com.braravan.clinic.app.view.dialog.CommonDialog;

/**
 * Confirm-button listener for one patient deletion. It captures the group id, the patient and the
 * row position at the time the dialog is built.
 */
class PatientsHomeActivity$7 implements CommonDialog.ButtonClickListener {
    final PatientsHomeActivity activity;
    final String groupId;
    final PatientBean patientBean;
    final int position;

    PatientsHomeActivity$7(PatientsHomeActivity activity, String str, PatientBean patientBean, int i) {
        this.activity = activity;
        this.groupId = str;
        this.patientBean = patientBean;
        this.position = i;
    }

    @Override
    public void onClick(CommonDialog dialog) {
    }
}
