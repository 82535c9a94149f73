/*
 * Maps the list's two pull gestures onto the manage screen's presenter, using the page index that
 * the screen's result handler also reads and advances.
 */
package com.braravan.clinic.app.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PullRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final SettlementBillManageActivity activity;

    PullRefreshListener(SettlementBillManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        // Pulling down restarts at page 0, so the next result replaces the list instead of
        // appending to it.
        activity.pageIndex = 0;
        activity.presenter.loadSettlementBill(activity.pageIndex, false);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        // Pulling up reuses the index that the last non-empty page advanced, so its result is
        // appended.
        activity.presenter.loadSettlementBill(activity.pageIndex, false);
    }
}
