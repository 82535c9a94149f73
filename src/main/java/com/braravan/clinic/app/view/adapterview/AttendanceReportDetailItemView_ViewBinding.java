/*
 * Binds the three text views of an attendance detail row to their fields and clears them again on
 * unbind.
 */
package com.braravan.clinic.app.view.adapterview;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class AttendanceReportDetailItemView_ViewBinding implements Unbinder {
    private AttendanceReportDetailItemView target;

    public AttendanceReportDetailItemView_ViewBinding(AttendanceReportDetailItemView target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from source or the view is not a TextView, naming
        // the field in the message.
        target.timeTxt = Utils.findRequiredViewAsType(source, R.id.time_txt, "field 'timeTxt'", TextView.class);
        target.goToWorkTxt = Utils.findRequiredViewAsType(source, R.id.go_to_work_txt, "field 'goToWorkTxt'", TextView.class);
        target.goOffWorkTxt = Utils.findRequiredViewAsType(source, R.id.go_off_work_txt, "field 'goOffWorkTxt'", TextView.class);
    }

    @Override
    public void unbind() {
        AttendanceReportDetailItemView target = this.target;
        // A second unbind throws because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.timeTxt = null;
        target.goToWorkTxt = null;
        target.goOffWorkTxt = null;
    }
}
