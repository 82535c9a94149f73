package com.braravan.clinic.app.activity;

import android.support.design.widget.TabLayout;

class MarkDentalNewActivity$2 implements TabLayout.OnTabSelectedListener {

    final MarkDentalNewActivity activity;

    MarkDentalNewActivity$2(MarkDentalNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(TabLayout.Tab tab)
    {
        // Scrolls the pager, with animation, to the item that tab.c() gives.
        activity.mViewPager.setCurrentItem(tab.c(), true);
    }

    @Override
    public void b(TabLayout.Tab tab)
    {
    }

    @Override
    public void c(TabLayout.Tab tab)
    {
    }
}
