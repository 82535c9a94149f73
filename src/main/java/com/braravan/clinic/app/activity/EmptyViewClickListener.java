/*
 * Reloads the settlement bill list from page 0 when the empty-data view is tapped, by resetting
 * the page index that the manage screen shares with its listeners.
 */
package com.braravan.clinic.app.activity;

import android.view.View;

class EmptyViewClickListener implements View.OnClickListener {
    final SettlementBillManageActivity activity;

    EmptyViewClickListener(SettlementBillManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity != null) {
            activity.pageIndex = 0;
            activity.presenter.loadSettlementBill(activity.pageIndex, false);
        }
    }
}
