/*
 * Shows two-tab inventory pages in one of two modes, chosen by the "type" extra that start puts in
 * the launch bundle. onCreate binds the views, and then setupTabs reads the mode, builds a pager
 * adapter with two fragments, sets the title bar and links the tab strip to the pager. In
 * statistics mode the title bar's right button opens this same screen in detail mode and finishes
 * the current one. In detail mode that button is hidden.
 */
package com.braravan.clinic.app.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.adapter.TabPagerAdapter;
import com.braravan.clinic.app.fragment.InventoryByInFragment;
import com.braravan.clinic.app.fragment.InventoryStatisticsDetailFragment;
import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.utils.IntentUtils;

public class InventoryAnalysisActivity extends PASwipeBackActivity {
  /**
   * Tab titles as string resource ids for statistics mode. Their count also sets the pager's
   * off-screen limit.
   */
  private final int[] statisticsTitles = new int[]{
      R.string.storage_statistics,
      R.string.outgoing_statistics
  };
  private final int[] detailTitles = new int[]{
      R.string.storage_detail,
      R.string.outgoing_detail,
  };
  @BindView(R.id.tabLayout_clinic)
  TabLayout tabLayoutClinic;
  @BindView(R.id.vp_clinic)
  ViewPager vpClinic;

  /**
   * Selects which pair of tabs and fragments setupTabs builds.
   */
  public enum InventoryType {
    TYPE_INVENTORY, TYPE_DETAIL
  }

  /**
   * This is only a default: setupTabs overwrites it from the intent before any branch reads it.
   */
  InventoryType inventoryType = InventoryType.TYPE_INVENTORY;

  public static void start(Context context, InventoryType type) {
    Bundle params = new Bundle();
    // Stored as a Serializable under "type", the key that setupTabs reads back.
    params.putSerializable("type", type);
    ActivityNavigator.startActivity(context, InventoryAnalysisActivity.class, params);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_inventory_analysis;
  }

  @Override
  protected void initViews() {
    super.initViews();
    titleBar.setLeftBtnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        onBackPressed();
      }
    });
    titleBar.setRightBtnTextColor(R.color.theme_orange);
    titleBar.setRightBtnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Opening detail mode starts a new instance and finishes this one, so Back from the detail
        // screen does not return to the statistics screen.
        InventoryAnalysisActivity.start(InventoryAnalysisActivity.this, InventoryType.TYPE_DETAIL);
        finish();
      }
    });
  }

  void setupTabs() {
    inventoryType = (InventoryType) IntentUtils.getSerializable(getIntent(), "type");
    TabPagerAdapter adapter;
    // Any value other than TYPE_INVENTORY, null included, falls through to the detail branch.
    if (inventoryType == InventoryType.TYPE_INVENTORY) {
      tabLayoutClinic.addTab(tabLayoutClinic.newTab().setText(statisticsTitles[0]));
      tabLayoutClinic.addTab(tabLayoutClinic.newTab().setText(statisticsTitles[1]));

      adapter = new TabPagerAdapter(getSupportFragmentManager(), statisticsTitles);
      InventoryByInFragment inventoryByOutListFragment = new InventoryByInFragment();
      Bundle uunArgs = new Bundle();
      // Only the first statistics fragment gets the TYPE_IN count type in its arguments; the
      // second is added with no arguments at all.
      uunArgs.putString(InventoryByInFragment.COUNT_TYPE_KEY, InventoryByInFragment.TYPE_IN);
      inventoryByOutListFragment.setArguments(uunArgs);
      adapter.addFragment(inventoryByOutListFragment);
      InventoryByInFragment inventoryByInListFragment = new InventoryByInFragment();
      adapter.addFragment(inventoryByInListFragment);
      // With two titles the limit is 1, so the page beside the current one stays alive while
      // swiping.
      vpClinic.setOffscreenPageLimit(statisticsTitles.length - 1);
      titleBar.setRightBtnVisibility(View.VISIBLE);
      titleBar.setTopTitle(R.string.inventory_ana);
      titleBar.setRightBtnText(R.string.detail);
    } else {
      tabLayoutClinic.addTab(tabLayoutClinic.newTab().setText(detailTitles[0]));
      tabLayoutClinic.addTab(tabLayoutClinic.newTab().setText(detailTitles[1]));

      adapter = new TabPagerAdapter(getSupportFragmentManager(), detailTitles);
      adapter.addFragment(
          InventoryStatisticsDetailFragment.newInstance(InventoryStatisticsDetailFragment.StaType.INVENTORY_IN));
      adapter.addFragment(
          InventoryStatisticsDetailFragment.newInstance(InventoryStatisticsDetailFragment.StaType.INVENTORY_OUT));
      vpClinic.setOffscreenPageLimit(detailTitles.length - 1);
      titleBar.setRightBtnVisibility(View.GONE);
      titleBar.setTopTitle(R.string.inventory_detail);
    }
    vpClinic.setAdapter(adapter);
    // TabLayout fills its tabs from the pager adapter here, so the titles shown come from the
    // title array passed to the adapter.
    tabLayoutClinic.setupWithViewPager(vpClinic);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
    setupTabs();
  }
}
