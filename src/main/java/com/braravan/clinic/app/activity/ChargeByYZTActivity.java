/*
 * Shows a QR code that a payer scans to pay one order, and waits for the payment. launch starts
 * the screen only for a non-empty order id; onCreate binds the views, and initData sets the title
 * and tip for the pay type and asks the presenter for a code. The presenter answers through
 * showPayResult, and showQrCode draws the code and starts two timers: one marks the code invalid
 * after 300 seconds, the other polls the pay state every 5 seconds through the presenter into
 * showPayState. A non-zero status opens the result screen and closes this one. Tapping the
 * invalid-code panel asks for a new code, and onDestroy cancels both timers.
 */
package com.braravan.clinic.app.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.WanjiaApplication;
import com.braravan.clinic.app.activity.base.PAMVPBaseActivity;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.bean.MobileChargePayStateBean;
import com.braravan.clinic.app.presenter.WeakViewPresenter;
import com.braravan.clinic.app.presenter.MobileChargePresenter2;
import com.braravan.clinic.app.view2.MobileChargePayView;
import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.utils.StringUtils;
import com.braravan.clinic.app.utils.StringUtils2;
import com.braravan.clinic.app.utils.IntentUtils;
import com.braravan.clinic.app.utils.QrCodeUtils;

import java.util.Timer;
import java.util.TimerTask;

