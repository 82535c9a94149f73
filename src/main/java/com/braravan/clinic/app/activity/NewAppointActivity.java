/*
 * Collects a patient's details for a booking on a schedule slot described by the launching intent,
 * then submits them through AppointmentOrderPresenter. onCreate binds the views and runs initData,
 * which reads the slot extras and fills the clinic, doctor or department, and visit-time labels.
 * The patient fields can be typed in or filled from a picker whose result comes back in
 * onActivityResult. submitAppointment validates the input, builds a CombineAppointBean and submits
 * it; the outcome arrives in onSimpleResult. The global AppConstants.ScheduleSelection.selectedTab
 * decides both the label and whether a doctor id or a department id is sent.
 */
package com.braravan.clinic.app.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.session.AppConstants;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.bean.CombineAppointBean;
import com.braravan.clinic.app.bean.PatientBean;
import com.braravan.clinic.app.presenter.AppointmentOrderPresenter;
import com.braravan.clinic.app.view2.ErrorCallback;
import com.braravan.clinic.app.view2.SimpleResultCallback;
import com.braravan.clinic.app.event.AppointmentEvent;
import com.braravan.clinic.app.event.EventBusUtil;
import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.utils.IntentUtils;
import com.braravan.clinic.app.utils.StringUtils2;
import com.braravan.clinic.app.view.dialog.CommonDialog;
import com.braravan.clinic.app.widget.DateChooseWheelViewDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * SimpleResultCallback receives the submit outcome from the presenter, and OnTouchListener is used
 * only for the symptom text box.
 */
public class NewAppointActivity extends PASwipeBackActivity implements View.OnTouchListener, SimpleResultCallback, ErrorCallback {
    @BindView(R.id.edt_phone_num)
    EditText edtPhoneNum;
    @BindView(R.id.edt_name)
    EditText edtName;
    @BindView(R.id.rb_appoint_male)
    RadioButton rbMale;
    @BindView(R.id.rb_appoint_female)
    RadioButton rbFeMale;
    @BindView(R.id.tv_appoint_birthday)
    TextView tvBirthday;
    @BindView(R.id.rg_appoint_type_first)
    RadioButton rbApptTypeFirst;
    @BindView(R.id.edt_symptom_desc)
    EditText edtSymDesc;
    @BindView(R.id.tv_appoint_clinic)
    TextView tvClinicName;
    @BindView(R.id.appoint_doctor)
    TextView tvDoctorName;
    @BindView(R.id.visit_time)
    TextView tvVisitTime;
    @BindView(R.id.tv_commit_info)
    TextView tvCommit;

    @BindString(R.string.appoint_clinic)
    String apptClinic;
    @BindString(R.string.appoint_depart)
    String apptDepart;
    @BindString(R.string.appoint_doctor)
    String apptDoctor;
    @BindString(R.string.visit_time)
    String apptVisitTime;
    @BindString(R.string.day)
    String strDay;
    @BindString(R.string.month)
    String strMonth;
    @BindString(R.string.year)
    String strYear;

