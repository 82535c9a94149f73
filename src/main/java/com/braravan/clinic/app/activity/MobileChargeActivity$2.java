package com.braravan.clinic.app.activity;

import android.content.Intent;
import android.view.View;

/**
 * Opens the screen for adding a charge.
 */
class MobileChargeActivity$2 implements View.OnClickListener {
    final MobileChargeActivity this$0;

    MobileChargeActivity$2(final MobileChargeActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onClick(final View view) {
        this$0.startActivity(new Intent(this$0, MobileChargeAddChargeActivity.class));
    }
}
