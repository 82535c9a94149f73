/*
 * Shows chain-clinic fee statistics on two tabs, by store and by doctor, each a fragment inside a
 * ViewPager. The same tabTitleIds array is given to the tabs and to TabPagerAdapter, so the order
 * of the titles must match the order in which the fragments are added. Selecting a tab scrolls the
 * pager and logs a tracking event for that position.
 */
package com.braravan.clinic.app.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.adapter.TabPagerAdapter;
import com.braravan.clinic.app.fragment.ChainClinicStaByDoctorFragment;
import com.braravan.clinic.app.fragment.ChainClinicStaByStoreFragment;
import com.braravan.clinic.app.utils.AppDataSync;

public class ChainClinicFeeStatisticsActivity extends PASwipeBackActivity {

    @BindView(R.id.tabLayout_clinic)
    TabLayout tabLayoutClinic;
    @BindView(R.id.vp_clinic)
    ViewPager vpClinic;
    /**
     * Index 0 is the store tab and index 1 the doctor tab, matching the order of addFragment
     * below.
     */
    private final int[] tabTitleIds = {R.string.chain_clinic_by_store, R.string.chain_clinic_by_doctor};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chain_clinic_fee_statistics;
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleBar.setTopTitle(R.string.chain_clinic_fee_satistics);
        titleBar.setBackgroundColorRes(R.color.white);
        titleBar.setLeftBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must run before initTabs, which uses the tab layout and the pager.
        ButterKnife.bind(this);
        initTabs();
    }

    private void initTabs() {
        for (int i = 0; i < tabTitleIds.length; i++) {
            tabLayoutClinic.addTab(tabLayoutClinic.newTab().setText(tabTitleIds[i]).setTag(tabTitleIds[i]));
        }
        // Fragment i must line up with tabTitleIds[i], so adding or reordering a tab means
        // changing both places.
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), tabTitleIds);
        adapter.addFragment(new ChainClinicStaByStoreFragment());
        adapter.addFragment(new ChainClinicStaByDoctorFragment());
        vpClinic.setAdapter(adapter);
        tabLayoutClinic.setupWithViewPager(vpClinic);
        tabLayoutClinic.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Scrolls the pager to the chosen page with animation.
                vpClinic.setCurrentItem(tab.getPosition(), true);
                // Position 0 logs the store event and position 1 logs the doctor event; any other
                // position logs nothing.
                switch (tab.getPosition()) {
                    case 0:
                        AppDataSync.trackEvent(ChainClinicFeeStatisticsActivity.this, "app_WP_linkageChart_chargeStatistics_store");
                        break;
                    case 1:
                        AppDataSync.trackEvent(ChainClinicFeeStatisticsActivity.this, "app_WP_linkageChart_chargeStatistics_doctor");
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }
}
