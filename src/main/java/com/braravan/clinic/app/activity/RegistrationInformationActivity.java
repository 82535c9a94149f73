/*
 * Shows the registration details of one doctor's half-day clinic slot and collects the patient and
 * visit type before submitting an appointment. The doctor and schedule travel in the launch intent
 * built by start, and a DoctorAppointmentPresenter reads them from that intent. The presenter
 * reports back through the PinJianDoctorCallback methods, which store the doctor, schedule and
 * patient in fields and fill the views. The commit button runs checkInput and then hands those
 * fields, plus the chosen visit type, to the presenter. Patient-picker results come back through
 * onActivityResult, which passes them on to the presenter.
 */
package com.braravan.clinic.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.bean.ClinicalReceptionPeopleBean;
import com.braravan.clinic.app.bean.HalfDayScheduleInfo;
import com.braravan.clinic.app.presenter.DoctorAppointmentPresenter;
import com.braravan.clinic.app.view2.PinJianDoctorCallback;
import com.braravan.clinic.app.model.response.PinJianDoctorInfoResponse.PinJianDoctorInfoResult;
import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.utils.ImageLoader;
import com.braravan.clinic.app.utils.StringUtils2;
import com.braravan.clinic.app.view.dialog.AccompanyExplainDialog;
import com.braravan.clinic.app.view.dialog.DialogBottom;
import com.braravan.clinic.app.widget.ItemView;

import java.util.ArrayList;
import java.util.List;

public class RegistrationInformationActivity extends PASwipeBackActivity implements PinJianDoctorCallback {

    /**
     * Set only in showDoctorSchedule. They stay null until the presenter has delivered data, and
     * submit passes them on as they are.
     */
    private PinJianDoctorInfoResult doctorInfo;
    private HalfDayScheduleInfo schedule;
    /**
     * Set only by showPerson. While it is null, checkInput blocks submission.
     */
    private ClinicalReceptionPeopleBean patient;
    /**
     * 1 means first visit and 2 means return visit, matching the item position plus one in
     * showAppointTypeDialog.
     */
    private int appointType;
    private DoctorAppointmentPresenter presenter;


