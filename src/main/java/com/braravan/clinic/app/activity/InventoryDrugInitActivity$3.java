package com.braravan.clinic.app.activity;

import android.view.View;
import android.widget.AdapterView;

import com.braravan.clinic.app.utils.AppDataSync;

/**
 * Opens the detail screen for the tapped drug.
 */
class InventoryDrugInitActivity$3 implements android.widget.AdapterView.OnItemClickListener {
    final InventoryDrugInitActivity activity;
    
    InventoryDrugInitActivity$3(InventoryDrugInitActivity inventorydruginitactivity) {
        activity = inventorydruginitactivity;
    }
    
    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        // Subtracts one for the header row the pull-to-refresh list puts before the items.
        int index = i - 1;
        // Remembered so the selected drug can be found again later.
        activity.selectedIndex = index;
        AppDataSync.trackEvent(activity, "app_WP_inventory_initialization_information");
        MedicineDetailActivity.start(activity, activity.drugs.get(index).drugId);
    }
}
