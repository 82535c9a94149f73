/*
 * Order management screen that pages through five order lists, one for each tab. initViewPager
 * fills the pager with one OrderManagementItemFragment per tab and links it to the tab layout.
 * initTabs then swaps each tab's content for a custom view that puts an icon above the title.
 */
package com.braravan.clinic.app.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.WanjiaApplication;
import com.braravan.clinic.app.activity.base.BraraVanFragmentActivity;
import com.braravan.clinic.app.adapter.TabPagerAdapter;
import com.braravan.clinic.app.fragment.OrderManagementItemFragment;

/**
 * 订单管理
 */

public class OrderManagementActivity extends BraraVanFragmentActivity {

    @BindView(R.id.tabs)
    TabLayout mTabLayout;
    @BindView(R.id.vp_view)
    ViewPager mViewPager;
    /**
     * Kept index-parallel with tabIcons, since createTabView reads both at the same position, so
     * both arrays need the same length and order.
     */
    private final int tabTitles[] = new int[]{
            R.string.wait_pay,
            R.string.wait_deal,
            R.string.had_deal,
            R.string.had_finish,
            R.string.back_deal
    };
    private int tabIcons[] = new int[]{
            R.drawable.wait_pay,
            R.drawable.wait_deal,
            R.drawable.had_deal,
            R.drawable.had_finish,
            R.drawable.back_refund
    };

    TabPagerAdapter pagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.act_order_management;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        initViewPager();
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleBar.setTopTitle(R.string.order_management);
    }

    /**
     * 初始化ViewPager
     */
    private void initViewPager() {
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), tabTitles);
        // The fixed count of 5 matches the five titles. Fragment i gets i+1, so the first tab gets
        // 1 and the last gets 5.
        for (int i = 0; i < 5; i++) {
            pagerAdapter.addFragment(OrderManagementItemFragment.newInstance(i+1));
        }
        mViewPager.setAdapter(pagerAdapter);
        // A limit of length minus one, here 4, keeps all five pages alive once created.
        mViewPager.setOffscreenPageLimit(tabTitles.length - 1);
        mViewPager.setCurrentItem(0);

        // Builds the tabs from the pager's adapter, so initTabs must come after this call or its
        // custom views would be replaced.
        mTabLayout.setupWithViewPager(mViewPager);
        initTabs();

        mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Picking a tab scrolls the pager to the matching page with animation.
                mViewPager.setCurrentItem(tab.getPosition(), true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void initTabs() {
        // Without tabs there is no tab 0 to mark below, so it stops here.
        if (mTabLayout.getTabCount() == 0) {
            return;
        }
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            final TabLayout.Tab tab = mTabLayout.getTabAt(i);
            if (tab != null)
                tab.setCustomView(createTabView(i));
        }
        // Marks the first tab's custom view as selected to match page 0 set earlier.
        mTabLayout.getTabAt(0).getCustomView().setSelected(true);

    }

    public View createTabView(int position) {
        // Inflated with the application context and no parent, then given to the tab as its custom
        // view.
        View view = LayoutInflater.from(WanjiaApplication.getAppContext()).inflate(R.layout.item_tab, null);
        TextView tab = (TextView) view.findViewById(R.id.tv_tab_text);
        tab.setText(tabTitles[position]);
        tab.setCompoundDrawablesWithIntrinsicBounds(0,tabIcons[position],0,0);
        return view;
    }
}
