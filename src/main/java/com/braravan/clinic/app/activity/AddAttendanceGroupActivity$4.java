package com.braravan.clinic.app.activity;

import com.braravan.clinic.app.view.dialog.CommonDialog;

/**
 * Dialog button listener bound to the AddAttendanceGroupActivity in activity.
 */
class AddAttendanceGroupActivity$4 implements CommonDialog.ButtonClickListener {
    final AddAttendanceGroupActivity activity;

    AddAttendanceGroupActivity$4(AddAttendanceGroupActivity enclosing) {
        activity = enclosing;
    }

    @Override
    public native void onClick(CommonDialog dialog);
}
