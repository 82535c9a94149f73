/*
 * Wires OrderManagementItemFragment's plvOrder and llNoData fields to the views with ids plv_order
 * and ll_no_data in the inflated layout, and sets both fields back to null on unbind, after which
 * this binding cannot be reused.
 */
package com.braravan.clinic.app.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.R;

public class OrderManagementItemFragment_ViewBinding implements Unbinder {
    private OrderManagementItemFragment target;

    public OrderManagementItemFragment_ViewBinding(OrderManagementItemFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an error naming the field if the view is absent or has
        // another type.
        target.plvOrder = Utils.findRequiredViewAsType(source, R.id.plv_order, "field 'plvOrder'", PullToRefreshListView.class);
        target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        OrderManagementItemFragment target = this.target;
        // A second unbind throws, because the target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.plvOrder = null;
        target.llNoData = null;
    }
}
