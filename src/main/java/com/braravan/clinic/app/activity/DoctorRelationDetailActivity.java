package com.braravan.clinic.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.WanjiaApplication;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.bean.DoctorBaseInfoBean;
import com.braravan.clinic.app.bean.DoctorRelationApplyBean;
import com.braravan.clinic.app.bean.LargePicData;
import com.braravan.clinic.app.presenter.RelationPresenter;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.utils.ImageLoader;
import com.braravan.clinic.app.utils.PhoneUtils;
import com.braravan.clinic.app.utils.StringUtils2;
import com.braravan.clinic.app.view2.DoctorBaseInfoView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows one doctor relation and lets the user agree, refuse, cancel or call. It returns the
 * updated bean to the caller when the status changed.
 */
public class DoctorRelationDetailActivity extends PASwipeBackActivity implements DoctorBaseInfoView {

    @BindDimen(R.dimen.px90)
    int picSize;

    @BindView(R.id.tv_detail_title)
    TextView tvDetailTitle;
    @BindView(R.id.iv_doc_logo)
    ImageView ivDocLogo;
    @BindView(R.id.tv_doc_title)
    TextView tvDocTitle;
    @BindView(R.id.tv_doc_name)
    TextView tvDocName;
    @BindView(R.id.tv_practice_area)
    TextView tvPracticeArea;
    @BindView(R.id.tv_give_call)
    TextView tvGiveCall;
    @BindView(R.id.tv_operate_left)
    TextView tvOperateLeft;
    @BindView(R.id.tv_operate_right)
    TextView tvOperateRight;
    @BindView(R.id.tv_relation_status)
    TextView tvRelationStatus;
    @BindView(R.id.ll_qualification_info)
    LinearLayout llQualificationInfo;
    @BindView(R.id.v_title_top_line)
    View vTitleTopLine;
    @BindView(R.id.tv_certificate_code)
    TextView tvCertificateCode;
    @BindView(R.id.tv_treat_department)
    TextView tvTreatDepartment;
    @BindView(R.id.tv_practice_code)
    TextView tvPracticeCode;
    @BindView(R.id.tv_doc_good_at)
    TextView tvDocGoodAt;
    @BindView(R.id.v_title_line)
    View vTitleLine;
    @BindView(R.id.ll_title_picture)
    LinearLayout llTitlePicture;
    @BindView(R.id.v_title_bottom_line)
    View vTitleBottomLine;
    @BindView(R.id.sv_title)
    HorizontalScrollView svTitle;
    @BindView(R.id.ll_certificate_picture)
    LinearLayout llCertificatePicture;
    @BindView(R.id.v_certificate_line)
    View vCertificateLine;
    @BindView(R.id.sv_certificate)
    HorizontalScrollView svCertificate;
    @BindView(R.id.ll_practice_picture)
    LinearLayout llPracticePicture;
    @BindView(R.id.v_practice_line)
    View vPracticeLine;
    @BindView(R.id.sv_practice)
    HorizontalScrollView svPractice;

    private DoctorRelationApplyBean relationApply;
    private RelationPresenter presenter;

    private Map<String, String> relationStatusMap;

    //基本信息
    private DoctorBaseInfoBean baseInfo;

    //查看结果是否有变化
    private boolean resultChanged;

    //审核操作处理
    private boolean operationApplied;

    /**
     * A null bean opens nothing. This makes relationApply non-null in initData.
     */
    public static void launch(Activity context, DoctorRelationApplyBean relationApply, int reqCode) {
        if (relationApply == null) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putSerializable("intent_relation_bean", relationApply);
        ActivityNavigator.launchForResult(context, DoctorRelationDetailActivity.class, bundle, reqCode);
    }

