/*
 * Connects DoctorScheduleFragment's view fields and its onClicked handler to the inflated layout.
 * The constructor finds each required view by id, casts it to the field's type and assigns it, and
 * it gives five clickable views debounced listeners that pass the click to onClicked. unbind
 * reverses this once: it clears every field, detaches the listeners and drops its own references,
 * so the fragment no longer points at the old views.
 */
package com.braravan.clinic.app.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.widget.MyGridView;
import com.braravan.clinic.app.widget.calendarview.WeekDateView;
import com.braravan.clinic.app.widget.calendarview.WeekDayView;

/**
 * Implements ButterKnife's Unbinder, whose unbind is called when the fragment's views go away.
 */
public class DoctorScheduleFragment_ViewBinding implements Unbinder {
    /**
     * Stays set from construction until unbind; null means the bindings were already cleared.
     */
    private DoctorScheduleFragment target;

    /**
     * The five views that get click listeners are kept here so unbind can detach those listeners
     * again.
     */
    private View morningAbstractView;
    private View afternoonAbstractView;
    private View nightAbstractView;
    private View calendarLeftView;
    private View calendarRightView;

    /**
     * Each findRequiredViewAsType call throws when the id is missing from source or the view has
     * the wrong type, and the description string names the field in the error message.
     */
    public DoctorScheduleFragment_ViewBinding(final DoctorScheduleFragment target, View
            source) {
        this.target = target;

        target.tvEmptyTip = Utils.findRequiredViewAsType(source, R.id.tv_empty_tip, "field 'tvEmptyTip'", TextView.class);
        target.wdvScheduleView = Utils.findRequiredViewAsType(source, R.id.wdv_doctor_schedule, "field 'wdvScheduleView'", WeekDateView.class);
        target.wdvWeekday = Utils.findRequiredViewAsType(source, R.id.wdv_weekday, "field 'wdvWeekday'", WeekDayView.class);
        target.tvCalendarYear = Utils.findRequiredViewAsType(source, R.id.tv_calendar_year, "field 'tvCalendarYear'", TextView.class);
        target.tvCalendarMonth = Utils.findRequiredViewAsType(source, R.id.tv_calendar_month, "field 'tvCalendarMonth'", TextView.class);
        target.llScheduleInfo = Utils.findRequiredViewAsType(source, R.id.ll_schedule_info, "field 'llScheduleInfo'", LinearLayout.class);
        target.ivMorningArrow = Utils.findRequiredViewAsType(source, R.id.iv_morning_arrow, "field 'ivMorningArrow'", ImageView.class);
        target.ivAfternoonArrow = Utils.findRequiredViewAsType(source, R.id.iv_afternoon_arrow, "field 'ivAfternoonArrow'", ImageView.class);
        target.ivNightArrow = Utils.findRequiredViewAsType(source, R.id.iv_night_arrow, "field 'ivNightArrow'", ImageView.class);
        // Uses findRequiredView and then castView because this view serves both as a field and as
        // a click source, and the raw View reference is kept for unbind.
        morningAbstractView = Utils.findRequiredView(source, R.id.rl_morining_schedule_abstract, "field 'rlMorningScheduleAbstract' and method 'onClicked'");
        target.rlMorningScheduleAbstract = Utils.castView(morningAbstractView, R.id.rl_morining_schedule_abstract, "field 'rlMorningScheduleAbstract'", RelativeLayout.class);
        // ButterKnife's DebouncingOnClickListener drops clicks that arrive before the previous
        // click has been handled, so one fast double tap calls onClicked once.
        morningAbstractView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onClicked(source);
            }
        });

        afternoonAbstractView = Utils.findRequiredView(source, R.id.rl_afternoon_schedule_abstract, "field 'rlAfternoonScheduleAbstract' and method 'onClicked'");
        target.rlAfternoonScheduleAbstract = Utils.castView(afternoonAbstractView, R.id.rl_afternoon_schedule_abstract, "field 'rlAfternoonScheduleAbstract'", RelativeLayout.class);
        afternoonAbstractView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onClicked(source);
            }
        });

        nightAbstractView = Utils.findRequiredView(source, R.id.rl_night_schedule_abstract, "field 'rlNightScheduleAbstract' and method 'onClicked'");
        target.rlNightScheduleAbstract = Utils.castView(nightAbstractView, R.id.rl_night_schedule_abstract, "field 'rlNightScheduleAbstract'", RelativeLayout.class);
        nightAbstractView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onClicked(source);
            }
        });

        target.gvMorningSchedule = Utils.findRequiredViewAsType(source, R.id.gv_morning_schedule, "field 'gvMorningSchedule'", MyGridView.class);
        target.gvAfternoonSchedule = Utils.findRequiredViewAsType(source, R.id.gv_afternoon_schedule, "field 'gvAfternoonSchedule'", MyGridView.class);
        target.gvNightSchedule = Utils.findRequiredViewAsType(source, R.id.gv_night_schedule, "field 'gvNightSchedule'", MyGridView.class);
        target.tvMorningScheduleTime = Utils.findRequiredViewAsType(source, R.id.tv_morning_schedule_time, "field 'tvMorningScheduleTime'", TextView.class);
        target.tvMorningOccupy = Utils.findRequiredViewAsType(source, R.id.tv_occupy_num, "field 'tvMorningOccupy'", TextView.class);
        target.tvMorningTotal = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'tvMorningTotal'", TextView.class);
        target.tvAfternoonScheduleTime = Utils.findRequiredViewAsType(source, R.id.tv_afternoon_schedule_time, "field 'tvAfternoonScheduleTime'", TextView.class);
        target.tvAfternoonOccupy = Utils.findRequiredViewAsType(source, R.id.tv_occupy_num_afternoon, "field 'tvAfternoonOccupy'", TextView.class);
        target.tvAfternoonTotal = Utils.findRequiredViewAsType(source, R.id.tv_total_num_afternoon, "field 'tvAfternoonTotal'", TextView.class);
        target.tvNightScheduleTime = Utils.findRequiredViewAsType(source, R.id.tv_night_schedule_time, "field 'tvNightScheduleTime'", TextView.class);
        target.tvNightOccupy = Utils.findRequiredViewAsType(source, R.id.tv_occupy_num_night, "field 'tvNightOccupy'", TextView.class);
        target.tvNightTotal = Utils.findRequiredViewAsType(source, R.id.tv_total_num_night, "field 'tvNightTotal'", TextView.class);
        // Binding goes by id, so tv_night fills the third shift name and tv_morning the first,
        // whatever order the lines appear in.
        target.tvThirdShiftName = Utils.findRequiredViewAsType(source, R.id.tv_night, "field 'tvThirdShiftName'", TextView.class);
        target.tvFirstShiftName = Utils.findRequiredViewAsType(source, R.id.tv_morning, "field 'tvFirstShiftName'", TextView.class);
        target.tvSecondShiftName = Utils.findRequiredViewAsType(source, R.id.tv_afternoon, "field 'tvSecondShiftName'", TextView.class);
        // The arrow views have no field in the fragment, so they exist only here, for their
        // listener and for unbind.
        calendarLeftView = Utils.findRequiredView(source, R.id.rl_calendar_left, "method 'onClicked'");
        calendarLeftView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onClicked(source);
            }
        });
        calendarRightView = Utils.findRequiredView(source, R.id.rl_calendar_right, "method 'onClicked'");
        calendarRightView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onClicked(source);
            }
        });
    }

    /**
     * A second call throws IllegalStateException because target is already null. The fields are
     * set to null so the fragment holds none of the old view objects.
     */
    @Override
    public void unbind() {
        DoctorScheduleFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvEmptyTip = null;
        target.wdvScheduleView = null;
        target.wdvWeekday = null;
        target.tvCalendarYear = null;
        target.tvCalendarMonth = null;
        target.llScheduleInfo = null;
        target.ivMorningArrow = null;
        target.ivAfternoonArrow = null;
        target.ivNightArrow = null;
        target.rlMorningScheduleAbstract = null;
        target.rlAfternoonScheduleAbstract = null;
        target.rlNightScheduleAbstract = null;
        target.gvMorningSchedule = null;
        target.gvAfternoonSchedule = null;
        target.gvNightSchedule = null;
        target.tvMorningScheduleTime = null;
        target.tvMorningOccupy = null;
        target.tvMorningTotal = null;
        target.tvAfternoonScheduleTime = null;
        target.tvAfternoonOccupy = null;
        target.tvAfternoonTotal = null;
        target.tvNightScheduleTime = null;
        target.tvNightOccupy = null;
        target.tvNightTotal = null;
        target.tvThirdShiftName = null;
        target.tvFirstShiftName = null;
        target.tvSecondShiftName = null;

        // Removing the listeners drops the path from each old view back to the fragment through
        // the anonymous listeners.
        morningAbstractView.setOnClickListener(null);
        morningAbstractView = null;
        afternoonAbstractView.setOnClickListener(null);
        afternoonAbstractView = null;
        nightAbstractView.setOnClickListener(null);
        nightAbstractView = null;
        calendarLeftView.setOnClickListener(null);
        calendarLeftView = null;
        calendarRightView.setOnClickListener(null);
        calendarRightView = null;
    }
}
