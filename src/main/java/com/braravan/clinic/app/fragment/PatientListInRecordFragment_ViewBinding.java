/*
 * Wires PatientListInRecordFragment's m_lvPatientList field to the view with id lv_patient_list
 * and sets it back to null on unbind, which the fragment's callbacks check before touching the
 * list.
 */
package com.braravan.clinic.app.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.R;

public class PatientListInRecordFragment_ViewBinding implements Unbinder {
    private PatientListInRecordFragment target;

    public PatientListInRecordFragment_ViewBinding(PatientListInRecordFragment target, View source) {
        this.target = target;

        // Fails with an error naming the field if the view is absent or is not a
        // PullToRefreshListView.
        target.m_lvPatientList = Utils.findRequiredViewAsType(source, R.id.lv_patient_list, "field 'm_lvPatientList'", PullToRefreshListView.class);
    }

    @Override
    public void unbind() {
        PatientListInRecordFragment target = this.target;
        // A second unbind throws, because the first cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.m_lvPatientList = null;
    }
}
