/*
 * Wires the name and description text views of an attendance report row to their fields and
 * releases them on unbind.
 */
package com.braravan.clinic.app.view.adapterview;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class AttendanceReportItemView_ViewBinding implements Unbinder {
    private AttendanceReportItemView target;

    public AttendanceReportItemView_ViewBinding(AttendanceReportItemView target, View source) {
        this.target = target;

        // A missing or wrongly typed view makes these lookups throw at construction.
        target.nameTxt = Utils.findRequiredViewAsType(source, R.id.name_txt, "field 'nameTxt'", TextView.class);
        target.desTxt = Utils.findRequiredViewAsType(source, R.id.des_txt, "field 'desTxt'", TextView.class);
    }

    @Override
    public void unbind() {
        AttendanceReportItemView target = this.target;
        // Unbinding twice throws, since the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nameTxt = null;
        target.desTxt = null;
    }
}
