/*
 * Shows one quick charge record passed in through the intent and lets the user ask for its refund.
 * open packs the record into a Bundle. onCreate binds the views, then bindOrderInfo reads the
 * record back and sets text and row visibility from its status and pay type codes. The cancel
 * button opens a confirm dialog whose confirm action sends the refund request. On success the view
 * switches to the same refunded layout that bindOrderInfo uses for status "2".
 */
package com.braravan.clinic.app.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.WanjiaApplication;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.bean.QuickChargeRecordBean;
import com.braravan.clinic.app.model.response.MobileChargePayStateResponse;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.utils.IntentUtils;
import com.braravan.clinic.app.utils.MoneyUtils;
import com.braravan.clinic.app.view.dialog.CommonDialog;

public class QuickChargeRecordDetailActivity extends PASwipeBackActivity {
    @BindView(R.id.tv_order_cancel_time_desc)
    TextView mTvOrderCancelTimeDesc;
    @BindView(R.id.tv_order_amt)
    TextView mTvOrderAmt;
    @BindView(R.id.tv_order_status)
    TextView mTvOrderStatus;
    @BindView(R.id.tv_order_mch_no)
    TextView mTvOrderMchNo;
    @BindView(R.id.tv_order_pay_time)
    TextView mTvOrderPayTime;
    @BindView(R.id.tv_order_pay_time_desc)
    TextView tvOrderPayTimeDesc;
    @BindView(R.id.tv_order_cancel_time)
    TextView mTvOrderCancelTime;
    @BindView(R.id.tv_order_pay_type)
    TextView mTvOrderPayType;
    @BindView(R.id.rl_transaction_act)
    RelativeLayout mRlTransactionAct;
    @BindView(R.id.tv_order_cancel)
    TextView mTvOrderCancel;
    private QuickChargeRecordBean chargeRecord;
    /**
     * Read from the session when the activity object is created, before onCreate runs.
     */
    private String userId = UserSession.getInstance().getClinicId();

    public static void open(Context context, QuickChargeRecordBean chargeRecord) {
        // A null record opens nothing, so bindOrderInfo can rely on the extra being present when
        // the activity is started through here.
        if (chargeRecord == null) {
            return;
        }
        Bundle bundle = new Bundle();
        // The key must match the one bindOrderInfo reads back.
        bundle.putSerializable("quick_charge_record_bean", chargeRecord);
        ActivityNavigator.startActivity(context, QuickChargeRecordDetailActivity.class, bundle);
    }

    private void bindOrderInfo() {
        // Precondition: the activity must be started with this extra, as open does.
        chargeRecord = (QuickChargeRecordBean) IntentUtils.getSerializable(this, "quick_charge_record_bean");
        String orderStatus = chargeRecord.orderStatus;
        mTvOrderAmt.setText(MoneyUtils.toPlainNumber(chargeRecord.payMoney));
        mTvOrderMchNo.setText(chargeRecord.orderId);
        mTvOrderPayTime.setText(chargeRecord.payDate);
        // The cancel time shows payDate as well; its row starts hidden and only the refunded case
        // reveals it.
        mTvOrderCancelTime.setText(chargeRecord.payDate);
        // The cancel time rows and the action row start hidden; the status branches below reveal
        // what applies.
        mTvOrderCancelTime.setVisibility(View.GONE);
        mTvOrderCancelTimeDesc.setVisibility(View.GONE);
        mRlTransactionAct.setVisibility(View.GONE);

        // A null or empty status counts as failed, like codes "0" and "3". A code matching no
        // branch leaves the status text and rows as set above.
        if (TextUtils.isEmpty(orderStatus) || "0".equals(orderStatus) || "3".equals(orderStatus)) {
            mTvOrderStatus.setText(R.string.quick_charge_failed);
        } else if ("1".equals(orderStatus) || "4".equals(orderStatus) || "5".equals(orderStatus)) {
            // Only these success codes reveal the action row.
            mTvOrderStatus.setText(R.string.quick_charge_success);
            mRlTransactionAct.setVisibility(View.VISIBLE);
        } else if ("2".equals(orderStatus)) { //已退款
            // The pay time row is swapped for the cancel time row.
            tvOrderPayTimeDesc.setVisibility(View.GONE);
            mTvOrderPayTime.setVisibility(View.GONE);
            mTvOrderCancelTimeDesc.setVisibility(View.VISIBLE);
            mTvOrderCancelTime.setVisibility(View.VISIBLE);
            mTvOrderStatus.setText(R.string.quick_charge_refund);
        }
        // Pay type codes map to labels; any other code, null included, shows an empty label.
        String realPayTypeCode = chargeRecord.realPayTypeCode;
        if ("3".equals(realPayTypeCode)) {
            mTvOrderPayType.setText(R.string.qr_pay);
        } else if ("4".equals(realPayTypeCode)) {
            mTvOrderPayType.setText(R.string.wx);
        } else if ("5".equals(realPayTypeCode)) {
            mTvOrderPayType.setText(R.string.zfb);
        } else if ("6".equals(realPayTypeCode)) {
            mTvOrderPayType.setText(R.string.yl_qr);
        } else {
            mTvOrderPayType.setText("");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before bindOrderInfo writes to them.
        ButterKnife.bind(this);
        bindOrderInfo();
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        titleBar.setTopTitle(R.string.order_detail);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_quick_charge_record_detail_layout;
    }

    @OnClick(R.id.tv_order_cancel)
    public void onViewClicked(View view) {
        // Only the cancel view is routed here, so the switch has one case.
        switch (view.getId()) {
            case R.id.tv_order_cancel:
                showRefundDialog();
                break;
        }
    }

    /**
     * The refund is sent only from the dialog's confirm listener.
     */
    private void showRefundDialog() {
        CommonDialog dialog = CommonDialog.newInstance();
        dialog.setContentRes(R.string.quick_charge_refund_confirm)
                .setConfirmListener(new CommonDialog.ButtonClickListener() {
                    @Override
                    public void onClick(CommonDialog dialog) {
                        requestRefund();
                    }
                });
        dialog.showInActivity(this);
    }

    private void requestRefund() {
        // The reason text comes from the application context, not from this activity.
        String refundReason = WanjiaApplication.getAppContext().getString(R.string.quick_charge_refund_reason);
        ResponseCallback<MobileChargePayStateResponse> callback = new ResponseCallback<MobileChargePayStateResponse>() {
            @Override
            protected void onSuccess(MobileChargePayStateResponse response) {
                // The order is refunded now: the status and the cancel time rows say so.
                chargeRecord.orderStatus = "2";
                tvOrderPayTimeDesc.setVisibility(View.GONE);
                mTvOrderPayTime.setVisibility(View.GONE);
                mTvOrderCancelTimeDesc.setVisibility(View.VISIBLE);
                mTvOrderCancelTime.setVisibility(View.VISIBLE);
                mTvOrderStatus.setText(R.string.quick_charge_refund);
                // bindOrderInfo starts with this row hidden, but the success status had shown it,
                // so the refund path must hide it explicitly.
                mRlTransactionAct.setVisibility(View.GONE);
            }

            @Override
            protected void onError(String errorCode, String errorMessage, boolean unauthorized) {
                // On failure the shown status stays as it was and the server's message is toasted.
                showToast(errorMessage);
            }
        };
        // The refund is keyed by chargeId, not the orderId shown on screen, and carries the
        // record's pay type code.
        ClinicApiRequests.confirmMobileChargeRefund(userId, chargeRecord.chargeId, chargeRecord.realPayTypeCode, refundReason).enqueue(callback);
    }

}
