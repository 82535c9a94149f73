/*
 * Binds the fragment's annotated view fields to views found in its inflated layout, and unbinds
 * them again. The constructor looks up each view by id, checking its type where one is given, and
 * assigns it to the matching field. unbind sets the same fields back to null.
 */
package com.braravan.clinic.app.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.widget.DateChooseView;

public class InventoryStatisticsDetailFragment_ViewBinding implements Unbinder {

    private InventoryStatisticsDetailFragment target;

    /**
     * Utils.findRequiredView and findRequiredViewAsType throw if the id is missing from source, so
     * the layout must contain all seven views.
     */
    public InventoryStatisticsDetailFragment_ViewBinding(InventoryStatisticsDetailFragment target, View source) {
        this.target = target;

        target.mPullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.lv_con, "field 'mPullToRefreshListView'", PullToRefreshListView.class);
        target.dvChoose = Utils.findRequiredViewAsType(source, R.id.dv_choose, "field 'dvChoose'", DateChooseView.class);
        target.nodataView = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'nodataView'", LinearLayout.class);
        target.totalLin = Utils.findRequiredView(source, R.id.total_lin, "field 'totalLin'");
        target.header = Utils.findRequiredView(source, R.id.inven_list_header, "field 'header'");
        target.headerProtTxt = Utils.findRequiredViewAsType(source, R.id.inventory_header_count_prot, "field 'headerProtTxt'", TextView.class);
        target.totalMoney = Utils.findRequiredViewAsType(source, R.id.total_money, "field 'totalMoney'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is cleared before the fields, so a second unbind call fails at the check
        // below instead of silently doing nothing.
        InventoryStatisticsDetailFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mPullToRefreshListView = null;

        target.dvChoose = null;

        target.nodataView = null;

        target.totalLin = null;

        target.header = null;

        target.headerProtTxt = null;

        target.totalMoney = null;
    }
}
