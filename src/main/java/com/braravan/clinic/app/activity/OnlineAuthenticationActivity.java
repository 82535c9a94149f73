/*
 * Runs a doctor's online authentication form: it loads the signed-in doctor's record, fills the
 * form, lets the doctor edit each field and submits the whole form. After views are bound,
 * initData fetches user info through AppDataSync, and on success fillDoctorInfo copies the
 * session's DoctorBaseInfoBean into the views and into the string fields that hold codes and
 * names. Year and education use wheel pickers in a popup. Department, title, clinic, working time
 * and head photo open other screens under request codes 17 to 21, and onActivityResult writes
 * their results back into the same fields. On submit, those fields and the chosen images go to
 * DoctorAuthPresenter.saveDoctorInfo.
 */
package com.braravan.clinic.app.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.bean.DoctorBaseInfoBean;
import com.braravan.clinic.app.bean.ImageItem;
import com.braravan.clinic.app.bean.MyPracticePlaceBean;
import com.braravan.clinic.app.model.response.MyPracticePlaceAllResponse;
import com.braravan.clinic.app.presenter.DoctorAuthPresenter;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.AppDataSync;
import com.braravan.clinic.app.utils.AsyncTaskHelper;
import com.braravan.clinic.app.utils.DateUtils;
import com.braravan.clinic.app.utils.ImageLoader;
import com.braravan.clinic.app.utils.ImagePicker;
import com.braravan.clinic.app.utils.StringUtils2;
import com.braravan.clinic.app.view2.PracticePlaceListCallback;
import com.braravan.clinic.app.widget.MyGridView;
import com.braravan.clinic.app.widget.PopupHelper;
import com.braravan.clinic.app.widget.wheelview.WheelView;
import com.braravan.clinic.app.widget.wheelview.adapters.ArrayWheelAdapter;
import com.braravan.clinic.app.widget.wheelview.adapters.NumericWheelAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Description:  在线认证界面
 */
public class OnlineAuthenticationActivity extends PASwipeBackActivity implements PracticePlaceListCallback {
    @BindView(R.id.rl_header)
    RelativeLayout Rlheader;
    @BindView(R.id.tv_sex_man)
    TextView mMan;
    @BindView(R.id.tv_sex_woman)
    TextView mWoman;
    @BindView(R.id.tv_education_context)
    TextView mEducation;
    @BindView(R.id.edt_begood)
    EditText mBeGood;
    @BindView(R.id.tv_school)
    EditText mSchool;
    @BindView(R.id.edt_introduce)
    EditText mIntorduce;
    @BindView(R.id.tv_begin_time_context)
    TextView mBeginTime;
    @BindView(R.id.tv_work_time_context)
    TextView zuozhenTime;
    @BindView(R.id.tv_depart_context)
    TextView mDepart;
    @BindView(R.id.tv_clinic_info)
    TextView mClinicInfo;
    @BindView(R.id.tv_title_context)
    TextView mTitle;
    @BindView(R.id.ll_title_prove)
    LinearLayout mLlTitleProve;
    @BindView(R.id.online_submit)
    Button onLineSubmit;
    @BindView(R.id.head_logo)
    ImageView mHeadLogo;
    @BindView(R.id.title_prove_gridview)
    MyGridView mTitleProveGridView;

    @BindView(R.id.scroll_container)
    ScrollView mScrollView;

    @BindString(R.string.year)
    String strYear;
    @BindString(R.string.zuozhen_time_intev)
    String strZhi;
    @BindString(R.string.update_doctor_online_info)
    String strUpdateOnLineinfo;

    @BindColor(R.color.text_color_949494)
    int color94;
    @BindColor(R.color.text_color_ff6602)
    int colorf602;

