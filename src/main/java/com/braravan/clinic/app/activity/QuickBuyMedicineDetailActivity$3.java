package com.braravan.clinic.app.activity;

/**
 * Delete callback that reaches the owning activity through this$0.
 */
class QuickBuyMedicineDetailActivity$3 implements QuickBuyMedicineDetailActivity.PositionCallback {

    final QuickBuyMedicineDetailActivity this$0;

    QuickBuyMedicineDetailActivity$3(QuickBuyMedicineDetailActivity this$0) {
        this.this$0 = this$0;
    }


    @Override
    public native void onPosition(int position);
}
