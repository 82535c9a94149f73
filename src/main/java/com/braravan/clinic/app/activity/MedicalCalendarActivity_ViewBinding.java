/*
 * Connects MedicalCalendarActivity to its layout for ButterKnife: the constructor looks up the
 * pager and guide views and wires five buttons to target.onClick, and unbind reverses all of it.
 * Each lookup throws if the required view is missing from source, so the layout must contain every
 * id named here.
 */
package com.braravan.clinic.app.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class MedicalCalendarActivity_ViewBinding implements Unbinder {
    private MedicalCalendarActivity target;
    /**
     * Each view field keeps one wired button so that unbind can detach its listener.
     */
    private View view2131297417;
    private View view2131297419;
    private View view2131297418;
    private View view2131297420;
    private View view2131298737;

    public MedicalCalendarActivity_ViewBinding(final MedicalCalendarActivity target, View source) {
        this.target = target;

        View view;
        target.vpCalendar = Utils.findRequiredViewAsType(source, R.id.vp_calendar, "field 'vpCalendar'", ViewPager.class);
        target.rlGuide = Utils.findRequiredViewAsType(source, R.id.rl_guide, "field 'rlGuide'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_share2pyq, "method 'onClick'");
        view2131297417 = view;
        // DebouncingOnClickListener filters rapid repeat taps before calling doClick; all five
        // buttons share one onClick, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_share2wx, "method 'onClick'");
        view2131297419 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_share2qq, "method 'onClick'");
        view2131297418 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_share2xlwb, "method 'onClick'");
        view2131297420 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_know, "method 'onClick'");
        view2131298737 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        MedicalCalendarActivity target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vpCalendar = null;
        target.rlGuide = null;

        // Removing the listeners drops the anonymous classes' hold on the activity.
        view2131297417.setOnClickListener(null);
        view2131297417 = null;
        view2131297419.setOnClickListener(null);
        view2131297419 = null;
        view2131297418.setOnClickListener(null);
        view2131297418 = null;
        view2131297420.setOnClickListener(null);
        view2131297420 = null;
        view2131298737.setOnClickListener(null);
        view2131298737 = null;
    }
}
