/*
 * Connects DateChooseWheelViewDialog to its inflated layout. The constructor looks up each view id
 * in source, assigns the view to the dialog's matching field, and sends clicks on the confirm,
 * cancel, start-tag and end-tag views to the dialog's onClick. unbind reverses this by clearing
 * those fields and click listeners, and it may run only once per binding.
 */
package com.braravan.clinic.app.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.widget.wheelview.WheelView;

public class DateChooseWheelViewDialog_ViewBinding implements Unbinder {
  /**
   * unbind clears this field, and null afterwards marks the binding as already released.
   */
  private DateChooseWheelViewDialog target;

  /**
   * The click views are kept so that unbind can detach their listeners.
   */
  private View viewConfirm;

  private View viewCancel;

  private View viewStartTimeClick;

  private View viewEndTimeClick;

  public DateChooseWheelViewDialog_ViewBinding(final DateChooseWheelViewDialog target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view has another type.
    // The quoted text names the field in that error.
    target.mYearWheelView = Utils.findRequiredViewAsType(source, R.id.year, "field 'mYearWheelView'", WheelView.class);
    target.mMonthWheelView = Utils.findRequiredViewAsType(source, R.id.month, "field 'mMonthWheelView'", WheelView.class);
    target.mDayWheelView = Utils.findRequiredViewAsType(source, R.id.day, "field 'mDayWheelView'", WheelView.class);
    target.startTimeTag = Utils.findRequiredViewAsType(source, R.id.tv_start_time_tag, "field 'startTimeTag'", TextView.class);
    target.endTimeTag = Utils.findRequiredViewAsType(source, R.id.tv_end_time_tag, "field 'endTimeTag'", TextView.class);
    target.startTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'startTime'", TextView.class);
    target.endTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'endTime'", TextView.class);
    target.startLine = Utils.findRequiredView(source, R.id.v_start_line, "field 'startLine'");
    target.endLine = Utils.findRequiredView(source, R.id.v_end_line, "field 'endLine'");
    target.doubleModeLinear = Utils.findRequiredViewAsType(source, R.id.ll_double_mode, "field 'doubleModeLinear'", LinearLayout.class);
    target.doubleMOdeLine = Utils.findRequiredView(source, R.id.v_double_mode_line, "field 'doubleMOdeLine'");
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    viewConfirm = view;
    // ButterKnife's DebouncingOnClickListener ignores clicks that follow too quickly after one it
    // has just passed on, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All four views share onClick, which tells them apart by view id.
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_start_time_click, "method 'onClick'");
    viewStartTimeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_end_time_click, "method 'onClick'");
    viewEndTimeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    DateChooseWheelViewDialog target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mYearWheelView = null;
    target.mMonthWheelView = null;
    target.mDayWheelView = null;
    target.startTimeTag = null;
    target.endTimeTag = null;
    target.startTime = null;
    target.endTime = null;
    target.startLine = null;
    target.endLine = null;
    target.doubleModeLinear = null;
    target.doubleMOdeLine = null;

    // Detaching the listeners stops later clicks from reaching the dialog, whose view fields are
    // now null.
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewStartTimeClick.setOnClickListener(null);
    viewStartTimeClick = null;
    viewEndTimeClick.setOnClickListener(null);
    viewEndTimeClick = null;
  }
}
