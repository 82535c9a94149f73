package com.braravan.clinic.app.activity;

import android.view.View;

/**
 * Click handler that keeps the activity it acts on.
 */
class AddStockInActivity$7 implements View.OnClickListener {
    final AddStockInActivity activity;

    AddStockInActivity$7(AddStockInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
