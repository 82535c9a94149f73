/*
 * Clears all tab highlights on the patient home screen whenever the popup window it is attached to
 * closes, including a dismiss from showMenu.
 */
package com.braravan.clinic.app.activity;

import android.widget.PopupWindow;

class PatientHomeDismissListener implements PopupWindow.OnDismissListener {
    final PatientHomeActivityNew activity;

    PatientHomeDismissListener(PatientHomeActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.clearMenuTabs();
    }
}
