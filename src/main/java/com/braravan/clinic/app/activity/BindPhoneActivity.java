/*
 * Lets the user bind a phone number to an account that has none, or replace the current one, by
 * requesting an SMS code and then committing the number with that code. onCreate binds the views,
 * reads the session and intent extras, and wires text listeners that keep the commit button in
 * step with the inputs. Clicks go to AccountPresenter, which reports back through the MessageView
 * callbacks: showNotice stores the token sent with the commit, onDismiss resets the resend
 * countdown, and onComplete writes the new number into the session, broadcasts it and closes the
 * screen with RESULT_OK.
 */
package com.braravan.clinic.app.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.event.EventBusUtil;
import com.braravan.clinic.app.event.UserUpdateEvent;
import com.braravan.clinic.app.presenter.AccountPresenter;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.StringUtils2;
import com.braravan.clinic.app.utils.TextCountDownTimer;
import com.braravan.clinic.app.view2.MessageView;
import com.braravan.clinic.app.widget.WanJiaClearEditText;

public class BindPhoneActivity extends PASwipeBackActivity implements MessageView {


    @BindView(R.id.edt_change_phone_num1)
    WanJiaClearEditText edtChangePhone;
    @BindView(R.id.edt_change_phone_num_dynamic_code1)
    WanJiaClearEditText codeView;
    @BindView(R.id.btn_change_phone_retrieve_verify_code1)
    Button btnGetDynamicCode;
    @BindView(R.id.btn_change_phone_num_commit)
    Button btnChangePhoneComplete;

    @BindString(R.string.input_correct_phone_num)
    String strInputCorrectPhoneNum;
    @BindString(R.string.wait_for)
    String strWaitFor;
    @BindString(R.string.click_to_get)
    String strClickToGet;
    @BindString(R.string.reclick_to_get)
    String strReClickToGet;
    /**
     * Filled by showNotice and passed unchanged to both commit requests; it stays empty until the
     * presenter calls showNotice.
     */
    String token = "";
    String messageUuid = "";
    private String password = "";
    private String formerlyMobile = "";
    private String formerlySmsCode = "";
    private String formerlySmsId = "";
    /**
     * Chooses between bindNewPhoneNum and changePhoneNum on commit, and between the two code
     * values sent when a code is requested.
     */
    boolean hasNoMobile = false;
    /**
     * Set on the first code request and never cleared, so after one request the commit button
     * depends only on both fields holding text.
     */
    private boolean codeSent;

    AccountPresenter bindRequester;

    /**
     * The button is enabled only when both fields have text and a code has been requested; for
     * example, an 11-character phone and an empty code leave it disabled with the disabled
     * background. The background is swapped together with the enabled state so the look always
     * matches.
     */
    private void updateCommitButton(int phoneLen, int codeLen, boolean codeSent) {
        boolean enable = phoneLen > 0 && codeLen > 0 && codeSent;
        btnChangePhoneComplete.setEnabled(enable);
        btnChangePhoneComplete.setBackgroundResource(enable ? R.drawable.selector_common_orange_bg_4dp_radius : R.drawable.selector_common_disable_bg_4dp_radius);
    }

    private void initIntentData() {
        this.bindRequester = new AccountPresenter(this);
        // An empty session mobile, or one beginning with "9", counts as no bound number, so the
        // screen binds a number instead of changing one.
        hasNoMobile = TextUtils.isEmpty(UserSession.getInstance().getLoginInfo().mobile) ||
                (UserSession.getInstance().getLoginInfo().mobile.startsWith("9"));
        messageUuid = StringUtils2.nullToEmpty(getIntent().getStringExtra("messageUuid"));
        // The old number and its SMS code and id are only sent by changePhoneNum; the password
        // read below is only sent by bindNewPhoneNum.
        formerlyMobile = StringUtils2.nullToEmpty(getIntent().getStringExtra("formerlyMobile"));
        formerlySmsCode = StringUtils2.nullToEmpty(getIntent().getStringExtra("formerlySmsCode"));
        formerlySmsId = StringUtils2.nullToEmpty(getIntent().getStringExtra("formerlySmsId"));
        password = StringUtils2.nullToEmpty(getIntent().getStringExtra("intent_pw"));
    }

