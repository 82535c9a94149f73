package com.braravan.clinic.app.activity;

import android.view.View;

/**
 * Click listener that holds the AddAttendanceGroupActivity it acts on.
 */
class AddAttendanceGroupActivity$1 implements View.OnClickListener {
    final AddAttendanceGroupActivity activity;

    AddAttendanceGroupActivity$1(AddAttendanceGroupActivity enclosing) {
        activity = enclosing;
    }

    @Override
    public native void onClick(View view);
}
