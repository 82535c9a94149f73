/*
 * Collects a payer's name, phone, gender and age, optionally filled from a patient chosen on
 * another screen, then opens the quick dispensing screen with them and closes. Gender is kept as a
 * code string that the radio group updates. Age lives in two text views set by the age wheel
 * dialog. validateInput must pass before payer() runs, and payer() turns the age into a birth date
 * counted back from now.
 */
package com.braravan.clinic.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.bean.PatientBean;
import com.braravan.clinic.app.bean.QuickBuyMedPatientInfo;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.utils.DateUtils;
import com.braravan.clinic.app.utils.StringUtils2;
import com.braravan.clinic.app.view.dialog.AgeChooseWheelDialog;
import com.braravan.clinic.app.widget.ItemView;

import java.util.Calendar;
import java.util.List;

public class MobileChargeAddChargeActivity extends PASwipeBackActivity implements AgeChooseWheelDialog.OnAgeChosenListener {
    @BindView(R.id.name_item)
    ItemView nameItem;
    @BindView(R.id.rbt_male)
    RadioButton m_rbtMale;
    @BindView(R.id.phone_item)
    ItemView phoneItem;
    @BindView(R.id.rbt_female)
    RadioButton rbtFemale;
    @BindView(R.id.tv_years_of_age)
    TextView tvYearsOfAge;
    @BindView(R.id.tv_month_of_age)
    TextView tvMonthOfAge;
    @BindView(R.id.rbt_secret)
    RadioButton rbtSecret;
    @BindView(R.id.radio_group)
    RadioGroup mRadioGroup;
    /**
     * Both come from the item views in setUpViews, and all other code reads the name and phone
     * through them.
     */
    EditText nameEdit;
    EditText phoneEdit;
    /**
     * "1", "2" or "3" for male, female or secret; payer() parses it to an int.
     */
    private String sexCode;

