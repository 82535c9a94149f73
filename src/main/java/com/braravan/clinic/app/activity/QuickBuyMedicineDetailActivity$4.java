package com.braravan.clinic.app.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Text watcher tied to the owning activity through this$0. For each edit Android calls
 * beforeTextChanged, then onTextChanged, then afterTextChanged.
 */
class QuickBuyMedicineDetailActivity$4 implements TextWatcher {

    final QuickBuyMedicineDetailActivity this$0;

    QuickBuyMedicineDetailActivity$4(QuickBuyMedicineDetailActivity this$0) {
        this.this$0 = this$0;
    }


    @Override
    public native void onTextChanged(CharSequence s, int start, int before, int count);


    @Override
    public native void beforeTextChanged(CharSequence s, int start, int count, int after);


    @Override
    public native void afterTextChanged(Editable editable);
}
