package com.braravan.clinic.app.activity;

import com.braravan.clinic.app.widget.SwitchButton;

/**
 * Reacts to a SwitchButton toggle. The isChecked argument carries the new checked state.
 */
class AttendanceSettingActivity$5 implements SwitchButton.OnCheckedChangeListener {
    final AttendanceSettingActivity activity;

    AttendanceSettingActivity$5(AttendanceSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public native void onCheckedChanged(SwitchButton button, boolean isChecked);
}
