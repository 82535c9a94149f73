package com.braravan.clinic.app.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

class RecipeMedicineSearchActivity$5 implements AdapterView.OnItemClickListener {
    final RecipeMedicineSearchActivity activity;

    RecipeMedicineSearchActivity$5(RecipeMedicineSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long arg3) {
        // Header rows are subtracted so that position 0 is the first result item and the index
        // matches the presenter's list.
        int headerViewsCount = ((ListView) this.activity.lvMedicines.getRefreshableView()).getHeaderViewsCount();
        this.activity.presenter.chooseItem(i - headerViewsCount, false);
    }
}
