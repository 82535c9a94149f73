/*
 * Builds a quick medicine sale and takes payment for it. Medicines arrive as FastBuyMedicineEvent
 * posts and are kept in two index-aligned lists. Payment channels come from the presenter and from
 * the saved selection. Each change to medicines, discount or channels asks the presenter's
 * queryFee for amounts, which come back through showFee. Confirming asks for the fee once more
 * with strictContent set, so showFee opens a ChargeConfirmDialog; the ChargeResult event builds
 * the request for submitPayment, and showMessage routes the outcome. No fee is requested until
 * showPatientInfo has stored a patient.
 */
package com.braravan.clinic.app.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PAMVPBaseActivity;
import com.braravan.clinic.app.adapter.QuickBuyMedicineDetailAdapter;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.bean.ChannelItem;
import com.braravan.clinic.app.bean.FastBuyMedicineBean;
import com.braravan.clinic.app.bean.PatientBean;
import com.braravan.clinic.app.bean.QuickBuyMedFeeBean;
import com.braravan.clinic.app.bean.QuickBuyMedPatientInfo;
import com.braravan.clinic.app.bean.QuickBuyMedRequestBean;
import com.braravan.clinic.app.bean.QuickBuyMedicineInfoBean;
import com.braravan.clinic.app.presenter.QuickBuyMedPresenter;
import com.braravan.clinic.app.view2.QuickBuyCallback;
import com.braravan.clinic.app.event.EventBusUtil;
import com.braravan.clinic.app.event.FastBuyMedicineEvent;
import com.braravan.clinic.app.event.MobileChargeDataChangeEvent;
import com.braravan.clinic.app.fragment.MobileChargeRecordFragment;
import com.braravan.clinic.app.utils.StringUtils;
import com.braravan.clinic.app.utils.StringUtils2;
import com.braravan.clinic.app.utils.AppDataSync;
import com.braravan.clinic.app.utils.MoneyUtils;
import com.braravan.clinic.app.view.dialog.ChargeConfirmDialog;
import com.braravan.clinic.app.widget.ItemView;
import com.braravan.clinic.app.widget.TitleBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @desc 快捷配药详情
 */
public class QuickBuyMedicineDetailActivity extends PAMVPBaseActivity implements View.OnClickListener, QuickBuyCallback {

    private PatientBean patientBean = null;
    @BindString(R.string.quick_buy_med_pay_info)    String chargeChannelInfo;
    @BindString(R.string.deposit_type_cash)         String sCash;
    /**
     * Toast text shown when the sale is recorded without a pay order id.
     */
    @BindString(R.string.buy_med_sucess)            String buyMedSucess;
    @BindString(R.string.default_amount)            String defaultAmount;
    @BindView(R.id.tb_app_title)                    TitleBar tbAppTitle;
    /**
     * Tapping this header opens the scan/search screen for adding a medicine.
     */
    @BindView(R.id.header)                          View headerV;
    @BindView(R.id.lv_con)                          RecyclerView recyclerView;
    @BindView(R.id.confirm)                         Button confirm;
    @BindView(R.id.tv_total_charge_amount)          TextView mTvTotalChargeAmount;

    /**
     * Footer rows, looked up by id in initFooter rather than bound by ButterKnife, so they stay
     * null until initFooter runs.
     */
    ItemView otherView, feeView, smallMoneyView, totalFeeView, channelView2, discountView, amountView;
    /**
     * channelView and channelView2 end up as the same pay-type row; onClick compares against
     * channelView and text is written through channelView2.
     */
    View footerView, channelView;
    QuickBuyMedicineDetailAdapter medicineAdapter;

    Drawable enabledBackground, disabledBackground;

    /**
     * Parallel to fastBuyBeans: index i in both lists is the same medicine line. Adding, deleting
     * and editing always change both at the same index, so the adapter's positions can index
     * either list.
     */
    List<QuickBuyMedicineInfoBean> medicineInfos = new ArrayList<>();
    /**
     * The raw beans as received, kept so a line can be handed back to the quantity editor.
     */
    List<FastBuyMedicineBean> fastBuyBeans = new ArrayList<>();

    /**
     * Selected pay channels in order; only the first two become payType1 and payType2 in a fee
     * request.
     */
    private ArrayList<ChannelItem> channelItems = new ArrayList<>();
    /**
     * Latest fee answer; null until the first showFee. Submission reads its amounts rather than
     * recomputing them.
     */
    QuickBuyMedFeeBean feeBean;
    QuickBuyMedPatientInfo patientInfo;
    /**
     * Set when the confirm dialog's result arrives; showMessage reads its payType1 to choose the
     * QR pay type.
     */
    ChargeConfirmDialog.ChargeResult chargeResult;

