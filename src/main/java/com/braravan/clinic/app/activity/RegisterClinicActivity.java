/*
 * Collects a clinic's name, type, province and city, phone number and SMS code, then hands them to
 * RegisterPresenter for sign-up. setupViews reads the launch flags, fills the phone field, wires
 * the focus lines, type group, address dialog and checkbox, and starts the first province load.
 * loadAreas feeds each area level into the shared AddressChooseDialog, and the province and city
 * choices land in addressInfo. showTipPair stores the verify token that, with the agreement
 * checkbox, enables the register button, and starts a 60-second countdown on the code button.
 * showTip then branches on how the screen was opened: it upgrades the role, switches to the main
 * screen, or saves the clinic and goes to login.
 */
package com.braravan.clinic.app.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PAMVPBaseActivity;
import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.bean.CreditAddressInfo;
import com.braravan.clinic.app.bean.CreditAreaBean;
import com.braravan.clinic.app.bean.RegisterClinicListBean;
import com.braravan.clinic.app.presenter.RegisterPresenter;
import com.braravan.clinic.app.presenter.WeakViewPresenter;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.view2.TipCallback;
import com.braravan.clinic.app.event.ClinicRegisterEvent;
import com.braravan.clinic.app.event.EventBusUtil;
import com.braravan.clinic.app.event.UpgradeRoleEvent;
import com.braravan.clinic.app.model.response.BaseResponse;
import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.utils.AppDataSync;
import com.braravan.clinic.app.utils.AppManager;
import com.braravan.clinic.app.utils.IntentUtils;
import com.braravan.clinic.app.utils.PrefsHelper;
import com.braravan.clinic.app.utils.StringUtils;
import com.braravan.clinic.app.utils.StringUtils2;
import com.braravan.clinic.app.utils.TextCountDownTimer;
import com.braravan.clinic.app.widget.AddressChooseDialog;
import com.braravan.clinic.app.widget.WanJiaClearEditText;
import com.braravan.clinic.app.widget.ProtocolPopupWindow;

import java.util.ArrayList;

/**
 * submit reads the verify token, the type id and the address from fields that earlier taps and
 * callbacks filled in.
 */
public class RegisterClinicActivity extends PAMVPBaseActivity implements TipCallback {

    @BindView(R.id.edt_clinic_name)
    WanJiaClearEditText edtClinicName;
    @BindView(R.id.line_clinic_name)
    View lineClinicName;
    @BindView(R.id.tv_type_gp)
    RadioButton tvTypeGp;
    @BindView(R.id.tv_type_herbalist)
    RadioButton tvTypeHerbalist;
    @BindView(R.id.tv_type_dentistry)
    RadioButton tvTypeDentistry;
    @BindView(R.id.tv_type_combination_cw)
    RadioButton tvTypeCombinationCw;
    @BindView(R.id.line_clinic_type)
    View lineClinicType;
    @BindView(R.id.ed_pro_city)
    WanJiaClearEditText edProCity;
    @BindView(R.id.line_clinic_address)
    View lineClinicAddress;
    @BindView(R.id.edt_phone_number)
    WanJiaClearEditText edtPhoneNumber;
    @BindView(R.id.line_phone_line)
    View linePhoneLine;
    @BindView(R.id.edt_dynamic_code)
    WanJiaClearEditText edtDynamicCode;
    @BindView(R.id.tv_get_dynamic_code)
    TextView tvGetDynamicCode;
    @BindView(R.id.v_dynamic_code_line)
    View vDynamicCodeLine;
    @BindView(R.id.btn_register)
    Button mbtnRegister;
    @BindView(R.id.ll_clinic_type)
    LinearLayout llClinicType;
    @BindView(R.id.rg_clinic_type)
    RadioGroup mRadioGroup;
    @BindView(R.id.privacy_select)
    CheckBox mCheckbox;
    @BindColor(R.color.common_border_line)
    int lineColor;
    @BindColor(R.color.common_view_highlight_color)
    int lineFocusColor;
    @BindString(R.string.reclick_to_get)
    String strReClickToGet;
    @BindString(R.string.wait_for)
    String strWaitFor;

    /**
     * Made on the first code send, reused for later sends, and set to null in onDestroy.
     */
    private TextCountDownTimer codeTimer;
    /**
     * Null until showTipPair runs. While it is null the register button stays disabled, and submit
     * sends it with the code.
     */
    private String verifyToken;
    /**
     * Holds "1" to "4" from the radio group, or null when nothing is checked. submit stops with a
     * toast while it is empty.
     */
    private String clinicTypeId;

