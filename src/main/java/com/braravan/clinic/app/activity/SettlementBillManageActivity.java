/*
 * Lists the clinic's settlement bills page by page and opens related screens from each row. The
 * presenter loads a page and calls back showBillOverall or hideLoading. pageIndex is shared with
 * the pull-refresh and empty-view listeners. It decides whether a result replaces or extends the
 * list, and it advances only when a page contains bills. A status-update event restarts from page
 * 0. Taps open a bill's services, its agreement or its invoice.
 */
package com.braravan.clinic.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.adapter.SettlementBillManageAdapter;
import com.braravan.clinic.app.event.SettlementStatusUpdateEvent;
import com.braravan.clinic.app.model.response.SettlementBillOverallResponse;
import com.braravan.clinic.app.presenter.SettlementBillPresenter;
import com.braravan.clinic.app.view2.SettlementBillCallback;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 医院财务结算单管理 医院
 */
public class SettlementBillManageActivity extends PASwipeBackActivity implements SettlementBillCallback {
    @BindView(R.id.ptr_settlement_bill)
    PullToRefreshListView ptrSettlementBill;
    @BindView(R.id.ll_empty_data)
    LinearLayout llEmptyData;

    SettlementBillPresenter presenter;
    SettlementBillManageAdapter adapter;
    //跳转结算单--参数
    public static String settlementIdKey = "intentSettlementId";
    public static String settlementClinicIdKey = "intentSettlementClinicId";
    public static String settlementStatusKey = "intentSettlementStatus";
    public static String settlementPrdCntKey = "intentSettlementPrdCnt";
    public static String settlementServiceCntKey = "intentSettlementServiceCnt";
    public static String settlementIncomeCntKey = "intentSettlementIncomeCnt";
    public static String settlementAgreementIdKey = "intentSettlementAgreementId";
    public static String settlementSubAgreementIdKey = "intentSettlementSubAgreementId";

    /**
     * The adapter is built on this same list, and showBillOverall clears or extends the list in
     * place.
     */
    List<SettlementBillOverallResponse.SettlementBill> settlementBills = new ArrayList<>();
    /**
     * Index of the next page to request. While it is 0, the next result replaces the list.
     */
    int pageIndex = 0;
    private SettlementBillManageAdapter.OnBillActionListener adapterListener = new SettlementBillManageAdapter.OnBillActionListener() {
        @Override
        public void onAgreementCheck(int position) {
            // Positions outside the current list are ignored instead of throwing from get.
            if (settlementBills != null && settlementBills.size() > position) {
                SettlementAgreementActivity.launch(SettlementBillManageActivity.this, settlementBills.get(position));
            }
        }

        @Override
        public void onBillCheck(int position) {
            if (settlementBills != null && settlementBills.size() > position) {
                Intent intent = new Intent(SettlementBillManageActivity.this, SettlementBillInfoActivity.class);
                // src 2 makes the info screen fetch an invoice, keyed here by the bill's id under
                // the invoice_title extra.
                intent.putExtra("src", 2);
                intent.putExtra("invoice_title", settlementBills.get(position).id);
                startActivity(intent);
            }
        }
    };
    private void initAdapter(){
        adapter = new SettlementBillManageAdapter(this, settlementBills, adapterListener);
        ptrSettlementBill.setAdapter(adapter);
        // The list is still empty at this point, so this shows the empty view with the default tip
        // and its reload click.
        showEmptyView(null);
    }
    private void initListeners(){
        ptrSettlementBill.setOnRefreshListener(new PullRefreshListener(this));
        // A bill's row opens its services, to confirm or reject it, with the jump parameters.
        ptrSettlementBill.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions from the pull-to-refresh list include its header views, so the header
                // count is subtracted. With one header, position 3 maps to bill 2, and a tap on
                // the header gives -1 and is ignored.
                int index = position - ptrSettlementBill.getRefreshableView().getHeaderViewsCount();
                if (index < 0 || index >= settlementBills.size()) {
                    return;
                }
                SettlementBillOverallResponse.SettlementBill bill = settlementBills.get(index);
                Intent intent = new Intent(SettlementBillManageActivity.this, SettlementBillDetailActivity.class);
                intent.putExtra(settlementIdKey, bill.id);
                intent.putExtra(settlementClinicIdKey, bill.clinicId);
                intent.putExtra(settlementStatusKey, bill.status);
                // The product count is sent as a string, and a missing product-name list counts as
                // 0.
                intent.putExtra(settlementPrdCntKey, String.valueOf(bill.prdNameList == null ? 0 : bill.prdNameList.size()));
                intent.putExtra(settlementServiceCntKey, bill.serviceNum);
                intent.putExtra(settlementIncomeCntKey, bill.totalExpense);
                startActivity(intent);
            }
        });
    }
    private void showEmptyView(final String clickText) {
        ((TextView) llEmptyData.findViewById(R.id.tv_empty_tips)).setText(TextUtils.isEmpty(clickText) ? "暂无数据" : clickText);
        // While the adapter has no rows, the whole empty view becomes a tap target that reloads
        // page 0. Once rows exist, the view is hidden and its listener is removed.
        if (adapter.getCount() == 0) {
            llEmptyData.setVisibility(View.VISIBLE);
            llEmptyData.setOnClickListener(new EmptyViewClickListener(this));
        } else {
            llEmptyData.setVisibility(View.GONE);
            llEmptyData.setOnClickListener(null);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_settlement_bill_manage;
    }

    @Override
    protected boolean isTitleBarVisible() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (titleBar != null) {
            titleBar.setTopTitle(R.string.mine_jiesuandan);
            titleBar.setOnClickListener(new ToolbarClickListener(this));
        }
        initViews();
        presenter = new SettlementBillPresenter(this);
        presenter.loadSettlementBill(pageIndex, false);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        initListeners();
        initAdapter();
    }

    /**
     * POSTING mode calls this on whichever thread posts the event. It resets paging so that the
     * reload replaces the list.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(SettlementStatusUpdateEvent event) {
        pageIndex = 0;
        presenter.loadSettlementBill(pageIndex, false);
    }

    @Override
    public void showBillOverall(SettlementBillOverallResponse overall) {
        ptrSettlementBill.onRefreshComplete();
        if (overall.getData() != null) {            //Data List Part
            // Example: with 10 bills shown and pageIndex 1, a pull-up page of 5 gives 15 rows and
            // pageIndex 2. A pull-down resets the index to 0, so the next result replaces all 15
            // rows.
            if (pageIndex == 0) {
                settlementBills.clear();
            }
            // An empty page leaves pageIndex unchanged, so another pull-up asks for the same page
            // again.
            if (overall.getData().size() > 0) {
                settlementBills.addAll(overall.getData());
                adapter.setSource(settlementBills);
                pageIndex++;
            }
        }
        showEmptyView(null);
    }

    @Override
    public void hideLoading() {
        // Ends the refresh animation and updates the empty view without changing the list or
        // pageIndex.
        ptrSettlementBill.onRefreshComplete();
        showEmptyView(null);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
