package com.braravan.clinic.app.activity;

import com.braravan.clinic.app.widget.TopSearchView;

/**
 * Passes keyword searches from the top search view to the supplier screen.
 */
class StockMedicalSupplierSearchListener implements TopSearchView.SearchListener {

    final StockMedicalSupplierActivity activity;

    StockMedicalSupplierSearchListener(StockMedicalSupplierActivity activity) {
        this.activity = activity;
    }

    @Override
    public native void onSearch(String keyword);
}
