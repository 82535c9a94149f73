/*
 * Reloads the record detail on a pull-down. The list allows only pull-from-start, and refreshData
 * picks the stock-in or stock-out load by stockType.
 */
package com.braravan.clinic.app.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class StockUpdateRecordDetailRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final StockUpdateRecordDetailActivity activity;

    StockUpdateRecordDetailRefreshListener(StockUpdateRecordDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        activity.refreshData();
    }
}
