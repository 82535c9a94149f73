/*
 * Shows one charge record and offers two actions: a refund and a jump to the record's pay/refund
 * history. initViews creates a ChargePresenter, reads patientId and chargeId from the intent, and
 * copies them into payMember, which the history button passes on. The refund button asks the
 * presenter for the pay state of recordId when refundPending is true. Otherwise it opens the
 * refund confirm screen with chargeDetail, but only when refundLimit is non-negative. Two EventBus
 * subscribers react to posted events: one finishes the screen on a data-change event that names
 * this class, the other fills the pay-type row from a posted channel list.
 */
package com.braravan.clinic.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.bean.ChannelItem;
import com.braravan.clinic.app.bean.MobileChargeDetailBean;
import com.braravan.clinic.app.bean.MobileChargeDetailNewBean;
import com.braravan.clinic.app.bean.MobileChargeNotPayMemberBean;
import com.braravan.clinic.app.presenter.ChargePresenter;
import com.braravan.clinic.app.view2.MobileChargeView;
import com.braravan.clinic.app.event.MobileChargeDataChangeEvent;
import com.braravan.clinic.app.model.response.MobileChargePayStateResponse;
import com.braravan.clinic.app.view.adapterview.ChargeItemViews;
import com.braravan.clinic.app.widget.ItemView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MobileChargeRecordDetailActivity extends PASwipeBackActivity implements MobileChargeView {

    /**
     * Read once, when the activity object is built, from the session singleton; it is the clinic
     * id sent with queryPayState.
     */
    String clinicCode = UserSession.getInstance().getClinicId();
    String patientId;
    String chargeId;
    private String recordId;
    /**
     * Created eagerly so loadRecordDetail only has to fill in empiId and chargeId before the
     * history button hands the bean on.
     */
    MobileChargeNotPayMemberBean payMember = new MobileChargeNotPayMemberBean();
    @BindView(R.id.pay_money)
    TextView payMoneyTxt;
    @BindView(R.id.btn_refund)
    TextView refundBtn;
    @BindView(R.id.btn_recharge_record)
    View rechargeRecordBtn;
    @BindView(R.id.sv_scroll)
    View mContent;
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
    @BindView(R.id.iv_total_owm_amount)
    ItemView mIvTotalOwmAmount;
    @BindView(R.id.iv_refund_money)
    ItemView mIvRefundMoney;
    @BindView(R.id.civ_charge_items)
    ChargeItemViews mChargeItems;
    MobileChargeDetailBean chargeDetail;
    /**
     * -1 marks "no limit known". Because the refund branch needs refundLimit >= 0, a tap with -1
     * does nothing unless refundPending is set.
     */
    double refundLimit = -1;
    double remainingAmount = -1;
    @BindView(R.id.ll_refund)
    LinearLayout llRefund;
    @BindView(R.id.rl_sf)
    RelativeLayout rlSf;
    @BindView(R.id.tv_sf_money)
    TextView tvSfMoney;
    @BindView(R.id.tv_sf)
    TextView tvSf;
    private double discountMemberAmount = 0, discountOtherAmount = 0, arrearageAmount = 0;
    /**
     * Passed to MobileChargeRefundConfirmActivity.startWithDetail and matched again in
     * onActivityResult to recognise that screen's reply.
     */
    private final int requestCode = 33;
    private ChargePresenter presenter;
    private boolean refundEnabled;
    String remark = "";
    private String refundTip = "";

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_mobile_charge_record_detail;
    }

    @Override
    protected void initViews() {
        presenter = new ChargePresenter(this);
        patientId = getIntent().getStringExtra("patientId");
        chargeId = getIntent().getStringExtra("chargeId");
        loadRecordDetail();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three checks must pass: matching request code, RESULT_OK and a non-null Intent. Only
        // then is the "CHANNEL_NAME" extra read, so a cancelled result or a missing Intent is
        // ignored.
        if (requestCode == this.requestCode && resultCode == RESULT_OK && data != null) {
            String channelName = data.getStringExtra("CHANNEL_NAME");
            showChannelName(channelName);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(MobileChargeDataChangeEvent event) {
        // An event lists the class names it targets, so this screen closes only when its own fully
        // qualified name is in that list.
        if (event.notifyClassNames.contains(MobileChargeRecordDetailActivity.class.getName())) {
            finish();
        }
    }

    ArrayList<ChannelItem> channelItems = new ArrayList<>();

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(ArrayList<ChannelItem> channel) {
        channelItems.clear();
        channelItems.addAll(channel);
        // Only the first channel's name is shown, even when several channels are posted.
        mIvPayType.setTvRight(channelItems.get(0).getDictItemName());
    }

    private void loadRecordDetail() {
        payMember.empiId = patientId;
        payMember.chargeId = chargeId;
    }

    private void showChannelName(String name) {
    }

    @OnClick({R.id.btn_refund, R.id.btn_recharge_record})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_refund:
                // A pending refund is checked before refundLimit, so while one is pending the tap
                // re-queries its state instead of opening the confirm screen.
                if (refundPending) {
                    presenter.queryPayState(clinicCode, recordId);
                } else if (refundLimit >= 0) {
                    MobileChargeRefundConfirmActivity.startWithDetail(this, chargeDetail, requestCode);
                }
                break;
            case R.id.btn_recharge_record:
                MobileChargePayRefundRecordActivity.start(this, payMember, MobileChargeRecordDetailActivity.class.getName());
                break;
        }
    }

    @Override
    public void showChargeDetails(List<MobileChargeDetailNewBean> dataBeanList) {
    }

    @Override
    public void showChargeError(String errorMsg) {

    }

    /**
     * Defaults to false, which makes the refund button take the refundLimit branch.
     */
    private boolean refundPending;

    @Override
    public void showChargePayState(MobileChargePayStateResponse payStateResponse) {


    }

}
