/*
 * Shows follow-up templates in two tabbed pages, one from a personal fragment and one from a
 * platform fragment, in a ViewPager linked to a TabLayout. onCreate binds the views, sets the
 * title through initViews, then builds the pager in setupTabs. The binding must come first because
 * setupTabs uses the bound pager and tab views.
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
import com.braravan.clinic.app.fragment.FollowUpPersonalTempletFragment;
import com.braravan.clinic.app.fragment.FollowUpPlatformTempletFragment;

public class FollowUpTempletActivity extends PASwipeBackActivity {

    @BindView(R.id.vp_view)
    ViewPager           mViewPager;
    @BindView(R.id.tabs)
    TabLayout           mTabLayout;

    /**
     * String resource ids for the tab titles. They go to the adapter alongside the fragments, and
     * their count also sets the pager's offscreen limit.
     */
    private final int[]        tabTitleIds          = new int[]{R.string.follow_up_personal_templet, R.string.follow_up_platform_templet};

    @Override
    protected int getLayoutId() {

        return R.layout.act_followup_templet;
    }

    @Override
    protected void initViews() {

        super.initViews();
        titleBar.setTopTitle(R.string.title_follow_up_templet);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initViews();
        setupTabs();
    }

    public void setupTabs() {

        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), tabTitleIds);
        tabPagerAdapter.addFragment(new FollowUpPersonalTempletFragment());
        tabPagerAdapter.addFragment(new FollowUpPlatformTempletFragment());
        mViewPager.setAdapter(tabPagerAdapter);
        mViewPager.setCurrentItem(0);
        // With two titles the limit is 1, so the other page is kept alive while one is shown and
        // is not rebuilt on each tab switch.
        mViewPager.setOffscreenPageLimit(tabTitleIds.length - 1);
        // Called after setAdapter so the tab layout builds its tabs from a pager that already has
        // its pages.
        mTabLayout.setupWithViewPager(mViewPager);

    }
}
