package com.braravan.clinic.app.activity;

import com.braravan.clinic.app.widget.TopSearchView;

class RecipeMedicineSearchActivity$3 implements TopSearchView.SearchListener {
    final RecipeMedicineSearchActivity activity;

    RecipeMedicineSearchActivity$3(RecipeMedicineSearchActivity activity) {
        this.activity = activity;
    }

    /**
     * An explicit search submission passes the typed text to the presenter.
     */
    @Override
    public void onSearch(String searchText) {
        this.activity.presenter.search(searchText);
    }
}
