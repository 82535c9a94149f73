package com.braravan.clinic.app.activity;

import com.braravan.clinic.app.widget.SwitchButton;

/**
 * SwitchButton change listener. It receives the button and its new checked state.
 */
class AttendanceSettingActivity$6 implements SwitchButton.OnCheckedChangeListener {
    final AttendanceSettingActivity activity;

    AttendanceSettingActivity$6(AttendanceSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public native void onCheckedChanged(SwitchButton button, boolean isChecked);
}
