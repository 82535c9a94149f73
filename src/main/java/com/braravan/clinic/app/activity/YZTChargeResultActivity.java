/*
 * Shows the outcome of a mobile charge payment. launch packs a type, a payment-state bean and a
 * money string into a Bundle. After the views are bound, loadIntentData reads those extras back
 * and showPayState fills the amount, partner, order number, time, status and deal-type rows.
 * Leaving through the finish button or the title-bar back button posts a data-change event naming
 * the waiting-pay list and charge record fragments, then closes the screen.
 */
package com.braravan.clinic.app.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.WanjiaApplication;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.bean.MobileChargePayStateBean;
import com.braravan.clinic.app.event.EventBusUtil;
import com.braravan.clinic.app.event.MobileChargeDataChangeEvent;
import com.braravan.clinic.app.fragment.MobileChargeRecordFragment;
import com.braravan.clinic.app.fragment.MobileChargeWaitingPayListFragment;
import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.utils.DateUtils;
import com.braravan.clinic.app.utils.IntentUtils;

import java.util.ArrayList;

public class YZTChargeResultActivity extends PASwipeBackActivity {
    @BindView(R.id.tv_order_money)
    TextView tvOrderMoney;
    @BindView(R.id.tv_business_num)
    TextView tvBusinessNum;
    @BindView(R.id.tv_business_order_num)
    TextView tvBusinessOrderNum;
    @BindView(R.id.tv_deal_time)
    TextView tvDealTime;
    @BindView(R.id.tv_deal_type)
    TextView tvDealType;
    @BindView(R.id.tv_pay_status)
    TextView tvPayStatus;
    @BindView(R.id.iv_pay_stutus)
    ImageView ivPayStatus;
    @BindView(R.id.rl_deal_type)
    RelativeLayout rlDealType;
    /**
     * In this class activityType is compared only with TYPE_NO_DEAL_TYPE, which hides the
     * deal-type row; any other value leaves the row visible.
     */
    public static int TYPE_PAY = 1;
    public static int TYPE_RECHARGE = 2;
    public static int TYPE_QUERY = 3;
    public static int TYPE_NO_DEAL_TYPE = 4;
    private int activityType;
    private String payOrderId;
    private String money;
    private MobileChargePayStateBean payStateBean;

    /**
     * The Bundle keys "activity_type", "orderBean" and "money" must match the keys loadIntentData
     * reads. The money string is passed through as given and is later substituted into a formatted
     * resource without further formatting.
     */
    public static void launch(Context context, int type, MobileChargePayStateBean payStateBean, String money) {
        Bundle bundle = new Bundle();
        bundle.putInt("activity_type", type);
        bundle.putSerializable("orderBean", payStateBean);
        bundle.putString("money", money);
        ActivityNavigator.startActivity(context, YZTChargeResultActivity.class, bundle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_yzt_charge_result;
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleBar.setTopTitle(R.string.deal_result);
        titleBar.setLeftBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back leaves the result the same way as its finish button.
                onViewClicked();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to happen before loadIntentData, because showPayState writes straight into
        // the bound view fields, which would still be null otherwise.
        ButterKnife.bind(this);
        loadIntentData();
    }

    /**
     * A null bean returns early and leaves every row with its layout defaults. payStatus 1 and 2
     * show the success icon, and 3 and 4 show the fail icon. Any other status leaves both the
     * status text and the icon unchanged. payType codes "1" to "6" each map to a string resource;
     * an unknown code leaves the deal-type text as it is in the layout.
     */
    private void showPayState(MobileChargePayStateBean bean) {
        if (bean == null) {
            return;
        }
        // The money extra fills the placeholder of the pay_money string, so "12.00" appears in
        // whatever wording that resource defines.
        tvOrderMoney.setText(WanjiaApplication.getAppContext().getString(R.string.pay_money, money));
        tvBusinessNum.setText(bean.partnerID);
        tvBusinessOrderNum.setText(bean.thirdPartyPaymentSN);
        tvDealTime.setText(DateUtils.formatDate(bean.tradeDate, DateUtils.DATE_TIME_FORMAT));
        if (bean.payStatus == 1) {
            tvPayStatus.setText("支付成功");
            ivPayStatus.setBackgroundResource(R.drawable.ic_pay_success);
        } else if (bean.payStatus == 2) {
            tvPayStatus.setText("退费成功");
            ivPayStatus.setBackgroundResource(R.drawable.ic_pay_success);
        } else if (bean.payStatus == 3) {
            tvPayStatus.setText("支付失败");
            ivPayStatus.setBackgroundResource(R.drawable.ic_pay_fail);
        } else if (bean.payStatus == 4) {
            tvPayStatus.setText("退费失败");
            ivPayStatus.setBackgroundResource(R.drawable.ic_pay_fail);
        }
        if ("1".equals(bean.payType)) {
            tvDealType.setText(R.string.cash);
        } else if ("2".equals(bean.payType)) {
            tvDealType.setText(R.string.pos);
        } else if ("3".equals(bean.payType)) {
            tvDealType.setText(R.string.qr_pay);
        } else if ("4".equals(bean.payType)) {
            tvDealType.setText(R.string.wx);
        } else if ("5".equals(bean.payType)) {
            tvDealType.setText(R.string.zfb);
        } else if ("6".equals(bean.payType)) {
            tvDealType.setText(R.string.yl_qr);
        }
        // Visibility is set in both branches, so the row's state depends only on the launch type
        // and not on the layout default.
        if (activityType == TYPE_NO_DEAL_TYPE) {
            rlDealType.setVisibility(View.GONE);
        } else {
            rlDealType.setVisibility(View.VISIBLE);
        }
    }

    private void loadIntentData() {
        // With no type extra this defaults to 0, which is not TYPE_NO_DEAL_TYPE, so the deal-type
        // row is shown.
        activityType = IntentUtils.getExtra(getIntent(), "activity_type", 0);
        payOrderId = IntentUtils.getExtra(getIntent(), "payOrderId", "");
        payStateBean = (MobileChargePayStateBean) IntentUtils.getSerializableExtra(getIntent(), "orderBean");
        money = IntentUtils.getStringExtra(getIntent(), "money");
        showPayState(payStateBean);
    }

    /**
     * The event carries the class names of the two list fragments so that whoever receives it can
     * tell which lists to refresh. It is posted before finish so it goes out while this screen
     * still exists.
     */
    @OnClick(R.id.tv_order_finish)
    public void onViewClicked() {
        ArrayList<String> butterList = new ArrayList<>();
        butterList.add(MobileChargeWaitingPayListFragment.class.getName());
        butterList.add(MobileChargeRecordFragment.class.getName());
        EventBusUtil.post(new MobileChargeDataChangeEvent(butterList));
        finish();
    }
}
