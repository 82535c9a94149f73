/*
 * Connects AppointTimeSelectView's fields to views in its inflated layout and sends taps on the
 * three period labels to its onClick; unbind reverses both. Each label is found once, cast to
 * TextView, and also kept in a field of this class so unbind can detach its listener. Taps go
 * through ButterKnife's DebouncingOnClickListener, which drops rapid repeat clicks.
 */
package com.braravan.clinic.app.widget;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.widget.scrollcalendar.WJCalendar;

public class AppointTimeSelectView_ViewBinding implements Unbinder {
    private AppointTimeSelectView target;

    /**
     * These references outlive the target's fields, which lets unbind remove the click listeners
     * after it has nulled the target's views.
     */
    private View morningView;
    private View afternoonView;
    private View nightView;

    public AppointTimeSelectView_ViewBinding(AppointTimeSelectView target, View view) {
        this.target = target;
        // The required-view lookups throw if the id is missing from the layout or the view has
        // another type. The description string names the field in that error.
        target.calendar = Utils.findRequiredViewAsType(view, R.id.calendar, "field 'calendar'", WJCalendar.class);
        View focusView;
        // The label view is looked up once with findRequiredView so that the same instance can be
        // cast into the field and also given the click listener.
        focusView = Utils.findRequiredView(view, R.id.tv_morning, "field 'tvMorning' and method 'onClick'");
        target.tvMorning = Utils.castView(focusView, R.id.tv_morning, "field 'tvMorning'", TextView.class);
        morningView = focusView;
        focusView.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        focusView = Utils.findRequiredView(view, R.id.tv_afternoon, "field 'tvAfternoon' and method 'onClick'");
        target.tvAfternoon = Utils.castView(focusView, R.id.tv_afternoon, "field 'tvAfternoon'", TextView.class);
        afternoonView = focusView;
        focusView.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        focusView = Utils.findRequiredView(view, R.id.tv_night, "field 'tvNight' and method 'onClick'");
        target.tvNight = Utils.castView(focusView, R.id.tv_night, "field 'tvNight'", TextView.class);
        nightView = focusView;
        focusView.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.lvTime = Utils.findRequiredViewAsType(view, R.id.lv_time, "field 'lvTime'", ListView.class);
    }

    @Override
    public void unbind() {
        AppointTimeSelectView target = this.target;
        // A second call finds target already null and throws, so each binding can be unbound only
        // once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");

        }
        this.target = null;

        target.calendar = null;
        target.tvMorning = null;
        target.tvAfternoon = null;
        target.tvNight = null;
        target.lvTime = null;

        // Removing the listeners stops the label views from calling onClick on a target whose
        // fields are now null.
        morningView.setOnClickListener(null);
        morningView = null;
        afternoonView.setOnClickListener(null);
        afternoonView = null;
        nightView.setOnClickListener(null);
        nightView = null;

    }
}
