/*
 * Shows a charge record that arrives in the intent as a serialized MobileChargeRecordNewBean. It
 * fills the summary rows from the bean, then asks ChargePresenter for line-item details, which
 * come back through MobileChargeView. The refund button starts hidden. showChargeDetails reveals
 * it only when the record is not flagged "2" and no item has sendStatus "1". Refund opens the
 * confirm screen for a result, and a RESULT_OK reply closes this screen, as does a data-change
 * event that names this class.
 */
package com.braravan.clinic.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braravan.clinic.app.utils.MoneyUtils;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.bean.MobileChargeDetailNewBean;
import com.braravan.clinic.app.bean.MobileChargeNotPayMemberBean;
import com.braravan.clinic.app.bean.MobileChargeRecordNewBean;
import com.braravan.clinic.app.presenter.ChargePresenter;
import com.braravan.clinic.app.view2.MobileChargeView;
import com.braravan.clinic.app.event.MobileChargeDataChangeEvent;
import com.braravan.clinic.app.model.response.MobileChargePayStateResponse;
import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.view.adapterview.ChargeItemViews;
import com.braravan.clinic.app.widget.ItemView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MobileChargeRecordDetailNewActivity extends PASwipeBackActivity implements MobileChargeView {

    private ChargePresenter presenter;
    private String clinicCode = UserSession.getInstance().getClinicId();
    @BindView(R.id.pay_money)
    TextView payMoneyTxt;
    @BindView(R.id.btn_refund)
    TextView refundBtn;
    @BindView(R.id.btn_recharge_record)
    View rechargeRecordBtn;
    @BindView(R.id.iv_type)
    ItemView mIvType;
    @BindView(R.id.iv_client)
    ItemView mIvClient;
    @BindView(R.id.iv_pay_type)
    ItemView mIvPayType;
    @BindView(R.id.iv_total_amount)
    ItemView mIvTotalAmount;
    @BindView(R.id.iv_discount_amount1_member)
    ItemView mIvDiscountAmount1Member;
    @BindView(R.id.iv_discount_amount1_other)
    ItemView mIvDiscountAmount1Other;
    @BindView(R.id.iv_arrearage_amount)
    ItemView mIvArrearageAmount;
    @BindView(R.id.iv_tally_amount)
    ItemView mIvTallyAmount;
    @BindView(R.id.iv_int_cost)
    ItemView mIvSmallAmount;
    @BindView(R.id.iv_refund_money)
    ItemView mIvRefundMoney;
    /**
     * The generic type lets setData take the List<MobileChargeDetailNewBean> that the presenter
     * delivers.
     */
    @BindView(R.id.civ_charge_items)
    ChargeItemViews<MobileChargeDetailNewBean> mChargeItems;
    private MobileChargeRecordNewBean chargeRecord;
    /**
     * Sent with the refund confirm request and matched in onActivityResult.
     */
    private final int requestCode = 33;

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_mobile_charge_record_detail_new;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.charge_record_detail_title);
    }

    @Override
    protected void initViews() {
        presenter = new ChargePresenter(this);
        // Hiding the refund button first means it stays hidden unless showChargeDetails later
        // finds the record refundable.
        initEvents();
        loadDetail();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The returned Intent is not read: any RESULT_OK from the confirm screen, which sets it
        // after a successful refund, closes this detail screen.
        if (requestCode == this.requestCode && resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(MobileChargeDataChangeEvent event) {
        if (event.notifyClassNames.contains(MobileChargeRecordDetailNewActivity.class.getName())) {
            finish();
        }
    }

    @OnClick({R.id.btn_refund, R.id.btn_recharge_record})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_refund: {
                // The confirm screen reads this bean under the key "mobileChargeDetailBean".
                MobileChargeRefundConfirmActivity.start(this, chargeRecord, requestCode);
                break;
            }
            case R.id.btn_recharge_record: {
                // Builds a member bean from the record's patient fields and chargeId, so the
                // history screen gets the same identity shown here.
                MobileChargeNotPayMemberBean empi = new MobileChargeNotPayMemberBean();
                empi.empiId = chargeRecord.empiId;
                empi.patientName = chargeRecord.patientName;
                empi.age = chargeRecord.age;
                empi.gender = chargeRecord.gender;
                empi.chargeId = chargeRecord.chargeId;
                MobileChargePayRefundRecordActivity.start(this, empi, MobileChargeRecordDetailNewActivity.class.getName());
                break;
            }
            default:
                break;
        }
    }

    void loadDetail() {
        // The key must match the one used in start(). Without a bean the screen finishes and
        // returns, so nothing below dereferences null.
        chargeRecord = (MobileChargeRecordNewBean) getIntent().getSerializableExtra("charge_record_bean");
        if (null == chargeRecord) {
            finish();
            return;
        }
        // Null fields become "" so they never print as "null". For example, empiId null with name
        // "X" shows "X", while empiId "E1" shows "E1 X".
        String empiId = chargeRecord.empiId == null ? "" : chargeRecord.empiId;
        String patientName = chargeRecord.patientName == null ? "" : chargeRecord.patientName;
        if (TextUtils.isEmpty(empiId)) {
            setItemText(mIvClient, patientName);
        } else {
            setItemText(mIvClient, empiId + " " + patientName);
        }
        setItemText(mIvType, chargeRecord.settlementTypeName);
        // With an empty second pay type only payTypeName is shown; otherwise the two names are
        // joined, for example "A" and "B" give "A+B".
        setItemText(mIvPayType, TextUtils.isEmpty(chargeRecord.payTypeName2nd) ? chargeRecord.payTypeName : chargeRecord.payTypeName + "+" + chargeRecord.payTypeName2nd);
        setItemText(mIvTotalAmount, MoneyUtils.toPlainString2(chargeRecord.feeTotalMoney));
        setItemText(mIvDiscountAmount1Member, MoneyUtils.toPlainString2(chargeRecord.discountValueMember));
        setItemText(mIvDiscountAmount1Other, MoneyUtils.toPlainString2(chargeRecord.discountValueOthers));
        setItemText(mIvArrearageAmount, MoneyUtils.toPlainString2(chargeRecord.oweMoney));
        setItemText(mIvTallyAmount, MoneyUtils.toPlainString2(chargeRecord.accountingMoney));
        setItemText(mIvSmallAmount, MoneyUtils.toPlainString2(chargeRecord.smallMoney));
        payMoneyTxt.setText(MoneyUtils.formatYuan(chargeRecord.actualMoney));
        // 已退费的记录显示退费金额
        mIvRefundMoney.setVisibility("2".equals(chargeRecord.chargeFlag) ? View.VISIBLE : View.GONE);
        // The refund row reuses actualMoney, the same amount shown as paid. It is filled even
        // while the row is hidden.
        setItemText(mIvRefundMoney, MoneyUtils.toPlainString2(chargeRecord.actualMoney));
        // Asynchronous: the result arrives in showChargeDetails on success or in showChargeError
        // on failure.
        presenter.loadMedicalDetails(clinicCode, chargeRecord.chargeId);
    }

    /**
     * Joins the non-empty parts with " - " and ends with " = ". For example ("100","10","","5")
     * gives "100 - 10 - 5 = ", ("", "10", "", "") gives "10 = ", and all empty gives "".
     */
    private String formatAmountText(String p_totalCost, String p_disCost1, String p_disCost2, String p_warCost) {
        StringBuilder builder = new StringBuilder("");
        if (!TextUtils.isEmpty(p_totalCost)) {
            builder.append(p_totalCost);
        }
        if (!TextUtils.isEmpty(p_disCost1)) {
            // The length check stops a leading " - " when the earlier parts were empty.
            builder.append(builder.length() > 0 ? " - " : "").append(p_disCost1);
        }
        if (!TextUtils.isEmpty(p_disCost2)) {
            builder.append(builder.length() > 0 ? " - " : "").append(p_disCost2);
        }
        if (!TextUtils.isEmpty(p_warCost)) {
            builder.append(builder.length() > 0 ? " - " : "").append(p_warCost);
        }
        if (builder.length() > 0) {
            builder.append(" = ");
        }
        return builder.toString();
    }

    private void setItemText(ItemView p_rightItemView, String p_rightText) {
        setItemTextWithEnabled(p_rightItemView, p_rightText, true);
    }

    private void setItemTextWithEnabled(ItemView p_rightItemView, String p_rightText, boolean p_enabled) {
        p_rightItemView.setTvRight(p_rightText);
    }

    private void initEvents() {
        refundBtn.setVisibility(View.GONE);
    }

    /**
     * A null bean returns without starting anything, so loadDetail is only reached through this
     * method with a record present.
     */
    public static void start(Context context, MobileChargeRecordNewBean bean) {
        if (null == bean) {
            return;
        }
        Bundle extra = new Bundle();
        extra.putSerializable("charge_record_bean", bean);
        ActivityNavigator.startActivity(context, MobileChargeRecordDetailNewActivity.class, extra);
    }

    @Override
    public void showChargeDetails(List<MobileChargeDetailNewBean> dataBeanList) {
        // The callback can arrive after the screen is gone, so a destroyed activity is left
        // untouched. An empty or null list leaves the items and the hidden button as they are.
        if (dataBeanList == null || dataBeanList.isEmpty() || isDestroyed()) {
            return;
        }
        mChargeItems.setData(dataBeanList);
        // Records flagged "2", shown above as refunded, keep the refund button hidden.
        if ("2".equals(chargeRecord.chargeFlag)) return;
        // The button is shown first, then hidden again and the scan stopped at the first item
        // whose sendStatus is "1". Null or empty item lists are skipped.
        refundBtn.setVisibility(View.VISIBLE);
        // 任一项目 sendStatus 为 "1" 时隐藏退费按钮
        for (MobileChargeDetailNewBean data : dataBeanList) {
            if (data.items != null && !data.items.isEmpty()) {
                for (MobileChargeDetailNewBean.MobileChargeDetailNewItemBean item : data.items) {
                    if ("1".equals(item.sendStatus)) {
                        refundBtn.setVisibility(View.GONE);
                        return;
                    }
                }
            }
        }
    }

    @Override
    public void showChargeError(String errorMsg) {
        // On failure only a toast appears; the items list and the refund button keep their state.
        showToast(errorMsg);

    }

    @Override
    public void showChargePayState(MobileChargePayStateResponse payStateResponse) {

    }
}
