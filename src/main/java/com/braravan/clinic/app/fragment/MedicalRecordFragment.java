/*
 * Shows and edits one clinic visit's medical record. The top of the form holds the patient
 * details. Below it sits one section container per record type (Western 274, Chinese 273, dental
 * 275), and only the selected container is in the group layout. The mode is fixed in onCreateView:
 * with no PatientInRecordBean argument the form is an editable first visit (289), and with one it
 * is a read-only return visit (290), whose ids loadData copies before fetching the record through
 * MedicalRecordPresenter. The presenter reports back through the MedicalRecordView callbacks
 * showFastAccept, showRecordIndex, showRecordInfo and onRecordSaved. Picked patients, addresses
 * and per-field text and images come back through onActivityResult, keyed by request code.
 */
package com.braravan.clinic.app.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braravan.clinic.app.AppFragment;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.NewAppointGetPatientActivity;
import com.braravan.clinic.app.activity.PatientlAddressEditActivity;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.bean.ChineseMedicalInfo;
import com.braravan.clinic.app.bean.MouthMedicalInfo;
import com.braravan.clinic.app.bean.PatientAddressInfo;
import com.braravan.clinic.app.bean.PatientBean;
import com.braravan.clinic.app.bean.PatientInRecordBean;
import com.braravan.clinic.app.bean.WestMedicalInfo;
import com.braravan.clinic.app.presenter.MedicalRecordPresenter;
import com.braravan.clinic.app.view2.MedicalRecordView;
import com.braravan.clinic.app.event.EventBusUtil;
import com.braravan.clinic.app.event.PatientListRefreshEvent;
import com.braravan.clinic.app.model.response.FastAcceptResponse;
import com.braravan.clinic.app.model.response.MedicalRecordInfoResponse;
import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.utils.DateUtils;
import com.braravan.clinic.app.utils.ToastUtils;
import com.braravan.clinic.app.utils.StringUtils2;
import com.braravan.clinic.app.utils.IntentUtils;
import com.braravan.clinic.app.view.dialog.AgeChooseWheelDialog;
import com.braravan.clinic.app.widget.CaseDescriptionContainerLayout;
import com.braravan.clinic.app.widget.CaseDescriptionLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 病历页面
 */
public class MedicalRecordFragment extends AppFragment implements MedicalRecordView, AgeChooseWheelDialog.OnAgeChosenListener {

    /**
     * Text color for the unselected record-type tabs; switchRecordType paints the selected tab
     * with mColorWhite instead.
     */
    @BindColor(R.color.common_view_highlight_color)
    int mColorHighlight;
    @BindColor(R.color.white)
    int mColorWhite;
    @BindView(R.id.sv_all_info)
    ScrollView m_svAllInfo;
    @BindView(R.id.ll_record_type)
    LinearLayout m_llRecordTypeLayout;
    @BindView(R.id.tv_western_record)
    TextView m_tvWesternRecord;
    @BindView(R.id.tv_chinese_record)
    TextView m_tvChineseRecord;
    @BindView(R.id.tv_dental)
    TextView m_tvDental;
    @BindView(R.id.ll_switch_layout)
    LinearLayout m_llRecordSwitch;
    @BindView(R.id.ll_groups)
    LinearLayout m_llGroups;
    @BindView(R.id.tv_visit_time)//挂号时间
    TextView m_tvVisitTime;
    @BindView(R.id.tv_type)
    TextView m_tvRecordType;

    @BindView(R.id.edt_patient_name)//病人姓名
    EditText m_edtPatientName;
    @BindView(R.id.edt_patient_phone)
    EditText m_edtPatientPhone;
    @BindView(R.id.tv_sex)
    TextView m_tvSex;
    @BindView(R.id.tv_month_of_age)//月
    TextView m_tvMonthOfAge;
    @BindView(R.id.tv_years_of_age)//岁
    TextView m_tvYearsOfAge;
    @BindView(R.id.rbt_male)//男
    RadioButton m_rbtMale;
    @BindView(R.id.rbt_female)//女
    RadioButton m_rbtFemale;
    @BindView(R.id.rbt_secret)//保密
    RadioButton m_rbtSecret;
    @BindView(R.id.ll_add_from_patient_lib)//添加患者
    LinearLayout m_llAddFromPatientLib;
    /**
     * Radio group for sex; its listener, set only in first-visit mode, maps the three buttons to
     * sexCode 1, 2 and 3.
     */
    @BindView(R.id.radio_group)//性别
    RadioGroup mRadioGroup;
    @BindView(R.id.ll_patient_age)//年龄
    LinearLayout m_llPatientAge;
    @BindView(R.id.ll_patient_address)//患者地址
    LinearLayout m_llPatientAddress;
    @BindView(R.id.iv_address_arrow)//三角
    ImageView m_ivAddressArrow;
    @BindView(R.id.tv_patient_address)
    TextView tvPatientAddress;
    /**
     * Field type codes of the Chinese record's sections, in the order fillChineseRecord visits
     * them; each code is also a key into caseLayouts and the typeCode of images loaded for that
     * section.
     */
    private int[] chineseFieldTypes = new int[]{5, 6, 16, 17};//中医

    /**
     * Western field codes; fillWestRecord reads 1, 3 and 4 from dwsMedicalRecord and 2 from the
     * last diagnosis entry.
     */
    private int[] westFieldTypes = new int[]{1, 3, 4, 2};//西医

