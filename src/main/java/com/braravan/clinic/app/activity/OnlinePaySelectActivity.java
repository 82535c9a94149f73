/*
 * Lets the user pick WeChat or Alipay for a transaction and reports a paid result to the screen
 * that started it. start packs transNo, payMoney and payWay into extras and launches the screen
 * for a result; setupViews reads the first two back and creates the AlipayPresenter. Row taps
 * switch payWay and the submit label, and the submit button sends the user id and transNo to the
 * presenter. Alipay answers come back on payHandler, which turns them into a PayResultEvent and
 * calls onEvent, the same method EventBus delivers events to.
 */
package com.braravan.clinic.app.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.BraraVanFragmentActivity;
import com.braravan.clinic.app.presenter.AlipayPresenter;
import com.braravan.clinic.app.view2.WXPayCallback;
import com.braravan.clinic.app.event.PayResultEvent;
import com.braravan.clinic.app.model.response.WXPayResponse;
import com.braravan.clinic.app.widget.LinearGroupLayout;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.AlipayHelper;
import com.braravan.clinic.app.utils.WxPayHelper;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * define： 支付选择界面
 */

public class OnlinePaySelectActivity  extends BraraVanFragmentActivity implements WXPayCallback {
    @BindView(R.id.rl_wechat_pay)
    LinearGroupLayout rlWechatPay;
    @BindView(R.id.rl_ali_pay)
    LinearGroupLayout rlAliPay;
    @BindView(R.id.tv_submit_pay)
    TextView mPaySubmit;
    private  final String successCode="9000";
    private String payMoney;
    private AlipayPresenter  payPresenter;
    private String orderNo;
    private String subject;
    private int payWay=1;// 支付渠道   1微信支付   2支付宝支付
    private String transNo;
    @SuppressLint("HandlerLeak")
    private Handler payHandler =new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // The Alipay SDK's answer: resultStatus 9000 is paid, 6001 cancelled by the user.
            if (msg.what == 100 && msg.obj instanceof Map) {
                String status = String.valueOf(((Map) msg.obj).get("resultStatus"));
                // Maps the status to the codes onEvent expects: "9000" gives 0, "6001" gives -2,
                // and anything else, including a missing key read as "null", gives -1.
                onEvent(new PayResultEvent(successCode.equals(status) ? 0 : "6001".equals(status) ? -2 : -1));
            }
        }
    };

    /**
     * Forwards to the four-argument start; orderNo and choiceResult play no part.
     */
    public static void start(Activity activity,String transNo,String payMoney,int payWay, String orderNo, int choiceResult){
        OnlinePaySelectActivity.start(activity,transNo,payMoney,payWay);
    }

    /**
     * Passes transNo, payMoney and payWay as extras under those same key names. Callers pass their
     * request code as payWay: the screen is started for a result under it.
     */
    public static void start(Activity activity,String transNo,String payMoney,int payWay){
        Bundle bundle=new Bundle();
        bundle.putString("transNo",transNo);
        bundle.putString("payMoney",payMoney);
        bundle.putInt("payWay",payWay);
        Intent intent=new Intent(activity,OnlinePaySelectActivity.class);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, payWay);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_online_pay_select;
    }

    /** WeChat pay is chosen first; the submit label shows the amount. */
    private void setupViews() {
        transNo = getIntent().getStringExtra("transNo");
        payMoney = getIntent().getStringExtra("payMoney");
        // orderNo is only a copy of transNo; submitPay sends transNo itself.
        orderNo = transNo;
        payPresenter = new AlipayPresenter(this);
        mPaySubmit.setText(getString(R.string.wx_pay_money, payMoney));
        rlWechatPay.setRightVisibity(View.VISIBLE);
        rlAliPay.setRightVisibity(View.GONE);
    }


    @Override
    public void onWXPayResult(WXPayResponse.WXPayEntity payResponse) {
        // No WeChat result comes back through payHandler; onEvent is the only other path by which
        // this screen learns of a payment result.
        WxPayHelper.startPay(payResponse);
    }

    /** The Alipay order string of the back end goes to the Alipay SDK. */
    @Override
    public void onWXPayError(String message) {
        AlipayHelper.getInstance().payOrder(payHandler, this, message);
    }

    /**
     * 提交支付
     *
     */
    private void submitPay() {
        // casUuid is read from the session on each submit.
        String casUuid = UserSession.getInstance().getLoginInfo().casUuid;
        // payWay starts at 1 and only row taps change it, so a submit without any tap uses WeChat.
        if (payWay == 1) {
            payPresenter.payByWechat(casUuid, transNo);
        } else if (payWay == 2) {
            payPresenter.payByAlipay(casUuid, transNo);
        }
    }

    @Override
    protected boolean useEventBus() {
        // Returning true asks the base class for EventBus use; onEvent is the subscriber method.
        return true;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected boolean isTitleBarVisible() {
        return false;
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setupViews writes to mPaySubmit and both rows, so they must be bound by the time
        // super.onCreate returns.
        setupViews();
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(PayResultEvent event) {
        if(event.payResult==0){
            showToast("\u652f\u4ed8\u6210\u529f");
            setResult(Activity.RESULT_OK);
            finish();
        }else if(event.payResult==-2){
            showToast("\u652f\u4ed8\u53d6\u6d88");
        }else{
            showToast("\u652f\u4ed8\u5931\u8d25");
        }

    }

    @OnClick({R.id.ll_select_root,R.id.rl_wechat_pay, R.id.rl_ali_pay, R.id.tv_submit_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Tapping the root layout closes the screen without setting a result.
            case R.id.ll_select_root:
                finish();
                break;
            case R.id.rl_wechat_pay:
                // Tapping the row that is already chosen returns early, leaving the label and
                // check marks as they are.
                if(payWay==1){
                    break;
                }
                payWay=1;
                // The label switches to the WeChat or Alipay amount text, using the same payMoney.
                mPaySubmit.setText(getString(R.string.wx_pay_money,payMoney));
                rlWechatPay.setRightVisibity(View.VISIBLE);
                rlAliPay.setRightVisibity(View.GONE);
                break;
            case R.id.rl_ali_pay:
                if(payWay==2){
                    break;
                }
                payWay=2;
                mPaySubmit.setText(getString(R.string.zfb_pay_money,payMoney));
                rlWechatPay.setRightVisibity(View.GONE);
                rlAliPay.setRightVisibity(View.VISIBLE);
                break;
            case R.id.tv_submit_pay:
                submitPay();
                break;
        }
    }
}
