/*
 * Follows live edits in the search box. Non-empty text becomes the keyword and starts a fresh load
 * from page 1. Emptying the box only clears the stored keyword.
 */
package com.braravan.clinic.app.activity;

import com.braravan.clinic.app.widget.TopSearchView;

class TopSearchTextChangeListener implements TopSearchView.TextChangeListener {
    final MobileChargeSearchActivity activity;

    TopSearchTextChangeListener(MobileChargeSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(boolean empty, String text) {
        if (empty) {
            // No request is made here, so the rows from the last search stay visible until the
            // next load, which then runs with a null keyword.
            MobileChargeSearchActivity.setSearchKeyword(activity, null);
        } else {
            MobileChargeSearchActivity.setSearchKeyword(activity, text);
            // Each non-empty edit resets paging, so results for the newest text replace the list
            // rather than being appended to it.
            activity.pageNo = 1;
            MobileChargeSearchActivity.requestData(activity, true);
        }
    }
}
