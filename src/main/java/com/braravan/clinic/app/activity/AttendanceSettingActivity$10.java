package com.braravan.clinic.app.activity;

import android.view.View;

/**
 * View click handler holding a reference to its owning activity.
 */
class AttendanceSettingActivity$10 implements View.OnClickListener {
    final AttendanceSettingActivity activity;

    AttendanceSettingActivity$10(AttendanceSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public native void onClick(View view);
}
