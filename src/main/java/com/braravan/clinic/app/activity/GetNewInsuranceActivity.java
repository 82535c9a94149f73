/*
 * Collects a person's details for a new insurance policy, checks them and passes them to
 * InsurancePresenter. onCreate binds the views, then initData reads the policy type id and name
 * from the launching intent and shows them with the clinic name from UserSession. The commit
 * button runs submitInsurance, which stops at the first invalid field with a toast. The
 * certificate type is not typed in; it is read back from the label that the identity-type popup
 * writes. When the presenter calls onRefreshDone the activity returns RESULT_OK and closes, and
 * showError turns error messages into toasts.
 */
package com.braravan.clinic.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.presenter.InsurancePresenter;
import com.braravan.clinic.app.view2.RefreshView;
import com.braravan.clinic.app.view2.ErrorCallback;
import com.braravan.clinic.app.utils.StringUtils2;
import com.braravan.clinic.app.widget.DateChooseWheelViewDialog;
import com.braravan.clinic.app.widget.PopupHelper;

public class GetNewInsuranceActivity extends PASwipeBackActivity implements RefreshView, ErrorCallback {

    /**
     * Gender codes sent to the presenter; anything not checked as male is sent with the female
     * code.
     */
    private final String maleGenderCode = "1";
    private final String femaleGenderCode = "2";

    /**
     * Certificate type codes, chosen in submitInsurance by matching the label text against the
     * bound strings strId, strOfficerCertificate and strPassport.
     */
    private final String idCardTypeCode = "01";
    private final String passportTypeCode = "03";
    private final String officerCertificateTypeCode = "04";

    /**
     * Passed as the last argument to PopupHelper.showPopup each time the identity-type popup
     * opens.
     */
    private final boolean showPopupFlag = false;

    private InsurancePresenter insurancePresenter;
    private String policyTypeId;
    private String insuranceName;

    // 证件类型（身份证、军官证、护照）
    @BindString(R.string.id_card)
    String strId;
    @BindString(R.string.certificate_of_officer)
    String strOfficerCertificate;
    @BindString(R.string.passport)
    String strPassport;
    @BindString(R.string.year)
    String strYear;
    @BindString(R.string.month)
    String strMonth;
    @BindString(R.string.day)
    String strDay;

    @BindView(R.id.tv_clinic_name)
    TextView tvClinicName;      // 投保诊所名
    @BindView(R.id.tv_insurance_name)
    TextView tvInsuranceName;   // 投保的保险
    @BindView(R.id.edt_insurant_name)
    EditText edtInsurantName;   // 投保人姓名
    @BindView(R.id.tv_insurant_birthday)
    TextView tvInsurantBirthday;    // 投保人生日
    @BindView(R.id.rg_insurant_gender)
    RadioGroup rgInsurantGender;    // 投保人性别
    @BindView(R.id.rb_insurant_female)
    RadioButton rbFemale;
    @BindView(R.id.rb_insurant_male)
    RadioButton rbMale;
    @BindView(R.id.tv_insurant_identity_type)
    TextView tvInsurantCertificateType;    // 投保人证件类型
    @BindView(R.id.edt_identity_num)
    EditText edtCertificateNum;   // 投保人证件号码
    @BindView(R.id.edt_phone_num)
    EditText edtPhoneNum;    // 投保人电话号码

