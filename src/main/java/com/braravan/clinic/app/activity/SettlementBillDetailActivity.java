/*
 * Shows one settlement bill as an expandable list of detail groups with product, service and
 * income totals, and lets the clinic confirm or reject it. onCreate binds views and calls
 * setupViews, which reads the bill id, clinic, status and totals from the intent, titles the
 * screen and asks SettlementPresenter for the details. The presenter answers through the
 * SettlementDetailCallback methods: showSettlementDetail fills the groups and the reject reason,
 * and the two message callbacks can move billStatus to BILL_STATUS04 or BILL_STATUS05. Those
 * callbacks and showSettlementDetail end in refreshStatusView, which retitles the screen and shows
 * the bottom bar or a reject-reason footer.
 */
package com.braravan.clinic.app.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.WanjiaApplication;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.adapter.SettlementBillDetailAdapter;
import com.braravan.clinic.app.event.EventBusUtil;
import com.braravan.clinic.app.event.SettlementStatusUpdateEvent;
import com.braravan.clinic.app.model.response.SettlementBillOverallResponse;
import com.braravan.clinic.app.model.response.SettlementDetailResponse;
import com.braravan.clinic.app.presenter.SettlementPresenter;
import com.braravan.clinic.app.utils.ErrorViewUtils;
import com.braravan.clinic.app.utils.StringUtils2;
import com.braravan.clinic.app.view.dialog.CommonDialog;
import com.braravan.clinic.app.view2.SettlementDetailCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 结算账单详情
 */
