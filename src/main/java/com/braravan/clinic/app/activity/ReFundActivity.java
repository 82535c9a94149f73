/*
 * Shows a refund screen for one order and submits the refund request. A caller launches it through
 * start, which packs the amount, both order ids and an activity type into intent extras. onCreate
 * binds the views, and initFromIntent reads those same keys back, fills the amount and order id
 * labels and wires the apply button. The button sends orderId to the refund endpoint. On success,
 * an event chosen by the activity type is posted and the screen finishes.
 */
package com.braravan.clinic.app.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.event.EventBusUtil;
import com.braravan.clinic.app.event.PJOrderEvent;
import com.braravan.clinic.app.fragment.OrderManagementItemFragment;
import com.braravan.clinic.app.model.response.BaseResponse;
import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.widget.TitleBar;

public class ReFundActivity extends PASwipeBackActivity {


    @BindView(R.id.tb_app_title)
    TitleBar tbAppTitle;
    @BindView(R.id.tv_order_tag)
    TextView tvOrderTag;
    @BindView(R.id.tv_order_id)
    TextView tvOrderId;
    @BindView(R.id.tv_refund_all_tag)
    TextView tvRefundAllTag;
    @BindView(R.id.tv_refund_money)
    TextView tvRefundMoney;
    @BindView(R.id.tv_refund_type_tag)
    TextView tvRefundTypeTag;
    @BindView(R.id.tv_refund_type)
    TextView tvRefundType;
    @BindView(R.id.btn_apply_refund)
    TextView btnApplyRefund;
    /**
     * Read from the launching intent. It stays -1 when the extra is missing, and then no order
     * event is posted after a successful refund.
     */
    private int activityType = -1;

    /**
     * Shown to the user as the order id; the refund request itself sends orderId instead.
     */
    String wjOrderId;
    String allRefund,orderId;


    @Override
    protected int getLayoutId() {
        return R.layout.act_refund;
    }

    @Override
    protected void initViews() {
        super.initViews();
        this.titleBar.setTopTitle(R.string.refund_detail);

    }


    /**
     * Only wjOrderId is checked: a null or empty value returns without launching anything, while
     * allRefund and orderId may be null. The bundle keys must match the ones read back in
     * initFromIntent.
     */
    public static void start(Context context,int activity_type , String allRefund,String orderId,String wjOrderId) {
        if (TextUtils.isEmpty(wjOrderId)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("all_refund", allRefund);
        bundle.putString("orderId", orderId);
        bundle.putString("wj_orderid", wjOrderId);
        bundle.putInt("activity_type", activity_type);
        ActivityNavigator.startActivity(context, ReFundActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before initFromIntent, which writes into the bound text views and sets
        // the button listener.
        ButterKnife.bind(this);
        initFromIntent();
    }


    private void initFromIntent() {
        activityType = getIntent().getIntExtra("activity_type", -1);
        orderId = getIntent().getStringExtra("orderId");
        wjOrderId = getIntent().getStringExtra("wj_orderid");
        allRefund = getIntent().getStringExtra("all_refund");
        tvRefundMoney.setText(allRefund);
        tvOrderId.setText(wjOrderId);

        btnApplyRefund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestRefund();
            }
        });
    }



    /**
     * Each click sends a new request. The callbacks post a PJOrderEvent naming the affected
     * fragments, or show the failure text.
     */
    private void requestRefund() {

        ClinicApiRequests.postPJOrder(orderId).enqueue(new ResponseCallback<BaseResponse<String>>() {
            @Override
            protected void onSuccess(BaseResponse<String> response) {
                showToast("退款申请成功");
                PJOrderEvent event ;
                // Order type 2 posts an event with two fragment targets and type 5 one with only
                // the refund fragment; any other type posts nothing, but the screen still
                // finishes.
                if (activityType == OrderManagementItemFragment.ORDER_TYPE_2) {
                    event = new PJOrderEvent(PJOrderEvent.FRAG_WAIT_DEAL, PJOrderEvent.FRAG_APPLY_REFUND);
                    EventBusUtil.post(event);
                } else if (activityType == OrderManagementItemFragment.ORDER_TYPE_5) {
                     event = new PJOrderEvent( PJOrderEvent.FRAG_APPLY_REFUND);
                    EventBusUtil.post(event);
                }

                // The screen closes only on success; on error it stays open and shows a message.
                finish();
            }

            @Override
            protected void onError(String errorCode, String errorMessage, boolean isNetworkError) {
                // Falls back to a fixed failure text when the server gives no message.
                showToast(TextUtils.isEmpty(errorMessage) ? "退款申请失败" : errorMessage);
            }

        });
    }


}