//收款界面
public class ChargeByYZTActivity extends PAMVPBaseActivity implements MobileChargePayView {
    /**
     * These codes go out as payType to submitMobileCharge and are also chosen by
     * ChargeByYZTscanActivity; they are a separate numbering from that class's own scan codes,
     * where 4 names a different type.
     */
    public static int payTypeWx = 4; //4-微信 5-支付宝 6-银联
    public static int payTypeZfb = 5; //4-微信 5-支付宝 6-银联
    public static int payTypeYl = 6; //4-微信 5-支付宝 6-银联
    @BindView(R.id.tv_code_tishi)
    TextView tvCodeTishi;
    @BindView(R.id.rl_code_invalid)
    RelativeLayout rlCodeInvalid;
    @BindString(R.string.qrcode_invalid)
    String codeInvalid;
    @BindString(R.string.qrcode_failed)
    String codeFailed;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.iv_qr_code)
    ImageView ivQrCode;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.iv_qr_icon)
    ImageView ivQRicon;
    /**
     * money is only a display string here and is passed on unchanged to the result screen;
     * payOrderId names the order in every request.
     */
    private String money, payOrderId;

    private int payType;

    /**
     * TextUtils.isEmpty is true for both null and "", so a missing order id starts nothing.
     */
    public static void launch(Context context, String money, int payType, String payOrderId) {
        if (TextUtils.isEmpty(payOrderId))
            return;
        Bundle bundle = new Bundle();
        bundle.putString("money", money);
        bundle.putInt("payType", payType);
        bundle.putString("payOrderId", payOrderId);
        ActivityNavigator.startActivity(context, ChargeByYZTActivity.class, bundle);
    }


    /**
     * With blank content, or when encoding throws WriterException, nothing on screen changes: the
     * progress stays shown, no timers start and the panel keeps its state.
     */
    private void showQrCode(String mQrCodeContent) {
        if (!StringUtils.isBlank(mQrCodeContent)) {
            Bitmap qrCodeBitmap;
            try {
                // Both sides use 260dp converted to pixels, so the bitmap is square and keeps its
                // size across screen densities.
                qrCodeBitmap = QrCodeUtils.encodeQrCode(mQrCodeContent, BarcodeFormat.QR_CODE,
                        StringUtils2.dp2px(this, 260.0F), StringUtils2.dp2px(this, 260.0F));
                ivQRicon.setVisibility(View.VISIBLE);
                ivQrCode.setImageBitmap(qrCodeBitmap);
                hideProgress();
                rlCodeInvalid.setVisibility(View.GONE);
                // startTimers reads pollEnabled before the next line clears it, so the first code
                // shown starts polling and any later code only starts a new expiry timer.
                startTimers();
                pollEnabled = false; //轮询只启动一次
            } catch (WriterException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Missing extras fall back to "" for the order id, "0.00" for money and 0 for payType. A
     * payType other than 4, 5 or 6 leaves the title and tip as the layout set them, but the code
     * is still requested.
     */
    private void initData() {
        payOrderId = IntentUtils.getStringExtra(this, "payOrderId", "");
        money = IntentUtils.getStringExtra(this, "money", "0.00");
        payType = IntentUtils.getIntExtra(getIntent(), "payType", 0);
        // The amount goes into the pay_money format string as text, for example "12.50", with no
        // numeric parsing.
        tvMoney.setText(WanjiaApplication.getAppContext().getString(R.string.pay_money, money));
        if (payType == payTypeWx) {
            titleBar.setTopTitle(R.string.wx_gather);
            tvTip.setText(Html.fromHtml(WanjiaApplication.getAppContext().getString(R.string.yzt_pay_tip, "<font color=\"#ff6602\">微信扫一扫</font>")));
        } else if (payType == payTypeZfb) {
            titleBar.setTopTitle(R.string.zfb_gather);
            tvTip.setText(Html.fromHtml(WanjiaApplication.getAppContext().getString(R.string.yzt_pay_tip, "<font color=\"#ff6602\">支付宝扫一扫</font>")));
        } else if (payType == payTypeYl) {
            titleBar.setTopTitle(R.string.yl_gather);
            tvTip.setText(Html.fromHtml(WanjiaApplication.getAppContext().getString(R.string.yzt_pay_tip, "<font color=\"#ff6602\">银联扫一扫</font>")));
        }
        ((MobileChargePresenter2) presenter).submitMobileCharge(payOrderId, UserSession.getInstance().getClinicId(), payType);
    }

    /**
     * Cleared after the first code is shown, so that the single pollTask is never scheduled twice.
     */
    private boolean pollEnabled = true;
    /**
     * Multiplied by 1000 in startTimers: 300 × 1000 = 300000 ms, so the code is marked invalid
     * five minutes after it is drawn.
     */
    private int expireSeconds = 300;
    /**
     * Each java.util.Timer runs its tasks on its own background thread, which is why every task
     * below switches to the UI thread with runOnUiThread.
     */
    private Timer expireTimer = new Timer();
    private Timer pollTimer = new Timer();
    /**
     * One task instance serves the whole screen; java.util.Timer throws IllegalStateException if a
     * task that has already been scheduled is scheduled again.
     */
    private TimerTask pollTask = new TimerTask() {
        @Override
        public void run() {
            // The timer thread asks for the order's pay state on the main thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((MobileChargePresenter2) presenter).loadMobileChargePayState(payOrderId, UserSession.getInstance().getClinicId());
                }
            });
        }
    };

    /**
     * A new instance is made for each code shown, because a TimerTask can be scheduled only once.
     */
    class QrExpireTask extends TimerTask {

        @Override
        public void run() {
            // The code shown is no longer valid: the panel says so, and a tap asks for a new one.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    rlCodeInvalid.setVisibility(View.VISIBLE);
                    tvCodeTishi.setText(codeInvalid);
                }
            });
        }

    }

    /**
     * Timer.schedule with a period uses fixed delay: the first poll runs about 1 s after the code
     * is shown, and each later poll about 5 s after the one before, at roughly 1 s, 6 s, 11 s and
     * so on.
     */
    private void startTimers() {
        expireTimer.schedule(new QrExpireTask(), expireSeconds * 1000);
        if (pollEnabled) {
            pollTimer.schedule(pollTask, 1000, 5000);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.act_charge_by_yzt;
    }


    /**
     * errorMsg is not read here. A failed query, where enableProcess is false, is ignored and the
     * next tick of the poll timer asks again.
     */
    @Override
    public void showPayState(boolean enableProcess, MobileChargePayStateBean payStateBean, String errorMsg) {
        if (enableProcess) {
            // Any non-zero payStatus opens the result screen in place of this one, whose onDestroy
            // stops the polling. A status of 0 keeps this screen up.
            if (payStateBean.payStatus != 0) {
                YZTChargeResultActivity.launch(this, YZTChargeResultActivity.TYPE_PAY, payStateBean, money);
                finish();
            }
        }
    }

    /**
     * On failure the progress is hidden and the panel shows codeFailed; tapping the panel then
     * asks for a code again. When enableProcess is true but the code is blank, nothing changes.
     */
    @Override
    public void showPayResult(boolean enableProcess, String qrcode, String errorMsg) {
        if (enableProcess) {
            showQrCode(qrcode);
        } else {
            hideProgress();
            rlCodeInvalid.setVisibility(View.VISIBLE);
            tvCodeTishi.setText(codeFailed);
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    /**
     * createPresenter returns this factory's result, so the casts of presenter to
     * MobileChargePresenter2 elsewhere in this class rely on it.
     */
    protected MobileChargePresenter2 createMobileChargePresenter() {
        return new MobileChargePresenter2(this);
    }

    @Override
    protected WeakViewPresenter createPresenter() {
        return createMobileChargePresenter();
    }

    /**
     * The same order id and pay type are sent again. The panel stays visible until a new code
     * arrives, and showQrCode hides it then.
     */
    @OnClick(R.id.rl_code_invalid)
    public void onClicked(View view) {
        if (!TextUtils.isEmpty(payOrderId))
            ((MobileChargePresenter2) presenter).submitMobileCharge(payOrderId, UserSession.getInstance().getClinicId(), payType);
    }


    /**
     * ButterKnife.bind must run before initData, because initData writes to tvMoney and tvTip.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initData();
    }

    /**
     * cancel drops every pending run and ends each timer's thread; setting the fields to null
     * stops a second onDestroy from cancelling them again.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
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
}
