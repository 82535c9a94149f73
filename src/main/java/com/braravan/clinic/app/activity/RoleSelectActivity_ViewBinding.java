/*
 * Connects the four tappable areas of the role-selection screen to RoleSelectActivity. Each one is
 * found by id, kept in a field, and given a click listener that calls the matching activity method
 * with no arguments. unbind detaches all four listeners and drops the references, and it throws if
 * called a second time.
 */
package com.braravan.clinic.app.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class RoleSelectActivity_ViewBinding implements Unbinder {
    private RoleSelectActivity target;
    private View clinicRoleView;
    private View doctorRoleView;
    private View innerStaffRoleView;
    private View cancelView;

    public RoleSelectActivity_ViewBinding(RoleSelectActivity target, View source) {
        this.target = target;
        // findRequiredView throws when the id is absent from the inflated layout, and the string
        // is used only in that error message. No activity field receives the view, because only
        // methods are bound.
        View view = Utils.findRequiredView(source, R.id.ll_select_clinic_role, "method 'onClinicRoleSelect'");
        this.clinicRoleView = view;
        // The debouncing listener filters taps that arrive in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClinicRoleSelect();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_select_doctor_role, "method 'onDoctorRoleSelect'");
        this.doctorRoleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDoctorRoleSelect();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_select_inner_staff_role, "method 'onInnerStaffRoleSelect'");
        this.innerStaffRoleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onInnerStaffRoleSelect();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onCancel'");
        this.cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCancel();
            }
        });
    }

    @Override
    public void unbind() {
        RoleSelectActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is nulled before the views, so a repeated unbind fails fast at the check above.
        this.target = null;
        this.clinicRoleView.setOnClickListener(null);
        this.clinicRoleView = null;
        this.doctorRoleView.setOnClickListener(null);
        this.doctorRoleView = null;
        this.innerStaffRoleView.setOnClickListener(null);
        this.innerStaffRoleView = null;
        this.cancelView.setOnClickListener(null);
        this.cancelView = null;
    }
}
