/*
 * Connects a DateSelectInDetailListAdapter.ViewHolder to the views of one inflated row. The
 * constructor finds each required view by id and casts it to the field's type. It routes clicks on
 * the morning and afternoon slot layouts to the holder's onViewClicked, and reads colors and
 * strings into the holder once. unbind reverses this and may be called only once; a second call
 * throws.
 */
package com.braravan.clinic.app.adapter;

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
import com.braravan.clinic.app.adapter.DateSelectInDetailListAdapter.ViewHolder;

public class DateSelectInDetailListAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder being filled. unbind sets it to null, which is how a repeated unbind is detected.
     */
    private ViewHolder target;

    /**
     * Kept only so unbind can detach the click listeners it set.
     */
    private View viewMorningSchedule;
    private View viewAfternoonSchedule;

    public DateSelectInDetailListAdapter$ViewHolder_ViewBinding(final ViewHolder target, View source) {
        this.target = target;

        View view;
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        // findRequiredView throws with the quoted description if the id is missing from the row.
        // The same view is then cast into the field and also given the click listener.
        view = Utils.findRequiredView(source, R.id.ll_morning_schedule, "field 'llMorningSchedule' and method 'onViewClicked'");
        target.llMorningSchedule = Utils.castView(view, R.id.ll_morning_schedule, "field 'llMorningSchedule'", LinearLayout.class);
        viewMorningSchedule = view;
        // DebouncingOnClickListener drops repeat clicks until the main thread re-enables it. It
        // then passes the clicked view to onViewClicked, which tells morning from afternoon by the
        // view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_afternoon_schedule, "field 'llAfternoonSchedule' and method 'onViewClicked'");
        target.llAfternoonSchedule = Utils.castView(view, R.id.ll_afternoon_schedule, "field 'llAfternoonSchedule'", LinearLayout.class);
        viewAfternoonSchedule = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvMorningType = Utils.findRequiredViewAsType(source, R.id.tv_morning_type, "field 'tvMorningType'", TextView.class);
        target.tvAfternoonType = Utils.findRequiredViewAsType(source, R.id.tv_afternoon_type, "field 'tvAfternoonType'", TextView.class);
        target.tvMorning = Utils.findRequiredViewAsType(source, R.id.tv_morning, "field 'tvMorning'", TextView.class);
        target.tvAfternoon = Utils.findRequiredViewAsType(source, R.id.tv_afternoon, "field 'tvAfternoon'", TextView.class);
        target.tvMorningLabel = Utils.findRequiredViewAsType(source, R.id.tv_morning_label, "field 'tvMorningLabel'", TextView.class);
        target.tvAfternoonLabel = Utils.findRequiredViewAsType(source, R.id.tv_afternoon_label, "field 'tvAfternoonLabel'", TextView.class);
        // vDivider is kept as a plain View, so no cast is needed.
        target.vDivider = Utils.findRequiredView(source, R.id.v_divider, "field 'vDivider'");

        // Colors and strings are resolved from the row's own context at bind time, so the holder
        // keeps those values for as long as it lives.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.colorHighlight = ContextCompat.getColor(context, R.color.common_view_highlight_color);
        target.bgColorHighlight = ContextCompat.getColor(context, R.color.color_fae1d1);
        target.colorBlue = ContextCompat.getColor(context, R.color.color_00a3ff);
        target.bgColorBlue = ContextCompat.getColor(context, R.color.color_c3ecfa);
        target.strExpert = res.getString(R.string.reg_type_expert);
        target.strSpecial = res.getString(R.string.reg_type_special);
    }

    @Override
    public void unbind() {
        ViewHolder target = this.target;
        // Clearing target before anything else makes any later unbind call fail at once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDate = null;
        target.llMorningSchedule = null;
        target.llAfternoonSchedule = null;
        target.tvMorningType = null;
        target.tvAfternoonType = null;
        target.tvMorning = null;
        target.tvAfternoon = null;
        target.tvMorningLabel = null;
        target.tvAfternoonLabel = null;
        target.vDivider = null;

        // Removing the listeners stops clicks on these views from reaching the released holder.
        viewMorningSchedule.setOnClickListener(null);
        viewMorningSchedule = null;
        viewAfternoonSchedule.setOnClickListener(null);
        viewAfternoonSchedule = null;
    }
}
