package com.braravan.clinic.app.activity;

import com.braravan.clinic.app.view.dialog.CommonDialog;

/**
 * CommonDialog button listener that keeps the activity it operates on.
 */
class AttendanceSettingActivity$2 implements CommonDialog.ButtonClickListener {
    final AttendanceSettingActivity activity;

    AttendanceSettingActivity$2(AttendanceSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public native void onClick(CommonDialog dialog);
}
