/*
 * Collects an insured person's details on a form, validates them and sends one policy request
 * through InsurancePresenter. In onCreate, ButterKnife binds the views and resources, then
 * initData reads the policy type id from the launching intent and asks the presenter for the list
 * of insurants. The presenter answers through showInsurant, showError and showInsurantStatus. The
 * name row, identity-type row and birthday row open popups or a date dialog, and each writes its
 * choice back into a text view; submitInfo reads those views in a fixed order before calling the
 * presenter. Both popups are stored in the single popupWindow field, so only the most recently
 * shown one can be dismissed through it.
 */
package com.braravan.clinic.app.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.bean.InsuranceBean;
import com.braravan.clinic.app.bean.InsurantBean;
import com.braravan.clinic.app.presenter.InsurancePresenter;
import com.braravan.clinic.app.view2.ErrorCallback;
import com.braravan.clinic.app.view2.InsurantCallback;
import com.braravan.clinic.app.model.response.InsurantResponse;
import com.braravan.clinic.app.utils.StringUtils2;
import com.braravan.clinic.app.view.dialog.CommonDialog;
import com.braravan.clinic.app.widget.DateChooseWheelViewDialog;
import com.braravan.clinic.app.widget.PopupHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加被保险人页面
 */
public class NewInsurantActivity extends PASwipeBackActivity implements ErrorCallback, InsurantCallback {

    /**
     * Gender codes sent with the request. submitInfo sends the female code whenever the male
     * button is not checked, including when neither button is checked.
     */
    private final String genderMale = "1";
    private final String genderFemale = "2";
    /**
     * Identity-type codes for the request. submitInfo maps the displayed label back to one of
     * these; for example, the passport label becomes "03".
     */
    private final String idTypeIdCard = "01";
    private final String idTypePassport = "03";
    private final String idTypeOfficerCertificate = "04";
    /**
     * These fields are filled from resources by NewInsurantActivity_ViewBinding during
     * ButterKnife.bind in onCreate, so they are null before that call.
     */
    @BindString(R.string.year)
    String strYear;
    @BindString(R.string.month)
    String strMonth;
    @BindString(R.string.day)
    String strDay;
    @BindString(R.string.id_card)
    String strId;
    @BindString(R.string.certificate_of_officer)
    String strOfficerCertificate;
    @BindString(R.string.passport)
    String strPassport;
    /**
     * Marks the tapped name in the insurant popup: the selected row is orange and every other row
     * uses the primary text color.
     */
    @BindColor(R.color.text_color_ff6602)
    int colorOrange;
    @BindColor(R.color.common_text_color_primary)
    int colorBlack;
    @BindString(R.string.no_valid_insurant_now)
    String strNoValidInsurantHint;
    @BindView(R.id.tv_clinic_name)
    TextView tvClinicName;
    @BindView(R.id.tv_insurance_name)
    TextView tvInsuranceName;
    @BindView(R.id.tv_insurant_name)
    TextView tvInsurantName;
    @BindView(R.id.tv_insurant_doctor_department)
    TextView tvInsurantDepat;
    @BindView(R.id.tv_insurant_title)
    TextView tvInsurantTitle;
    @BindView(R.id.edt_insurant_phone_num)
    EditText edtPhoneNum;
    @BindView(R.id.tv_insurant_birthday)
    TextView tvBirthday;
    @BindView(R.id.tv_insurant_identity_type)
    TextView tvIentityType;
    @BindView(R.id.edt_insurant_identity_num)
    EditText edtIdentityNum;
    @BindView(R.id.rb_insurant_male)
    RadioButton rbMale;
    @BindView(R.id.rb_insurant_female)
    RadioButton rbFemale;
    /**
     * Replaced by the list delivered to showInsurant. insurantNameViews holds one TextView per
     * entry in the same order, so an index into one list matches the other.
     */
    private List<InsurantBean> insurantList = new ArrayList<>();
    private List<TextView> insurantNameViews = new ArrayList<>();
    private final boolean hasSelection = false;
    private String policyTypeId;
    /**
     * selectedInsurant is the row last tapped in the open popup. confirmedInsurant is set only
     * when confirm is pressed with a selection, and its doctor id goes into the request.
     */
    private InsurantBean selectedInsurant;
    private InsurantBean confirmedInsurant;

    private InsurancePresenter presenter;

    private InsurantResponse.Result insurantResult;

    /**
     * Source of the policy name that showInsuranceName puts into tvInsuranceName.
     */
    private InsuranceBean insuranceBean;

