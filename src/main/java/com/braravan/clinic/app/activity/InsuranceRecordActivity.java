/*
 * Shows insurance records in two tabs, paid and free, each page a fragment. onCreate binds the
 * views, then createFragments builds both fragments. initViewPager then adds them to the pager
 * adapter and ties the tab strip to the pager, so the fragments must exist before it runs.
 */
package com.braravan.clinic.app.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.AppFragment;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.BraraVanFragmentActivity;
import com.braravan.clinic.app.adapter.TabPagerAdapter;
import com.braravan.clinic.app.fragment.FreeInsuranceRecordFragment;
import com.braravan.clinic.app.fragment.PaidInsuranceRecordFragment;

/**
 * 保险记录页
 */

public class InsuranceRecordActivity extends BraraVanFragmentActivity {
  /**
   * Titles are matched to fragments by position, so this order has to follow the addFragment
   * calls: paid first, free second.
   */
  private final int[] tabTitles = new int[] { R.string.insurance_paid, R.string.insurance_free };

  @BindView(R.id.tabs) TabLayout mTabLayout;
  @BindView(R.id.vp_view) ViewPager mViewPager;

  /*有偿保险记录fragment*/
  AppFragment paidFragment;

  /*免费保险记录fragment*/
  AppFragment freeFragment;
  @Override protected int getLayoutId() {
    return R.layout.act_insure_record;
  }

  @Override protected void initViews() {
    super.initViews();
    titleBar.setTopTitle(R.string.insurance_record);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
    createFragments();
    initViewPager();
  }

  private void initViewPager() {
    TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), tabTitles);
    adapter.addFragment(paidFragment);
    adapter.addFragment(freeFragment);
    mViewPager.setAdapter(adapter);
    // With two titles the limit is 1, so the page off screen keeps its fragment rather than having
    // it rebuilt.
    mViewPager.setOffscreenPageLimit(tabTitles.length - 1);
    mTabLayout.setupWithViewPager(mViewPager);
  }

  private void createFragments() {
    paidFragment = new PaidInsuranceRecordFragment();
    freeFragment = new FreeInsuranceRecordFragment();
  }
}