    /**
     * Created on the first birthday tap and reused for later taps.
     */
    private DateChooseWheelViewDialog dateDialog;
    /**
     * 科室的type为1,医生的type为2
     */
    private final int clinicType = 1;
    private final int doctorType = 2;
    /**
     * Taken from the "timeSpanList" extra and may stay null; it is sent only when no timeSpanId
     * was passed.
     */
    List<CombineAppointBean.IntervalInfoBean> intervalList;
    /**
     * departmentType and doctorType are the values compared with
     * AppConstants.ScheduleSelection.selectedTab. Any other tab value leaves both the doctor and the
     * department unset.
     */
    private final int departmentType = 1;
    private final int scheduleType = 2;
    /**
     * These start as "" and initData replaces any missing extra with "", so the label and request
     * code never concatenate or send null.
     */
    private String scheduleId = "";
    private String timeSpanId = "";
    private String apptDate = "";
    private String startTime = "";
    private String endTime = "";
    private String empiId = "";
    private String doctorName = "";
    private String doctorId = "";
    private String employId = "";
    /**
     * Sent as the request's plat value.
     */
    private final String platform = "app";
    /**
     * Sent as apptInfo.apptSource.
     */
    private final String apptSource = "b-app-android";
    private AppointmentOrderPresenter appointPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.act_appoint_add;
    }

    /**
     * super.initViews() must run first. After that, the left title button goes through confirmExit, just
     * like the hardware back key.
     */
    @Override
    @SuppressLint("ResourceAsColor")
    protected void initViews() {
        super.initViews();
        titleBar.setTopTitle(R.string.title_new_appoint);
        titleBar.setLeftBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmExit();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed picker leaves the form untouched.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // 1 is the request code that openPatientPicker passes as 0x01.
            case 1:
                if (data != null) {
                    // The picker returns a list under this key; a missing extra gives null, and
                    // fillPatientInfo ignores it.
                    List<PatientBean> patientList = (List<PatientBean>) data.getSerializableExtra("intent_choose_patients");
                    fillPatientInfo(patientList);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 填充就诊人数据
     */
    private void fillPatientInfo(List<PatientBean> patientList) {
        // Only the first chosen patient is used; a null or empty list changes nothing.
        if (patientList == null || patientList.size() <= 0)
            return;
        PatientBean patientBean = patientList.get(0);
        String phone = patientBean.getMobile();
        edtPhoneNum.setText(phone);
        edtName.setText(patientBean.getName());
        // The picked patient's empiId is kept and later sent as visitInfo.empiId.
        empiId = patientBean.getEmpiId();
        String str = patientBean.getPatientBirthDate();
        tvBirthday.setText(str);
        // Sex code 1 checks the male button; every other code checks the female button.
        Boolean isMale = patientBean.getSexCode() == 1;
        rbMale.setChecked(isMale);
        rbFeMale.setChecked(!isMale);
    }

    /**
     * 将yyyy-m-dd格式化为yyyy-mm-dd格式
     */
    private String formatApptDate(String apptDate) {
        // Only a value with exactly three dash-separated parts is changed, and only one-character
        // month or day parts are padded: "2018-11-5" becomes "2018-11-05". Any other value, such
        // as "2018/11/5", is returned unchanged.
        String[] dateArr = apptDate.split("-");
        if (dateArr.length == 3) {
            if (dateArr[1].length() == 1)
                dateArr[1] = "0" + dateArr[1];
            if (dateArr[2].length() == 1)
                dateArr[2] = "0" + dateArr[2];
            apptDate = dateArr[0] + "-" + dateArr[1] + "-" + dateArr[2];
        }
        return apptDate;
    }

    private void initData() {
        appointPresenter = new AppointmentOrderPresenter(this);
        Intent intent = getIntent();
        if (intent != null) {
            // Each extra is read twice: once to test it for null, once to keep it.
            scheduleId = IntentUtils.getString(intent, "scheduleId") != null ? IntentUtils.getString(intent, "scheduleId") : "";
            timeSpanId = IntentUtils.getString(intent, "timeSpanId") != null ? IntentUtils.getString(intent, "timeSpanId") : "";
            apptDate = IntentUtils.getString(intent, "apptdate") != null ? IntentUtils.getString(intent, "apptdate") : "";
            startTime = IntentUtils.getString(intent, "scheduleStartTime") != null ? IntentUtils.getString(intent, "scheduleStartTime") : "";
            endTime = IntentUtils.getString(intent, "scheduleEndTime") != null ? IntentUtils.getString(intent, "scheduleEndTime") : "";
            doctorName = IntentUtils.getString(intent, "doctorName") != null ? IntentUtils.getString(intent, "doctorName") : "";
            doctorId = IntentUtils.getString(intent, "doctorId") != null ? IntentUtils.getString(intent, "doctorId") : "";
            employId = IntentUtils.getString(intent, "employId") != null ? IntentUtils.getString(intent, "employId") : "";
            intervalList = (List<CombineAppointBean.IntervalInfoBean>) IntentUtils.getSerializable(intent, "timeSpanList");
        }
        // The clinic label is the prefix string followed by the session's clinic name.
        tvClinicName.setText(apptClinic + UserSession.getInstance().getClinicName());
        // On the doctor tab the doctorName extra is preferred, then the session's doctor info; if
        // both are missing, only the bare label is shown.
        if (AppConstants.ScheduleSelection.selectedTab == doctorType) {
            tvDoctorName.setText(apptDoctor);
            if (TextUtils.isEmpty(doctorName)) {
                if (UserSession.getInstance().getDoctorInfo() != null) {
                    tvDoctorName.setText(apptDoctor + UserSession.getInstance().getDoctorInfo().getDoctorName());
                }
            } else {
                tvDoctorName.setText(apptDoctor + doctorName);
            }
        } else if (AppConstants.ScheduleSelection.selectedTab == departmentType) {
            tvDoctorName.setText(apptDepart);
            if (!TextUtils.isEmpty(doctorName))
                tvDoctorName.setText(apptDepart + doctorName);
        }
        // Example: date "2017-2-3", start "09:00" and end "09:30" show as the prefix plus
        // "2017-2-3 09:00-09:30".
        tvVisitTime.setText(apptVisitTime + apptDate + " " + startTime + "-" + endTime);

        edtSymDesc.setOnTouchListener(this);
        // This runs after ButterKnife.bind in onCreate, so setting the listener to null removes
        // the bound click handler and visitors cannot submit.
        if (UserSession.getInstance().isVisitor()) {
            tvCommit.setBackgroundResource(R.drawable.selector_common_disable_bg_4dp_radius);
            tvCommit.setOnClickListener(null);
        }
    }

    @OnClick({R.id.ll_appoint_birthday, R.id.tv_add_from_patient_lib, R.id.tv_commit_info})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_appoint_birthday:
                showBirthdayPicker();
                break;
            case R.id.tv_add_from_patient_lib:
                openPatientPicker();
                break;
            case R.id.tv_commit_info:
                submitAppointment();
                break;
            default:
                break;
        }
    }

    private void showBirthdayPicker() {
        if (dateDialog == null)
            dateDialog = new DateChooseWheelViewDialog(this, this);
        // Applied on every show, so the birthday picker never offers a future date.
        dateDialog.setAllowFuture(false);
        dateDialog.show();
    }

    private void openPatientPicker() {
        ActivityNavigator.startForResult(this, NewAppointGetPatientActivity.class, 0x01);
    }

    private void submitAppointment() {
        String phoneNum = edtPhoneNum.getText().toString();
        // Checks run in order: phone, name, then birthday. The first failure shows a toast and
        // returns before the progress indicator appears.
        if (TextUtils.isEmpty(phoneNum) || !StringUtils2.isPhoneNumber(phoneNum)) {
            showToast(R.string.plz_input_valid_phone_num);
            return;
        }
        String name = edtName.getText().toString();
        if (TextUtils.isEmpty(name)) {
            // The empty field's hint text is reused as the prompt.
            showToast(edtName.getHint().toString());
            return;
        }
        String sex = null;
        // "1" is sent for male; anything else, including neither button checked, sends "2".
        if (rbMale.isChecked()) {
            sex = String.valueOf(1);
        } else {
            sex = String.valueOf(2);
        }
        String birthday = tvBirthday.getText().toString();
        if (TextUtils.isEmpty(birthday)) {
            showToast(tvBirthday.getHint().toString());
            return;
        }
        String apptType;
        // "1" when the first-visit button is checked, else "2".
        if (rbApptTypeFirst.isChecked())
            apptType = String.valueOf(1);
        else
            apptType = String.valueOf(2);
        String descSymptom = edtSymDesc.getText().toString();

        // Hidden again in onSimpleResult, which handles both success and failure.
        showProgress();

        CombineAppointBean combineAppointBean = new CombineAppointBean();
        combineAppointBean.scheduleId = TextUtils.isEmpty(scheduleId) ? "" : scheduleId;
        combineAppointBean.clinicId = UserSession.getInstance().getClinicId();
        combineAppointBean.plat = platform;

        CombineAppointBean.VisitInfo visitInfo = new CombineAppointBean.VisitInfo();
        visitInfo.empiId = TextUtils.isEmpty(empiId) ? "" : empiId;
        visitInfo.visitName = name;
        visitInfo.visitBirthday = birthday;
        visitInfo.visitGender = TextUtils.isEmpty(sex) ? "3" : sex;
        visitInfo.visitMobile = phoneNum;
        combineAppointBean.visitInfo = visitInfo;

        String formattedApptDate;
        if (!TextUtils.isEmpty(apptDate)) {//现获取了预约的日期,比如2017-2-3,但请求的时候需要预约的日期确是2017-02-03,因而改造形式
            formattedApptDate = formatApptDate(apptDate);
        }else {
            formattedApptDate = "";
        }
        CombineAppointBean.ApptInfo apptInfo = new CombineAppointBean.ApptInfo();
        // The flag is always "0" here.
        apptInfo.apptFlag = "0";
        apptInfo.apptDate = formattedApptDate;
        apptInfo.apptSource = apptSource;
        apptInfo.apptRemark = TextUtils.isEmpty(descSymptom) ? "" : descSymptom;
        apptInfo.apptType = apptType;
        apptInfo.startTime = startTime;
        apptInfo.endTime = endTime;
        // Only one id is set: the doctor tab sends the employId extra as doctorId, and the
        // department tab sends the doctorId extra as departmentId. Any other tab value sends
        // neither.
        if (AppConstants.ScheduleSelection.selectedTab == doctorType) {
            apptInfo.doctorId = employId;
        } else if (AppConstants.ScheduleSelection.selectedTab == departmentType) {
            apptInfo.departmentId = doctorId;
        }
        combineAppointBean.apptInfo = apptInfo;
        // A single timeSpanId becomes a one-item list with the slot's start and end times. Without
        // it the intent's list is passed through, and if that is also null intervalInfo is left
        // unset.
        if (!TextUtils.isEmpty(timeSpanId)) {
            List<CombineAppointBean.IntervalInfoBean> timeSpanList= new ArrayList<CombineAppointBean.IntervalInfoBean>();
            CombineAppointBean.IntervalInfoBean spanInfo=new CombineAppointBean.IntervalInfoBean();
            spanInfo.intervalId=timeSpanId;
            spanInfo.startTime=startTime;
            spanInfo.endTime=endTime;
            timeSpanList.add(spanInfo);
            combineAppointBean.intervalInfo =timeSpanList;
        }else if(intervalList!=null)
        {
            combineAppointBean.intervalInfo = intervalList;
        }
        combineAppointBean.operateUserId = UserSession.getInstance().getLoginInfo().userId;
        // The presenter reports back through onSimpleResult.
        appointPresenter.submitOrder(UserSession.getInstance().getClinicId(), combineAppointBean);
    }

    @Override
    public void showError(String errorInfo) {
        // The string is shown as the birthday text, and submitAppointment later sends it as
        // visitBirthday.
        tvBirthday.setText(errorInfo);
    }

    @Override
    public void onSimpleResult(boolean result, String apptOrderCode) {
        hideProgress();
        if (result) {
            showToast("预约成功!");
            // The event and the RESULT_OK intent carrying scheduleId tell other screens about the
            // booking. The order detail screen opens with the order code, and this screen
            // finishes.
            EventBusUtil.post(new AppointmentEvent(4));
            Bundle bundle = new Bundle();
            bundle.putString("apptOrderCode", apptOrderCode);
            Intent intent = new Intent();
            intent.putExtra("scheduleId", scheduleId);
            setResult(RESULT_OK, intent);
            ActivityNavigator.start(this, AppointDetailClinicActivity.class, bundle);
            finish();

        } else {
            if (!TextUtils.isEmpty(apptOrderCode))
                showToast(apptOrderCode);
            else
                showToast(R.string.toast_network_request_failed);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before initData, which fills the bound views and may remove the commit
        // button's click handler.
        ButterKnife.bind(this);
        initData();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Only the first back event is handled; repeats from a held key fall through to
                // super.
                if (event.getRepeatCount() == 0) {
                    confirmExit();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void confirmExit() {
        // With anything typed, a confirm dialog is shown and the screen finishes only on confirm;
        // with nothing typed, it finishes at once.
        if (hasUnsavedInput()) {
            CommonDialog dialog = CommonDialog.newInstance();
            dialog.setContentRes(R.string.quit_confirm_in_edit)
                    .setConfirmButtonRes(R.string.confirm, new CommonDialog.ButtonClickListener() {
                        @Override
                        public void onClick(CommonDialog dialog) {
                            finish();
                        }
                    });
            dialog.showInActivity(this);
        } else {
            finish();
        }
    }

    /**
     * Only the phone, name and symptom boxes count; the birthday, gender and visit type are not
     * checked.
     */
    private boolean hasUnsavedInput() {
        if (!TextUtils.isEmpty(edtPhoneNum.getText().toString())) {
            return true;
        }
        if (!TextUtils.isEmpty(edtName.getText().toString())) {
            return true;
        }
        if (!TextUtils.isEmpty(edtSymDesc.getText().toString()))
            return true;
        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.edt_symptom_desc:
                // The parent is kept from intercepting touches so the symptom box can scroll its
                // own text. Interception is allowed again on ACTION_UP, and returning false leaves
                // normal EditText handling in place.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_UP:
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
                break;
            default:
                break;
        }
        return false;
    }
}
