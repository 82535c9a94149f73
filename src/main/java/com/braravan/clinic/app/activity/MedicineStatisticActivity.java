/*
 * Shows two tabbed pages, a record fragment and a prescription fragment, in a ViewPager linked to
 * a TabLayout. onCreate binds the annotated views with ButterKnife and then builds the pager.
 * initViews sets the title bar text and makes its left button close the screen. Selecting a tab
 * drives the pager, and the TabLayout takes its tabs from the pager's adapter.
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
import com.braravan.clinic.app.adapter.TabPagerAdapter;
import com.braravan.clinic.app.presenter.InventoryPresenter;
import com.braravan.clinic.app.fragment.MedicinePrescriptionFragment;
import com.braravan.clinic.app.fragment.MedicineRecordFragment;

public class MedicineStatisticActivity extends PASwipeBackActivity {
    @BindView(R.id.tabs)
    TabLayout mTabLayout;

    @BindView(R.id.vp_view)
    ViewPager mViewPager;

    /**
     * String resources for the tab titles, in the same order the fragments are added in
     * setupViewPager: index 0 goes with the record fragment and index 1 with the prescription
     * fragment.
     */
    private final int[] tabTitles = new int[]{R.string.fayao_record, R.string.fayaochufang_record};

    private InventoryPresenter dataStore;

    AppFragment recordFragment;
    AppFragment prescriptionFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.act_medicine_statistic;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // super.initViews runs first; then the title is set, and the left button calls finish on
        // this activity.
        titleBar.setTopTitle(R.string.title_medication_count);
        titleBar.setLeftBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected String getTitleText() {
        return "app_WP_inventory_drugDeliveryStatistic";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before setupViewPager, which dereferences mViewPager and mTabLayout;
        // in the reverse order both would still be null.
        ButterKnife.bind(this);
        setupViewPager();
    }

    private void setupViewPager() {
        dataStore = new InventoryPresenter();
        recordFragment = new MedicineRecordFragment();
        prescriptionFragment = new MedicinePrescriptionFragment();
        final TabPagerAdapter tabAdapter = new TabPagerAdapter(getSupportFragmentManager(), tabTitles);
        tabAdapter.addFragment(recordFragment);
        tabAdapter.addFragment(prescriptionFragment);
        mViewPager.setAdapter(tabAdapter);
        mViewPager.setCurrentItem(0);
        // The limit is the page count minus one. With two titles it is 1, so the page beside the
        // visible one stays alive and neither fragment is torn down when switching.
        mViewPager.setOffscreenPageLimit(tabTitles.length - 1);

        // Called after setAdapter so the TabLayout can build its tabs from the adapter already
        // attached to the pager.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selecting tab n scrolls the pager smoothly to page n; tapping the second tab,
                // for example, shows the prescription fragment at position 1.
                mViewPager.setCurrentItem(tab.getPosition(), true);
                if (tab.getPosition() == 0) {
                    return;
                }
                tab.getPosition();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

}
