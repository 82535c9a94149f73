package com.braravan.clinic.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
import com.braravan.clinic.app.bean.DictionaryBean;
import com.braravan.clinic.app.bean.DoctorBaseInfoBean;
import com.braravan.clinic.app.bean.ImageItem;
import com.braravan.clinic.app.fragment.WorkPlatformFragment;
import com.braravan.clinic.app.presenter.QualificationPresenter;
import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.utils.ImagePicker;
import com.braravan.clinic.app.view2.RefreshCallback;
import com.braravan.clinic.app.widget.MyGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * Doctor qualification screen. Reloads through onRefresh as a RefreshCallback.
 */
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
    private List<ImageItem> imageList = new ArrayList<>();
    private ImageItem selectedImage;
    ImagePicker headerImagePicker;
    ImagePicker qualificationImagePicker;
    ImagePicker practiceImagePicker;
    DoctorBaseInfoBean doctorInfo;
    String titleText = "";
    String clinicRzText = "";
    String departText = "";
    String nameText = "";
    String workScopeText = "";
    /**
     * Dictionary key of the doctor's practice area. workScopeText holds the matching description.
     */
    String practiceAreaKey = "";
    QualificationPresenter presenter;
    List<DictionaryBean> dictionaryList = new ArrayList<>();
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

    }

    private void loadData() {

    }

    private void initHooks() {

    }

    private void proceedAfterSync() {

    }

    // Lets the separate callback classes reach the private continuation
    static void continueAfterSync(QualificationActivity activity) {
        // Static bridge so the sync callback can reach the private continuation.
        activity.proceedAfterSync();
    }

    private void submit() {

    }

    private void initImagePickers() {

    }

    private void initDictionary() {

    }

    @Override
    public void onRefresh() {

    }

    /**
     * Request codes: 17 header photo, 18 work scope, 19 department, 20 title. onActivityResult
     * tells the results apart by these codes. Select_type is "3" for work scope, "2" for title and
     * "1" for department, and oldItem carries the current text.
     */
    @OnClick({R.id.btn_submit, R.id.rl_header,
            R.id.rl_work_scope, R.id.rl_title, R.id.rl_depart})
    public void onClicked(View view) {
        Bundle b;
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

    /**
     * Always started for a result under the caller's request code.
     */
    public static void start(Activity activity, int requestCode) {
        start(activity, false, requestCode);
    }

    /**
     * Opens the filled-in qualification for viewing instead of editing.
     */
    public static void startForViewing(Activity activity, int requestCode) {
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
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * Only the first requestCode is used; with none no result is expected.
     */
    public static void start(Activity activity, boolean isWorkPlatform, int... requestCode) {
        Intent intent = new Intent(activity, QualificationActivity.class);
        intent.putExtra(WorkPlatformFragment.INTENT_FROM_WORKPLATFORM, isWorkPlatform);
        if (requestCode != null && requestCode.length > 0) {
            activity.startActivityForResult(intent, requestCode[0]);
        } else {
            activity.startActivity(intent);
        }
    }
}
