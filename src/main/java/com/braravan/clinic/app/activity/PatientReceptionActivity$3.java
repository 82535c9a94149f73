package com.braravan.clinic.app.activity;

import com.braravan.clinic.app.view.dialog.CommonDialog;

/**
 * Dialog button handler that only dismisses the dialog it is given.
 */
class PatientReceptionActivity$3 implements CommonDialog.ButtonClickListener {
    final PatientReceptionActivity activity;

    PatientReceptionActivity$3(PatientReceptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(CommonDialog dialog) {
        dialog.dismiss();

    }
}