    /**
     * Replaced by a newly built popup on every call to showIdentityTypePopup; the popup's click
     * listener dismisses whichever popup this field holds.
     */
    private PopupWindow identityTypePopup;
    /**
     * Created on first use and reused, so later openings show the same dialog object.
     */
    private DateChooseWheelViewDialog birthdayDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.act_newinsure;
    }

    @Override
    public void showError(String errorMessage) {
        showToast(errorMessage);
    }

    @Override
    protected void initViews() {
        super.initViews();

        titleBar.setTopTitle(R.string.get_insurance);
        titleBar.setLeftBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * The RefreshView callback; RESULT_OK is returned to the activity that started this one for a
     * result.
     */
    @Override
    public void onRefreshDone() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * One handler for three views, told apart by id; the view bindings send each of these clicks
     * here.
     */
    @OnClick({R.id.tv_get_new_insurance_commit, R.id.ll_insurant_birthday, R.id.ll_insurant_identity_type})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_get_new_insurance_commit:
                submitInsurance();
                break;
            case R.id.ll_insurant_birthday:
                showBirthdayPicker();
                break;
            case R.id.ll_insurant_identity_type:
                showIdentityTypePopup(showPopupFlag);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binding must come before initData, because showInsuranceInfo writes to tvInsuranceName
        // and tvClinicName.
        ButterKnife.bind(this);

        initData();
    }

    private void initData() {
        insurancePresenter = new InsurancePresenter(this);

        Intent intent = getIntent();
        // Any exception while reading the extras or filling the labels is printed and ignored,
        // which leaves the form shown without the insurance info.
        try {
            policyTypeId = intent.getStringExtra("policyTypeId");
            insuranceName = intent.getStringExtra("insuranceName");
            showInsuranceInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 保险详情和投保诊所的展示
     */
    private void showInsuranceInfo() {
        tvInsuranceName.setText(insuranceName);
        String clinicName = UserSession.getInstance().getClinicName();
        tvClinicName.setText(clinicName);
    }

    /**
     * 提交投保信息
     */
    private void submitInsurance() {
        // 获取投保人姓名
        String insurantName = edtInsurantName.getText().toString();
        // Checks run in screen order. The first failure shows a toast and returns, so nothing is
        // sent until every field passes.
        if (TextUtils.isEmpty(insurantName)) {
            showToast("被保险人不能为空！");
            return;
        }

        // 获取证件类型(这一步也是一个验证)
        String identityType = "";
        String identityTypeShow = tvInsurantCertificateType.getText().toString();
        // The type comes from the label text, so it is valid only after the popup has written one
        // of the three bound strings; any other text, such as an empty label, fails here.
        if (strId.equals(identityTypeShow)) {
            identityType = idCardTypeCode;
        } else if (strOfficerCertificate.equals(identityTypeShow)) {
            identityType = officerCertificateTypeCode;
        } else if (strPassport.equals(identityTypeShow)) {
            identityType = passportTypeCode;
        } else {
            showToast("证件类型不能为空！");
            return;
        }


        // 获取证件号码
        String identityNum = edtCertificateNum.getText().toString();
        if (TextUtils.isEmpty(identityNum)) {
            showToast("证件号码不能为空！");
            return;
        }

        // 获取电话号码
        String phoneNum = edtPhoneNum.getText().toString();
        // The emptiness check runs first, so isMobileNumber only ever sees non-empty text.
        if (TextUtils.isEmpty(phoneNum) || !StringUtils2.isMobileNumber(phoneNum)) {
            showToast("请输入正确的手机号码！");
            return;
        }

        // Only rbMale is checked; if neither button is selected, the female code is sent.
        String gender = rbMale.isChecked() ? maleGenderCode : femaleGenderCode;

        // 获取投保人的生日
        String insurantBirthday = tvInsurantBirthday.getText().toString();
        if (TextUtils.isEmpty(insurantBirthday)) {
            showToast("出生日期不能为空！");
            return;
        } else {
            // Only ID cards are checked against the birthday; passports and officer certificates
            // skip this step.
            if (identityType.equals(idCardTypeCode)) {
                // Dashes are stripped from the birthday, so "1990-05-12" becomes "19900512". A
                // non-empty result is shown as the error message and stops the submit.
                String letterText = StringUtils2.checkIdCard(identityNum.trim(), insurantBirthday.replace("-", ""));
                if (!TextUtils.isEmpty(letterText)) {
                    showToast(letterText);
                    return;
                }
            }
        }

        // The birthday is sent as the label shows it, with its dashes, and the last argument is an
        // empty string.
        insurancePresenter.getInsurance(UserSession.getInstance().getLoginInfo().userId, UserSession.getInstance().getClinicId(), policyTypeId, identityType, identityNum, insurantName, phoneNum, gender, insurantBirthday, "");
    }

    /**
     * 展示选择生日的对话框
     */
    private void showBirthdayPicker() {
        if (birthdayDialog == null) {
            birthdayDialog = new DateChooseWheelViewDialog(this, this);
        }
        // The allow-future setting is applied on every opening, not only when the dialog is first
        // built.
        birthdayDialog.setAllowFuture(false);
        birthdayDialog.show();
    }

    /**
     * Inflates a new selection view on each call and wires its radio buttons and rows. It then
     * shows the popup anchored to the certificate type label and stores it in identityTypePopup.
     */
    private void showIdentityTypePopup(boolean isShowPopup) {
        View categoryView = getLayoutInflater().inflate(R.layout.item_select_identity_type, null);
        TextView tvCancel = (TextView) categoryView.findViewById(R.id.tv_cancel_select_id_type);
        TextView tvConfirm = (TextView) categoryView.findViewById(R.id.tv_confirm_select_id_type);

        RadioButton rbIdCard = (RadioButton) categoryView.findViewById(R.id.rb_id_card);
        RadioButton rbOfficerCertificate = (RadioButton) categoryView.findViewById(R.id.rb_certificate_of_officer);
        RadioButton rbPassport = (RadioButton) categoryView.findViewById(R.id.rb_passport);

        RelativeLayout rlIdCard = (RelativeLayout) categoryView.findViewById(R.id.rl_id_card);
        RelativeLayout rlOfficerCertificate = (RelativeLayout) categoryView.findViewById(R.id.rl_officer_certificate);
        RelativeLayout rlPassport = (RelativeLayout) categoryView.findViewById(R.id.rl_passport);

        // Checking any of the three radio buttons writes its bound string into the label, which is
        // the value submitInsurance later reads.
        CompoundButton.OnCheckedChangeListener checkedListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Uncheck events are ignored, so only the newly chosen type is written.
                if (isChecked) {
                    switch (buttonView.getId()) {
                        case R.id.rb_id_card:
                            tvInsurantCertificateType.setText(strId);
                            break;
                        case R.id.rb_certificate_of_officer:
                            tvInsurantCertificateType.setText(strOfficerCertificate);
                            break;
                        case R.id.rb_passport:
                            tvInsurantCertificateType.setText(strPassport);
                            break;
                    }
                }
            }
        };

        rbIdCard.setOnCheckedChangeListener(checkedListener);
        rbOfficerCertificate.setOnCheckedChangeListener(checkedListener);
        rbPassport.setOnCheckedChangeListener(checkedListener);

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every listed id dismisses the popup; only ids not listed keep it open.
                boolean needDismiss = true;
                switch (view.getId()) {
                    case R.id.rl_id_card:
                    case R.id.rb_id_card:
                        // Clicking a row checks its radio button, which updates the label through
                        // checkedListener before the popup closes.
                        rbIdCard.setChecked(true);
                        break;
                    case R.id.rl_officer_certificate:
                    case R.id.rb_certificate_of_officer:
                        rbOfficerCertificate.setChecked(true);
                        break;
                    case R.id.rl_passport:
                    case R.id.rb_passport:
                        rbPassport.setChecked(true);
                        break;
                    // Confirm only closes the popup, because the label already holds the last
                    // checked type.
                    case R.id.tv_confirm_select_id_type:
                        break;
                    case R.id.tv_cancel_select_id_type:
                        // Cancel keeps an existing valid choice but falls back to the ID card type
                        // when none was picked; for example, a blank label becomes strId.
                        String idType = tvInsurantCertificateType.getText().toString();
                        if (!(strId.equals(idType)
                                || strOfficerCertificate.equals(idType)
                                || strPassport.equals(idType))) {
                            // 未设置过证件类型
                            tvInsurantCertificateType.setText(strId);
                        }
                        break;
                    default:
                        needDismiss = false;
                        break;
                }

                if (needDismiss) {
                    if (identityTypePopup != null) {
                        identityTypePopup.dismiss();
                    }
                }
            }
        };

        rlIdCard.setOnClickListener(listener);
        rlOfficerCertificate.setOnClickListener(listener);
        rlPassport.setOnClickListener(listener);

        tvCancel.setOnClickListener(listener);
        tvConfirm.setOnClickListener(listener);

        // The returned popup is kept so the click listener above can dismiss it.
        identityTypePopup = PopupHelper.showPopup(this, tvInsurantCertificateType, categoryView, isShowPopup);
    }
}
