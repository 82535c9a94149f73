/*
 * Looks up the five child views of an attendance group row by id and assigns them to the matching
 * AttendanceGroupAdapter.ViewHolder fields, casting each to its declared type. unbind nulls the
 * same fields and the stored target, so calling it twice throws IllegalStateException.
 */
package com.braravan.clinic.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class AttendanceGroupAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AttendanceGroupAdapter.ViewHolder target;

  public AttendanceGroupAdapter$ViewHolder_ViewBinding(AttendanceGroupAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing id or wrong view class fails here, while the holder is being constructed, with the
    // quoted field name in the message.
    target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
    target.tvGroupMember = Utils.findRequiredViewAsType(source, R.id.tv_group_member, "field 'tvGroupMember'", TextView.class);
    target.tvAttendancePlace = Utils.findRequiredViewAsType(source, R.id.tv_attendance_place, "field 'tvAttendancePlace'", TextView.class);
    target.tvAttendanceTime = Utils.findRequiredViewAsType(source, R.id.tv_attendance_time, "field 'tvAttendanceTime'", TextView.class);
    target.ivGroupEdit = Utils.findRequiredViewAsType(source, R.id.iv_group_edit, "field 'ivGroupEdit'", ImageView.class);
  }

  @Override
  public void unbind() {
    AttendanceGroupAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGroupName = null;
    target.tvGroupMember = null;
    target.tvAttendancePlace = null;
    target.tvAttendanceTime = null;
    target.ivGroupEdit = null;
  }
}
