package com.braravan.clinic.app.activity;

import android.support.design.widget.TabLayout;

import com.braravan.clinic.app.utils.AppDataSync;

/**
 * Keeps the pager on the selected tab and logs one event per tab.
 */
class MobileChargeActivity$1 implements TabLayout.OnTabSelectedListener {
    final MobileChargeActivity this$0;

    MobileChargeActivity$1(final MobileChargeActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onTabSelected(final TabLayout.Tab tab) {
        this.this$0.vpClinic.setCurrentItem(tab.getPosition(), true);
        // Cases follow the tabTitles order; a fourth tab would pass without an event.
        switch (tab.getPosition()) {
            case 0: {
                AppDataSync.trackEvent(this.this$0, "app_WP_mobileCharges_waiting");
                break;
            }
            case 1: {
                AppDataSync.trackEvent(this.this$0, "app_WP_mobileCharges_supplementary");
                break;
            }
            case 2: {
                AppDataSync.trackEvent(this.this$0, "app_WP_mobileCharges_record");
                break;
            }
        }
    }

    @Override
    public void onTabUnselected(final TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(final TabLayout.Tab tab) {
    }
}
