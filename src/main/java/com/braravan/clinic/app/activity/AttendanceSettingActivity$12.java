package com.braravan.clinic.app.activity;

import com.braravan.clinic.app.view.dialog.CommonDialog;

/**
 * Dialog button callback. It keeps the activity so the click can act on it.
 */
class AttendanceSettingActivity$12 implements CommonDialog.ButtonClickListener {
    final AttendanceSettingActivity activity;

    AttendanceSettingActivity$12(AttendanceSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public native void onClick(CommonDialog dialog);
}
