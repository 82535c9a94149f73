/*
 * Wires a date dialog's year and month wheel views and its confirm and cancel buttons through
 * ButterKnife. The constructor looks up each view inside the given source view and stores the two
 * wheels on the dialog. It routes clicks on both buttons to the dialog's single onClick, which has
 * to tell them apart by the view passed in. unbind reverses this once, and a second call throws.
 */
package com.braravan.clinic.app.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.widget.wheelview.WheelView;

public class DateChooseWithYearMonthDialog_ViewBinding implements Unbinder {
  private DateChooseWithYearMonthDialog target;

  private View viewTvConfirm;

  private View viewTvCancel;

  public DateChooseWithYearMonthDialog_ViewBinding(DateChooseWithYearMonthDialog target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is absent or the view has the wrong type, so the layout
    // must contain both wheels.
    target.mYearWheelView = Utils.findRequiredViewAsType(source, R.id.year, "field 'mYearWheelView'", WheelView.class);
    target.mMonthWheelView = Utils.findRequiredViewAsType(source, R.id.month, "field 'mMonthWheelView'", WheelView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    viewTvConfirm = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap reaches onClick
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    DateChooseWithYearMonthDialog target = this.target;
    // Clearing target first makes any later unbind fail fast instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mYearWheelView = null;
    target.mMonthWheelView = null;

    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
  }
}