    @Override
    protected int getLayoutId() {
        return R.layout.act_quick_buy_medicine_detail;
    }

    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
        }
    };

    /**
     * A quick purchase is charged to a visit, made first: of the payer handed over (a new charge's
     * payer) or of a placeholder patient.
     */
    private void loadData() {
        // Payer data handed in by the launching screen under the intent_extra_data key; it may be
        // absent.
        QuickBuyMedPatientInfo info = (QuickBuyMedPatientInfo) getIntent().getSerializableExtra("intent_extra_data");
        // With no payer handed in, a default patient is built for the current clinic and the
        // logged-in doctor.
        if (info == null) {
            info = new QuickBuyMedPatientInfo();
            info.setDefValue();
            info.clinicId = UserSession.getInstance().getClinicId();
            info.doctorId = StringUtils2.safe(UserSession.getInstance().getDoctorInfo().getId());
        }
        ((QuickBuyMedPresenter) presenter).submitPatientInfo(info);
        ((QuickBuyMedPresenter) presenter).loadChannels();
    }

    @Override
    public void onClick(View v) {
        // Three targets: header adds a medicine, pay-type row picks channels, confirm starts
        // payment.
        if (v == headerV) {
            // 扫码或搜索添加药品, the drug comes back as a FastBuyMedicineEvent (type 0: the code is
            // looked up in the clinic's own stock; type 1 is the drug catalogue's look-up)
            QrScanMedicineActivity.launch(this, 0);
        } else if (v == channelView) {
            // The patient's empiId is passed, or an empty string while no patient is known yet,
            // together with the current channel selection.
            MobileChargeChannelActivity.start(this, 2, patientInfo == null ? "" : patientInfo.empiId, channelItems, MobileChargeChannelActivity.TYPE_SINGLE);
        } else if (v == confirm) {
            // Checked in this order: medicines first, then at least one channel.
            if (medicineInfos.isEmpty()) {
                showToast("请添加药品");
                return;
            }
            if (channelItems.isEmpty()) {
                showToast(R.string.plz_select_pay_type);
                return;
            }
            // Stores the chosen channels through AppDataSync; showChannels reads
            // AppDataSync.getSecondaryChannelList to preselect them next time.
            AppDataSync.saveSecondaryChannelList(channelItems);
            // The fee is asked for again and the confirm dialog opens with its answer.
            refreshPayment(true);
        }
    }

    @Override
    public void showFee(QuickBuyMedFeeBean fee, boolean onlySmallMony, boolean strictContent) {
        // A null answer is ignored and the previous feeBean and displayed amounts stay.
        if (fee != null)    {
            feeBean = fee;
            // The small-money row is hidden when that amount is zero; see setItemMoney.
            setItemMoney(smallMoneyView, feeBean.smallMoney);
            smallMoneyView.setTvRight(MoneyUtils.formatMoney(feeBean.smallMoney));
            totalFeeView.setTvRight(MoneyUtils.formatAmount(feeBean.feeTotalMoney));
            mTvTotalChargeAmount.setText(MoneyUtils.formatAmount(feeBean.receiveMoney));
            // Only the background changes when receiveMoney is exactly 0; whether confirm is
            // enabled is decided in updateSummary by the medicine count.
            confirm.setBackgroundResource(feeBean.receiveMoney == 0? R.color.common_view_highlight_color_disable : R.drawable.selector_common_orange_bg_0dp_radius);
            
            // Server line totals are copied by index only when the server returned as many lines
            // as are held locally. Otherwise each line keeps the itemAmount × itemPrice set in
            // onEvent.
            if (fee.dataSource != null && fee.dataSource.size() == medicineInfos.size()) {
                for (int i=0; i<fee.dataSource.size(); i++) {
                    medicineInfos.get(i).feeTotalMoney = fee.dataSource.get(i).feeTotalMoney;
                }
                medicineAdapter.notifyDataSetChanged();
            }

            // 需要时直接弹出收款确认框
            if (strictContent)   {
                if (feeBean != null && strictContent && medicineInfos.size() > 0)   {
                    ChargeConfirmDialog chargeConfirmDialog =
                            new ChargeConfirmDialog(QuickBuyMedicineDetailActivity.this, MobileChargeConfirmActivity.class.getName());
                    // The dialog gets the channels and the amount to collect. Its outcome is
                    // handled by the ChargeResult and CancelEvent handlers below.
                    chargeConfirmDialog.open(new ChargeConfirmDialog.ChargeInfo(channelItems, feeBean.receiveMoney, false));
                }
            }
        }
    }

    @Override
    public void showPatientInfo(QuickBuyMedPatientInfo patientInfo) {
        // The first fee request can only happen from here, because refreshPayment returns early
        // while patientInfo is null.
        if (patientInfo != null)   {
            this.patientInfo = patientInfo;
            updateState(false, true);
        }
    }

    /** A row with no amount is hidden. */
    void setItemMoney(ItemView view, double money) {
        // Treats any magnitude below 1e-7 as zero, so rounding residue such as 0.00000001 hides
        // the row; negative amounts stay visible.
        view.setVisibility(Math.abs(money) < 1.0E-7 ? View.GONE : View.VISIBLE);
    }

    /**
     * The charge was submitted. A pay order id means the payer still pays through the payment
     * service (QR code screen); otherwise the clinic recorded the sale.
     */
    @Override
    public void showMessage(boolean success, String message) {
        hideProgress();
        // On failure the screen stays open so the charge can be retried.
        if (!success) {
            return;
        }
        if (!StringUtils.isEmpty(message)) {
            // With no stored result the code is "", which falls through to the union-pay type
            // below.
            String code = chargeResult == null ? "" : chargeResult.payType1;
            // WeChat maps to payTypeWx, Alipay to payTypeZfb, and every other code to payTypeYl.
            // The non-empty message is passed on as the order to pay.
            ChargeByYZTActivity.launch(this, MoneyUtils.formatMoney(feeBean.receiveMoney),
                    ChannelItem.TYPE_WECHAT.equals(code) ? ChargeByYZTActivity.payTypeWx : ChannelItem.TYPE_ALIPAY.equals(code) ? ChargeByYZTActivity.payTypeZfb : ChargeByYZTActivity.payTypeYl, message);
        } else {
            showToast(buyMedSucess);
            // A new payer's charge is made from the mobile-charge screen: its record tab lists it.
            EventBusUtil.post(new MobileChargeDataChangeEvent(new ArrayList<>(Collections.singletonList(MobileChargeRecordFragment.class.getName()))));
        }
        // Both success paths close this screen.
        finish();
    }

    @Override
    protected void initViews() {
        super.initViews();
        tbAppTitle.setTopTitle("快捷配药");
        headerV.setOnClickListener(this);
        confirm.setOnClickListener(this);
        // Order matters: initFooter calls medicineAdapter.setFooterView, so the adapter must
        // exist. updateSummary writes to amountView, which initFooter looks up.
        initRecycler();
        initFooter();
        updateSummary();
    }

    @Override
    protected String getPageName() {
        return "app_WP_quickBuyMedicine";
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    void initRecycler() {
        medicineAdapter = new QuickBuyMedicineDetailAdapter(medicineInfos);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(medicineAdapter);
        // 修改数量
        medicineAdapter.setItemClickListener(new PositionListener() {
            @Override
            public void onPosition(int position) {
                // Opens the quantity editor with the raw bean and its position. A
                // FastBuyMedicineEvent carrying that position updates the line in place.
                ModifyDrugTotalActivity.start(QuickBuyMedicineDetailActivity.this, fastBuyBeans.get(position), position);
            }
        });
        // 删除药品
        medicineAdapter.setDeleteListener(new PositionCallback() {
            @Override
            public void onPosition(int position) {
                // Both lists lose the same index so they stay aligned.
                medicineInfos.remove(position);
                fastBuyBeans.remove(position);
                medicineAdapter.refreshAll();
                // If the list is now empty, refreshPayment sends nothing, and updateSummary then
                // writes the zero totals.
                refreshPayment(false);
                updateSummary();
            }
        });
    }

    void initFooter() {
        // Inflated against the RecyclerView for layout params but not attached, because the
        // adapter owns the footer.
        footerView = getLayoutInflater().inflate(R.layout.footer_quick_buy_med_detail, recyclerView, false);
        amountView = (ItemView) footerView.findViewById(R.id.iv_med_count);
        totalFeeView = (ItemView) footerView.findViewById(R.id.iv_total_amount);
        discountView = (ItemView) footerView.findViewById(R.id.iv_edit_discount_amount);
        otherView = (ItemView) footerView.findViewById(R.id.iv_discount_amount1_other);
        feeView = (ItemView) footerView.findViewById(R.id.iv_tally_amount);
        smallMoneyView = (ItemView) footerView.findViewById(R.id.iv_int_cost);
        channelView2 = (ItemView) footerView.findViewById(R.id.iv_pay_type);
        channelView = channelView2;
        channelView.setOnClickListener(this);
        // 优惠金额变动后重新计算应收
        discountView.getEdit().addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit of the discount text sends a new fee request; the text is parsed in
                // refreshPayment.
                refreshPayment(false);
            }
        });
        medicineAdapter.setFooterView(footerView);
    }

    @Override
    protected QuickBuyMedPresenter createPresenter() {
        return new QuickBuyMedPresenter(this);
    }

    /** 更新 渠道,金额,折扣,补差显示 */
    void updateSummary() {
        // The count row shows the number of medicine lines, not the summed quantities.
        amountView.setTvRight(String.valueOf(medicineInfos.size()));
        if (channelItems.size() > 0) {
            // With no channels the previous row text is left as it was.
            channelView2.setTvRight(getChannelNameText());
        }
        confirm.setEnabled(medicineInfos.size() > 0);
        // With no medicines no fee request is made, so zero totals are written here instead.
        if (medicineInfos.isEmpty()) {
            totalFeeView.setTvRight(MoneyUtils.formatAmount(0));
            mTvTotalChargeAmount.setText(MoneyUtils.formatAmount(0));
        }
    }

    /** 重新计算应收款 */
    void refreshPayment(boolean strictContent) {
        // Nothing is requested before a patient is known or while there are no medicines.
        if (patientInfo == null || medicineInfos.isEmpty()) {
            return;
        }
        // Channels beyond the second are not sent. For example, a three-channel selection sends
        // only the first two codes; one channel sends payType2 as "".
        String payType1 = channelItems.size() > 0 ? channelItems.get(0).getDictItemCode() : "";
        String payType2 = channelItems.size() > 1 ? channelItems.get(1).getDictItemCode() : "";
        ((QuickBuyMedPresenter) presenter).queryFee(false, patientInfo.empiId, StringUtils.toDouble((Object) discountView.getEditValue()),
                medicineInfos, payType1, payType2, strictContent);
    }

    /**
     * launchConfirm is forwarded as strictContent. The fee is re-queried only when
     * updateRecipeList is true, while the summary is always refreshed.
     */
    void updateState(boolean launchConfirm, boolean updateRecipeList) {
        if (updateRecipeList) {
            refreshPayment(launchConfirm);
        }
        updateSummary();
    }

    @Override
    public void showChannels(ArrayList<ChannelItem> channels, boolean isGetChannel) {

        // Selection saved when confirm was last pressed.
        ArrayList<ChannelItem> channels2 = AppDataSync.getSecondaryChannelList();
        if (channels2 != null && channels2.size() > 0)   {
            // With fresh channels available, only saved entries whose dictItemCode matches a fresh
            // channel are kept, in saved order, using the fresh objects. Otherwise the saved
            // entries are used as stored.
            if (isGetChannel && channels.size() > 0)   {
                for (int i=0; i<channels2.size(); i++) {
                    for (ChannelItem channelItem : channels) {
                        if (StringUtils2.safe(channels2.get(i).getDictItemCode()).equals(StringUtils2.safe(channelItem.getDictItemCode())))   {
                            channelItems.add(channelItem);
                        }
                    }
                }

            } else {
                channelItems.addAll(channels2);
            }
        }

        // With nothing matched or saved, the first fresh channel becomes the default.
        if (channelItems.size() == 0 && isGetChannel && channels.size() > 0)   {
            channelItems.add(channels.get(0));
        }

        if (channelItems.size() > 0) {
            channelView2.setTvRight(getChannelNameText());
        }
    }

    /** The channels' names joined with "+". */
    private String getChannelNameText() {
        StringBuilder name = new StringBuilder();
        for (int i = 0; i < channelItems.size(); i++) {
            // For example, two channels named A and B give "A+B"; an empty list gives "".
            if (i > 0) name.append("+");
            name.append(channelItems.get(i).getDictItemName());
        }
        return name.toString();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadData();
    }

    /** 新增或修改一条药品 */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(FastBuyMedicineEvent event) {
        // Events without a bean are ignored.
        if (event.bean == null)    {
            return;
        }
        QuickBuyMedicineInfoBean infoBean;
        // Position -1 means a new line. Any other position edits the existing info bean in place,
        // since that object is already in medicineInfos.
        if (event.position == -1) {
            infoBean = new QuickBuyMedicineInfoBean();
        } else {
            infoBean = medicineInfos.get(event.position);
        }
        infoBean.itemId = event.bean.drugId;
        infoBean.itemAmount = event.bean.itemAmount;
        // Split (loose) sales use the scattered price, otherwise the retail price.
        infoBean.itemPrice = (event.bean.isSplit ? event.bean.scatteredPrice : event.bean.drugRetailPrice);//价格
        infoBean.itemType = event.bean.itemType;
        infoBean.itemName = event.bean.drugName;
        infoBean.itemSpec = event.bean.drugSpecPackage;
        // A drug type code of "104" uses the basic unit. "103" or a split sale uses the retail
        // unit. Anything else uses the store unit.
        infoBean.itemUnit = "104".equals(event.bean.drugTypeCode)? event.bean.drugBasicUnitName :
                "103".equals(event.bean.drugTypeCode) || event.bean.isSplit? event.bean.drugRetailUnitName : event.bean.drugStoreUnitName;
        // Local estimate, e.g. 3 × 12.5 = 37.5, shown until showFee copies in the server's line
        // total.
        infoBean.feeTotalMoney = infoBean.itemAmount * infoBean.itemPrice;
        infoBean.combinationFlag = event.bean.combinationFlag;
        infoBean.dicRecipeRate = String.valueOf(event.bean.drugDispenseUnitRate);
        infoBean.dicStoreRate = String.valueOf(event.bean.drugStoreUnitRate);
        infoBean.dicRecipeUnit = infoBean.itemUnit;
        infoBean.dicStoreUnit = event.bean.drugStoreUnitName;

        // New lines are appended to both lists; an edit replaces only the raw bean at the same
        // index.
        if (event.position == -1) {
            medicineInfos.add(infoBean);
            fastBuyBeans.add(event.bean);
            medicineAdapter.refreshAll();
        } else {
            fastBuyBeans.set(event.position, event.bean);
            medicineAdapter.notifyDataSetChanged();
        }
        refreshPayment(false);
        updateSummary();
    }

    /** 收款确认后提交订单 */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(ChargeConfirmDialog.ChargeResult result) {
        // Kept for showMessage, which picks the QR pay type from it.
        this.chargeResult = result;
        // Without a patient nothing is submitted and only the progress indicator is cleared.
        if (patientInfo != null) {
            QuickBuyMedRequestBean bean = new QuickBuyMedRequestBean();
            bean.clinicId = UserSession.getInstance().getClinicId();
            bean.acographyId = patientInfo.acographyId;
            bean.empiId = patientInfo.empiId;
            bean.payType1 = this.chargeResult.payType1;
            bean.payType2 = this.chargeResult.payType2;
            bean.receiveAmount1 = this.chargeResult.receiveAmount1;
            bean.receiveAmount2 = this.chargeResult.receiveAmount2;
            // The discount is read again from the field, while the money amounts come from the
            // last fee answer in feeBean.
            bean.discountMoney = StringUtils.toDouble((Object) discountView.getEditValue());
            bean.feeTotalMoney = feeBean.feeTotalMoney;
            bean.totalMoney = feeBean.receiveMoney;
            bean.smallMoney = feeBean.smallMoney;
            // The medicine lines are serialised into the request by getDataSourceStr.
            bean.dataSource = bean.getDataSourceStr(medicineInfos);
            ((QuickBuyMedPresenter) presenter).submitPayment(bean);
            return;
        }
        hideProgress();
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(ChargeConfirmDialog.CancelEvent event) {
        hideProgress();
    }

    /** 收款渠道变更 */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(ArrayList<ChannelItem> channels) {
        // A channel change replaces the whole selection, updates the row text directly and asks
        // for a new fee.
        channelItems.clear();
        channelItems.addAll(channels);
        channelView2.setTvRight(getChannelNameText());
        refreshPayment(false);
    }

    /**
     * Notified with the data index of a tapped medicine line.
     */
    public interface PositionListener {
        void onPosition(int position);
    }

    /**
     * Notified with the data index of a medicine line whose delete icon was tapped.
     */
    public interface PositionCallback {
        void onPosition(int position);
    }
}
