/*
 * Shows two tabs over a pager: in-sale in/out records from MedicationInOutFragment and batch
 * details from MedicationBatchFragment. initViews sets the title and calls setupViewPager. That
 * method builds the adapter, opens the first page and ties the tab strip to the pager.
 */
package com.braravan.clinic.app.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.WanjiaApplication;
import com.braravan.clinic.app.activity.base.BraraVanBaseActivity;
import com.braravan.clinic.app.adapter.TabPagerAdapter;
import com.braravan.clinic.app.fragment.MedicationBatchFragment;
import com.braravan.clinic.app.fragment.MedicationInOutFragment;

public class InventoryMedicationDetailActivity extends BraraVanBaseActivity {



    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Resolved through the application context when the activity object is constructed. This
     * happens before onCreate runs, even though the field is declared after it.
     */
    private final String[] tabTitles = new String[] {
            WanjiaApplication.getAppContext().getResources().getString(R.string.title_in_sale_detail),
            WanjiaApplication.getAppContext().getResources().getString(R.string.title_batch_detail)
    };
    @BindView(R.id.tabs)
    TabLayout mTabLayout;
    @BindView(R.id.vp_view)
    ViewPager mViewPager;
    TabPagerAdapter pagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.act_inventory_medication_detail;
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleBar.setTopTitle(R.string.title_inventory_select);
        setupViewPager();
    }

    public void setupViewPager() {
        // Tab order follows tabTitles: the in-sale (in/out) records first, then the batches.
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), tabTitles);
        pagerAdapter.addFragment(new MedicationInOutFragment());
        pagerAdapter.addFragment(new MedicationBatchFragment());
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setCurrentItem(0);
        // With two titles the limit is 1, so both pages stay created.
        mViewPager.setOffscreenPageLimit(tabTitles.length - 1);
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selecting a tab scrolls the pager to it with animation. The reselect and
                // unselect callbacks do nothing.
                mViewPager.setCurrentItem(tab.getPosition(), true);
                if(tab.getPosition()==0){
                }else{
                    tab.getPosition();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
        });
    }
}
