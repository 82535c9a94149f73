/*
 * Shows a refund QR code and polls the server for the fee's pay state until it reports paid, then
 * closes with RESULT_OK. start packs the fee id and the code text into the intent, and onCreate
 * reads both before starting one poll timer and one 60-second countdown timer. When the countdown
 * fires, the code is shown as expired, and tapping that overlay redraws the code and restarts the
 * countdown. The complete button asks for the state once more and, if it is still unpaid, asks
 * whether to leave. The active flag, cleared in onDestroy, makes late timer ticks and late network
 * answers do nothing.
 */
package com.braravan.clinic.app.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.BraraVanBaseActivity;
import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.utils.IntentUtils;
import com.braravan.clinic.app.utils.QrCodeUtils;
import com.braravan.clinic.app.utils.StringUtils2;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.braravan.clinic.app.model.response.MobileChargePayStateResponse;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.view.dialog.CommonDialog;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class POSFeeRefundActivity extends BraraVanBaseActivity {

    /**
     * The fee id travels under the key shopId and the code text under qrCodeValue; onCreate reads
     * both back with empty-string defaults.
     */
    public static void start(Activity activity, String shopId, String qrCodeValue, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putString("shopId", shopId);
        bundle.putString("qrCodeValue", qrCodeValue);
        ActivityNavigator.startActivityForResult(activity, POSFeeRefundActivity.class, bundle, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_pos_fee_refund;
    }

    @BindView(R.id.iv_qr_code)
    ImageView ivQrCode;
    @BindView(R.id.tv_note)
    TextView tvNote;
    @BindView(R.id.btn_complete)
    Button btnComplete;
    @BindView(R.id.iv_code_refresh)
    ImageView ivCodeRefresh;
    @BindView(R.id.tv_code_tishi)
    TextView tvCodeTishi;
    @BindView(R.id.rl_code_invalid)
    RelativeLayout rlCodeInvalid;
    @BindView(R.id.fl_code_container)
    FrameLayout flCodeContainer;
    @BindString(R.string.qrcode_invalid)
    String codeInvalid;
    @BindString(R.string.qrcode_failed)
    String codeFailed;

    /**
     * Clinic id from the session, read when the activity object is built and sent with every state
     * query.
     */
    String doctorId = UserSession.getInstance().getClinicId();
    String qrCodeValue;

    /**
     * Fee id for every state query; it stays empty until onCreate copies it from the intent.
     */
    private String pendingCode = "";

    // Queries the payment state of the given code
    private void queryPayState(String clinicFeeId, boolean bFinshActivity) {
        // The flag only changes how a non-paid answer or an error is handled: false for background
        // polls, which stay silent, and true for the complete button, which shows the leave dialog
        // or an error toast.
        ClinicApiRequests.queryMobileChargeOrderState(clinicFeeId, doctorId).enqueue(new PayStateCallback(bFinshActivity));
    }

    /**
     * Delay before the first poll; later polls follow every 3000 ms, as set in startPolling.
     */
    private int pollIntervalMs = 300;

    private int refreshStatus;

    /**
     * Runs on the Timer's own background thread, so it does no network or view work itself.
     */
    private class PollTask extends TimerTask {

        @Override
        public void run() {
            // The state is asked for on the UI thread, where the answer is handled too.
            runOnUiThread(new PollRunnable(this));
        }
    }

    class PollRunnable implements Runnable {

        final PollTask task;

        PollRunnable(POSFeeRefundActivity.PollTask task) {
            this.task = task;
        }

        @Override
        public void run() {
            // Drops ticks that reach the UI queue after onDestroy; cancelling a Timer does not
            // recall a runnable that has already been posted.
            if (active) {
                queryPayState(pendingCode, false);
            }
        }
    }

    /**
     * A java.util.Timer owns one background thread; cancel ends it for good, which is why
     * countdownTimer is replaced with a new Timer rather than reused.
     */
    private Timer pollTimer = new Timer();

    private Timer countdownTimer = new Timer();

    /**
     * Wall-clock expiry time of the current code; the complete button reschedules this same
     * deadline instead of granting a fresh 60 seconds.
     */
    private long countdownEnd;

    private boolean active = true;

    /**
     * A TimerTask can be scheduled only once, so this instance is handed to pollTimer a single
     * time, in startPolling.
     */
    private TimerTask pollTask = new PollTask();

    /**
     * One instance is made per query; showDialog is true only for the query sent from the complete
     * button.
     */
    class PayStateCallback extends ResponseCallback<MobileChargePayStateResponse> {

        final boolean showDialog;

        PayStateCallback(boolean showDialog) {
            this.showDialog = showDialog;
        }

        @Override
        protected void onSuccess(MobileChargePayStateResponse data) {
            // Answers that arrive after onDestroy are ignored, so they never call finish or show a
            // dialog on a closed screen.
            if (!active) return;
            // 1 paid: the refund is done and the screen closes with the result.
            if (data.getResult() != null && data.getResult().payStatus == 1) {
                // Both timers are stopped before finish, so no further polls are sent once the
                // result is set.
                stopPolling();
                setResult(RESULT_OK);
                finish();
            } else if (showDialog) {
                // Confirm finishes the screen, and onDestroy then stops the timers; cancel only
                // dismisses the dialog, and polling goes on.
                CommonDialog.newInstance(null, "对方尚未完成支付，确认离开？", "确认", "取消")
                        .setConfirmListener(new ConfirmDialogListener(this))
                        .setCancelButton("取消", new CancelDialogListener(this))
                        .showInActivity(POSFeeRefundActivity.this);
            }
        }

        @Override
        protected void onError(String errorCode, String message, boolean sessionTimeOut) {
            // Errors from background polls are dropped silently, so a failing network does not
            // raise a toast every three seconds.
            if (active && showDialog) {
                showToast(message);
            }
        }
    }

    /**
     * Static, so it keeps no reference to the activity; it reaches the activity through the
     * dialog.
     */
    private static class ConfirmDialogListener implements CommonDialog.ButtonClickListener {

        final PayStateCallback callback;

        ConfirmDialogListener(PayStateCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onClick(CommonDialog dialog) {
            dialog.dismiss();
            dialog.getActivity().finish();
        }
    }

    private static class CancelDialogListener implements CommonDialog.ButtonClickListener {

        final PayStateCallback callback;

        CancelDialogListener(PayStateCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onClick(CommonDialog dialog) {
            dialog.dismiss();
        }
    }

    // Refreshes the payment code
    private void refreshPayCode() {
        // Counts code refreshes; it is incremented only here.
        refreshStatus++;
        rlCodeInvalid.setVisibility(View.GONE);
        // The same qrCodeValue is drawn again, so the new image matches the old one; only the
        // overlay and the deadline change.
        showQrCode();
        countdownTimer.cancel();
        countdownTimer = new Timer();
        // The deadline restarts from now, for example a tap at 12:00:50 moves the expiry to
        // 12:01:50.
        startCountdown();
    }

    /** Starts the polling and the code's countdown. */
    private void startPolling() {
        // The first poll runs 300 ms after this call and then every 3000 ms, for example at 0.3 s,
        // 3.3 s and 6.3 s.
        pollTimer.schedule(pollTask, pollIntervalMs, 3000);
        startCountdown();
    }

    private void startCountdown() {
        // 60 * 1000 = 60000 ms, so each code counts as valid for one minute from this moment.
        countdownEnd = System.currentTimeMillis() + 60 * 1000;
        scheduleCountdown();
    }

    private void scheduleCountdown() {
        // Scheduled for a fixed Date; if that time has already passed, java.util.Timer runs the
        // task at once, so a rescheduled expired deadline shows the overlay straight away.
        countdownTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (active) showCodeInvalid();
                    }
                });
            }
        }, new Date(countdownEnd));
    }

    /** The code has expired: tap to get it again. */
    private void showCodeInvalid() {
        rlCodeInvalid.setVisibility(View.VISIBLE);
        tvCodeTishi.setText(codeInvalid);
    }

    /** Stops the polling and the countdown. */
    private void stopPolling() {
        // cancel stops future runs but does not interrupt a task that is already running, which is
        // why the ticks also check active.
        pollTimer.cancel();
        countdownTimer.cancel();
    }

    private void showQrCode() {
        try {
            // The bitmap is 260 dp square in pixels for this screen's density; an encoding failure
            // shows the failure text on the overlay instead.
            ivQrCode.setImageBitmap(QrCodeUtils.encodeQrCode(qrCodeValue, BarcodeFormat.QR_CODE,
                    StringUtils2.dp2px(this, 260.0F), StringUtils2.dp2px(this, 260.0F)));
        } catch (WriterException e) {
            rlCodeInvalid.setVisibility(View.VISIBLE);
            tvCodeTishi.setText(codeFailed);
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        rlCodeInvalid.setVisibility(View.GONE);
        // With no code text, the image view is left empty and no encode is tried.
        if (!TextUtils.isEmpty(qrCodeValue)) {
            showQrCode();
        }
    }

    @OnClick({R.id.btn_complete, R.id.rl_code_invalid})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_complete:
                // A cancelled java.util.Timer cannot schedule any more tasks and throws
                // IllegalStateException if asked to, so a new Timer carries the rest of the countdown.
                countdownTimer.cancel();
                countdownTimer = new Timer();
                scheduleCountdown();
                // The extra query is sent with showDialog set, so an unpaid answer asks the user
                // whether to leave.
                queryPayState(pendingCode, true);
                break;
            case R.id.rl_code_invalid:
                refreshPayCode();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both intent values are copied into fields before super.onCreate runs.
        pendingCode = IntentUtils.getString(this, "shopId", "");
        qrCodeValue = IntentUtils.getString(this, "qrCodeValue", "");
        super.onCreate(savedInstanceState);
        startPolling();
    }

    @Override
    protected void onDestroy() {
        // Cleared first so callbacks and ticks already queued do nothing while and after the
        // timers are stopped.
        active = false;
        stopPolling();
        super.onDestroy();
    }
}
