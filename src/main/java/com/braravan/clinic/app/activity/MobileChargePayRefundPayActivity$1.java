package com.braravan.clinic.app.activity;

import com.braravan.clinic.app.adapter.MobileChargePayRefundAdapter;

/**
 * Passes a tapped record position from the adapter to the enclosing activity.
 */
class MobileChargePayRefundPayActivity$1 implements MobileChargePayRefundAdapter.OweRecordClickListener {
   final MobileChargePayRefundPayActivity activity;

   MobileChargePayRefundPayActivity$1(MobileChargePayRefundPayActivity activity) {
      this.activity = activity;
   }

   @Override
   public native void onRecordClick(int position);
}
