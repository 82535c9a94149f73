package com.braravan.clinic.app.activity;

import android.view.View;

/**
 * Another view click handler; it keeps its activity for callbacks.
 */
class AttendanceSettingActivity$11 implements View.OnClickListener {
    final AttendanceSettingActivity activity;

    AttendanceSettingActivity$11(AttendanceSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public native void onClick(View view);
}
