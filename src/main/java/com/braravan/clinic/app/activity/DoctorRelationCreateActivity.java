/*
 * Collects a doctor's application details and sends them in one request: name, certificate,
 * practice number and specialty text come from the edit boxes, and the department, title and
 * work-scope codes come from a separate selection screen. An avatar comes from a photo screen, and
 * three groups of pictures come from their own ImagePicker instances. onActivityResult fills the
 * shared value fields and selectedImage, and submit reads them all into a single
 * requestMedicalApply call on the presenter. The presenter reports back through showResultMessage,
 * which on success sets RESULT_OK and closes the screen.
 */
package com.braravan.clinic.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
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
import com.braravan.clinic.app.bean.ImageItem;
import com.braravan.clinic.app.presenter.QualificationPresenter;
import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.utils.AsyncTaskHelper;
import com.braravan.clinic.app.utils.ImageLoader;
import com.braravan.clinic.app.utils.ImagePicker;
import com.braravan.clinic.app.view2.ResultMessageView;
import com.braravan.clinic.app.widget.MyGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements ResultMessageView so the presenter built with this activity can report the outcome of
 * submit through showResultMessage.
 */
public class DoctorRelationCreateActivity extends BraraVanBaseActivity implements ResultMessageView {

    @BindView(R.id.rl_header)
    RelativeLayout Rlheader;
    @BindView(R.id.head_logo)
    ImageView mHeadLogo;
    @BindView(R.id.tv_work_scope_info)
    TextView mWorkScopeTv;
    @BindView(R.id.tv_title_context)
    TextView mTitleTv;
    @BindView(R.id.tv_depart_context)
    TextView mDepartTv;
    @BindView(R.id.edt_doctor_name)
    EditText mEdtName;
    @BindView(R.id.edt_doctor_certificate)
    EditText mEdtCertificate;
    @BindView(R.id.edt_doctor_practice)
    EditText mEdtPractice;
    @BindView(R.id.edt_begood)
    EditText mBeGood;
    @BindView(R.id.btn_submit)
    Button btnSubmit;


    @BindView(R.id.photos_gridview)
    MyGridView mQualificationsGridView;
    ImagePicker qualificationPicker;

    @BindView(R.id.photos_gridview2)
    MyGridView mPracticeGridView;
    @BindView(R.id.ll_title_prove)
    LinearLayout mLlTitleProve;

    ImagePicker practicePicker;
    @BindView(R.id.photos_gridview3)
    MyGridView mTitleProveGridView;
    ImagePicker titleProvePicker;


    @BindString(R.string.clinic_rz)
    String strClinicRZ;
    @BindString(R.string.doctor_rz)
    String strDoctorRZ;
    @BindString(R.string.name)
    String strName;

    /**
     * Avatar picked through request code 17; while it stays null, submit sends an empty string as
     * the avatar path.
     */
    private ImageItem selectedImage;

    private List<ImageItem> selectedImages = new ArrayList<>();

    /**
     * Created in initData, which onCreate runs after initViews; onDestroy releases it only when it
     * is non-null.
     */
    QualificationPresenter presenter;

    private String doctorId;