    /**
     * Selected department, title, clinic and working-time values that submit sends. They start
     * empty and are set either from the loaded doctor record or from a selection screen's result.
     */
    String departCode = "";
    String departName = "";
    String titleCode = "";
    String titleName = "";
    String clinicTypeName = "";
    String workingTimeType = "";
    String workingTimeBegin = "";
    String workingTimeEnd = "";

    /**
     * Display labels for the education wheel. Entry k matches degreeValues[k], so a single index
     * picks both the label and the code.
     */
    private String[] degreeNames;

    /**
     * Education codes, in the same order as degreeNames. Submit sends
     * degreeValues[educationIndex].
     */
    private String[] degreeValues;

    /**
     * First year on the practice-start wheel. Wheel item i stands for startYear + i, so the fourth
     * row (index 3) gives 1950 + 3.
     */
    private int startYear = 1950;//开始年份
    /**
     * Last year on the wheel. It is read once, when the activity instance is created.
     */
    private int currentYear  = Calendar.getInstance().get(Calendar.YEAR);//当前年份


    /**
     * Index into degreeNames and degreeValues. It stays 0 unless a stored degree matches or the
     * doctor confirms a choice, so submit sends degreeValues[0] by default.
     */
    private int educationIndex = 0;
    /**
     * -1 means no gender chosen yet; 1 and 2 match the highlighted male and female labels. Submit
     * passes whatever value is held.
     */
    private int gender = -1;

    /**
     * The popup most recently shown. Both pickers store theirs here, and their cancel and confirm
     * buttons dismiss it through this field.
     */
    PopupWindow popupWindow;
    /**
     * Holds the title-proof images shown in mTitleProveGridView. Submit reads its items, and it
     * also receives every activity result.
     */
    ImagePicker photoGridHelper;

    /**
     * Rebuilt on each submit: title-proof images first, then the head image last.
     */
    private List<ImageItem> selectedImages = new ArrayList<>();
    /**
     * Head photo for submit. It is a network item named after the stored photo, or a local path
     * from the photo picker; both use picType 3. Submit refuses to run while it is null.
     */
    private ImageItem headImage;
    /**
     * "1" or "0" from the loaded record or from the clinic screen. It selects which clinic details
     * are shown and passed on.
     */
    private String hasClinic = "";
    /**
     * At most one of these two is non-empty after a clinic selection of type 1 or 2; type 0 leaves
     * both as they were.
     */
    private String otherPracticeClass = "";
    private String clinicPracticeClass = "";



    /**
     * Null until the user-info load succeeds. fillDoctorInfo and submit both check it before use.
     */
    DoctorBaseInfoBean doctorInfo;
    private DoctorAuthPresenter presenter;

    /**
     * Called from onCreate so the form opens at its top.
     */
    private void scrollToTop() {
        mScrollView.smoothScrollTo(0, 0);
    }

    /**
     * Both arrays must be loaded, and the image picker built, before fillDoctorInfo runs. That
     * holds because the fill only happens in the load callback started last here. The presenter is
     * given this activity, which implements PracticePlaceListCallback.
     */
    private void initData() {
        degreeNames = this.getResources().getStringArray(R.array.filter_degree);
        degreeValues = this.getResources().getStringArray(R.array.filter_degree_value);
        presenter = new DoctorAuthPresenter(this);
        photoGridHelper = new ImagePicker(mTitleProveGridView, 4).init(this);
        loadPracticePlaces();
    }

