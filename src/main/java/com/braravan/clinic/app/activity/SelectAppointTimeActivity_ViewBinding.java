/*
 * Binds the schedule activity's views, colours, drawables and hint string from its layout and
 * resources, and routes confirm-button clicks to onClicked. unbind clears the view fields and the
 * button listener, and it may run only once.
 */
package com.braravan.clinic.app.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.widget.calendarview.CalendarView;

public class SelectAppointTimeActivity_ViewBinding implements Unbinder {
    /**
     * Set to null in unbind; a null value means the bindings are already released.
     */
    private SelectAppointTimeActivity target;
    /**
     * The confirm button is kept so that unbind can remove its click listener.
     */
    private View confirmButtonView;

    public SelectAppointTimeActivity_ViewBinding(final SelectAppointTimeActivity target, View source) {
        this.target = target;
        View view;


        // findRequiredViewAsType throws, naming the field, when the id is missing or the view is
        // of another type.
        target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_doctor_schedule_time_container, "field 'llContainer'", LinearLayout.class);
        target.mdvDoctorSchedule = Utils.findRequiredViewAsType(source, R.id.calendar_view, "field 'mdvDoctorSchedule'", CalendarView.class);
        target.tvCalendarYear = Utils.findRequiredViewAsType(source, R.id.tv_calendar_year, "field 'tvCalendarYear'", TextView.class);
        target.tvCalendarMonth = Utils.findRequiredViewAsType(source, R.id.tv_calendar_month, "field 'tvCalendarMonth'", TextView.class);

        view = Utils.findRequiredView(source, R.id.btn_confirm_to_make_appoint, "field 'btnMakeAppointOrNextStep' and method 'onClicked'");
        target.btnMakeAppointOrNextStep = Utils.castView(view, R.id.btn_confirm_to_make_appoint, "field 'btnMakeAppointOrNextStep'", Button.class);
        this.confirmButtonView = view;
        // ButterKnife's debouncing wrapper filters out rapid repeat clicks before onClicked is
        // called.
        view.setOnClickListener(new DebouncingOnClickListener() {
                                    @Override
                                    public void doClick(View v) {
                                        target.onClicked(v);
                                    }
                                }
        );
        target.tvEmptyTip = Utils.findRequiredViewAsType(source, R.id.tv_empty_tip, "field 'tvEmptyTip'", TextView.class);
        Context context = source.getContext();
        Resources resources = context.getResources();

        // Colours, drawables and the string are resolved once, from the source view's context.
        target.colorCC = ContextCompat.getColor(context, R.color.text_color_cccccc);
        target.colorWhite = ContextCompat.getColor(context, R.color.white);
        target.colorBlack = ContextCompat.getColor(context, R.color.black);
        target.drawableNormal = ContextCompat.getDrawable(context, R.drawable.bg_doctor_time_span_normal);
        target.drawableSelected = ContextCompat.getDrawable(context, R.drawable.bg_doctor_time_span_selected);
        target.drawableDisable = ContextCompat.getDrawable(context, R.drawable.bg_doctor_time_span_unable);
        target.illegalParamHint = resources.getString(R.string.not_selected_time_schedule_hint);
    }

    @Override
    public void unbind() {
        SelectAppointTimeActivity target = this.target;
        // A second unbind throws IllegalStateException.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;


        // Only view fields are set to null; the colours, drawables and hint string stay assigned.
        target.llContainer = null;

        target.mdvDoctorSchedule = null;


        target.tvCalendarYear = null;

        target.tvCalendarMonth = null;

        target.btnMakeAppointOrNextStep = null;

        target.tvEmptyTip = null;

        this.confirmButtonView.setOnClickListener(null);

        this.confirmButtonView = null;

    }
}
