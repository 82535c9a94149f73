/*
 * Runs a four-tab clinic insurance certification form covering basic, operating, staff and doctor
 * information, with step indexes 0 to 3. A tab header click calls switchTab, which shows that
 * section and sets currentStep. The save button sends the current step, and the next button does
 * the same with isSubmiting set; on the doctor tab it sends step "4", which checks every tab again
 * before committing. Requests go through InsurancePresenter. This class implements its view
 * callbacks, and onCertificateEmpty stores the step reached and moves on. Certified clinics upload
 * images first, and the request is sent only after all paths return.
 */
package com.braravan.clinic.app.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.session.IntentKeys;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.bean.ClinicBaseInfoBean;
import com.braravan.clinic.app.bean.ClinicCertificateInfoBean;
import com.braravan.clinic.app.bean.ImageItem;
import com.braravan.clinic.app.presenter.InsurancePresenter;
import com.braravan.clinic.app.view2.ClinicCertificateView;
import com.braravan.clinic.app.view2.ErrorCallback;
import com.braravan.clinic.app.model.response.ClinicCertificateInfoResponse;
import com.braravan.clinic.app.utils.PrefsHelper;
import com.braravan.clinic.app.utils.ImagePicker;
import com.braravan.clinic.app.utils.AppDataSync;
import com.braravan.clinic.app.utils.StringUtils;
import com.braravan.clinic.app.widget.DateChooseWheelViewDialog;
import com.braravan.clinic.app.widget.MyGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as both ClinicCertificateView and ErrorCallback for the InsurancePresenter it creates in
 * initData. Every load, upload and save result therefore comes back through the overridden
 * callbacks below, and those callbacks change the form, the stored step and the button states from
 * there.
 */
public class ClinicInsuranceAuthenticationActivity extends PASwipeBackActivity implements ClinicCertificateView, ErrorCallback {

    @BindView(R.id.rl_clinic_basic_info)
    RelativeLayout rlBasicInfo;

    @BindView(R.id.rl_clinic_operating_info)
    RelativeLayout rlOperatingInfo;

    @BindView(R.id.rl_clinic_staff_info)
    RelativeLayout rlStaffInfo;

    @BindView(R.id.rl_clinic_doctor_info)
    RelativeLayout rlDoctorInfo;

    @BindView(R.id.tv_clinic_name)
    TextView tvClinicName;

    @BindView(R.id.tv_clinic_basic_info)
    TextView tvBasicInfo;

    @BindView(R.id.tv_clinic_operating_info)
    TextView tvOperatingInfo;

    @BindView(R.id.tv_clinic_staff_info)
    TextView tvStaffInfo;

    @BindView(R.id.tv_clinic_doctor_info)
    TextView tvDoctorInfo;

    @BindView(R.id.view_underline_basic_info)
    View vBasicInfo;

    @BindView(R.id.view_underline_operating_info)
    View vOperatingInfo;

    @BindView(R.id.view_underline_staff_info)
    View vStaffInfo;

    @BindView(R.id.view_underline_doctor_info)
    View vDoctorInfo;

    /**
     * Title color of the selected tab. switchTab gives this color to exactly one tab title at a
     * time.
     */
    @BindColor(R.color.theme_orange)
    int colorTabTvOrange;

    /**
     * Title color for each tab that switchTab does not select.
     */
    @BindColor(R.color.color_969696)
    int colorTabTvBlack;

    @BindView(R.id.ll_clinic_basic_info)
    LinearLayout llBasicInfo;

    @BindView(R.id.ll_clinic_operating_info)
    LinearLayout llOperatingInfo;

    @BindView(R.id.ll_clinic_staff_info)
    LinearLayout llStaffInfo;

    @BindView(R.id.ll_clinic_doctor_info)
    LinearLayout llDoctorInfo;

    @BindView(R.id.edt_clinic_website)
    EditText edtClinicWebsite;

    @BindView(R.id.tv_clinic_opening_date)
    TextView tvOpeningDate;

    @BindView(R.id.edt_clinic_boss_name)
    EditText edtClinicBossName;

    @BindView(R.id.edt_clinic_boss_mobile)
    EditText edtClinicBossMobile;

    @BindView(R.id.edt_clinic_total_area)
    EditText edtTotalArea;

    @BindView(R.id.edt_dental_chair_num)
    EditText edtDentalChairNum;

    @BindView(R.id.edt_treating_room_num)
    EditText edtTreatingRoomNum;

    @BindView(R.id.edt_average_patients_num_per_week)
    EditText edtAveragePatientNumPerWeek;

    @BindView(R.id.edt_clinic_quick_treat_zone_area)
    EditText edtQuickTreatZoneArea;

    @BindView(R.id.edt_assisting_doctor_num)
    EditText edtAssistingDocNum;

    @BindView(R.id.edt_doctor_num_above_vice_senior)
    EditText edtDocNumAboveViceSenior;

    @BindView(R.id.edt_intermediate_doctor_num)
    EditText edtIntermediateDocNum;

    @BindView(R.id.edt_junior_doctor_num)
    EditText edtJuniorDocNum;

    @BindView(R.id.edt_num_above_resident_physician)
    EditText edtDocNumAboveResident;

    @BindView(R.id.edt_nurse_num)
    EditText edtNurseNum;

    @BindView(R.id.edt_administration_staff_num)
    EditText edtAdministrationStaffNum;

    @BindView(R.id.edt_practicing_doctors_num)
    EditText edtPractisingDocNum;

    /**
     * Read-only total of doctors whose first practice place is here. showDoctorTotals recomputes
     * it from the three "First" count fields, so its text normally ends with strPerson.
     */
    @BindView(R.id.tv_first_practicing_place_here_doctor_num)
    TextView tvFirstPracticingHereTotalNum;

    @BindView(R.id.edt_logistics_staff_num)
    EditText edtLogisticsStaffNum;

    @BindView(R.id.edt_doctor_num_above_vice_senior_first)
    EditText edtDocNumAboveViceSeniorFirst;

    @BindView(R.id.edt_intermediate_doctor_num_first)
    EditText edtIntermediateDocNumFirst;

    @BindView(R.id.edt_junior_doctor_num_first)
    EditText edtJuniorDocNumFirst;

    /**
     * Read-only total of doctors practising here as a second or third place. showDoctorTotals
     * builds it from the other three count fields.
     */
    @BindView(R.id.tv_second_or_third_practicing_place_here_num)
    TextView tvSecOr3rdPracticingHereDocNum;

    /**
     * This button and rbDidPassAuthen decide the isJcidnviso value that is sent. Checking the pass
     * button shows the image grid, and checking this one hides it.
     */
    @BindView(R.id.rb_did_not_pass_authen)
    RadioButton rbDidNotPassAuthen;

    @BindView(R.id.rb_did_pass_authen)
    RadioButton rbDidPassAuthen;

