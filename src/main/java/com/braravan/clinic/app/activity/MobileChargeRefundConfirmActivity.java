/*
 * Confirms the refund of one charge record. start puts the bean under "mobileChargeDetailBean" and
 * launches for a result, and loadData shows actualMoney as both the paid and the returned amount.
 * The refund-way row opens the channel picker; the chosen channels come back as an EventBus
 * ArrayList<ChannelItem>, and the first item's code becomes channelCode. Submit needs a non-empty
 * reason and then a channel before it calls confirmMobileChargeRefund. On success it posts a
 * data-change event naming the record and pay fragments, sets RESULT_OK and finishes.
 */
package com.braravan.clinic.app.activity;

import android.text.TextUtils;
import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.event.EventBusUtil;
import com.braravan.clinic.app.event.MobileChargeDataChangeEvent;
import com.braravan.clinic.app.fragment.MobileChargePayFragment;
import com.braravan.clinic.app.fragment.MobileChargeRecordFragment;
import com.braravan.clinic.app.model.response.MobileChargePayStateResponse;
import com.braravan.clinic.app.utils.MoneyUtils;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.bean.ChannelItem;
import com.braravan.clinic.app.bean.MobileChargeDetailBean;
import com.braravan.clinic.app.bean.MobileChargeRecordNewBean;
import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.utils.StringUtils;
import com.braravan.clinic.app.utils.ToastUtils;
import com.braravan.clinic.app.widget.ItemView;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MobileChargeRefundConfirmActivity extends PASwipeBackActivity {

    @BindView(R.id.iv_refund_way)
    ItemView mIvRefundWay;
    MobileChargeRecordNewBean chargeRecord;
    @BindView(R.id.tv_back_value)
    TextView tvBackValue;
    @BindView(R.id.tv_pay_value)
    TextView tvPayValue;
    @BindView(R.id.et_content)
    EditText etContent;
    /**
     * Holds the record's chargeId; it is sent both to the channel picker and to the refund
     * request, and stays null if no bean arrived.
     */
    String recordId;
    String refundReason = "";
    /**
     * Set only by the channel event, and submitRefund refuses to send while it is empty.
     */
    String channelCode;
    String refundChannel;
    String chargeType;
    private ArrayList<ChannelItem> channelItems = new ArrayList<>();
    String clinicCode = UserSession.getInstance().getClinicId();
    @BindView(R.id.tv_wj_pay_tips)
    TextView tvWJPayTips;
    @BindView(R.id.tv_qianfei_value)
    TextView tvQianfeiValue;

    public static void startWithDetail(Activity activity, MobileChargeDetailBean bean, int pRequestCode) {
    }

    public static void start(Activity activity, MobileChargeRecordNewBean bean, int pRequestCode) {
        Bundle extra = new Bundle();
        extra.putSerializable("mobileChargeDetailBean", bean);
        ActivityNavigator.startActivityForResult(activity, MobileChargeRefundConfirmActivity.class, extra, pRequestCode);
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mobile_charge_refund_confirm;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        loadData();
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.charge_refund_title);
    }

    private void loadData() {
        // The key matches start(). With no bean the amounts stay blank, but the two rows below are
        // still hidden.
        chargeRecord = (MobileChargeRecordNewBean) getIntent().getSerializableExtra("mobileChargeDetailBean");
        if (chargeRecord != null) {
            recordId = chargeRecord.chargeId;
            // What was paid is what goes back.
            tvPayValue.setText(MoneyUtils.formatYuan(chargeRecord.actualMoney));
            tvBackValue.setText(MoneyUtils.formatYuan(chargeRecord.actualMoney));
        }
        // Both views are hidden whatever the record holds.
        tvQianfeiValue.setVisibility(View.GONE);
        tvWJPayTips.setVisibility(View.GONE);
    }

    @OnClick({R.id.iv_refund_way, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_refund_way: {
                // Passes recordId and the current channel list to the picker.
                MobileChargeChannelActivity.startWithChargeId(this, recordId, channelItems, MobileChargeChannelActivity.TYPE_CHARGE);
                break;
            }
            case R.id.tv_submit: {
                // An empty reason stops here with a toast, and no request is sent.
                if (etContent.getText() == null || StringUtils.isEmpty(etContent.getText().toString())) {
                    ToastUtils.showToast(R.string.please_input_reason);
                } else {
                    String contentStr = etContent.getText().toString();
                    if (contentStr.length() > 0) {
                        submitRefund(contentStr);
                    }
                }
                break;
            }
        }

    }

    public void submitRefund(String content) {
        refundReason = content;
        // The money goes back through a channel picked on the channel screen.
        if (TextUtils.isEmpty(channelCode)) {
            ToastUtils.showToast(R.string.plz_select_pay_type);
            return;
        }
        // Progress is shown before the call; both callbacks hide it, unless the screen is already
        // destroyed.
        showProgress();
        ClinicApiRequests.confirmMobileChargeRefund(clinicCode, recordId, channelCode, refundReason).enqueue(new ResponseCallback<MobileChargePayStateResponse>() {
            @Override
            protected void onSuccess(MobileChargePayStateResponse response) {
                // The response can arrive after the screen is closed, so UI work is skipped then.
                if (isDestroyed()) return;
                hideProgress();
                showToast(R.string.refund_success);
                // Only the two fragments are named, so the detail screens do not finish on this
                // event; MobileChargeRecordDetailNewActivity closes on the RESULT_OK set below
                // instead.
                ArrayList<String> notifyClassNames = new ArrayList<>();
                notifyClassNames.add(MobileChargeRecordFragment.class.getName());
                notifyClassNames.add(MobileChargePayFragment.class.getName());
                EventBusUtil.post(new MobileChargeDataChangeEvent(notifyClassNames));
                // setResult must come before finish so the caller's onActivityResult receives
                // RESULT_OK.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            protected void onError(String errorCode, String errorMsg, boolean isParseError) {
                if (isDestroyed()) return;
                hideProgress();
                // On failure the screen stays open with the reason and channel kept, so the user
                // can submit again.
                showToast(errorMsg);
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(ArrayList<ChannelItem> channel) {
        channelItems.clear();
        channelItems.addAll(channel);
        channelCode = channelItems.get(0).getDictItemCode();
        mIvRefundWay.setTvRight(channelItems.get(0).getDictItemName());
    }

}
