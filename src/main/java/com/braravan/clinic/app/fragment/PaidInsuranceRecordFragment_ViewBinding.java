/*
 * Wires PaidInsuranceRecordFragment's insuranceRecordList and tvEmptyView fields to the views with
 * ids insrance_record and tv_empty_tip in the inflated layout, and sets both back to null on
 * unbind, after which this binding cannot be used again.
 */
package com.braravan.clinic.app.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.R;

public class PaidInsuranceRecordFragment_ViewBinding implements Unbinder {
    private PaidInsuranceRecordFragment target;

    public PaidInsuranceRecordFragment_ViewBinding(PaidInsuranceRecordFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an error naming the field if the view is missing or of
        // another type.
        target.insuranceRecordList = Utils.findRequiredViewAsType(source, R.id.insrance_record, "field 'insuranceRecordList'", PullToRefreshListView.class);
        target.tvEmptyView = Utils.findRequiredViewAsType(source, R.id.tv_empty_tip, "field 'tvEmptyView'", TextView.class);
    }

    @Override
    public void unbind() {
        PaidInsuranceRecordFragment target = this.target;
        // Unbinding twice throws, because the first call cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.insuranceRecordList = null;
        target.tvEmptyView = null;
    }
}
