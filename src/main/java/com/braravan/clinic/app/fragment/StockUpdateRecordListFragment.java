/*
 * Lists stock in and out records for the current clinic within a date range, twenty per page, with
 * pull-to-refresh and load-more. initData sets both ends of the range to the current date and
 * requests page 1. The presenter is given this fragment as its StockUpdateCallback and reports
 * back through the overridden methods. page holds the next page to request. It advances only when
 * a reply has rows, and resets to 1 on pull down, on a date change and in showUpdateStep. A long
 * press opens an InventoryDialog, and showConfirmDialog passes the chosen operation to the
 * presenter.
 */
package com.braravan.clinic.app.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.AppFragment;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.StockUpdateRecordDetailActivity;
import com.braravan.clinic.app.adapter.StockUpdateRecordAdapter;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.bean.StockUpdateRecordBean;
import com.braravan.clinic.app.presenter.StockRecordPresenter;
import com.braravan.clinic.app.view2.StockUpdateCallback;
import com.braravan.clinic.app.model.response.StockUpdateRecordResponse;
import com.braravan.clinic.app.utils.DateUtils;
import com.braravan.clinic.app.view.dialog.CommonDialog;
import com.braravan.clinic.app.view.dialog.InventoryDialog;

import java.util.ArrayList;
import java.util.List;

public class StockUpdateRecordListFragment extends AppFragment implements StockUpdateCallback {
    @BindView(R.id.ll_empty_data)
    LinearLayout m_llEmptyData;
    @BindView(R.id.tv_empty_tips)
    TextView m_tvEmptyData;
    @BindView(R.id.lv_stock_record)
    PullToRefreshListView mPullToRefreshListView;

    /**
     * Next page to request; when it is 1, an arriving reply replaces the list instead of extending
     * it.
     */
    private int page = 1;
    /**
     * Passed straight to the presenter; setRecordType does not reload, so a new value applies from
     * the next load.
     */
    private int recordType;
    private String shopId, startDate, endDate;
    private StockRecordPresenter presenter;
    private StockUpdateRecordAdapter adapter;
    /**
     * Handed to the adapter in initData and afterwards only cleared or appended to, never
     * replaced.
     */
    private List<StockUpdateRecordBean> records = new ArrayList<>();

