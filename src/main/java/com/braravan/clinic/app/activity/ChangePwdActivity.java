/*
 * Resets or sets the account password using an SMS code. The intent's srcFlag picks the mode: 2 or
 * 3 lock the phone field to the masked session number, and 1 lets the user type the number and
 * records analytics events. requestSmsCode asks AccountPresenter for a code. showResult keeps the
 * returned uuid, marks the code as sent and starts the countdown. Confirm validates the input and
 * sends mobile, new password, uuid and code. The ActionView callbacks close the screen or reset
 * the countdown.
 */
package com.braravan.clinic.app.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.presenter.AccountPresenter;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.AppDataSync;
import com.braravan.clinic.app.utils.StringUtils;
import com.braravan.clinic.app.utils.StringUtils2;
import com.braravan.clinic.app.utils.TextCountDownTimer;
import com.braravan.clinic.app.view2.ActionView;
import com.braravan.clinic.app.widget.WanJiaClearEditText;

/*修改密码页面*/
public class ChangePwdActivity extends PASwipeBackActivity implements ActionView {

    @BindView(R.id.edt_user_name)
    WanJiaClearEditText edtPhoneNum;
    @BindView(R.id.edt_dynamic_code)
    WanJiaClearEditText edtVerifyCode;
    @BindView(R.id.tv_get_dynamic_code)
    TextView tvGetDynamicCode;
    @BindView(R.id.edt_psw_code)
    WanJiaClearEditText edtInputNewPwd;
    @BindView(R.id.iv_input_visibility)
    ImageView ivInputVisibility;
    @BindView(R.id.btn_confirm_reset)
    Button btnConformReset;
    @BindView(R.id.v_user_line)
    View vUserLine;
    @BindView(R.id.v_dynamic_code_line)
    View vDynamicCodeLine;
    @BindView(R.id.v_psw_line)
    View vPswLine;

    @BindString(R.string.wait_for)
    String strWaitFor;
    @BindString(R.string.click_to_get)
    String strClickToGet;
    @BindString(R.string.reclick_to_get)
    String strReClickToGet;
    @BindColor(R.color.common_view_highlight_color)
    int lineFocusColor;
    @BindColor(R.color.common_border_line)
    int lineColor;

    AccountPresenter resetPresenter;

    String mobile = "";
    /**
     * The uuid from showResult goes with the code to resetPassword. It stays empty until a code
     * has been sent.
     */
    String messageUuid = "";

    private TextCountDownTimer countDownTimer;

    /**
     * It is -1 when the intent has no srcFlag. Then no title is set here, the phone field stays
     * editable but is never read, and mobile comes only from the session.
     */
    private int srcFlag = -1;

    /**
     * Set only in showResult, so the reset button stays disabled until a code request has been
     * answered.
     */
    private boolean codeSent;

    /**
     * All three fields must have text and a code must have been sent. Example: lengths 11, 6, 0
     * keep the button disabled until a password is typed. The lengths are untrimmed, so a password
     * of spaces enables the button and validateInput then rejects it.
     */
    private void updateResetButton(int mobileLength, int codeLength, int passwordLength, boolean codeSent) {
        boolean resetEnabled = mobileLength > 0 && codeLength > 0 && passwordLength > 0 && codeSent;
        btnConformReset.setEnabled(resetEnabled);
        btnConformReset.setBackgroundResource(resetEnabled ? R.drawable.selector_common_orange_bg_4dp_radius : R.drawable.selector_common_disable_bg_4dp_radius);
    }


    private void initData() {
	    resetPresenter = new AccountPresenter(this);
        srcFlag = getIntent().getIntExtra("srcFlag", -1);
        // Without a user type in the session, mobile stays empty. In mode 1 that does not matter
        // because requestSmsCode reads the field.
        if (UserSession.getInstance().hasUserType()) {
            mobile = UserSession.getInstance().getLoginInfo().mobile;
        }
        if (2 == srcFlag || 3 == srcFlag) {
            titleBar.setTopTitle(2 == srcFlag ? R.string.reset_pwd : R.string.title_set_pwd);
            // The field is disabled and shows only the masked text. The raw number stays in mobile
            // for requests.
            edtPhoneNum.setIsNeedClearBtn(false);
            edtPhoneNum.setEnabled(false);
            edtPhoneNum.setText(StringUtils.maskPhoneNumber(mobile));
        } else if (1 == srcFlag) {
            titleBar.setTopTitle(R.string.forget_password);

        }
    }

