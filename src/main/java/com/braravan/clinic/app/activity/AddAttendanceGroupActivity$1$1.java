package com.braravan.clinic.app.activity;

import com.braravan.clinic.app.view.dialog.CommonDialog;

/**
 * Dialog button listener that keeps its AddAttendanceGroupActivity$1 instance in outer.
 */
class AddAttendanceGroupActivity$1$1 implements CommonDialog.ButtonClickListener {
    final AddAttendanceGroupActivity$1 outer;

    AddAttendanceGroupActivity$1$1(AddAttendanceGroupActivity$1 enclosing) {
        outer = enclosing;
    }

    @Override
    public native void onClick(CommonDialog dialog);
}
