package com.braravan.clinic.app.activity;

import android.widget.PopupWindow;

/**
 * Keeps a reference to the activity for the dismiss callback.
 */
class ExeDoctorAdviceActivity$3 implements PopupWindow.OnDismissListener {
    final ExeDoctorAdviceActivity activity;

    ExeDoctorAdviceActivity$3(ExeDoctorAdviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public native void onDismiss();
}