    private void initListeners() {
        // Sets the starting state from whatever the fields already hold, since the text listeners
        // fire only on later edits.
        updateResetButton(edtPhoneNum.length(), edtVerifyCode.length(), edtInputNewPwd.length(), codeSent);
        // While a field has focus, its underline takes the highlight color, and it goes back to
        // the border color when focus leaves.
        edtPhoneNum.setOnFocusListener(new WanJiaClearEditText.OnFocusChangeCallback() {
            @Override
            public void onFocusChanged(boolean hasFocus) {
                vUserLine.setBackgroundColor(hasFocus ? lineFocusColor : lineColor);
            }
        });
        edtVerifyCode.setOnFocusListener(new WanJiaClearEditText.OnFocusChangeCallback() {
            @Override
            public void onFocusChanged(boolean hasFocus) {
                vDynamicCodeLine.setBackgroundColor(hasFocus ? lineFocusColor : lineColor);
            }
        });
        edtInputNewPwd.setOnFocusListener(new WanJiaClearEditText.OnFocusChangeCallback() {
            @Override
            public void onFocusChanged(boolean hasFocus) {
                vPswLine.setBackgroundColor(hasFocus ? lineFocusColor : lineColor);
            }
        });
        edtPhoneNum.setOnAfterTextChangedListener(new WanJiaClearEditText.OnAfterTextChangedListener() {
            @Override
            public void onAfterTextChanged(Editable s) {
                updateResetButton(s.length(), edtVerifyCode.length(), edtInputNewPwd.length(), codeSent);
            }
        });
        edtVerifyCode.setOnAfterTextChangedListener(new WanJiaClearEditText.OnAfterTextChangedListener() {
            @Override
            public void onAfterTextChanged(Editable s) {
                updateResetButton(edtPhoneNum.length(), s.length(), edtInputNewPwd.length(), codeSent);
            }
        });
        edtInputNewPwd.setOnAfterTextChangedListener(new WanJiaClearEditText.OnAfterTextChangedListener() {
            @Override
            public void onAfterTextChanged(Editable s) {
                updateResetButton(edtPhoneNum.length(), edtVerifyCode.length(), s.length(), codeSent);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_psw;
    }

    /**
     * Checks trimmed text, password first, so with both fields blank only the password message
     * shows. The phone number is not checked here.
     */
    private boolean validateInput() {
        String msg = "";
        if (edtInputNewPwd.getText().toString().trim().length() == 0) {
            msg = "新密码不能为空!";
        } else if (edtVerifyCode.getText().toString().trim().length() == 0) {
            msg = "验证码不能为空!";
        } else {
            return true;
        }
        showToast(msg);
        return false;
    }

    @Override
    public void showResult(String uuid, String msg) {
        messageUuid = uuid;
        codeSent = true;
        updateResetButton(edtPhoneNum.length(), edtVerifyCode.length(), edtInputNewPwd.length(), codeSent);
        showToast(msg);
        startCountDown();
    }


    @Override
    protected void initViews() {
        super.initViews();
        titleBar.setBackgroundColorRes(R.color.white);
        titleBar.setBottomLineVisibility(View.GONE);
    }

    /**
     * Only forgot-password mode (srcFlag 1) returns a value here. Every other mode returns null.
     */
    @Override
    protected String getTitleText() {
        if (1 == srcFlag) {
            return "app_login_ForgetPsw";
        } else {
            return null;
        }
    }

    @OnClick({R.id.iv_input_visibility, R.id.tv_get_dynamic_code, R.id.btn_confirm_reset})
    public void onClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_input_visibility:
                togglePasswordVisibility();
                break;
            case R.id.tv_get_dynamic_code:
                if (1 == srcFlag) {
                    AppDataSync.trackEvent(this, "app_login_ForgetPsw_getVerifyCode");
                }
                requestSmsCode();
                break;
            case R.id.btn_confirm_reset:
                if (1 == srcFlag) {
                    AppDataSync.trackEvent(this, "app_login_ForgetPsw_submit");
                }
                if (validateInput()) {
                    // The password and code are sent untrimmed, even though validation trimmed
                    // them.
                    resetPresenter.resetPassword(mobile, edtInputNewPwd.getText().toString(),messageUuid, edtVerifyCode.getText().toString());
                }
                break;
        }

    }

    //显示隐藏密码
    public void togglePasswordVisibility() {
        // The icon's selected state records whether the password is visible. Tapping while
        // selected masks it again.
        if (ivInputVisibility.isSelected()) {
            edtInputNewPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            ivInputVisibility.setSelected(false);
        } else {
            edtInputNewPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            ivInputVisibility.setSelected(true);
        }
        Editable editableText = edtInputNewPwd.getText();
        // Keeps the cursor at the end of the text after the display mode changes.
        Selection.setSelection(editableText, editableText.length());
    }

    public void requestSmsCode() {
        // In mode 1 the number is read from the field at request time and overwrites mobile. Empty
        // or malformed numbers get a toast and no request is made.
        if (1 == srcFlag) {
            mobile = edtPhoneNum.getText().toString().trim();
        }
        if (!TextUtils.isEmpty(mobile) && StringUtils2.isPhoneNumber(mobile)) {
            resetPresenter.requestDynamicCode(mobile);
        } else {
            showToast(R.string.input_correct_phone_num);
        }
    }

    public void startCountDown() {
	    // showResult may arrive after the activity is destroyed, and this check keeps a timer from
	    // starting on a dead view.
	    if (isDestroyed()) {
	        return;
        }
        // Each answered code request builds a fresh timer on the code label and stores it in the
        // field.
        countDownTimer = new TextCountDownTimer(60000L, 1000L, tvGetDynamicCode, strWaitFor, strReClickToGet);
        countDownTimer.startTimer();
    }

    @Override
    public void onActionStart() {
        finish();
    }

    @Override
    public void onActionStop() {
        // Stops the countdown and restores the code label so another code can be requested. It
        // does nothing if no code was ever sent.
        if (countDownTimer != null) {
            countDownTimer.cancelTimer();
            countDownTimer.restore();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initData();
        initListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops the timer from updating the label after the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancelTimer();
            countDownTimer = null;
        }
    }
}
