/*
 * Binds the record list view by id onto ExeDoctorAdviceRecordActivity and clears it in unbind; no
 * click handlers are bound here. Binding fails if lv_exec_record is missing or is not a
 * PullToRefreshListView. A second unbind throws because the first one nulls target.
 */
package com.braravan.clinic.app.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.R;

public class ExeDoctorAdviceRecordActivity_ViewBinding implements Unbinder {
    private ExeDoctorAdviceRecordActivity target;

    public ExeDoctorAdviceRecordActivity_ViewBinding(ExeDoctorAdviceRecordActivity target, View source) {
        this.target = target;
        target.plvExecRecordList = Utils.findRequiredViewAsType(source, R.id.lv_exec_record, "field 'plvExecRecordList'",
                PullToRefreshListView.class);
    }

    @Override
    public void unbind() {
        ExeDoctorAdviceRecordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.plvExecRecordList = null;
    }
}