    /**
     * Created on first use and reused.
     */
    private AgeChooseWheelDialog ageDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mobile_charge_add;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setUpViews();
    }

    @OnClick({R.id.patient_add_rel, R.id.ll_patient_age, R.id.add_doc_rel, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.patient_add_rel:
                // Request 0x01 is the one onActivityResult handles, and the chosen patients come
                // back there.
                ActivityNavigator.startForResult(this, NewAppointGetPatientActivity.class, 0x01);
                break;
            case R.id.ll_patient_age:
                showAgeDialog();
                break;
            case R.id.add_doc_rel:
                break;
            case R.id.btn_next:
                // A complete payer goes on to the drugs charged to him (his visit is made there).
                if (validateInput()) {
                    Bundle extras = new Bundle();
                    extras.putSerializable("intent_extra_data", payer());
                    ActivityNavigator.startActivity(this, QuickBuyMedicineDetailActivity.class, extras);
                    // Closing here means back from the next screen does not come back to this
                    // form.
                    finish();
                }
                break;
        }
    }

    /** The payer as the quick dispensing screen charges him: born his age in years and months ago. */
    private QuickBuyMedPatientInfo payer() {
        QuickBuyMedPatientInfo info = new QuickBuyMedPatientInfo();
        info.clinicId = UserSession.getInstance().getClinicId();
        info.doctorId = StringUtils2.safe(UserSession.getInstance().getDoctorInfo().getId());
        info.patientName = nameEdit.getText().toString().trim();
        info.mobilePhoneNumber = phoneEdit.getText().toString();
        // Always numeric, since only the three code strings above are ever assigned.
        info.patientGender = Integer.parseInt(sexCode);
        Calendar born = Calendar.getInstance();
        // MONTH subtraction borrows from the year when needed, so 0 years 5 months counted from a
        // March lands in October of the previous year.
        born.add(Calendar.YEAR, -Integer.parseInt(tvYearsOfAge.getText().toString()));
        born.add(Calendar.MONTH, -Integer.parseInt(tvMonthOfAge.getText().toString()));
        info.patientBirthDate = DateUtils.formatDate(born.getTimeInMillis());
        return info;
    }

    @Override
    public void onChoose(int years, int month) {
        // The wheel can report 12 months, which is stored as one more year: 2 years 12 months
        // becomes 3 years 0 months.
        if (month == 12) {
            years += 1;
            month = 0;
        }
        tvYearsOfAge.setText(String.valueOf(years));
        tvMonthOfAge.setText(String.valueOf(month));
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleBar.setTopTitle(R.string.mobile_charge_add);
        titleBar.setBackgroundColorRes(R.color.white);
        titleBar.setLeftBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    void setUpViews(){
        nameEdit = nameItem.getEdit();
        nameEdit.setSingleLine(true);

        phoneEdit = phoneItem.getEdit();
        // Eleven characters here is the same length validateInput requires.
        phoneEdit.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(11),
        });
        phoneEdit.setInputType(InputType.TYPE_CLASS_NUMBER);

        // Matches the button checked next; checking it also fires the group listener, which sets
        // "1" again.
        sexCode = "1";
        m_rbtMale.setChecked(true);
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbt_male:
                        sexCode = "1";
                        break;
                    case R.id.rbt_female:
                        sexCode = "2";
                        break;
                    case R.id.rbt_secret:
                        sexCode = "3";
                        break;
                }
            }
        });
    }
    private void showAgeDialog() {
        // The keyboard is hidden so the wheel dialog is not covered.
        StringUtils2.hideSoftInput(nameEdit);

        if (ageDialog == null) {
            ageDialog = new AgeChooseWheelDialog(this);
            ageDialog.setOnAgeChosenListener(this);
        }
        ageDialog.show();
    }
    /**
     * Checking a button in the group fires its change listener, so sexCode follows the button that
     * gets checked.
     */
    void setGenderChecked(boolean male, boolean female, boolean secret) {
        m_rbtMale.setChecked(male);
        rbtFemale.setChecked(female);
        rbtSecret.setChecked(secret);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (RESULT_OK != resultCode) {
            return;
        }

        switch (requestCode) {

            case 0x01:

                if (data != null) {
                    // The patient list comes back under "intent_choose_patients"; fillPatient uses
                    // only its first entry.
                    List<PatientBean> patients = (List<PatientBean>) data.getSerializableExtra("intent_choose_patients");
                    fillPatient(patients);
                }
                break;
        }
    }

    private void fillPatient(List<PatientBean> patients) {
        // A null or empty list leaves the form as it is.
        if (patients == null || patients.size() <= 0) {
            return;
        }

        PatientBean bean = patients.get(0);
        phoneEdit.setText(bean.getMobile());
        nameEdit.setText(bean.getName());
        // String.valueOf compares the code as text whatever its type; any value other than 1 or 2
        // is shown as secret.
        if (String.valueOf(bean.getSexCode()).equals("1")) {
            setGenderChecked(true, false, false);
        } else if (String.valueOf(bean.getSexCode()).equals("2")) {
            setGenderChecked(false, true, false);
        } else {
            setGenderChecked(false, false, true);
        }
    }

    /**
     * Checks name, then both age fields, then phone, and shows only the first failing tip; the age
     * check guards against empty text, which payer() could not parse.
     */
    private boolean validateInput() {
        String tip = null;

        if (nameEdit.getText() == null || TextUtils.isEmpty(nameEdit.getText().toString())) {
            tip = "请输入姓名";
        } else if (tvYearsOfAge.getText() == null || tvMonthOfAge.getText() == null
                || TextUtils.isEmpty(tvYearsOfAge.getText().toString()) || TextUtils.isEmpty(tvMonthOfAge.getText().toString())) {
            tip = "请填写完整的年龄";
        } else if (phoneEdit.getText() == null || TextUtils.isEmpty(phoneEdit.getText().toString()) || phoneEdit.getText().toString().length() != 11) {
            tip = "请输入完整手机号";
        }

        if (tip != null) {
            showToast(tip);
            return false;
        }
        return true;
    }
}
