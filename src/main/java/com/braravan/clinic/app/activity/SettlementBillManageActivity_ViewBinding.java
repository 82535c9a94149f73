/*
 * Injects the manage screen's list and empty-data view into its fields, and throws if either id is
 * missing or has another type. unbind nulls both fields so the screen keeps no views afterwards.
 */
package com.braravan.clinic.app.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.R;

public class SettlementBillManageActivity_ViewBinding implements Unbinder {
    private SettlementBillManageActivity target;

    public SettlementBillManageActivity_ViewBinding(SettlementBillManageActivity target, View source) {
        this.target = target;

        target.ptrSettlementBill = Utils.findRequiredViewAsType(source, R.id.ptr_settlement_bill, "field 'ptrSettlementBill'", PullToRefreshListView.class);
        target.llEmptyData = Utils.findRequiredViewAsType(source, R.id.ll_empty_data, "field 'llEmptyData'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SettlementBillManageActivity target = this.target;
        // Calling unbind twice throws instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ptrSettlementBill = null;
        target.llEmptyData = null;
    }
}