    /**
     * Stores the id under the same "doctorId" key that initData reads back, and starts the screen
     * for a result so the caller's reqCode receives the RESULT_OK set in showResultMessage.
     */
    public static void launch(Activity context, String doctorId, int reqCode) {
        Bundle bundle = new Bundle();
        bundle.putString("doctorId", doctorId);
        ActivityNavigator.launchForResult(context, DoctorRelationCreateActivity.class, bundle, reqCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_doctor_relation_create;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    /**
     * Dictionary codes read by submit. They start as "", so a field the user never picks goes out
     * as an empty string; titleValue, departValue and workScopeValue are filled in
     * onActivityResult.
     */
    String titleValue = "";
    String qualificationValue = "";
    String departValue = "";
    String practiceValue = "";
    String workScopeValue = "";
    String titleProveValue = "";
    List<DictionaryBean> dictionaryList = new ArrayList<>();

    @Override
    protected void initViews() {
        super.initViews();
        titleBar.setTopTitle("创建申请信息");
        titleBar.setLeftBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // One independent picker per picture group; submit reads each picker's getImgUrlList
        // separately to build its own joined string.
        qualificationPicker = new ImagePicker(mQualificationsGridView, this, 4, 1);
        practicePicker = new ImagePicker(mPracticeGridView, this, 4, 1);
        titleProvePicker = new ImagePicker(mTitleProveGridView, this, 4, 1);
    }

    private void initData() {
        presenter = new QualificationPresenter(this);
        // The search screen passes the searched mobile number under "doctorId".
        doctorId = getIntent().getStringExtra("doctorId");
    }


    /**
     * Each selection row sends Select_type and its current code as oldItem, and uses its own
     * request code (18 work scope, 19 department, 20 title), which onActivityResult switches on to
     * know which field to fill.
     */
    @OnClick({R.id.rl_header, R.id.rl_depart, R.id.rl_title, R.id.btn_submit, R.id.rl_work_scope})
    public void onClicked(View view) {
        Bundle bundle;
        switch (view.getId()) {
            case R.id.rl_header:
                // Request code 17 is matched in onActivityResult, which updates the avatar and
                // selectedImage.
                startActivityForResult(new Intent(this, SelectPhotoMvpActivity.class), 17);
                break;


            case R.id.rl_work_scope:
                bundle = new Bundle();
                bundle.putString("Select_type", "3");
                bundle.putString("oldItem", workScopeValue);
                ActivityNavigator.launchForResult(this, TitleAndDepartSelectActivity.class, bundle, 18);
                break;
            case R.id.rl_depart:
                bundle = new Bundle();
                bundle.putString("Select_type", "1");
                bundle.putString("oldItem", departValue);
                ActivityNavigator.launchForResult(this, TitleAndDepartSelectActivity.class, bundle, 19);
                break;
            case R.id.rl_title:
                bundle = new Bundle();
                bundle.putString("Select_type", "2");
                bundle.putString("oldItem", titleValue);
                ActivityNavigator.launchForResult(this, TitleAndDepartSelectActivity.class, bundle, 20);
                break;

            case R.id.btn_submit:
                submit();
                break;
        }
    }

    /**
     * Builds three picture strings, then makes one presenter call. Every argument is a String, so
     * swapping two of them would still compile; the order must follow requestMedicalApply's
     * parameters.
     */
    private void submit() {
        showProgress();
        // Picture paths of each group are joined with '|'
        String imgs = "";
        // For paths a.jpg and b.jpg this yields "a.jpg|b.jpg", because the separator is skipped
        // after the last index; one path gives no '|', and an empty list gives "".
        for (int i = 0; i < qualificationPicker.getImgUrlList().size(); i++) {
            imgs += qualificationPicker.getImgUrlList().get(i);
            if (i != qualificationPicker.getImgUrlList().size() - 1)
                imgs += "|";
        }
        String pics = "";
        for (int i = 0; i < practicePicker.getImgUrlList().size(); i++) {
            pics += practicePicker.getImgUrlList().get(i);
            if (i != practicePicker.getImgUrlList().size() - 1)
                pics += "|";
        }
        String titlePics = "";
        for (int i = 0; i < titleProvePicker.getImgUrlList().size(); i++) {
            titlePics += titleProvePicker.getImgUrlList().get(i);
            if (i != titleProvePicker.getImgUrlList().size() - 1)
                titlePics += "|";
        }

        // imgs holds the qualification pictures and is passed after pics, the practice pictures.
        // An empty EditText sends "", and the avatar path is "" when selectedImage is null.
        presenter.requestMedicalApply(doctorId, titleValue, qualificationValue, pics, imgs,
                departValue, mBeGood.getText().toString(), selectedImage == null ? "" : selectedImage.imagePath
                , workScopeValue, mEdtCertificate.getText().toString(), mEdtPractice.getText().toString(),
                mEdtName.getText().toString(), titlePics, "1", "");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked; any result that carries an intent with extras is applied, and
        // one without them leaves the current selection untouched.
        if (data == null) {
            return;
        }
        Bundle bundle = data.getExtras();
        if (bundle == null) {
            return;
        }
        switch (requestCode) {
            // Each selection case keeps the code for submit and shows the readable label. A
            // missing backItemCode key yields null, which replaces the earlier "".
            case 18:
                //工作范围
                workScopeValue = bundle.getString("backItemCode");
                mWorkScopeTv.setText(bundle.getString("backItem"));

                break;
            case 19:
                //科室
                departValue = bundle.getString("backItemCode");
                mDepartTv.setText(bundle.getString("backItem"));
                break;
            case 20:
                //职称
                titleValue = bundle.getString("backItemCode");
                mTitleTv.setText(bundle.getString("backItem"));
                break;

            case 17:
                // SelectPhotoMvpActivity hands back one local path.
                final String photoPath = data.getStringExtra("intent_get_photo_result_path");
                // The ImageItem is built in onPostExecute, on the main thread, because that step
                // also loads into mHeadLogo. The return skips the list fallback below.
                if (photoPath != null) {
                    AsyncTaskHelper.executeAsync(new AsyncTask<Object, Integer, String>() {
                        @Override
                        protected String doInBackground(Object... params) {
                            return photoPath;
                        }

                        @Override
                        protected void onPostExecute(String result) {
                            selectedImage = new ImageItem();
                            selectedImage.setImagePath(result);
                            selectedImage.setPicType(3);
                            ImageLoader.loadAvatar(result, mHeadLogo, R.drawable.icon_user_logo_default);
                        }
                    }, new Object[0]);
                    return;
                }
                // Used when there is no path extra: the last ImageItem of the "data" list becomes
                // the avatar, and a null list leaves the avatar unchanged.
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("data");
                if (images == null) {
                    return;
                }
                selectedImage = images.get(images.size() - 1);
                ImageLoader.loadAvatar(selectedImage.imagePath, mHeadLogo, R.drawable.icon_user_logo_default);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public void showResultMessage(boolean b, String message) {

        // On success the message is stored in doctorId and the screen finishes with RESULT_OK. On
        // failure the screen stays open and the entered data is kept.
        if (b) {
            showToast("申请信息已提交，请等待审核");
            doctorId = message;
            setResult(RESULT_OK);
            finish();
        } else {
            showToast("创建失败");
        }
    }
}
