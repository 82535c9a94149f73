/*
 * Collects a patient's details for on-site reception and returns them to the caller as an activity
 * result. On creation it binds the views, limits phone input, defaults the identity type to the ID
 * card and hands the intent to ClinicalReceptionPresenter. The presenter's callback
 * showReceptionPeople either fills the form from an existing bean or starts a blank one. Click
 * handlers open a sex picker and a date dialog, whose chosen date comes back through showError.
 * Submitting runs validateInput, copies every field into the receptionPeople bean and finishes
 * with RESULT_OK, putting the bean under INTENT_ADD_RESULT.
 */
package com.braravan.clinic.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.bean.ClinicalReceptionPeopleBean;
import com.braravan.clinic.app.presenter.ClinicalReceptionPresenter;
import com.braravan.clinic.app.view2.ErrorCallback;
import com.braravan.clinic.app.view2.ReceptionPeopleCallback;
import com.braravan.clinic.app.utils.DateUtils;
import com.braravan.clinic.app.utils.IdCardUtils;
import com.braravan.clinic.app.utils.StringUtils2;
import com.braravan.clinic.app.view.dialog.DialogBottom;
import com.braravan.clinic.app.widget.DateChooseWheelViewDialog;
import com.braravan.clinic.app.widget.ItemView;
import com.braravan.clinic.app.widget.calendarview.CalendarUtils;

import java.util.ArrayList;
import java.util.List;

public class ReceptionAddPeopleActivity extends PASwipeBackActivity implements ReceptionPeopleCallback, ErrorCallback {
    /**
     * The value 0 goes with the ID card label: validateInput runs the ID number validity and
     * birthday match checks only for that value.
     */
    private int identityType =  -1;
    private ClinicalReceptionPresenter identityHelper;

    /**
     * 添加就诊人信息
     */
    private ClinicalReceptionPeopleBean receptionPeople;
    private DateChooseWheelViewDialog birthdayDialog;

    @BindView(R.id.iv_name)
    ItemView ivName;
    @BindView(R.id.iv_identity_type)
    ItemView ivIdentityType;
    @BindView(R.id.iv_identity_num)
    ItemView ivIdentityNum;
    @BindView(R.id.iv_sex)
    ItemView ivSex;
    @BindView(R.id.iv_birthday)
    ItemView ivBirthday;
    @BindView(R.id.iv_phone)
    ItemView ivPhone;
    @BindView(R.id.iv_social_security)
    ItemView ivSocialSecurity;
    @BindView(R.id.iv_reception_number)
    ItemView ivReceptionNumber;

    @Override
    protected int getLayoutId() {
        return R.layout.act_reception_add_people;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initInputFilters();
        initIdentity();
    }

    /**
     * Caps the phone field at 11 characters and switches its keyboard to digits. validateInput
     * still checks that the text is a mobile number.
     */
    private void initInputFilters() {
        ivPhone.setEditInputType(InputType.TYPE_CLASS_NUMBER);
        ivPhone.getEdit().setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
    }

    /**
     * Receives the patient from the presenter. A null bean creates an empty one for submit to
     * fill. Otherwise the bean is kept and later edited in place, its identity type replaces the
     * default 0, and null text fields are shown as empty strings.
     */
    @Override
    public void showReceptionPeople(ClinicalReceptionPeopleBean bean) {
        if (bean == null) {
            receptionPeople = new ClinicalReceptionPeopleBean();
        } else {
            receptionPeople = bean;
            identityType = bean.getIdentityType();

            ivName.setEditText(StringUtils2.nullToEmpty(bean.getName()));
            ivIdentityType.setTvRight(StringUtils2.nullToEmpty(bean.getIdentityName()));
            ivIdentityNum.setEditText(StringUtils2.nullToEmpty(bean.getIdentityNumber()));
            ivSex.setTvRight(StringUtils2.nullToEmpty(bean.getSex()));
            ivBirthday.setTvRight(StringUtils2.nullToEmpty(bean.getBirthday()));
            ivPhone.setEditText(StringUtils2.nullToEmpty(bean.getPhone()));
            ivSocialSecurity.setEditText(StringUtils2.nullToEmpty(bean.getSocialSecurityNumber()));
            ivReceptionNumber.setEditText(StringUtils2.nullToEmpty(bean.getReceptionNumber()));
        }
    }


    private void initIdentity() {
        // Set before the presenter runs, so a bean delivered to showReceptionPeople overrides this
        // default type.
        identityType = 0;
        ivIdentityType.setTvRight(getString(R.string.id_card));
        identityHelper = new ClinicalReceptionPresenter(this);
        identityHelper.handleAddResult(getIntent());
        ivIdentityNum.getEdit().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }


