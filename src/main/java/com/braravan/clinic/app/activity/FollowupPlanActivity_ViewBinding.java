/*
 * Assigns the twelve view fields of FollowupPlanActivity from the source view by id and required
 * type; unbind nulls all twelve plus the target. The list is looked up as ListViewForScrollView
 * and the calendar as WJCalendar, so the layout must hold views of those classes, or subclasses,
 * at those ids. A missing view or wrong type throws during binding, and a second unbind throws
 * IllegalStateException.
 */
package com.braravan.clinic.app.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.widget.ListViewForScrollView;
import com.braravan.clinic.app.widget.scrollcalendar.WJCalendar;

public class FollowupPlanActivity_ViewBinding implements Unbinder {
  private FollowupPlanActivity target;

  public FollowupPlanActivity_ViewBinding(FollowupPlanActivity target, View source) {
    this.target = target;

    target.lastFinishView = Utils.findRequiredViewAsType(source, R.id.last_finish, "field 'lastFinishView'", TextView.class);
    target.todayWaitView = Utils.findRequiredViewAsType(source, R.id.today_wait, "field 'todayWaitView'", TextView.class);
    target.todayHadView = Utils.findRequiredViewAsType(source, R.id.today_had, "field 'todayHadView'", TextView.class);
    // The cast uses the custom list class, so the activity can use it without casting it again.
    target.waitListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'waitListView'", ListViewForScrollView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scrollView'", ScrollView.class);
    target.nodataView = Utils.findRequiredViewAsType(source, R.id.no_data_linear, "field 'nodataView'", LinearLayout.class);
    // The activity sets the calendar's adapter and listeners right after binding, so this lookup
    // must succeed before initWaitList runs.
    target.mCalendar = Utils.findRequiredViewAsType(source, R.id.mc_calendar, "field 'mCalendar'", WJCalendar.class);
    target.rlTodayView = Utils.findRequiredViewAsType(source, R.id.rl_today, "field 'rlTodayView'", RelativeLayout.class);
    target.dayView = Utils.findRequiredViewAsType(source, R.id.day, "field 'dayView'", TextView.class);
    target.yearMonthView = Utils.findRequiredViewAsType(source, R.id.year_month, "field 'yearMonthView'", TextView.class);
    target.weekView = Utils.findRequiredViewAsType(source, R.id.week, "field 'weekView'", TextView.class);
    target.nodataTextView = Utils.findRequiredViewAsType(source, R.id.no_data_text, "field 'nodataTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    FollowupPlanActivity target = this.target;
    // The target is cleared before the fields, so unbind works once and any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lastFinishView = null;
    target.todayWaitView = null;
    target.todayHadView = null;
    target.waitListView = null;
    target.scrollView = null;
    target.nodataView = null;
    target.mCalendar = null;
    target.rlTodayView = null;
    target.dayView = null;
    target.yearMonthView = null;
    target.weekView = null;
    target.nodataTextView = null;
  }
}
