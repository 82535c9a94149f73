/*
 * Starts a supplier search from the top search view. The keyword is stored on the activity so
 * later pull-ups page through the same results, then progress shows and page 1 is requested.
 */
package com.braravan.clinic.app.activity;

import com.braravan.clinic.app.widget.TopSearchView;

class StockMedicalSupplierSearchListener implements TopSearchView.SearchListener {

    final StockMedicalSupplierActivity activity;

    StockMedicalSupplierSearchListener(StockMedicalSupplierActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSearch(String keyword) {
        // A search starts again from the first page.
        activity.pageNo = 1;
        activity.keyword = keyword;
        activity.showProgress();
        activity.loadSuppliers(activity.clinicId, activity.pageNo, keyword);
    }
}
