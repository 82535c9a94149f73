package com.braravan.clinic.app.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.braravan.clinic.app.AppFragment;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.event.MobileChargeDataChangeEvent;
import com.braravan.clinic.app.fragment.MobileChargeWaitingPayListFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Charge overview with three tabs: not charged, catch-up and charge record.
 */
public class MobileChargeActivity extends PASwipeBackActivity {
    @BindView(R.id.tabLayout_clinic)
    TabLayout tabLayoutClinic;
    @BindView(R.id.vp_clinic)
    ViewPager vpClinic;

    AppFragment pagerFragment;
    /**
     * The order sets the page index: 0 not charged, 1 catch-up, 2 record.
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
        return null;
    }

    @Override
    protected boolean isTitleBarVisible() {
        return false;
    }

    @Override
    protected void initViews() {
    }

    private void setupTabs() {
    }

    /**
     * POSTING runs on the poster's thread and touches vpClinic, so events must be posted from the
     * main thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(MobileChargeDataChangeEvent event) {
        if (event.notifyClassNames.contains(MobileChargeWaitingPayListFragment.class.getName()) && event.needJumpRecord){
            // Index 2 is the charge record page.
            vpClinic.setCurrentItem(2);
        }
    }
}
