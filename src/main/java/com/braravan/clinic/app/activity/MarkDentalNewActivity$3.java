package com.braravan.clinic.app.activity;

import com.braravan.clinic.app.bean.ToothInspectionProjectBean;
import com.braravan.clinic.app.view.dialog.ToothInspectionDialog;

class MarkDentalNewActivity$3 implements ToothInspectionDialog.ConfirmListener {

    final MarkDentalNewActivity activity;

    MarkDentalNewActivity$3(MarkDentalNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(ToothInspectionProjectBean projectBean)
    {
        // Hands the chosen project on. handleProjectSelected always ends by finishing the
        // activity, whatever the mode.
        activity.handleProjectSelected(projectBean);
    }
}
