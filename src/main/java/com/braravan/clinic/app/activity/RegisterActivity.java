/*
 * Runs account registration for either a doctor or a clinic: the user picks a type, enters a phone
 * number, requests a verification code, then submits code and password through RegisterPresenter2.
 * The chosen type lives in userType, which is sent with the register request, and in UserSession
 * as 2 or 3, which picks the tracking event names and the agreement screen. The DateRangeCallback
 * methods react to results: showDateRange stores the request token, enables registration and
 * starts the resend countdown, onClose stops it, onOpen logs in with the typed phone and password,
 * and onConfirm opens the main screen.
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
import com.braravan.clinic.app.presenter.RegisterPresenter2;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.utils.AppDataSync;
import com.braravan.clinic.app.utils.AppManager;
import com.braravan.clinic.app.utils.StringUtils2;
import com.braravan.clinic.app.utils.TextCountDownTimer;
import com.braravan.clinic.app.view2.DateRangeCallback;
import com.braravan.clinic.app.widget.WanJiaClearEditText;

public class RegisterActivity extends PASwipeBackActivity implements DateRangeCallback {

    @BindView(R.id.iv_input_visibility)
    ImageView ivInputVisibility;

    @BindView(R.id.tv_doctor_tip)
    TextView tvDoctorTip;

    @BindView(R.id.tv_clinic_tip)
    TextView tvClinicTip;

    @BindView(R.id.edt_user_name)
    WanJiaClearEditText edtPhone;

    @BindView(R.id.edt_dynamic_code)
    WanJiaClearEditText edtRegisterByDynamicCode;

    @BindView(R.id.edt_psw_code)
    WanJiaClearEditText edtRegisterPwd;

    @BindView(R.id.btn_register)
    Button mbtnRegister;

    @BindView(R.id.tv_get_dynamic_code)
    TextView btnGetDynamicCode;


    @BindView(R.id.tv_wanjia_registration_agreement)
    TextView m_tvAgreement;

    @BindView(R.id.v_user_line)
    View vUserLine;
    @BindView(R.id.v_dynamic_code_line)
    View vDynamicCodeLine;
    @BindView(R.id.v_psw_line)
    View vPswLine;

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


    /**
     * Created on the first startCountDown and reused after that; null before then and after
     * onDestroy.
     */
    private TextCountDownTimer countDownTimer;
    /**
     * Filled by showDateRange and passed with the register request; still null if no code was ever
     * requested.
     */
    private String requestToken;
    /**
     * Starts as "0", which matches neither branch of setUserType, so the first call from initData
     * is not skipped by the equality check.
     */
    private String userType = "0";

    RegisterPresenter2 presenter;

    /**
     * @param userType 1:医生 regOrganization:诊所
     */
    private void setUserType(String userType) {
        // Re-selecting the current type returns before any UI or session write; a value other than
        // "1" or "regOrganization" falls through both branches and changes nothing.
        if (this.userType.equalsIgnoreCase(userType)) {
            return;
        }

        if ("1".equalsIgnoreCase(userType)) {
            this.userType = userType;

            tvDoctorTip.setSelected(true);
            tvClinicTip.setSelected(false);

            titleBar.setTopTitle(R.string.register_doctor);
            m_tvAgreement.setText(R.string.agree_and_check_user_agreement);
            // The session stores 2 here and 3 for clinics, separate from the userType string sent
            // with the register request.
            UserSession.getInstance().setUserType(2);
        } else if ("regOrganization".equalsIgnoreCase(userType)) {
            this.userType = userType;

            tvDoctorTip.setSelected(false);
            tvClinicTip.setSelected(true);

            titleBar.setTopTitle(R.string.register_clinic);
            m_tvAgreement.setText(R.string.agree_and_check_clinic_agreement);
            UserSession.getInstance().setUserType(3);
        }
    }

    private void initData() {
        presenter = new RegisterPresenter2(this);

        // Clinic is the selection when the screen opens.
        setUserType("regOrganization");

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
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_new;
    }

    @Override
    public void setDateParts(int year, int month, int day) {
        StringUtils2.showSignInResult(this, year, month, day, strSignInInARowHint, strSignInToday);
    }

    @Override
    public void showDateRange(String token, String message) {
        // Kept for submitRegister, which passes it along with the code and password.
        this.requestToken = token;
        mbtnRegister.setEnabled(true);
        mbtnRegister.setBackgroundResource(R.drawable.selector_common_orange_bg_4dp_radius);
        showToast(message);
        // Restarts the 60-second resend countdown on the get-code view.
        startCountDown();
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleBar.setTopTitle(R.string.register_clinic);
        titleBar.setBackgroundColorRes(R.color.white);
        titleBar.setBottomLineVisibility(View.GONE);
    }

    @Override
    protected String getTitleText() {
        return "app_login_registerNow";
    }

    public void requestVerifyCode() {
        String phone = edtPhone.getText().toString().trim();
        presenter.requestDynamicCode(phone);
    }

    @Override
    public void onOpen() {
        // Unlike requestVerifyCode, the phone text is passed here untrimmed.
        presenter.login(edtPhone.getText().toString(), edtRegisterPwd.getText().toString());
    }

    @Override
    public void onClose() {
        // The timer exists only once a countdown has started, hence the null check.
        if (countDownTimer != null) {
            countDownTimer.stopCounting();
            countDownTimer.resetText();
        }
    }

    @Override
    public void onConfirm() {
        AppManager.getInstance().finishActivity(LoginActivity.class);
        ActivityNavigator.launch(this, MainActivity.class);
    }


    public void startCountDown() {
        // Bail out if the activity is already destroyed, so no timer is created or started against
        // its views.
        if (isDestroyed()) {
            return;
        }

        if (countDownTimer == null) {
            // 60 000 ms total with 1 000 ms ticks, i.e. 60 ticks before the count ends.
            countDownTimer = new TextCountDownTimer(60 * 1000, 1000, btnGetDynamicCode, strWaitFor, strReClickToGet);
        }
        countDownTimer.startCounting();
    }


    private void submitRegister() {
        // Fields are read untrimmed; userType is "1" or "regOrganization" once initData has run.
        String phone = edtPhone.getText().toString();
        String dynamicCode = edtRegisterByDynamicCode.getText().toString();
        String password = edtRegisterPwd.getText().toString();

        presenter.register(phone, dynamicCode, requestToken, password, userType);
    }

    @OnClick({R.id.iv_input_visibility, R.id.tv_doctor_tip, R.id.tv_clinic_tip
            , R.id.btn_register
            , R.id.tv_get_dynamic_code, R.id.tv_wanjia_registration_agreement})
    public void onClicked(View v) {
        switch (v.getId()) {
            case R.id.btn_register:
                // Submit first, then log the event for the type held in the session; neither
                // branch fires if the session holds some other type.
                submitRegister();

                if (UserSession.getInstance().isDoctorUser()) {
                    AppDataSync.trackEvent(this, "app_login_registerNow_Doctor_submit");
                } else if (UserSession.getInstance().isClinicUser()) {
                    AppDataSync.trackEvent(this, "app_login_registerNow_Facility_submit");
                }

                break;
            case R.id.iv_input_visibility:
                // Selected means the password is shown: a selected icon switches back to masking,
                // an unselected one reveals the text.
                if (ivInputVisibility.isSelected()) {
                    edtRegisterPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ivInputVisibility.setSelected(false);
                } else {
                    edtRegisterPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ivInputVisibility.setSelected(true);
                }
                // Put the cursor at the end, since swapping the transformation method can leave it
                // elsewhere.
                Editable etable = edtRegisterPwd.getText();
                Selection.setSelection(etable, etable.length());
                break;
            case R.id.tv_doctor_tip:
                AppDataSync.trackEvent(this, "app_login_registerNow_Doctor");
                setUserType("1");
                break;
            case R.id.tv_clinic_tip:
                AppDataSync.trackEvent(this, "app_login_registerNow_Facility");
                setUserType("regOrganization");
                break;
            case R.id.tv_get_dynamic_code:
                if (UserSession.getInstance().isDoctorUser()) {
                    AppDataSync.trackEvent(this, "app_login_registerNow_Doctor_getVerifyCode");
                } else if (UserSession.getInstance().isClinicUser()) {
                    AppDataSync.trackEvent(this, "app_login_registerNow_Facility_getVerifyCode");
                }

                // requestVerifyCode reads the field text again and trims it the same way.
                String strPhone = edtPhone.getText().toString().trim();
                // Empty or non-mobile input shows a toast and returns, so no code request is made;
                // a blank field, for example, stops here.
                if (TextUtils.isEmpty(strPhone) || !StringUtils2.isMobileNumber(strPhone)) {
                    showToast(R.string.input_correct_phone_num);
                    return;
                }

                requestVerifyCode();
                break;
            case R.id.tv_wanjia_registration_agreement:
                // The agreement screen is chosen from the session type (2 or 3), not from
                // userType.
                RegisterUserAgreementActivity.start(this, UserSession.getInstance().getUserType());
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before initData, because setUserType writes to the tip views, title
        // bar and agreement text.
        ButterKnife.bind(this);

        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stop the countdown so it no longer updates the view, and drop the reference so a later
        // startCountDown would build a fresh one.
        if (countDownTimer != null) {
            countDownTimer.stopCounting();
            countDownTimer = null;
        }
    }

}
