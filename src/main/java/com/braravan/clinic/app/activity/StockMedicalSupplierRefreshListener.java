/*
 * Turns the list's two pull gestures into supplier requests by changing the activity's pageNo and
 * keyword before calling loadSuppliers.
 */
package com.braravan.clinic.app.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class StockMedicalSupplierRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final StockMedicalSupplierActivity activity;

    StockMedicalSupplierRefreshListener(StockMedicalSupplierActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        activity.pageNo = 1;
        activity.keyword = "";
        // Pull-down also drops any search keyword, so page 1 of the full list replaces the rows.
        activity.loadSuppliers(activity.clinicId, activity.pageNo, "");
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        // The page is advanced before loading, with the keyword of the rows on screen.
        activity.pageNo++;
        activity.loadSuppliers(activity.clinicId, activity.pageNo, activity.keyword);
    }

}
