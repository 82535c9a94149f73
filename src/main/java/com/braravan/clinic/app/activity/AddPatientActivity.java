/*
 * Edits one patient's name, phone, birthday and sex code, and returns the result to the screen
 * that started it. A patient passed in through launch, or one picked in the patient picker
 * (request 1), is copied into the form by fillPatient. With no patient, a new empty bean is used
 * and the code defaults to 1. The radio group keeps sexCode in step, the birthday dialog reports
 * its date back through showError, and savePatient writes the form into that same bean and returns
 * it under "intent_choose_patients".
 */
package com.braravan.clinic.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.utils.DateUtils;
import com.braravan.clinic.app.utils.IntentUtils;
import com.braravan.clinic.app.utils.StringUtils2;
import com.braravan.clinic.app.view2.ErrorCallback;
import com.braravan.clinic.app.widget.DateChooseWheelViewDialog;
import com.braravan.clinic.app.widget.ItemView;
import com.braravan.clinic.app.widget.calendarview.CalendarUtils;

import java.util.List;

public class AddPatientActivity extends PASwipeBackActivity implements ErrorCallback{
    @Override
    protected int getLayoutId(){
        return R.layout.act_add_patient;
    }

    /**
     * Receives the date picked in the birthday dialog, because this activity is the dialog's
     * callback. When CalendarUtils.compareDates of today against the choice returns zero or less,
     * the choice is rejected with a toast and the row keeps its old text. Otherwise the row
     * switches to the primary text colour and shows the date.
     */
    @Override
    public void showError(String birthday){
        int compare=CalendarUtils.compareDates(DateUtils.formatDate(System.currentTimeMillis()),birthday);
        if(compare<=0){
            showToast(R.string.toast_birthday_not_big_now);
            return;
        }
        ivBirthday.getRightText().setTextColor(getResources().getColor(R.color.common_text_color_primary));
        ivBirthday.setTvRight(birthday);
    }

    /**
     * The patient may be null and goes under "intent_extra_data", which readIntentExtras reads
     * back. The caller gets the edited patient in its own onActivityResult for requestCode.
     */
    public static void launch(Activity context,PatientBean patient,int requestCode){
        Bundle bundle=new Bundle();
        bundle.putSerializable("intent_extra_data",patient);
        ActivityNavigator.startForResult(context,AddPatientActivity.class,bundle,requestCode);
    }

    @BindView(R.id.edt_patient_name)
    EditText m_edtPatientName;
    @BindView(R.id.tv_sex)
    TextView m_tvSex;
    @BindView(R.id.rbt_male)
    RadioButton m_rbtMale;
    @BindView(R.id.rbt_female)
    RadioButton m_rbtFemale;
    @BindView(R.id.rbt_secret)
    RadioButton m_rbtSecret;
    @BindView(R.id.radio_group)
    RadioGroup mRadioGroup;
    @BindView(R.id.edt_patient_phone)
    EditText m_edtPatientPhone;
    @BindView(R.id.iv_birthday)
    ItemView ivBirthday;

