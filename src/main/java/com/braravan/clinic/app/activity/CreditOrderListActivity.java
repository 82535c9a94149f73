/*
 * Shows credit mall orders in four swipeable tabs, each backed by its own CreditOrderListFragment
 * created with a different status argument. onCreate builds the tabs and pages. The page listener
 * then records the selected page in currentTab, so activity results can be passed to the fragment
 * the user is looking at. The title bar's right button opens the address manager in its DEIT mode.
 */
package com.braravan.clinic.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.adapter.TabPagerAdapter;
import com.braravan.clinic.app.fragment.CreditOrderListFragment;

/**
 * 积分商城订单列表页面
 */

public class CreditOrderListActivity extends PASwipeBackActivity {
    private final static String TAG = "CreditOrderListActivity";
    @BindView(R.id.tab_order)
    TabLayout tabOrder;
    @BindView(R.id.vp_order)
    ViewPager vpOrder;
    /**
     * Tab titles in page order; the same ids go to TabPagerAdapter and serve as each tab's tag.
     */
    private final int[] tabTitleResIds = {R.string.medical_calc_title_all, R.string.wait_pay2,
            R.string.wait_received, R.string.completed};
    private TabPagerAdapter adapter;
    /**
     * Index of the page on screen; it starts on the first tab and the page listener keeps it
     * current.
     */
    private int currentTab = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.act_credit_order_list;
    }

    @Override
    protected void initViews() {
        super.initViews();
        super.initViews();
        titleBar.setTopTitle(R.string.credit_order_title);
        titleBar.setLeftBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.setRightBtnText(R.string.address_delivery);
        titleBar.setRightBtnTextColor(R.color.theme_color_primary);
        titleBar.setRightBtnVisibility(View.VISIBLE);
        titleBar.setBackgroundColorRes(R.color.white);
        titleBar.setRightBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // start opens the manager without a result request, so nothing comes back here.
                CreditsAddressManagerActivity.start(CreditOrderListActivity.this, CreditsAddressManagerActivity.SHOW_TYPE.DEIT);
            }
        });
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded only to the fragment on the current tab, not to the other three.
        adapter.getItem(currentTab).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initTabs();
        setupPageListener();
    }

    private void initTabs() {
        tabOrder.addTab(tabOrder.newTab().setText(tabTitleResIds[0]).setTag(tabTitleResIds[0]));
        tabOrder.addTab(tabOrder.newTab().setText(tabTitleResIds[1]).setTag(tabTitleResIds[1]));
        tabOrder.addTab(tabOrder.newTab().setText(tabTitleResIds[2]).setTag(tabTitleResIds[2]));
        tabOrder.addTab(tabOrder.newTab().setText(tabTitleResIds[3]).setTag(tabTitleResIds[3]));
        // Each argument string is handed to its fragment as is; the four fragments are added in
        // the same order as the titles, so page i matches tabTitleResIds[i].
        CreditOrderListFragment fragment0 = CreditOrderListFragment.newInstance("");
        CreditOrderListFragment fragment1 = CreditOrderListFragment.newInstance("1");
        CreditOrderListFragment fragment2 = CreditOrderListFragment.newInstance("7");
        CreditOrderListFragment fragment3 = CreditOrderListFragment.newInstance("3");
        adapter = new TabPagerAdapter(getSupportFragmentManager(), tabTitleResIds);
        adapter.addFragment(fragment0);
        adapter.addFragment(fragment1);
        adapter.addFragment(fragment2);
        adapter.addFragment(fragment3);
        vpOrder.setAdapter(adapter);
        vpOrder.setCurrentItem(currentTab);
        // With four tabs the limit is 3, so every page stays alive and getItem(currentTab)
        // refers to a live fragment.
        vpOrder.setOffscreenPageLimit(tabTitleResIds.length - 1);
        // Links the tab strip and the pager so a tab tap changes the page and a swipe changes the
        // selected tab.
        tabOrder.setupWithViewPager(vpOrder);
    }

    private void setupPageListener() {
        vpOrder.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only the final selected page is recorded; the scroll callbacks do nothing.
                currentTab = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
