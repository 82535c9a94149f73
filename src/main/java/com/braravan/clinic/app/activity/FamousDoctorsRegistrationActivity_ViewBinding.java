/*
 * Binds FamousDoctorsRegistrationActivity's doctor list and its hospital, department and date
 * labels to their views. Clicks on the three filter frames go to onClicked through ButterKnife's
 * DebouncingOnClickListener, which filters quick repeat clicks. The three clickable views are kept
 * so that unbind can remove their listeners. unbind also nulls every bound field, and calling it a
 * second time throws IllegalStateException.
 */
package com.braravan.clinic.app.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.R;

public class FamousDoctorsRegistrationActivity_ViewBinding implements Unbinder {
    private FamousDoctorsRegistrationActivity target;

    /**
     * Kept only so unbind can detach the click listeners set on these views.
     */
    private View viewHospital;
    private View viewDivision;
    private View viewDate;

    public FamousDoctorsRegistrationActivity_ViewBinding(FamousDoctorsRegistrationActivity target, View source) {
        this.target = target;

        target.mDoctorListView = Utils.findRequiredViewAsType(source, R.id.lv_doctor, "field 'mDoctorListView'", PullToRefreshListView.class);
        target.tvHospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'tvHospital'", TextView.class);
        target.tvDivision = Utils.findRequiredViewAsType(source, R.id.tv_division, "field 'tvDivision'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        // One local is reused for each of the three clickable frames.
        View view;
        view = Utils.findRequiredView(source, R.id.fl_hospital, "method 'onClicked'");
        viewHospital = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All three frames share onClicked, which chooses its action by view id.
                target.onClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_division, "method 'onClicked'");
        viewDivision = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_date, "method 'onClicked'");
        viewDate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        FamousDoctorsRegistrationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDoctorListView = null;
        target.tvHospital = null;
        target.tvDivision = null;
        target.tvDate = null;

        // Removing each listener drops the reference to the activity held by the anonymous
        // listener.
        viewHospital.setOnClickListener(null);
        viewHospital = null;
        viewDivision.setOnClickListener(null);
        viewDivision = null;
        viewDate.setOnClickListener(null);
        viewDate = null;
    }
}
