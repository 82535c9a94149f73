package com.braravan.clinic.app.activity;

import android.view.View;

/**
 * Click handler that keeps the enclosing activity to act on its state.
 */
class MobileChargePayRefundPayActivity$3 implements View.OnClickListener {
   final MobileChargePayRefundPayActivity activity;

   MobileChargePayRefundPayActivity$3(MobileChargePayRefundPayActivity activity) {
      this.activity = activity;
   }

   @Override
   public native void onClick(View v);
}
