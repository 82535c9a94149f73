/*
 * Connects a DoctorScheduleActivity to its inflated layout. The constructor finds each annotated
 * view under source and stores it on the target, routes clicks on the new-appointment text view to
 * target.onClicked, and resolves colors, a dimension, drawables and a string from the source
 * view's context. unbind() releases the view fields and the click listener once, and the resource
 * values stay on the target. The constructor needs a layout that holds every id, because each
 * required lookup fails with an exception when its view is absent.
 */
package com.braravan.clinic.app.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.widget.calendarview.CalendarView;

public class DoctorScheduleActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(), so a null value here means the binding has already been released.
   */
  private DoctorScheduleActivity target;

  /**
   * Kept apart from target.tvNewAppointment so that unbind() can still detach the click listener
   * after the target's field has been nulled.
   */
  private View tvNewAppointmentView;

  public DoctorScheduleActivity_ViewBinding(final DoctorScheduleActivity target, View source) {
    this.target = target;

    View view;
    target.tvEmptyTip = Utils.findRequiredViewAsType(source, R.id.tv_empty_tip, "field 'tvEmptyTip'", TextView.class);
    target.tvCalendarYear = Utils.findRequiredViewAsType(source, R.id.tv_calendar_year, "field 'tvCalendarYear'", TextView.class);
    target.tvCalendarMonth = Utils.findRequiredViewAsType(source, R.id.tv_calendar_month, "field 'tvCalendarMonth'", TextView.class);
    target.tvCurrentDate = Utils.findRequiredViewAsType(source, R.id.tv_current_date, "field 'tvCurrentDate'", TextView.class);
    target.tvCurrentDay = Utils.findRequiredViewAsType(source, R.id.tv_current_day, "field 'tvCurrentDay'", TextView.class);
    target.tvCurrentWeek = Utils.findRequiredViewAsType(source, R.id.tv_current_week, "field 'tvCurrentWeek'", TextView.class);
    // Fetched as a plain View first because the same view serves both the field and the click
    // binding. The cast follows as a separate step, with the field's own description for its error
    // message.
    view = Utils.findRequiredView(source, R.id.tv_new_appointment, "field 'tvNewAppointment' and method 'onClicked'");
    target.tvNewAppointment = Utils.castView(view, R.id.tv_new_appointment, "field 'tvNewAppointment'", TextView.class);
    tvNewAppointmentView = view;
    // DebouncingOnClickListener drops rapid repeat clicks and passes the rest to onClicked with
    // the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    target.llScheduleInfo = Utils.findRequiredViewAsType(source, R.id.ll_schedule_info, "field 'llScheduleInfo'", LinearLayout.class);
    target.monthDateView = Utils.findRequiredViewAsType(source, R.id.monthDateView, "field 'monthDateView'", CalendarView.class);

    // Colors and drawables are resolved through ContextCompat against the view's context. The
    // dimension comes back already converted to whole pixels.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.colorGrey = ContextCompat.getColor(context, R.color.color_c0c0c0);
    target.colorWhite = ContextCompat.getColor(context, R.color.white);
    target.colorOrange = ContextCompat.getColor(context, R.color.text_color_ff6602);
    target.colorF0 = ContextCompat.getColor(context, R.color.color_f0f0f0);
    target.colorCC = ContextCompat.getColor(context, R.color.text_color_cccccc);
    target.colorBlack = ContextCompat.getColor(context, R.color.black);
    target.emptyViewPadding = res.getDimensionPixelSize(R.dimen.common_item_view_spacing);
    target.drawableShowAll = ContextCompat.getDrawable(context, R.drawable.iv_show_all);
    target.drawableShowPart = ContextCompat.getDrawable(context, R.drawable.iv_right_arrow);
    target.drawableMakeAppointmentBg = ContextCompat.getDrawable(context, R.drawable.bg_get_insurance);
    target.drawableNormal = ContextCompat.getDrawable(context, R.drawable.bg_doctor_time_span_normal);
    target.drawableSelected = ContextCompat.getDrawable(context, R.drawable.bg_doctor_time_span_selected);
    target.drawableDisable = ContextCompat.getDrawable(context, R.drawable.bg_doctor_time_span_unable);
    target.strNoPatientYet = res.getString(R.string.no_patient_yet);
  }

  @Override
  public void unbind() {
    DoctorScheduleActivity target = this.target;
    // A second call throws instead of doing nothing, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEmptyTip = null;
    target.tvCalendarYear = null;
    target.tvCalendarMonth = null;
    target.tvCurrentDate = null;
    target.tvCurrentDay = null;
    target.tvCurrentWeek = null;
    target.tvNewAppointment = null;
    target.llScheduleInfo = null;
    target.monthDateView = null;

    // Detached last, through the saved reference, because the target's field was set to null
    // above.
    tvNewAppointmentView.setOnClickListener(null);
    tvNewAppointmentView = null;
  }
}
