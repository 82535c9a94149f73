package com.braravan.clinic.app.activity;

import com.braravan.clinic.app.view.dialog.CommonDialog;

/**
 * Dialog click handler. The stored activity lets it reach screen state.
 */
class AttendanceSettingActivity$14 implements CommonDialog.ButtonClickListener {
    final AttendanceSettingActivity activity;

    AttendanceSettingActivity$14(AttendanceSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public native void onClick(CommonDialog dialog);
}
