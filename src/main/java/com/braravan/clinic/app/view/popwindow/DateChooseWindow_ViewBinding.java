/*
 * Connects DateChooseWindow to its inflated layout. The constructor looks up the three option
 * views by id, stores them in the window's fields and routes their clicks to its onClick, and
 * unbind reverses all of it. The binding keeps its own references to the views so it can still
 * detach their click listeners after the window's fields are cleared.
 */
package com.braravan.clinic.app.view.popwindow;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class DateChooseWindow_ViewBinding implements Unbinder {
  private DateChooseWindow target;

  private View viewToday;

  private View viewSevenDay;

  private View viewThirtyDay;

  public DateChooseWindow_ViewBinding(final DateChooseWindow target, View source) {
    this.target = target;

    View view;
    // If the view is absent, findRequiredView throws, and this text names the field and method in
    // the error message.
    view = Utils.findRequiredView(source, R.id.tv_today, "field 'tvToday' and method 'onClick'");
    target.tvToday = Utils.castView(view, R.id.tv_today, "field 'tvToday'", TextView.class);
    viewToday = view;
    // A debouncing listener ignores a click that follows another too quickly, so onClick is not
    // run twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about_seven_day, "field 'tvAboutSeventDay' and method 'onClick'");
    target.tvAboutSeventDay = Utils.castView(view, R.id.tv_about_seven_day, "field 'tvAboutSeventDay'", TextView.class);
    viewSevenDay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about_thirty_day, "field 'tvAboutThirthDay' and method 'onClick'");
    target.tvAboutThirthDay = Utils.castView(view, R.id.tv_about_thirty_day, "field 'tvAboutThirthDay'", TextView.class);
    viewThirtyDay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // target is copied and then nulled first, so a second call fails fast instead of touching
    // cleared fields.
    DateChooseWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToday = null;
    target.tvAboutSeventDay = null;
    target.tvAboutThirthDay = null;

    // Removing the listeners drops their references to the window as well as to the views.
    viewToday.setOnClickListener(null);
    viewToday = null;
    viewSevenDay.setOnClickListener(null);
    viewSevenDay = null;
    viewThirtyDay.setOnClickListener(null);
    viewThirtyDay = null;
  }
}