    /**
     * Dental field codes; fillMouthRecord reads 7 from dwsMedicalRecord and 8 from the last
     * diagnosis entry.
     */
    private int[] mouthFieldTypes = new int[]{7, 8};//口腔

    // 显示当前诊疗类型，273--中医，274--西医，275--牙科
    private int selectedRecordType;

    // 当前模式，初诊/复诊，初诊--289，复诊--290
    private int mode;

    /**
     * Section containers keyed by record type 273, 274 or 275; switchRecordType moves them in and
     * out of m_llGroups, and updateRecordTypeVisibility hides the tab strip while this is empty.
     */
    private SparseArray<CaseDescriptionContainerLayout> containerLayouts = new SparseArray<>();
    /**
     * Field editors keyed by field type code; the fill methods write loaded text and images into
     * them, and handlePickResult uses the activity request code as the key.
     */
    private SparseArray<CaseDescriptionLayout> caseLayouts = new SparseArray<>();

    private MedicalRecordPresenter medicalRecordPresenter;
    /**
     * Visit ids used when saving, submitting and reloading; loadData copies them from
     * patientInRecord in return visits, and showFastAccept sets them after a first-visit
     * registration.
     */
    private String empiId;
    private String acographyId;
    /**
     * Read once from the session when the fragment is constructed, so a later change of clinic or
     * login is not seen by this instance.
     */
    private String clinicId = UserSession.getInstance().getClinicId();
    private String casUuid = UserSession.getInstance().getLoginInfo().casUuid;
    private String triageId;

    /**
     * When true, showRecordIndex goes on to submitRecord to end the visit instead of showing a
     * save toast; save() resets it to false.
     */
    private boolean saveAfterUpload = false;//保存后是否提交结束就诊
    /**
     * Set by handlePickResult from hasChanges and reset to false in showRecordIndex after a save.
     */
    public Boolean contentChanged = false;//病历内容是否改变

    /**
     * Baseline for hasChanges: the text and images that a new pick is compared against.
     */
    private String savedContent = "";
    private List<MedicalImageItem> savedImages = new ArrayList<>();

    /**
     * When true, showRecordIndex finishes the hosting activity after a save rather than fetching
     * the record again.
     */
    public boolean finishOnSave = false;
    private PatientInRecordBean patientInRecord;
    private AgeChooseWheelDialog ageDialog;
    /**
     * Read from the intent_extra_integer argument; 0 shows the current time as the visit time in a
     * return visit, any other value shows patientInRecord.MODIFY_DATE.
     */
    private int visitTimeMode;
    /**
     * Sex code sent as patientGender: 1 male, 2 female, 3 secret; 0 means unset, which
     * validateInput rejects.
     */
    private int sexCode;
    /**
     * Address chosen in the address editor, copied from a library patient, or loaded with the
     * record; savePatientInfo sends it when not null.
     */
    private PatientAddressInfo patientAddress;
    private ChineseMedicalInfo chineseMedicalInfo;
    private WestMedicalInfo westMedicalInfo;
    private MouthMedicalInfo mouthMedicalInfo;

    /**
     * Images waiting for upload, and images grouped per key; clearPendingImages empties both once
     * all visit ids are known.
     */
    private List<MedicalImageItem> pendingImages = new ArrayList<>();
    private Map<String, ArrayList<MedicalImageItem>> imageMap = new HashMap<>();

    /**
     * Compares the text and images picked for a field against the savedContent and savedImages
     * baseline. A non-null text that differs counts as a change at once. A null text skips this
     * check, so only the images decide.
     */
    private Boolean hasChanges(String newContent, List<MedicalImageItem> newImages) {
        if (null != newContent) {
            if (!savedContent.equals(newContent)) {
                return true;
            }
        }

        // Two empty or null image lists mean no change, unless the text check above has already
        // returned true.
        if ((null == savedImages || 0 == savedImages.size()) && (null == newImages || 0 == newImages.size())) {
            return false;
        }

        // A baseline with images against an empty or null new list counts as a change.
        if (null != savedImages && savedImages.size() > 0) {
            if (null == newImages || newImages.size() == 0) {
                return true;
            }
        }

        if (null != savedImages && null != newImages && newImages.size() > 0) {
            return true;
        }

        if (savedImages.size() != newImages.size()) {
            return true;
        }

        for (int i = 0; i < newImages.size(); i++) {
            if (savedImages.get(i).typeCode != newImages.get(i).typeCode || savedImages.get(i).imgPath != newImages.get(i).imgPath) {
                return true;
            }
        }
        return false;
    }

    /**
     * One image attached to a record field: its path, the field type code it belongs to, and
     * whether it came from the server. The fill methods build items with isNetPic true from
     * comma-separated server strings, while the two-argument constructor marks an image as local.
     * It is Serializable so lists of items can travel in intents, as handlePickResult reads them.
     */
    public static class MedicalImageItem implements Serializable {
        /**
         * true--网络图片，false--本地图片
         */
        public Boolean isNetPic;

        public String imgPath;

        public int typeCode;

        public MedicalImageItem(String imgPath, int typeCode, Boolean isNetPic) {
            this.imgPath = imgPath;
            this.typeCode = typeCode;
            this.isNetPic = isNetPic;
        }