    /**
     * The dialog callbacks fill the province and city names and ids here. Only submit reads them.
     */
    CreditAddressInfo addressInfo = new CreditAddressInfo();

    /**
     * setupViews assigns this right after it queues the first province request. The success
     * handler of that request reads it.
     */
    private AddressChooseDialog addressDialog;

    /**
     * When one of these is set, the next load of that level selects the id in the dialog and then
     * clears it, so a later reload makes no second selection.
     */
    private String pendingProvinceId = null;
    private String pendingCityId = null;
    private String pendingAreaId = null;
    private boolean fromMyRole = false;
    private boolean fromRoleSelect = false;

    /**
     * Type 1 sets from_my_role and type 2 sets from_role_select. Any other value sets neither
     * flag, so showTip saves the clinic and goes to login.
     */
    public static void start(Activity activity, int type) {
        Bundle bundle = new Bundle();
        if (type == 1) {
            bundle.putBoolean("from_my_role", true);
        } else if (type == 2) {
            bundle.putBoolean("from_role_select", true);
        }
        ActivityNavigator.startActivityWithBundle(activity, RegisterClinicActivity.class, bundle);
    }

    /**
     * setupViews gives all five instances the type row, so a tap on any button or on the row
     * itself focuses the row.
     */
    class ClinicTypeClickListener implements View.OnClickListener {

        View clickedView;

        public ClinicTypeClickListener(View clickedView) {
            this.clickedView = clickedView;
        }

        /**
         * A tap on the type row or one of its buttons moves the focus to the row, which marks its
         * line.
         */
        @Override
        public void onClick(View view) {
            // In touch mode, requestFocus only works on a view that can take focus in touch mode.
            // Setting this first lets the row take focus and fire its listener, which marks
            // lineClinicType.
            clickedView.setFocusableInTouchMode(true);
            clickedView.requestFocus();
        }
    }

    /**
     * The line under a field takes the highlight colour while the field has the focus.
     */
    private void markLine(View line, boolean hasFocus) {
        line.setBackgroundColor(hasFocus ? lineFocusColor : lineColor);
    }

    /**
     * Registering needs a sent code and the accepted agreement.
     */
    private void updateRegisterButton() {
        boolean enable = verifyToken != null && mCheckbox.isChecked();
        mbtnRegister.setEnabled(enable);
        mbtnRegister.setBackgroundResource(enable ? R.drawable.selector_common_orange_bg_4dp_radius : R.drawable.selector_common_disable_bg_4dp_radius);
    }

