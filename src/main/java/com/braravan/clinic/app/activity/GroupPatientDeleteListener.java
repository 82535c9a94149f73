/*
 * Bundles a patient-home activity with a group id, a patient bean and that patient's row so a
 * common dialog's button click can be handled with all four at hand.
 */
package com.braravan.clinic.app.activity;

import com.braravan.clinic.app.bean.PatientBean;
import com.braravan.clinic.app.view.dialog.CommonDialog;

class GroupPatientDeleteListener implements CommonDialog.ButtonClickListener {
    final PatientHomeActivityNew activity;
    final String groupId;
    final PatientBean bean;
    final int position;

    GroupPatientDeleteListener(PatientHomeActivityNew activity, String groupId, PatientBean bean, int position) {
        this.activity = activity;
        this.groupId = groupId;
        this.bean = bean;
        this.position = position;
    }

    @Override
    public void onClick(CommonDialog dialog) {

    }
}
