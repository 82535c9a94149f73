/*
 * Shows an order's payment screen and starts a WeChat or Alipay payment for it. onCreate binds the
 * views and then runs initData, which reads the OrderInfo extra, the clinic name and user id from
 * UserSession, creates the AlipayPresenter and marks the default pay way. payWay holds "1" for
 * WeChat or "2" for Alipay. Row clicks switch it, and the pay button hands it to submitPay, which
 * asks the presenter to pay. From there the WXPayCallback methods take over: onWXPayResult passes
 * the WeChat order to WxPayHelper, and onWXPayError passes its string to AlipayHelper, whose
 * answer arrives on payHandler.
 */
package com.braravan.clinic.app.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PAMVPBaseActivity;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.bean.OrderInfo;
import com.braravan.clinic.app.presenter.AlipayPresenter;
import com.braravan.clinic.app.presenter.WeakViewPresenter;
import com.braravan.clinic.app.view2.WXPayCallback;
import com.braravan.clinic.app.model.response.WXPayResponse;
import com.braravan.clinic.app.utils.IntentUtils;
import com.braravan.clinic.app.utils.WxPayHelper;
import com.braravan.clinic.app.utils.AlipayHelper;
import com.braravan.clinic.app.widget.LinearGroupLayout;

import java.util.Map;

/**
 * describe：在线支付
 */
public class OnlinePayActivity extends PAMVPBaseActivity implements WXPayCallback {
    private  final String successCode="9000";
    @BindView(R.id.rl_wechat_pay)
    LinearGroupLayout rlWechatPay;
    @BindView(R.id.rl_ali_pay)
    LinearGroupLayout rlAliPay;
    @BindView(R.id.tv_clinic_name)
    TextView tvClinicName;
    @BindView(R.id.tv_pay_subject)
    TextView tvPaySubject;
    @BindView(R.id.tv_data_line)
    TextView tvDataLine;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindString(R.string.pay_fail)
    String pay_fail;
    @BindView(R.id.total_money)
    TextView totalMoney;
    /**
     * "1" is WeChat and "2" is Alipay. initData may replace it with the order's defaultPayWay; any
     * other value leaves the check marks untouched and makes submitPay send nothing.
     */
    private String payWay="1";
    private AlipayPresenter payPresenter;
    private String transNo;
    @BindView(R.id.tv_demo)
    TextView tvDemoText;
    private String userUuid;
    @SuppressLint("HandlerLeak")
    private Handler payHandler =new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // The Alipay SDK's answer: resultStatus 9000 is paid and closes the screen; any other
            // status says the payment failed.
            if (msg.what == 100 && msg.obj instanceof Map) {
                // String.valueOf turns a missing resultStatus into "null", so a map without that
                // key is reported as a failure, like any status other than 9000.
                if (successCode.equals(String.valueOf(((Map) msg.obj).get("resultStatus")))) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    showToast(pay_fail);
                }
            }
        }
    };
    @Override
    protected int getLayoutId() {
        return R.layout.act_online_pay_layout;
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleBar.setTopTitle(R.string.str_online_pay);
        titleBar.setLeftBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initData() {
        // The order is read from the intent under the key "orderinfo". When it is missing, transNo
        // stays null and payWay keeps "1", but the clinic and user data below are still read.
        OrderInfo orderInfo= (OrderInfo) IntentUtils.readObject(this,"orderinfo");
        if(orderInfo!=null){
            this.transNo=orderInfo.transNo;
            tvPaySubject.setText(orderInfo.subject);
            tvDataLine.setText(orderInfo.validate);
            totalMoney.setText(getString(R.string.pay_money,orderInfo.totalMoney));
            payWay=orderInfo.defaultPayWay;
        }
        String clinicName= UserSession.getInstance().getClinicInfo().getClinicName();
        tvClinicName.setText(clinicName);
       this.userUuid=UserSession.getInstance().getLoginInfo().casUuid;
        // createPresenter returns this field, so it yields null if it is called before this line
        // has run.
        payPresenter = new AlipayPresenter(this);
        if(TextUtils.equals(payWay,"1")){
            rlWechatPay.setRightVisibity(View.VISIBLE);
            rlAliPay.setRightVisibity(View.GONE);
        }else if(TextUtils.equals(payWay,"2")){
            rlWechatPay.setRightVisibity(View.GONE);
            rlAliPay.setRightVisibity(View.VISIBLE);
        }
    }
    @Override
    public void onWXPayResult(WXPayResponse.WXPayEntity payResponse) {
        String json="";
        if(payResponse!=null){
            json+="Appid："+payResponse.getAppid()+"\n";
            json+="Mch_id："+payResponse.getMch_id()+"\n";
            json+="Prepay_id："+payResponse.getPrepay_id()+"\n";
            json+="Nonce_str："+payResponse.getNonce_str()+"\n";
            json+="Sign："+payResponse.getSign()+"\n";
            json+="timeStamp："+payResponse.getCode_url();
        }
        tvDemoText.setText(json);
        WxPayHelper.startPay(payResponse);
    }

    @Override
    public void onWXPayError(String message) {
        // The message string is passed as the order to AlipayHelper.payOrder together with
        // payHandler, which acts on the answer only when msg.what is 100 and obj is a Map.
        AlipayHelper.getInstance().payOrder(payHandler,this,message);
    }

    /**
     * Sends the user id and transNo to the presenter's WeChat or Alipay request according to
     * payWay; any other payWay value sends nothing.
     */
    private void submitPay() {
        if(TextUtils.equals(payWay,"1")){
            transNo="20180308112553551970";
            payPresenter.payByWechat(userUuid,transNo);
        }else if(TextUtils.equals(payWay,"2")){
            payPresenter.payByAlipay(userUuid,transNo);
        }

    }

    @Override
    protected WeakViewPresenter createPresenter() {
        // Returns payPresenter as it is at call time; the field is assigned only in initData.
        return getPayPresenter();
    }

    protected AlipayPresenter getPayPresenter() {
        return this.payPresenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before initData, which writes to the bound TextViews and rows; they
        // stay null until bind runs.
        ButterKnife.bind(this);
        initData();
    }

    @OnClick({R.id.rl_wechat_pay, R.id.rl_ali_pay, R.id.tv_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_wechat_pay:
                payWay="1";
                rlWechatPay.setRightVisibity(View.VISIBLE);
                rlAliPay.setRightVisibity(View.GONE);
                break;
            case R.id.rl_ali_pay:
                payWay="2";
                rlWechatPay.setRightVisibity(View.GONE);
                rlAliPay.setRightVisibity(View.VISIBLE);
                break;
            case R.id.tv_pay:
                submitPay();
                break;
        }
    }
}