    /**
     * Fetches the children of areaId and passes them to the dialog level named by addrType, which
     * is province, city, or region for any other value. Only province loads show the progress
     * indicator. showOnLoad opens the dialog once the provinces arrive.
     */
    private void loadAreas(final AddressChooseDialog.ADDR_TYPE addrType, String areaId, final boolean showOnLoad) {
        if (addrType == AddressChooseDialog.ADDR_TYPE.ADDR_PROVINCE) {
            showProgress();
        }
        ClinicApiRequests.queryAddressAreas(areaId).enqueue(new ResponseCallback<BaseResponse<ArrayList<CreditAreaBean>>>() {

            @Override
            protected void onSuccess(BaseResponse<ArrayList<CreditAreaBean>> response) {

                // A destroyed activity or a null result skips straight to resetAddressSelection.
                // The province and city branches return early, so they never reset.
                if (!isDestroyed() && response.getResult() != null) {
                    if (addrType == AddressChooseDialog.ADDR_TYPE.ADDR_PROVINCE) {
                        addressDialog.setProvinces(response.getResult());

                        if (pendingProvinceId != null) {
                            addressDialog.selectProvinceByAreaId(pendingProvinceId);
                            pendingProvinceId = null;
                        }

                        // showOnLoad is true only when the address field is tapped before any
                        // provinces were loaded. The isShowing check stops a second show().
                        if (!addressDialog.isShowing() && showOnLoad) {
                            addressDialog.show();
                        }
                        return;
                    } else if (addrType == AddressChooseDialog.ADDR_TYPE.ADDR_CITY) {
                        addressDialog.setCities(response.getResult());

                        if (pendingCityId != null) {
                            addressDialog.selectCityByAreaId(pendingCityId);
                            pendingCityId = null;
                        }
                        return;
                    } else {
                        addressDialog.setRegions(response.getResult());

                        // With no pending region id, the handler returns without a reset. With
                        // one, it selects the region, closes the dialog, and falls through to
                        // resetAddressSelection.
                        if (pendingAreaId == null) {
                            return;
                        }
                        addressDialog.selectRegionAndClose(pendingAreaId);
                    }
                }
                resetAddressSelection();
            }

            // A failed request leaves the dialog's lists and the pending ids as they were.
            @Override
            protected void onError(String code, String msg, boolean toastHandled) {
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_register_clinic;
    }

    /**
     * Runs after binding, so every view field is already set.
     */
    private void setupViews() {
        fromMyRole = IntentUtils.getBooleanExtra(this, "from_my_role", false);
        fromRoleSelect = IntentUtils.getBooleanExtra(this, "from_role_select", false);

        String mobile = UserSession.getInstance().getLoginInfo().mobile;
        // A login mobile that passes isMobileNumber is filled in and made unfocusable, so the user
        // cannot edit it. Otherwise the field is left for input.
        if (!StringUtils.isEmpty(mobile) && StringUtils2.isMobileNumber(mobile)) {
            edtPhoneNumber.setText(mobile);
            edtPhoneNumber.setFocusable(false);
            edtPhoneNumber.setFocusableInTouchMode(false);
        }

        edtPhoneNumber.setOnFocusListener(new WanJiaClearEditText.OnFocusChangeCallback() {
            @Override
            public void onFocusChanged(boolean hasFocus) {
                markLine(linePhoneLine, hasFocus);
            }
        });
        edtDynamicCode.setOnFocusListener(new WanJiaClearEditText.OnFocusChangeCallback() {
            @Override
            public void onFocusChanged(boolean hasFocus) {
                markLine(vDynamicCodeLine, hasFocus);
            }
        });
        edtClinicName.setOnFocusListener(new WanJiaClearEditText.OnFocusChangeCallback() {
            @Override
            public void onFocusChanged(boolean hasFocus) {
                markLine(lineClinicName, hasFocus);
            }
        });
        // All five listeners focus llClinicType. The row's focus listener below then marks or
        // unmarks the type line.
        tvTypeGp.setOnClickListener(new ClinicTypeClickListener(llClinicType));
        tvTypeHerbalist.setOnClickListener(new ClinicTypeClickListener(llClinicType));
        tvTypeDentistry.setOnClickListener(new ClinicTypeClickListener(llClinicType));
        tvTypeCombinationCw.setOnClickListener(new ClinicTypeClickListener(llClinicType));
        llClinicType.setOnClickListener(new ClinicTypeClickListener(llClinicType));
        llClinicType.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                markLine(lineClinicType, hasFocus);
            }
        });
        edProCity.setOnFocusListener(new WanJiaClearEditText.OnFocusChangeCallback() {
            @Override
            public void onFocusChanged(boolean hasFocus) {
                markLine(lineClinicAddress, hasFocus);
            }
        });



        // Loads the province list in advance with showOnLoad false, so the first tap on the
        // address field can open the dialog at once.
        loadAreas(AddressChooseDialog.ADDR_TYPE.ADDR_PROVINCE, null, false);

        addressDialog = new AddressChooseDialog(this, false);
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // The type sent as deptId: 1 general practice, 2 herbalist, 3 dentistry, 4
                // combined Chinese and western medicine.
                if (i == R.id.tv_type_gp) {
                    clinicTypeId = "1";
                } else if (i == R.id.tv_type_herbalist) {
                    clinicTypeId = "2";
                } else if (i == R.id.tv_type_dentistry) {
                    clinicTypeId = "3";
                } else if (i == R.id.tv_type_combination_cw) {
                    clinicTypeId = "4";
                } else {
                    // RadioGroup reports -1 when the check is cleared. That lands here, and submit
                    // then asks for a type again.
                    clinicTypeId = null;
                }
            }
        });

        addressDialog.setAddressListener(new AddressChooseDialog.AddressSelectListener() {
            @Override
            public void onProvinceSelected(int position, CreditAreaBean item) {
                // Empties the city list before fetching the new province's cities, so cities of
                // the previous province are not shown meanwhile.
                addressDialog.setCities(new ArrayList<CreditAreaBean>());
                loadAreas(AddressChooseDialog.ADDR_TYPE.ADDR_CITY, item.areaId, false);

                addressInfo.provinceId = item.areaId;
                addressInfo.province = item.name;
            }

            @Override
            public void onCitySelected(int position, CreditAreaBean item) {
                // Picking a city clears the region list but does not fetch regions. The chosen
                // city ends the address input.
                addressDialog.setRegions(new ArrayList<CreditAreaBean>());
                addressInfo.cityId = item.areaId;
                addressInfo.city = item.name;

                // Null parts become empty strings. Province "A" with city "B" shows "A B", and a
                // null province shows " B".
                edProCity.setText(StringUtils.nullToEmpty(addressInfo.province) + " " + StringUtils.nullToEmpty(addressInfo.city));

            }

            // Region picks are ignored, because the address stops at city level.
            @Override
            public void onRegionSelected(int position, CreditAreaBean item) {
            }
        });

        edtClinicName.setOnAfterTextChangedListener(new WanJiaClearEditText.OnAfterTextChangedListener() {
            @Override
            public void onAfterTextChanged(Editable s) {

            }
        });
        mCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                updateRegisterButton();
            }
        });
        // Runs once at start while verifyToken is still null, so the button starts disabled
        // whatever the checkbox shows.
        updateRegisterButton();
    }

    /**
     * Checks the fields in a fixed order. The first failure shows its toast and stops. The name
     * and code are trimmed; the phone is not.
     */
    private void submit() {
        String clinicName = edtClinicName.getText().toString().trim();
        String phone = edtPhoneNumber.getText().toString();
        String dynamicCode = edtDynamicCode.getText().toString().trim();
        String province = addressInfo.province;
        String provinceId = addressInfo.provinceId;
        String city = addressInfo.city;
        String cityId = addressInfo.cityId;
        if (StringUtils.isEmpty(clinicName)) {
            showToast(getString(R.string.tips_clinic_name));
            return;
        }
        // The length is counted after trimming, so 49 characters pass and 50 are rejected.
        if (clinicName.length() >= 50) {//去除空白统计长度
            showToast(getString(R.string.tips_clinic_name_length));
            return;
        }
        // This uses isPhoneNumber, while the code button checks the same field with
        // isMobileNumber.
        if (StringUtils.isEmpty(phone) || !StringUtils2.isPhoneNumber(phone)) {
            showToast(getString(R.string.tips_telphone));
            return;
        }
        if (StringUtils.isEmpty(dynamicCode)) {
            showToast(getString(R.string.tips_dynamic_code));
            return;
        }
        if (StringUtils.isEmpty(clinicTypeId)) {
            showToast(getString(R.string.tips_deptId_type));
            return;
        }
        if (StringUtils.isEmpty(province) || StringUtils.isEmpty(provinceId)) {
            showToast(getString(R.string.tips_province));
            return;
        }
        if (StringUtils.isEmpty(city) || StringUtils.isEmpty(cityId)) {
            showToast(getString(R.string.tips_city));
            return;
        }
        ((RegisterPresenter) presenter).register(dynamicCode, verifyToken, phone, clinicTypeId, clinicName, province, provinceId, city, cityId);
    }

    /**
     * content is used only on the default path, where it is stored as a registered clinic name.
     */
    @Override
    public void showTip(String content) {
        // When opened from My Role, it posts a role upgrade event, returns RESULT_OK to the caller
        // and closes.
        if (fromMyRole) {
            EventBusUtil.post(new UpgradeRoleEvent(1));
            setResult(RESULT_OK);
            finish();
            return;
        }
        if (fromRoleSelect) {
            // direct switch to clinic role, jump to main
            UserSession.getInstance().setUserType(3);
            UserSession.getInstance().addUserRoles(new int[] { 3 });
            ActivityNavigator.jumpTo(this, MainActivity.class);
            AppManager.getInstance().finishAllActivities();
            return;
        }
        // Reads the saved JSON list. A missing or blank value starts a new bean, and a null list
        // becomes an empty one. Then content is appended, even if it is already there. For
        // example, {"clinicList":["A"]} plus "B" becomes {"clinicList":["A","B"]}.
        String listStr = PrefsHelper.getStringOrDefault(PrefsHelper.REGISTER_CLINIC_LIST, null);
        RegisterClinicListBean clinicList;
        if (!StringUtils.isBlank(listStr)) {
            clinicList = new Gson().fromJson(listStr, RegisterClinicListBean.class);
        } else {
            clinicList = new RegisterClinicListBean();
        }
        if (clinicList.clinicList == null) {
            clinicList.clinicList = new ArrayList<String>();
        }
        clinicList.clinicList.add(content);
        PrefsHelper.putString(PrefsHelper.REGISTER_CLINIC_LIST, new Gson().toJson(clinicList));
        EventBusUtil.post(new ClinicRegisterEvent(true));
        ActivityNavigator.jumpTo(this, LoginActivity.class);
    }

    @Override
    public void showTipPair(String token, String content) {
        // The button is enabled here from the checkbox alone, because the token is about to be set
        // on the next lines.
        if (mCheckbox.isChecked()){
            mbtnRegister.setEnabled(true);
            mbtnRegister.setBackgroundResource(R.drawable.selector_common_orange_bg_4dp_radius);
        }
        this.verifyToken = token;
        showToast(content);
        //验证码60s以后才能获取验证码
        startCodeCountDown();
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleBar.setTopTitle(R.string.register_clinic);
    }

    /**
     * Returns no title here; initViews sets the title on the title bar instead.
     */
    @Override
    protected String getTitleText() {
        return null;
    }

    /**
     * Does nothing once the activity is destroyed. The timer runs 60000 ms in 1000 ms ticks on the
     * code button, using the wait and re-click strings.
     */
    public void startCodeCountDown() {
        if (isDestroyed()) {
            return;
        }
        if (codeTimer == null) {
            codeTimer = new TextCountDownTimer(60000L, 1000L, tvGetDynamicCode, strWaitFor, strReClickToGet);
        }
        codeTimer.startCountDown();
    }

    @Override
    protected WeakViewPresenter createPresenter() {
        return createPresenterImpl();
    }

    /**
     * Kept separate so a subclass can supply its own presenter. submit and onClicked cast it to
     * RegisterPresenter, so the override must return one.
     */
    protected RegisterPresenter createPresenterImpl() {
        return new RegisterPresenter(this);
    }

    /**
     * Stops and resets the countdown but keeps the timer object, so the next code send reuses it.
     */
    @Override
    public void onHide() {
        if (codeTimer != null) {
            codeTimer.cancelCountDown();
            codeTimer.resetCountDown();
        }
    }


    /**
     * Re-enables the address field and drops every pending area id.
     */
    void resetAddressSelection() {
        edProCity.setEnabled(true);

        pendingProvinceId = null;
        pendingCityId = null;
        pendingAreaId = null;
    }

    @OnClick({R.id.ed_pro_city, R.id.btn_register, R.id.tv_get_dynamic_code, R.id.tv_wanjia_registration_agreement, R.id.tv_wanjia_policy_agreement})
    public void onClicked(View v) {
        switch (v.getId()) {
            case R.id.ed_pro_city:
                // If provinces are already in the dialog, it reopens the dialog. If not, it
                // reloads them with showOnLoad true, so the dialog opens when they arrive.
                if (addressDialog.hasProvinces()) {
                    if (!addressDialog.isShowing()) {
                        addressDialog.show();
                    }
                } else {
                    loadAreas(AddressChooseDialog.ADDR_TYPE.ADDR_PROVINCE, null, true);
                }
                break;
            case R.id.btn_register:
                submit();
                // The tracking event is sent after submit, even when a check failed.
                AppDataSync.trackEvent(this, "app_login_registerNow_Facility_submit");

                break;
            case R.id.tv_get_dynamic_code: {
                AppDataSync.trackEvent(this, "app_login_registerNow_Facility_getVerifyCode");
                String phone = edtPhoneNumber.getText().toString().trim();
                // The phone is trimmed and must pass isMobileNumber before a code is requested.
                // Otherwise a toast is shown and no request is made.
                if (TextUtils.isEmpty(phone) || !StringUtils2.isMobileNumber(phone)) {
                    showToast(R.string.input_correct_phone_num);
                    return;
                }
                ((RegisterPresenter) presenter).sendSmsCode(phone);
            }
            break;
            case R.id.tv_wanjia_policy_agreement:
                // Opens the privacy policy page with the splash privacy title, tagged "register".
                ProtocolPopupWindow.openAgreementPage(this, "https://docs.example/resources/pages/privacy.html", getString(R.string.splash_privacy_policy), true, "register");
                break;
            case R.id.tv_wanjia_registration_agreement:
                // Role 3 makes the agreement screen load the clinic registration agreement.
                RegisterUserAgreementActivity.start(this, 3);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before setupViews, which reads and wires the bound views.
        ButterKnife.bind(this);
        setupViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any running countdown so it stops updating the code button after the activity is
        // destroyed.
        if (codeTimer != null) {
            codeTimer.cancelCountDown();
            codeTimer = null;
        }
    }
}
