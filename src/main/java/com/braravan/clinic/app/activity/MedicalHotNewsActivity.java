/*
 * Shows hot medical news as one pager page per channel, with tabs when there is more than one
 * channel. onCreate binds views, then initPager starts the presenter's channel load and attaches
 * an empty adapter. The presenter delivers channels to showHotChannels, which builds a fragment
 * for each channel's page config id and sets up the tab strip. Tab taps move the pager and log an
 * analytics event.
 */
package com.braravan.clinic.app.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.AppFragment;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.adapter.HotChannelPagerAdapter;
import com.braravan.clinic.app.presenter.MedicalHotNewsPresenter;
import com.braravan.clinic.app.view2.MedicalHotChannelView;
import com.braravan.clinic.app.fragment.MedicalHotNewsActivityFragment;
import com.braravan.clinic.app.model.response.MedicalHotArticalDetailResponse;
import com.braravan.clinic.app.model.response.MedicalHotChannelsResponse;
import com.braravan.clinic.app.utils.AppDataSync;

import java.util.ArrayList;
import java.util.List;

/**
 * 医学界热点
 */
public class MedicalHotNewsActivity extends PASwipeBackActivity implements MedicalHotChannelView {

    @BindView(R.id.medical_hot_news_viewpager)
    ViewPager medicalHotNewsViewPager;
    HotChannelPagerAdapter pagerAdapter;
    ArrayList<AppFragment> fragments;
    MedicalHotNewsPresenter presenter;
    @BindView(R.id.tabs)
    TabLayout mTab;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_medical_hot_news;
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleBar.setTopTitle(R.string.title_activity_medical_hot_news);
        titleBar.setLeftBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Returns a fixed key that shares its prefix with the tab-click event below.
     */
    @Override
    protected String getTitleText() {
        return "app_discover_HotNews";
    }

    /**
     * Null or empty lists leave the pager empty. With one channel its fragment is added and the
     * tabs are hidden before channel titles are set; up to four channels get fixed tabs and more
     * get scrolling ones, e.g. 4 fixed, 6 scrollable.
     */
    @Override
    public void showHotChannels(List<MedicalHotChannelsResponse.MedicalHotChannelsBean> list) {
        if (list == null)
            return;
        if (list.size() <= 0)
            return;
        if (fragments == null)
            fragments = new ArrayList<>();
        // Cleared so this list holds only the channels of the current call.
        fragments.clear();
        int count = list.size();
        for (int i = 0; i < count; i++) {
            fragments.add(MedicalHotNewsActivityFragment.newInstance(list.get(i).getPageConfigId()));
        }
        pagerAdapter.addFragments(fragments);
        if (list.size() == 1) {
            mTab.setVisibility(View.GONE);
            return;
        }

        pagerAdapter.setChannels(list);
        if (list.size() <= 4)
            mTab.setTabMode(TabLayout.MODE_FIXED);
        else
            mTab.setTabMode(TabLayout.MODE_SCROLLABLE);
        mTab.setupWithViewPager(medicalHotNewsViewPager);
        // The listener moves the pager itself with smooth scrolling and records the tab-click
        // event on each selection.
        mTab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                medicalHotNewsViewPager.setCurrentItem(tab.getPosition(), true);
                AppDataSync.trackEvent(MedicalHotNewsActivity.this, "app_discover_HotNews_ClickTab");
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initPager();
        initPlaceholder();
    }

    /**
     * The pager gets its adapter here, empty until showHotChannels adds fragments.
     */
    private void initPager() {
        presenter = new MedicalHotNewsPresenter(this);
        presenter.loadChannels();
        pagerAdapter = new HotChannelPagerAdapter(getSupportFragmentManager());
        medicalHotNewsViewPager.setAdapter(pagerAdapter);
    }

    private void initPlaceholder() {
    }

    @Override
    public void showHotArticleList(List<MedicalHotArticalDetailResponse.MedicalHotArticalDetailBean> list) {

    }
}
