/*
 * Shows stock-in and stock-out records in two tabs of a ViewPager, each tab a
 * StockUpdateRecordListFragment, filtered by one date range from the date view. A date change or a
 * BoundOrderUpdateEvent calls reloadRecords, which passes the current range to each fragment that
 * already has a view. The title bar's right button opens a drop-down for starting a new stock-in
 * or stock-out order.
 */
package com.braravan.clinic.app.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ArrayAdapter;

import butterknife.BindView;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.event.BoundOrderUpdateEvent;
import com.braravan.clinic.app.fragment.StockUpdateRecordListFragment;
import com.braravan.clinic.app.utils.DateUtils;
import com.braravan.clinic.app.view.popwindow.ItemChooseCornerWindow;
import com.braravan.clinic.app.widget.DateChooseView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StockUpdateRecordListActivity extends PASwipeBackActivity {
    @BindView(R.id.dv_choose)
    DateChooseView dateChooseView;
    @BindView(R.id.tabLayout_clinic)
    TabLayout tabLayoutClinic;
    @BindView(R.id.vp_clinic)
    ViewPager vpClinic;

    /**
     * Both lists are kept as fields so reloadRecords can reach them; the pager's getItem returns
     * these same instances.
     */
    StockUpdateRecordListFragment stockOutFragment;
    StockUpdateRecordListFragment stockInFragment;

    /**
     * The range both lists filter by; it starts as today in initViews.
     */
    private String startDate;
    private String endDate;

    ItemChooseCornerWindow chooseWindow;
    /**
     * Also sets the page count to two; its order must match getItem, with stock-in first.
     */
    private final int[] tabTitles = {R.string.storage_record, R.string.delivery_record};
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Record changes made on the detail and entry screens come back as BoundOrderUpdateEvent.
     */
    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_stock_update_record_list;
    }

    @Override
    protected void initViews() {
        // Tab 0 lists stock-in records (record type 0), tab 1 stock-out records (record type 1).
        stockInFragment = new StockUpdateRecordListFragment();
        stockInFragment.setRecordType(0);
        stockOutFragment = new StockUpdateRecordListFragment();
        stockOutFragment.setRecordType(1);
        vpClinic.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Every position other than 0 returns the stock-out list.
                return position == 0 ? stockInFragment : stockOutFragment;
            }

            @Override
            public int getCount() {
                return tabTitles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(tabTitles[position]);
            }
        });
        // The tab titles come from the pager's getPageTitle.
        tabLayoutClinic.setupWithViewPager(vpClinic);

        // Both lists start on today, as the date view does.
        dateChooseView.defaultDate();
        startDate = DateUtils.currentDate();
        // endDate equals startDate, so the first range is a single day.
        endDate = startDate;

        // The title bar's right button opens the choice of a new stock-in or stock-out order.
        chooseWindow = new ItemChooseCornerWindow(this);
        chooseWindow.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                new String[]{getString(R.string.stock_record_add_in), getString(R.string.stock_record_add_out)}));
        titleBar.setRightBtnText(R.string.stock_record_add);
        setupListeners();
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.stock_record_title);
    }

    private void setupListeners() {
        dateChooseView.setDateChooseListener(new StockUpdateRecordListDateListener(this));
        // Row picks in the drop-down open the new-order screens.
        chooseWindow.setItemClickListener(new StockUpdateRecordListItemClickListener(this));
        titleBar.setRightBtnClickListener(new StockUpdateRecordListFirstClickListener(this));
        titleBar.setLeftBtnClickListener(new StockUpdateRecordListSecondClickListener(this));
    }

    /**
     * The date view moved to another range: both lists reload it.
     */
    void onDateChanged(String startDate, String endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        // Stores the range first, so reloadRecords sends the new dates.
        onDateChanged();
    }

    private void onDateChanged() {
        reloadRecords();
    }

    private void reloadRecords() {
        // A list whose view is not made yet loads on its own when it is.
        if (stockInFragment.getView() != null) {
            stockInFragment.setDateRange(startDate, endDate);
        }
        // For example, a list whose view has not been made yet is skipped here.
        if (stockOutFragment.getView() != null) {
            stockOutFragment.setDateRange(startDate, endDate);
        }
    }

    @Override
    protected boolean isTitleBarVisible() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(BoundOrderUpdateEvent event) {
        // Any record change of either kind, confirm or delete, reloads both lists with the current
        // range.
        reloadRecords();
    }
}
