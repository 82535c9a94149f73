/*
 * Connects a DateSelectInSearchListAdapter.ViewHolder to one inflated row. It finds and casts the
 * required views and sends clicks on the morning and afternoon text views to the holder's
 * onViewClicked. It also reads the two highlight colors from the row's context. unbind clears the
 * holder's view fields and the click listeners, and throws if called a second time.
 */
package com.braravan.clinic.app.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.adapter.DateSelectInSearchListAdapter.ViewHolder;

public class DateSelectInSearchListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ViewHolder target;

    /**
     * Saved so unbind can remove the click listeners.
     */
    private View viewMorning;
    private View viewAfternoon;

    public DateSelectInSearchListAdapter$ViewHolder_ViewBinding(final ViewHolder target, View source) {
        this.target = target;

        View view;
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        // A missing id makes findRequiredView throw with this description. The view it finds both
        // fills the field and gets the click listener.
        view = Utils.findRequiredView(source, R.id.tv_morning, "field 'tvMorning' and method 'onViewClicked'");
        target.tvMorning = Utils.castView(view, R.id.tv_morning, "field 'tvMorning'", TextView.class);
        viewMorning = view;
        // Repeat clicks are dropped until the main thread re-enables the listener, and the tapped
        // view goes to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_afternoon, "field 'tvAfternoon' and method 'onViewClicked'");
        target.tvAfternoon = Utils.castView(view, R.id.tv_afternoon, "field 'tvAfternoon'", TextView.class);
        viewAfternoon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.vDivider = Utils.findRequiredView(source, R.id.v_divider, "field 'vDivider'");

        Context context = source.getContext();
        target.colorHighlight = ContextCompat.getColor(context, R.color.common_view_highlight_color);
        target.bgColorHighlight = ContextCompat.getColor(context, R.color.color_fae1d1);
    }

    @Override
    public void unbind() {
        ViewHolder target = this.target;
        // Setting target to null first is what makes a second unbind fail.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDate = null;
        target.tvMorning = null;
        target.tvAfternoon = null;
        target.vDivider = null;

        viewMorning.setOnClickListener(null);
        viewMorning = null;
        viewAfternoon.setOnClickListener(null);
        viewAfternoon = null;
    }
}