        public MedicalImageItem(String imgPath, int typeCode) {
            this.imgPath = imgPath;
            this.typeCode = typeCode;
            this.isNetPic = false;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_medical_record, container, false);
        ButterKnife.bind(this, view);
        // Both arguments are optional; without them patientInRecord stays null and visitTimeMode
        // stays 0, which selects first-visit mode below.
        if (getArguments() != null) {
            patientInRecord = (PatientInRecordBean) getArguments().getSerializable("intent_extra_data");
            visitTimeMode = getArguments().getInt("intent_extra_integer");
        }
        // Mode is decided once here and never changed afterwards: no patient record means a new
        // first visit (289), and a passed record means a return visit (290).
        mode = (null == patientInRecord) ? 289 : 290;
        //默认选择为初诊模式
        medicalRecordPresenter = new MedicalRecordPresenter(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initForm();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * 初始化表单数据
     */
    private void initForm() {
        initRecordData();
    }

    private void updateRecordTypeVisibility() {
        // Shows the Western, Chinese and dental tabs only when at least one section container is
        // registered.
        if (containerLayouts != null && containerLayouts.size() > 0) {
            m_llRecordTypeLayout.setVisibility(View.VISIBLE);
        } else {
            m_llRecordTypeLayout.setVisibility(View.GONE);
        }
    }

    private void switchRecordType(int type) {
        // Ignores a tap on the tab already selected; selectedRecordType starts at 0, so the first
        // switch to any of 273, 274 or 275 always goes through.
        if (selectedRecordType == type) {
            return;
        }
        selectedRecordType = type;//选择病历类型

        // Containers added with these parameters fill the width and wrap their height; the dental
        // branch adds its container without them.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Each branch colors the chosen tab white and marks it selected, gives the other two the
        // highlight color and clears their selection, then removes the other two containers from
        // m_llGroups and adds the chosen one, leaving only that one in the group.
        switch (type) {
            case 274://西医
                m_tvWesternRecord.setTextColor(mColorWhite);
                m_tvChineseRecord.setTextColor(mColorHighlight);
                m_tvDental.setTextColor(mColorHighlight);

                m_tvWesternRecord.setSelected(true);
                m_tvChineseRecord.setSelected(false);
                m_tvDental.setSelected(false);

                if (null != containerLayouts.get(273))
                    m_llGroups.removeView(containerLayouts.get(273));
                if (null != containerLayouts.get(275))
                    m_llGroups.removeView(containerLayouts.get(275));
                if (null != containerLayouts.get(274))
                    m_llGroups.addView(containerLayouts.get(274), layoutParams);

                break;

            case 275://牙科
                m_tvWesternRecord.setTextColor(mColorHighlight);
                m_tvChineseRecord.setTextColor(mColorHighlight);
                m_tvDental.setTextColor(mColorWhite);

                m_tvWesternRecord.setSelected(false);
                m_tvChineseRecord.setSelected(false);
                m_tvDental.setSelected(true);

                if (null != containerLayouts.get(274))
                    m_llGroups.removeView(containerLayouts.get(274));
                if (null != containerLayouts.get(275))
                    m_llGroups.addView(containerLayouts.get(275));
                if (null != containerLayouts.get(273))
                    m_llGroups.removeView(containerLayouts.get(273));

                break;

            case 273://中医
                m_tvWesternRecord.setTextColor(mColorHighlight);
                m_tvChineseRecord.setTextColor(mColorWhite);
                m_tvDental.setTextColor(mColorHighlight);

                m_tvWesternRecord.setSelected(false);
                m_tvChineseRecord.setSelected(true);
                m_tvDental.setSelected(false);

                if (null != containerLayouts.get(274))
                    m_llGroups.removeView(containerLayouts.get(274));
                if (null != containerLayouts.get(275))
                    m_llGroups.removeView(containerLayouts.get(275));
                if (null != containerLayouts.get(273))
                    m_llGroups.addView(containerLayouts.get(273), layoutParams);

                break;
        }
    }

    /**
     * 编辑页面样式
     */
    private void setEditable(boolean b) {
        // True unlocks name, phone, age and address, and shows the sex radio group and the patient
        // library entry. False locks them and shows the plain sex text instead. Return visits and
        // registered first visits use false.
        if (b) {
            m_edtPatientName.setEnabled(true);
            m_edtPatientPhone.setEnabled(true);
            m_llPatientAge.setEnabled(true);

            m_tvSex.setVisibility(View.GONE);
            mRadioGroup.setVisibility(View.VISIBLE);

            m_llAddFromPatientLib.setVisibility(View.VISIBLE);

            m_llPatientAddress.setEnabled(true);//选择住址
            m_ivAddressArrow.setVisibility(View.VISIBLE);
        } else {
            m_edtPatientName.setEnabled(false);
            m_edtPatientPhone.setEnabled(false);
            m_llPatientAge.setEnabled(false);

            mRadioGroup.setVisibility(View.GONE);
            m_tvSex.setVisibility(View.VISIBLE);

            m_llAddFromPatientLib.setVisibility(View.GONE);

            m_llPatientAddress.setEnabled(false);
            m_ivAddressArrow.setVisibility(View.GONE);
        }

    }

    /**
     * 提交病历，「保存并结束就诊」，初诊模式和复诊模式的功能是一样的；向服务器调用更改诊疗状态结束就诊流程
     */
    private void submitRecord(int mode) {
        // Picks the ids for the status change by mode and returns without a request if any of the
        // acography, empi or triage ids is empty.
        String departmentId;
        String empiId;
        String triageId;
        String acographyId;
        String treatmentType;
        String treatmentState;
        // First visit: the ids come from fields set by showFastAccept, there is no department, and
        // state and type are both "1".
        if (mode == 289) {
            if (TextUtils.isEmpty(this.acographyId))
                return;
            if (TextUtils.isEmpty(this.empiId))
                return;
            if (TextUtils.isEmpty(this.triageId))
                return;
            departmentId = null;
            empiId = this.empiId;
            triageId = this.triageId;
            acographyId = this.acographyId;
            treatmentState = "1";
            treatmentType = "1";
        } else if (mode == 290) {
            if (TextUtils.isEmpty(patientInRecord.ACOGRAPHY_ID))
                return;
            if (TextUtils.isEmpty(patientInRecord.EMPI_ID))
                return;
            if (TextUtils.isEmpty(patientInRecord.TRIAGE_ID))
                return;
            departmentId = patientInRecord.DEPARTMENT_ID;
            empiId = patientInRecord.EMPI_ID;
            triageId = patientInRecord.TRIAGE_ID;
            acographyId = patientInRecord.ACOGRAPHY_ID;
            treatmentState = patientInRecord.TREATMENT_STATE;
            treatmentType = patientInRecord.VISIT_TYPE;
        } else return;
        postRecord("12", departmentId, empiId, triageId, acographyId, treatmentState, treatmentType);
    }

    /**
     * 提交完成就诊信息，改变诊疗的状态
     */
    private void postRecord(String logWay, String departmentId, String empiId, String triageId, String acographyId, String treatmentState, String treatmentType) {
        // Builds the JSON body key by key and adds each value only when it is non-empty, so the
        // null departmentId of a first visit leaves that key out entirely.
        JSONObject jsonObject = new JSONObject();
        try {
            if (!TextUtils.isEmpty(departmentId)) {
                jsonObject.put("departmentId", String.valueOf(departmentId));
            }
            if (!TextUtils.isEmpty(empiId)) {
                jsonObject.put("empiId", String.valueOf(empiId));
            }

            if (!TextUtils.isEmpty(triageId)) {
                jsonObject.put("triageId", String.valueOf(triageId));
            }
            if (!TextUtils.isEmpty(treatmentState)) {
                jsonObject.put("treatmentState", String.valueOf(treatmentState));
            }

            if (!TextUtils.isEmpty(treatmentType)) {
                jsonObject.put("treatmentType", String.valueOf(treatmentType));
            }

            if (!TextUtils.isEmpty(acographyId)) {
                jsonObject.put("acographyId", String.valueOf(acographyId));
            }

            // recordId is added only when patientInRecord exists and carries an APPT_RECORD_ID,
            // which never happens in first-visit mode because the record is null there.
            if (null != patientInRecord && !TextUtils.isEmpty(patientInRecord.APPT_RECORD_ID)) {
                jsonObject.put("recordId", String.valueOf(patientInRecord.APPT_RECORD_ID));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        medicalRecordPresenter.changeTreatmentStatus(clinicId, casUuid, logWay, jsonObject.toString());
    }

    /**
     * 初始化患者信息和就诊时间
     */
    private void initRecordData() {
        // Return visit: the form is read-only and shows the patient from the passed record.
        // DateUtils.getAge yields years at index 0 and months at index 1, as the two age views use
        // them.
        if (null != patientInRecord) {//复诊--id,不可编辑状态
            setEditable(false);
            m_edtPatientName.setText(patientInRecord.PATIENT_NAME);
            m_edtPatientPhone.setText(patientInRecord.MOBILE_NUMBER);
            m_tvSex.setText(patientInRecord.getPatientSex());
            int[] ages = DateUtils.getAge(patientInRecord.PATIENT_BIRTH_DATE);
            m_tvYearsOfAge.setText(String.valueOf(ages[0]));
            m_tvMonthOfAge.setText(String.valueOf(ages[1]));
            // visitTimeMode 0 shows the current time, and any other value shows the record's
            // MODIFY_DATE; both are formatted with TIME_PATTERN.
            m_tvVisitTime.setText(DateUtils.formatTime((visitTimeMode == 0) ? System.currentTimeMillis() : patientInRecord.MODIFY_DATE, DateUtils.TIME_PATTERN));
        } else {
            setEditable(true);
            m_tvVisitTime.setText(DateUtils.formatTime(System.currentTimeMillis(), DateUtils.TIME_PATTERN));

            // A first visit starts as male, so sexCode and the checked button agree before any
            // tap.
            sexCode = 1;
            m_rbtMale.setChecked(true);

            // Keeps sexCode in step with the radio buttons; it is only set in first-visit mode,
            // because return visits hide the group.
            mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    switch (checkedId) {
                        case R.id.rbt_male:
                            sexCode = 1;
                            break;
                        case R.id.rbt_female:
                            sexCode = 2;
                            break;
                        case R.id.rbt_secret:
                            sexCode = 3;
                            break;
                    }
                }
            });
        }
        refreshLayout();
    }

