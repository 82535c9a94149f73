/*
 * Lets staff settle a member's outstanding debt. onCreate reads the member and the caller's name
 * from the intent, lets the base class build the list through initViews, and then sends two
 * requests: one for the records that still owe money and one for the pay channels. Tapping a
 * record ticks at most one record and sets the shared fields selected, selectedAmount and
 * chargeId, which payAmount and the pay button both read. The pay button opens a
 * ChargeConfirmDialog, and the ChargeResult event that comes back on the bus runs refundPay. On
 * success refundPay posts a data-change event and closes the screen.
 */
package com.braravan.clinic.app.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.adapter.MobileChargePayRefundAdapter;
import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.bean.MobileChangePayRefundBean;
import com.braravan.clinic.app.event.EventBusUtil;
import com.braravan.clinic.app.event.MobileChargeDataChangeEvent;
import com.braravan.clinic.app.fragment.MobileChargePayFragment;
import com.braravan.clinic.app.fragment.MobileChargeRecordFragment;
import com.braravan.clinic.app.model.response.BaseResponse;
import com.braravan.clinic.app.utils.IntentUtils;
import com.braravan.clinic.app.utils.MoneyUtils;
import com.braravan.clinic.app.utils.StringUtils;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.bean.ChannelItem;
import com.braravan.clinic.app.bean.MobileChargeNotPayMemberBean;
import com.braravan.clinic.app.bean.MobileChargeRefundPayRecordBean;
import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.utils.AppDataSync;
import com.braravan.clinic.app.utils.ListUtils;
import com.braravan.clinic.app.utils.StringUtils2;
import com.braravan.clinic.app.view.dialog.ChargeConfirmDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MobileChargePayRefundPayActivity extends PASwipeBackActivity {
    @BindView(R.id.lv_con)
    PullToRefreshListView mPullToRefreshListView;
    /**
     * The adapter is built over this same list, so code that refills or edits it must call
     * notifyDataSetChanged afterwards.
     */
    List<MobileChargeRefundPayRecordBean> records = new ArrayList<>();
    MobileChargePayRefundAdapter adapter;
    /**
     * Starts as a default bean and stays that way when the "data" extra is missing or of another
     * type.
     */
    MobileChargeNotPayMemberBean member = new MobileChargeNotPayMemberBean();
    /**
     * The clinic id is read once, when the activity is constructed, and is sent as clinicId in
     * every request here.
     */
    String userId = UserSession.getInstance().getClinicId();
    TextView channelNameText;
    Button payButton;
    String contextName;
    /**
     * Only the first item is ever shown or paid through. The list-event handler replaces this
     * reference with the event's own list.
     */
    private ArrayList<ChannelItem> channelItems = new ArrayList<>();

    String payType;
    /**
     * Holds -1 while nothing is ticked. payAmount reads it only when selected is true, so the -1
     * never becomes the amount to pay.
     */
    double selectedAmount = -1;
    boolean selected = false;

    /**
     * Stores the member under "data" and the caller under "fromContextName", the same keys
     * onCreate reads back.
     */
    public static void start(Context context, MobileChargeNotPayMemberBean member, String fromContextName) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", member);
        bundle.putString("fromContextName", fromContextName);
        ActivityNavigator.startActivity(context, MobileChargePayRefundPayActivity.class, bundle);
    }

    /**
     * Holds the ticked record's chargeId, or null. refundPay sends it only while selected is true.
     */
    String chargeId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mobile_charge_pay_detail;
    }

    @Override
    protected boolean useEventBus() {
        // Must stay true, or the ChargeResult and channel-list handlers below would receive no
        // events.
        return true;
    }

    /**
     * The member's records that still owe money, with the pay channel row in the header and the
     * amount to pay and the pay button in the footer. Without a ticked record the member's whole
     * debt is paid.
     */
    @Override
    protected void initViews() {
        super.initViews();
        titleBar.setTopTitle(R.string.catch_up);
        titleBar.setRightBtnVisibility(View.VISIBLE);
        titleBar.setRightBtnText(R.string.catch_up_record);
        titleBar.setRightBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The record screen gets the same member and caller name that this screen
                // received.
                MobileChargePayRefundRecordActivity.start(MobileChargePayRefundPayActivity.this, member, contextName);
            }
        });

        adapter = new MobileChargePayRefundAdapter(this, records);
        adapter.setListener(new MobileChargePayRefundAdapter.OweRecordClickListener() {
            @Override
            public void onRecordClick(int position) {
                // One record at a time: a tap on the ticked record unticks it, and the whole debt
                // is paid again.
                MobileChargeRefundPayRecordBean record = records.get(position);
                // Example: record A is ticked and the user taps A again. tick becomes false, every
                // record is cleared, selected becomes false and selectedAmount becomes -1, so
                // payAmount falls back to member.oweMoney.
                boolean tick = !record.isTicked;
                for (MobileChargeRefundPayRecordBean r : records) {
                    r.isTicked = false;
                }
                record.isTicked = tick;
                selected = tick;
                selectedAmount = tick ? StringUtils.toDouble((Object) record.oweMoney) : -1;
                chargeId = tick ? record.chargeId : null;
                adapter.notifyDataSetChanged();
                showPayAmount();
            }
        });
        // Pull-to-refresh is switched off, so the list refreshes only when the code reloads it.
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
        ListView listView = mPullToRefreshListView.getRefreshableView();
        listView.setDivider(null);

        View headerView = layoutInflater.inflate(R.layout.view_mobile_charge_pay_detail_header, null);
        TextView customerName = (TextView) headerView.findViewById(R.id.customer_name);
        customerName.setText(getString(R.string.charge_user_info_no_age, member.patientName, member.age));
        channelNameText = (TextView) headerView.findViewById(R.id.tv_pay_type);
        headerView.findViewById(R.id.pay_rel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the channel picker with request code 1, the member's empiId and the
                // channels currently held, in single-choice mode.
                MobileChargeChannelActivity.start(MobileChargePayRefundPayActivity.this, 1, member.empiId, channelItems, MobileChargeChannelActivity.TYPE_SINGLE);
            }
        });
        listView.addHeaderView(headerView);

        View footerView = layoutInflater.inflate(R.layout.item_mobile_charge_after_pay_amount, null);
        footerView.findViewById(R.id.ll_total_money).setVisibility(View.VISIBLE);
        ((TextView) footerView.findViewById(R.id.des)).setText(getText(R.string.total_amount_pay));
        // amountText and payButton must be assigned before the showPayAmount call at the end of
        // this method, which uses both.
        amountText = (TextView) footerView.findViewById(R.id.amount);
        payButton = (Button) footerView.findViewById(R.id.btn_commit);
        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a channel no dialog opens. With channels, the dialog always gets a list
                // holding only the first one.
                if (ListUtils.isEmpty(channelItems)) {
                    showToast(R.string.plz_select_pay_type);
                    return;
                }
                ArrayList<ChannelItem> channel = new ArrayList<>();
                channel.add(channelItems.get(0));
                // The dialog is tagged with this class's name. The confirmed result returns as the
                // ChargeResult event handled by onEvent.
                new ChargeConfirmDialog(MobileChargePayRefundPayActivity.this, MobileChargePayRefundPayActivity.class.getName())
                        .open(new ChargeConfirmDialog.ChargeInfo(channel, payAmount(), false));
            }
        });
        listView.addFooterView(footerView);
        mPullToRefreshListView.setAdapter(adapter);
        // At this point no record is ticked and the list is still empty, so the member's whole
        // debt is shown.
        showPayAmount();
    }

    private TextView amountText;

    /** The ticked record's debt, or the member's whole debt. */
    private double payAmount() {
        return selected ? selectedAmount : StringUtils.toDouble((Object) member.oweMoney);
    }

    private void showPayAmount() {
        amountText.setText(MoneyUtils.formatYuan(payAmount()));
        // Example: a member oweMoney of "0" gives 0, so the button stays disabled. Only an amount
        // above zero can be paid.
        payButton.setEnabled(payAmount() > 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The member is read first: initViews, run by super.onCreate, shows it.
        Serializable data = IntentUtils.getSerializableExtra(this, "data");
        if (data instanceof MobileChargeNotPayMemberBean) {
            member = (MobileChargeNotPayMemberBean) data;
        }
        // Defaults to "" when the extra is missing. This value later names the caller in the
        // data-change event.
        contextName = IntentUtils.getStringExtra(getIntent(), "fromContextName", "");
        super.onCreate(savedInstanceState);
        // Both requests are asynchronous and their callbacks update views that exist only because
        // super.onCreate ran initViews first.
        loadRecords();
        loadChannels(userId);
    }

    /**
     * Adds to this.channelItems but never clears it, so an item already there stays first. A saved
     * channel is used as it is when the server list is not used or is empty. Otherwise the server
     * item with the same normalized dictItemCode is used, and if none matches, the first server
     * item is taken.
     */
    void selectChannel(List<ChannelItem> channelItems, boolean isRecommend) {
        ChannelItem channelItem = AppDataSync.getSavedChannelItem();
        if (channelItem != null) {
            if (!isRecommend || channelItems == null || channelItems.size() <= 0) {
                this.channelItems.add(channelItem);
            } else {
                for (ChannelItem item : channelItems) {
                    if (item != null) {
                        // The first matching item wins and the loop stops there. Items that are
                        // null are skipped.
                        if (StringUtils2.normalize(channelItem.getDictItemCode()).equals(StringUtils2.normalize(item.getDictItemCode()))) {
                            this.channelItems.add(item);
                            break;
                        }
                    }
                }
            }

        }
        // Used when there is no saved channel or no code matched. With no saved channel and an
        // empty server list, nothing is added and the label keeps its text.
        if (this.channelItems.size() == 0 && channelItems != null && channelItems.size() > 0) {
            this.channelItems.add(channelItems.get(0));
        }

        if (this.channelItems.size() > 0) {
            this.channelNameText.setText(this.channelItems.get(0).getDictItemName());
        }
    }

    private void loadChannels(String clinicId) {
        ClinicApiRequests.queryChargeChannels(member.empiId, clinicId).enqueue(new ResponseCallback<BaseResponse<ArrayList<ChannelItem>>>() {
            @Override
            protected void onSuccess(BaseResponse<ArrayList<ChannelItem>> baseResponse) {
                // Each callback checks isDestroyed so that a late response never touches the views
                // of a closed screen.
                if (!isDestroyed()) {
                    selectChannel(baseResponse.getResult(), true);
                }
            }

            @Override
            protected void onError(String code, String message, boolean connectError) {
                if (!isDestroyed()) {
                    // Without the server list a saved channel is shown as it is.
                    selectChannel(null, false);
                }
            }
        });
    }

    private void loadRecords() {
        showProgress();
        ClinicApiRequests.queryMobileArrearageRecords(userId, member.empiId).enqueue(new ResponseCallback<BaseResponse<ArrayList<MobileChargeRefundPayRecordBean>>>() {
            @Override
            protected void onSuccess(BaseResponse<ArrayList<MobileChargeRefundPayRecordBean>> baseResponse) {
                if (!isDestroyed()) {
                    hideProgress();
                    // Clearing first means a repeated load replaces the list instead of appending
                    // duplicates.
                    records.clear();
                    ArrayList<MobileChargeRefundPayRecordBean> list = baseResponse.getResult();
                    if (!ListUtils.isEmpty(list)) {
                        for (int i = 0; i < list.size(); i++) {
                            // A record is kept only when it has a chargeId and an oweMoney that
                            // parses to more than zero. Example: "12.50" is kept and "0" is
                            // dropped. The Double.valueOf call means oweMoney must be numeric
                            // text.
                            if (!StringUtils.isBlank(list.get(i).chargeId) && !StringUtils.isBlank(list.get(i).oweMoney) && Double.valueOf(list.get(i).oweMoney).doubleValue() > 0.0D) {
                                records.add(list.get(i));
                            }
                        }
                    }
                    // The amount is not recomputed here. It stays the member's whole debt until a
                    // record is ticked.
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            protected void onError(String code, String message, boolean connectError) {
                if (!isDestroyed()) {
                    hideProgress();
                    showToast(message);
                }
            }
        });
    }


    /**
     * POSTING mode runs this handler on whichever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(ChargeConfirmDialog.ChargeResult event) {
        // The confirmed receive amount becomes text through String.valueOf, so 35.5 is sent as
        // "35.5". This amount, not payAmount, becomes totalMoney.
        refundPay(event.payType1, String.valueOf(event.receiveAmount1));
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    /**
     * A blank name leaves the label's current text in place.
     */
    public void bindChannelName(String selectedChannelName, TextView tv) {
        if (!TextUtils.isEmpty(selectedChannelName)) {
            tv.setText(selectedChannelName);
        }
    }

    /**
     * MAIN mode runs this handler on the UI thread, because it writes to the label.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ArrayList<ChannelItem> event) {
        // An empty event list empties channelItems, so the pay button shows its toast until a
        // channel arrives. The label keeps its old name in that case.
        channelItems = event;
        if (channelNameText != null) {
            if (!ListUtils.isEmpty(channelItems)) {
                channelNameText.setText(channelItems.get(0).getDictItemName());
            }
        }
    }

    /** Pays the ticked record's debt, or the member's debt, through the channel confirmed. */
    void refundPay(String payType, String amount) {
        setPayType(payType);
        MobileChangePayRefundBean request = new MobileChangePayRefundBean();
        request.empiId = member.empiId;
        request.clinicId = userId;
        // A null chargeId asks for payment against the member's whole debt instead of one record.
        request.chargeId = selected ? chargeId : null;
        request.empiName = member.patientName;
        request.patientGender = member.gender;
        request.payType = payType;
        request.totalMoney = amount;
        showProgress();
        ClinicApiRequests.changeMobileChargePayRefund(request).enqueue(new ResponseCallback<BaseResponse<Object>>() {
            @Override
            protected void onSuccess(BaseResponse<Object> baseResponse) {
                if (!isDestroyed()) {
                    showToast(R.string.catch_up_success);
                    // The event names the caller's context followed by the class names of the pay
                    // and record fragments.
                    ArrayList<String> data = new ArrayList<>();
                    data.add(contextName);
                    data.add(MobileChargePayFragment.class.getName());
                    data.add(MobileChargeRecordFragment.class.getName());
                    EventBusUtil.post(new MobileChargeDataChangeEvent(data));
                    finish();
                }
            }

            @Override
            protected void onError(String code, String message, boolean connectError) {
                if (!isDestroyed()) {
                    // On failure the screen stays open with the progress hidden, so the user can
                    // confirm the payment again.
                    hideProgress();
                    showToast(message);
                }
            }
        });
    }
}