    private int sexCode;//1男生 2女生 3保密
    /**
     * The bean that savePatient fills and returns. It is never null after initPatient, because a
     * missing extra is replaced by a new bean.
     */
    private PatientBean patient;
    private DateChooseWheelViewDialog birthdayDialog;
    /**
     * Copies a bean into the form and makes it the one being edited; null is ignored. Codes 1 and
     * 2 check their button and fall through to clear the third. Code 3 checks only the third. Any
     * other code returns with all three buttons unchanged, while sexCode still holds that value.
     */
    private void fillPatient(PatientBean patientBean){
        if(patientBean==null) return;
        this.patient=patientBean;
        m_edtPatientName.setText(patientBean.getName());
        m_edtPatientPhone.setText(patientBean.getMobile());
        ivBirthday.getRightText().setTextColor(getResources().getColor(R.color.common_text_color_primary));
        ivBirthday.setTvRight(patientBean.getPatientBirthDate());
        // Example: getSexCode() returns 0, so sexCode becomes 3 and only the third button ends up
        // checked.
        sexCode=patientBean.getSexCode()==0 ? 3 : patientBean.getSexCode();
        if(sexCode==1){
            m_rbtMale.setChecked(true);
            m_rbtFemale.setChecked(false);
        }else if(sexCode==2){
            m_rbtMale.setChecked(false);
            m_rbtFemale.setChecked(true);
        }else if(sexCode==3){
            m_rbtMale.setChecked(false);
            m_rbtFemale.setChecked(false);
            m_rbtSecret.setChecked(true);
            return;
        }else{
            return;
        }
        m_rbtSecret.setChecked(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // Views must be bound before readIntentExtras, because filling the form writes straight
        // into them.
        ButterKnife.bind(this);
        readIntentExtras();
    }

    private void readIntentExtras(){
        patient=(PatientBean)IntentUtils.getSerializable(this,"intent_extra_data");
        initPatient();
    }

    private void initPatient(){
        if(patient!=null){
            fillPatient(patient);
        }else{
            patient=new PatientBean();
            this.sexCode=1;//默认为男生
            m_rbtMale.setChecked(true);
        }
        // Registered after the initial fill, so the checks made above don't reach it. From then on
        // every check change updates sexCode, including the checks fillPatient makes for a picked
        // patient. An unknown id leaves sexCode as it was.
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){
            @Override
            public void onCheckedChanged(RadioGroup group,int checkedId){
                if(checkedId==R.id.rbt_male){
                    sexCode=1;
                }else if(checkedId==R.id.rbt_female){
                    sexCode=2;
                }else if(checkedId==R.id.rbt_secret){
                    sexCode=3;
                }
            }
        });
    }

    @Override
    protected void initViews(){
        super.initViews();
        titleBar.setTopTitle(R.string.add_patient);
    }

    @Override
    public void onActivityResult(int requestCode,int resultCode,Intent data){
        super.onActivityResult(requestCode,resultCode,data);
        // Request 1 is the patient picker opened by openPatientPicker. Only the first chosen
        // patient is used, and a missing or empty list changes nothing.
        if(data==null) return;
        if(resultCode == RESULT_OK && requestCode==1){
            List<PatientBean> patientBeans=(List<PatientBean>)data.getSerializableExtra("intent_choose_patients");
            if(patientBeans!=null && patientBeans.size()>0){
                fillPatient(patientBeans.get(0));
            }
        }
    }

    @OnClick({R.id.ll_add_patient,R.id.iv_birthday,R.id.btn_save})
    public void onClick(View view){
        switch(view.getId()){
            case R.id.ll_add_patient:
                openPatientPicker();
                break;
            case R.id.iv_birthday:
                // Created on the first tap and reused afterwards, with this activity as the
                // callback that receives the chosen date.
                if(birthdayDialog==null){
                    birthdayDialog=new DateChooseWheelViewDialog(this,this);
                }
                // The row shows its placeholder text until a date is chosen, so only a real date
                // is preset in the dialog.
                if(!ivBirthday.getTvRight().equals(getResources().getString(R.string.plz_select_birthday))){
                    birthdayDialog.setSelectedDate(ivBirthday.getTvRight());
                }
                birthdayDialog.show();
                break;
            case R.id.btn_save:
                savePatient();
                break;
        }
    }

    private void savePatient(){
        String name=m_edtPatientName.getText().toString().trim();
        // The name is trimmed but the phone is not. An empty phone passes; any other phone must
        // satisfy StringUtils2.isMobile, or the save stops with a toast.
        String phone=m_edtPatientPhone.getText().toString();
        if(!TextUtils.isEmpty(phone) && !StringUtils2.isMobile(phone)){
            showToast(R.string.phone_illegal);
            return;
        }
        patient.setSexCode(sexCode);
        patient.setName(name);
        // Placeholder text means no birthday was chosen, so any birthday already in the bean is
        // kept.
        if(!ivBirthday.getTvRight().equals(getResources().getString(R.string.plz_select_birthday))){
            patient.setPatientBirthDate(ivBirthday.getTvRight());
        }
        patient.setMobile(phone);
        Intent intent=new Intent();
        // Returned under the same key the picker answers with, but holding the single bean rather
        // than a list.
        intent.putExtra("intent_choose_patients",patient);
        setResult(RESULT_OK,intent);
        finish();
    }

    private void openPatientPicker(){
        // Request code 1 is the one onActivityResult checks for.
        ActivityNavigator.startForResult(this,NewAppointGetPatientActivity.class,1);
    }
}