    /**
     * 定义EditetxChangetListener监听类
     */
    private void initListeners() {
        // Runs once before any typing so the button starts in the right state, because the
        // listeners only fire on later edits.
        updateCommitButton(edtChangePhone.length(), codeView.length(), codeSent);
        edtChangePhone.setOnAfterTextChangedListener(new WanJiaClearEditText.OnAfterTextChangedListener() {
            @Override
            public void onAfterTextChanged(Editable editable) {
                updateCommitButton(edtChangePhone.length(), codeView.length(), codeSent);
            }
        });

        codeView.setOnAfterTextChangedListener(new WanJiaClearEditText.OnAfterTextChangedListener() {
            @Override
            public void onAfterTextChanged(Editable editable) {
                updateCommitButton(edtChangePhone.length(), codeView.length(), codeSent);
            }
        });
    }

    @OnClick({R.id.btn_change_phone_num_commit, R.id.btn_change_phone_retrieve_verify_code1})
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_change_phone_num_commit:
                if (hasNoMobile) {
                    bindRequester.bindNewPhoneNum(edtChangePhone.getText().toString().trim(), codeView.getText().toString().trim(), token, messageUuid, password);
                } else {
                    bindRequester.changePhoneNum(edtChangePhone.getText().toString().trim(), codeView.getText().toString().trim(), token, messageUuid, formerlyMobile, formerlySmsCode, formerlySmsId);
                }
                break;
            case R.id.btn_change_phone_retrieve_verify_code1:
                // The countdown starts and codeSent is set as soon as the request is issued, so
                // the commit button can enable once a code is typed.
                startVerifyCountDown(btnGetDynamicCode);
                bindRequester.requestChangePhoneCode("12008", edtChangePhone.getText().toString().trim(), hasNoMobile ? "JK160930006" : "JK160721002");
                codeSent = true;
                updateCommitButton(edtChangePhone.length(), codeView.length(), codeSent);
                break;
            default:
                break;
        }
    }

    private TextCountDownTimer countDownTimer;

    /**
     * One timer is created lazily and reused for every request. It counts down 60 seconds in
     * one-second ticks on the given button, using the wait and re-click texts.
     */
    public void startVerifyCountDown(Button btn) {
        if (countDownTimer == null) {
            countDownTimer = new TextCountDownTimer(60 * 1000, 1000, btn, strWaitFor, strReClickToGet);
        }
        countDownTimer.startCounting();
    }

    @Override
    public void showNotice(String s) {
        token = s;
    }

    @Override
    public void showWarning(String s) {
        if (!TextUtils.isEmpty(s)) {
            showToast(s);
        }
    }

    @Override
    public void onComplete() {
        // The trimmed phone text is written into the cached login info and saved back through
        // setLoginInfo. It is then posted in a UserUpdateEvent to EventBus subscribers, and
        // RESULT_OK is returned to the caller.
        UserSession.getInstance().getLoginInfo().mobile = edtChangePhone.getText().toString().trim();
        UserSession.getInstance().setLoginInfo(UserSession.getInstance().getLoginInfo());
        EventBusUtil.post(new UserUpdateEvent(null, null, edtChangePhone.getText().toString().trim()));
        setResult(RESULT_OK);
        finish();

    }

    @Override
    public void onDismiss() {
        // Stops and resets the countdown so the code button can be used again.
        if (countDownTimer != null) {
            countDownTimer.stopCounting();
            countDownTimer.resetState();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_band_phone;
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        titleBar.setTopTitle(R.string.title_band_phone);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initIntentData();

        // initListeners reads the bound edit texts, so it must run after ButterKnife.bind.
        initListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stops the timer so it does not keep ticking after the screen is destroyed.
        if (countDownTimer != null) {
            countDownTimer.stopCounting();
            countDownTimer = null;
        }
    }
}
