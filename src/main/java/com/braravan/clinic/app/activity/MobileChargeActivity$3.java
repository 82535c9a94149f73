package com.braravan.clinic.app.activity;

import android.content.Intent;
import android.view.View;

/**
 * Opens the charge search screen.
 */
class MobileChargeActivity$3 implements View.OnClickListener {
    final MobileChargeActivity this$0;

    MobileChargeActivity$3(final MobileChargeActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onClick(final View view) {
        this$0.startActivity(new Intent(this$0, MobileChargeSearchActivity.class));
    }
}
