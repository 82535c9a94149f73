package com.braravan.clinic.app.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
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
import com.braravan.clinic.app.presenter.WeakViewPresenter;
import com.braravan.clinic.app.view2.QuickBuyCallback;
import com.braravan.clinic.app.event.FastBuyMedicineEvent;
import com.braravan.clinic.app.utils.StringUtils;
import com.braravan.clinic.app.utils.StringUtils2;
import com.braravan.clinic.app.utils.AppDataSync;
import com.braravan.clinic.app.utils.MoneyUtils;
import com.braravan.clinic.app.view.dialog.ChargeConfirmDialog;
import com.braravan.clinic.app.widget.ItemView;
import com.braravan.clinic.app.widget.TitleBar;

import java.util.ArrayList;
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
    @BindString(R.string.buy_med_sucess)            String buyMedSucess;
    @BindString(R.string.default_amount)            String defaultAmount;
    @BindView(R.id.tb_app_title)                    TitleBar tbAppTitle;
    @BindView(R.id.header)                          View headerV;
    @BindView(R.id.lv_con)                          RecyclerView recyclerView;
    @BindView(R.id.confirm)                         Button confirm;
    @BindView(R.id.tv_total_charge_amount)          TextView mTvTotalChargeAmount;

    ItemView otherView, feeView, smallMoneyView, totalFeeView, channelView2, discountView, amountView;
    View footerView, channelView;
    QuickBuyMedicineDetailAdapter medicineAdapter;

    Drawable enabledBackground, disabledBackground;

    List<QuickBuyMedicineInfoBean> medicineInfos = new ArrayList<>();
    List<FastBuyMedicineBean> fastBuyBeans = new ArrayList<>();

    private ArrayList<ChannelItem> channelItems = new ArrayList<>();
    QuickBuyMedFeeBean feeBean;
    QuickBuyMedPatientInfo patientInfo;
    ChargeConfirmDialog.ChargeResult chargeResult;

    @Override
    protected native int getLayoutId();

    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
        }
    };

    private native void loadData();

    @Override
    public native void onClick(View v);

    @Override
    public void showFee(QuickBuyMedFeeBean fee, boolean onlySmallMony, boolean strictContent) {
        // A null fee is ignored, so the previous feeBean and every amount already shown stay as
        // they were.
        if (fee != null)    {
            feeBean = fee;
            setItemMoney(smallMoneyView, feeBean.smallMoney);
            smallMoneyView.setTvRight(MoneyUtils.formatMoney(feeBean.smallMoney));
            totalFeeView.setTvRight(MoneyUtils.formatAmount(feeBean.feeTotalMoney));
            mTvTotalChargeAmount.setText(MoneyUtils.formatAmount(feeBean.receiveMoney));
            // Only the background follows receiveMoney here: exactly 0 gives the disabled colour.
            // The button's enabled state is not changed.
            confirm.setBackgroundResource(feeBean.receiveMoney == 0? R.color.common_view_highlight_color_disable : R.drawable.selector_common_orange_bg_0dp_radius);
            
            // Line totals are copied by position, so entry i of fee.dataSource must describe
            // medicineInfos entry i. If the sizes differ, the copy and the adapter refresh are
            // both skipped and the locally computed totals stay.
            if (fee.dataSource != null && fee.dataSource.size() == medicineInfos.size()) {
                for (int i=0; i<fee.dataSource.size(); i++) {
                    medicineInfos.get(i).feeTotalMoney = fee.dataSource.get(i).feeTotalMoney;
                }
                medicineAdapter.notifyDataSetChanged();
            }

            // 需要时直接弹出收款确认框
            if (strictContent)   {
                // The confirm dialog opens only when there is at least one medicine line. It is
                // given the current channelItems and receiveMoney.
                if (feeBean != null && strictContent && medicineInfos.size() > 0)   {
                    ChargeConfirmDialog chargeConfirmDialog =
                            new ChargeConfirmDialog(QuickBuyMedicineDetailActivity.this, MobileChargeConfirmActivity.class.getName());
                    chargeConfirmDialog.open(new ChargeConfirmDialog.ChargeInfo(channelItems, feeBean.receiveMoney, false));
                }
            }
        }
    }

    @Override
    public void showPatientInfo(QuickBuyMedPatientInfo patientInfo) {
        // A null patient is ignored and the earlier patientInfo is kept. updateState is called
        // with launchConfirm false and updateRecipeList true.
        if (patientInfo != null)   {
            this.patientInfo = patientInfo;
            updateState(false, true);
        }
    }

    native void setItemMoney(ItemView view, double money);

    @Override
    public native void showMessage(boolean success, String message);

    @Override
    protected native void initViews();

    @Override
    protected native String getPageName();

    @Override
    protected native boolean useEventBus();

    native void initRecycler();

    native void initFooter();

    protected native QuickBuyMedPresenter createPresenter6();

    @Override
    protected WeakViewPresenter createPresenter() {
        return createPresenter6();
    }

    /** 更新 渠道,金额,折扣,补差显示 */
    native void updateSummary();

    /** 重新计算应收款 */
    native void refreshPayment(boolean strictContent);

    native void updateState(boolean launchConfirm, boolean updateRecipeList);

    @Override
    public void showChannels(ArrayList<ChannelItem> channels, boolean isGetChannel) {

        // channelItems is not cleared here, so each call adds to the items already there.
        ArrayList<ChannelItem> channels2 = AppDataSync.getSecondaryChannelList();
        if (channels2 != null && channels2.size() > 0)   {
            // With a non-empty server list, only server channels whose code matches a secondary
            // channel are kept, in the order of the secondary list. A server item that matches
            // several secondary entries is added once per match.
            if (isGetChannel && channels.size() > 0)   {
                for (int i=0; i<channels2.size(); i++) {
                    for (ChannelItem channelItem : channels) {
                        if (StringUtils2.safe(channels2.get(i).getDictItemCode()).equals(StringUtils2.safe(channelItem.getDictItemCode())))   {
                            channelItems.add(channelItem);
                        }
                    }
                }

            } else {
                // Without a usable server list, the secondary list is taken whole.
                channelItems.addAll(channels2);
            }
        }

        // If nothing matched, the first server channel becomes the only channel.
        if (channelItems.size() == 0 && isGetChannel && channels.size() > 0)   {
            channelItems.add(channels.get(0));
        }

        // The channel label is left untouched while there are no channels.
        if (channelItems.size() > 0) {
            channelView2.setTvRight(getChannelNameText());
        }
    }

    private native String getChannelNameText();

    @Override
    protected native void onActivityResult(int requestCode, int resultCode, Intent data);

    @Override
    protected native void onCreate(Bundle savedInstanceState);

    /** 新增或修改一条药品 */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(FastBuyMedicineEvent event) {
        // An event without a bean is dropped.
        if (event.bean == null)    {
            return;
        }
        QuickBuyMedicineInfoBean infoBean;
        // Position -1 adds a new line. Any other position indexes both medicineInfos and
        // fastBuyBeans, so the two lists must keep the same length and order.
        if (event.position == -1) {
            infoBean = new QuickBuyMedicineInfoBean();
        } else {
            infoBean = medicineInfos.get(event.position);
        }
        infoBean.itemId = event.bean.drugId;
        infoBean.itemAmount = event.bean.itemAmount;
        // A split sale is priced with scatteredPrice, otherwise with drugRetailPrice.
        infoBean.itemPrice = (event.bean.isSplit ? event.bean.scatteredPrice : event.bean.drugRetailPrice);//价格
        infoBean.itemType = event.bean.itemType;
        infoBean.itemName = event.bean.drugName;
        infoBean.itemSpec = event.bean.drugSpecPackage;
        // The unit depends on drugTypeCode. "104" uses the basic unit, "103" or a split sale uses
        // the retail unit, and anything else uses the store unit.
        infoBean.itemUnit = "104".equals(event.bean.drugTypeCode)? event.bean.drugBasicUnitName :
                "103".equals(event.bean.drugTypeCode) || event.bean.isSplit? event.bean.drugRetailUnitName : event.bean.drugStoreUnitName;
        // The local line total is amount × price, e.g. 3 × 2.5 = 7.5. A later showFee may replace
        // it with the server value.
        infoBean.feeTotalMoney = infoBean.itemAmount * infoBean.itemPrice;
        infoBean.combinationFlag = event.bean.combinationFlag;
        infoBean.dicRecipeRate = String.valueOf(event.bean.drugDispenseUnitRate);
        infoBean.dicStoreRate = String.valueOf(event.bean.drugStoreUnitRate);
        infoBean.dicRecipeUnit = infoBean.itemUnit;
        infoBean.dicStoreUnit = event.bean.drugStoreUnitName;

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
        // The result is stored even without a patient. In that case nothing is submitted and only
        // the progress indicator is hidden.
        this.chargeResult = result;
        if (patientInfo != null) {
            QuickBuyMedRequestBean bean = new QuickBuyMedRequestBean();
            bean.clinicId = UserSession.getInstance().getClinicId();
            bean.acographyId = patientInfo.acographyId;
            bean.empiId = patientInfo.empiId;
            bean.payType1 = this.chargeResult.payType1;
            bean.payType2 = this.chargeResult.payType2;
            bean.receiveAmount1 = this.chargeResult.receiveAmount1;
            bean.receiveAmount2 = this.chargeResult.receiveAmount2;
            // The discount comes from the text in the discount field, not from feeBean.
            bean.discountMoney = StringUtils.toDouble((Object) discountView.getEditValue());
            // feeBean must already be set by showFee. The totals sent are the last server figures
            // and are not recalculated here.
            bean.feeTotalMoney = feeBean.feeTotalMoney;
            bean.totalMoney = feeBean.receiveMoney;
            bean.smallMoney = feeBean.smallMoney;
            // The order lines are built from medicineInfos as it is at the moment of confirmation.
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
        // A channel change replaces the whole list rather than merging into it.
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