    @BindView(R.id.rb_treating_room_bigger_than_12)
    RadioButton rbBiggerThan12;

    @BindView(R.id.rb_treating_room_smaller_than_12)
    RadioButton rbSmallerThan12;

    /**
     * Save button. It sends the current tab with isSubmiting false, so a successful save keeps the
     * user on the same tab.
     */
    @BindView(R.id.tv_save_clinic_info)
    TextView tvSave;

    /**
     * Next or commit button. switchTab changes its text to strCommit on the doctor tab, and
     * onCertificateDone and onCertificateRetry turn it off and on.
     */
    @BindView(R.id.tv_next_step_or_commit)
    TextView tvNextStepOrCommit;

    @BindString(R.string.next_step)
    String strNextStep;

    @BindString(R.string.commit_info)
    String strCommit;

    @BindString(R.string.day)
    String strDay;
    @BindString(R.string.month)
    String strMonth;
    @BindString(R.string.year)
    String strYear;
    /**
     * Unit appended to both doctor totals. Its length is exactly how many trailing characters
     * submitDoctorInfo cuts off before sending a total.
     */
    @BindString(R.string.person_unit)
    String strPerson;

    @BindView(R.id.rb_independent_building)
    RadioButton rbIndependentBuilding;

    @BindView(R.id.rb_inside_mansion)
    RadioButton rbInsideMansion;

    @BindView(R.id.rb_inside_another_hospital)
    RadioButton rbInsideAnotherHospital;

    @BindView(R.id.mgv_add_authen_pic)
    MyGridView mgvAddAuthenPic;

    /**
     * Created on the first showDatePicker call and reused after that.
     */
    private DateChooseWheelViewDialog dateWheelDialog;
    /**
     * Index of the visible tab, from 0 to 3. Only switchTab and selectLastTab set it. The submit
     * code and the upload and success callbacks read it to know which step a result belongs to.
     */
    private int currentStep = 0;
    /**
     * True after the next or commit button and false after save. onCertificateEmpty uses it to
     * choose between staying on the tab and advancing.
     */
    private boolean isSubmiting = false;// 为提交按钮区分暂存
    /**
     * These step indexes match the cases in selectLastTab and the values stored under
     * CLINIC_CERTIFICATE_STEP.
     */
    private final int stepBasicIndex = 0;
    private final int stepOperatingIndex = 1;
    private final int stepStaffIndex = 2;
    private final int stepDoctorIndex = 3;
    /**
     * Step string sent only by a commit from the doctor tab, one past the doctor index. submitStep
     * sends both "3" and this value to submitDoctorInfo.
     */
    private final String commitStep = "4";
    /**
     * Compared with the string built from currentStep + "". For example, basic tab 0 gives "0",
     * which matches this code.
     */
    private final String codeBasic = "0";
    private final String codeOperating = "1";
    private final String codeStaff = "2";
    /**
     * Compared with the isJcidnviso value read from the pass and not-pass buttons, to choose
     * between the upload path and the send-now path.
     */
    private final String flagTrue = "1";
    private final String flagFalse = "0";
    private final String passedValue = "1";
    private final String failedValue = "0";
    /**
     * At most two certificate images. This matches the two keys, jcidnvisoLicPath1 and
     * jcidnvisoLicPath2, filled once the uploads return.
     */
    private final int imageLimit = 2;
    private ImagePicker imagePicker;
    /**
     * Images copied from the picker when a step with images is submitted. Its size is the count
     * the upload callbacks wait for before sending.
     */
    private List<ImageItem> selectedImages = new ArrayList<>();
    /**
     * Paths returned by image uploads. It is cleared whenever a step with images is submitted, and
     * the upload callbacks fill it in the order the results arrive.
     */
    private List<String> uploadedPaths = new ArrayList<>();
    private InsurancePresenter presenter;
    /**
     * Kept as a field, not a local, because a submit with images finishes in an upload callback
     * after the submit method has returned. Each submit clears it first.
     */
    private Map<String, String> operatingParams = new HashMap<>();
    private Map<String, String> doctorParams = new HashMap<>();
    /**
     * Taken from the launching intent. It is read only on a successful final commit, to record a
     * tracking event.
     */
    private boolean fromH5 = false;

    //缓存的诊所基础信息
    private ClinicBaseInfoBean cachedBaseInfo;

    public ClinicInsuranceAuthenticationActivity() {
        // Read once when the activity is constructed. Both the per-field fallbacks in
        // fillFromCertificate and fillFromCachedInfo use this snapshot for the life of the
        // activity.
        cachedBaseInfo = UserSession.getInstance().getClinicInfo();
    }

    @Override
    protected int getLayoutId() {
        // Layout id, which supplies every view bound by ButterKnife in onCreate.
        return R.layout.act_clinic_insurance_authen;
    }

    @Override
    @SuppressLint("ResourceAsColor")
    protected void initViews() {
        // The base setup runs first, so the title bar exists before its title and left-button
        // listener are set.
        super.initViews();
        titleBar.setTopTitle(R.string.insurance_authenticate);
        titleBar.setLeftBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to come before bindDocNumWatchers and initData, because both use the bound
        // views. Without it those fields would still be null.
        ButterKnife.bind(this);
        bindDocNumWatchers();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the picker that initData created. This assumes onCreate ran to the end, since
        // imagePicker is only set there.
        imagePicker.release(this);
    }

    private void initData() {
        // The picker manages the authentication image grid and is capped at imageLimit, so no more
        // than two images can be chosen for the two path keys.
        imagePicker = new ImagePicker(mgvAddAuthenPic, 5).initWithMaxCount(this, imageLimit);
        imagePicker.setMaxCount(imageLimit);
        // The grid starts with the pass button's state from the layout. Later changes go through
        // onCheckedChanged.
        if (rbDidPassAuthen.isChecked()) {
            mgvAddAuthenPic.setVisibility(View.VISIBLE);
        } else {
            mgvAddAuthenPic.setVisibility(View.GONE);
        }
        presenter = new InsurancePresenter(this);
        // Asks for the saved certificate of the logged-in user's clinic. showCertificateInfo is
        // the view method that fills the form from such a result.
        presenter.loadCertificateInfo(UserSession.getInstance().getLoginInfo().userId, UserSession.getInstance().getClinicId());
        // Read after the load request is issued. It is only needed when the final commit succeeds.
        fromH5 = this.getIntent().getBooleanExtra(IntentKeys.fromH5Key, false);
    }

    @Override
    protected void onRestart() {
        // Resets the picker before the base restart runs whenever the activity comes back from
        // being stopped.
        imagePicker.reset();
        super.onRestart();
    }

    @Override
    public void showCertificateInfo(ClinicCertificateInfoResponse.Result info) {
        // Stored so fillFromCertificate can read it. With a null result only the cached base info
        // is filled, and selectLastTab is never reached, so the tab shown stays whatever the
        // layout starts with.
        this.certificateResult = info;
        if (certificateResult != null) {
            fillFromCertificate();
        } else {
            fillFromCachedInfo();
        }
    }

