package com.braravan.clinic.app.activity;

import com.braravan.clinic.app.view.dialog.CommonDialog;

/**
 * CommonDialog click callback that holds the owning activity as its target.
 */
class AttendanceSettingActivity$13 implements CommonDialog.ButtonClickListener {
    final AttendanceSettingActivity activity;

    AttendanceSettingActivity$13(AttendanceSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public native void onClick(CommonDialog dialog);
}
