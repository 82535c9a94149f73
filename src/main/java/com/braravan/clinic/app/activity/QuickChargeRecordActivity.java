/*
 * Shows a paged, pull-to-refresh list of quick charge records for the current clinic within a
 * chosen date range. initViews wires the adapter to the shared records list and sets up the date
 * chooser. Each load builds a QuickChargeRecordCallback that fills records and advances
 * currentPage. Pull-down, date changes and matching MobileChargeDataChangeEvent posts reset
 * currentPage to 1, so the callback replaces the list. Pull-up requests the page after the last
 * one that had rows.
 */
package com.braravan.clinic.app.activity;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.BindView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PAMVPBaseActivity;
import com.braravan.clinic.app.adapter.QuickChargeRecordAdapter;
import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.bean.QuickChargeRecordBean;
import com.braravan.clinic.app.event.MobileChargeDataChangeEvent;
import com.braravan.clinic.app.model.response.QuickChargeRecordResponse;
import com.braravan.clinic.app.presenter.WeakViewPresenter;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.widget.DateChooseView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QuickChargeRecordActivity extends PAMVPBaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView> {
    private String keyword;
    @BindView(R.id.dv_choose)
    DateChooseView dvChoose;
    @BindView(R.id.plv)
    PullToRefreshListView plv;

    final int pageSize = 20;
    /**
     * One-based page number for the next request. The callback increments it only when a page
     * returns rows, so an empty page is requested again on the next pull-up.
     */
    int currentPage = 1;
    /**
     * Sent unchanged as the request's pay type filter.
     */
    final String payTypeFilter="6";

    public String dateFrom;
    public String dateTo;
    /**
     * The adapter holds this same list, so it must be cleared and refilled in place, never
     * reassigned.
     */
    List<QuickChargeRecordBean> records = new ArrayList<>();
    QuickChargeRecordAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.onCreate has run initViews, so the adapter and the refresh listener exist before
        // the first fetch.
        fetchRecords();
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected WeakViewPresenter createPresenter() {
        // No presenter: the requests are made here directly.
        return null;
    }

    private void fetchRecords() {
        loadRecords(dateFrom, dateTo, false);
    }

    public void loadRecords(String dateFrom, String dateTo, final boolean isLoadMore) {
        // Records are fetched by the clinic id taken from the current session at each call.
        String userId = UserSession.getInstance().getClinicId();
        ResponseCallback<QuickChargeRecordResponse> callback = new QuickChargeRecordCallback(this);
        ClinicApiRequests.getQuickChargeRecords(userId, currentPage, pageSize, keyword, dateFrom, dateTo, payTypeFilter)
                .enqueue(callback);
    }

    @Override
    protected void initViews() {
        adapter = new QuickChargeRecordAdapter(this, records);
        ListView listView = plv.getRefreshableView();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new RecordItemClickListener(this));
        plv.setOnRefreshListener(this);

        dvChoose.defaultDate();
        dvChoose.setDateChooseListener(new RecordDateListener(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_quick_recharge_record_layout;
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        titleBar.setTopTitle(R.string.quick_charge_record);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Resetting to 1 makes the callback clear the list before adding the fresh first page.
        currentPage = 1;
        loadRecords(dateFrom, dateTo, true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        loadRecords(dateFrom, dateTo, true);
    }

    /**
     * POSTING runs the handler on the thread that posted the event, so a post from a background
     * thread starts the load there.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(MobileChargeDataChangeEvent event) {
        ArrayList<String> notifyClassNames = event.notifyClassNames;
        // Reacts only when the event's list contains this class's fully qualified name.
        if (notifyClassNames != null && notifyClassNames.contains(getClass().getName())) {
            currentPage = 1;
            loadRecords(dateFrom, dateTo, true);
        }
    }
}
