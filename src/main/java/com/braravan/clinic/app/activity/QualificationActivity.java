/*
 * Shows and edits a doctor's qualification: name, certificate and practice numbers, speciality,
 * department, title, work scope, a head photo, and three photo grids for qualification, practice
 * and title proof. initViews creates the presenter and the image pickers before loadData fills the
 * form from the session's doctor, because loading the saved photos needs both. Department, title
 * and work scope are chosen on TitleAndDepartSelectActivity and come back through onActivityResult
 * as a name and a code. submit checks the form and hands everything to QualificationPresenter. Its
 * onRefresh call reloads the user into the session, after which the page returns RESULT_OK and
 * closes.
 */
package com.braravan.clinic.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.BraraVanBaseActivity;
import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.bean.DictionaryBean;
import com.braravan.clinic.app.bean.DoctorBaseInfoBean;
import com.braravan.clinic.app.bean.ImageItem;
import com.braravan.clinic.app.fragment.WorkPlatformFragment;
import com.braravan.clinic.app.model.response.BaseResponse;
import com.braravan.clinic.app.presenter.QualificationPresenter;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.utils.AppDataSync;
import com.braravan.clinic.app.utils.AsyncTaskHelper;
import com.braravan.clinic.app.utils.ImageLoader;
import com.braravan.clinic.app.utils.ImagePicker;
import com.braravan.clinic.app.utils.StringUtils2;
import com.braravan.clinic.app.view2.RefreshCallback;
import com.braravan.clinic.app.widget.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class QualificationActivity extends BraraVanBaseActivity implements RefreshCallback {

    @BindString(R.string.name)
    String strName;
    @BindView(R.id.edt_doctor_name)
    EditText mEdtName;
    @BindView(R.id.edt_doctor_certificate)
    EditText mEdtCertificate;
    @BindView(R.id.edt_begood)
    EditText mBeGood;
    @BindView(R.id.tv_work_scope_info)
    TextView mWorkScopeTv;
    @BindView(R.id.tv_title_context)
    TextView mTitleTv;
    @BindView(R.id.tv_depart_context)
    TextView mDepartTv;
    @BindView(R.id.edt_doctor_practice)
    EditText mEdtPractice;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.rl_depart)
    RelativeLayout rlDepart;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.ll_title_prove)
    LinearLayout mLlTitleProve;
    @BindView(R.id.rl_work_scope)
    RelativeLayout rlWorkScope;
    @BindView(R.id.iv_header_right_arrow)
    ImageView headerArrowView;
    @BindView(R.id.iv_clinic_intro_right_arrow)
    ImageView introArrowView;
    @BindView(R.id.iv_title_right_arrow)
    ImageView titleArrowView;
    @BindView(R.id.iv_depart_right_arrow)
    ImageView departArrowView;
    @BindView(R.id.head_logo)
    ImageView mHeadLogo;
    @BindView(R.id.rl_header)
    RelativeLayout Rlheader;
    @BindView(R.id.photos_gridview)
    MyGridView mQualificationsGridView;
    @BindView(R.id.photos_gridview2)
    MyGridView mPracticeGridView;
    @BindView(R.id.photos_gridview3)
    MyGridView mTitleProveGridView;
    @BindString(R.string.clinic_rz)
    String strClinicRZ;
    @BindString(R.string.doctor_rz)
    String strDoctorRZ;
    /**
     * Rebuilt on every submit in this order: qualification photos, practice photos, title proof
     * photos when that section is shown, and the head photo last.
     */
    private List<ImageItem> imageList = new ArrayList<>();
    /**
     * Head photo with pic type 3: either the saved server photo or a new local file from request
     * 17. submit refuses to go on while it is null.
     */
    private ImageItem selectedImage;
    ImagePicker headerImagePicker;
    ImagePicker qualificationImagePicker;
    ImagePicker practiceImagePicker;
    /**
     * Doctor taken from the session at load time; when it is null the form stays empty and
     * initDictionary shows no work scope.
     */
    DoctorBaseInfoBean doctorInfo;
    /**
     * Title name shown on screen; showTitleProve decides visibility from this name, not from
     * titleCode.
     */
    String titleText = "";
    String clinicRzText = "";
    String departText = "";
    String nameText = "";
    /**
     * Work scope name, sent on submit together with its dictionary key practiceAreaKey; both are
     * set by the dictionary load and by request 18.
     */
    String workScopeText = "";
    String practiceAreaKey = "";
    /**
     * Codes of the chosen title and department; titleText and departText hold their names.
     */
    String titleCode = "";
    String departCode = "";
    QualificationPresenter presenter;
    /**
     * Replaced by the DOCTOR_DICT_8 result once it arrives.
     */
    List<DictionaryBean> dictionaryList = new ArrayList<>();
    /**
     * True while the head photo is the saved server one; a new local photo from request 17 sets it
     * to false.
     */
    private boolean headerUploaded = false;
    private boolean qualificationUploaded = false;
    private boolean practiceUploaded = false;
    private boolean titleUploaded = false;
    private boolean clinicRzUploaded = false;
    /**
     * Intent flag: the qualification is shown for viewing, not editing.
     */
    public static final String INTENT_VIEW_ONLY = "intent_view_only";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_center_authentication_qualifications;
    }

    @Override
    protected void initViews() {
        // loadData passes the pickers to the presenter, so the presenter and initImagePickers have
        // to come before it.
        super.initViews();
        titleBar.setTopTitle(strDoctorRZ);
        presenter = new QualificationPresenter(this);
        initHooks();
        initImagePickers();
        loadData();
    }

    /**
     * Fills the form from the doctor in the session: numbers, title, department, head photo and the
     * photos already on the server; the work scope comes with the dictionary.
     */
    private void loadData() {
        doctorInfo = UserSession.getInstance().getDoctorInfo();
        if (doctorInfo != null) {
            nameText = StringUtils2.nullToEmpty(doctorInfo.getDoctorName());
            mEdtName.setText(nameText);
            mEdtCertificate.setText(StringUtils2.nullToEmpty(doctorInfo.getMedicalLicenseNo()));
            mEdtPractice.setText(StringUtils2.nullToEmpty(doctorInfo.getMedicalPracticingNo()));
            mBeGood.setText(StringUtils2.nullToEmpty(doctorInfo.getGoodArea()));
            // The department is filled only when its name is non-null; a missing code becomes an
            // empty string.
            if (doctorInfo.getDiagnosisType1() != null) {
                departText = doctorInfo.getDiagnosisType1();
                departCode = StringUtils2.nullToEmpty(doctorInfo.getDiagnosisTypeCode1());
                mDepartTv.setText(departText);
            }
            if (!TextUtils.isEmpty(doctorInfo.getMedicineTitle())) {
                titleCode = doctorInfo.getMedicineTitle();
                // The stored code is mapped to a name through two parallel arrays by index; for
                // example, a code at index 2 of title_code shows titles[2]. The loop stops at the
                // shorter array, and no match leaves titleText empty, which hides the title proof
                // section.
                String[] titles = getResources().getStringArray(R.array.title);
                String[] titleCodes = getResources().getStringArray(R.array.title_code);
                for (int i = 0; i < titleCodes.length && i < titles.length; i++) {
                    if (titleCode.equals(titleCodes[i])) {
                        titleText = titles[i];
                        break;
                    }
                }
                mTitleTv.setText(titleText);
            }
            // Runs after titleText is resolved, so the proof section's visibility follows the
            // saved title.
            showTitleProve();
            if (!TextUtils.isEmpty(doctorInfo.getDoctorPhoto())) {
                // The image URL is the session's image root, then the photo path (empty if null),
                // then the file name.
                ImageLoader.loadImageWithPlaceholder(UserSession.getInstance().getImageRootUrl()
                        + StringUtils2.nullToEmpty(doctorInfo.getDoctorPhotoPath()) + doctorInfo.getDoctorPhoto(), mHeadLogo, R.drawable.iv_headicon);
                selectedImage = new ImageItem(doctorInfo.getDoctorPhoto(), 3, true);
                // Marks the head photo as already on the server.
                headerUploaded = true;
            }
            // The same photo path prefixes the files of all three groups; the last argument is
            // each grid's pic type.
            String photoPath = doctorInfo.getDoctorPhotoPath();
            presenter.loadImagesFromPaths(photoPath, doctorInfo.getMedicalLicensePath(), qualificationImagePicker, 2);
            presenter.loadImagesFromPaths(photoPath, doctorInfo.getMedicalPracticingPath(), practiceImagePicker, 1);
            presenter.loadImagesFromPaths(photoPath, doctorInfo.getMedicineTitlePath(), headerImagePicker, 4);
        }
        // Runs even without doctor info, though the work scope is shown only when the doctor has a
        // practice area.
        initDictionary();
    }

    /**
     * Title proof photos are asked for unless the doctor has no title.
     */
    private void showTitleProve() {
        boolean noTitle = TextUtils.isEmpty(titleText) || "无职称".equals(titleText);
        mLlTitleProve.setVisibility(noTitle ? View.GONE : View.VISIBLE);
    }

    private void initHooks() {
        titleBar.setLeftBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Viewing only: nothing can be picked or submitted.
        if (getIntent().getBooleanExtra(INTENT_VIEW_ONLY, false)) {
            btnSubmit.setVisibility(View.GONE);
            mEdtName.setEnabled(false);
            mEdtCertificate.setEnabled(false);
            mEdtPractice.setEnabled(false);
            mBeGood.setEnabled(false);
            // Disabled rows do not fire the @OnClick handler, so the photo page and the selectors
            // cannot open.
            Rlheader.setEnabled(false);
            rlWorkScope.setEnabled(false);
            rlTitle.setEnabled(false);
            rlDepart.setEnabled(false);
        }
    }

    /**
     * Click listener bound to the activity; clicking has no effect. Nothing in this screen
     * registers it.
     */
    private static class NoOpClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {

        }
    }

    /**
     * The refreshed doctor info is in the session: the qualification went through.
     */
    private void proceedAfterSync() {
        hideProgress();
        showToast("提交成功");
        // Finishing after setResult delivers RESULT_OK to a caller that started this page with a
        // request code.
        setResult(RESULT_OK);
        finish();
    }

    // Lets the separate callback classes reach the private continuation
    static void continueAfterSync(QualificationActivity activity) {
        activity.proceedAfterSync();
    }

    /**
     * Checks the form and hands the head photo and the three photo groups to the presenter, which
     * uploads the local ones and submits the qualification (20104).
     */
    private void submit() {
        // Checks run in order, and the first failure shows its toast and stops. The order is name,
        // certificate number, practice number, head photo, qualification photos, practice photos,
        // and then title proof photos, but only when that section is visible.
        nameText = mEdtName.getText().toString().trim();
        String certificate = mEdtCertificate.getText().toString().trim();
        String practice = mEdtPractice.getText().toString().trim();
        if (TextUtils.isEmpty(nameText)) {
            showToast("请输入" + strName);
            return;
        }
        if (TextUtils.isEmpty(certificate)) {
            showToast("请输入资格证书编号");
            return;
        }
        if (TextUtils.isEmpty(practice)) {
            showToast("请输入执业证书编号");
            return;
        }
        if (selectedImage == null) {
            showToast("请上传头像");
            return;
        }
        if (qualificationImagePicker.getImageItems().isEmpty()) {
            showToast("请上传资格证书照片");
            return;
        }
        if (practiceImagePicker.getImageItems().isEmpty()) {
            showToast("请上传执业证书照片");
            return;
        }
        // Cleared first so that photos from an earlier submit are not sent again.
        imageList.clear();
        imageList.addAll(qualificationImagePicker.getImageItems());
        imageList.addAll(practiceImagePicker.getImageItems());
        // Title proof is checked and added only when the section is shown; with no title, its grid
        // is ignored even if it holds photos.
        if (mLlTitleProve.getVisibility() == View.VISIBLE) {
            if (headerImagePicker.getImageItems().isEmpty()) {
                showToast("请上传职称证明照片");
                return;
            }
            imageList.addAll(headerImagePicker.getImageItems());
        }
        imageList.add(selectedImage);
        // The speciality text is sent as typed, untrimmed, unlike the name and the two numbers.
        presenter.saveDoctorInfo(nameText, certificate, practice, departText, departCode, titleText, titleCode,
                workScopeText, practiceAreaKey, mBeGood.getText().toString(), imageList);
    }

    /**
     * Picture types as QualicationM files them: 2 qualification, 1 practice, 4 title proof.
     */
    private void initImagePickers() {
        qualificationImagePicker = new ImagePicker(mQualificationsGridView, 2).init(this);
        practiceImagePicker = new ImagePicker(mPracticeGridView, 1).init(this);
        // headerImagePicker drives the title proof grid; the head photo itself is held in
        // selectedImage.
        headerImagePicker = new ImagePicker(mTitleProveGridView, 4).init(this);
    }

    /**
     * Loads the practice areas (DOCTOR_DICT_8) and shows the doctor's one.
     */
    private void initDictionary() {
        // onError does nothing, so on a failed load the work scope keeps its current text.
        ClinicApiRequests.queryDictionary("DOCTOR_DICT_8").enqueue(new ResponseCallback<BaseResponse<List<DictionaryBean>>>() {
            @Override
            protected void onError(String errorCode, String message, boolean isServerError) {
            }

            @Override
            protected void onSuccess(BaseResponse<List<DictionaryBean>> response) {
                dictionaryList = response.getResult();
                // The name is reset before the search, and an empty text is set when no key
                // matches. The loop has no break, so the last entry with a matching key wins.
                workScopeText = "";
                if (doctorInfo != null && !TextUtils.isEmpty(doctorInfo.getPracticeArea())) {
                    practiceAreaKey = doctorInfo.getPracticeArea();
                    for (DictionaryBean bean : dictionaryList) {
                        if (bean.getDictKey().equals(practiceAreaKey)) {
                            workScopeText = bean.getDictDescription();
                        }
                    }
                    mWorkScopeTv.setText(workScopeText);
                }
            }
        });
    }

    /**
     * Called by the presenter once the qualification is submitted: reloads the doctor into the
     * session, then goes on in proceedAfterSync.
     */
    @Override
    public void onRefresh() {
        // casUuid is read from the session's login info at call time.
        AppDataSync.loadUserInfo(UserSession.getInstance().getLoginInfo().casUuid, 2, new AppDataSync.ResultCallback() {
            @Override
            public void onError(String message) {
                hideProgress();
                showToast(message);
            }

            @Override
            public void onFailure() {
                hideProgress();
                showToast("加载失败");
            }

            /**
             * Only success continues; error and failure hide the progress and tell the user.
             */
            @Override
            public void onSuccess() {
                QualificationActivity.continueAfterSync(QualificationActivity.this);
            }
        });
    }

    @OnClick({R.id.btn_submit, R.id.rl_header,
            R.id.rl_work_scope, R.id.rl_title, R.id.rl_depart})
    public void onClicked(View view) {
        Bundle b;
        // Request 17 opens SelectPhotoMvpActivity for the head photo. Requests 18, 19 and 20 open
        // TitleAndDepartSelectActivity for work scope, department and title, with Select_type 3, 1
        // and 2. oldItem carries the current name.
        switch (view.getId()) {
            case R.id.btn_submit:
                submit();
                break;
            case R.id.rl_header:
                Intent photoIntent = new Intent(QualificationActivity.this, SelectPhotoMvpActivity.class);
                startActivityForResult(photoIntent, 17);
                break;

            case R.id.rl_work_scope:
                b = new Bundle();
                b.putString("Select_type", "3");
                b.putString("oldItem", workScopeText);
                ActivityNavigator.startForResult(this, TitleAndDepartSelectActivity.class, b, 18);
                break;
            case R.id.rl_title:
                b = new Bundle();
                b.putString("Select_type", "2");
                b.putString("oldItem", titleText);
                ActivityNavigator.startForResult(this, TitleAndDepartSelectActivity.class, b, 20);
                break;
            case R.id.rl_depart:
                b = new Bundle();
                b.putString("Select_type", "1");
                b.putString("oldItem", departText);
                ActivityNavigator.startForResult(this, TitleAndDepartSelectActivity.class, b, 19);
                break;
        }
    }

    public static void start(Activity activity, int requestCode) {
        // Edit mode, with the work-platform flag false.
        start(activity, false, requestCode);
    }

    /**
     * Opens the filled-in qualification for viewing instead of editing.
     */
    public static void startForViewing(Activity activity, int requestCode) {
        // Sets only INTENT_VIEW_ONLY; no work-platform flag is added.
        Bundle bundle = new Bundle();
        bundle.putBoolean(INTENT_VIEW_ONLY, true);
        ActivityNavigator.startForResult(activity, QualificationActivity.class, bundle, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter and the pickers are released after the base class; each picker gets the
        // activity it was initialised with.
        presenter.onDestroy();
        qualificationImagePicker.release(this);
        practiceImagePicker.release(this);
        headerImagePicker.release(this);
    }

    /**
     * 17 brings the local path of the new head photo; 18, 19 and 20 bring the chosen work scope,
     * department and title as backItem (name) and backItemCode.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case 17:
                    // An empty or missing path is ignored in onResult, which keeps the previous
                    // head photo.
                    final String photoLocalPath = data.getStringExtra("intent_get_photo_result_path");
                    // The background step only returns the path it already has. The work that
                    // matters is in onResult, which runs on the main thread through onPostExecute.
                    AsyncTask<Object, Object, String> task = new AsyncTask<Object, Object, String>() {
                        protected String runInBackground(Object... params) {
                            return photoLocalPath;
                        }

                        protected void onResult(String result) {
                            if (TextUtils.isEmpty(result)) {
                                return;
                            }
                            // A fresh ImageItem with pic type 3 and a local path replaces the
                            // saved photo, and headerUploaded drops to false.
                            selectedImage = new ImageItem();
                            selectedImage.setImagePath(result);
                            selectedImage.setPicType(3);
                            headerUploaded = false;
                            ImageLoader.loadImage(result, mHeadLogo);
                        }

                        @Override
                        protected String doInBackground(Object... params) {
                            return runInBackground(params);
                        }

                        @Override
                        protected void onPostExecute(String result) {
                            onResult(result);
                        }
                    };
                    AsyncTaskHelper.executeAsync(task, new Object[0]);
                    break;
                case 18:
                    // backItem is the name shown, and backItemCode is the key or code sent on
                    // submit.
                    workScopeText = data.getStringExtra("backItem");
                    practiceAreaKey = data.getStringExtra("backItemCode");
                    mWorkScopeTv.setText(workScopeText);
                    break;
                case 19:
                    departText = data.getStringExtra("backItem");
                    departCode = data.getStringExtra("backItemCode");
                    mDepartTv.setText(departText);
                    break;
                case 20:
                    titleText = data.getStringExtra("backItem");
                    titleCode = data.getStringExtra("backItemCode");
                    mTitleTv.setText(titleText);
                    // Re-evaluated so that, for example, picking 无职称 hides the proof section, and
                    // submit then skips its check.
                    showTitleProve();
                    break;
            }
        }
        // The grids only react to their own camera request.
        qualificationImagePicker.onActivityResult(requestCode, resultCode, data);
        practiceImagePicker.onActivityResult(requestCode, resultCode, data);
        headerImagePicker.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    public static void start(Activity activity, boolean isWorkPlatform, int... requestCode) {
        // Only the first requestCode is used; with none, no result comes back. The work-platform
        // flag is stored under WorkPlatformFragment's key.
        Intent intent = new Intent(activity, QualificationActivity.class);
        intent.putExtra(WorkPlatformFragment.INTENT_FROM_WORKPLATFORM, isWorkPlatform);
        if (requestCode != null && requestCode.length > 0) {
            activity.startActivityForResult(intent, requestCode[0]);
        } else {
            activity.startActivity(intent);
        }
    }
}
