package com.braravan.clinic.app.activity;

import android.view.View;

/**
 * Holds the owning activity. Clicks have no effect.
 */
class InventoryDrugInitActivity$1 implements View.OnClickListener {
    final InventoryDrugInitActivity activity;
    
    InventoryDrugInitActivity$1(InventoryDrugInitActivity inventorydruginitactivity) {
        activity = inventorydruginitactivity;
    }
    
    @Override
    public void onClick(View view) {
    }
}
