/*
 * Opens a camera scanner to read the payer's payment code for one order, then waits for the
 * payment to go through. launch and relaunch pass the start to the camera-permission request and
 * carry the money, pay type and order id as extras, which onCreate reads before registering with
 * EventBus. A scanned code is sent with the order id; once it is taken, a timer polls the order
 * state every 5 seconds, and a non-zero status opens the result screen and closes this one. The
 * three pay buttons open ChargeByYZTActivity for the same order instead. A
 * MobileChargeDataChangeEvent closes the screen, and onDestroy unregisters from EventBus and
 * cancels the timers.
 */
package com.braravan.clinic.app.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.bean.MobileChargePayStateBean;
import com.braravan.clinic.app.event.MobileChargeDataChangeEvent;
import com.braravan.clinic.app.model.response.BaseResponse;
import com.braravan.clinic.app.model.response.MobileChargePayStateResponse;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.utils.PermissionUtils;
import com.braravan.clinic.app.view.dialog.CommonDialog;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//收款
public class ChargeByYZTscanActivity extends QRCaptureActivity {
    String payOrderId;
    String money;
    public static int payTypeWxScan = 2;
    public static int payTypeZfbScan = 3;
    public static int payTypeYlScan = 4;
    public static int payTypeOtherScan = 5;
    @BindView(R.id.tv_charge_money)
    TextView tvChargeMoney;
    @BindView(R.id.rl_yl)
    RelativeLayout rlBankUnited;
    @BindView(R.id.tv_scan_tips)
    TextView tvScanTips;
    private int scanTimeoutSeconds = 60;
    private Timer expireTimer = new Timer();
    /**
     * Runs pollTask on its own background thread; it is started only from startPolling.
     */
    private Timer pollTimer = new Timer();
    /**
     * A TimerTask can be scheduled only once, so startPolling must run at most once while this
     * screen lives, or Timer throws IllegalStateException.
     */
    private TimerTask pollTask = new TimerTask() {
        @Override
        public void run() {
            // The timer thread asks for the order's pay state on the main thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    pollPayState();
                }
            });
        }
    };

    /**
     * A non-zero payStatus opens the result screen as TYPE_RECHARGE in place of this one, whose
     * onDestroy stops the polling. A status of 0 leaves the progress showing.
     */
    public void onPayStateResult(boolean enableProcess, MobileChargePayStateBean payState, String errorMsg) {
        // When enableProcess is false, from a missing result or a failed request, nothing happens:
        // the progress dialog stays and the next poll asks again.
        if (enableProcess) {
            if (payState.payStatus != 0) {
                // The "dealing" progress is hidden before leaving, so it does not outlive the
                // screen that showed it.
                hideProgress();
                YZTChargeResultActivity.launch(this, YZTChargeResultActivity.TYPE_RECHARGE, payState, money);
                finish();
            }
        }
    }

    private int payType;

    /**
     * An empty code starts nothing. Otherwise the start is handed as a Runnable to
     * PermissionUtils.requestCameraPermission, and the code travels as the payOrderId extra.
     */
    public static void launch(FragmentActivity context, String money, String code, int payType) {
        if (TextUtils.isEmpty(code))
            return;
        PermissionUtils.requestCameraPermission(context, new Runnable() {
            @Override
            public void run() {
                Bundle bundle = new Bundle();
                bundle.putString("money", money);
                bundle.putInt("payType", payType);
                bundle.putString("payOrderId", code);
                ActivityNavigator.startActivity(context, ChargeByYZTscanActivity.class, bundle);
            }
        });

    }

    /**
     * Builds the same extras and starts the same screen in the same way as launch.
     */
    public static void relaunch(FragmentActivity context, String money, String code, int payType) {
        if (TextUtils.isEmpty(code))
            return;
        PermissionUtils.requestCameraPermission(context, new Runnable() {
            @Override
            public void run() {
                Bundle bundle = new Bundle();
                bundle.putString("money", money);
                bundle.putInt("payType", payType);
                bundle.putString("payOrderId", code);
                ActivityNavigator.startActivity(context, ChargeByYZTscanActivity.class, bundle);
            }
        });

    }

    /**
     * A success with a null result gives enableProcess false, and an error passes a null bean with
     * false; onPayStateResult checks enableProcess first, so the null bean is never read.
     */
    private void pollPayState() {
        ClinicApiRequests.queryMobileChargeOrderState(payOrderId, UserSession.getInstance().getClinicId()).enqueue(new ResponseCallback<MobileChargePayStateResponse>() {
            @Override
            protected void onSuccess(MobileChargePayStateResponse response) {
                onPayStateResult(response.getResult() != null, response.getResult(), response.getSuccessMsg());
            }

            @Override
            protected void onError(String errorCode, String errorMsg, boolean isPostException) {
                onPayStateResult(false, null, errorMsg);
            }
        });
    }

    /**
     * Fixed-delay schedule: the first query about 1 s after the code is taken, then about 5 s
     * after each previous run.
     */
    final void startPolling() {
        pollTimer.schedule(pollTask, 1000, 5000);
    }

    public void onResult(String result, String message) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_charge_by_yzt_scan;
    }

    @Override
    protected boolean isFeatureEnabled() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects the extras set by launch. getExtras returns null when the screen is started with
        // none, and this line would then throw.
        payOrderId = getIntent().getExtras().getString("payOrderId");
        money = getIntent().getExtras().getString("money");
        payType = getIntent().getIntExtra("payType", 0);
        tvChargeMoney.setText(getString(R.string.pay_money, money));
        // Registration lets onEvent close the screen; onDestroy unregisters, so the bus keeps no
        // reference once the screen is gone.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onScanResult(String result) {
        handleScanCode(result);
    }

    /**
     * Sends the payer's scanned code to pay the order. Once it is taken the pay state is polled;
     * a refusal is shown in a dialog, and closing it closes this screen.
     */
    private void handleScanCode(String result) {
        // The first progress covers the pay request. On success it is swapped for the "dealing"
        // progress, which stays until a non-zero state arrives.
        showProgress();
        ClinicApiRequests.payOrderByQrCode(payOrderId, UserSession.getInstance().getClinicId(), result).enqueue(new ResponseCallback<BaseResponse<String>>() {
            @Override
            protected void onSuccess(BaseResponse<String> model) {
                hideProgress();
                showProgress(R.string.dealing, true, false, true);
                // Starts the shared pollTask; a second successful reply on this screen would try
                // to schedule it again.
                startPolling();
            }

            @Override
            protected void onError(String errorCode, String errorMsg, boolean isPostException) {
                hideProgress();
                // Both the confirm button and any dismissal call finish, so after a refusal this
                // screen closes instead of waiting for another scan.
                new CommonDialog().setContent(errorMsg)
                        .setHideCancel(true)
                        .setConfirmListener(new CommonDialog.ButtonClickListener() {
                            @Override
                            public void onClick(CommonDialog commonDialog) {
                                finish();
                            }
                        })
                        .setDismissListener(new CommonDialog.DismissListener() {
                            @Override
                            public void onDismiss(CommonDialog commonDialog) {
                                finish();
                            }
                        })
                        .showInActivity(ChargeByYZTscanActivity.this);
            }
        });
    }

    /**
     * Each button keeps the same order and money and picks a pay type in ChargeByYZTActivity's
     * numbering; for example rl_yl sends payTypeYl, 6. Any other id returns without starting
     * anything.
     */
    @OnClick({R.id.rl_yl, R.id.rl_wx, R.id.rl_zfb})
    public void onViewClicked(View view) {
        String money2;
        int payType2;
        switch (view.getId()) {
            case R.id.rl_yl:
                money2 = money;
                payType2 = ChargeByYZTActivity.payTypeYl;
                break;
            case R.id.rl_wx:
                money2 = money;
                payType2 = ChargeByYZTActivity.payTypeWx;
                break;
            case R.id.rl_zfb:
                money2 = money;
                payType2 = ChargeByYZTActivity.payTypeZfb;
                break;
            default:
                return;
        }
        // This screen is not finished, so it stays under the QR screen; the order id was checked
        // as non-empty in launch, so ChargeByYZTActivity.launch does not return early.
        ChargeByYZTActivity.launch(this, money2, payType2, payOrderId);
    }

    /**
     * Back closes the screen straight away, without calling super.onBackPressed.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    /**
     * Cancelling the timers stops any poll still pending; the null checks let a repeated onDestroy
     * skip the cancel calls.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (expireTimer != null) {
            expireTimer.cancel();
            expireTimer = null;
        }
        if (pollTimer != null) {
            pollTimer.cancel();
            pollTimer = null;
        }
        if (pollTask != null) {
            pollTask.cancel();
            pollTask = null;
        }

    }

    /**
     * With POSTING mode this runs on whichever thread posts the event and closes the screen there.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(MobileChargeDataChangeEvent baseEvent) {
        finish();
    }
}
