package com.braravan.clinic.app.activity;

import android.view.View;

/**
 * Click handler for a view, bound to its owning activity instance.
 */
class AttendanceSettingActivity$7 implements View.OnClickListener {
    final AttendanceSettingActivity activity;

    AttendanceSettingActivity$7(AttendanceSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public native void onClick(View view);
}
