/*
 * Runs a search when the search box's search action fires. It stores the text as the keyword,
 * resets paging to page 1 and asks the activity to load, so the response replaces the current
 * rows.
 */
package com.braravan.clinic.app.activity;

import com.braravan.clinic.app.widget.TopSearchView;

class SearchListener implements TopSearchView.SearchListener {
    final MobileChargeSearchActivity activity;

    SearchListener(MobileChargeSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSearch(String text) {
        MobileChargeSearchActivity.setSearchKeyword(activity, text);
        // The reset must come before the request, or the new keyword's results would be appended
        // to the old list.
        activity.pageNo = 1;
        MobileChargeSearchActivity.requestData(activity, true);
    }
}
