/*
 * Runs the doctor sign-up screen. The user enters a phone number, asks for a verification code,
 * sets a password and submits, while RegisterPresenter2 does the requests and calls back into this
 * activity. A code request first checks the number. The presenter's reply then arrives in
 * showDateRange, which keeps the returned session token and starts a 60-second resend countdown.
 * The register button works only once that token exists and the agreement box is ticked. Two more
 * callbacks continue the flow: onOpen logs in with the typed fields, and onConfirm moves on to the
 * next screen.
 */
package com.braravan.clinic.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.presenter.RegisterPresenter2;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.AppDataSync;
import com.braravan.clinic.app.utils.AppManager;
import com.braravan.clinic.app.utils.StringUtils2;
import com.braravan.clinic.app.utils.TextCountDownTimer;
import com.braravan.clinic.app.view2.DateRangeCallback;
import com.braravan.clinic.app.widget.WanJiaClearEditText;
import com.braravan.clinic.app.widget.ProtocolPopupWindow;

/**
 * Implements DateRangeCallback so the presenter can report sign-in counts, code delivery and login
 * progress back to this screen.
 */
public class DoctorRegisterActivity extends PASwipeBackActivity implements DateRangeCallback {

    /**
     * Created in initListeners, so it stays null until onCreate has bound the views; every click
     * path that reaches the network goes through it.
     */
    RegisterPresenter2 presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_doctor_register;
    }

    @Override
    public void setDateParts(int monthNum, int dayNum, int totalNum) {
        // Passes the month, day and total counts straight to StringUtils2.showSignInHint, together
        // with the two bound hint strings; this screen does not store them.
        StringUtils2.showSignInHint(this, monthNum, dayNum, totalNum, strSignInInARowHint, strSignInToday);
    }

    @Override
    public void showDateRange(String sessionToken, String phoneNum) {
        // Kept for registerAccount and for the checkbox listener, which leaves the button disabled
        // while the token is still null.
        this.sessionToken = sessionToken;
        // The button is enabled here only if the agreement box is already ticked. The checkbox
        // listener enables it when the box is ticked later, and disables it when unticked.
        if (mCheckbox.isChecked()) {
            mbtnRegister.setEnabled(true);
            mbtnRegister.setBackgroundResource(R.drawable.selector_common_orange_bg_4dp_radius);
        }
        // Shows the phone number string exactly as the presenter passed it in.
        showToast(phoneNum);
        startCountDown();
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleBar.setTopTitle(R.string.doctor_register);
        titleBar.setBackgroundColorRes(R.color.white);
        titleBar.setBottomLineVisibility(View.GONE);
    }

    @Override
    protected String getTitleText() {
        // Returns a key in the same form as the tracking ids used in onClicked, not display text;
        // the visible title is set in initViews.
        return "app_login_registerNow";
    }

    @BindView(R.id.iv_input_visibility)
    ImageView ivInputVisibility;
    @BindView(R.id.edt_user_name)
    WanJiaClearEditText edtPhone;
    @BindView(R.id.v_user_line)
    View vUserLine;
    @BindView(R.id.edt_dynamic_code)
    WanJiaClearEditText edtRegisterByDynamicCode;
    @BindView(R.id.v_dynamic_code_line)
    View vDynamicCodeLine;
    @BindView(R.id.edt_psw_code)
    WanJiaClearEditText edtRegisterPwd;
    @BindView(R.id.v_psw_line)
    View vPswLine;
    @BindView(R.id.btn_register)
    Button mbtnRegister;
    @BindView(R.id.tv_get_dynamic_code)
    TextView btnGetDynamicCode;
    @BindColor(R.color.common_border_line)
    int lineColor;
    @BindColor(R.color.common_view_highlight_color)
    int lineFocusColor;
    @BindString(R.string.wait_for)
    String strWaitFor;
    @BindString(R.string.reclick_to_get)
    String strReClickToGet;
    @BindString(R.string.sign_in_today)
    String strSignInToday;
    @BindString(R.string.sign_in_in_a_row_hint)
    String strSignInInARowHint;
    //是否同意注册协议(是否选择复选框)checkbox
    @BindView(R.id.privacy_select)
    CheckBox mCheckbox;

    /**
     * Null until the first code request succeeds. It gates the register button and is sent along
     * with the registration.
     */
    private String sessionToken;
    /**
     * Created on the first countdown and reused for later ones; onDestroy cancels it and clears
     * it.
     */
    private TextCountDownTimer verifyCodeTimer;

    /**
     * 初始化监听器
     */
    private void initListeners() {
        // Built here, right after binding in onCreate, so the presenter exists before any click or
        // callback can reach it.
        presenter = new RegisterPresenter2(this);
        // Sets user type 2 in the session as soon as the screen opens; onConfirm later reads the
        // user type to choose the next screen.
        UserSession.getInstance().setUserType(2);
        // All three focus callbacks are empty, so focus changes do nothing to the input lines or
        // their colours.
        edtPhone.setOnFocusListener(new WanJiaClearEditText.OnFocusChangeCallback() {
            @Override
            public void onFocusChanged(boolean hasFocus) {
            }
        });
        edtRegisterByDynamicCode.setOnFocusListener(new WanJiaClearEditText.OnFocusChangeCallback() {
            @Override
            public void onFocusChanged(boolean hasFocus) {
            }
        });
        edtRegisterPwd.setOnFocusListener(new WanJiaClearEditText.OnFocusChangeCallback() {
            @Override
            public void onFocusChanged(boolean hasFocus) {
            }
        });

        mCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Both conditions are needed. Ticking the box before a code has been requested
                // leaves the token null, so the button stays disabled and grey.
                if (isChecked && sessionToken != null) {
                    mbtnRegister.setEnabled(true);
                    mbtnRegister.setBackgroundResource(R.drawable.selector_common_orange_bg_4dp_radius);
                } else {
                    mbtnRegister.setEnabled(false);
                    mbtnRegister.setBackgroundResource(R.drawable.selector_common_bg_4dp_radius);
                }
            }
        });
    }

    @OnClick({R.id.iv_input_visibility, R.id.tv_wanjia_registration_agreement,
            R.id.tv_wanjia_policy_agreement, R.id.btn_register, R.id.tv_get_dynamic_code})
    public void onClicked(View view) {
        // Each bound view id is handled in its own branch; the ids are wired in
        // DoctorRegisterActivity_ViewBinding.
        switch (view.getId()) {
            case R.id.iv_input_visibility:
                // 显示密码 和 隐藏密码
                setInputVisibility();
                break;
            case R.id.btn_register:
                // 注册
                registerAccount();
                // The tracking event is sent after the request is handed to the presenter,
                // whatever the request's result. If the session is neither a doctor nor a clinic
                // user, the method returns without sending an event.
                String trackId = "";
                if (UserSession.getInstance().isDoctorUser()) {
                    trackId = "app_login_registerNow_Doctor_submit";
                } else if (UserSession.getInstance().isClinicUser()) {
                    trackId = "app_login_registerNow_Facility_submit";
                } else {
                    return;
                }
                AppDataSync.trackEvent(this, trackId);
                break;
            case R.id.tv_get_dynamic_code:
                // 获取验证码
                String trackId2 = "";
                // Tracking fires before the phone number is checked, so a tap with an invalid
                // number is still counted as a code request.
                if (UserSession.getInstance().isDoctorUser()) {
                    trackId2 = "app_login_registerNow_Doctor_getVerifyCode";
                    AppDataSync.trackEvent(this, trackId2);
                } else if (UserSession.getInstance().isClinicUser()) {
                    trackId2 = "app_login_registerNow_Facility_getVerifyCode";
                    AppDataSync.trackEvent(this, trackId2);
                }

                String phoneNum = edtPhone.getText().toString().trim();
                // An empty number, or one rejected by StringUtils2.isPhoneNumber, stops here with
                // a toast; no code is requested and the countdown does not start.
                if (TextUtils.isEmpty(phoneNum) || !StringUtils2.isPhoneNumber(phoneNum)) {
                    showToast(R.string.input_correct_phone_num);
                    return;
                }
                requestVerifyCode();
                break;
            case R.id.tv_wanjia_registration_agreement:
                RegisterUserAgreementActivity.start(this, 2);
                break;
            case R.id.tv_wanjia_policy_agreement:
                ProtocolPopupWindow.openAgreementPage(this, "https://docs.example/resources/pages/privacy.html", getString(R.string.splash_privacy_policy), true, "register");
                break;
        }
    }

    /**
     * 注册
     */
    private void registerAccount() {
        // The three fields are read untrimmed and are not checked here before being passed on with
        // the token and role code.
        String userName = edtPhone.getText().toString();
        String dynamicCode = edtRegisterByDynamicCode.getText().toString();
        String psw = edtRegisterPwd.getText().toString();
        presenter.register(userName, dynamicCode, sessionToken, psw, roleType);
    }

    /**
     * 显示、隐藏密码
     */
    private void setInputVisibility() {
        // The icon's selected state records whether the password is shown: selected means plain
        // text, unselected means masked.
        if (ivInputVisibility.isSelected()) {
            edtRegisterPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            ivInputVisibility.setSelected(false);
        } else {
            edtRegisterPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            ivInputVisibility.setSelected(true);
        }
        // Puts the cursor back at the end of the text after the transformation is swapped, so
        // typing continues after the last character.
        Editable editable = edtRegisterPwd.getText();
        Selection.setSelection(editable, editable.length());
    }

    /**
     * 请求获取验证码
     */
    public void requestVerifyCode() {
        // Trimmed the same way as the check in onClicked, so the number sent is the one that was
        // validated.
        String phoneNum = edtPhone.getText().toString().trim();
        presenter.requestDynamicCode(phoneNum);
    }

    /**
     * 开始计时器，验证码点击，倒计时
     */
    public void startCountDown() {
        // A presenter reply can arrive after the screen is gone. Returning here stops a new timer
        // from being created after onDestroy has already cancelled and cleared the old one.
        if (isDestroyed()) {
            return;
        }
        if (verifyCodeTimer == null) {
            // 60000 ms in total with a 1000 ms tick gives 60 one-second updates on the code
            // button, using the wait and retry strings.
            verifyCodeTimer = new TextCountDownTimer(60000L, 1000L, btnGetDynamicCode, strWaitFor, strReClickToGet);
        }
        verifyCodeTimer.start();
    }

    /**
     * Role code sent with every registration from this screen; it is a separate value from the
     * user type 2 set in initListeners.
     */
    private String roleType = "1";//角色为医生

    @Override
    public void onOpen() {//开启登录
        String userNumStr = edtPhone.getText().toString();
        String userPassWord = edtRegisterPwd.getText().toString();
        // Logs in with the same phone number and password that were typed for registration.
        presenter.login(userNumStr, userPassWord);
    }

    @Override
    public void onClose() {
        if (verifyCodeTimer != null) {
            // Stops a running countdown, then runs the timer's finish handling at once instead of
            // leaving the code button in its counting state.
            verifyCodeTimer.cancel();
            verifyCodeTimer.onFinish();
        }
    }

    @Override
    public void onConfirm() {
        // Finishes the login and role-selection screens before opening MainActivity, so Back from
        // there does not lead into the login flow. MainActivity loads the role's details as after
        // a login; an account with none of the roles (user type 1) chooses one first.
        AppManager.getInstance().finishActivity(LoginActivity.class);
        AppManager.getInstance().finishActivity(SelectRegisterRoleActivity.class);
        startActivity(new Intent(this, UserSession.getInstance().getUserType() == 1 ? RoleSelectActivity.class : MainActivity.class)
                .putExtra("intent_auto_login", true));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before initListeners touches the fields, or those fields would still
        // be null.
        ButterKnife.bind(this);
        initListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks from reaching the destroyed views. Clearing the field pairs with
        // the isDestroyed check in startCountDown.
        if (verifyCodeTimer != null) {
            verifyCodeTimer.cancel();
            verifyCodeTimer = null;
        }
    }
}
