package com.braravan.clinic.app.activity;

import android.view.View;

/**
 * Click handler that keeps the activity it acts on.
 */
class AddStockInActivity$1 implements View.OnClickListener {
    final AddStockInActivity activity;

    AddStockInActivity$1(AddStockInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
