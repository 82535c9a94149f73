/*
 * Wires AppointTimeDialog's views from its dialog content: the calendar and the time list are only
 * looked up. The three period tabs and the two bottom buttons are looked up, cast to TextView and
 * given a debounced click listener that forwards to the dialog's single onClick. The view
 * references held here let unbind detach those listeners, and unbind also nulls the dialog's
 * fields; it may run only once.
 */
package com.braravan.clinic.app.view.dialog;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.widget.scrollcalendar.WJCalendar;

public class AppointTimeDialog_ViewBinding implements Unbinder {
  private AppointTimeDialog target;

  /**
   * Kept so that unbind can remove the click listener from the same view it was set on.
   */
  private View viewTvMorning;

  private View viewTvAfternoon;

  private View viewTvNight;

  private View viewBtnLeft;

  private View viewBtnRight;

  public AppointTimeDialog_ViewBinding(AppointTimeDialog target, View source) {
    this.target = target;

    View view;
    target.calendar = Utils.findRequiredViewAsType(source, R.id.calendar, "field 'calendar'", WJCalendar.class);
    // findRequiredView fails with an exception naming the field and method when the layout lacks
    // this id, and castView does the same if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_morning, "field 'tvMorning' and method 'onClick'");
    target.tvMorning = Utils.castView(view, R.id.tv_morning, "field 'tvMorning'", TextView.class);
    viewTvMorning = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks on any debounced view until
    // the main thread has handled the current one, so a fast double tap on confirm reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_afternoon, "field 'tvAfternoon' and method 'onClick'");
    target.tvAfternoon = Utils.castView(view, R.id.tv_afternoon, "field 'tvAfternoon'", TextView.class);
    viewTvAfternoon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_night, "field 'tvNight' and method 'onClick'");
    target.tvNight = Utils.castView(view, R.id.tv_night, "field 'tvNight'", TextView.class);
    viewTvNight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.lvTime = Utils.findRequiredViewAsType(source, R.id.lv_time, "field 'lvTime'", ListView.class);
    view = Utils.findRequiredView(source, R.id.btn_left, "field 'btnLeft' and method 'onClick'");
    target.btnLeft = Utils.castView(view, R.id.btn_left, "field 'btnLeft'", TextView.class);
    viewBtnLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'btnRight' and method 'onClick'");
    target.btnRight = Utils.castView(view, R.id.btn_right, "field 'btnRight'", TextView.class);
    viewBtnRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AppointTimeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.calendar = null;
    target.tvMorning = null;
    target.tvAfternoon = null;
    target.tvNight = null;
    target.lvTime = null;
    target.btnLeft = null;
    target.btnRight = null;

    // Removing the listeners stops later taps from calling onClick on a dialog whose view fields
    // are now null.
    viewTvMorning.setOnClickListener(null);
    viewTvMorning = null;
    viewTvAfternoon.setOnClickListener(null);
    viewTvAfternoon = null;
    viewTvNight.setOnClickListener(null);
    viewTvNight = null;
    viewBtnLeft.setOnClickListener(null);
    viewBtnLeft = null;
    viewBtnRight.setOnClickListener(null);
    viewBtnRight = null;
  }
}
