/*
 * Shows appointment orders in three tabs: waiting, completed and cancelled. Each tab is a
 * ClinicProductAppointFragment in a ViewPager linked to a TabLayout. The title bar's right button
 * opens the appointment search screen.
 */
package com.braravan.clinic.app.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.adapter.TabPagerAdapter;
import com.braravan.clinic.app.fragment.ClinicProductAppointFragment;

public class ClinicProductAppointActivity extends PASwipeBackActivity {
    @BindView(R.id.tabs)
    TabLayout mTabLayout;
    @BindView(R.id.vp_view)
    ViewPager mViewPager;

    private String[] tabTitles = {"待就诊", "已就诊", "已取消"};
    private TabPagerAdapter pagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.act_clinic_product_appoint;
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleBar.setTopTitle(R.string.user_define_product_order);
        titleBar.setRightBtnVisibility(View.VISIBLE);
        titleBar.setRightBtnDrawable(R.drawable.icon_clinic_appoint_serach);
        titleBar.setRightBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.startActivity(ClinicProductAppointActivity.this, ClinicProductAppointSearchActivity.class);
            }
        });
    }

    @Override
    protected String getTitleText() {
        // Returns a fixed key string instead of a readable title.
        return "app_WP_reservation_byOrder";
    }

    /**
     * The addFragment calls must keep the same order as tabTitles. The fragment built with 2 sits
     * under the first title, 3 under the second and 0 under the third.
     */
    public void initViewPager() {
        if (tabTitles == null || tabTitles.length <= 0) {
            return;
        }
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), tabTitles);
        pagerAdapter.addFragment(ClinicProductAppointFragment.newInstance(2));
        pagerAdapter.addFragment(ClinicProductAppointFragment.newInstance(3));
        pagerAdapter.addFragment(ClinicProductAppointFragment.newInstance(0));
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setCurrentItem(0);
        // With three tabs the limit is 2, so every page stays in memory while the user switches
        // tabs.
        mViewPager.setOffscreenPageLimit(tabTitles.length - 1);
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab e) {
                // Selecting a tab scrolls the pager to the matching page with animation.
                mViewPager.setCurrentItem(e.getPosition(), true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab e) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The tab and pager fields are bound before initViewPager uses them.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initViewPager();
    }
}