    private void refreshLayout() {
        updateRecordTypeVisibility();
    }


    @OnClick({R.id.ll_patient_address, R.id.ll_add_from_patient_lib, R.id.ll_patient_age, R.id.tv_save, R.id.tv_western_record, R.id.tv_chinese_record, R.id.tv_dental})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_western_record:
                switchRecordType(274);
                break;
            case R.id.ll_patient_address:
                // Request code 18 is matched in onActivityResult to read the chosen address.
                PatientlAddressEditActivity.start(getActivity(), 18, patientAddress);
                break;
            case R.id.tv_chinese_record:
                switchRecordType(273);
                break;

            case R.id.tv_dental:
                switchRecordType(275);
                break;

            case R.id.tv_save:
                // Only first visits check the phone, and only when one is typed: an empty phone
                // passes, while a non-empty one must satisfy StringUtils2.isMobile.
                String phone = m_edtPatientPhone.getText().toString();
                if (mode == 289) {
                    if (!TextUtils.isEmpty(phone) && !StringUtils2.isMobile(phone)) {
                        showToast(R.string.phone_illegal);
                        return;
                    }
                }
                save();
                break;

            case R.id.ll_add_from_patient_lib:
                openPatientLibrary();
                break;

            case R.id.ll_patient_age:
                showAgeDialog();
                break;
        }
    }

    /**
     * 从患者库读取患者
     */
    private void openPatientLibrary() {
        // Request code 1 is matched in onActivityResult, which fills the form from the first
        // chosen patient.
        ActivityNavigator.startForResult(this, NewAppointGetPatientActivity.class, 1);
    }

    /**
     * Checks the name, then the sex, then both age parts, stopping at the first gap and showing
     * its message; it returns true only if all three pass. A month count of "0" is not empty and
     * passes.
     */
    private boolean validateInput() {
        int msg = 0;
        if (TextUtils.isEmpty(m_edtPatientName.getText().toString())) {
            msg = R.string.patient_name_required;
        } else if (sexCode == 0) {
            msg = R.string.patient_sex_required;
        } else if (TextUtils.isEmpty(m_tvYearsOfAge.getText().toString()) || TextUtils.isEmpty(m_tvMonthOfAge.getText().toString())) {
            msg = R.string.patient_age_required;
        } else {
            return true;
        }

        if (0 != msg) {
            showToast(msg);
        }
        return false;
    }

    /**
     * 选择岁数和月份
     */
    private void showAgeDialog() {
        // Hides the keyboard, creates the wheel dialog once and reuses it, and opens it at the
        // current years and months, treating an empty view as 0.
        StringUtils2.hideKeyboard(m_svAllInfo);

        if (ageDialog == null) {
            ageDialog = new AgeChooseWheelDialog(getActivity());
            ageDialog.setOnAgeChosenListener(this);
        }

        String age = m_tvYearsOfAge.getText().toString();
        String monthAge = m_tvMonthOfAge.getText().toString();
        int a = TextUtils.isEmpty(age) ? 0 : Integer.parseInt(age);
        int b = TextUtils.isEmpty(monthAge) ? 0 : Integer.parseInt(monthAge);
        ageDialog.showWithSelection(a, b);
    }

    @Override
    public void onChoose(int year, int month) {
        // A choice of 12 months is rolled into the year, so 3 years 12 months is shown as 4 years
        // 0 months.
        if (month == 12) {
            ++year;
            month = 0;
        }
        m_tvYearsOfAge.setText(String.valueOf(year));
        m_tvMonthOfAge.setText(String.valueOf(month));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every successful result is first offered to handlePickResult, which treats the request
        // code as a field type. The code checks below then handle the patient library (1) and the
        // address editor (18).
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            handlePickResult(requestCode, data);//处理挑选结果
        }

        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            if (null == data) {
                return;
            }
            // Only the first patient in the returned list is used.
            List<PatientBean> patients = (List<PatientBean>) IntentUtils.getSerializable(data, "intent_choose_patients");
            if (patients != null && patients.size() > 0) {
                fillPatient(patients.get(0));
            }
        }

        //选择地址
        if (resultCode == Activity.RESULT_OK && requestCode == 18) {
            // Only livingAddressCountryside is shown, but the whole object is kept for
            // savePatientInfo.
            patientAddress = (PatientAddressInfo) IntentUtils.getSerializable(data, "intent_extra_data");

            if (null != patientAddress) {
                tvPatientAddress.setText(patientAddress.livingAddressCountryside);
            }
        }
    }

    /**
     * Applies the text and images returned for one record field. The request code selects the
     * CaseDescriptionLayout, and codes with no layout are ignored. contentChanged is computed
     * against the savedContent and savedImages baseline before the layout is updated.
     */
    private void handlePickResult(int requestCode, Intent data) {
        if (null == data) {
            return;
        }
        CaseDescriptionLayout layout = caseLayouts.get(requestCode);
        if (layout != null) {
            List<MedicalImageItem> imageItems = (List<MedicalImageItem>) IntentUtils.getSerializable(data, "intent_choose_pics");
            String newContent = data.getStringExtra("intent_content");
            contentChanged = hasChanges(newContent, imageItems);

            layout.setContent(newContent).setImages(imageItems);//将挑选的图片以及描述进行存储
        }
    }

    /**
     * Copies a library patient into the editable form: name, phone, age split into years and
     * months, sex and address.
     */
    private void fillPatient(PatientBean patient) {
        if (null == patient) {
            return;
        }
        m_edtPatientName.setText(patient.getName());
        m_edtPatientPhone.setText(patient.getMobile());
        int[] ages = DateUtils.getAge(patient.getPatientBirthDate());
        m_tvYearsOfAge.setText(String.valueOf(ages[0]));
        m_tvMonthOfAge.setText(String.valueOf(ages[1]));
        // A patient with sex code 0 is shown and stored as secret (3), so validateInput never sees
        // 0 after a pick; a code of 2, for example, stays 2 and checks the female button.
        sexCode = patient.getSexCode() == 0 ? 3 : patient.getSexCode();

        if (sexCode == 1) {
            m_rbtMale.setChecked(true);
            m_rbtFemale.setChecked(false);
            m_rbtSecret.setChecked(false);
        } else if (sexCode == 2) {
            m_rbtMale.setChecked(false);
            m_rbtFemale.setChecked(true);
            m_rbtSecret.setChecked(false);
        } else if (sexCode == 3) {
            m_rbtMale.setChecked(false);
            m_rbtFemale.setChecked(false);
            m_rbtSecret.setChecked(true);
        }

        // A new PatientAddressInfo is built from the patient's address parts and replaces any
        // address picked earlier.
        tvPatientAddress.setText(patient.livingAddressCountryside);
        patientAddress = new PatientAddressInfo();
        patientAddress.livingAddressCounty = patient.livingAddressCounty;
        patientAddress.livingAddressCity = patient.livingAddressCity;
        patientAddress.livingAddressProvince = patient.livingAddressProvince;
        patientAddress.livingAddressVillage = patient.livingAddressVillage;
        patientAddress.livingAddressCountryside = patient.livingAddressCountryside;
    }

    @Override
    protected void loadData() {
        super.loadData();
        if (null != patientInRecord) {//如果不为空，则加载病历
            empiId = patientInRecord.EMPI_ID;
            acographyId = patientInRecord.ACOGRAPHY_ID;
            triageId = patientInRecord.TRIAGE_ID;
            if (!TextUtils.isEmpty(clinicId) && !TextUtils.isEmpty(empiId) && !TextUtils.isEmpty(acographyId)) {
                medicalRecordPresenter.loadMedicalRecordInfo(clinicId, empiId, acographyId);
            }
        }
    }

    /**
     * 先保存，再提交
     */
    public void save() {
        saveAfterUpload = false;
        if (mode == 289) {
            if (TextUtils.isEmpty(acographyId)) {
                if (validateInput())//保存患者的详细信息
                    savePatientInfo();
            } else {
                clearPendingImages();
            }
        } else if (mode == 290) {
            clearPendingImages();
        }
    }

    /**
     * 清空图片队列
     */
    public void clearPendingImages() {

        // Does nothing until the clinic, user, acography and empi ids are all known; in a first
        // visit that happens after showFastAccept stores the registration ids.
        if (TextUtils.isEmpty(clinicId) ||
                TextUtils.isEmpty(casUuid) ||
                TextUtils.isEmpty(acographyId) ||
                TextUtils.isEmpty(empiId)) {
            return;
        }
        pendingImages.clear();//清除照片
        imageMap.clear();//清除图片和对应的类型
    }

    /**
     * 快速登记保存患者基本信息  快速登记
     */
    private void savePatientInfo() {
        // Builds the fast-registration body from the form and sends it with today's date; without
        // a clinic id nothing is sent.
        if (TextUtils.isEmpty(clinicId)) {
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("clinicId", clinicId);
            json.put("patientName", m_edtPatientName.getText().toString());
            json.put("mobilePhoneNumber", m_edtPatientPhone.getText().toString());
            String patientAge = m_tvYearsOfAge.getText().toString().trim();
            String patientAge2 = m_tvMonthOfAge.getText().toString().trim();
            // The ages come from the two age views, which validateInput has checked as non-empty;
            // for example, 30 and 6 are turned into a birth date by DateUtils.getBirthDateByAge.
            json.put("patientBirthDate", DateUtils.getBirthDateByAge(Integer.valueOf(patientAge), Integer.valueOf(patientAge2)));

            // Gender is left out when sexCode is 0.
            if (sexCode != 0) {
                json.put("patientGender", String.valueOf(sexCode));
            }

            // Missing address parts are sent as empty strings, and all five keys are left out when
            // no address was chosen.
            if (null != patientAddress) {
                json.put("livingAddressProvince", StringUtils2.nullToEmpty(patientAddress.livingAddressProvince));
                json.put("livingAddressCity", StringUtils2.nullToEmpty(patientAddress.livingAddressCity));
                json.put("livingAddressCounty", StringUtils2.nullToEmpty(patientAddress.livingAddressCounty));
                json.put("livingAddressVillage", StringUtils2.nullToEmpty(patientAddress.livingAddressVillage));
                json.put("livingAddressCountryside", StringUtils2.nullToEmpty(patientAddress.livingAddressCountryside));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(json.toString())) {//快速登记
            medicalRecordPresenter.fastAcceptPatient(clinicId, DateUtils.formatDate(System.currentTimeMillis()), json.toString());
        }
    }

    @Override
    public void showRecordIndex(int i) {
        contentChanged = false;

        if (saveAfterUpload) {
            submitRecord(mode);
        } else {
            String msg = "保存病历成功";

            if (i > 0) {
                // For example, i = 2 gives "2张图片上传失败，请重新上传！", while i = 0 keeps the success
                // message.
                msg = i + "张图片上传失败，请重新上传！";
            }
            ToastUtils.show(msg);
        }
        // finishOnSave closes the host activity; otherwise the record is fetched again with the
        // current ids.
        if (finishOnSave) {
            hideProgress();
            getActivity().finish();
        } else {
            medicalRecordPresenter.loadMedicalRecordInfo(clinicId, empiId, acographyId);
        }

        // First visits also ask the patient list to refresh, since a new patient may have been
        // registered.
        if (mode == 289) {
            EventBusUtil.post(new PatientListRefreshEvent(true));//刷新患者列表
        }
    }

    @Override
    public void showFastAccept(FastAcceptResponse.FastAcceptResult result, String limitOfConsumption) {
        if (null != result) {
            if (!TextUtils.isEmpty(result.acographyId)) {
                acographyId = result.acographyId;//就诊记录
            }
            empiId = result.empiId;
            triageId = result.triageId;

            setEditable(false);
            m_tvSex.setText((sexCode == 1) ? R.string.male : (sexCode == 2 ? R.string.female : R.string.gender_secret));//设置性别
            clearPendingImages();
        }
    }

    @Override
    public void showRecordInfo(MedicalRecordInfoResponse.MedicalRecordInfoResult result) {
        if (null != result) {
            if (null != result.cnMedical) {
                chineseMedicalInfo = result.cnMedical;
                if (!TextUtils.isEmpty(result.cnMedical.acographyId)) {
                    fillChineseRecord(result.cnMedical);
                }
            }

            if (null != result.westMedicalMedical) {//西医
                westMedicalInfo = result.westMedicalMedical;
                if (null != result.westMedicalMedical.dwsMedicalRecord && !TextUtils.isEmpty(result.westMedicalMedical.dwsMedicalRecord.acographyId)) {
                    fillWestRecord(result.westMedicalMedical);
                }
            }

            if (null != result.medicalInfoMouth) {//口腔
                mouthMedicalInfo = result.medicalInfoMouth;
                if (null != result.medicalInfoMouth.dwsMedicalRecord && !TextUtils.isEmpty(result.medicalInfoMouth.acographyId)) {
                    fillMouthRecord(result.medicalInfoMouth);
                }
            }

            if (null != result.emPatientExtendInfor) {
                patientAddress = result.emPatientExtendInfor;
                tvPatientAddress.setText(patientAddress.livingAddressCountryside);
            }
        }
    }

    /**
     * 中医病历
     */
    private void fillChineseRecord(ChineseMedicalInfo chineseMedicalInfo) {
        if (null == chineseMedicalInfo) {
            return;
        }
        List<MedicalImageItem> temp;
        for (int i = 0, n = chineseFieldTypes.length; i < n; i++) {
            CaseDescriptionLayout layout = caseLayouts.get(chineseFieldTypes[i]);
            if (layout != null) {
                String[] imageArray = null;
                switch (chineseFieldTypes[i]) {
                    case 5://主诉
                        layout.setContent(chineseMedicalInfo.chiefComplaint);
                        imageArray = TextUtils.isEmpty(chineseMedicalInfo.chiefCompliantImage) ? null : chineseMedicalInfo.chiefCompliantImage.split(",");
                        if (null != imageArray) {
                            temp = new ArrayList<>();
                            for (int j = 0; j < imageArray.length; j++) {
                                temp.add(new MedicalImageItem(imageArray[j], 5, true));
                            }
                            layout.setImages(temp);
                        }
                        break;
                    case 6: //中医诊断
                        layout.setContent(chineseMedicalInfo.chineseTraDiagnosis);
                        imageArray = TextUtils.isEmpty(chineseMedicalInfo.diagnosisImage) ? null : chineseMedicalInfo.diagnosisImage.split(",");
                        if (null != imageArray) {
                            temp = new ArrayList<>();
                            for (int j = 0; j < imageArray.length; j++) {
                                temp.add(new MedicalImageItem(imageArray[j], 6, true));
                            }
                            layout.setImages(temp);
                        }
                        break;
                    case 16: //辅助检查
                        layout.setContent(chineseMedicalInfo.assistExamination);
                        break;
                    case 17://治疗方案
                        layout.setContent(chineseMedicalInfo.treatmentMethod);
                        break;
                }
            }
        }
    }

    /**
     * 西医病历
     */
    private void fillWestRecord(WestMedicalInfo westMedicalInfo) {
        if (null == westMedicalInfo) {
            return;
        }
        List<MedicalImageItem> temp;
        for (int i = 0, n = westFieldTypes.length; i < n; i++) {
            CaseDescriptionLayout layout = caseLayouts.get(westFieldTypes[i]);
            if (layout != null) {
                String[] imageArray = null;
                switch (westFieldTypes[i]) {
                    case 1://主诉
                        if (null != westMedicalInfo.dwsMedicalRecord) {
                            layout.setContent(westMedicalInfo.dwsMedicalRecord.chiefComplaint);
                            imageArray = TextUtils.isEmpty(westMedicalInfo.dwsMedicalRecord.chiefCompliantImage) ? null : westMedicalInfo.dwsMedicalRecord.chiefCompliantImage.split(",");
                            if (null != imageArray) {
                                temp = new ArrayList<>();
                                for (int j = 0; j < imageArray.length; j++) {
                                    temp.add(new MedicalImageItem(imageArray[j], 1, true));
                                }
                                layout.setImages(temp);
                            }
                        }
                        break;
                    case 2: //西医诊断
                        if (null != westMedicalInfo.dwsDiagnosisRecordList && westMedicalInfo.dwsDiagnosisRecordList.size() > 0) {
                            // Only the last diagnosis is kept: with 3 entries, subList(2, 3)
                            // replaces the stored list with a one-element view of the third. The
                            // stored westMedicalInfo and the argument are the same object when
                            // called from showRecordInfo, so the reads below see the trimmed list.
                            int start = westMedicalInfo.dwsDiagnosisRecordList.size();
                            this.westMedicalInfo.dwsDiagnosisRecordList = this.westMedicalInfo.dwsDiagnosisRecordList.subList(start - 1, start);
                            if (null != westMedicalInfo.dwsDiagnosisRecordList.get(0)) {
                                layout.setContent(westMedicalInfo.dwsDiagnosisRecordList.get(0).diagnosis);
                                imageArray = TextUtils.isEmpty(westMedicalInfo.dwsDiagnosisRecordList.get(0).diagnosisImage) ? null : westMedicalInfo.dwsDiagnosisRecordList.get(0).diagnosisImage.split(",");
                                if (null != imageArray) {
                                    temp = new ArrayList<>();
                                    for (int j = 0; j < imageArray.length; j++) {
                                        temp.add(new MedicalImageItem(imageArray[j], 2, true));
                                    }
                                    layout.setImages(temp);
                                }
                            } else {
                                // A null last entry is dropped by clearing the view, which also
                                // removes that entry from the backing list.
                                westMedicalInfo.dwsDiagnosisRecordList.clear();
                            }
                        }
                        break;
                    case 3: //既往史
                        if (null != westMedicalInfo.dwsMedicalRecord) {
                            layout.setContent(westMedicalInfo.dwsMedicalRecord.pastHistory);
                            imageArray = TextUtils.isEmpty(westMedicalInfo.dwsMedicalRecord.historyImage) ? null : westMedicalInfo.dwsMedicalRecord.historyImage.split(",");
                            if (null != imageArray) {
                                temp = new ArrayList<>();
                                for (int j = 0; j < imageArray.length; j++) {
                                    temp.add(new MedicalImageItem(imageArray[j], 3, true));
                                }
                                layout.setImages(temp);
                            }
                        }
                        break;
                    case 4://过敏史
                        if (null != westMedicalInfo.dwsMedicalRecord) {
                            layout.setContent(westMedicalInfo.dwsMedicalRecord.allergiesHistory);
                            imageArray = TextUtils.isEmpty(westMedicalInfo.dwsMedicalRecord.allergiesHistoryImage) ? null : westMedicalInfo.dwsMedicalRecord.allergiesHistoryImage.split(",");
                            if (null != imageArray) {
                                temp = new ArrayList<>();
                                for (int j = 0; j < imageArray.length; j++) {
                                    temp.add(new MedicalImageItem(imageArray[j], 4, true));
                                }
                                layout.setImages(temp);
                            }
                        }
                        break;
                }
            }
        }
    }

    /**
     * 口腔科
     */
    private void fillMouthRecord(MouthMedicalInfo mouthMedicalInfo) {
        if (null == mouthMedicalInfo) {
            return;
        }
        List<MedicalImageItem> temp;
        for (int i = 0, n = mouthFieldTypes.length; i < n; i++) {
            CaseDescriptionLayout layout = caseLayouts.get(mouthFieldTypes[i]);
            if (layout != null) {
                String[] imageArray = null;
                switch (mouthFieldTypes[i]) {
                    case 7://主诉
                        if (null != mouthMedicalInfo.dwsMedicalRecord.chiefComplaint) {
                            layout.setContent(mouthMedicalInfo.dwsMedicalRecord.chiefComplaint);
                        }
                        imageArray = TextUtils.isEmpty(mouthMedicalInfo.dwsMedicalRecord.chiefCompliantImage) ? null : mouthMedicalInfo.dwsMedicalRecord.chiefCompliantImage.split(",");
                        if (null != imageArray) {
                            temp = new ArrayList<>();
                            for (int j = 0; j < imageArray.length; j++) {
                                temp.add(new MedicalImageItem(imageArray[j], 7, true));
                            }
                            layout.setImages(temp);
                        }
                        break;
                    case 8: //口腔科诊断
                        if (null != mouthMedicalInfo.dwsDiagnosisRecordList && mouthMedicalInfo.dwsDiagnosisRecordList.size() > 0) {
                            // Same trimming as the Western diagnosis: the list becomes a view of
                            // its last element, so 2 entries become subList(1, 2).
                            int start = mouthMedicalInfo.dwsDiagnosisRecordList.size();
                            mouthMedicalInfo.dwsDiagnosisRecordList = mouthMedicalInfo.dwsDiagnosisRecordList.subList(start - 1, start);
                            if (null != mouthMedicalInfo.dwsDiagnosisRecordList.get(0)) {
                                layout.setContent(mouthMedicalInfo.dwsDiagnosisRecordList.get(0).diagnosis);
                                imageArray = TextUtils.isEmpty(mouthMedicalInfo.dwsDiagnosisRecordList.get(0).diagnosisImage) ? null : mouthMedicalInfo.dwsDiagnosisRecordList.get(0).diagnosisImage.split(",");
                                if (null != imageArray) {
                                    temp = new ArrayList<>();
                                    for (int j = 0; j < imageArray.length; j++) {
                                        temp.add(new MedicalImageItem(imageArray[j], 8, true));
                                    }
                                    layout.setImages(temp);
                                }
                            } else {
                                mouthMedicalInfo.dwsDiagnosisRecordList.clear();
                            }
                        }
                        break;
                }
            }
        }
    }


    @Override
    public void onRecordSaved() {//结束就诊成功
        showToast("结束就诊成功");
        EventBusUtil.post(new PatientListRefreshEvent(true));//刷新
        getActivity().finish();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


}
