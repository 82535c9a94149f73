package com.braravan.clinic.app.activity;

import com.braravan.clinic.app.view.dialog.CommonDialog;

/**
 * Dialog click callback. Its activity field is set once at construction.
 */
class AttendanceSettingActivity$3 implements CommonDialog.ButtonClickListener {
    final AttendanceSettingActivity activity;

    AttendanceSettingActivity$3(AttendanceSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public native void onClick(CommonDialog dialog);
}
