package com.braravan.clinic.app.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull-to-refresh paging for the drug list.
 */
class InventoryDrugInitActivity$2 implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final InventoryDrugInitActivity activity;
    
    InventoryDrugInitActivity$2(InventoryDrugInitActivity inventorydruginitactivity) {
        activity = inventorydruginitactivity;
    }
    
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> pulltorefreshbase) {
        // Pull-down always restarts from the first page.
        activity.pageNo = 1;
        activity.loadDrugList();
    }
    
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> pulltorefreshbase) {
        // Pull-up continues at pageNo, but restarts at page 1 when nothing is loaded yet.
        if (activity.drugs.size() == 0)
            activity.pageNo = 1;
        activity.loadDrugList();
    }
}
