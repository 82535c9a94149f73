package com.braravan.clinic.app.activity;

import com.braravan.clinic.app.view.dialog.CommonDialog;

/**
 * Dialog button handler that only closes the passed dialog and leaves the activity unchanged.
 */
class PatientReceptionActivity$4 implements CommonDialog.ButtonClickListener {
    final PatientReceptionActivity activity;

    PatientReceptionActivity$4(PatientReceptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(CommonDialog dialog) {
        dialog.dismiss();

    }
}
