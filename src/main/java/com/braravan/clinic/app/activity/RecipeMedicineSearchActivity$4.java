package com.braravan.clinic.app.activity;

import com.braravan.clinic.app.widget.TopSearchView;

class RecipeMedicineSearchActivity$4 implements TopSearchView.TextChangeListener {
    final RecipeMedicineSearchActivity activity;

    RecipeMedicineSearchActivity$4(RecipeMedicineSearchActivity activity) {
        this.activity = activity;
    }

    /**
     * Every text change searches as well, including a change to empty text.
     */
    @Override
    public void onTextChanged(boolean isTextNullOrEmpty, String text) {
        this.activity.presenter.search(text);
    }
}