    /**
     * Receives the date picked in the birthday dialog. The picked string is compared with today's
     * date as formatted by DateUtils. When compareDates returns zero or less, a toast is shown and
     * the birthday label keeps its previous value.
     */
    @Override
    public void showError(String birthday) {
        if (CalendarUtils.compareDates(DateUtils.formatDate(System.currentTimeMillis()), birthday) <= 0) {
            showToast(R.string.toast_birthday_not_big_now);
            return;
        }
        ivBirthday.setTvRight(birthday);
    }

    @Override
    protected void initViews() {
        super.initViews();
        this.titleBar.setTopTitle(R.string.add_reception_people);

    }

    /**
     * The chosen item's text resource is written to the sex label, so submit later reads the
     * displayed text, not an index.
     */
    public void showSexDialog() {
        List<DialogBottom.Item> items = new ArrayList<DialogBottom.Item>(2);
        items.add(new DialogBottom.Item.Builder().setTextRes(R.string.male).build());
        items.add(new DialogBottom.Item.Builder().setTextRes(R.string.female).build());
        new DialogBottom(this).showWithItems(items, new DialogBottom.OnItemSelectListener() {
            @Override
            public void onItemSelected(DialogBottom.Item item) {
                ivSex.setTvRight(item.textRes);
            }
        });
    }

    @OnClick({R.id.iv_sex,R.id.iv_birthday,R.id.btn_commit})
    public void onClicked(View v){
        switch (v.getId()){
            case R.id.iv_sex:
                showSexDialog();
                break;
            case R.id.iv_birthday:
                // A new dialog is built on every click, with this activity passed as its date
                // callback.
                birthdayDialog = new DateChooseWheelViewDialog(this,this);
                birthdayDialog.show();
                break;
            case R.id.btn_commit:
                // Execution continues into default, which only breaks.
                submit();
            default:
                break;
        }
    }

    /**
     * 现场接待就诊人相关判断
     */
    private void submit() {
        // Nothing is copied when validation fails, because the first failing check has already
        // shown its toast.
        if (!validateInput()) {
            return;
        }
        // Values are written into the existing receptionPeople object, so a bean supplied by the
        // presenter is modified rather than replaced.
        receptionPeople.setName(ivName.getEditValue());
        receptionPeople.setIdentityName("01");
        receptionPeople.setIdentityNumber(ivIdentityNum.getEditValue());
        receptionPeople.setIdentityType(identityType);
        receptionPeople.setSex(ivSex.getTvRight());
        receptionPeople.setBirthday(ivBirthday.getTvRight());
        receptionPeople.setPhone(ivPhone.getEditValue());
        receptionPeople.setSocialSecurityNumber(ivSocialSecurity.getEditValue());
        receptionPeople.setReceptionNumber(ivReceptionNumber.getEditValue());

        // The caller reads the bean back under the INTENT_ADD_RESULT key together with RESULT_OK.
        Intent data = new Intent();
        data.putExtra("INTENT_ADD_RESULT", receptionPeople);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    /**
     * Checks fields in a fixed order and stops at the first problem: name, identity type label,
     * identity number, ID card validity, sex, birthday, ID-derived birthday match, phone presence,
     * then mobile format. Only that problem's message is shown; true is returned when every check
     * passes.
     */
    private boolean validateInput() {
        String format = "";
        String caution_select = getResources().getString(R.string.caution_select);
        String caution_input = getResources().getString(R.string.caution_input);
        if (TextUtils.isEmpty(ivName.getEditValue())) {
            format = String.format(caution_input,getString(R.string.name));
        }else if (TextUtils.isEmpty(ivIdentityType.getTvRight())) {
            format = String.format(caution_select,getString(R.string.insurant_identity_type));
        } else if (TextUtils.isEmpty(ivIdentityNum.getEditValue())) {
            format = getString(R.string.input_insurant_identity_number);
        }else if(identityType == 0 && !IdCardUtils.isValidIdCard(ivIdentityNum.getEditValue())){
            format = String.format(caution_input,getString(R.string.correct_id_card));
        } else if (TextUtils.isEmpty(ivSex.getTvRight())) {
            format = String.format(caution_select,getString(R.string.sex));
        }else if (TextUtils.isEmpty(ivBirthday.getTvRight())) {
            format = String.format(caution_select,getString(R.string.insurant_birthday));
        } else if (identityType == 0
                && !IdCardUtils.getBirthdayFromIdCard(ivIdentityNum.getEditValue()).equals(ivBirthday.getTvRight())) {
            format = getString(R.string.id_card_birthday_error);
        }else if (TextUtils.isEmpty(ivPhone.getEditValue())) {
            format = getString(R.string.login_phone_num_hint);
        }else if (!StringUtils2.isMobileNumber(ivPhone.getEditValue())) {
            format = getString(R.string.plz_input_mobile_num) + "!";
        }else {
            return true;
        }
        showToast(format);
        return false;
    }
}
