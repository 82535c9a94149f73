package com.braravan.clinic.app.activity;

import android.support.design.widget.TabLayout;

class MarkDentalNewActivity$2 implements TabLayout.OnTabSelectedListener {

    final MarkDentalNewActivity activity;

    MarkDentalNewActivity$2(MarkDentalNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab)
    {
        // Scrolls the pager, with animation, to the item that tab.getPosition() gives.
        activity.mViewPager.setCurrentItem(tab.getPosition(), true);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab)
    {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab)
    {
    }
}
