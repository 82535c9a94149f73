/*
 * Handles a pick in the new-order drop-down. Row 0 logs a tracking event and opens
 * AddStockInActivity; row 1 logs another event and opens OutboundOrderActivity. Any pick closes
 * the drop-down.
 */
package com.braravan.clinic.app.activity;

import android.view.View;
import android.widget.AdapterView;

import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.utils.AppDataSync;

class StockUpdateRecordListItemClickListener implements AdapterView.OnItemClickListener {
    final StockUpdateRecordListActivity activity;

    StockUpdateRecordListItemClickListener(StockUpdateRecordListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row order follows the adapter's strings: add stock-in first, then add stock-out.
        if (position == 0) {
            AppDataSync.trackEvent(activity, "app_WP_inventory_inventoryRecord_warehousing");
            ActivityNavigator.startActivity(activity, AddStockInActivity.class);
        } else if (position == 1) {
            AppDataSync.trackEvent(activity, "app_WP_inventory_inventoryRecord_outbound");
            OutboundOrderActivity.start(activity, 1, new int[0]);
        }
        // Dismissed for any position, including ones other than 0 and 1, which start nothing.
        activity.chooseWindow.dismiss();
    }
}
