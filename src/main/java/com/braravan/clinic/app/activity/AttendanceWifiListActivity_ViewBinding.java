/*
 * Connects AttendanceWifiListActivity to its layout: the constructor looks up the pull-to-refresh
 * list and the tips layout by id in the source view and stores them in the activity's fields, and
 * unbind sets those fields back to null.
 */
package com.braravan.clinic.app.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.R;

public class AttendanceWifiListActivity_ViewBinding implements Unbinder {
    private AttendanceWifiListActivity target;

    public AttendanceWifiListActivity_ViewBinding(AttendanceWifiListActivity target, View source) {
        this.target = target;

        target.mPullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.lv_wifi_list, "field 'mPullToRefreshListView'", PullToRefreshListView.class);
        target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_wifi_tips, "field 'mLinearLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        AttendanceWifiListActivity target = this.target;
        // target is cleared before the fields, so a second unbind call fails here instead of
        // running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPullToRefreshListView = null;
        target.mLinearLayout = null;
    }
}
