/*
 * Connects the single time text field of an attendance row holder to the view under a row's root
 * and clears it on unbind. A second unbind throws IllegalStateException, because the first call
 * sets the target to null.
 */
package com.braravan.clinic.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class DoctorDailyAttendanceListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private DoctorDailyAttendanceListAdapter.ViewHolder target;

    public DoctorDailyAttendanceListAdapter$ViewHolder_ViewBinding(DoctorDailyAttendanceListAdapter.ViewHolder target,
                                                                   View source) {
        this.target = target;

        // Throws if tv_time is absent from the row or is not a TextView.
        target.m_tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'm_tvTime'", TextView.class);
    }

    @Override
    public void unbind() {
        DoctorDailyAttendanceListAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.m_tvTime = null;
    }
}
