/*
 * Lists stock-check records for the current clinic within a chosen date range, loading 20 per
 * page, and opens a record's detail screen on tap. The range starts as today to today, and each
 * change made in the date chooser reloads from page 1. `loadRecords` sends the request and its
 * callback refreshes the shared `records` list, advances the page, and toggles the empty state.
 * Pull-down reloads the first page; pull-up appends the next one.
 */
package com.braravan.clinic.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.adapter.InventoryRecordAdapter;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.bean.InventoryRecordBean;
import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.presenter.InventoryPresenter;
import com.braravan.clinic.app.model.response.InventoryRecordResponse;
import com.braravan.clinic.app.utils.DateUtils;
import com.braravan.clinic.app.widget.DateChooseView;

import java.util.ArrayList;
import java.util.List;

public class InventoryRecordActivity extends PASwipeBackActivity implements PullToRefreshBase.OnRefreshListener2<ListView> {
    @BindView(R.id.tv_empty_tip)
    TextView tvEmptyView;
    @BindView(R.id.lv_inventory_record)
    PullToRefreshListView lvInventoryRecord;
    @BindView(R.id.dv_choose)
    DateChooseView dateChooseView;

    /**
     * Read once, when the activity object is constructed.
     */
    private String clinicId = UserSession.getInstance().getClinicId();
    private InventoryRecordAdapter adapter;
    private List<InventoryRecordBean> records;
    private String startDate;
    private String endDate;
    /**
     * Next page to request; it is reset to 1 before each reload and raised only by a successful
     * response that contains rows.
     */
    private int page = 1;
    private InventoryPresenter inventoryApi;

    /**
     * Hiding the list's pull gestures while empty stops both refresh and load-more until a reload
     * brings rows back.
     */
    private void setEmptyState(boolean isEmpty) {
        if (isEmpty) {
            tvEmptyView.setVisibility(View.VISIBLE);
            lvInventoryRecord.setMode(PullToRefreshBase.Mode.DISABLED);
        } else {
            tvEmptyView.setVisibility(View.GONE);
            lvInventoryRecord.setMode(PullToRefreshBase.Mode.BOTH);
        }
    }

    /**
     * `isRefresh` decides whether the response replaces or appends to the rows. The page number is
     * read from the field when the request is built, not passed in.
     */
    private void loadRecords(final boolean isRefresh, String startDate, String endDate) {
        ResponseCallback<InventoryRecordResponse> callback = new ResponseCallback<InventoryRecordResponse>() {
            @Override
            protected void onSuccess(InventoryRecordResponse data) {
                hideProgress();
                lvInventoryRecord.onRefreshComplete();
                // A refresh replaces the rows and a pull-up appends; page only advances past a
                // page that brought rows, so it is always the next page to ask for.
                if (isRefresh) {
                    records.clear();
                }
                // A missing result and an empty list are handled the same way: nothing is added
                // and the page does not advance, so a later pull-up asks for the same page again.
                List<InventoryRecordBean> rows = data.getResult() == null ? null : data.getResult().dataList;
                if (rows != null && !rows.isEmpty()) {
                    records.addAll(rows);
                    page++;
                }
                adapter.notifyDataSetChanged();
                setEmptyState(records.isEmpty());
            }

            @Override
            protected void onError(String respCode, String errorMessage, boolean isNetworkError) {
                hideProgress();
                lvInventoryRecord.onRefreshComplete();
                showToast(errorMessage);
                if (records.isEmpty()) {
                    setEmptyState(true);
                }
            }
        };

        ClinicApiRequests.queryInventoryRecords(clinicId, startDate, endDate, page, 20).enqueue(callback);
    }

    /**
     * Sets up the date listener, pull handling and adapter, then sends the first load. Both dates
     * default to today's date, so the first query covers a single day.
     */
    private void initContent() {
        inventoryApi = new InventoryPresenter();
        dateChooseView.setDateChooseViewListener(new DateChooseView.DateChooseListener() {
            @Override
            public void onDateChanged(String startDateStr, String endDateStr) {
                onDateRangeChanged(startDateStr, endDateStr);
            }

            @Override
            public void onDateRangeChanged(String startDateStr, String endDateStr) {
                // A new range reloads from its first page.
                startDate = startDateStr;
                endDate = endDateStr;
                page = 1;
                showProgress();
                loadRecords(true, startDate, endDate);
            }
        });
        lvInventoryRecord.setMode(PullToRefreshBase.Mode.BOTH);
        lvInventoryRecord.setOnRefreshListener(this);
        startDate = DateUtils.formatDate(System.currentTimeMillis());
        endDate = DateUtils.formatDate(System.currentTimeMillis());

        records = new ArrayList<>();
        adapter = new InventoryRecordAdapter(this, records);
        lvInventoryRecord.setAdapter(adapter);
        lvInventoryRecord.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (view == dateChooseView) {
                    return;
                }
                // The pull-to-refresh list can add header rows ahead of the data, so the header
                // count is subtracted; with one header, position 1 opens `records.get(0)`.
                int headerCount = lvInventoryRecord.getRefreshableView().getHeaderViewsCount();
                InventoryRecordDetailActivity.start(InventoryRecordActivity.this, records.get(position - headerCount));
            }
        });
        showProgress();
        loadRecords(true, startDate, endDate);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_inventory_record;
    }

    /**
     * Restarts at page 1 and replaces the rows, keeping the current date range.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        page = 1;
        loadRecords(true, startDate, endDate);
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleBar.setTopTitle(R.string.title_check_record);
        titleBar.setLeftBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Does not reset the page, so it continues from where the last successful response left off.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        loadRecords(false, startDate, endDate);
    }

    @Override
    protected String getTitleText() {
        return "app_WP_inventory_checkInventory";
    }

    /**
     * Views are bound before `initContent` uses them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initContent();
    }
}