    /**
     * Copies each non-null part of the record into its view and the matching field; parts that are
     * missing leave the defaults in place.
     */
    private void fillDoctorInfo() {
        if (doctorInfo == null) {
            return;
        }
        // Builds a network ImageItem from the stored photo name, so an unchanged photo still
        // passes the head-image check on submit.
        if (doctorInfo.getDoctorPhoto() != null && doctorInfo.getDoctorPhoto().length() > 0)
        {
            ImageLoader.loadImageNoFade(UserSession.getInstance().getImageRootUrl()+doctorInfo.getDoctorPhoto(), mHeadLogo, R.drawable.iv_headicon);
            headImage = new ImageItem();
            headImage.setNetworkPic(true);
            headImage.setPicName(doctorInfo.getDoctorPhoto());
            headImage.setPicType(3);
        }
        // This local shadows the field. Any value other than 1 or 2 leaves the field at -1 and the
        // colours unchanged.
        int gender = doctorInfo.getDoctorGender();
        if (gender == 2) {
            mMan.setTextColor(color94);
            mWoman.setTextColor(colorf602);
            this.gender = 2;
        } else if (gender == 1) {
            mMan.setTextColor(colorf602);
            mWoman.setTextColor(color94);
            this.gender = 1;
        }
        //学历信息
        String degree = doctorInfo.getHighestEducation();
        // A linear search of degreeValues. With no match, educationIndex keeps its value and the
        // label stays blank.
        if (degree != null) {
            for (int k = 0; k < degreeValues.length; k++) {
                if (degree.equals(degreeValues[k])) {
                    educationIndex = k;
                    mEducation.setText(degreeNames[k]);
                    break;
                }
            }
        }
        mSchool.setText(StringUtils2.nullToEmpty(doctorInfo.getGraduateCollege()));
        //行医时间
        if (doctorInfo.getPracticeBeginDate() != null) {
            // Shows the stored year followed by the strYear suffix. Submit later strips the last
            // character to get the bare value back.
            mBeginTime.setText(doctorInfo.getPracticeBeginDate() + strYear);
        }
        //科室
        if (doctorInfo.getDiagnosisType1() != null) {
            departName = doctorInfo.getDiagnosisType1();
            departCode = doctorInfo.getDiagnosisTypeCode1();
            mDepart.setText(departName);
        }
        //职称
        if (doctorInfo.getMedicineTitle() != null) {
            // Finds the title's display name by matching its code in the parallel title_code and
            // title arrays.
            titleCode = doctorInfo.getMedicineTitle();
            String[] medicineTityles = getResources().getStringArray(R.array.title);
            String[] medicineTitleCodes = getResources().getStringArray(R.array.title_code);
            for (int i = 0; i < medicineTitleCodes.length; i++) {
                if (titleCode.equals(medicineTitleCodes[i])) {
                    titleName = medicineTityles[i];
                    mTitle.setText(titleName);
                    break;
                }
            }
            // For any code other than "06" the proof section is shown. This branch never hides it.
            if (!titleCode.equals("06")) {
                mLlTitleProve.setVisibility(View.VISIBLE);

                if (!TextUtils.isEmpty(doctorInfo.getMedicineTitlePath())){
                    // The stored paths are separated by "|", which is escaped because split takes
                    // a regex. For example, "a.jpg|b.jpg" gives two images, each URL being image
                    // root + getDoctorPhotoPath() + name, while paths keep the bare names.
                    String[] titleProves = doctorInfo.getMedicineTitlePath().split("\\|");
                    String imgRoot = doctorInfo.getDoctorPhotoPath();
                    List<String> urls = new ArrayList<>();
                    List<String> paths = new ArrayList<>();
                    // When the record has no photo path root, no proof images are added at all.
                    if (imgRoot != null) {
                        for(int i=0; i<titleProves.length; i++) {
                            urls.add(UserSession.getInstance().getImageRootUrl()+imgRoot + titleProves[i]);
                            paths.add(titleProves[i]);
                        }
                        photoGridHelper.addImages(urls, paths, 4);
                    }
                }
            }
        }
        //坐诊时间，工作时间
        String workingTime = "";
        if (doctorInfo.getWorkingTimeBegin() != null) {
            workingTimeBegin = doctorInfo.getWorkingTimeBegin();
            workingTime += DateUtils.formatTime(workingTimeBegin);
        }
        if (doctorInfo.getWorkingTimeEnd() != null) {
            workingTimeEnd = doctorInfo.getWorkingTimeEnd();
            workingTime += strZhi + DateUtils.formatTime(workingTimeEnd);
        }
        if (doctorInfo.getWorkingTimeRemark() != null) {
            workingTimeType = doctorInfo.getWorkingTimeRemark();
            workingTime += "(" + doctorInfo.getWorkingTimeRemark() + ")";
        }
        zuozhenTime.setText(workingTime);
        //诊所情况
        hasClinic = StringUtils2.nullToEmpty(doctorInfo.getHasClinic());
        // "1" shows the related clinic's name; if the record lacks that name, it is requested
        // through the presenter using the login's casUuid. "0" shows the other clinic's name, or a
        // fixed message when there is none.
        if (hasClinic.equals("1")) {
            if (doctorInfo.getRelatedClinicName() == null){
                presenter.loadRelatedClinics(UserSession.getInstance().getLoginInfo().casUuid);
            } else {
                mClinicInfo.setText(doctorInfo.getRelatedClinicName());
            }
        } else if (hasClinic.equals("0")) {
            if (StringUtils2.nullToEmpty(doctorInfo.getHasClinicOtherName()).length() > 0) {
                mClinicInfo.setText(doctorInfo.getHasClinicOtherName());
            } else {
                mClinicInfo.setText("诊所未上线");
            }
        }
        //擅长
        mBeGood.setText(StringUtils2.nullToEmpty(doctorInfo.getGoodArea()));
        //个人简介
        mIntorduce.setText(StringUtils2.nullToEmpty(doctorInfo.getPersonalIntroduce()));

    }