    /**
     * Fills fields from the server profile. The credential section is built only while the
     * relation is active, and it needs both an image root and a photo path.
     */
    private void bindDoctorInfo(DoctorBaseInfoBean doctorInfo) {
        if (doctorInfo == null) {
            return;
        }
        // An empty photo name gives null rather than just the root URL.
        String imgPath = TextUtils.isEmpty(doctorInfo.getDoctorPhoto()) ? null
                : UserSession.getInstance().getImageRootUrl() + doctorInfo.getDoctorPhoto();


        ImageLoader.loadAvatar(imgPath, ivDocLogo, R.drawable.icon_user_logo_default);

        tvDocName.setText(doctorInfo.getDoctorName());
        tvTreatDepartment.setText(doctorInfo.getDiagnosisType1());

        if (!isRelationActive()) {
            return;
        }
        tvGiveCall.setVisibility(TextUtils.isEmpty(doctorInfo.getMobile()) ? View.GONE : View.VISIBLE);
        tvCertificateCode.setText(doctorInfo.getMedicalLicenseNo());
        tvPracticeCode.setText(doctorInfo.getMedicalPracticingNo());
        tvDocGoodAt.setText(doctorInfo.getGoodArea());

        String imageRootUrl = UserSession.getInstance().getImageRootUrl();
        String rawPath = StringUtils2.formatPath(doctorInfo.getDoctorPhotoPath());

        if (TextUtils.isEmpty(imageRootUrl) || TextUtils.isEmpty(rawPath)) {
            return;
        }

        // One LayoutParams instance is shared by every thumbnail, so changing it affects all of
        // them.
        LinearLayout.LayoutParams imageLayoutParam = new LinearLayout.LayoutParams(picSize, picSize);
        imageLayoutParam.rightMargin = WanjiaApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.common_item_view_spacing);

