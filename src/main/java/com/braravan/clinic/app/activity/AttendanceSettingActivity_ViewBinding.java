/*
 * Binds the two @BindView fields of AttendanceSettingActivity: the constructor finds the list and
 * the tip view in source and assigns them, failing if either is missing or of the wrong type;
 * unbind clears both.
 */
package com.braravan.clinic.app.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.R;

public class AttendanceSettingActivity_ViewBinding implements Unbinder {
    private AttendanceSettingActivity target;

    public AttendanceSettingActivity_ViewBinding(AttendanceSettingActivity target, View source) {
        this.target = target;

        target.mPullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.lv_attendance_group, "field 'mPullToRefreshListView'", PullToRefreshListView.class);
        target.tvAttendanceTips = Utils.findRequiredViewAsType(source, R.id.tv_attendance_tips, "field 'tvAttendanceTips'", TextView.class);
    }

    @Override
    public void unbind() {
        AttendanceSettingActivity target = this.target;
        // A second unbind call throws, since target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPullToRefreshListView = null;
        target.tvAttendanceTips = null;
    }
}
