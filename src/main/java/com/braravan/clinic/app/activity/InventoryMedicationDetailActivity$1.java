package com.braravan.clinic.app.activity;

import android.support.design.widget.TabLayout;

/**
 * Keeps the view pager in step with the tab selection.
 */
class InventoryMedicationDetailActivity$1 implements TabLayout.OnTabSelectedListener {
    final InventoryMedicationDetailActivity activity;
    
    InventoryMedicationDetailActivity$1(InventoryMedicationDetailActivity inventorymedicationdetailactivity) {
        activity = inventorymedicationdetailactivity;
    }
    
    @Override public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Passing true makes the pager scroll smoothly to the tab's page instead of jumping.
        activity.mViewPager.setCurrentItem(tab.getPosition(), true);
        // The position check has no effect on the result.
        if(tab.getPosition()==0){
        }else{
            tab.getPosition();
        }
    }
    
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }
}
