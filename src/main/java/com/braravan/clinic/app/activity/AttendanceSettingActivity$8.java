package com.braravan.clinic.app.activity;

import com.braravan.clinic.app.adapter.AttendanceGroupAdapter;

/**
 * Receives adapter row clicks as a position into the adapter's data.
 */
class AttendanceSettingActivity$8 implements AttendanceGroupAdapter.OnEditClickListener {
    final AttendanceSettingActivity activity;

    AttendanceSettingActivity$8(AttendanceSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public native void onEditClick(int position);
}
