package com.braravan.clinic.app.activity;

import android.widget.PopupWindow;

import com.braravan.clinic.app.R;

/**
 * Resets the arrow on every dismissal, whether from an outside tap or from code.
 */
class PatientReceptionActivity$6 implements PopupWindow.OnDismissListener {
    final PatientReceptionActivity activity;

    PatientReceptionActivity$6(PatientReceptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.ivExpand.setImageResource(R.drawable.expand);

    }
}
