/*
 * Drives paging for the member search list: a pull-down reloads from page 1, and a pull-up asks
 * for the page that pageNo already points to.
 */
package com.braravan.clinic.app.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final MobileChargeSearchActivity activity;

    RefreshListener(MobileChargeSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Resetting to page 1 makes the response handler clear the old rows before adding new
        // ones.
        activity.pageNo = 1;
        MobileChargeSearchActivity.requestData(activity, false);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // pageNo was already advanced by the last non-empty page, so this fetches the following
        // page without changing it.
        MobileChargeSearchActivity.requestData(activity, false);
    }
}
