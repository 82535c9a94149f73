package com.braravan.clinic.app.activity;

import android.app.Activity;
import android.os.Bundle;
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
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.model.response.MobileChargePayStateResponse;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.view.dialog.CommonDialog;

import java.util.Timer;
import java.util.TimerTask;

public class POSFeeRefundActivity extends BraraVanBaseActivity {

    public static native void start(Activity activity, String shopId, String qrCodeValue, int requestCode);

    @Override
    protected native int getLayoutId();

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
     * Read once when the activity is constructed, so a later change to the session's clinic id is
     * not seen here.
     */
    String doctorId = UserSession.getInstance().getClinicId();
    String qrCodeValue;

    /**
     * Starts as a non-null value, so the complete button never passes null.
     */
    private String pendingCode = "";

    // Queries the payment state of the given code
    private native void queryPayState(String clinicFeeId, boolean bFinshActivity);

    private int pollIntervalMs = 300;

    private int refreshStatus;

    private class PollTask extends TimerTask {

        @Override
        public native void run();
    }

    /**
     * Keeps a reference to the PollTask it was built for.
     */
    class PollRunnable implements Runnable {

        final PollTask task;

        PollRunnable(POSFeeRefundActivity.PollTask task) {
            this.task = task;
        }

        @Override
        public native void run();
    }

    /**
     * Each java.util.Timer runs its tasks on its own background thread, not the UI thread.
     */
    private Timer pollTimer = new Timer();

    private Timer countdownTimer = new Timer();

    private boolean active = true;

    /**
     * A TimerTask instance can be scheduled only once. Scheduling this same object a second time,
     * even on another Timer, throws IllegalStateException.
     */
    private TimerTask pollTask = new PollTask();

    class PayStateCallback extends ResponseCallback<MobileChargePayStateResponse> {

        final boolean showDialog;

        PayStateCallback(boolean showDialog) {
            this.showDialog = showDialog;
        }

        @Override
        protected native void onSuccess(MobileChargePayStateResponse data);

        @Override
        protected native void onError(String errorCode, String message, boolean sessionTimeOut);
    }

    /**
     * This class is static, so it reaches outer state only through the callback it was given.
     */
    private static class ConfirmDialogListener implements CommonDialog.ButtonClickListener {

        final PayStateCallback callback;

        ConfirmDialogListener(PayStateCallback callback) {
            this.callback = callback;
        }

        @Override
        public native void onClick(CommonDialog dialog);
    }

    private static class CancelDialogListener implements CommonDialog.ButtonClickListener {

        final PayStateCallback callback;

        CancelDialogListener(PayStateCallback callback) {
            this.callback = callback;
        }

        @Override
        public native void onClick(CommonDialog dialog);
    }

    // Refreshes the payment code
    private native void refreshPayCode();

    private native void f();

    private native void g();

    private native void i();

    @Override
    protected native void initViews();

    /**
     * Both views share this handler and are told apart by id. The generated binding routes clicks
     * through a debouncing listener.
     */
    @OnClick({R.id.btn_complete, R.id.rl_code_invalid})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_complete:
                // A cancelled java.util.Timer cannot schedule any more tasks and throws
                // IllegalStateException if asked to, so the countdown cannot restart after this.
                countdownTimer.cancel();
                queryPayState(pendingCode, true);
                break;
            case R.id.rl_code_invalid:
                refreshPayCode();
                break;
        }
    }

    @Override
    protected native void onCreate(Bundle savedInstanceState);

    @Override
    protected native void onDestroy();
}
