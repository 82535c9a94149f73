/*
 * Search screen for adding charge items, with a pull-to-refresh list and a search bar, that opens
 * the drug detail screen on top of itself as soon as it is first created.
 */
package com.braravan.clinic.app.activity;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.widget.TopSearchView;

public class MobileChargeAddItemSearchActivity extends PASwipeBackActivity {

    @BindView(R.id.lv_con)
    PullToRefreshListView mPullToRefreshListView;
    @BindView(R.id.sv_search)
    TopSearchView svSearch;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mobile_charge_search;
    }

    private void openDrugDetail()
    {
        // Starts the detail screen with no extras, so that screen keeps its default mode.
        ActivityNavigator.startActivity(this,MobileChargeAddItemDrugDetailActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Only the first creation launches the drug detail screen; recreation after a configuration
        // change or process death keeps the search screen.
        if (savedInstanceState == null) {
            openDrugDetail();
        }
    }
}