    @Override
    public void showError(String s) {
        // Shows any error text from the presenter as a toast. The form and the button states are
        // left as they are.
        showToast(s);
    }

    @Override
    public void showCertificateList(List<String> paths) {
        // Adds a batch of paths and sends only when the count reaches the number of selected
        // images. Example: two images selected and one path returned means 1 ≠ 2, so the method
        // waits; when the second path comes it puts both keys and sends.
        uploadedPaths.addAll(paths);
        if (uploadedPaths.size() == selectedImages.size()) {
            // Only the operating and doctor tabs submit images. For any other currentStep the
            // paths are collected, but no request is sent.
            if (stepOperatingIndex == currentStep) {
                if (1 == uploadedPaths.size()) {
                    operatingParams.put("jcidnvisoLicPath1", uploadedPaths.get(0));
                    operatingParams.put("jcidnvisoLicPath2", "");
                } else if (2 == uploadedPaths.size()) {
                    operatingParams.put("jcidnvisoLicPath1", uploadedPaths.get(0));
                    operatingParams.put("jcidnvisoLicPath2", uploadedPaths.get(1));
                }
                presenter.authenticateInsurance(operatingParams);
            } else if (stepDoctorIndex == currentStep) {
                if (1 == uploadedPaths.size()) {
                    doctorParams.put("jcidnvisoLicPath1", uploadedPaths.get(0));
                    doctorParams.put("jcidnvisoLicPath2", "");
                } else if (2 == uploadedPaths.size()) {
                    doctorParams.put("jcidnvisoLicPath1", uploadedPaths.get(0));
                    doctorParams.put("jcidnvisoLicPath2", uploadedPaths.get(1));
                }
                presenter.authenticateInsurance(doctorParams);
            }
        }
    }

    @Override
    public void showCertificateUploaded(String dataPath) {
        // Adds one path per call and sends once every selected image has a path. An empty path
        // only shows a toast and adds nothing, so the counts never match and no request goes out
        // for that submit.
        if (!TextUtils.isEmpty(dataPath)) {
            uploadedPaths.add(dataPath);
            if (selectedImages.size() == uploadedPaths.size()) {
                if (stepOperatingIndex == currentStep) {
                    if (1 == uploadedPaths.size()) {
                        operatingParams.put("jcidnvisoLicPath1", uploadedPaths.get(0));
                        operatingParams.put("jcidnvisoLicPath2", "");
                    } else if (2 == uploadedPaths.size()) {
                        operatingParams.put("jcidnvisoLicPath1", uploadedPaths.get(0));
                        operatingParams.put("jcidnvisoLicPath2", uploadedPaths.get(1));
                    }
                    presenter.authenticateInsurance(operatingParams);
                } else if (stepDoctorIndex == currentStep) {
                    if (1 == uploadedPaths.size()) {
                        doctorParams.put("jcidnvisoLicPath1", uploadedPaths.get(0));
                        doctorParams.put("jcidnvisoLicPath2", "");
                    } else if (2 == uploadedPaths.size()) {
                        doctorParams.put("jcidnvisoLicPath1", uploadedPaths.get(0));
                        doctorParams.put("jcidnvisoLicPath2", uploadedPaths.get(1));
                    }
                    presenter.authenticateInsurance(doctorParams);
                }
            }
        } else {
            showToast("参数异常！");
        }
    }

    @Override
    public void showCertificateFailed(String op) {
        int toastResId;
        if (codeBasic.equals(op)) {
            toastResId = R.string.clinic_base_info_save_success;
        } else if (codeOperating.equals(op)) {
            toastResId = R.string.clinic_operation_info_save_success;
        } else if (codeStaff.equals(op)) {
            toastResId = R.string.clinic_staff_info_save_success;
        } else if (String.valueOf(3).equals(op)) {
            toastResId = R.string.clinic_doctor_info_save_success;
        } else if (commitStep.equals(op)) {
            toastResId = R.string.clinic_rz_commit_success;
        } else {
            return;
        }
        showToast(toastResId);
    }

    @Override
    public void onCertificateEmpty() {
        // On save, the current index is stored. On next, the following index is stored and its tab
        // header is clicked, which runs switchTab through onClick. Example: next on the staff tab
        // stores 3, switches to the doctor tab, and the button then reads strCommit.
        if (stepBasicIndex == currentStep) {
            if (!isSubmiting) {
                PrefsHelper.putInt(PrefsHelper.CLINIC_CERTIFICATE_STEP, stepBasicIndex);
            } else {
                PrefsHelper.putInt(PrefsHelper.CLINIC_CERTIFICATE_STEP, stepOperatingIndex);
                rlOperatingInfo.performClick();
            }
        } else if (stepOperatingIndex == currentStep) {
            if (!isSubmiting) {
                PrefsHelper.putInt(PrefsHelper.CLINIC_CERTIFICATE_STEP, stepOperatingIndex);
            } else {
                PrefsHelper.putInt(PrefsHelper.CLINIC_CERTIFICATE_STEP, stepStaffIndex);
                rlStaffInfo.performClick();
            }
        } else if (stepStaffIndex == currentStep) {
            if (!isSubmiting) {
                PrefsHelper.putInt(PrefsHelper.CLINIC_CERTIFICATE_STEP, stepStaffIndex);
            } else {
                PrefsHelper.putInt(PrefsHelper.CLINIC_CERTIFICATE_STEP, stepDoctorIndex);
                rlDoctorInfo.performClick();
            }
        } else if (stepDoctorIndex == currentStep) {
            if (!isSubmiting) {
                PrefsHelper.putInt(PrefsHelper.CLINIC_CERTIFICATE_STEP, stepDoctorIndex);
            } else {
                // 提交
                PrefsHelper.putInt(PrefsHelper.CLINIC_CERTIFICATE_STEP, stepBasicIndex);
                // The stored step has already gone back to 0 here, so a later visit starts on the
                // basic tab. The caller receives RESULT_OK, and the tracking event fires only when
                // fromH5 is set.
                if (fromH5) {
                    AppDataSync.trackEvent(this, "app_h5_certificate_submit_success");
                }
                setResult(Activity.RESULT_OK);
                finish();
            }
        }
    }

    @Override
    public void onCertificateRetry() {
        // Turns both buttons back on so the user can save or submit again.
        tvSave.setClickable(true);
        tvSave.setEnabled(true);
        tvNextStepOrCommit.setClickable(true);
        tvNextStepOrCommit.setEnabled(true);
    }

