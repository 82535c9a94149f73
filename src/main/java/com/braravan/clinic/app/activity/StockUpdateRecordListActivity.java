package com.braravan.clinic.app.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.event.BoundOrderUpdateEvent;
import com.braravan.clinic.app.fragment.StockUpdateRecordListFragment;
import com.braravan.clinic.app.view.popwindow.ItemChooseCornerWindow;
import com.braravan.clinic.app.widget.DateChooseView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Lists stock records in tabs over a ViewPager, narrowed by the range picked in the date view.
 */
public class StockUpdateRecordListActivity extends PASwipeBackActivity {
    @BindView(R.id.dv_choose)
    DateChooseView dateChooseView;
    @BindView(R.id.tabLayout_clinic)
    TabLayout tabLayoutClinic;
    @BindView(R.id.vp_clinic)
    ViewPager vpClinic;

    StockUpdateRecordListFragment stockOutFragment;
    StockUpdateRecordListFragment stockInFragment;

    private String startDate;
    private String endDate;

    ItemChooseCornerWindow chooseWindow;
    /**
     * Tab titles in order: storage records first, then delivery records.
     */
    private final int[] tabTitles = {R.string.storage_record, R.string.delivery_record};
    @Override
    protected native void onCreate(Bundle savedInstanceState);

    @Override
    protected native int getLayoutId();

    @Override
    protected native void initViews();

    @Override
    protected native String getTitleText();

    private native void setupListeners();

    private native void onDateChanged();

    private native void reloadRecords();

    @Override
    protected native boolean isTitleBarVisible();

    /**
     * Every order update reloads, unlike the detail screen, which filters by operate type. POSTING
     * runs this on the poster's thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(BoundOrderUpdateEvent event) {
        reloadRecords();
    }
}