    /**
     * Inflates the wheel layout with years from startYear to currentYear, not wrapping round.
     * Confirm only rewrites mBeginTime's text, and submit reads the year back from that text. The
     * popup is anchored to the submit button.
     */
    private void showBeginWorkTimePicker() {
        final View timePickerView = layoutInflater.inflate(R.layout.view_begin_work_time_select, null);
        final TextView tvConfirm = (TextView) timePickerView.findViewById(R.id.tv_confirm);
        final TextView tvCancel = (TextView) timePickerView.findViewById(R.id.tv_cancel);
        WheelView yearSpinner = (WheelView) timePickerView.findViewById(R.id.time_year);
        final NumericWheelAdapter yearAdapter = new NumericWheelAdapter(this, startYear, currentYear, "%01d");
        yearSpinner.setViewAdapter(yearAdapter);
        yearAdapter.setLabel("");
        yearSpinner.setCyclic(false);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getCurrentItem is an offset from startYear, so it is added back here.
                mBeginTime.setText((startYear + yearSpinner.getCurrentItem()) + strYear);
                popupWindow.dismiss();
            }
        });
        popupWindow = PopupHelper.showPopup(this, onLineSubmit, timePickerView, true);

    }


    /**
     * Reuses the year-wheel layout with a string adapter over degreeNames. Confirm stores the row
     * index so that submit can map it to degreeValues.
     */
    private void showEducationPicker() {
        final View educationPickerView = layoutInflater.inflate(R.layout.view_begin_work_time_select, null);
        final TextView tvConfirm = (TextView) educationPickerView.findViewById(R.id.tv_confirm);
        final TextView tvCancel = (TextView) educationPickerView.findViewById(R.id.tv_cancel);
        WheelView yearSpinner = (WheelView) educationPickerView.findViewById(R.id.time_year);
        ArrayWheelAdapter<String> educationAdapter = new ArrayWheelAdapter<>(this, degreeNames);
        yearSpinner.setViewAdapter(educationAdapter);
        yearSpinner.setCyclic(false);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                educationIndex = yearSpinner.getCurrentItem();
                mEducation.setText(degreeNames[educationIndex]);
                popupWindow.dismiss();
            }
        });
        popupWindow = PopupHelper.showPopup(this, onLineSubmit, educationPickerView, true);

    }

    /**
     * Despite its name, this refreshes the doctor's user info through AppDataSync for the login's
     * casUuid, passing 2. Errors show a toast, and a failure does nothing, so the form stays
     * empty.
     */
    private void loadPracticePlaces() {
        AppDataSync.loadUserInfo(UserSession.getInstance().getLoginInfo().casUuid,
                2, new AppDataSync.ResultCallback() {
                    // The refreshed doctor fills the form.
                    @Override
                    public void onSuccess() {
                        doctorInfo = UserSession.getInstance().getDoctorInfo();
                        fillDoctorInfo();
                    }

                    @Override
                    public void onError(String error) {
                        showToast(error);
                    }

                    @Override
                    public void onFailure() {

                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_online_auth;
    }

    /**
     * Shows the clinic name of the first non-null entry whose relation status is "02" or "12",
     * whose priorityShow is "0" and whose id is non-empty. If none matches, the label is left
     * unchanged. data itself is dereferenced without a check.
     */
    @Override
    public void showPracticePlaceList(MyPracticePlaceAllResponse.MyPracticePlaceResult data) {
        List<MyPracticePlaceBean> list = data.getList();
        if (list != null && list.size()>0) {
            for (int i = 0; i < list.size(); i++) {
                MyPracticePlaceBean myPracticePlaceBean = list.get(i);
                if (myPracticePlaceBean == null)
                    continue;
                if (("02".equals(myPracticePlaceBean.getRelationStatus()) || "12".equals(myPracticePlaceBean.getRelationStatus()))
                        && "0".equals(myPracticePlaceBean.priorityShow) && !TextUtils.isEmpty(myPracticePlaceBean.getId())) {
                    mClinicInfo.setText(myPracticePlaceBean.getClinicName());
                    return;
                }
            }
        }
    }

    /**
     * Sets the title-bar text after the base class has set up its views.
     */
    @Override
    protected void initViews() {
        super.initViews();
        titleBar.setTopTitle(R.string.doctor_online_auth);
    }

    /**
     * An empty result closes the activity.
     */
    @Override
    public void showEmpty() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must come before scrollToTop and initData, because both use bound
        // views.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        scrollToTop();
        initData();
    }

    /**
     * resultCode is not checked here, so any result carrying data is applied. A null data skips
     * the switch but is still passed to photoGridHelper below.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            switch (requestCode) {
                case 17://选择头像

                    final String photoLocalPath = data.getStringExtra("intent_get_photo_result_path");
                    // The background step only hands back the path. The point is that applyResult
                    // runs on the main thread through onPostExecute, where it can touch views.
                    AsyncTask<Object, Object, String> task = new AsyncTask<Object, Object, String>() {

                        protected String processInBackground(Object... params) {
                            return photoLocalPath;
                        }

                        // The new head photo is a local file (picType 3) uploaded on submit.
                        protected void applyResult(String result) {
                            // A missing path keeps the previous head image.
                            if(result == null){
                                return;
                            }
                            headImage = new ImageItem();
                            headImage.setImagePath(result);
                            headImage.setPicType(3);
                            ImageLoader.loadImageNoFade(result, mHeadLogo, R.drawable.iv_headicon);
                        }

                        @Override
                        protected String doInBackground(Object... params) {
                            return processInBackground(params);
                        }

                        @Override
                        protected void onPostExecute(String result) {
                            applyResult(result);
                        }
                    };
                    // Run through AsyncTaskHelper with no parameters, since the path is captured
                    // from the enclosing scope.
                    AsyncTaskHelper.executeAsync(task, new Object[0]);


                    break;
                // Title result. "无职称" or a missing name hides the proof section; submit checks the
                // same name to decide whether proof images are needed.
                case 18:
                    titleName = data.getStringExtra("backItem");
                    titleCode = data.getStringExtra("backItemCode");
                    mTitle.setText(titleName);
                    if (titleName == null || titleName.equals("无职称")) {
                        mLlTitleProve.setVisibility(View.GONE);
                    } else {
                        mLlTitleProve.setVisibility(View.VISIBLE);
                    }
                    break;
                // Department result; the code and the name are stored together.
                case 19:
                    departName = data.getStringExtra("backItem");
                    departCode = data.getStringExtra("backItemCode");
                    mDepart.setText(departName);
                    break;
                // Type 0 only changes the label. Type 1 stores a related clinic and shows the
                // fixed message; type 2 stores another clinic's name and shows it. A missing type
                // defaults to 0.
                case 20:
                    String practiceClassName = data.getStringExtra("practice_class");
                    int practiceClassType = data.getIntExtra("practice_class_type", 0);
                    hasClinic = data.getStringExtra("practice_isclinic");
                    if (practiceClassType == 0) {
                        mClinicInfo.setText(practiceClassName);
                    } else if (practiceClassType == 1) {
                        clinicPracticeClass = practiceClassName;
                        otherPracticeClass = "";
                        mClinicInfo.setText("诊所未上线");
                    } else if (practiceClassType == 2) {
                        otherPracticeClass = practiceClassName;
                        clinicPracticeClass = "";
                        mClinicInfo.setText(practiceClassName);
                    }
                    break;
                // Working-time result; the label is always built as begin, strZhi, end and the
                // remark in parentheses.
                case 21:
                    workingTimeBegin = data.getStringExtra("ZuozhenTimeStart");
                    workingTimeEnd = data.getStringExtra("ZuozhenTimeEnd");
                    workingTimeType = data.getStringExtra("ZuozhenTimeType");
                    zuozhenTime.setText(DateUtils.formatTime(workingTimeBegin) + strZhi + DateUtils.formatTime(workingTimeEnd) + "(" + workingTimeType + ")");
                    break;
            }

        }
        // Every request code reaches the image picker, so it can handle its own requests.
        photoGridHelper.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Hides the keyboard, then either updates state directly or builds an intent. Each intent's
     * request code (17 to 21) is the case in onActivityResult that receives its result.
     */
    @OnClick({R.id.tv_sex_man, R.id.rl_begin_time, R.id.rl_depart, R.id.rl_education, R.id.online_submit,
            R.id.rl_title, R.id.rl_clinic,R.id.rl_header,R.id.tv_sex_woman,R.id.rl_work_time})
    public void onClicked(View v) {
        StringUtils2.hideSoftKeyboard(v);
        Intent intent = null;
        int requestCode = 0;
        switch (v.getId()) {
            case R.id.tv_sex_man:
                // Tapping the gender already chosen returns early, so nothing is redrawn.
                if (gender == 1) {
                    return;
                } else {
                    mMan.setTextColor(colorf602);
                    mWoman.setTextColor(color94);
                    gender = 1;
                }
                break;
            case R.id.tv_sex_woman:
                if (gender == 2) {
                    return;
                } else {
                    mMan.setTextColor(color94);
                    mWoman.setTextColor(colorf602);
                    gender = 2;
                }
                break;
            case R.id.rl_education:
                showEducationPicker();
                break;
            case R.id.rl_begin_time:
                showBeginWorkTimePicker();
                break;
            case R.id.rl_depart:
                // Select_type "1" asks for a department and passes the current name; the result
                // returns as 19.
                intent = new Intent(this, TitleAndDepartSelectActivity.class);
                intent.putExtra("Select_type", "1");
                intent.putExtra("oldSelectDepartItem", departName);
                requestCode = 19;
                break;
            case R.id.rl_title:
                // Select_type "2" asks for a title; the result returns as 18.
                intent = new Intent(this, TitleAndDepartSelectActivity.class);
                intent.putExtra("Select_type", "2");
                intent.putExtra("oldSelectTitleItem", titleName);
                requestCode = 18;
                break;
            case R.id.rl_work_time://工作 坐诊时间
                intent = new Intent(this, DoctorZuozhenTimeActivity.class);
                intent.putExtra("workingTimeBegin", workingTimeBegin);
                intent.putExtra("workingTimeEnd", workingTimeEnd);
                intent.putExtra("workingTimeRemark", workingTimeType);
                requestCode = 21;
                break;
            case R.id.rl_clinic:
                // Passes the current clinic state. With "1" it sends the label's text; with "0",
                // once the record is loaded, it sends the stored other name and phone.
                intent = new Intent(this, SelectPracticeClinicActivity.class);
                intent.putExtra("hasClinic",hasClinic);
                if (hasClinic.equals("1")){
                    intent.putExtra("clinicName",mClinicInfo.getText().toString());
                }else if (hasClinic.equals("0") && doctorInfo != null){
                    intent.putExtra("clinicOtherName",StringUtils2.nullToEmpty(doctorInfo.getHasClinicOtherName()));
                    intent.putExtra("clinicOtherTel",StringUtils2.nullToEmpty(doctorInfo.getHasClinicTel()));
                }
                requestCode = 20;
                break;
            case R.id.online_submit:
                String education = degreeValues[educationIndex];
                String college = mSchool.getText().toString();

                String practiceBeginDate = "";
                // Drops the last character, the one-character year suffix added when the label was
                // set. A label of four digits plus the suffix gives back the four digits.
                if (!TextUtils.isEmpty(mBeginTime.getText().toString())){
                    practiceBeginDate = mBeginTime.getText().toString().substring(0, mBeginTime.getText().toString().length()-1);
                }
                String title = titleName;

                String depart = departName;
                String departcode = departCode;

                String zuozhenTimeBegin = workingTimeBegin;
                String zuozhenTimeEnd = workingTimeEnd;
                String zuozhenType = workingTimeType;

                String clinicYn = hasClinic;
                String clinicOther = otherPracticeClass;
                String clinicRelated = clinicPracticeClass;

                String shanchang = mBeGood.getText().toString();
                String isView = doctorInfo == null ? "" : StringUtils2.nullToEmpty(doctorInfo.getIsView());
                String jianjie = mIntorduce.getText().toString();

                // Cleared first so that repeated submits do not pile up images.
                selectedImages.clear();
                // No proof is needed for an empty title or "无职称". Any other title needs at least
                // one image in the grid, otherwise a toast is shown and submit stops.
                if (title.equals("无职称") || title.length() <=0){

                }else {
                    if (photoGridHelper.getImageItems().size() == 0) {
                        showToast("请上传职称证明照片");
                        return;
                    } else {
                        selectedImages.addAll(photoGridHelper.getImageItems());
                    }
                }

                // The head image goes last and is required. Without it, a toast is shown and
                // nothing is sent.
                if (headImage != null){
                    selectedImages.add(headImage);
                }else {
                    showToast("请上传头像");
                    return;
                }

                // Arguments are positional, so this order must match saveDoctorInfo's parameters.
                presenter.saveDoctorInfo(gender,education,college,practiceBeginDate,depart,departcode,title,titleCode,zuozhenTimeBegin,zuozhenTimeEnd,
                        clinicYn,clinicOther,shanchang,jianjie,zuozhenType,clinicRelated,isView,selectedImages);

                break;
            case R.id.rl_header:
                // The chosen photo path comes back as request 17.
                intent = new Intent(this, SelectPhotoMvpActivity.class);
                requestCode=17;
                break;
        }
        // Only the branches that open another screen set intent; submit, gender and the pickers
        // leave it null.
        if (intent != null) {
            startActivityForResult(intent,requestCode);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the image picker let go of what init(this) tied to this activity.
        photoGridHelper.release(this);

    }

    @Override
    protected void onRestart() {
        // Resets the image picker before the base restart logic runs.
        photoGridHelper.reset();
        super.onRestart();
    }
}
