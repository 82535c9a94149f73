package com.braravan.clinic.app.activity;

import android.view.View;

/**
 * Click listener that keeps a reference to the owning activity for use in onClick.
 */
class AttendanceManagementActivity$1 implements View.OnClickListener {
  final AttendanceManagementActivity activity;

  AttendanceManagementActivity$1(final AttendanceManagementActivity paramAttendanceManagementActivity) {
    activity = paramAttendanceManagementActivity;
  }

  @Override
  public native void onClick(final View param1);
}
