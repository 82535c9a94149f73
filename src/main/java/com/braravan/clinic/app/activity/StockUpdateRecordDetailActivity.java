/*
 * Shows one stock-in or stock-out record: a header with type, date, code, status, amount and
 * remark above a pull-to-refresh list of its goods. Confirm and delete buttons appear while the
 * record is unconfirmed. The recordId and stockType extras from createIntent pick the record and
 * which presenter load runs. The presenter answers through the StockRecordDetailCallback methods,
 * which fill the header and goods or show the empty view. Confirm and delete go through a
 * CommonDialog to presenter.operateOutboundOrder. Success is posted as BoundOrderUpdateEvent,
 * which this screen also handles to reload after a confirm.
 */
package com.braravan.clinic.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.adapter.StockGoodsDetailAdapter;
import com.braravan.clinic.app.bean.StockGoodsDetailBean;
import com.braravan.clinic.app.bean.StockUpdateRecordBean;
import com.braravan.clinic.app.event.BoundOrderUpdateEvent;
import com.braravan.clinic.app.event.EventBusUtil;
import com.braravan.clinic.app.model.response.StockInRecordDetailResponse;
import com.braravan.clinic.app.model.response.StockOutRecordDetailResponse;
import com.braravan.clinic.app.presenter.StockRecordPresenter;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.DateUtils;
import com.braravan.clinic.app.utils.MoneyUtils;
import com.braravan.clinic.app.view.dialog.CommonDialog;
import com.braravan.clinic.app.view.dialog.StockGoodsDetailDialog;
import com.braravan.clinic.app.view2.StockRecordDetailCallback;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StockUpdateRecordDetailActivity extends PASwipeBackActivity implements StockRecordDetailCallback {

    @BindView(R.id.lv_stock_record_detail)
    PullToRefreshListView mPullToRefreshListView;

    @BindView(R.id.tv_empty_tips)
    TextView m_tvEmptyData;
    @BindView(R.id.ll_empty_data)
    LinearLayout m_llEmptyData;

    @BindView(R.id.ll_stock_action)
    LinearLayout m_llStockAction;

    /**
     * Added to the inner ListView as a header in initHeaderViews; the six text views below are
     * found inside it.
     */
    private View headerView;
    private TextView titleView;
    private TextView dateView;
    private TextView codeView;
    private TextView statusView;
    private TextView amountView;
    private TextView remarkView;

    private ListView listView;
    private StockGoodsDetailAdapter goodsAdapter;
    /**
     * Given to the adapter once; showGoods refills this same list in place, so the adapter sees
     * the new rows.
     */
    private List<StockGoodsDetailBean> goods = new ArrayList<>();

    /**
     * The last detail answer of each kind, stored even when it is null or has no header.
     */
    private StockInRecordDetailResponse.StockInRecordDetailResult stockInDetail;
    private StockOutRecordDetailResponse.StockOutRecordDetailResult stockOutDetail;

    /**
     * 2 a stock-in record, 1 a stock-out record (as the record list passes it).
     */
    int stockType;

    String recordId;
    /**
     * Code of the record on screen, taken from the header each time a record fills.
     */
    private String recordNo;
    /**
     * Read from the session in initData, before the first load.
     */
    String clinicId;

    /**
     * Made in initData. refreshData and both dialog listeners call it, so they depend on initViews
     * having run.
     */
    StockRecordPresenter presenter;
    /*---------------------------------启动方法---------------------------------------*/
    public static Intent createIntent(Context context, String recordId, int stockType) {
        // onCreate reads both extras back under these same keys.
        Intent intent = new Intent(context, StockUpdateRecordDetailActivity.class);
        intent.putExtra("recordId", recordId);
        intent.putExtra("stockType", stockType);
        return intent;
    }
    /*---------------------------------启动方法---------------------------------------*/

    StockGoodsDetailAdapter.OnGoodsClickListener onGoodsClickListener = new StockGoodsDetailAdapter.OnGoodsClickListener() {
        @Override
        public void onGoodsClick(StockGoodsDetailBean bean) {
            // A new dialog is made for each tap on a goods row.
            StockGoodsDetailDialog dialog = new StockGoodsDetailDialog(StockUpdateRecordDetailActivity.this, bean);
            dialog.show();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A missing stockType counts as 2, a stock-in record, and a missing recordId stays null.
        recordId = getIntent().getStringExtra("recordId");
        stockType = getIntent().getIntExtra("stockType", 2);
        super.onCreate(savedInstanceState);
    }

    /**
     * Confirming or deleting here, or on another screen, comes back as BoundOrderUpdateEvent.
     */
    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_stock_update_record_detail;
    }

    @Override
    protected void initViews() {
        // Any stockType other than 2 is treated as stock-out, here, in refreshData, in
        // confirmRecord and in both dialog listeners.
        titleBar.setTopTitle(getString(stockType == 2 ? R.string.stock_in_record_detail : R.string.stock_out_record_detail));
        titleBar.setVisibility(View.VISIBLE);
        initHeaderViews();
        setupListeners();
        // initData comes last because its answers fill the header views and adapter made just
        // before.
        initData();
    }

    @Override
    protected boolean isTitleBarVisible() {
        return true;
    }

    private void initHeaderViews() {
        headerView = layoutInflater.inflate(R.layout.header_stock_record_detail, null);
        titleView = (TextView) headerView.findViewById(R.id.tv_record_type);
        dateView = (TextView) headerView.findViewById(R.id.tv_record_date);
        codeView = (TextView) headerView.findViewById(R.id.tv_record_code);
        statusView = (TextView) headerView.findViewById(R.id.tv_record_status);
        amountView = (TextView) headerView.findViewById(R.id.tv_record_amount);
        remarkView = (TextView) headerView.findViewById(R.id.tv_record_remark);
        // The header goes on the inner ListView, while the adapter is set through the
        // pull-to-refresh wrapper.
        listView = mPullToRefreshListView.getRefreshableView();
        listView.addHeaderView(headerView);
        goodsAdapter = new StockGoodsDetailAdapter(this);
        goodsAdapter.setGoods(goods);
        mPullToRefreshListView.setAdapter(goodsAdapter);
        // The buttons show once a record that still waits for confirmation has loaded.
        m_llStockAction.setVisibility(View.GONE);
    }

    private void initData() {
        clinicId = UserSession.getInstance().getClinicId();
        presenter = new StockRecordPresenter(this);
        refreshData();
    }

    final void refreshData() {
        // 2 loads the stock-in detail; any other value loads the stock-out detail. Pull-down, a
        // tap on the empty view and a confirm event all come here.
        if (stockType == 2) {
            presenter.loadStockInRecordDetail(recordId, clinicId);
        } else {
            presenter.loadStockOutRecordDetail(recordId, clinicId);
        }
    }

    private void setupListeners() {
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mPullToRefreshListView.setOnRefreshListener(new StockUpdateRecordDetailRefreshListener(this));
        goodsAdapter.setOnGoodsClickListener(onGoodsClickListener);
        titleBar.setLeftBtnClickListener(new StockUpdateRecordDetailFirstClickListener(this));
        m_llEmptyData.setOnClickListener(new StockUpdateRecordDetailSecondClickListener(this));
    }

    /**
     * A confirm or delete went through: recordType is the operation (1 stock-in confirmed, 2
     * stock-in deleted, 3 stock-out confirmed, 4 stock-out deleted). The lists hear of it; a
     * confirmed record reloads through onEvent, a deleted one closes the screen.
     */
    @Override
    public void showRecordType(int recordType) {
        hideProgress();
        // For example, recordType 3 shows the stock-out confirmed toast, posts the event and stays
        // on screen, and onEvent then reloads the record. Any value other than 1 or 3 takes the
        // delete path and closes the screen.
        if (recordType == 1 || recordType == 3) {
            showToast(recordType == 1 ? R.string.inventory_in_confirm_successfully : R.string.inventory_out_confirm_successfully);
            EventBusUtil.post(new BoundOrderUpdateEvent(recordType));
        } else {
            showToast(R.string.stock_record_deleted);
            EventBusUtil.post(new BoundOrderUpdateEvent(recordType));
            // Closed only after the event is posted, so the event goes out before the screen ends.
            finish();
        }
    }

    private void fillStockInDetail(StockInRecordDetailResponse.StockInRecordDetailResult result) {
        // Both result kinds name their header field outbound; for a stock-in record it holds
        // InboundDetails.
        StockInRecordDetailResponse.InboundDetails header = result.outbound;
        recordNo = header.inboundCode;
        titleView.setText(StockUpdateRecordBean.getStockInType(header.inType));
        dateView.setText(DateUtils.formatDate(header.inDate));
        // inboundCode fills the format placeholder of the stock_in_bill_code text.
        codeView.setText(String.format(getString(R.string.stock_in_bill_code), header.inboundCode));
        // Sets the status text and also shows or hides the confirm and delete buttons.
        showStatus(header.status);
        amountView.setText(MoneyUtils.formatYuan(header.totalPrice));
        remarkView.setText(header.remark);
        showGoods(result.items);
    }

    private void fillStockOutDetail(StockOutRecordDetailResponse.StockOutRecordDetailResult result) {
        StockOutRecordDetailResponse.OutBoundDetail header = result.outbound;
        // The stock-out header has upper-case field names, but each is used the same way as its
        // stock-in match above.
        recordNo = header.OUTBOUNDCODE;
        titleView.setText(StockUpdateRecordBean.getStockOutType(header.OUTTYPE));
        dateView.setText(DateUtils.formatDate(header.OUTDATE));
        codeView.setText(String.format(getString(R.string.stock_out_bill_code), header.OUTBOUNDCODE));
        showStatus(header.STATUS);
        amountView.setText(MoneyUtils.formatYuan(header.TOTALPRICE));
        remarkView.setText(header.REMARK);
        showGoods(result.items);
    }

    /**
     * Only an unconfirmed record ("0") can still be confirmed or deleted.
     */
    private void showStatus(String status) {
        // Calling equals on the constant tolerates a null status, which then counts as confirmed
        // and hides the buttons.
        boolean unconfirmed = StockUpdateRecordBean.STATUS_UNCONFIRMED.equals(status);
        statusView.setText(unconfirmed ? R.string.stock_record_unconfirmed : R.string.stock_record_confirmed);
        m_llStockAction.setVisibility(unconfirmed ? View.VISIBLE : View.GONE);
    }

    private void showGoods(List<StockGoodsDetailBean> items) {
        // Cleared first, so a reload replaces rows instead of adding to them; null items leave an
        // empty goods list.
        goods.clear();
        if (items != null) {
            goods.addAll(items);
        }
        goodsAdapter.notifyDataSetChanged();
        // Switches back from the empty view in case an earlier load failed or came back empty.
        m_llEmptyData.setVisibility(View.GONE);
        mPullToRefreshListView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showStockInDetail(StockInRecordDetailResponse.StockInRecordDetailResult detail) {
        hideProgress();
        // Ends the pull-down spinner whether or not the answer holds a record.
        mPullToRefreshListView.onRefreshComplete();
        // Stored before the check, so a null answer also replaces any earlier one.
        stockInDetail = detail;
        // A missing result or header shows the empty view, which also hides the confirm and delete
        // buttons.
        if (detail == null || detail.outbound == null) {
            showEmpty(R.string.common_empty_data);
            return;
        }
        fillStockInDetail(detail);
    }

    @Override
    public void showStockOutDetail(StockOutRecordDetailResponse.StockOutRecordDetailResult detail) {
        hideProgress();
        mPullToRefreshListView.onRefreshComplete();
        stockOutDetail = detail;
        if (detail == null || detail.outbound == null) {
            showEmpty(R.string.common_empty_data);
            return;
        }
        fillStockOutDetail(detail);
    }

    private void showEmpty(int tips) {
        m_tvEmptyData.setText(tips);
        m_llEmptyData.setVisibility(View.VISIBLE);
        mPullToRefreshListView.setVisibility(View.GONE);
        // Buttons hide with the record, so there is nothing to confirm or delete on an empty
        // screen.
        m_llStockAction.setVisibility(View.GONE);
    }

    /**
     * The server refused the record (a data error): its message is shown.
     */
    @Override
    public void showStockMessage(String message) {
        hideProgress();
        mPullToRefreshListView.onRefreshComplete();
        // The record already shown, if any, stays on screen under the toast.
        showToast(message);
    }

    /**
     * Loading the record failed: the empty view offers a retry.
     */
    @Override
    public void showLoading() {
        hideProgress();
        mPullToRefreshListView.onRefreshComplete();
        // Unlike showStockMessage, this replaces the record with the empty view, and a tap on that
        // view calls refreshData again.
        showEmpty(R.string.common_request_failed);
    }

    /**
     * A confirm or delete failed.
     */
    @Override
    public void hideLoading() {
        hideProgress();
        // The record and its buttons stay as they were, so the user can try the same operation
        // again.
        showToast(R.string.bound_order_operate_failed);
    }

    @OnClick({R.id.tv_stock_confirm, R.id.tv_stock_delete})
    public void onViewClicked(View view) {
        // The view ids come from the @OnClick binding of the two action buttons.
        switch (view.getId()) {
            case R.id.tv_stock_delete:
                deleteRecord();
                break;
            case R.id.tv_stock_confirm:
                confirmRecord();
                break;
            default:
                break;
        }
    }

    private void confirmRecord() {
        CommonDialog dialog = CommonDialog.newInstance();
        // Nothing is sent until the dialog's confirm button is pressed; only the text depends on
        // stockType.
        dialog.setContentRes(stockType == 2 ? R.string.inventory_in_confirm : R.string.inventory_out_confirm)
                .setConfirmButtonRes(R.string.confirm, new StockUpdateRecordDetailFirstDialogListener(this));
        dialog.showInActivity(this);
    }

    private void deleteRecord() {
        CommonDialog dialog = CommonDialog.newInstance();
        // The delete text is the same for both record kinds; the listener picks operation 2 or 4.
        dialog.setContentRes(R.string.stock_record_delete_tips)
                .setConfirmButtonRes(R.string.confirm, new StockUpdateRecordDetailSecondDialogListener(this));
        dialog.showInActivity(this);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(BoundOrderUpdateEvent event) {
        // Deletes (2 and 4) are ignored here because showRecordType already closes the screen for
        // them. Confirms of either kind reload the record so its status and buttons update.
        if (event.operateType == 1 || event.operateType == 3) {
            refreshData();
        }
    }
}
