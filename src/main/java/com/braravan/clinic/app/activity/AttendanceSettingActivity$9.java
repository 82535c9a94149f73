package com.braravan.clinic.app.activity;

import android.view.View;

/**
 * View click listener. Its activity reference is fixed at construction.
 */
class AttendanceSettingActivity$9 implements View.OnClickListener {
    final AttendanceSettingActivity activity;

    AttendanceSettingActivity$9(AttendanceSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public native void onClick(View view);
}
