/*
 * Payment screen that shows a QR code for one order and watches for payment. onCreate reads the
 * order id and fee from the intent and calls completeOrder on OrderDetailPresenter; the code
 * content arrives through the StepCallback method recordPageDuration and is drawn by showQrCode.
 * Drawing the first code starts two timers: one marks the code expired after five minutes, and the
 * other polls the order status every five seconds until showStep sees step 20 or 30. Tapping the
 * refresh icon on the overlay asks the presenter again, and onDestroy cancels both timers.
 */
package com.braravan.clinic.app.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.presenter.OrderDetailPresenter;
import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.utils.IntentUtils;
import com.braravan.clinic.app.utils.QrCodeUtils;
import com.braravan.clinic.app.utils.StringUtils;
import com.braravan.clinic.app.utils.StringUtils2;
import com.braravan.clinic.app.view2.StepCallback;

import java.util.Timer;
import java.util.TimerTask;

public class QRCodePayActivity extends PASwipeBackActivity implements StepCallback {
    String emptyText = "";

    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.iv_qr_code)
    ImageView ivQrCode;
    @BindView(R.id.tv_code_tishi)
    TextView tvCodeTishi;
    @BindView(R.id.rl_code_invalid)
    RelativeLayout rlCodeInvalid;
    @BindView(R.id.iv_code_refresh)
    ImageView ivCodeRefresh;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    @BindView(R.id.fl_code_container)
    FrameLayout flCodeContainer;
    @BindString(R.string.qrcode_invalid)
    String codeInvalid;
    @BindString(R.string.qrcode_failed)
    String codeFailed;

    /**
     * serviceFee and orderId are read from the intent in loadOrderArgs; an empty orderId skips the
     * presenter requests from onCreate and the refresh icon.
     */
    String serviceFee = "";
    String orderId = "";
    private OrderDetailPresenter presenter;
    /**
     * Lifetime of a shown code: 5 * 60 = 300 s, scheduled as 300000 ms.
     */
    private int refreshSeconds = 5 * 60;
    /**
     * Each java.util.Timer runs its tasks on its own background thread, which is why ExpiryTask
     * posts its view changes to the UI thread.
     */
    private Timer expiryTimer = new Timer();
    /** The expiry of the code on screen; a new code cancels the one before. */
    private TimerTask expiryTask;
    private Timer pollTimer = new Timer();
    /**
     * A TimerTask can be scheduled only once, and Timer throws IllegalStateException on a second
     * try; this flag keeps pollTask from being scheduled again when a later code is drawn.
     */
    private boolean pollEnabled = true;
    /**
     * Runs on the poll timer's thread, not the UI thread.
     */
    private TimerTask pollTask = new TimerTask() {
        @Override
        public void run() {
            // Asks for the order's state; a paid order moves on through showStep.
            presenter.loadOrderStatus(orderId);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.act_qrcode_pay;
    }

    @Override
    public void showStep(int step) {
        // Steps 20 and 30 both open the success screen for this order in place of this one, whose
        // onDestroy stops the polling.
        if (step == 20 || step == 30) {
            Bundle bundle = new Bundle();
            bundle.putString("orderId", orderId);
            ActivityNavigator.start(this, AppointSuccessActivity.class, bundle);
            finish();
        }
    }

    /**
     * StepCallback entry through which the code content arrives; here it is only drawn.
     */
    @Override
    public void recordPageDuration(String content) {
        showQrCode(content);
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleBar.setTopTitle(R.string.title_pay);
    }

    /**
     * Reuses the expiry overlay with the failure text, so the refresh icon offers another
     * completeOrder.
     */
    @Override
    public void onConfirmFailed() {
        rlCodeInvalid.setVisibility(View.VISIBLE);
        tvCodeTishi.setText(codeFailed);
    }

    @Override
    public void onConfirmSuccess() {
        rlCodeInvalid.setVisibility(View.GONE);
    }

    private void showQrCode(String content) {
        // Blank content leaves the screen, including its timers, as it was.
        if (StringUtils.isBlank(content)) return;
        try {
            Bitmap bitmap = QrCodeUtils.encodeQrCode(content, BarcodeFormat.QR_CODE, StringUtils2.dip2px(this, 260.0F), StringUtils2.dip2px(this, 260.0F));
            ivQrCode.setImageBitmap(bitmap);
            hideProgress();
            rlCodeInvalid.setVisibility(View.GONE);
            // Polling starts only once a code is on screen. The flag is cleared after this, so
            // later codes only replace the expiry task.
            startPolling();
            pollEnabled = false;
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }


    private void loadOrderArgs() {
        orderId = IntentUtils.getStringExtra(this, "orderId");
        serviceFee = IntentUtils.getStringExtra(this, "serviceFee");
        // The fee line is filled only when the extra is non-empty; otherwise the layout's own text
        // stays.
        if (!TextUtils.isEmpty(serviceFee)) {
            tvAccount.setText(getResources().getString(R.string.inventory_money_yuan, serviceFee));
        }

    }

    private void startPolling() {
        // Cancelling the old expiry task keeps only the newest code's countdown; the Timer itself
        // stays usable.
        if (expiryTask != null) expiryTask.cancel();
        expiryTask = new ExpiryTask();
        // Expiry fires once, 300000 ms after this code was drawn.
        expiryTimer.schedule(expiryTask, refreshSeconds * 1000);
        // First poll after 100 * 10 = 1000 ms, then one every 5000 ms with fixed delay between
        // runs.
        if (pollEnabled) pollTimer.schedule(pollTask, 100 * 10, 5000);
    }

    @OnClick(R.id.iv_code_refresh)
    public void onClicked(View view) {
        // Same request as in onCreate; a code arriving again through recordPageDuration hides the
        // overlay and restarts the expiry.
        if (!TextUtils.isEmpty(orderId)) {
            presenter.completeOrder(orderId);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fills the @BindView and @BindString fields; they are null before this call.
        ButterKnife.bind(this);

        presenter = new OrderDetailPresenter(this);
        loadOrderArgs();
        if (!TextUtils.isEmpty(orderId)) {
            presenter.completeOrder(orderId);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (expiryTimer != null) {
            // Cancelling a Timer discards its scheduled tasks, so a pending expiry does not fire
            // after destroy.
            expiryTimer.cancel();
            expiryTimer = null;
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
     * Starts the screen with the two extras that loadOrderArgs reads.
     */
    public static void start(Activity activity, String orderId, String serviceFee) {
        Bundle args = new Bundle();
        args.putString("orderId", orderId);
        args.putString("serviceFee", serviceFee);
        ActivityNavigator.start(activity, QRCodePayActivity.class, args);
    }

    /**
     * Same extras as start, but launched for a result through ActivityNavigator.startForResult.
     */
    public static void startForResult(Activity activity, String orderId, String serviceFee) {
        Bundle args = new Bundle();
        args.putString("orderId", orderId);
        args.putString("serviceFee", serviceFee);
        ActivityNavigator.startForResult(activity, QRCodePayActivity.class, args);
    }

    /**
     * One instance per drawn code; startPolling cancels it when a newer code replaces it.
     */
    class ExpiryTask extends TimerTask {
        @Override
        public void run() {
            // The timer thread hands the change of views to the UI thread.
            runOnUiThread(new ExpiryTaskRunnable(this));
        }

        /** The code on screen has lapsed: the overlay says so and offers a refresh. */
        void showExpired() {
            rlCodeInvalid.setVisibility(View.VISIBLE);
            tvCodeTishi.setText(codeInvalid);
        }
    }

}
