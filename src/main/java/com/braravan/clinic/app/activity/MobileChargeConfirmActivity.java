/*
 * Shows the confirmation for one pending charge and submits it. onCreate reads the pending record
 * from the intent and asks the presenter for its charge items and for the payer's channels.
 * showDateSources fills chargeItemList and showChargeChannels fills selectedChannels, and each
 * then calls refreshSummary. refreshSummary asks for the fee breakdown only once the items, a
 * settlement type and the record are all present. showQuickBuyFee keeps that breakdown in
 * medFeeBean and enables confirm. Confirming opens ChargeConfirmDialog; its result arrives over
 * the event bus, is turned into a ChargeInfo and submitted, and showDetailResult then opens the QR
 * screen or announces the change and closes.
 */
package com.braravan.clinic.app.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.bean.ChannelItem;
import com.braravan.clinic.app.bean.ChargeInfo;
import com.braravan.clinic.app.bean.MobileChargeBean;
import com.braravan.clinic.app.bean.MobileChargeWaittingPayBean;
import com.braravan.clinic.app.bean.QuickBuyMedFeeBean;
import com.braravan.clinic.app.bean.TypeItem;
import com.braravan.clinic.app.presenter.ChargePresenter;
import com.braravan.clinic.app.view2.MobileChargeDetailView;
import com.braravan.clinic.app.event.EventBusUtil;
import com.braravan.clinic.app.event.MobileChargeDataChangeEvent;
import com.braravan.clinic.app.fragment.MobileChargePayFragment;
import com.braravan.clinic.app.fragment.MobileChargeRecordFragment;
import com.braravan.clinic.app.fragment.MobileChargeWaitingPayListFragment;
import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.utils.IntentUtils;
import com.braravan.clinic.app.utils.AppDataSync;
import com.braravan.clinic.app.utils.ListUtils;
import com.braravan.clinic.app.utils.MoneyUtils;
import com.braravan.clinic.app.utils.StringUtils;
import com.braravan.clinic.app.utils.StringUtils2;
import com.braravan.clinic.app.view.adapterview.ChargeItemViews;
import com.braravan.clinic.app.view.dialog.ChargeConfirmDialog;
import com.braravan.clinic.app.widget.ItemView;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MobileChargeConfirmActivity extends PASwipeBackActivity implements MobileChargeDetailView {

    @BindView(R.id.iv_client)
    ItemView mIvClient;
    @BindView(R.id.iv_type)
    ItemView mIvType;
    @BindView(R.id.iv_pay_type)
    ItemView mIvPayType;
    @BindView(R.id.iv_edit_discount_amount)
    ItemView mIvEditDiscountAmount;
    @BindView(R.id.iv_total_amount)
    ItemView mIvTotalAmount;
    @BindView(R.id.iv_discount_amount1_member)
    ItemView mIvDiscountAmount1Member;
    @BindView(R.id.iv_discount_amount1_other)
    ItemView mIvDiscountAmount1Other;
    @BindView(R.id.iv_tally_amount)
    ItemView mIvTallyAmount;
    @BindView(R.id.iv_int_cost)
    ItemView mIvSmallAmount;
    @BindView(R.id.tv_total_charge_amount)
    TextView mTvTotalChargeAmount;
    @BindView(R.id.check_can_arrearage)
    CheckBox mCheckCanArrearage;
    @BindView(R.id.civ_charge_items)
    ChargeItemViews<MobileChargeBean.DateSource> mChargeItems;
    @BindView(R.id.confirm)
    Button mConfirmBtn;

    @BindString(R.string.charge_channel_info)
    String chargeChannelInfo;
    @BindString(R.string.no_arrearage_toast)
    String noArrearageToast;
    @BindString(R.string.charge_sucess)
    String sChargeSucess;
    @BindString(R.string.deposit_type_cash)
    String sCash;
    /**
     * Set only by a non-empty showDateSources. While false, refreshSummary shows the items total
     * but sends no fee query.
     */
    private boolean dataLoaded = false;
    // 支付方式
    private ArrayList<ChannelItem> selectedChannels = new ArrayList<>();
    // 费用项目
    private ArrayList<MobileChargeBean.DateSource> chargeItemList = new ArrayList<>();
    /**
     * The latest fee breakdown from the presenter, null until the first one arrives. The arrearage
     * toggle and the confirm button do nothing with a null breakdown.
     */
    private QuickBuyMedFeeBean medFeeBean;
    private ChargePresenter presenter;
    /**
     * Read from the session once, when the activity instance is built, and sent as the clinic id
     * of the submitted charge.
     */
    private final String clientId = UserSession.getInstance().getClinicId();
    private ChargeInfo chargeInfo;
    private MobileChargeWaittingPayBean waitingPayBean;
    private String fromContextName;
    private boolean needJumpRecord;
    /**
     * The dialog's answer, kept because showDetailResult reads its first amount and pay type after
     * the submit returns.
     */
    private ChargeConfirmDialog.ChargeResult chargeResult;
    /**
     * Null until showChargeChannels sets self-pay. After that, a TypeItem posted on the event bus
     * replaces it.
     */
    private TypeItem settlementType;

    /**
     * The tally sign here depends on the first channel: a code of "-1" gets a leading "-", and
     * anything else, or no channel, gets none. Callers must ensure medFeeBean is non-null.
     */
    private void updateArrearage(final boolean isSelected) {
        if (ListUtils.isEmpty(selectedChannels)) {
            mIvTallyAmount.setTvRight("" + MoneyUtils.toPlainString2(medFeeBean.accountingMoney));
        } else if ("-1".equals(selectedChannels.get(0).getDictItemCode())) {
            mIvTallyAmount.setTvRight("-" + MoneyUtils.toPlainString2(medFeeBean.accountingMoney));
        } else {
            mIvTallyAmount.setTvRight("" + MoneyUtils.toPlainString2(medFeeBean.accountingMoney));
        }
        // Confirm is re-enabled only when the box is checked and a channel is chosen, with the
        // same rule as showQuickBuyFee. For example, a discount of 30 against a total of 100
        // enables it, and 120 against 100 does not.
        if (isSelected && !ListUtils.isEmpty(selectedChannels))
            mConfirmBtn.setEnabled(Math.abs(medFeeBean.discountMoney) <= Math.abs(medFeeBean.feeTotalMoney));
    }

    private void initListeners() {
        // 编辑优惠金额后重新计算应收
        mIvEditDiscountAmount.getEdit().addTextChangedListener(new ChargeAmountWatcher(this));
        // The null check matters because the box can be toggled before the first fee breakdown has
        // arrived.
        mCheckCanArrearage.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (medFeeBean != null) {
                    updateArrearage(isChecked);
                }
            }
        });
    }

    private void initPresenter() {
        // Must exist before initListeners, because the discount watcher reaches refreshSummary,
        // which calls the presenter.
        presenter = new ChargePresenter(this);
    }

    /**
     * 重新计算费用: the items' total is shown at once, the discounts and the amount to receive
     * come from the fee calculation once the items and the channels are loaded.
     */
    void refreshSummary() {
        // Sums every item's total money. For example, items of 12.5 and 7.5 give 20; a total of
        // zero hides the row through setItemAmount. Sources with no item list are skipped.
        double total = 0;
        for (MobileChargeBean.DateSource source : chargeItemList) {
            if (source.getItems() == null) continue;
            for (MobileChargeBean.DataItem item : source.getItems()) {
                total += item.getTotalMoney();
            }
        }
        setItemAmount(mIvTotalAmount, total);
        mIvTotalAmount.setTvRight(MoneyUtils.toPlainString2(total));
        // All three must be present, so whichever of the two loads finishes second sends the first
        // fee query.
        if (!dataLoaded || settlementType == null || waitingPayBean == null) {
            return;
        }
        // Only the first two channels are sent, with an empty code for any that is missing.
        String payType1 = selectedChannels.size() > 0 ? selectedChannels.get(0).getDictItemCode() : "";
        String payType2 = selectedChannels.size() > 1 ? selectedChannels.get(1).getDictItemCode() : "";
        String discount = String.valueOf(StringUtils.toDouble((Object) mIvEditDiscountAmount.getEditValue()));
        presenter.queryQuickBuyFee(waitingPayBean.empiId, settlementType.getDictSettlementCode(), discount, chargeItemList, payType1, payType2);
    }

    /** 收款确认后提交收费 */
    private void handleChargeResult() {
        // Dialog results reach every subscriber on the event bus, so only results tagged with this
        // class name, which the confirm click passes to the dialog, are handled. The fee breakdown
        // is also required.
        if (chargeResult == null || waitingPayBean == null || medFeeBean == null
                || !MobileChargeConfirmActivity.class.getName().equals(chargeResult.reqClassName)) {
            return;
        }
        chargeInfo = new ChargeInfo();
        chargeInfo.clinicId = clientId;
        chargeInfo.recordId = waitingPayBean.cgPendRecordId;
        // Building the BigDecimal from the double's string form keeps the decimal value as
        // printed. For example, 0.1 becomes exactly 0.1, not its binary expansion.
        chargeInfo.amount = new BigDecimal(String.valueOf(medFeeBean.receiveMoney));
        chargeInfo.payType1 = chargeResult.payType1;
        chargeInfo.payType2 = chargeResult.payType2;
        chargeInfo.receiveAmount1 = chargeResult.receiveAmount1;
        chargeInfo.receiveAmount2 = chargeResult.receiveAmount2;
        chargeInfo.reimbursementMoney = chargeResult.reimbursementMoney;
        chargeInfo.discountMoney = StringUtils.toDouble((Object) mIvEditDiscountAmount.getEditValue());
        // Falls back to "1", the same code showChargeChannels uses for self-pay.
        chargeInfo.settlementTypeCode = settlementType == null ? "1" : settlementType.getDictSettlementCode();
        presenter.submitCharge(chargeInfo);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_mobile_charge_confirm;
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleBar.setTopTitle("收费确认");
        // Stays disabled until showQuickBuyFee has a fee breakdown to confirm.
        mConfirmBtn.setEnabled(false);
        if (waitingPayBean != null) {
            mIvClient.setTvRight(waitingPayBean.patientName);
        }
    }

    @OnClick({R.id.confirm, R.id.iv_pay_type, R.id.iv_type})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_type:
                // settlementType stays null until showChargeChannels has run, so this click does
                // nothing until channels are loaded.
                if (settlementType != null) {
                    MobileChargeTypeActivity.start(this, settlementType.getDictSettlementCode());
                }
                break;
            case R.id.iv_pay_type:
                if (waitingPayBean != null) {
                    // The first argument is 1 when arrearage is allowed and 2 otherwise. The
                    // current selection is passed so the picker can start from it.
                    MobileChargeChannelActivity.startWithArrearage(this, mCheckCanArrearage.isChecked() ? 1 : 2, waitingPayBean.empiId, selectedChannels, MobileChargeChannelActivity.TYPE_SINGLE, mCheckCanArrearage.isChecked());
                }
                break;
            case R.id.confirm:
                if (ListUtils.isEmpty(selectedChannels)) {
                    showToast(R.string.plz_select_pay_type);
                    return;
                }
                // Saved before the breakdown check, so the choice becomes the history that
                // showChargeChannels reads on the next visit.
                AppDataSync.saveChannelList(selectedChannels);
                if (medFeeBean == null) return;
                // A first channel of code "9" refuses a pending amount below 0.01. Such a charge
                // stops here with a toast.
                if (StringUtils.toDouble((Object) waitingPayBean.receiveMoney) < 0.01 && !ListUtils.isEmpty(selectedChannels) && selectedChannels.get(0).isChannel("9")) {
                    showToast("支付金额低于可交易下限");
                    return;
                }
                final double sumReceivedMoney = StringUtils.toDouble(Double.valueOf(medFeeBean.receiveMoney));
                // The dialog is tagged with this class name so its result can be recognised in
                // handleChargeResult.
                new ChargeConfirmDialog(this, MobileChargeConfirmActivity.class.getName()).open(new ChargeConfirmDialog.ChargeInfo(selectedChannels, sumReceivedMoney, mCheckCanArrearage.isChecked()));
                break;
        }
    }

    /**
     * 费用明细
     */
    @Override
    public void showQuickBuyFee(QuickBuyMedFeeBean arrearageBean) {
        medFeeBean = arrearageBean;
        // The tally row is hidden when the accounting money is zero. A positive value such as 25
        // is shown as "-" followed by the formatted 25.
        setItemAmount(mIvTallyAmount, medFeeBean.accountingMoney);
        String txt = (medFeeBean.accountingMoney > 1.0E-7) ? ("-" + MoneyUtils.toPlainString2(medFeeBean.accountingMoney)) : MoneyUtils.toPlainString2(medFeeBean.accountingMoney);
        mIvTallyAmount.setTvRight(txt);
        // Confirm is enabled only while the discount's size does not exceed the fee total's size.
        mConfirmBtn.setEnabled(Math.abs(medFeeBean.discountMoney) <= Math.abs(medFeeBean.feeTotalMoney));
        mChargeItems.setData(chargeItemList, arrearageBean.items);

        // 取最后一项的会员优惠
        double id_discountMoney = 0;
        // With no items the value stays 0 and the member discount row is hidden.
        for (QuickBuyMedFeeBean.Item item : arrearageBean.items) {
            id_discountMoney = item.discountMoneyMember;
        }
        setItemAmount(mIvDiscountAmount1Member, id_discountMoney);
        MoneyUtils.setAmountRight(mIvDiscountAmount1Member, id_discountMoney);

        // The order-level discount is the overall plus the coupon discount. For example, 5 and 3
        // show as 8.
        double discountMoneyOneOrder = arrearageBean.discountMoneyOverall + arrearageBean.discountMoneyCoupon;
        setItemAmount(mIvDiscountAmount1Other, discountMoneyOneOrder);
        MoneyUtils.setAmountRight(mIvDiscountAmount1Other, discountMoneyOneOrder);
        setItemAmount(mIvSmallAmount, arrearageBean.smallMoney);
        mIvSmallAmount.setTvRight(MoneyUtils.toPlainString2(arrearageBean.smallMoney));
        mTvTotalChargeAmount.setText(MoneyUtils.formatYuan(arrearageBean.receiveMoney));
    }

    /**
     * 渠道
     */
    @Override
    public void showChargeChannels(ArrayList<ChannelItem> list, boolean is) {
        // Every channel load resets the settlement type to self-pay, code "1".
        settlementType = new TypeItem("1", "自费");
        // 支付渠道
        ArrayList<ChannelItem> historyChannels = AppDataSync.getChannelList();
        if (historyChannels != null && historyChannels.size() > 0) {
            // When the flag is set and the server returned channels, a history channel is kept
            // only if its normalised code matches a returned channel. The returned item is added,
            // in history order.
            if (is && list.size() > 0) {
                for (int i = 0; i < historyChannels.size(); i++) {
                    for (ChannelItem item : list) {
                        if (StringUtils2.normalize(historyChannels.get(i).getDictItemCode()).equals(StringUtils2.normalize(item.getDictItemCode()))) {
                            selectedChannels.add(item);
                        }
                    }
                }
            } else {
                // Otherwise the saved history channels are used as they are.
                selectedChannels.addAll(historyChannels);
            }
        }

        // With no usable history, the first returned channel becomes the default.
        if (selectedChannels.size() == 0 && is && list.size() > 0) {
            selectedChannels.add(list.get(0));
        }

        // The arrearage box is hidden whenever the first channel has code "9".
        if (selectedChannels.size() > 0 && selectedChannels.get(0).isChannel("9")) {
            mCheckCanArrearage.setVisibility(View.GONE);
        } else {
            mCheckCanArrearage.setVisibility(View.VISIBLE);
        }

        mIvType.setTvRight(settlementType.getDictSettlementName());

        if (selectedChannels.size() > 0 && selectedChannels.get(0).isChannel("9")) {
            mCheckCanArrearage.setVisibility(View.GONE);
        } else {
            mCheckCanArrearage.setVisibility(View.VISIBLE);
        }

        mIvPayType.setTvRight(getPayTypeName());
        // Re-runs the summary with the new channels and settlement type. This sends the first fee
        // query if the items are already loaded.
        refreshSummary();
    }

    public static void launch(Context context, MobileChargeWaittingPayBean payBean, String fromContextName, boolean needJumpRecord) {
        // These keys must match the ones onCreate reads.
        Bundle bundle = new Bundle();
        bundle.putSerializable("payBean", payBean);
        bundle.putString("fromContextName", fromContextName);
        bundle.putBoolean("needJumpRecord", needJumpRecord);
        ActivityNavigator.start(context, MobileChargeConfirmActivity.class, bundle);
    }

    /**
     * The charge was submitted. A pay order id in the answer means the payer still has to pay
     * through the payment service (QR code screen); otherwise the clinic recorded the charge.
     */
    @Override
    public void showDetailResult(boolean paying, String message) {
        hideProgress();
        // When the submit did not reach the paying state, only the progress is hidden and the
        // screen stays open.
        if (!paying) {
            return;
        }
        if (!TextUtils.isEmpty(message)) {
            // The QR screen is given the first received amount and the first channel's pay type,
            // both from the stored dialog result.
            ChargeByYZTActivity.launch(this, MoneyUtils.toPlainString2(chargeResult.receiveAmount1), qrPayType(chargeResult.payType1), message);
        } else {
            showToast(sChargeSucess);
            // The caller's class name, which is "" when none was passed, is notified together with
            // the three charge lists, so they can reload.
            ArrayList<String> notifyClassNames = new ArrayList<>();
            notifyClassNames.add(fromContextName);
            notifyClassNames.add(MobileChargeWaitingPayListFragment.class.getName());
            notifyClassNames.add(MobileChargeRecordFragment.class.getName());
            notifyClassNames.add(MobileChargePayFragment.class.getName());
            MobileChargeDataChangeEvent event = new MobileChargeDataChangeEvent(notifyClassNames);
            event.needJumpRecord = needJumpRecord;
            EventBusUtil.post(event);
        }
        finish();
    }

    /** The QR screen's pay type for a channel code: 5 WeChat, 6 Alipay, others UnionPay. */
    private static int qrPayType(String channelCode) {
        if (ChannelItem.TYPE_WECHAT.equals(channelCode)) return ChargeByYZTActivity.payTypeWx;
        if (ChannelItem.TYPE_ALIPAY.equals(channelCode)) return ChargeByYZTActivity.payTypeZfb;
        return ChargeByYZTActivity.payTypeYl;
    }

    @Override
    public void showDetailError(String message) {
        showToast(message);
    }

    /**
     * 收费项目
     */
    @Override
    public void showDateSources(ArrayList<MobileChargeBean.DateSource> list) {
        // An empty list leaves dataLoaded false, so no fee query is ever sent for this screen.
        if (ListUtils.isEmpty(list)) {
            return;
        }

        chargeItemList = list;
        dataLoaded = true;
        mChargeItems.setData(chargeItemList);
        refreshSummary();
    }

    /** A row with no amount is hidden. */
    void setItemAmount(ItemView itemView, double money) {
        // The 1.0E-7 tolerance treats tiny floating-point remainders as zero. For example,
        // 0.00000001 hides the row.
        itemView.setVisibility(Math.abs(money) < 1.0E-7 ? View.GONE : View.VISIBLE);
    }

    /** The selected channels' names joined with "+", e.g. "现金+微信". */
    private String getPayTypeName() {
        // No selection gives an empty name.
        StringBuilder name = new StringBuilder();
        for (int i = 0; i < selectedChannels.size(); i++) {
            if (i > 0) name.append("+");
            name.append(selectedChannels.get(i).getDictItemName());
        }
        return name.toString();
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
    protected void onCreate(Bundle savedInstanceState) {
        // The extras are read first: initViews, run by super.onCreate, shows the payer.
        waitingPayBean = (MobileChargeWaittingPayBean) IntentUtils.getSerializable(this, "payBean");
        fromContextName = IntentUtils.getString(this, "fromContextName", "");
        needJumpRecord = IntentUtils.getBoolean(getIntent(), "needJumpRecord", false);
        // Without the pending record the screen loads nothing, and confirm stays disabled.
        super.onCreate(savedInstanceState);
        initPresenter();
        initListeners();
        if (waitingPayBean != null) {
            presenter.loadDateSources(waitingPayBean.cgPendRecordId, true);
            presenter.loadChannels(waitingPayBean.empiId);
        }
    }

    /**
     * POSTING delivers on the poster's thread, so these view updates expect events posted from the
     * main thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(TypeItem typeItem) {
        settlementType = typeItem;
        mIvType.setTvRight(typeItem.getDictSettlementName());
        // A new settlement type sends a fresh fee query with its code.
        refreshSummary();
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(ChargeConfirmDialog.ChargeResult result) {
        chargeResult = result;
        handleChargeResult();
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(ChargeConfirmDialog.CancelEvent cancelEvent) {
        // Cancelling the dialog only hides the progress; no charge is submitted.
        hideProgress();
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(ArrayList<ChannelItem> result) {
        selectedChannels.clear();
        selectedChannels.addAll(result);
        // Expects a non-empty list, since the first element is read without a check.
        if (selectedChannels.get(0).isChannel("9")) {
            mCheckCanArrearage.setVisibility(View.GONE);
        } else {
            mCheckCanArrearage.setVisibility(View.VISIBLE);
        }
        mIvPayType.setTvRight(getPayTypeName());
        refreshSummary();
    }
}