public class SettlementBillDetailActivity extends PASwipeBackActivity
        implements SettlementDetailCallback
{
    @BindView(R.id.contact_stl)
    LinearLayout llContainer;
    @BindView(R.id.elv_settlement_bill)
    ExpandableListView elvStlBill;
    @BindView(R.id.ll_stl_bill_bottom)
    LinearLayout llStlBottom;

    @BindView(R.id.tv_allproducts)
    TextView mAllPrdNum;
    @BindView(R.id.tv_allservice)
    TextView mAllServNum;
    @BindView(R.id.tv_allincome)
    TextView mAllIncomeNum;

    private String billId;

    private String incomeAmount; //结算总金额
    private String productNum; //全部产品
    private String serviceNum; //全部疗效
    private String rejectDesc; //问题描述
    private String clinicId;
    private SettlementPresenter presenter;
    /**
     * The adapter is built over this list; showSettlementDetail later points the field at the
     * response's list and passes that to the adapter through setGroups.
     */
    private List<SettlementDetailResponse.VOPrdFinSettlementDetailGroupForClinic> groups;

    private SettlementBillDetailAdapter adapter;

    /**
     * setupViews overwrites this default with the status extra, which is null when the extra is
     * absent; both status readers guard against null.
     */
    private String billStatus = SettlementBillOverallResponse.BILL_STATUS01;

    /**
     * The list runs the group click listener before toggling the group, so isGroupExpanded gives
     * the state before the click. A group that was expanded gets arrow_xia, and one that was
     * collapsed gets arrow_shang.
     */
    private void updateGroupArrow(View groupView, int groupPosition) {
        Object tag = groupView.getTag();
        if (!(tag instanceof SettlementBillDetailAdapter.StlGroupHolder)) {
            return;
        }
        SettlementBillDetailAdapter.StlGroupHolder holder = (SettlementBillDetailAdapter.StlGroupHolder)tag;

        holder.imgArrow.setImageResource(elvStlBill.isGroupExpanded(groupPosition) ? R.drawable.arrow_xia : R.drawable.arrow_shang);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_settlement_detail_bill;
    }

    private void setupViews() {
        // Totals and status arrive as strings and are shown as given; nothing is recomputed from
        // the detail groups.
        if(getIntent() != null){
            billId = getIntent().getStringExtra(SettlementBillManageActivity.settlementIdKey);
            clinicId = getIntent().getStringExtra(SettlementBillManageActivity.settlementClinicIdKey);
            billStatus = getIntent().getStringExtra(SettlementBillManageActivity.settlementStatusKey);
            productNum = getIntent().getStringExtra(SettlementBillManageActivity.settlementPrdCntKey);
            serviceNum = getIntent().getStringExtra(SettlementBillManageActivity.settlementServiceCntKey);
            incomeAmount = getIntent().getStringExtra(SettlementBillManageActivity.settlementIncomeCntKey);

        }

        // A status matching none of the seven leaves the title unchanged; refreshStatusView
        // repeats this mapping after the details load.
        if(null != billStatus){
            if(billStatus.equals(SettlementBillOverallResponse.BILL_STATUS01))
                titleBar.setTopTitle(R.string.stl_bill_status01);
            else if(billStatus.equals(SettlementBillOverallResponse.BILL_STATUS02))
                titleBar.setTopTitle(R.string.stl_bill_status02);
            else if(billStatus.equals(SettlementBillOverallResponse.BILL_STATUS03))
                titleBar.setTopTitle(R.string.stl_bill_status03);
            else if(billStatus.equals(SettlementBillOverallResponse.BILL_STATUS04))
                titleBar.setTopTitle(R.string.stl_bill_status04);
            else if(billStatus.equals(SettlementBillOverallResponse.BILL_STATUS05))
                titleBar.setTopTitle(R.string.stl_bill_status05);
            else if(billStatus.equals(SettlementBillOverallResponse.BILL_STATUS06))
                titleBar.setTopTitle(R.string.stl_bill_status06);
            else if(billStatus.equals(SettlementBillOverallResponse.BILL_STATUS07))
                titleBar.setTopTitle(R.string.stl_bill_status07);
        }
        titleBar.setLeftBtnDrawable(R.drawable.selector_title_back);
        titleBar.setLeftBtnClickListener((view) ->{
            finish();
        });

        presenter = new SettlementPresenter(this);
        // The presenter is given this activity, so its results come back through the callback
        // methods below.
        presenter.loadSettlementDetail(billId,clinicId);
        groups = new ArrayList<>();
        adapter = new SettlementBillDetailAdapter(this,groups);
        elvStlBill.setAdapter(adapter);

        // The built-in indicator is removed because updateGroupArrow sets the arrow through the
        // group holder instead.
        elvStlBill.setGroupIndicator(null);
        elvStlBill.setOnGroupClickListener((ExpandableListView parent, View v, int groupPosition, long id) -> {
            updateGroupArrow(v, groupPosition);
            // Returning false lets the list do its own expand or collapse after the arrow is set.
            return false;
        });

        elvStlBill.setOnChildClickListener((ExpandableListView parent, View v, int groupPosition, int childPosition, long id) -> {
            return false;
        });

        mAllPrdNum.setText(getString(R.string.stl_prd_num, productNum));
        mAllServNum.setText(getString(R.string.stl_allservice,serviceNum));
        // Only the amount is coloured. For example, incomeAmount "120.50" becomes the
        // stl_allincome_num text, then <font color='#FF6602'>120.50</font>, then the yuan text,
        // which Html.fromHtml renders as one styled string.
        mAllIncomeNum.setText(Html.fromHtml
                (getString(R.string.stl_allincome_num)+"<font color='#FF6602'>"+ incomeAmount +
                        "</font>"+getString(R.string.yuan)));

    }

    @OnClick({R.id.tv_confirm,R.id.tv_reject})
    void onClick(View view){
        switch (view.getId()){
            case R.id.tv_confirm:
                new CommonDialog().setContentRes(R.string.dialog_bill_confirm)
                        .setConfirmButtonRes(R.string.dialog_bill_right_btn, dialog->{
                    // Status and views are not changed here, only in the presenter callbacks.
                    presenter.confirmSettlement(billId);
                })
                        .showInActivity(SettlementBillDetailActivity.this);
                break;
            case R.id.tv_reject:
                new CommonDialog().setContentRes(R.string.dialog_bill_title)
                        .setShowInput(true)
                        .setConfirmTextRes(R.string.plz_input_reject_reason)
                        .setModifyTextColor(R.color.color_f00516)
                        .setModifyBackgroundColor(R.color.color_f0f0f0)
                        .setConfirmButtonRes(R.string.dialog_bill_right_btn, dialog-> {
                    // Kept so that the BILL_STATUS04 footer can show the typed reason without
                    // reloading the details.
                    rejectDesc = dialog.getInputText();
                    presenter.operateSettlement(billId, rejectDesc);
                })
                        .showInActivity(SettlementBillDetailActivity.this);
                break;
        }
    }


    private void refreshStatusView(){
        // The bar is hidden first, so it ends up visible only for BILL_STATUS03. An empty or null
        // status leaves it hidden and the title unchanged.
        llStlBottom.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(billStatus)) {
            if(billStatus.equals(SettlementBillOverallResponse.BILL_STATUS01)) {
                titleBar.setTopTitle(R.string.stl_bill_status01);
            }
            else if(billStatus.equals(SettlementBillOverallResponse.BILL_STATUS02)){
                titleBar.setTopTitle(R.string.stl_bill_status02);
            }
            else if(billStatus.equals(SettlementBillOverallResponse.BILL_STATUS03)) {
                titleBar.setTopTitle(R.string.stl_bill_status03);
                //待确认
                llStlBottom.setVisibility(View.VISIBLE);
            }
            else if(billStatus.equals(SettlementBillOverallResponse.BILL_STATUS04)){
                titleBar.setTopTitle(R.string.stl_bill_status04);
                TextView tvReasonDesc = (TextView) layoutInflater.inflate(R.layout.item_settlement_bill_reject, null);
                tvReasonDesc.setText(WanjiaApplication.getAppContext().getString(R.string.stl_error_bill_reason, StringUtils2.nullToEmpty(rejectDesc)));
                elvStlBill.addFooterView(tvReasonDesc);
                // Setting the adapter again after addFooterView covers platform versions that only
                // honour footers added before setAdapter.
                elvStlBill.setAdapter(adapter);
            }
            else if(billStatus.equals(SettlementBillOverallResponse.BILL_STATUS05))
                titleBar.setTopTitle(R.string.stl_bill_status05);
            else if(billStatus.equals(SettlementBillOverallResponse.BILL_STATUS06))
                titleBar.setTopTitle(R.string.stl_bill_status06);
            else if(billStatus.equals(SettlementBillOverallResponse.BILL_STATUS07))
                titleBar.setTopTitle(R.string.stl_bill_status07);
        }
    }

    @Override
    public void showSettlementDetail(boolean success, SettlementDetailResponse.SettlementDetail data) {
        hideProgress();
        // The list is emptied before the response is checked. A null response, a null group list
        // or zero groups all show the empty-data view and stop here.
        groups.clear();
        if(null == data || null == data.prdFinSettleDetailGroupList || data.prdFinSettleDetailGroupList.size() == 0){
            ErrorViewUtils.showEmptyView(this,llContainer,null,
                    WanjiaApplication.getAppContext().getResources().getString(R.string.stl_empty_data),"");
            return;
        }else{
            llContainer.setVisibility(View.VISIBLE);
            groups = data.prdFinSettleDetailGroupList;
            adapter.setGroups(groups);
            if(adapter.getGroupCount() > 0)
                elvStlBill.expandGroup(0,true);
            // Read before refreshStatusView, which uses it for the BILL_STATUS04 footer. The
            // status itself still comes from the intent or a callback, not from the details.
            rejectDesc = data.rejectDesc;
            refreshStatusView();
        }
    }

    @Override
    public void showSettlementMessage(boolean success, String msg) {
        // On success the bill moves to BILL_STATUS04, and an event is posted so event-bus
        // subscribers can refresh. The toast shows msg either way.
        if(success) {
            billStatus = SettlementBillOverallResponse.BILL_STATUS04;
            refreshStatusView();
            EventBusUtil.post(new SettlementStatusUpdateEvent());
        }
        showToast(msg);
    }

    @Override
    public void showSettlementError(boolean success, String msg) {
        showToast(msg);
        // Same as showSettlementMessage, but success moves the bill to BILL_STATUS05, and the
        // toast comes before the update.
        if(success) {
            billStatus = SettlementBillOverallResponse.BILL_STATUS05;
            refreshStatusView();
            EventBusUtil.post(new SettlementStatusUpdateEvent());

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come first, since setupViews uses the bound list and total views at once.
        ButterKnife.bind(this);
        setupViews();
    }
}
