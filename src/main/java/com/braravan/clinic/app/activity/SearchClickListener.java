/*
 * Closes the search screen when the view it is set on is tapped, using the activity reference only
 * to call finish.
 */
package com.braravan.clinic.app.activity;

import android.view.View;

class SearchClickListener implements View.OnClickListener {
    final MobileChargeSearchActivity activity;

    SearchClickListener(MobileChargeSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
