/*
 * Closes the settlement bill manage screen when its title bar is tapped. A null activity makes the
 * tap do nothing.
 */
package com.braravan.clinic.app.activity;

import android.view.View;

class ToolbarClickListener implements View.OnClickListener {
    final SettlementBillManageActivity activity;

    ToolbarClickListener(SettlementBillManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity != null) {
            activity.finish();
        }
    }
}
