/*
 * Fills the three TextView fields of a ManagerDailyAttendanceListAdapter.ViewHolder from an
 * inflated row and clears them again on unbind. ButterKnife.bind in the holder's constructor
 * creates it.
 */
package com.braravan.clinic.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class ManagerDailyAttendanceListAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being filled. unbind sets it to null, so a second unbind is detected.
     */
    private ManagerDailyAttendanceListAdapter.ViewHolder target;

    public ManagerDailyAttendanceListAdapter$ViewHolder_ViewBinding(ManagerDailyAttendanceListAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the ID is absent from source or the view is not a TextView, and
        // the quoted field name goes into the message.
        target.m_tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'm_tvName'", TextView.class);
        target.m_tvTime1 = Utils.findRequiredViewAsType(source, R.id.tv_time_1, "field 'm_tvTime1'", TextView.class);
        target.m_tvTime2 = Utils.findRequiredViewAsType(source, R.id.tv_time_2, "field 'm_tvTime2'", TextView.class);
    }

    @Override
    public void unbind() {
        ManagerDailyAttendanceListAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.m_tvName = null;
        target.m_tvTime1 = null;
        target.m_tvTime2 = null;
    }
}