    @Override
    public void onCertificateDone() {
        // Turns both buttons off, so no save or next can be sent until onCertificateRetry turns
        // them back on.
        tvSave.setClickable(false);
        tvSave.setEnabled(false);
        tvNextStepOrCommit.setClickable(false);
        tvNextStepOrCommit.setEnabled(false);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Hands picker results to the ImagePicker, which handles images chosen for the grid.
        imagePicker.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 显示日期选择对话框
     */
    private void showDatePicker() {
        // The dialog is built once and reused, so it keeps its state between openings.
        if (dateWheelDialog == null) {
            dateWheelDialog = new DateChooseWheelViewDialog(ClinicInsuranceAuthenticationActivity.this, ClinicInsuranceAuthenticationActivity.this);
        }
        // Future dates are disallowed before each show. The chosen date fills tvOpeningDate, which
        // the submit code later cuts to its first four characters.
        dateWheelDialog.setAllowFuture(false);
        dateWheelDialog.show();
    }

    @OnClick(value = {
            R.id.ll_clinic_opening_date,
            R.id.rl_clinic_basic_info,
            R.id.rl_clinic_operating_info,
            R.id.rl_clinic_staff_info,
            R.id.rl_clinic_doctor_info,
            R.id.tv_next_step_or_commit,
            R.id.tv_save_clinic_info
    })
    public void onClick(View v) {
        // Tab headers go to switchTab, and the two buttons choose the step to submit and the
        // isSubmiting flag.
        switch (v.getId()) {
            case R.id.ll_clinic_opening_date:
                showDatePicker();
                break;
            case R.id.rl_clinic_basic_info:// 基本信息
            case R.id.rl_clinic_operating_info:// 运营信息
            case R.id.rl_clinic_staff_info:// 员工信息
            case R.id.rl_clinic_doctor_info:// 医生信息
                switchTab(v.getId());
                break;
            case R.id.tv_next_step_or_commit:
                // The flag is set before submitStep runs, so onCertificateEmpty sees it when the
                // save succeeds.
                isSubmiting = true;
                if (stepDoctorIndex == currentStep) {
                    // On the doctor tab the next button commits with "4". On other tabs it sends
                    // the current step as a string.
                    submitStep(commitStep);
                } else {
                    submitStep(currentStep + "");
                }
                break;
            case R.id.tv_save_clinic_info:
                // Save never commits. Even on the doctor tab it sends "3" and stays there.
                isSubmiting = false;
                submitStep(currentStep + "");
                break;
        }
    }

    /**
     * 不同步骤提交不同的数据
     * @param step
     */
    private void submitStep(String step) {
        // Sends each step string to its own submit method. A string that matches none of them
        // sends nothing.
        if (codeBasic.equals(step)) {
            submitBasicInfo(step);
        } else if (codeOperating.equals(step)) {
            submitOperatingInfo(step);
        } else if (codeStaff.equals(step)) {
            submitStaffInfo(step);
        } else if (String.valueOf(stepDoctorIndex).equals(step) || commitStep.equals(step)) {
            submitDoctorInfo(step);
        }
    }

    private void submitBasicInfo(String step) {
        // Website is optional, and only the contact name and phone are required. Each check stops
        // at the first empty field with a toast and sends nothing.
        String website = edtClinicWebsite.getText().toString();
        String administratorName = edtClinicBossName.getText().toString();
        if (TextUtils.isEmpty(administratorName)) {
            showToast("诊所对接人姓名不能为空！");
            return;
        }
        String administratorTel = edtClinicBossMobile.getText().toString();
        if (TextUtils.isEmpty(administratorTel)) {
            showToast("诊所对接人电话不能为空！");
            return;
        }
        // A new map on each call. Nothing needs to outlive this method, because the basic step
        // never uploads images.
        Map<String, String> params = new HashMap<>();
//        入参
//        step     当前步骤 0 基本信息 1 运营信息 2 员工信息
        params.put("step", step);
//        website               诊所网站
        putTrimmed(params, "website", website);
//        administratorName     诊所对接人姓名
        params.put("administratorName", administratorName.trim());
//        administratorTel      诊所对接人电话
        params.put("administratorTel", administratorTel.trim());
        presenter.authenticateInsurance(params);
    }

    private void submitOperatingInfo(String step) {
        // Cleared first, so keys from an earlier attempt, such as old image paths, are not sent
        // again.
        operatingParams.clear();
        // This text is later cut to its first four characters. For example, "2015-06-01" sends
        // "2015". A text shorter than four characters makes that substring throw.
        String operatingBeginDate = tvOpeningDate.getText().toString();
        if (TextUtils.isEmpty(operatingBeginDate)) {
            showToast("诊所开业年份不能为空！");
            return;
        }
        // Stays "" when none of the three buttons is checked, and is sent that way. The codes "0",
        // "1" and "2" match those read back in fillFromCertificate.
        String property = "";
        if (rbIndependentBuilding.isChecked()) {
            property = "0";
        } else if (rbInsideMansion.isChecked()) {
            property = "1";
        } else if (rbInsideAnotherHospital.isChecked()) {
            property = "2";
        }
        String allArea = edtTotalArea.getText().toString();
        if (TextUtils.isEmpty(allArea)) {
            showToast("诊所总面积不能为空！");
            return;
        }
        String waitingArea = edtQuickTreatZoneArea.getText().toString();
        if (TextUtils.isEmpty(waitingArea)) {
            showToast("快诊区面积不能为空！");
            return;
        }
        String dentalChairs = edtDentalChairNum.getText().toString();
        if (TextUtils.isEmpty(dentalChairs)) {
            showToast("牙椅数量不能为空！");
            return;
        }
        String aloneRoom = edtTreatingRoomNum.getText().toString();
        if (TextUtils.isEmpty(aloneRoom)) {
            showToast("诊室数量不能为空！");
            return;
        }
        // "1" means larger than 12, "0" means smaller, and "" means neither button is checked.
        String area12 = "";
        if (rbBiggerThan12.isChecked()) {
            area12 = "1";
        } else if (rbSmallerThan12.isChecked()) {
            area12 = "0";
        }
        String annualWeekPerson = edtAveragePatientNumPerWeek.getText().toString();
        if (TextUtils.isEmpty(annualWeekPerson)) {
            showToast("每周平均门诊就诊人数不能为空！");
            return;
        }
        // If neither authentication button is checked, this stays "". Neither branch at the end of
        // the method then matches, and no request is sent.
        String isJcidnviso = "";
        if (rbDidPassAuthen.isChecked()) {
            isJcidnviso = "1";
        } else if (rbDidNotPassAuthen.isChecked()) {
            isJcidnviso = "0";
        }
//        入参
//        step     当前步骤 0 基本信息 1 运营信息 2 员工信息
        operatingParams.put("step", step);
//        operatingBeginDate     诊所开业年份 必填 yyyy
        operatingParams.put("operatingBeginDate", operatingBeginDate.substring(0, 4));
//        property      诊所性质
        operatingParams.put("property", property);
//        allArea          诊所总面积 必填
        operatingParams.put("allArea", allArea.trim());
//        waitingArea    快诊区面积 必填
        operatingParams.put("waitingArea", waitingArea.trim());
//        dentalChairs             牙椅数量 必填
        operatingParams.put("dentalChairs", dentalChairs.trim());
//        aloneRoom                独立诊室数量 必填
        operatingParams.put("aloneRoom", aloneRoom.trim());
        // Unlike the typed fields, the area12 code is not trimmed, because it is one of the fixed
        // values set just above.
        operatingParams.put("area12", area12);
//        annualWeekPerson         每周平均门诊就诊人数 必填
        operatingParams.put("annualWeekPerson", annualWeekPerson.trim());
//        isJcidnviso             是否通过认证 "1":是、"0":否
        operatingParams.put("isJcidnviso", isJcidnviso);
//        通过认证时先上传认证图片，未通过时图片路径传空
        if (flagTrue.equals(isJcidnviso)) {
            // Both lists are cleared, then the picker's current items are copied in. This sets the
            // count that the upload callbacks compare against. The request itself is sent from
            // those callbacks.
            selectedImages.clear();
            uploadedPaths.clear();
            selectedImages.addAll(imagePicker.getImageItems());
            if (selectedImages == null || selectedImages.size() == 0) {
                showToast("请上传认证图片！");
                return;
            } else {
                presenter.uploadImages(selectedImages);
            }
        } else if (flagFalse.equals(isJcidnviso)) {
            // A clinic marked not certified sends blank image paths straight away, and no upload
            // happens.
            operatingParams.put("jcidnvisoLicPath1", "");
            operatingParams.put("jcidnvisoLicPath2", "");
            presenter.authenticateInsurance(operatingParams);
        }
    }

    private void submitStaffInfo(String step) {
        // The six staff counts are all required and are checked in order. The first empty one
        // shows a toast and nothing is sent.
        String practicingDoctorNum = edtPractisingDocNum.getText().toString();
        if (TextUtils.isEmpty(practicingDoctorNum)) {
            showToast("执业医师人数不能为空！");
            return;
        }
        String assistantDoctorNum = edtAssistingDocNum.getText().toString();
        if (TextUtils.isEmpty(assistantDoctorNum)) {
            showToast("助理医师人数不能为空！");
            return;
        }
        String attendingPhysicianNum = edtDocNumAboveResident.getText().toString();
        if (TextUtils.isEmpty(attendingPhysicianNum)) {
            showToast("主治及以上医生人数不能为空！");
            return;
        }
        String nurseNum = edtNurseNum.getText().toString();
        if (TextUtils.isEmpty(nurseNum)) {
            showToast("护理人员总数不能为空！");
            return;
        }
        String administrationNum = edtAdministrationStaffNum.getText().toString();
        if (TextUtils.isEmpty(administrationNum)) {
            showToast("行政人数不能为空！");
            return;
        }
        String logisticsNum = edtLogisticsStaffNum.getText().toString();
        if (TextUtils.isEmpty(logisticsNum)) {
            showToast("后勤人数不能为空！");
            return;
        }
        // The staff step never uploads images, so a new local map is enough.
        Map<String, String> params = new HashMap<>();
//        入参
//        step     当前步骤 0 基本信息 1 运营信息 2 员工信息
        params.put("step", step);
//        practicingDoctorNum               执业医师人数 必填
        params.put("practicingDoctorNum", practicingDoctorNum.trim());
//        assistantDoctorNum         助理医师人数 必填
        params.put("assistantDoctorNum", assistantDoctorNum.trim());
//        attendingPhysicianNum     主治及以上医生人数 必填
        params.put("attendingPhysicianNum", attendingPhysicianNum.trim());
//        nurseNum                   护理人员总数 必填
        params.put("nurseNum", nurseNum.trim());
//        administrationNum          行政人数 必填
        params.put("administrationNum", administrationNum.trim());
//        logisticsNum               后勤人数 必填
        params.put("logisticsNum", logisticsNum.trim());
        presenter.authenticateInsurance(params);
    }

    private void bindDocNumWatchers() {
        // Each of the six doctor count fields recomputes both totals after any change. This
        // includes the setText calls in fillFromCertificate, so the total labels always follow the
        // count fields.
        edtDocNumAboveViceSeniorFirst.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showDoctorTotals();
            }
        });

        edtIntermediateDocNumFirst.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showDoctorTotals();
            }
        });

        edtJuniorDocNumFirst.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showDoctorTotals();
            }
        });

        edtDocNumAboveViceSenior.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showDoctorTotals();
            }
        });

        edtIntermediateDocNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showDoctorTotals();
            }
        });

        edtJuniorDocNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showDoctorTotals();
            }
        });
    }

    /** Each doctor total is the sum of its three counts, followed by the person unit. */
    private void showDoctorTotals() {
        // Example: first-practice counts "3", "2" and "1" give the label 6 followed by strPerson.
        // The other label is computed the same way from its own three fields.
        tvFirstPracticingHereTotalNum.setText(sum(edtDocNumAboveViceSeniorFirst, edtIntermediateDocNumFirst, edtJuniorDocNumFirst) + strPerson);
        tvSecOr3rdPracticingHereDocNum.setText(sum(edtDocNumAboveViceSenior, edtIntermediateDocNum, edtJuniorDocNum) + strPerson);
    }

    /**
     * Static helper that adds up the numbers typed into the given fields.
     */
    private static long sum(EditText... counts) {
        long total = 0;
        for (EditText count : counts) {
            total += (long) StringUtils.toDouble(count.getText().toString().trim());
        }
        return total;
    }

    private void submitDoctorInfo(String step) {
        // Cleared so a commit attempt that failed does not leave earlier keys in the next plain
        // doctor save.
        doctorParams.clear();
//        step     当前步骤 0 基本信息 1 运营信息 2 员工信息
        doctorParams.put("step", step);
//        在本院执业的医生数   firstTotalDoctorNum
        String firstTotalNum = tvFirstPracticingHereTotalNum.getText().toString();
//        在本院执业的副高及以上人数 firstSeniorNum
        String fisrtSeniorNum = edtDocNumAboveViceSeniorFirst.getText().toString();
//        在本院执业的中级人数 firstIntermediateNum
        String firstIntermediateNum = edtIntermediateDocNumFirst.getText().toString();
//        在本院执业的初级人数 firstJuniorNum
        String firstJuniorNum = edtJuniorDocNumFirst.getText().toString();
//        在本院第二或第三执业的医生数 stTotalDoctorNum
        String stTotalNum = tvSecOr3rdPracticingHereDocNum.getText().toString();
//        在本院第二或第三执业的副高及以上人数 stSeniorNum
        String stSeniorNum = edtDocNumAboveViceSenior.getText().toString();
//        在本院第二或第三执业的中级人数 stIntermediateNum
        String stIntermediateNum = edtIntermediateDocNum.getText().toString();
//        在本院第二或第三执业的初级人数 stJuniorNum
        String stJuniorNum = edtJuniorDocNum.getText().toString();

        // The total label text is sent without its person unit, which showDoctorTotals and the
        // "0" text set when no certificate exists end it with. A label shorter than the unit makes
        // substring throw, so the label must never be cleared before submitting.
        putTrimmed(doctorParams, "firstTotalDoctorNum", firstTotalNum.substring(0, firstTotalNum.length() - strPerson.length()));
        // The six count fields pass through putTrimmed, so an empty field is sent as "" and not
        // left out of the map.
        putTrimmed(doctorParams, "firstSeniorNum", fisrtSeniorNum);
        putTrimmed(doctorParams, "firstIntermediateNum", firstIntermediateNum);
        putTrimmed(doctorParams, "firstJuniorNum", firstJuniorNum);

        putTrimmed(doctorParams, "stTotalDoctorNum", stTotalNum.substring(0, stTotalNum.length() - strPerson.length()));
        putTrimmed(doctorParams, "stSeniorNum", stSeniorNum);
        putTrimmed(doctorParams, "stIntermediateNum", stIntermediateNum);
        putTrimmed(doctorParams, "stJuniorNum", stJuniorNum);

        // Only the commit step reads and checks the earlier tabs again, so an empty field left on
        // any tab stops the commit. It returns at the first empty field, with the doctor keys
        // already put into doctorParams.
        if (commitStep.equals(step)) {
//        administratorName     诊所对接人姓名
//        administratorTel      诊所对接人电话
            String administratorName = edtClinicBossName.getText().toString();
            if (TextUtils.isEmpty(administratorName)) {
                showToast("诊所对接人姓名不能为空！");
                return;
            }
            String administratorTel = edtClinicBossMobile.getText().toString();
            if (TextUtils.isEmpty(administratorTel)) {
                showToast("诊所对接人电话不能为空！");
                return;
            }
            String operatingBeginDate = tvOpeningDate.getText().toString();
            if (TextUtils.isEmpty(operatingBeginDate)) {
                showToast("诊所开业年份不能为空！");
                return;
            }
            String allArea = edtTotalArea.getText().toString();
            if (TextUtils.isEmpty(allArea)) {
                showToast("诊所总面积不能为空！");
                return;
            }
            String waitingArea = edtQuickTreatZoneArea.getText().toString();
            if (TextUtils.isEmpty(waitingArea)) {
                showToast("快诊区面积不能为空！");
                return;
            }
            String dentalChairs = edtDentalChairNum.getText().toString();
            if (TextUtils.isEmpty(dentalChairs)) {
                showToast("牙椅数量不能为空！");
                return;
            }
            String aloneRoom = edtTreatingRoomNum.getText().toString();
            if (TextUtils.isEmpty(aloneRoom)) {
                showToast("诊室数量不能为空！");
                return;
            }
            String area12 = "";
            if (rbBiggerThan12.isChecked()) {
                area12 = "1";
            } else if (rbSmallerThan12.isChecked()) {
                area12 = "0";
            }
            String annualWeekPerson = edtAveragePatientNumPerWeek.getText().toString();
            if (TextUtils.isEmpty(annualWeekPerson)) {
                showToast("每周平均门诊就诊人数不能为空！");
                return;
            }
            String isJcidnviso = "";
            if (rbDidPassAuthen.isChecked()) {
                isJcidnviso = "1";
            } else if (rbDidNotPassAuthen.isChecked()) {
                isJcidnviso = "0";
            }
            //    practicingDoctorNum               执业医师人数 必填
            String practicingDoctorNum = edtPractisingDocNum.getText().toString();
            if (TextUtils.isEmpty(practicingDoctorNum)) {
                showToast("执业医师人数不能为空！");
                return;
            }
            //    assistantDoctorNum         助理医师人数 必填
            String assistantDoctorNum = edtAssistingDocNum.getText().toString();
            if (TextUtils.isEmpty(assistantDoctorNum)) {
                showToast("助理医师人数不能为空！");
                return;
            }
            //    attendingPhysicianNum     主治及以上医生人数 必填
            String attendingPhysicianNum = edtDocNumAboveResident.getText().toString();
            if (TextUtils.isEmpty(attendingPhysicianNum)) {
                showToast("主治及以上医生人数不能为空！");
                return;
            }
            //    nurseNum                   护理人员总数 必填
            String nurseNum = edtNurseNum.getText().toString();
            if (TextUtils.isEmpty(nurseNum)) {
                showToast("护理人员总数不能为空！");
                return;
            }
            //    administrationNum          行政人数 必填
            String administrationNum = edtAdministrationStaffNum.getText().toString();
            if (TextUtils.isEmpty(administrationNum)) {
                showToast("行政人数不能为空！");
                return;
            }
            //    logisticsNum               后勤人数 必填
            String logisticsNum = edtLogisticsStaffNum.getText().toString();
            if (TextUtils.isEmpty(logisticsNum)) {
                showToast("后勤人数不能为空！");
                return;
            }
            // The commit copies these values as typed, while the per-step methods trim the same
            // fields.
            doctorParams.put("administratorName", administratorName);
            doctorParams.put("administratorTel", administratorTel);

            // The same four-character cut of the opening date as in submitOperatingInfo, with the
            // same need for at least four characters.
            doctorParams.put("operatingBeginDate", operatingBeginDate.substring(0, 4));
            doctorParams.put("allArea", allArea);
            doctorParams.put("waitingArea", waitingArea);
            doctorParams.put("dentalChairs", dentalChairs);
            doctorParams.put("aloneRoom", aloneRoom);
            doctorParams.put("area12", area12);
            doctorParams.put("annualWeekPerson", annualWeekPerson);
            doctorParams.put("isJcidnviso", isJcidnviso);
            doctorParams.put("practicingDoctorNum", practicingDoctorNum);
            doctorParams.put("assistantDoctorNum", assistantDoctorNum);
            doctorParams.put("attendingPhysicianNum", attendingPhysicianNum);
            doctorParams.put("nurseNum", nurseNum);
            doctorParams.put("administrationNum", administrationNum);
            doctorParams.put("logisticsNum", logisticsNum);
            // A certified clinic uploads its images first, and the filled doctorParams are sent
            // from the upload callbacks. If no images are chosen there is only a toast, and
            // nothing is sent.
            if ("1".equals(isJcidnviso)) {
                selectedImages.clear();
                uploadedPaths.clear();
                selectedImages.addAll(imagePicker.getImageItems());
                if (selectedImages == null || selectedImages.size() == 0) {
                    showToast("请上传认证图片！");
                } else {
                    presenter.uploadImages(selectedImages);
                }
            } else {
                presenter.authenticateInsurance(doctorParams);
            }
        } else {
            // The plain doctor step "3" sends only the doctor counts and totals.
            presenter.authenticateInsurance(doctorParams);
        }
    }

    /**
     * 空值存空串，否则去除首尾空白后存入
     * @param method
     * @param key
     * @param value
     */
    private void putTrimmed(Map<String, String> method, String key, String value) {
        // An empty or null value is stored as "", and any other value is trimmed. The map passed
        // in as method receives the entry.
        method.put(key, !TextUtils.isEmpty(value) ? value.trim() : "");
    }

    @OnCheckedChanged(value = {
            R.id.rb_did_not_pass_authen,
            R.id.rb_did_pass_authen
    })
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        // Only an event with checked true changes the grid, so an unchecked event for either
        // button leaves its visibility as it is.
        switch (button.getId()) {
            case R.id.rb_did_pass_authen:
                if (checked) {
                    mgvAddAuthenPic.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.rb_did_not_pass_authen:
                if (checked) {
                    mgvAddAuthenPic.setVisibility(View.GONE);
                }
                break;
        }
    }

    private void switchTab(int tabId) {
        // Each branch shows one section, colors its title, shows its underline, and sets
        // currentStep and the button text. Only the doctor tab shows strCommit, because next there
        // commits.
        if (R.id.rl_clinic_basic_info == tabId) {// 基本信息
            llBasicInfo.setVisibility(View.VISIBLE);
            llOperatingInfo.setVisibility(View.GONE);
            llStaffInfo.setVisibility(View.GONE);
            llDoctorInfo.setVisibility(View.GONE);
            tvBasicInfo.setTextColor(colorTabTvOrange);
            tvOperatingInfo.setTextColor(colorTabTvBlack);
            tvStaffInfo.setTextColor(colorTabTvBlack);
            tvDoctorInfo.setTextColor(colorTabTvBlack);
            vBasicInfo.setVisibility(View.VISIBLE);
            vOperatingInfo.setVisibility(View.INVISIBLE);
            vStaffInfo.setVisibility(View.INVISIBLE);
            vDoctorInfo.setVisibility(View.INVISIBLE);
            currentStep = stepBasicIndex;
            tvNextStepOrCommit.setText(strNextStep);
        } else if (R.id.rl_clinic_operating_info == tabId) {// 运营信息
            llBasicInfo.setVisibility(View.GONE);
            llOperatingInfo.setVisibility(View.VISIBLE);
            llStaffInfo.setVisibility(View.GONE);
            llDoctorInfo.setVisibility(View.GONE);
            tvBasicInfo.setTextColor(colorTabTvBlack);
            tvOperatingInfo.setTextColor(colorTabTvOrange);
            tvStaffInfo.setTextColor(colorTabTvBlack);
            tvDoctorInfo.setTextColor(colorTabTvBlack);
            vBasicInfo.setVisibility(View.INVISIBLE);
            vOperatingInfo.setVisibility(View.VISIBLE);
            vStaffInfo.setVisibility(View.INVISIBLE);
            vDoctorInfo.setVisibility(View.INVISIBLE);
            currentStep = stepOperatingIndex;
            tvNextStepOrCommit.setText(strNextStep);
        } else if (R.id.rl_clinic_staff_info == tabId) {// 员工信息
            llBasicInfo.setVisibility(View.GONE);
            llOperatingInfo.setVisibility(View.GONE);
            llStaffInfo.setVisibility(View.VISIBLE);
            llDoctorInfo.setVisibility(View.GONE);
            tvBasicInfo.setTextColor(colorTabTvBlack);
            tvOperatingInfo.setTextColor(colorTabTvBlack);
            tvStaffInfo.setTextColor(colorTabTvOrange);
            tvDoctorInfo.setTextColor(colorTabTvBlack);
            vBasicInfo.setVisibility(View.INVISIBLE);
            vOperatingInfo.setVisibility(View.INVISIBLE);
            vStaffInfo.setVisibility(View.VISIBLE);
            vDoctorInfo.setVisibility(View.INVISIBLE);
            currentStep = stepStaffIndex;
            tvNextStepOrCommit.setText(strNextStep);
        } else if (R.id.rl_clinic_doctor_info == tabId) {// 医生信息
            llBasicInfo.setVisibility(View.GONE);
            llOperatingInfo.setVisibility(View.GONE);
            llStaffInfo.setVisibility(View.GONE);
            llDoctorInfo.setVisibility(View.VISIBLE);
            tvBasicInfo.setTextColor(colorTabTvBlack);
            tvOperatingInfo.setTextColor(colorTabTvBlack);
            tvStaffInfo.setTextColor(colorTabTvBlack);
            tvDoctorInfo.setTextColor(colorTabTvOrange);
            vBasicInfo.setVisibility(View.INVISIBLE);
            vOperatingInfo.setVisibility(View.INVISIBLE);
            vStaffInfo.setVisibility(View.INVISIBLE);
            vDoctorInfo.setVisibility(View.VISIBLE);
            currentStep = stepDoctorIndex;
            tvNextStepOrCommit.setText(strCommit);
        }
    }

    /**
     * Last loaded certificate result. It is set in showCertificateInfo and read only by
     * fillFromCertificate.
     */
    private ClinicCertificateInfoResponse.Result certificateResult;

    private void fillFromCertificate() {
        // For each base field the server value wins, and the cached value is used only when the
        // server value is empty. If the clinic info is missing entirely, the whole cached fill is
        // used.
        ClinicBaseInfoBean infoBean = certificateResult.getClinicInfo();
        if (infoBean != null) {
            String clinicName = infoBean.getClinicName();
            if (TextUtils.isEmpty(clinicName) && cachedBaseInfo != null) {
                clinicName = cachedBaseInfo.getClinicName();
            }
            tvClinicName.setText(clinicName);

            String administratorName = infoBean.getAdministratorName();
            if (TextUtils.isEmpty(administratorName) && cachedBaseInfo != null) {
                administratorName = cachedBaseInfo.getAdministratorName();
            }
            edtClinicBossName.setText(administratorName);

            String administratorTel = infoBean.getAdministratorTel();
            if (TextUtils.isEmpty(administratorTel) && cachedBaseInfo != null) {
                administratorTel = cachedBaseInfo.getAdministratorTel();
            }
            edtClinicBossMobile.setText(administratorTel);

            String operatingBeginDate = infoBean.getOperatingBeginDate();
            if (TextUtils.isEmpty(operatingBeginDate) && cachedBaseInfo != null) {
                operatingBeginDate = cachedBaseInfo.getOperatingBeginDate();
            }
            tvOpeningDate.setText(operatingBeginDate);

            String waitingArea = infoBean.getWaitingArea();
            if (TextUtils.isEmpty(waitingArea) && cachedBaseInfo != null) {
                waitingArea = cachedBaseInfo.getWaitingArea();
            }
            edtQuickTreatZoneArea.setText(waitingArea);

            String aloneRoom = infoBean.getAloneRoom();
            if (TextUtils.isEmpty(aloneRoom) && cachedBaseInfo != null) {
                aloneRoom = cachedBaseInfo.getAloneRoom();
            }
            edtTreatingRoomNum.setText(aloneRoom);
        } else {
            fillFromCachedInfo();
        }
        // Certificate fields are filled only when the server returned them. Only then does the
        // form jump back to the saved tab.
        if (certificateResult.getCertificateInfo() != null) {
            ClinicCertificateInfoBean info = certificateResult.getCertificateInfo();
            String website = info.getWebsite();
            edtClinicWebsite.setText(website);

            String property = info.getProperty();
            // The property codes match submitOperatingInfo. Any other value leaves all three
            // buttons as the layout set them.
            if ("0".equals(property)) {
                rbIndependentBuilding.setChecked(true);
            } else if ("1".equals(property)) {
                rbInsideMansion.setChecked(true);
            } else if ("2".equals(property)) {
                rbInsideAnotherHospital.setChecked(true);
            }
            int allArea = info.getAllArea();
            // Integer fields are shown as text, so a count the server returns as 0 appears as "0",
            // not as an empty field.
            edtTotalArea.setText(allArea + "");

            int dentalChairs = info.getDentalChairs();
            edtDentalChairNum.setText(dentalChairs + "");

            String area12 = info.getArea12();
            if ("1".equals(area12)) {
                rbBiggerThan12.setChecked(true);
            } else if ("0".equals(area12)) {
                rbSmallerThan12.setChecked(true);
            }
            int annualWeekPerson = info.getAnnualWeekPerson();
            edtAveragePatientNumPerWeek.setText(annualWeekPerson + "");

            String isJcidnviso = info.getIsJcidnviso();
            if ("1".equals(isJcidnviso)) {
                // Checking this button also runs onCheckedChanged, which makes the grid visible.
                // The saved images are shown as previews built from the session image root URL
                // plus each stored path, and an empty path is skipped.
                rbDidPassAuthen.setChecked(true);
                List<String> previewPath = new ArrayList<String>();
                List<String> imageNames = new ArrayList<String>();
                String pathPr1 = info.getJcidnvisoLicPath1();
                if (!TextUtils.isEmpty(pathPr1)) {
                    previewPath.add(UserSession.getInstance().getImageRootUrl() + pathPr1);
                    imageNames.add("认证图片1");
                }
                String pathPr2 = info.getJcidnvisoLicPath2();
                if (!TextUtils.isEmpty(pathPr2)) {
                    previewPath.add(UserSession.getInstance().getImageRootUrl() + pathPr2);
                    imageNames.add("认证图片2");
                }
                imagePicker.addImages(previewPath,imageNames,5);
            } else if ("0".equals(isJcidnviso)) {
                rbDidNotPassAuthen.setChecked(true);
            }

            int practicingDoctorNum = info.getPracticingDoctorNum();
            edtPractisingDocNum.setText(practicingDoctorNum + "");

            int assistantDoctorNum = info.getAssistantDoctorNum();
            edtAssistingDocNum.setText(assistantDoctorNum + "");

            int attendingPhysicianNum = info.getAttendingPhysicianNum();
            edtDocNumAboveResident.setText(attendingPhysicianNum + "");

            int nurseNum = info.getNurseNum();
            edtNurseNum.setText(nurseNum + "");

            int administrationNum = info.getAdministrationNum();
            edtAdministrationStaffNum.setText(administrationNum + "");

            int logisticsNum = info.getLogisticsNum();
            edtLogisticsStaffNum.setText(logisticsNum + "");

            int firstTotalDoctorNum = info.getFirstTotalDoctorNum();
            // This total is set without the unit, but the count fields set next trigger their
            // watchers, which replace both totals with the sum followed by strPerson. Example:
            // counts 2, 2 and 1 end as 5 followed by the unit.
            tvFirstPracticingHereTotalNum.setText(firstTotalDoctorNum + "");

            int firstSeniorNum = info.getFirstSeniorNum();
            edtDocNumAboveViceSeniorFirst.setText(firstSeniorNum + "");

            int firstIntermediateNum = info.getFirstIntermediateNum();
            edtIntermediateDocNumFirst.setText(firstIntermediateNum + "");

            int firstJuniorNum = info.getFirstJuniorNum();
            edtJuniorDocNumFirst.setText(firstJuniorNum + "");

            int stTotalDoctorNum = info.getStTotalDoctorNum();
            tvSecOr3rdPracticingHereDocNum.setText(stTotalDoctorNum + "");

            int stSeniorNum = info.getStSeniorNum();
            edtDocNumAboveViceSenior.setText(stSeniorNum + "");

            int stIntermediateNum = info.getStIntermediateNum();
            edtIntermediateDocNum.setText(stIntermediateNum + "");

            int stJuniorNum = info.getStJuniorNum();
            edtJuniorDocNum.setText(stJuniorNum + "");

            // Restores the tab stored by onCertificateEmpty after the whole form is filled, so the
            // fields on the restored tab are already populated.
            selectLastTab();
        } else {
            // With no certificate yet, both totals show zero followed by the person unit.
            // submitDoctorInfo strips that unit before sending.
            tvFirstPracticingHereTotalNum.setText("0" + strPerson);
            tvSecOr3rdPracticingHereDocNum.setText("0" + strPerson);
        }
    }

    /**
     * 填充诊所缓存基本信息
     */
    private void fillFromCachedInfo() {
        // With no cached info nothing is filled, and the fields keep their layout defaults.
        if (cachedBaseInfo != null) {
            String clinicName = cachedBaseInfo.getClinicName();
            tvClinicName.setText(clinicName);

            String administratorName = cachedBaseInfo.getAdministratorName();
            edtClinicBossName.setText(administratorName);

            String administratorTel = cachedBaseInfo.getAdministratorTel();
            edtClinicBossMobile.setText(administratorTel);

            String operatingBeginDate = cachedBaseInfo.getOperatingBeginDate();
            tvOpeningDate.setText(operatingBeginDate);

            String waitingArea = cachedBaseInfo.getWaitingArea();
            edtQuickTreatZoneArea.setText(waitingArea);

            String aloneRoom = cachedBaseInfo.getAloneRoom();
            edtTreatingRoomNum.setText(aloneRoom);
        }
    }

    /**
     * 切换到上次保存的步骤
     */
    private void selectLastTab() {
        // The stored index picks the header to click, and onClick then runs switchTab. A value
        // outside 0 to 3 is kept in currentStep, but no tab switch happens.
        currentStep = PrefsHelper.getInt(PrefsHelper.CLINIC_CERTIFICATE_STEP);
        switch (currentStep) {
            case 0:
                rlBasicInfo.performClick();
                break;
            case 1:
                rlOperatingInfo.performClick();
                break;
            case 2:
                rlStaffInfo.performClick();
                break;
            case 3:
                rlDoctorInfo.performClick();
                break;
        }
    }
}
