/*
 * Connects the management screen's fields to views found by resource id, and sends clicks on five
 * views to the activity's single onClick, which branches on the view id. unbind undoes both. The
 * lookups are required ones, so a layout that lacks an id fails at binding time, with the quoted
 * field or method description in the error. Clicks go through DebouncingOnClickListener, which
 * drops rapid repeats, so a quick double tap does not launch a screen twice.
 */
package com.braravan.clinic.app.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class AttendanceManagementActivity_ViewBinding implements Unbinder {
  private AttendanceManagementActivity target;

  /**
   * These click-only views are kept here just so unbind can detach their listeners.
   */
  private View viewKnow;

  private View viewDayAttendanceExcel;

  private View viewStaffAttendanceExcel;

  private View viewClinicLocalSet;

  private View viewDownloadExcel;

  public AttendanceManagementActivity_ViewBinding(final AttendanceManagementActivity target,
      View source) {
    this.target = target;

    View view;
    target.clinicLocalView = Utils.findRequiredViewAsType(source, R.id.tv_clinic_local, "field 'clinicLocalView'", TextView.class);
    target.guideRelativeView = Utils.findRequiredViewAsType(source, R.id.rl_guide, "field 'guideRelativeView'", RelativeLayout.class);
    target.guideLocationView = Utils.findRequiredViewAsType(source, R.id.tv_guide_location, "field 'guideLocationView'", TextView.class);
    // tv_know is both a bound field and a click target. It is found once and then cast, and its
    // description names both uses.
    view = Utils.findRequiredView(source, R.id.tv_know, "field 'knowView' and method 'onClick'");
    target.knowView = Utils.castView(view, R.id.tv_know, "field 'knowView'", TextView.class);
    viewKnow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining four views are click targets only. They are not stored on the activity, only
    // in this binding.
    view = Utils.findRequiredView(source, R.id.rl_clinic_local_set, "method 'onClick'");
    viewClinicLocalSet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_day_attendance_excel, "method 'onClick'");
    viewDayAttendanceExcel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_staff_attendance_excel, "method 'onClick'");
    viewStaffAttendanceExcel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_download_excel, "method 'onClick'");
    viewDownloadExcel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AttendanceManagementActivity target = this.target;
    // Clearing target on the first unbind makes a second call throw instead of clearing everything
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clinicLocalView = null;
    target.guideRelativeView = null;
    target.guideLocationView = null;
    target.knowView = null;

    // Detaching each listener and dropping the view reference keeps the views from pointing back
    // to the activity through their click handlers.
    viewKnow.setOnClickListener(null);
    viewKnow = null;
    viewClinicLocalSet.setOnClickListener(null);
    viewClinicLocalSet = null;
    viewDayAttendanceExcel.setOnClickListener(null);
    viewDayAttendanceExcel = null;
    viewStaffAttendanceExcel.setOnClickListener(null);
    viewStaffAttendanceExcel = null;
    viewDownloadExcel.setOnClickListener(null);
    viewDownloadExcel = null;
  }
}
