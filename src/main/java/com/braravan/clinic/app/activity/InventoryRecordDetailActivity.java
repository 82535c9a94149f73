/*
 * Shows a single stock-check record: the record passed in the intent fills a header above the
 * list, and the record's line items are fetched for it and listed below. Tapping a line item opens
 * a dialog with its details. `start` is the entry point that puts the record into the intent.
 * `onCreate` binds the list, builds the header, and then fills the header before requesting the
 * items, because the request uses the record's id.
 */
package com.braravan.clinic.app.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.WanjiaApplication;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.adapter.InventoryRecordDetailAdapter;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.bean.InventoryRecordBean;
import com.braravan.clinic.app.bean.InventoryRecordDetailBean;
import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.presenter.InventoryPresenter;
import com.braravan.clinic.app.model.response.BaseResponse;
import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.utils.MoneyUtils;
import com.braravan.clinic.app.utils.StringUtils;
import com.braravan.clinic.app.utils.StringUtils2;
import com.braravan.clinic.app.view.dialog.InventoryRecordDetailDialog;

import java.util.ArrayList;
import java.util.List;

public class InventoryRecordDetailActivity extends PASwipeBackActivity {
    @BindView(R.id.lv_record_detail)
    ListView lvRecordDetail;
    /**
     * These header views live in a separately inflated layout, so they are found by hand in
     * `initHeaderView` rather than bound with the list.
     */
    TextView billCodeView;
    TextView recordDateView;
    TextView sellProfitView;
    TextView buyInProfitView;
    TextView billMakerView;
    TextView confirmPeopleView;
    TextView confirmDateView;
    TextView remarkView;
    TextView statusView;
    TextView medicineCountView;
    private List<InventoryRecordDetailBean> details;
    private InventoryRecordDetailAdapter detailAdapter;
    private InventoryRecordBean record;
    private InventoryPresenter inventoryApi;

    /**
     * A null record is ignored, so every launch made through this method carries a record under
     * the `detail_bean` key that `bindRecord` reads.
     */
    public static void start(Context context, InventoryRecordBean record) {
        if (record == null) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putSerializable("detail_bean", record);
        ActivityNavigator.startActivityWithBundle(context, InventoryRecordDetailActivity.class, bundle);
    }

    /**
     * The header is added before `setAdapter` and is not selectable. `bindRecord` must run before
     * `loadDetails` because the request reads `record.stockTakeId`.
     */
    private void initHeaderView() {
        inventoryApi = new InventoryPresenter();
        View headerView = layoutInflater.inflate(R.layout.header_inventory_record_detail, null);
        billCodeView = (TextView) headerView.findViewById(R.id.tv_bill_code);
        recordDateView = (TextView) headerView.findViewById(R.id.tv_record_date);
        sellProfitView = (TextView) headerView.findViewById(R.id.tv_sell_profit_loss);
        buyInProfitView = (TextView) headerView.findViewById(R.id.tv_buy_in_profit_loss);
        billMakerView = (TextView) headerView.findViewById(R.id.tv_bill_make_people);
        confirmPeopleView = (TextView) headerView.findViewById(R.id.tv_confirm_people);
        confirmDateView = (TextView) headerView.findViewById(R.id.tv_confirm_date);
        remarkView = (TextView) headerView.findViewById(R.id.tv_record_remark);
        statusView = (TextView) headerView.findViewById(R.id.tv_status);
        medicineCountView = (TextView) headerView.findViewById(R.id.tv_medicine_count);
        lvRecordDetail.addHeaderView(headerView, null, false);
        details = new ArrayList<>();
        detailAdapter = new InventoryRecordDetailAdapter(this, details);
        lvRecordDetail.setAdapter(detailAdapter);
        bindRecord();
        loadDetails();
    }

    /**
     * Both money values go through `formatMoney` and then `toPlainNumber` before being inserted
     * into the yuan string resource.
     */
    private void bindRecord() {
        record = (InventoryRecordBean) getIntent().getSerializableExtra("detail_bean");
        String sellProfit = StringUtils2.formatMoney(record.retailStockPrice);
        String buyInProfit = StringUtils2.formatMoney(record.purchaseStockPrice);

        billCodeView.setText(record.stockCode);
        recordDateView.setText(record.stockDate);
        sellProfitView.setText(WanjiaApplication.getAppContext().getResources().getString(R.string.inventory_money_yuan, MoneyUtils.toPlainNumber(sellProfit)));
        buyInProfitView.setText(WanjiaApplication.getAppContext().getResources().getString(R.string.inventory_money_yuan, MoneyUtils.toPlainNumber(buyInProfit)));
        billMakerView.setText(record.creator);
        confirmDateView.setText(record.auditTime);
        remarkView.setText(record.remark);
        medicineCountView.setText(String.valueOf(record.stockAcount));
        // Only status "1" shows the auditor row and the confirmed label in the primary text
        // colour. Any other value, including null or empty, hides the auditor and shows the
        // unconfirmed label in the highlight colour.
        if (!TextUtils.isEmpty(record.stockStatus) && record.stockStatus.equals("1")) {
            confirmPeopleView.setVisibility(View.VISIBLE);
            confirmPeopleView.setText(StringUtils.nullToEmpty(record.auditor));
            statusView.setTextColor(ContextCompat.getColor(WanjiaApplication.getAppContext(), R.color.common_text_color_primary));
            statusView.setText(R.string.common_confirmed);
        } else {
            confirmPeopleView.setVisibility(View.GONE);
            statusView.setTextColor(ContextCompat.getColor(WanjiaApplication.getAppContext(), R.color.common_view_highlight_color));
            statusView.setText(R.string.common_unconfirmed);
        }
    }

    /**
     * Each success replaces the whole item list, so a null result leaves it empty; a failure only
     * shows the server's message and keeps the list unchanged.
     */
    private void loadDetails() {
        ResponseCallback<BaseResponse<List<InventoryRecordDetailBean>>> callback = new ResponseCallback<BaseResponse<List<InventoryRecordDetailBean>>>() {
            @Override
            protected void onSuccess(BaseResponse<List<InventoryRecordDetailBean>> data) {
                details.clear();
                if (data.getResult() != null) {
                    details.addAll(data.getResult());
                }
                detailAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onError(String respCode, String errorMessage, boolean isNetworkError) {
                showToast(errorMessage);
            }
        };

        ClinicApiRequests.queryInventoryRecordDetails(UserSession.getInstance().getClinicId(), record.stockTakeId).enqueue(callback);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_inventory_record_detail;
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleBar.setTopTitle(R.string.title_check_record_detail);
        titleBar.setLeftBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initHeaderView();
    }

    /**
     * Subtracts the header count so list positions map to item indexes; with the single header
     * added here, position 1 opens `details.get(0)`.
     */
    @OnItemClick(R.id.lv_record_detail)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int headerCount = lvRecordDetail.getHeaderViewsCount();
        new InventoryRecordDetailDialog(this, details.get(position - headerCount)).show();
    }
}