    @BindView(R.id.iv_head)
    ImageView ivHead;

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_duty)
    TextView tvDuty;
    @BindView(R.id.tv_hospital)
    TextView tvHospital;
    @BindView(R.id.tv_division)
    TextView tvDivision;
    @BindView(R.id.tv_subscribe_money)
    TextView tvSubscribeMoney;
    @BindView(R.id.tv_clinic_type)
    TextView tvClinicType;
    @BindView(R.id.tv_subscribe_time)
    TextView tvSubscribeTime;
    @BindView(R.id.iv_medicine_name)
    ItemView ivMedicineName;
    @BindView(R.id.iv_identity_number)
    ItemView ivIdentityNumber;
    @BindView(R.id.iv_phone_number)
    ItemView ivPhoneNumber;
    @BindView(R.id.iv_select_reception_state)
    ItemView ivSelectReception;
    @BindView(R.id.iv_accompanying)
    ItemView ivAccompanying;

    /**
     * Launches the screen only when both doctor and schedule are non-null; otherwise it silently
     * does nothing. The values are stored under "INTENT_DOCTOR" and "INTENT_DATE" in the intent
     * that initData later gives to the presenter.
     */
    public static void start(Context context, PinJianDoctorInfoResult doctor, HalfDayScheduleInfo schedule) {
        if (doctor != null && schedule != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("INTENT_DOCTOR", doctor);
            bundle.putSerializable("INTENT_DATE", schedule);
            ActivityNavigator.startActivity(context, RegistrationInformationActivity.class, bundle);
        }

    }


    @Override
    protected int getLayoutId() {
        return R.layout.act_registration_information;
    }


    private void initData() {
        // Defaults to a first visit and shows the matching label, so checkInput's visit-type check
        // passes even if the dialog is never opened.
        appointType = 1;
        ivSelectReception.setTvRight(R.string.appoint_type_first);
        presenter = new DoctorAppointmentPresenter(this);
        // The presenter is created with this activity as its callback before it reads the intent,
        // so the show methods can fire from here on.
        presenter.loadFromIntent(getIntent());
    }

    @OnClick({R.id.btn_commit, R.id.iv_medicine_name, R.id.tv_explain, R.id.iv_select_reception_state})
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_medicine_name: {
                Bundle bundle = new Bundle();
                // The current patient, possibly null, is passed to the add-people screen. Request
                // code 1 identifies the reply that onActivityResult forwards to the presenter.
                bundle.putSerializable("INTENT_ADD_RESULT", patient);
                ActivityNavigator.startActivityForResult(this, ReceptionAddPeopleActivity.class, bundle, 1);
                break;
            }
            case R.id.btn_commit: {
                submit();
                break;
            }
            case R.id.tv_explain: {
                new AccompanyExplainDialog(this).show();
                break;
            }
            case R.id.iv_select_reception_state: {
                showAppointTypeDialog();
                break;
            }
            default:break;
        }
    }

    @Override
    public void showPerson(ClinicalReceptionPeopleBean patient) {
        // Assumes a non-null patient, since its getters are called directly.
        this.patient = patient;
        ivMedicineName.setTvRight(patient.getName());
        ivIdentityNumber.setTvRight(patient.getIdentityNumber());
        ivPhoneNumber.setTvRight(patient.getPhone());
    }

    @Override
    public void showDoctorSchedule(PinJianDoctorInfoResult doctorInfoResult, HalfDayScheduleInfo schedule) {
        this.doctorInfo = doctorInfoResult;
        this.schedule = schedule;
        ImageLoader.loadImageNoFade(doctorInfoResult.doctor_avatar, ivHead, R.drawable.icon_default);
        tvName.setText(StringUtils2.nullToEmpty(doctorInfoResult.doctor_name));
        tvDuty.setText(StringUtils2.nullToEmpty(doctorInfoResult.doctor_grade));
        tvHospital.setText(StringUtils2.nullToEmpty(doctorInfoResult.hosp_name));
        tvDivision.setText(StringUtils2.nullToEmpty(doctorInfoResult.dept_name));
        // For example, apm 2 turns a schedule_date of "D" into "D" plus a space and the afternoon
        // string. Any apm other than 1 or 2 leaves the date alone.
        String timeStr = StringUtils2.nullToEmpty(schedule.schedule_date);
        if (schedule.apm == 1) {
            timeStr = timeStr + " " + getString(R.string.morning);
        } else if (schedule.apm == 2) {
            timeStr = timeStr + " " + getString(R.string.afternoon);
        }
        tvSubscribeTime.setText(timeStr);

        // clinic_type 1 maps to expert and 2 maps to special. Any other value clears the view to
        // an empty string.
        String clinicType = "";
        if (schedule.clinic_type == 1) {
            clinicType = getString(R.string.clinic_type_expert);
        } else if (schedule.clinic_type == 2) {
            clinicType = getString(R.string.clinic_type_special);
        }
        tvClinicType.setText(clinicType);
        ivAccompanying.setTvRight(schedule.service_fee + "元");
        // When reg_fee is empty, the money view keeps whatever text it already had.
        if (!TextUtils.isEmpty(schedule.reg_fee)) {
            tvSubscribeMoney.setText(schedule.reg_fee + "元");
        }
    }

    @Override
    public void showError(String flowNo) {
        // Opens the QR payment screen with the given flow number and the service fee. It reads the
        // schedule field, so it relies on showDoctorSchedule having run first.
        QRCodePayActivity.start(this, flowNo, schedule.service_fee);
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        titleBar.setTopTitle(R.string.registration_information);
    }

    /**
     * display selection dialog for appoint type
     * <p>
     * Appoint type is either first visiting or re-visiting
     */
    public void showAppointTypeDialog() {
        final List<DialogBottom.Item> itemList = new ArrayList<>(2);
        itemList.add(new DialogBottom.Item.Builder()
                .setTextRes(R.string.appoint_type_first)
                .build());
        itemList.add(new DialogBottom.Item.Builder()
                .setTextRes(R.string.appoint_type_next)
                .build());
        DialogBottom dlgBottomApmType = new DialogBottom(RegistrationInformationActivity.this);
        dlgBottomApmType.showWithItems(itemList, new DialogBottom.OnItemSelectListener() {
            @Override
            public void onItemSelected(DialogBottom.Item item) {
                // indexOf returns 0 for the first-visit item and 1 for the return-visit item, so
                // appointType becomes 1 or 2. The label is updated to match so checkInput sees
                // text.
                appointType = itemList.indexOf(item) + 1;
                ivSelectReception.setTvRight(item.textRes);
            }
        });
    }

    private void submit() {
        if (!checkInput()) {
            return;
        }
        // Reached only when checkInput passes. The doctor and schedule are whatever
        // showDoctorSchedule last stored.
        presenter.submitAppointment(appointType, patient, doctorInfo, schedule);
    }

    private boolean checkInput() {
        // Both resources are used as String.format patterns, with the name of the missing field as
        // the argument.
        String prefix = getResources().getString(R.string.caution_select);
        String prefixInput = getResources().getString(R.string.caution_input);
        String warning = "";

        // The patient is checked first, so only one warning appears at a time. The visit-type
        // label is checked only once a patient exists.
        if (patient == null) {
            warning = String.format(prefixInput, getString(R.string.see_doctor_name));
        } else if (TextUtils.isEmpty(ivSelectReception.getTvRight())) {
            warning = String.format(prefix, getString(R.string.first_or_again));
        } else {
            return true;
        }
        showToast(warning);

        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before initData, because initData writes to ivSelectReception.
        ButterKnife.bind(this);
        initData();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The presenter sees every result before the base class does, including request code 1
        // from the patient picker.
        presenter.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }
}
