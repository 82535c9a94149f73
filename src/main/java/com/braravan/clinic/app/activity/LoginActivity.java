/*
 * Login screen that takes a phone number plus either a password or a one-time dynamic code,
 * starting in code mode. User actions go through onClicked to LoginPresenter, which reports back
 * through the AppUpdateView callbacks. Those callbacks update the buttons, set the waiting state
 * and open the next screen on success. The four nested listener classes read the activity's shared
 * state (current mode, whether a code was sent, bound colors and strings) to restyle buttons and
 * labels as the user types or moves focus. A successful registration event switches the form back
 * to code mode.
 */
package com.braravan.clinic.app.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.BraraVanBaseActivity;
import com.braravan.clinic.app.event.ClinicRegisterEvent;
import com.braravan.clinic.app.model.response.AppCheckUpdateResponse;
import com.braravan.clinic.app.presenter.LoginPresenter;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.AppDataSync;
import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.utils.StringUtils2;
import com.braravan.clinic.app.utils.TextCountDownTimer;
import com.braravan.clinic.app.utils.ToastUtils;
import com.braravan.clinic.app.view2.AppUpdateView;
import com.braravan.clinic.app.widget.WanJiaClearEditText;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BraraVanBaseActivity implements AppUpdateView {

    @BindView(R.id.tv_user_name_hint)
    TextView tvUserNameHint;
    @BindView(R.id.edt_user_name)
    WanJiaClearEditText edtUserName;
    @BindView(R.id.tv_psw_hint)
    TextView tvEdtPswHint;
    @BindView(R.id.edt_psw)
    WanJiaClearEditText edtPsw;
    @BindView(R.id.btn_login_get_dynamic_code)
    Button btnGetDynamicCode;

    @BindView(R.id.tv_forget_password)
    TextView tvForgetPwd;
    @BindView(R.id.tv_login_use_dynamic_code)
    TextView tvLoginUseDynamicCode;
    @BindView(R.id.tv_login_use_passwd)
    TextView tvLoginUserPasswd;

    @BindView(R.id.view_username)
    View vUsername;
    @BindView(R.id.view_passwd)
    View vPasswd;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.ll_bottom_view)
    LinearLayout llBottomView;
    @BindView(R.id.login_user_double_check_tip)
    TextView tvDoubleCheckTip;


    @BindColor(R.color.text_color_ff6602)
    int colorOrange;
    @BindColor(R.color.color_white)
    int colorWhite;
    @BindColor(R.color.common_border_line)
    int colorDDDDDD;
    @BindString(R.string.wait_for)
    String strWaitFor;
    @BindString(R.string.click_to_get)
    String strClickToGet;
    @BindString(R.string.login_by_password)
    String strPsw;
    @BindString(R.string.dynamic_code)
    String strDynamicCode;
    @BindString(R.string.login_user_name_hint)
    String strUserNameHint;
    @BindString(R.string.login_user_name_hint2)
    String strUserNameHint2;
    @BindString(R.string.plz_input_user_name)
    String strPlzUserName;
    @BindString(R.string.register_phone_num_hint)
    String strPlzBindPwd;
    @BindString(R.string.input_dynamic_code)
    String strPlzVerifyCode;
    @BindString(R.string.plz_input_psw)
    String strPlzPwd;

    @BindString(R.string.sign_in_today)
    String strSignInToday;
    @BindString(R.string.sign_in_in_a_row_hint)
    String strSignInInARowHint;


    /**
     * Presenter that both requests codes and performs the login; it is created in onCreate after
     * the views are bound.
     */
    private LoginPresenter dynamicCodeSender;

    /**
     * passwordLoginMode decides which secret the second field holds. Once dynamicCodeSent is true,
     * the user-name watcher no longer toggles the get-code button.
     */
    private boolean passwordLoginMode = false, dynamicCodeSent = false;
    private boolean countingDown = false;
    private String phoneNumber, password, dynamicCode;
    private int countdownSeconds = 10;
    private TextCountDownTimer countDownTimer;
    private String pendingPhone;
    private String countdownText = "";
    boolean isFirstLaunch = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected String getPageName() {
        return LoginActivity.class.getSimpleName();
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void initViews() {
        // Each listener holds this activity and reads its fields, so initViews must run after
        // ButterKnife.bind.
        edtUserName.setOnAfterTextChangedListener(new LoginUserNameTextWatcher(this));
        edtPsw.setOnAfterTextChangedListener(new LoginPasswordTextWatcher(this));
        edtUserName.setOnFocusListener(new LoginUserNameFocusCallback(this));
        edtPsw.setOnFocusListener(new LoginPasswordFocusCallback(this));
    }

    /**
     * Keeps the get-code button's enabled state and text color in step: orange when usable, border
     * grey when not.
     */
    private void setGetCodeEnabled(boolean enabled) {
        btnGetDynamicCode.setEnabled(enabled);
        btnGetDynamicCode.setTextColor(enabled ? colorOrange : colorDDDDDD);
    }

    /**
     * Swaps the second field between password and code. It clears the field's text, changes its
     * label and hint, shows either the get-code button or the forgot-password link, and highlights
     * the chosen tab.
     */
    public void switchLoginMode(boolean passwordMode) {
        passwordLoginMode = passwordMode;
        edtPsw.setText("");
        if (passwordMode) {
            tvEdtPswHint.setText(strPsw);
            edtPsw.setHint(strPlzPwd);
            btnGetDynamicCode.setVisibility(View.GONE);
            tvForgetPwd.setVisibility(View.VISIBLE);
            tvLoginUserPasswd.setTextColor(colorOrange);
            tvLoginUseDynamicCode.setTextColor(colorDDDDDD);
        } else {
            tvEdtPswHint.setText(strDynamicCode);
            edtPsw.setHint(strPlzVerifyCode);
            btnGetDynamicCode.setVisibility(View.VISIBLE);
            tvForgetPwd.setVisibility(View.GONE);
            tvLoginUseDynamicCode.setTextColor(colorOrange);
            tvLoginUserPasswd.setTextColor(colorDDDDDD);
        }
    }

    /**
     * Puts the button into its waiting state; onSendCodeFailed is what restores it.
     */
    public void startCountDown(Button button) {
        countingDown = true;
        button.setEnabled(false);
        button.setText(strWaitFor);
    }

    /**
     * Validates before calling the presenter: the trimmed phone number must not be empty, then the
     * current mode's secret must not be empty. The secret itself is not trimmed. The third login
     * argument tells the presenter which kind of secret it gets: true for a password, false for a
     * code.
     */
    private void submitLogin() {
        phoneNumber = edtUserName.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtils.show(R.string.plz_input_user_name);
            return;
        }
        if (passwordLoginMode) {
            password = edtPsw.getText().toString();
            if (TextUtils.isEmpty(password)) {
                ToastUtils.show(R.string.plz_input_psw);
                return;
            }
            dynamicCodeSender.login(phoneNumber, password, true);
        } else {
            dynamicCode = edtPsw.getText().toString();
            if (TextUtils.isEmpty(dynamicCode)) {
                ToastUtils.show(R.string.input_dynamic_code);
                return;
            }
            dynamicCodeSender.login(phoneNumber, dynamicCode, false);
        }
    }

    /**
     * Shows the sign-in result that comes with the login: the values are the continuous event,
     * the points and the continuous days.
     */
    @Override
    public void onDownloadProgress(int progress, int downloaded, int total) {
        StringUtils2.showSignInResult(this, progress, downloaded, total, strSignInInARowHint, strSignInToday);
    }

    @Override
    public void onCheckUpdateResult(AppCheckUpdateResponse.AppCheckUpdateResult result) {
    }

    @Override
    public void onSendCodeSuccess(String message) {
        // Marking the code as sent keeps later user-name edits from re-enabling the get-code
        // button.
        dynamicCodeSent = true;
        startCountDown(btnGetDynamicCode);
    }

    @Override
    public void onLoginFail(String message) {
        // An empty message shows nothing.
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSendCodeFailed() {
        // Undoes startCountDown so the user can request a code again.
        countingDown = false;
        setGetCodeEnabled(true);
        btnGetDynamicCode.setText(strClickToGet);
    }

    @Override
    public void onLoginSuccess() {
        // The session is stored by now: the home screen opens on it, loading the role's details
        // as for a remembered session, and this screen closes. An account registered without any
        // of the roles (user type 1) chooses one first.
        startActivity(new Intent(this, UserSession.getInstance().getUserType() == 1 ? RoleSelectActivity.class : MainActivity.class)
                .putExtra("intent_auto_login", true));
        finish();
    }

    @Override
    public void onLoginFinished() {
        // Lets the login button be pressed again once the presenter reports that the attempt has
        // ended.
        btnLogin.setEnabled(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.tv_go_register, R.id.tv_login_as_visitor, R.id.btn_login_get_dynamic_code, R.id.tv_login_use_passwd,
            R.id.tv_login_use_dynamic_code, R.id.tv_forget_password, R.id.btn_login})
    public void onClicked(View v) {
        // Cases that only run an action return directly. Register and visitor set cls and fall out
        // of the switch, so the screen is launched once at the end.
        Class<?> cls = null;
        switch (v.getId()) {
            case R.id.btn_login_get_dynamic_code: {
                // A code is requested only for a non-empty trimmed value that passes the
                // mobile-number check; otherwise the illegal-number toast shows.
                if (TextUtils.isEmpty(edtUserName.getText().toString().trim()) || !StringUtils2.isMobileNumber(edtUserName.getText().toString().trim())) {
                    ToastUtils.show(R.string.phone_illegal);
                } else {
                    dynamicCodeSender.requestDynamicCode(edtUserName.getText().toString().trim());
                    AppDataSync.trackEvent(this, "app_login_DynamicTab_getVerifyCode");
                }
                return;
            }
            case R.id.btn_login: {
                submitLogin();
                return;
            }
            case R.id.tv_login_use_passwd: {
                AppDataSync.trackEvent(this, "app_login_PswTab");
                switchLoginMode(true);
                return;
            }
            case R.id.tv_login_use_dynamic_code: {
                AppDataSync.trackEvent(this, "app_login_DynamicTab");
                switchLoginMode(false);
                return;
            }
            case R.id.tv_forget_password: {
                AppDataSync.trackEvent(this, "app_login_ForgetPsw");
                Bundle bundle = new Bundle();
                // The forgot-password screen is opened with srcFlag 1 in its bundle.
                bundle.putInt("srcFlag", 1);
                ActivityNavigator.startActivityWithBundle(this, ChangePwdActivity.class,bundle);
                return;
            }
            case R.id.tv_go_register: {
                AppDataSync.trackEvent(this, "app_login_registerNow");
                cls = SelectRegisterRoleActivity.class;
                break;
            }
            case R.id.tv_login_as_visitor: {
                AppDataSync.trackEvent(this, "app_login_experience");
                cls = SelectVistorRoleActivity.class;
                break;
            }
        }
        if (cls != null) {
            ActivityNavigator.startActivity(this, cls);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here. Binding fills the views and resources that the presenter callbacks,
        // the listeners and switchLoginMode use. switchLoginMode(false) then makes code mode the
        // starting state.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        dynamicCodeSender = new LoginPresenter(this);
        initViews();
        switchLoginMode(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown timer if one exists.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * POSTING delivers on the thread that posted the event. Because the handler touches views, the
     * event has to be posted from the main thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(ClinicRegisterEvent event) {
        // After a successful registration, the form returns to code mode with the second field
        // cleared.
        if (event != null && event.sucess) {
            switchLoginMode(false);
        }
    }

    /**
     * Watches the user-name field. It picks the label text by whether the input is a valid mobile
     * number, then updates whichever button the current mode depends on.
     */
    static class LoginUserNameTextWatcher implements WanJiaClearEditText.OnAfterTextChangedListener {
        final LoginActivity activity;

        LoginUserNameTextWatcher(final LoginActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onAfterTextChanged(final Editable s) {
            String text = s.toString().trim();
            // An empty value counts as not a phone number without reaching the mobile check.
            boolean isPhoneNum = !TextUtils.isEmpty(text) && StringUtils2.isMobileNumber(text);
            if (isPhoneNum) {
                activity.tvUserNameHint.setText(activity.strUserNameHint);
            } else {
                activity.tvUserNameHint.setText(activity.strUserNameHint2);
            }
            // In password mode the login button color follows both fields. In code mode the
            // get-code button follows the number check until a code has been sent.
            if (activity.passwordLoginMode) {
                if (s.length() > 0 && !TextUtils.isEmpty(activity.edtPsw.getText().toString())) {
                    activity.btnLogin.setBackgroundColor(activity.colorOrange);
                } else {
                    activity.btnLogin.setBackgroundColor(activity.colorDDDDDD);
                }
            } else if (!activity.dynamicCodeSent) {
                activity.setGetCodeEnabled(isPhoneNum);
            }
        }
    }

    /**
     * Watches the second field. In password mode the login button turns orange only when both
     * fields are filled, with the user name checked after trimming; in code mode it follows the
     * code field alone.
     */
    @SuppressWarnings("deprecation")
    static class LoginPasswordTextWatcher implements WanJiaClearEditText.OnAfterTextChangedListener {

        final LoginActivity activity;

        LoginPasswordTextWatcher(final LoginActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onAfterTextChanged(final Editable s) {
            if (activity.passwordLoginMode) {
                String userNameTxt = activity.edtUserName.getText().toString();
                if (!TextUtils.isEmpty(userNameTxt.trim()) && !TextUtils.isEmpty(s.toString())) {
                    activity.btnLogin.setBackgroundColor(activity.colorOrange);
                } else {
                    activity.btnLogin.setBackgroundColor(activity.colorDDDDDD);
                }
            } else {
                if (!TextUtils.isEmpty(s.toString())) {
                    activity.btnLogin.setBackgroundColor(activity.colorOrange);
                } else {
                    activity.btnLogin.setBackgroundColor(activity.colorDDDDDD);
                }
            }
        }
    }

    /**
     * While the user-name field has focus, its label and underline view turn orange; on losing
     * focus they return to dark grey text and a white underline.
     */
    static class LoginUserNameFocusCallback implements WanJiaClearEditText.OnFocusChangeCallback {

        final LoginActivity activity;

        LoginUserNameFocusCallback(final LoginActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onFocusChanged(final boolean hasFocus) {
            if (hasFocus) {
                activity.tvUserNameHint.setTextColor(activity.colorOrange);
                activity.vUsername.setBackgroundColor(activity.colorOrange);
            } else {
                activity.tvUserNameHint.setTextColor(Color.parseColor("#333333"));
                activity.vUsername.setBackgroundColor(activity.colorWhite);
            }
        }
    }

    /**
     * Applies the same focus styling to the password or code field's label and underline.
     */
    static class LoginPasswordFocusCallback implements WanJiaClearEditText.OnFocusChangeCallback {

        final LoginActivity activity;

        LoginPasswordFocusCallback(final LoginActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onFocusChanged(final boolean hasFocus) {
            if (hasFocus) {
                activity.tvEdtPswHint.setTextColor(activity.colorOrange);
                activity.vPasswd.setBackgroundColor(activity.colorOrange);
            } else {
                activity.tvEdtPswHint.setTextColor(Color.parseColor("#333333"));
                activity.vPasswd.setBackgroundColor(activity.colorWhite);
            }
        }
    }
}
