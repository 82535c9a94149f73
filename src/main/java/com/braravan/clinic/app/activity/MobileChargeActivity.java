/*
 * Hosts mobile charges as three tabs: waiting to pay, catch-up charges and charge records, each a
 * fragment in a ViewPager. Every tab selection is reported as a tracking event. The title-bar
 * button opens the add-charge form. The activity also listens for charge data changes and switches
 * to the record tab when the waiting list posts a change that asks for it.
 */
package com.braravan.clinic.app.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.braravan.clinic.app.AppFragment;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.event.MobileChargeDataChangeEvent;
import com.braravan.clinic.app.adapter.TabPagerAdapter;
import com.braravan.clinic.app.fragment.MobileChargePayFragment;
import com.braravan.clinic.app.fragment.MobileChargeRecordFragment;
import com.braravan.clinic.app.fragment.MobileChargeWaitingPayListFragment;
import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.utils.AppDataSync;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MobileChargeActivity extends PASwipeBackActivity {
    @BindView(R.id.tabLayout_clinic)
    TabLayout tabLayoutClinic;
    @BindView(R.id.vp_clinic)
    ViewPager vpClinic;

    AppFragment pagerFragment;
    /**
     * Order must match the fragments added in setupTabs and the positions 0 to 2 in the tab
     * listener.
     */
    private final int[] tabTitles = {R.string.not_charge, R.string.catch_up, R.string.charge_record};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mobile_charge;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.mobile_charge);
    }

    @Override
    protected void initViews() {
        setupTabs();
        // A charge for a payer who waits for none: his details first.
        titleBar.setRightBtnText(R.string.mobile_charge_new);
        titleBar.setRightBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.startActivity(MobileChargeActivity.this, MobileChargeAddChargeActivity.class);
            }
        });
    }

    private void setupTabs() {
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), tabTitles);
        pagerAdapter.addFragment(new MobileChargeWaitingPayListFragment());
        pagerAdapter.addFragment(new MobileChargePayFragment());
        pagerAdapter.addFragment(new MobileChargeRecordFragment());
        vpClinic.setAdapter(pagerAdapter);
        // With three tabs the limit is 2, so every page stays in memory while the user swipes.
        vpClinic.setOffscreenPageLimit(tabTitles.length - 1);
        tabLayoutClinic.setupWithViewPager(vpClinic);
        tabLayoutClinic.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(final TabLayout.Tab tab) {
                // Scrolls the pager to the tapped tab with animation.
                vpClinic.setCurrentItem(tab.getPosition(), true);
                // Each position sends its own event name; any other position sends none.
                switch (tab.getPosition()) {
                    case 0: {
                        AppDataSync.trackEvent(MobileChargeActivity.this, "app_WP_mobileCharges_waiting");
                        break;
                    }
                    case 1: {
                        AppDataSync.trackEvent(MobileChargeActivity.this, "app_WP_mobileCharges_supplementary");
                        break;
                    }
                    case 2: {
                        AppDataSync.trackEvent(MobileChargeActivity.this, "app_WP_mobileCharges_record");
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
        });
    }

    @Override
    protected boolean useEventBus() {
        // Returning true opts this activity into the base class's event bus handling, which
        // onEvent needs to be called.
        return true;
    }

    /**
     * POSTING runs on the poster's thread, and setCurrentItem changes views, so these events must
     * be posted from the main thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(MobileChargeDataChangeEvent event) {
        // Only a change sent for the waiting list with needJumpRecord set moves to the record tab
        // at position 2; any other event is ignored.
        if (event.notifyClassNames.contains(MobileChargeWaitingPayListFragment.class.getName()) && event.needJumpRecord){
            vpClinic.setCurrentItem(2);
        }
    }
}
