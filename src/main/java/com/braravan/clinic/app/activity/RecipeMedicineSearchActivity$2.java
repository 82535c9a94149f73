package com.braravan.clinic.app.activity;

import android.view.View;
import android.widget.AdapterView;

import com.braravan.clinic.app.widget.TopSearchView;

/**
 * Sends history taps to the presenter. The flag true marks the index as a history row, not a
 * result row. Long clicks are ignored.
 */
class RecipeMedicineSearchActivity$2 implements TopSearchView.HistoryClickListener {

    final RecipeMedicineSearchActivity activity;

    RecipeMedicineSearchActivity$2(final RecipeMedicineSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHistoryItemClick(AdapterView<?> adapterView, View view, int i, long arg3) {
        activity.presenter.chooseItem(i, true);
    }

    @Override
    public void onHistoryItemLongClick(AdapterView<?> adapterView, View view, int i, long arg3) {
    }

    @Override
    public native void onClearHistory();
}