        ImageView imageItem;
        String imageUrl;
        if (!TextUtils.isEmpty(doctorInfo.getMedicalLicensePath())) {
            // The '|' must be escaped because split takes a regex. Trailing empty parts are
            // dropped, so "a|b|" gives [a, b], but "a||b" yields an empty middle name.
            String[] qualificationArray = doctorInfo.getMedicalLicensePath().split("\\|");
            for (int i = 0; i < qualificationArray.length; i++) {
                imageItem = new ImageView(this);
                imageItem.setLayoutParams(imageLayoutParam);


                // With root "r/", path "p/" and name "a.jpg", the URL is "r/p/a.jpg". Nothing adds
                // a separator.
                imageUrl = imageRootUrl + rawPath + qualificationArray[i];


                ImageLoader.loadImage(imageUrl, imageItem, R.drawable.qualication_default);
                // The listener captures the loop index so a tap opens the viewer at that picture.
                final int index = i;
                imageItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showLargePics(qualificationArray, imageRootUrl, rawPath, index);
                    }
                });
                // Thumbnails are appended without clearing the container, so each further call
                // adds another set.
                llCertificatePicture.addView(imageItem);
            }
            vCertificateLine.setVisibility(View.VISIBLE);
            svCertificate.setVisibility(View.VISIBLE);
        } else {
            svCertificate.setVisibility(View.GONE);
            vCertificateLine.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(doctorInfo.getMedicalPracticingPath())) {
            String[] practiceArray = doctorInfo.getMedicalPracticingPath().split("\\|");
            for (int i = 0; i < practiceArray.length; i++) {
                imageItem = new ImageView(this);
                imageItem.setLayoutParams(imageLayoutParam);


                imageUrl = imageRootUrl + rawPath + practiceArray[i];


                ImageLoader.loadImage(imageUrl, imageItem, R.drawable.qualication_default);
                final int index = i;
                imageItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showLargePics(practiceArray, imageRootUrl, rawPath, index);
                    }
                });
                llPracticePicture.addView(imageItem);
            }
            svPractice.setVisibility(View.VISIBLE);
            vPracticeLine.setVisibility(View.VISIBLE);
        } else {
            svPractice.setVisibility(View.GONE);
            vPracticeLine.setVisibility(View.GONE);
        }
        // The title-photo group also toggles its heading and both border lines. With no title
        // photos the whole block disappears.
        if (!TextUtils.isEmpty(doctorInfo.getMedicineTitlePath())) {
            String[] titleArray = doctorInfo.getMedicineTitlePath().split("\\|");
            for (int i = 0; i < titleArray.length; i++) {
                imageItem = new ImageView(this);
                imageItem.setLayoutParams(imageLayoutParam);


                imageUrl = imageRootUrl + rawPath + titleArray[i];


                ImageLoader.loadImage(imageUrl, imageItem, R.drawable.qualication_default);
                final int index = i;
                imageItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showLargePics(titleArray, imageRootUrl, rawPath, index);
                    }
                });
                llTitlePicture.addView(imageItem);
            }
            svTitle.setVisibility(View.VISIBLE);
            vTitleLine.setVisibility(View.VISIBLE);
            vTitleTopLine.setVisibility(View.VISIBLE);
            tvDetailTitle.setVisibility(View.VISIBLE);
            vTitleBottomLine.setVisibility(View.VISIBLE);
        } else {
            svTitle.setVisibility(View.GONE);
            vTitleLine.setVisibility(View.GONE);
            vTitleTopLine.setVisibility(View.GONE);
            tvDetailTitle.setVisibility(View.GONE);
            vTitleBottomLine.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the whole group's URLs so the viewer can page through them. position selects the
     * one that was tapped.
     */
    private void showLargePics(String[] picArray, String imageRootUrl, String rawPath, int position) {
        List<LargePicData> picList = new ArrayList<LargePicData>();
        String imageUrl;
        for (int i = 0; i < picArray.length; i++) {
            imageUrl = imageRootUrl + rawPath + picArray[i];
            picList.add(new LargePicData(imageUrl, ""));
        }

        LargeDisplayPicActivity.launch(this, picList, position);
    }


    /**
     * Status codes: 01/02/03 are pending, agreed and refused. 11/12/13 are the same states on the
     * doctor's side. 90 is relation cancelled and 91 is application cancelled.
     */
    private void initData() {
        presenter = new RelationPresenter(this);
        relationStatusMap = new HashMap<>(8);
        relationStatusMap.put("01", "待确认");
        relationStatusMap.put("02", "已同意");
        relationStatusMap.put("03", "已拒绝");

        relationStatusMap.put("11", "医生待确认");
        relationStatusMap.put("12", "医生已同意");
        relationStatusMap.put("13", "医生已拒绝");

        relationStatusMap.put("90", "已取消关联");
        relationStatusMap.put("91", "已取消申请");

        relationApply = (DoctorRelationApplyBean) getIntent().getSerializableExtra("intent_relation_bean");
        // Shows the fields already in the passed bean at once. The profile load later overwrites
        // name, photo and department.
        bindRelationState();

        showProgress();
        presenter.loadDoctorInfo(relationApply.doctorCasUuid);
    }

    /**
     * Decides which action buttons show. 01 shows agree and refuse, 02/12 show cancel relation, 11
     * shows cancel application, and every other code hides both.
     */
    private void bindRelationState() {
        if (!isRelationActive()) {
            llQualificationInfo.setVisibility(View.GONE);
        }
        // Unlike bindDoctorInfo, this concatenates without an emptiness check.
        String imgPath = UserSession.getInstance().getImageRootUrl() + relationApply.doctorPhoto;
        ImageLoader.loadAvatar(imgPath, ivDocLogo, R.drawable.icon_user_logo_default);
        tvDocName.setText(relationApply.doctorName);
        tvDocTitle.setText(relationApply.medicineTitle);
        tvPracticeArea.setText(relationApply.practiceArea);
        tvGiveCall.setVisibility(TextUtils.isEmpty(relationApply.mobile) ? View.GONE : View.VISIBLE);

        // Unknown codes show no status text.
        String status = relationStatusMap.containsKey(relationApply.relationStatus) ? relationStatusMap.get(relationApply.relationStatus) : null;
        tvRelationStatus.setText(status);

        if ("01".equals(relationApply.relationStatus)) {
            tvOperateRight.setVisibility(View.VISIBLE);
            tvOperateRight.setText(R.string.relation_apply_agree);
            tvOperateRight.setBackgroundResource(R.drawable.selector_common_orange_frame);

            tvOperateLeft.setVisibility(View.VISIBLE);
            tvOperateLeft.setText(R.string.relation_apply_refuse);
            tvOperateLeft.setBackgroundResource(R.drawable.selector_common_gray_frame);
        } else {
            if ("02".equals(relationApply.relationStatus) || "12".equals(relationApply.relationStatus)) {
                tvOperateRight.setText(R.string.relation_apply_cancel_relation);
                tvOperateRight.setBackgroundResource(R.drawable.selector_common_orange_frame);
                tvOperateRight.setVisibility(View.VISIBLE);
                tvOperateLeft.setVisibility(View.GONE);
            } else {
                if ("11".equals(relationApply.relationStatus)) {
                    tvOperateRight.setText(R.string.relation_apply_cancel_apply);
                    tvOperateRight.setBackgroundResource(R.drawable.selector_common_orange_frame);
                    tvOperateRight.setVisibility(View.VISIBLE);
                    tvOperateLeft.setVisibility(View.GONE);
                } else {
                    tvOperateLeft.setVisibility(View.GONE);
                    tvOperateRight.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Only pending (01) and agreed (02, 12) relations show credentials and the call button.
     */
    private boolean isRelationActive() {
        return "01".equals(relationApply.relationStatus) || "02".equals(relationApply.relationStatus) || "12".equals(relationApply.relationStatus);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_doctor_relation_detail;
    }

    @Override
    public void showDoctorBaseInfo(boolean success, DoctorBaseInfoBean doctorInfo) {
        if (success) {
            baseInfo = doctorInfo;
            bindDoctorInfo(doctorInfo);
        }
    }

    /**
     * On success this advances the local status: 01 to 02, 02/12 to 90, 11 to 91. Only 01 to 02
     * marks operationApplied.
     */
    @Override
    public void showDoctorInfoError(boolean success, String msg) {
        if (!success) {
            showToast(TextUtils.isEmpty(msg) ? WanjiaApplication.getAppContext().getResources().getString(R.string.toast_network_request_failed) : msg);
            return;
        }

        if ("01".equals(relationApply.relationStatus)) {
            relationApply.relationStatus = "02";
            operationApplied = true;
        } else {
            if ("02".equals(relationApply.relationStatus) || "12".equals(relationApply.relationStatus)) {
                relationApply.relationStatus = "90";
            } else {
                if ("11".equals(relationApply.relationStatus)) {
                    relationApply.relationStatus = "91";
                }
            }
        }

        bindRelationState();
        resultChanged = true;
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleBar.setTopTitle(R.string.relation_apply_doctor_detail);
    }

    /**
     * On success the relation becomes refused (03) and counts as an applied operation.
     */
    @Override
    public void showDoctorInfoSaved(boolean success, String msg) {
        if (!success) {
            showToast(TextUtils.isEmpty(msg) ? WanjiaApplication.getAppContext().getResources().getString(R.string.toast_network_request_failed) : msg);
            return;
        }
        relationApply.relationStatus = "03";
        bindRelationState();
        resultChanged = true;
        operationApplied = true;
    }

    /**
     * Returns the updated bean only if something changed; otherwise the caller gets the default
     * result. operationApplied lets the caller tell agree or refuse apart from cancellations.
     */
    @Override
    public void finish() {
        if (resultChanged) {
            Intent data = new Intent();
            data.putExtra("intent_relation_bean", relationApply);
            data.putExtra("intent_apply_operated", operationApplied);
            setResult(Activity.RESULT_OK, data);
        }
        super.finish();
    }

    @OnClick(value = {R.id.tv_operate_right, R.id.tv_give_call, R.id.tv_operate_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_give_call:
                // Prefers the bean's number, then the loaded profile's number, then "".
                PhoneUtils.dial(this, !TextUtils.isEmpty(relationApply.mobile) ? relationApply.mobile : baseInfo != null ? baseInfo.getMobile() : "");
                return;
            case R.id.tv_operate_left:
                showProgress();
                presenter.updateRelationStatus(relationApply.id, -1);
                return;
            case R.id.tv_operate_right:
                showProgress();
                presenter.handleRelationAction(relationApply.relationStatus, relationApply.id, -1);
                return;
        }
    }

    /**
     * Views must be bound before initData, because bindRelationState writes to them immediately.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initData();

    }
}
