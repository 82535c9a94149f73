/*
 * Binds the activity's four fields and its four clickable views. Every click goes through a
 * DebouncingOnClickListener, which ignores clicks arriving right after one it has just handled,
 * and then on to target.onClick. unbind clears the fields and listeners.
 */
package com.braravan.clinic.app.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class AddAttendanceGroupActivity_ViewBinding implements Unbinder {
    private AddAttendanceGroupActivity target;
    private View viewAttendanceAddress;
    private View viewAttendanceTime;
    private View viewAttendanceName;
    private View viewSave;

    /**
     * findRequiredViewAsType throws when the id is missing or the view has the wrong type; the
     * description string names the field in that error.
     */
    public AddAttendanceGroupActivity_ViewBinding(final AddAttendanceGroupActivity target, View source) {
        this.target = target;
        target.mLocationName = Utils.findRequiredViewAsType(source, R.id.pls_set_location_name, "field 'mLocationName'", TextView.class);
        target.mTimeSpan = Utils.findRequiredViewAsType(source, R.id.pls_set_time, "field 'mTimeSpan'", TextView.class);
        target.mStaffGroup = Utils.findRequiredViewAsType(source, R.id.tv_staff_group, "field 'mStaffGroup'", TextView.class);
        target.mGroupName = Utils.findRequiredViewAsType(source, R.id.edt_group_name, "field 'mGroupName'", EditText.class);
        View view = Utils.findRequiredView(source, R.id.rl_attendance_address, "method 'onClick'");
        this.viewAttendanceAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_attendance_time, "method 'onClick'");
        this.viewAttendanceTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_attendance_name, "method 'onClick'");
        this.viewAttendanceName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_save, "method 'onClick'");
        this.viewSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        AddAttendanceGroupActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // target is nulled first, so a second unbind call fails the check above.
        this.target = null;
        target.mLocationName = null;
        target.mTimeSpan = null;
        target.mStaffGroup = null;
        target.mGroupName = null;
        // Removing the listeners stops the views from holding references to the activity.
        this.viewAttendanceAddress.setOnClickListener(null);
        this.viewAttendanceAddress = null;
        this.viewAttendanceTime.setOnClickListener(null);
        this.viewAttendanceTime = null;
        this.viewAttendanceName.setOnClickListener(null);
        this.viewAttendanceName = null;
        this.viewSave.setOnClickListener(null);
        this.viewSave = null;
    }
}
