package com.braravan.clinic.app.activity;

import android.view.View;

/**
 * Click listener bound to the activity. Its dialog callback is RecipeMedicineSearchActivity$1$1.
 */
class RecipeMedicineSearchActivity$1 implements View.OnClickListener {
    final RecipeMedicineSearchActivity activity;

    RecipeMedicineSearchActivity$1(RecipeMedicineSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public native void onClick(View view);
}
