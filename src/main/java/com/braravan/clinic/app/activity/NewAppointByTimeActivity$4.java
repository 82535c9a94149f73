package com.braravan.clinic.app.activity;

import android.widget.PopupWindow;

/**
 * Popup dismiss listener that keeps a reference to its owning activity.
 */
class NewAppointByTimeActivity$4 implements PopupWindow.OnDismissListener {
    final NewAppointByTimeActivity activity;

    NewAppointByTimeActivity$4(NewAppointByTimeActivity appointbytimeactivity) {
        activity = appointbytimeactivity;
    }

    @Override
    public void onDismiss() {
    }
}
