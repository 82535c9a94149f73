/*
 * Shows a credits screen with two tabs over a shared fragment container. onCreate binds the views,
 * then builds the tab labels, then places the earning fragment in the container. After that, the
 * tab host's click listener swaps fragments by index and records the chosen tab in selectedTab.
 */
package com.braravan.clinic.app.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.AppFragment;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.bean.ResultStatus;
import com.braravan.clinic.app.presenter.CreditsPresenter;
import com.braravan.clinic.app.fragment.CreditsEarnFragment;
import com.braravan.clinic.app.widget.WanJiaTabHost;

public class CreditsDetailActivity extends PASwipeBackActivity {

    @BindView(R.id.tab_host_layout)
    WanJiaTabHost mTabHost;
    private CreditsPresenter model;
    private int selectedTab;

    private AppFragment earnFragment, detailFragment;

    /**
     * Index 0 reuses the earning fragment made in initFragments and builds one only if it is
     * missing. Index 1 switches only when detailFragment exists; otherwise the container stays as
     * it is, though selectedTab is still updated.
     */
    WanJiaTabHost.TabHostClickListener tabClickListener = new WanJiaTabHost.TabHostClickListener() {
        @Override
        public void onTabClick(View oldView, View newView, int oldIndex, String newTitle) {
            switch (oldIndex) {
                case 0:
                    if (earnFragment == null) {
                        earnFragment = new CreditsEarnFragment();
                    }
                    switchFragment(R.id.fl_container, earnFragment);
                    break;
                case 1:
                    if (detailFragment != null) {
                        switchFragment(R.id.fl_container, detailFragment);
                    }
                    break;
            }
            selectedTab = oldIndex;
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_credits_detail;
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleBar.setTopTitle(R.string.credits_detail);
        titleBar.setLeftBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 初始化标签集
     */
    private void initTabs() {
        model = new CreditsPresenter();
        // Each label is wrapped in a ResultStatus because that is what addTab takes; the order
        // here fixes the indices 0 and 1 that the listener switches on.
        String[] titles = {"赚积分", "花积分"};
        for (String title : titles) {
            ResultStatus status = new ResultStatus();
            status.message = title;
            if (mTabHost != null) {
                mTabHost.addTab(status);
            }
        }
        if (mTabHost != null) {
            // Marks tab 0 as selected to match the fragment that initFragments shows, and only
            // then attaches the listener.
            mTabHost.setTabState(true, 0);
            mTabHost.setTabHostClickListener(tabClickListener);
        }
    }

    private void initFragments() {
        selectedTab = 0;
        earnFragment = new CreditsEarnFragment();
        switchFragment(R.id.fl_container, earnFragment);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before initTabs, which reads mTabHost.
        ButterKnife.bind(this);
        initTabs();
        initFragments();
    }

}
