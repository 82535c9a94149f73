/*
 * Opens the detail screen for the record under a tapped list row.
 */
package com.braravan.clinic.app.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.braravan.clinic.app.bean.QuickChargeRecordBean;

class RecordItemClickListener implements AdapterView.OnItemClickListener {
    final QuickChargeRecordActivity activity;

    RecordItemClickListener(QuickChargeRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ListView listView = activity.plv.getRefreshableView();
        int headerViewsCount = listView.getHeaderViewsCount();
        // Adapter positions count the list's header views, so those are subtracted; with one
        // header, position 1 maps to records index 0.
        QuickChargeRecordBean record = activity.records.get(position - headerViewsCount);
        // A null entry opens nothing.
        if (record != null) {
            QuickChargeRecordDetailActivity.open(activity, record);
        }
    }
}
