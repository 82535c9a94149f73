/*
 * Shows patient statistics for a chain account as four swipeable fragment pages under a tab strip.
 * onCreate binds the views first and then builds the pager in initTabs, which uses both bound
 * views. Selecting a tab moves the pager and records an analytics event chosen by the tab's
 * position.
 */
package com.braravan.clinic.app.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.adapter.TabPagerAdapter;
import com.braravan.clinic.app.fragment.ChainPatientStatisticByClinicFragment;
import com.braravan.clinic.app.fragment.ChainPatientStatisticByDoctorFragment;
import com.braravan.clinic.app.fragment.ChainPatientStatisticBySourceFragment;
import com.braravan.clinic.app.fragment.ChainPatientStatisticByTimeFrament;
import com.braravan.clinic.app.utils.AppDataSync;

/*连锁店账号挂号数统计页面*/
public class ChainPatientStatisticsActivity extends PASwipeBackActivity {

    @BindView(R.id.tl_statistic_sort)
    TabLayout tlStatisticSort;
    @BindView(R.id.vp_view)
    ViewPager vpView;


    /**
     * These positions line up with the fragments added in initTabs, in the same order: by clinic,
     * by doctor, by time, by source.
     */
    private final int[] tabTitles = new int[]{
            R.string.by_clinic, R.string.by_doctor, R.string.by_time,R.string.by_source
    };

    TabPagerAdapter pagerAdapter;


    /**
     * 初始化页面tab信息栏
     */
    private void initTabs() {
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), tabTitles);
        pagerAdapter.addFragment(new ChainPatientStatisticByClinicFragment());
        pagerAdapter.addFragment(new ChainPatientStatisticByDoctorFragment());
        pagerAdapter.addFragment(new ChainPatientStatisticByTimeFrament());
        pagerAdapter.addFragment(new ChainPatientStatisticBySourceFragment());
        vpView.setAdapter(pagerAdapter);
        // With four titles the limit is 3, so every page stays in memory and no fragment is
        // rebuilt when the user swipes back.
        vpView.setOffscreenPageLimit(tabTitles.length - 1);
        vpView.setCurrentItem(0);
        // The tab strip takes its titles and page count from the pager, so the adapter must
        // already be set at this point.
        tlStatisticSort.setupWithViewPager(vpView);
        // The listener moves the pager itself with smooth scrolling, so a tapped tab switches
        // pages, and then it records which breakdown was opened.
        tlStatisticSort.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                vpView.setCurrentItem(tab.getPosition(), true);
                switch (tab.getPosition()) {
                    case 0:
                        AppDataSync.trackEvent(ChainPatientStatisticsActivity.this, "app_WP_linkageChart_patients_store");
                        break;
                    case 1:
                        AppDataSync.trackEvent(ChainPatientStatisticsActivity.this, "app_WP_linkageChart_patients_doctor");
                        break;
                    case 2:
                    // The by-time and by-source tabs share one event name, which
                    // ChainStatementActivity also sends when it opens this screen. Any other
                    // position sends nothing.
                    case 3:
                        AppDataSync.trackEvent(ChainPatientStatisticsActivity.this, "app_WP_linkageChart_patients");
                        break;
                    default:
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

    @Override
    protected int getLayoutId() {
        return R.layout.act_chain_patient_statistics;
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleBar.setTopTitle(R.string.patient_statistic);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before initTabs, which uses vpView and tlStatisticSort.
        ButterKnife.bind(this);
        initTabs();
    }

}