    private void setListeners() {
        // BOTH enables pulling at both ends; the mode drops to DISABLED for an empty or failed
        // first page and returns to BOTH once rows arrive.
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        //listView滑动事件处理
        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 1;
                loadRecords();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Load-more leaves page as it is, because showUpdateRecord already advanced it
                // after the last successful reply.
                loadRecords();
            }
        });
    }

    private void initData() {
        // With an empty clinic id, loadRecords sends no request.
        shopId = UserSession.getInstance().getClinicId();
        presenter = new StockRecordPresenter(this);
        adapter = new StockUpdateRecordAdapter(getContext());
        adapter.setRecords(records);
        adapter.setOnRecordActionListener(itemListener);
        mPullToRefreshListView.setAdapter(adapter);

        showProgress();
        startDate = DateUtils.currentDate();
        // Both ends are the current date, so the first load covers a single day.
        endDate = startDate;
        loadRecords();
    }

    private void loadRecords() {
        // The page size is fixed at 20.
        if (!TextUtils.isEmpty(shopId)) {
            presenter.loadStockRecordList(recordType, shopId, startDate, endDate, page, 20);
        }
    }

    @Override
    public void showUpdateStep(int mode) {
        // Mode 1 shows the inbound success text and any other mode the outbound one; page 1 is
        // then reloaded.
        showToast(mode == 1 ? R.string.inventory_in_confirm_successfully : R.string.inventory_out_confirm_successfully);
        page = 1;
        loadRecords();
    }

    @Override
    public void showUpdateRecord(StockUpdateRecordResponse.StockUpdateRecordResult data) {
        // Stops the refresh indicator for both empty and non-empty replies.
        mPullToRefreshListView.onRefreshComplete();
        // An empty reply to page 1 clears the list and shows the empty message; on a later page it
        // only returns, keeping page so the next pull up asks again.
        if (data == null || data.dataList == null || data.dataList.size() <= 0) {
            if (page == 1) {
                records.clear();
                adapter.notifyDataSetChanged();
                mPullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
                m_tvEmptyData.setText(getString(R.string.common_empty_data));
                m_llEmptyData.setVisibility(View.VISIBLE);
            }
            return;
        }

        // Trace: page 1 returns rows, the list is replaced and page becomes 2; a pull up then
        // requests 2 and, if rows come back, appends them and moves to 3.
        if (page == 1) records.clear();
        page++;
        records.addAll(data.dataList);
        adapter.notifyDataSetChanged();
        m_llEmptyData.setVisibility(View.GONE);
        // Restores pulling that an earlier empty or failed first page may have disabled.
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
    }


    @Override
    public void showLoading() {
        // A failure on page 1 replaces the list with the request-failed message and disables
        // pulling; a later page keeps the loaded rows and shows only a toast.
        if (page == 1) {
            records.clear();
            adapter.notifyDataSetChanged();
            mPullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
            m_tvEmptyData.setText(getString(R.string.common_request_failed));
            m_llEmptyData.setVisibility(View.VISIBLE);
        } else {
            mPullToRefreshListView.onRefreshComplete();
            showToast(getString(R.string.common_request_failed));
        }
    }

    @Override
    public void recordPageDuration(String msg) {
        // Stops the refresh indicator, then shows the presenter's message as a long toast.
        mPullToRefreshListView.onRefreshComplete();
        Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void hideLoading() {
        // Shows the operation-failed toast without touching the list.
        showToast(R.string.bound_order_operate_failed);
    }

    StockUpdateRecordAdapter.OnRecordActionListener itemListener = new StockUpdateRecordAdapter.OnRecordActionListener() {

        @Override
        public void onRecordLongClick(StockUpdateRecordBean record) {
            // Records with no order id, or with status "1" or "9", get no dialog.
            if (record == null || record.orderId == null) return;
            if ("1".equals(record.orderStatus) ||
                    "9".equals(record.orderStatus)) return;
            InventoryDialog dialog = new InventoryDialog();
            dialog.setRecord(record);
            dialog.showFromFragment(StockUpdateRecordListFragment.this);
        }

        @Override
        public void onStockInClick(String inboundBillId) {
            if (!TextUtils.isEmpty(inboundBillId)) {
                // Inbound ids open the detail screen with type 2 and outbound ids with type 1;
                // empty ids are ignored.
                startActivity(StockUpdateRecordDetailActivity.createIntent(getActivity(), inboundBillId, 2));
            }
        }

        @Override
        public void onStockOutClick(String outboundBillId) {
            if (!TextUtils.isEmpty(outboundBillId)) {
                startActivity(StockUpdateRecordDetailActivity.createIntent(getActivity(), outboundBillId, 1));
            }
        }
    };

    public void showConfirmDialog(String recordId, int type) {
        CommonDialog dialog = CommonDialog.newInstance();
        // Type 3 shows the outbound confirmation text and any other type the inbound one; type
        // itself is forwarded unchanged.
        int content = type == 3 ? R.string.inventory_out_confirm : R.string.inventory_in_confirm;
        dialog.setContentRes(content).setConfirmButtonRes(R.string.confirm, new CommonDialog.ButtonClickListener() {
            @Override
            public void onClick(CommonDialog dialog) {
                // The list reloads only later, when showUpdateStep is called.
                presenter.operateInboundOrder(recordId, shopId, type);
            }
        });
        dialog.showInActivity(getActivity());
    }

    public void setDateRange(String startDate, String endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        // A new range restarts at page 1 and loads at once.
        page = 1;
        loadRecords();
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_stock_record, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners are registered before initData starts the first load.
        setListeners();
        initData();
    }
}
