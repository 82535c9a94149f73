package com.braravan.clinic.app.activity;

/**
 * Item-click listener that reaches the owning activity through this$0.
 */
class QuickBuyMedicineDetailActivity$2 implements QuickBuyMedicineDetailActivity.PositionListener {

    final QuickBuyMedicineDetailActivity this$0;

    QuickBuyMedicineDetailActivity$2(QuickBuyMedicineDetailActivity this$0) {
        this.this$0 = this$0;
    }


    @Override
    public native void onPosition(int position);
}
