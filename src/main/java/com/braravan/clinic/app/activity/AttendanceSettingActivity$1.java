package com.braravan.clinic.app.activity;

import android.view.View;

/**
 * Click listener that keeps its owning activity to act on it.
 */
class AttendanceSettingActivity$1 implements View.OnClickListener {
    final AttendanceSettingActivity activity;

    AttendanceSettingActivity$1(AttendanceSettingActivity activity) {
        this.activity = activity;
    }

    /**
     * Receives the clicked view, which is the one this listener was set on.
     */
    @Override
    public native void onClick(View view);
}