    /**
     * Recolors every name view and remembers the bean at index as selectedInsurant. For example,
     * with three names and index 1, views 0 and 2 turn black and view 1 turns orange. An index
     * outside the list leaves all names black and keeps the previous selection.
     */
    private void selectInsurant(int index) {
        for (int i = 0; i < insurantNameViews.size(); i++) {
            TextView view = insurantNameViews.get(i);
            int color = colorBlack;
            if (index == i) {
                selectedInsurant = insurantList.get(index);
                color = colorOrange;
            }
            view.setTextColor(color);
        }
    }

    /**
     * Builds one 45 dp row per insurant and shows them in a popup. When the list is null or empty,
     * the no-valid-insurant dialog is shown instead. This is also what happens if the row is
     * tapped before showInsurant has arrived, because the list starts out empty.
     */
    private void showInsurantNamePopup(boolean asDropDown) {
        View view = getLayoutInflater().inflate(R.layout.item_select_insurant, null);
        TextView cancel = (TextView) view.findViewById(R.id.tv_cancel_select_insurant_name);
        TextView confirm = (TextView) view.findViewById(R.id.tv_confirm_select_insurant_name);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm with a selection copies it to confirmedInsurant and to the name label.
                // Both cancel and confirm then dismiss the current popup.
                if (v.getId() == R.id.tv_confirm_select_insurant_name && selectedInsurant != null) {
                    confirmedInsurant = selectedInsurant;
                    tvInsurantName.setText(selectedInsurant.getDoctorName());
                }
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        };
        cancel.setOnClickListener(listener);
        confirm.setOnClickListener(listener);
        LinearLayout container = (LinearLayout) view.findViewById(R.id.ll_insurant_name_container);
        // Cleared before rebuilding because each popup creates fresh views; stale entries would
        // shift the indexes that selectInsurant relies on.
        insurantNameViews.clear();
        if (insurantList != null && insurantList.size() > 0) {
            for (int i = 0; i < insurantList.size(); i++) {
                InsurantBean bean = insurantList.get(i);
                LinearLayout ll = (LinearLayout) layoutInflater.inflate(R.layout.item_insurant_name, null);
                TextView tvName = (TextView) ll.findViewById(R.id.tv_insurant_name_to_select);
                tvName.setText(bean.getDoctorName());
                // A final copy of the loop counter, so each row's listener selects its own
                // position.
                final int index = i;
                tvName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selectInsurant(index);
                    }
                });
                // StringUtils2.dp2px converts the 45 dp row height to pixels for the current
                // screen.
                container.addView(ll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, StringUtils2.dp2px(this, 45.0F)));
                insurantNameViews.add(tvName);
            }
            // Stored so the cancel and confirm listener above can dismiss this popup.
            popupWindow = PopupHelper.showPopup(this,  tvIentityType, view, asDropDown);
        } else {
            showNoValidInsurantDialog();
        }

    }

    private PopupWindow popupWindow;

    /**
     * Tapping a row in this popup checks that row's radio button. Confirm writes the matching
     * label into tvIentityType, and submitInfo later translates that label into a code.
     */
    private void showIdentityTypePopup(boolean asDropDown) {

        View view = getLayoutInflater().inflate(R.layout.item_select_identity_type, null);

        TextView cancel = (TextView) view.findViewById(R.id.tv_cancel_select_id_type);
        TextView confirm = (TextView) view.findViewById(R.id.tv_confirm_select_id_type);

        RadioButton rbId = (RadioButton) view.findViewById(R.id.rb_id_card);
        RadioButton rbOfficer = (RadioButton) view.findViewById(R.id.rb_certificate_of_officer);
        RadioButton rbPassport = (RadioButton) view.findViewById(R.id.rb_passport);

        // the radio buttons sit in separate layouts, so only one is kept checked here
        CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Only a button that becomes checked clears the others. The unchecking calls it
                // makes arrive here with b false and do nothing, so they do not recurse.
                if (b) {
                    if (compoundButton != rbId) {
                        rbId.setChecked(false);
                    }
                    if (compoundButton != rbOfficer) {
                        rbOfficer.setChecked(false);
                    }
                    if (compoundButton != rbPassport) {
                        rbPassport.setChecked(false);
                    }
                }
            }
        };

        rbId.setOnCheckedChangeListener(onCheckedChangeListener);
        rbOfficer.setOnCheckedChangeListener(onCheckedChangeListener);
        rbPassport.setOnCheckedChangeListener(onCheckedChangeListener);

        RelativeLayout rlId = (RelativeLayout) view.findViewById(R.id.rl_id_card);
        RelativeLayout rlOfficer = (RelativeLayout) view.findViewById(R.id.rl_officer_certificate);
        RelativeLayout rlPassport = (RelativeLayout) view.findViewById(R.id.rl_passport);

        View.OnClickListener l = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (v.getId() == R.id.tv_cancel_select_id_type) {
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                } else if (v.getId() == R.id.tv_confirm_select_id_type) {
                    // Checked in the order ID card, officer, passport. If no button is checked,
                    // the label stays as it was and the popup still closes.
                    if (rbId.isChecked()) {
                        tvIentityType.setText(strId);
                    } else if (rbOfficer.isChecked()) {
                        tvIentityType.setText(strOfficerCertificate);
                    } else if (rbPassport.isChecked()) {
                        tvIentityType.setText(strPassport);
                    }
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                } else {
                    // Any other view reaching this listener is a row. Every id other than the
                    // first two rows is treated as the passport row.
                    int id = v.getId();
                    if (id == R.id.rl_id_card) {
                        rbId.setChecked(true);
                    } else if (id == R.id.rl_officer_certificate) {
                        rbOfficer.setChecked(true);
                    } else {
                        rbPassport.setChecked(true);
                    }
                }
            }
        };

        rlId.setOnClickListener(l);
        rlOfficer.setOnClickListener(l);
        rlPassport.setOnClickListener(l);

        cancel.setOnClickListener(l);
        confirm.setOnClickListener(l);

        popupWindow = PopupHelper.showPopup(this, tvIentityType, view, asDropDown);
    }

    /**
     * Starts the asynchronous insurant request. Its result arrives later in showInsurant or
     * showError, so until then the name popup sees the empty initial list.
     */
    private void initData() {
        Intent intent = getIntent();
        // If the extra is absent, policyTypeId stays null and is passed on as null to both
        // presenter calls.
        try {
            policyTypeId = intent.getStringExtra("policyTypeId");
        } catch (Exception e) {
            e.printStackTrace();
        }
        String clinicName = UserSession.getInstance().getClinicName();
        tvClinicName.setText(clinicName);
        presenter = new InsurancePresenter(this);
        presenter.retrieveInsurant(UserSession.getInstance().getLoginInfo().userId, UserSession.getInstance().getClinicId(), policyTypeId);
    }

    private DateChooseWheelViewDialog dateDialog;

    /**
     * The dialog is created once and reused, and setAllowFuture(false) is applied again before
     * every show.
     */
    private void showBirthdayPicker() {

        if (dateDialog == null) {

            dateDialog = new DateChooseWheelViewDialog(this, this);
        }
        dateDialog.setAllowFuture(false);
        dateDialog.show();
    }




    private void showInsuranceName() {
        if (insuranceBean != null) {
            String name = insuranceBean.getName();
            tvInsuranceName.setText(name);
        }
    }

    /**
     * Validation stops at the first failure and shows a toast, in this order: name, identity type,
     * identity number, phone, birthday, then an ID-card consistency check. Only when all pass is
     * getInsurance called.
     */
    private void submitInfo() {
        String insurantName = tvInsurantName.getText().toString();
        if (TextUtils.isEmpty(insurantName)) {
            showToast("请选择被保险人！");
            return;
        }
        String insurantIdType = tvIentityType.getText().toString();

        // Maps the label back to its code. Any other text, including an empty label, counts as no
        // type chosen.
        if (strId.equals(insurantIdType)) {
            insurantIdType = idTypeIdCard;
        } else if (strOfficerCertificate.equals(insurantIdType)) {
            insurantIdType = idTypeOfficerCertificate;
        } else if (strPassport.equals(insurantIdType)) {
            insurantIdType = idTypePassport;
        } else {
            showToast("证件类型不能为空！");
            return;
        }

        String insurantIdentityNo = edtIdentityNum.getText().toString();
        if (TextUtils.isEmpty(insurantIdentityNo)) {
            showToast("证件号码不能为空！");
            return;
        }
        String insurantPhoneNum = edtPhoneNum.getText().toString();
        // The phone number must be non-empty and must pass StringUtils2.isMobileNumber.
        if (TextUtils.isEmpty(insurantPhoneNum) || !StringUtils2.isMobileNumber(insurantPhoneNum)) {
            showToast("请输入正确的手机号码！");
            return;
        }
        String insurantGender = rbMale.isChecked() ? genderMale : genderFemale;
        String insurantBirthday = tvBirthday.getText().toString();

        if (TextUtils.isEmpty(insurantBirthday)) {
            showToast("出生日期不能为空！");
            return;
        }

        // Applies only to the ID-card type. The trimmed number is checked against the birthday
        // with its dashes removed; for example, "1990-05-01" becomes "19900501". A non-empty
        // return value is the error message to show.
        if (insurantIdType.equals(idTypeIdCard)) {
            String errorMsg = StringUtils2.validateIdCard(insurantIdentityNo.trim(), insurantBirthday.replace("-", ""));
            if (!TextUtils.isEmpty(errorMsg)) {
                showToast(errorMsg);
                return;
            }
        }
        // In this class, tvInsurantName is written only by the popup's confirm, which sets
        // confirmedInsurant at the same time. The name check at the top relies on that pairing.
        String insurantDoctorId = confirmedInsurant.getDoctorId();
        // The outcome comes back through showInsurantStatus, or through showError on failure.
        presenter.getInsurance(UserSession.getInstance().getLoginInfo().userId, UserSession.getInstance().getClinicId(), policyTypeId,
                insurantIdType, insurantIdentityNo, insurantName, insurantPhoneNum, insurantGender, insurantBirthday, insurantDoctorId);
    }

    /**
     * The dialog is not cancelable, so the user must press a button, and both buttons close the
     * screen.
     */
    private void showNoValidInsurantDialog() {
        CommonDialog dialog = CommonDialog.newInstance();
        dialog.setContent(strNoValidInsurantHint);
        dialog.setCancelable(false);
        dialog.setCancelButtonRes(R.string.title_bar_cancel, new CommonDialog.ButtonClickListener() {
            @Override
            public void onClick(CommonDialog dialog) {
                NewInsurantActivity.this.finish();
            }
        }).setConfirmButtonRes(R.string.go_and_associate, new CommonDialog.ButtonClickListener() {
            @Override
            public void onClick(CommonDialog dialog) {
                if (dialog != null)
                    dialog.dismiss();
                finish();
            }
        });
        dialog.showInActivity(this);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.act_new_insurant;
    }

    /**
     * The binding class routes these four views here through debouncing listeners.
     */
    @OnClick({R.id.tv_commit_insurant_info, R.id.ll_insurant_name, R.id.ll_insurant_birthday, R.id.ll_insurant_identity_type})
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.ll_insurant_name:
                showInsurantNamePopup(false);
                break;
            case R.id.ll_insurant_birthday:
                showBirthdayPicker();
                break;
            case R.id.ll_insurant_identity_type:
                showIdentityTypePopup(false);
                break;
            case R.id.tv_commit_insurant_info:
                submitInfo();
                break;
        }

    }

    @Override
    public void showInsurant(InsurantResponse.Result result) {
        insurantResult = result;
        if (insurantResult != null) {
            insurantList = insurantResult.getDoctorList();
            insuranceBean = insurantResult.getPolicyType();
            showInsuranceName();
        } else {
            showToast("数据异常");
        }
    }

    @Override
    public void showError(String message) {
        showToast(message);
    }

    @Override
    public void showInsurantStatus(String message, boolean hasInsurant) {
        CommonDialog dialog = CommonDialog.newInstance();
        dialog.setContent(message);
        dialog.setCancelable(false);
        if (hasInsurant) {
            // A policy was taken out: the calling page learns of it however this screen closes.
            setResult(RESULT_OK);
            dialog.setCancelButtonRes(R.string.title_bar_confirm, new CommonDialog.ButtonClickListener() {
                @Override
                public void onClick(CommonDialog dialog) {
                    finish();
                }
            }).setConfirmButtonRes(R.string.go_and_add_again, new CommonDialog.ButtonClickListener() {
                @Override
                public void onClick(CommonDialog dialog) {
                    // Clears only the identity number. The chosen insurant, phone, gender,
                    // birthday and identity type stay in place for the next submission.
                    edtIdentityNum.setText("");
                    edtIdentityNum.requestFocus();
                }
            });
        } else {
            // The cancel button is hidden, leaving confirm as the only way out of this dialog.
            dialog.setHideCancel(true).setConfirmButtonRes(R.string.title_bar_confirm, new CommonDialog.ButtonClickListener() {
                @Override
                public void onClick(CommonDialog dialog) {
                    finish();
                }
            });
            dialog.setCancelable(false);
        }
        dialog.showInActivity(this);
    }

    @Override
    @SuppressLint("ResourceAsColor")
    protected void initViews() {
        super.initViews();
        titleBar.setTopTitle(R.string.new_insurant);
        titleBar.setLeftBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initData();
    }
}
