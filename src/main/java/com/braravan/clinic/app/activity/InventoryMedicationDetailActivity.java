package com.braravan.clinic.app.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.WanjiaApplication;
import com.braravan.clinic.app.activity.base.BraraVanBaseActivity;
import com.braravan.clinic.app.adapter.TabPagerAdapter;

/**
 * Shows an in-sale tab and a batch tab over a view pager.
 */
public class InventoryMedicationDetailActivity extends BraraVanBaseActivity {



    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Resolved once, when the activity object is constructed, through the application context.
     * That context must exist by then, regardless of where the field appears in the class.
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
        return 0;
    }

    @Override
    protected void initViews() {

    }

    public void setupViewPager() {

    }
}
