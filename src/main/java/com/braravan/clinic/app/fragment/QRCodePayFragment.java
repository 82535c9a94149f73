/*
 * Payment screen for one order. It takes the order id and the service fee from its arguments,
 * shows the fee, and asks OrderDetailPresenter to complete the order. Presenter callbacks drive
 * the rest: statuses 20 and 30 open AppointSuccessActivity, a failed confirm shows the
 * invalid-code overlay, and recordPageDuration draws a fixed QR code. Drawing a code schedules a
 * timeout timer and, at most once, a repeating poll timer. All timers are cancelled in onDestroy.
 */
package com.braravan.clinic.app.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.braravan.clinic.app.AppFragment;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.AppointSuccessActivity;
import com.braravan.clinic.app.presenter.OrderDetailPresenter;
import com.braravan.clinic.app.view2.StepCallback;
import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.utils.StringUtils;
import com.braravan.clinic.app.utils.StringUtils2;
import com.braravan.clinic.app.utils.QrCodeUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Also serves as the presenter's StepCallback, so its callbacks update this fragment's views.
 */
public class QRCodePayFragment extends AppFragment implements StepCallback {

    @BindView(R.id.iv_qr_code)
    ImageView ivQrCode;
    @BindView(R.id.iv_code_refresh)
    ImageView ivCodeRefresh;
    @BindView(R.id.fl_code_container)
    FrameLayout flCodeContainer;
    @BindView(R.id.rl_code_invalid)
    RelativeLayout rlCodeInvalid;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    @BindView(R.id.tv_code_tishi)
    TextView tvCodeTishi;
    String note = "";
    String serviceFee = "";
    @BindString(R.string.qrcode_failed)
    String codeFailed;
    @BindString(R.string.qrcode_invalid)
    String codeInvalid;

    private OrderDetailPresenter presenter;
    String orderId = "";

    /**
     * Timeout in seconds, converted to milliseconds when scheduled: 300 * 1000 = 300000 ms.
     */
    private int timeoutSeconds = 300;
    private Timer timeoutTimer = new Timer();
    private Timer pollTimer = new Timer();
    /**
     * A TimerTask instance can be scheduled only once. This flag goes false after the first drawn
     * code, so later codes do not schedule pollTask again.
     */
    private boolean shouldPoll = true;

    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    private TimerTask pollTask = new TimerTask() {
        @Override
        public void run() {
        }
    };


    /**
     * A blank string does nothing. If encoding fails, only the stack trace is printed and the
     * views stay as they were.
     */
    private void showQrCode(String str) {
        if (!StringUtils.isBlank(str)) {
            try {
                // 260 dp is turned into pixels for a square bitmap. On a screen with a density of
                // 3, for example, that is 780 px.
                int width = StringUtils2.dpToPx(getActivity(), 260.0F);
                int height = StringUtils2.dpToPx(getActivity(), 260.0F);
                Bitmap qRCodeBitmap = QrCodeUtils.encodeQrCode(str, BarcodeFormat.QR_CODE, width, height);
                ivQrCode.setImageBitmap(qRCodeBitmap);
                hideProgress();
                rlCodeInvalid.setVisibility(View.GONE);
                scheduleTimers();
                shouldPoll = false;
            } catch (WriterException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Assumes the arguments bundle exists. The fee text is set only when the service fee is
     * non-empty.
     */
    private void readArguments() {
        Bundle bundle = getArguments();
        orderId = bundle.getString("orderId");
        serviceFee = bundle.getString("serviceFee");
        if (!TextUtils.isEmpty(serviceFee)) {
            tvAccount.setText(getResources().getString(R.string.inventory_money_yuan, serviceFee));
        }
    }

    private void scheduleTimers() {
        timeoutTimer.schedule(new TimeoutTask(), timeoutSeconds * 1000);
        if (shouldPoll) {
            // First run after 1 s, then every 5 s.
            pollTimer.schedule(pollTask, 1000L, 5000L);
        }
    }

    /**
     * Any status other than 20 or 30 is ignored. Both of those open the success screen with the
     * same order id.
     */
    @Override
    public void showStep(int status) {
        switch (status) {
            case 20:
            case 30:
                Bundle bundle = new Bundle();
                bundle.putString("orderId", orderId);
                ActivityNavigator.startActivity(getActivity(), AppointSuccessActivity.class, bundle);
                break;
        }
    }

    /**
     * Draws the code from the fixed payment string, which also starts the timers.
     */
    @Override
    public void recordPageDuration(String page) {
        showQrCode("weixin://wxpay/bizpayurl?pr=JaueLAT");
    }


    class TimeoutTask extends TimerTask {
        @Override
        public void run() {
        }
    }

    /**
     * Shows the overlay with the failure text. A later onConfirmSuccess hides it again.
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

    /**
     * Manually repeats the completeOrder request, but only when an order id was given.
     */
    @OnClick(R.id.tv_test)
    public void onClicked(View v) {
        if (!TextUtils.isEmpty(orderId))
            presenter.completeOrder(orderId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.frag_qrcode_pay, container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    /**
     * Cancels both timers and the poll task, then nulls them so each is cancelled only once.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (timeoutTimer != null) {
            timeoutTimer.cancel();
            timeoutTimer = null;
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
     * The presenter must exist before readArguments runs and completeOrder is sent, which sets the
     * order of these steps.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = new OrderDetailPresenter(this);
        readArguments();
        if (!TextUtils.isEmpty(orderId))
            presenter.completeOrder(orderId);
    }
}
