/*
 * Connects the attendance time screen to its layout. It finds the two time text views and the day
 * chip layout in the source view, stores them in the activity's fields, and routes clicks on both
 * time views to onViewClicked. unbind reverses this once, clearing the fields and the listeners.
 */
package com.braravan.clinic.app.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.widget.cloudtab.TagCloudLayout;

public class AttendanceTimeSettingActivity_ViewBinding implements Unbinder {
  private AttendanceTimeSettingActivity target;

  private View tvStartWorkTimeView;
  private View tvOffDutyTimeView;

  public AttendanceTimeSettingActivity_ViewBinding(final AttendanceTimeSettingActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_start_work_time, "field 'tvStartWorkTime' and method 'onViewClicked'");
    target.tvStartWorkTime = Utils.castView(view, R.id.tv_start_work_time, "field 'tvStartWorkTime'", TextView.class);
    tvStartWorkTimeView = view;
    // The debouncing wrapper stops rapid repeat taps from reaching onViewClicked several times in
    // a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_off_duty_time, "field 'tvOffDutyTime' and method 'onViewClicked'");
    target.tvOffDutyTime = Utils.castView(view, R.id.tv_off_duty_time, "field 'tvOffDutyTime'", TextView.class);
    tvOffDutyTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tclWorkday = Utils.findRequiredViewAsType(source, R.id.tcl_workday, "field 'tclWorkday'", TagCloudLayout.class);
  }

  @Override
  public void unbind() {
    AttendanceTimeSettingActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStartWorkTime = null;
    target.tvOffDutyTime = null;
    target.tclWorkday = null;

    // Listeners are removed so the views no longer refer back to the activity.
    tvStartWorkTimeView.setOnClickListener(null);
    tvStartWorkTimeView = null;
    tvOffDutyTimeView.setOnClickListener(null);
    tvOffDutyTimeView = null;
  }
}
