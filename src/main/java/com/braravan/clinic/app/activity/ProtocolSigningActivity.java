/*
 * Drives one clinic protocol through three ordered steps on one screen: real-name certification,
 * face verification and a drawn electronic signature, ending with a signed document. The protocol
 * item arrives in the launch extras. The presenter loads its status into statusResult, and
 * refreshStatus turns that status into the step indicators and enabled rows. Each step writes back
 * into statusResult: certification through onActivityResult, the face photo through verifyFace, an
 * upload and confirmSign, and the signature through an upload, signProtocol and confirmSign. The
 * presenter reports through the FaceRecognitionCallback methods, so each network step continues in
 * a callback rather than in the method that started it.
 */
package com.braravan.clinic.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.org.bjca.anysign.android.api.core.domain.SignResult;

import com.google.gson.JsonObject;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.WanjiaApplication;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.bean.ProtocolItemBean;
import com.braravan.clinic.app.presenter.ProtocolPresenter;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.view2.FaceRecognitionCallback;
import com.braravan.clinic.app.model.response.FaceRecognitionResponse;
import com.braravan.clinic.app.model.response.ProtocolStatusResponse;
import com.braravan.clinic.app.model.response.SignProtocolResponse;
import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.utils.DateUtils;
import com.braravan.clinic.app.utils.ErrorViewUtils;
import com.braravan.clinic.app.utils.IntentUtils;
import com.braravan.clinic.app.utils.ImageUtils;
import com.braravan.clinic.app.utils.PermissionUtils;
import com.braravan.clinic.app.utils.SignManager;
import com.braravan.clinic.app.utils.StorageUtils;
import com.braravan.clinic.app.utils.StringUtils;

import java.util.UUID;

/**
 * 协议签署界面
 */
public class ProtocolSigningActivity extends PASwipeBackActivity implements FaceRecognitionCallback {

    // 依次请求码
    private final int realNameRequestCode = 1;
    /**
     * Both request codes are final with constant initializers, which lets them serve as case
     * labels in onActivityResult, and their values must differ so the certification and face
     * results are told apart.
     */
    private final int photoRequestCode = 2;

    /**
     * The bound fields below are filled by ButterKnife.bind in onCreate and set back to null by
     * the binding's unbind.
     */
    @BindColor(R.color.common_text_color_primary)
    int mColorPrimary;
    @BindColor(R.color.common_text_color_secondary)
    int mColorSecondary;
    @BindString(R.string.protocol_attention_content)
    String mStrProtocolTips;
    @BindView(R.id.tv_protocol_name)
    TextView tvProtocolName;
    @BindView(R.id.ll_certification)
    LinearLayout m_llCertification;
    @BindView(R.id.ll_face_recognition)
    LinearLayout m_llFaceRecognition;
    @BindView(R.id.ll_electronic_signature)
    LinearLayout m_llElectronicSignature;
    @BindView(R.id.tv_title_certification)
    TextView m_tvTitleCertification;
    @BindView(R.id.tv_name)
    TextView m_tvName;
    @BindView(R.id.iv_arrow_certification)
    ImageView m_ivArrowCertification;
    @BindView(R.id.tv_title_recognition)
    TextView m_tvTitleRecognition;
    @BindView(R.id.tv_status_recognition)
    TextView m_tvStatusRecognition;
    @BindView(R.id.iv_arrow_recognition)
    ImageView m_ivArrowRecognition;
    @BindView(R.id.tv_title_signature)
    TextView m_tvTitleSignature;
    @BindView(R.id.tv_status_signature)
    TextView m_tvStatusSignature;
    @BindView(R.id.iv_arrow_signature)
    ImageView m_ivArrowSignature;
    /**
     * These are the numbered step circles: refreshStatus paints each one gray once its step is
     * done and orange while it is pending.
     */
    @BindView(R.id.tv_order_1)
    TextView m_tvOrder1;
    @BindView(R.id.tv_order_2)
    TextView m_tvOrder2;
    @BindView(R.id.tv_order_4)
    TextView m_tvOrder4;
    @BindView(R.id.tv_protocol_tips)
    TextView m_tvProtocolTips;
    /**
     * This content area is swapped for an empty view with a retry click when the status query
     * fails.
     */
    @BindView(R.id.sv_protocol)
    ScrollView svProtocol;

    /**
     * 电子签名SDK对象
     */
    private SignManager signHelper;

    /**
     * 协议基本信息
     */
    private ProtocolItemBean protocolItem;

    /**
     * 协议状态
     */
    private ProtocolStatusResponse.ProtocolStatusResult statusResult;

    /**
     * 人脸识别返回的照片数据
     */
    private String photoData;

    /**
     * 照片路径，需要上传给服务器
     */
    private String photoPath;

    /**
     * 是否实名认证成功
     */
    private boolean realNameVerified = false;

    /**
     * 是否人脸识别成功
     */
    private boolean faceVerified = false;

    /**
     * The presenter is created in loadIntentData, and every network call goes through it, with
     * results coming back through this class's callback methods.
     */
    private ProtocolPresenter presenter;

    /**
     * A null item starts nothing; otherwise the item is stored under the key that loadIntentData
     * reads back, and onFaceStatus returns the same item with RESULT_OK on success.
     */
    public static void start(Activity activity, ProtocolItemBean ProtocolItem, int requestCode) {
        if (ProtocolItem == null) return;

        Bundle bd = new Bundle();
        bd.putSerializable("intent_extra_data", ProtocolItem);

        ActivityNavigator.startForResult(activity, ProtocolSigningActivity.class, bd, requestCode);
    }

    /**
     * 刷新状态
     */
    private void refreshStatus(ProtocolStatusResponse.ProtocolStatusResult statusResult) {
        // A null status changes nothing, so the screen keeps its previous indicators and flags.
        if (statusResult != null) {
            // 实名认证
            if (!TextUtils.isEmpty(statusResult.realName)) {
                // Certification counts as done as soon as any real name is present, and the
                // face-recognition click checks this flag.
                realNameVerified = true;
                m_tvOrder1.setBackgroundResource(R.drawable.circle_gray);
            } else {
                realNameVerified = false;
                m_tvOrder1.setBackgroundResource(R.drawable.circle_orange);
            }
            m_tvName.setText(StringUtils.nullToEmpty(statusResult.realName));

            // 人脸识别
            if (!TextUtils.isEmpty(statusResult.faceIdentPic)) {
                // 人脸识别成功
                faceVerified = true;
                // A completed face check also disables the certification row, so neither identity
                // step can be reopened; until then both rows stay clickable.
                m_tvOrder2.setBackgroundResource(R.drawable.circle_gray);
                m_tvName.setTextColor(mColorSecondary);
                m_tvTitleCertification.setTextColor(mColorSecondary);
                m_tvTitleRecognition.setTextColor(mColorSecondary);
                m_tvStatusRecognition.setVisibility(View.VISIBLE);
                m_ivArrowCertification.setVisibility(View.GONE);
                m_ivArrowRecognition.setVisibility(View.GONE);
                m_llCertification.setEnabled(false);
                m_llFaceRecognition.setEnabled(false);
            } else {
                // 人脸识别未完成
                faceVerified = false;
                m_tvOrder2.setBackgroundResource(R.drawable.circle_orange);
                m_tvName.setTextColor(mColorPrimary);
                m_tvTitleCertification.setTextColor(mColorPrimary);
                m_tvTitleRecognition.setTextColor(mColorPrimary);
                m_tvStatusRecognition.setVisibility(View.GONE);
                m_ivArrowCertification.setVisibility(View.VISIBLE);
                m_ivArrowRecognition.setVisibility(View.VISIBLE);
                m_llFaceRecognition.setEnabled(true);
                m_llCertification.setEnabled(true);
            }

            // 电子签名
            if (!TextUtils.isEmpty(statusResult.sufElectSignLocalUrl) || !TextUtils.isEmpty(statusResult.sufElecSignUrl)) {
                // 电子签名成功
                m_tvOrder4.setBackgroundResource(R.drawable.circle_gray);
                m_tvTitleSignature.setTextColor(mColorSecondary);
                m_tvStatusSignature.setVisibility(View.VISIBLE);
                m_ivArrowSignature.setVisibility(View.GONE);
                m_llElectronicSignature.setEnabled(false);
            } else {
                // 电子签名未完成
                m_tvOrder4.setBackgroundResource(R.drawable.circle_orange);
                m_tvTitleSignature.setTextColor(mColorPrimary);
                m_tvStatusSignature.setVisibility(View.GONE);
                m_ivArrowSignature.setVisibility(View.VISIBLE);
                m_llElectronicSignature.setEnabled(true);
            }
        }
    }

    private void submitFacePhoto(String photoData) {
        // Both the protocol and its loaded status are needed, so a photo returned before the
        // status query finishes is dropped without a request.
        if (protocolItem == null || statusResult == null) return;

        FaceRecognitionResponse.RequestUser user = new FaceRecognitionResponse.RequestUser();
        // The protocol id is sent as the serial number, and name, ID number and mobile come from
        // the certified status, so the photo is checked against that identity; the answer arrives
        // in onFaceResult.
        user.serialNum = StringUtils.nullToEmpty(protocolItem.id);
        user.idNo = StringUtils.nullToEmpty(statusResult.getCardId(false));
        user.photoStr = photoData;
        user.name = StringUtils.nullToEmpty(statusResult.realName);
        user.mobileNo = StringUtils.nullToEmpty(statusResult.getMobile(false));
        user.clinicId = UserSession.getInstance().getClinicId();
        user.userId = UserSession.getInstance().getLoginInfo().userId;

        presenter.verifyFace(user);
    }

    private void loadIntentData() {
        // The item stored by start is read back under the same key, and the status query below
        // needs its id; its answer lands in onProtocolStatus.
        protocolItem = (ProtocolItemBean) IntentUtils.getSerializable(this, "intent_extra_data");
        presenter = new ProtocolPresenter(this);
        presenter.queryProtocolStatus(protocolItem.id);
    }

    private void initProtocolInfo() {
        tvProtocolName.setText(protocolItem.contractName);

        // 协议签名注意事项
        SpannableString ss = new SpannableString(mStrProtocolTips);
        // The first five characters of the tips text get this color and the rest keep the view's
        // default, so the tips string must have at least five characters, because setSpan throws
        // when the end passes the text length.
        int colorAttention = Color.parseColor("#353535");
        ForegroundColorSpan span = new ForegroundColorSpan(colorAttention);
        ss.setSpan(span, 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        m_tvProtocolTips.setText(ss);
    }

    private void startSignFlow() {
        // A fresh signing session is built for this protocol and signer; it uses getCardId(true),
        // whereas the requests in this class use getCardId(false).
        signHelper = SignManager.createWithSignature(this,
                protocolItem.id,
                protocolItem.contactName,
                statusResult.getCardId(true), statusResult.realName);
        signHelper.setSignResultListener(new SignManager.SignResultListener() {
            @Override
            public void onSignResult(final SignResult signResult) {
                // runOnUiThread runs the save and the upload on the main thread, directly if the
                // listener is already called there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The signature is drawn: its image is uploaded as picture type 8, and
                        // onFaceError then sends the document to be signed.
                        String path = StorageUtils.imageDir + "signature.png";
                        // The file name is fixed, so each new signature overwrites the previous
                        // image before it is uploaded.
                        ImageUtils.saveBitmapToFile(signResult.signature, path);
                        presenter.uploadImage(path, 8);
                    }
                });
            }
        });
    }

    private void submitSignature() {
        // This is reached only from onFaceError with serial 8, after the signature image is
        // uploaded, so signHelper still holds the session that produced the signature.
        String signedData = signHelper.buildSignRequest();
        // Each field is Base64 encoded without line wrapping, and the Base64 alphabet has no '|',
        // so the four pipe-separated parts split unambiguously; getBytes uses the platform default
        // charset.
        String simpleSig = String.format("%s|%s|%s|%s",
                "ESIGN_VERSION_1.0",
                Base64.encodeToString(protocolItem.contactName.getBytes(), Base64.NO_WRAP),
                Base64.encodeToString(protocolItem.id.getBytes(), Base64.NO_WRAP),
                Base64.encodeToString(signedData.getBytes(), Base64.NO_WRAP));
        SignProtocolResponse.RequestSign request = new SignProtocolResponse.RequestSign();
        // A random UUID string has 36 characters, and removing its four hyphens leaves 32 hex
        // digits.
        request.uuid = UUID.randomUUID().toString().replaceAll("-", "");
        request.signKey = protocolItem.id;
        request.signData = simpleSig;
        request.pdfUrl = protocolItem.preElecSignUrl;
        request.name = statusResult.realName;
        request.phoneNumber = statusResult.getMobile(false);
        // headImgUrl reuses the face photo URL that onFaceError stored for serial 7.
        request.headImgUrl = statusResult.faceIdentPic;
        request.cardNo = statusResult.getCardId(false);
        request.sealImgUrl = statusResult.iconProcotolSignUrl;
        request.keyWord = protocolItem.partyASignature;
        request.searchOrder = "2";

        // The sign call runs on a newly started thread rather than the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                presenter.signProtocol(request);
            }
        }).start();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_protocol_signing_layout;
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleBar.setTopTitle(R.string.protocol_signing);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, leaving the current status as it was.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case realNameRequestCode: // 实名认证
                    if (data != null) {
                        ProtocolStatusResponse.ProtocolStatusResult result =
                                (ProtocolStatusResponse.ProtocolStatusResult) data.
                                        getSerializableExtra("intent_extra_data");
                        if (result != null) {
                            // Only the name, ID number and mobile are copied into the existing
                            // status object, so its face photo and signature URLs are kept.
                            statusResult.realName = result.realName;
                            statusResult.setCardId(result.getCardId(false));
                            statusResult.setMobile(result.getMobile(false));
                            refreshStatus(statusResult);
                        }
                    }
                    break;
                case photoRequestCode: // 人脸识别
                    if (data != null) {
                        // Both the encoded photo and its file path are kept: the data is verified
                        // now, and onFaceResult uploads the path only if the match succeeds.
                        photoData = data.getStringExtra("intent_extra_data");
                        photoPath = data.getStringExtra("intent_extra_path");
                        if (!TextUtils.isEmpty(photoData)) {
                            submitFacePhoto(photoData);
                        }
                    }
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before loadIntentData, because its status query ends in
        // refreshStatus, which writes to them; initProtocolInfo in turn needs the protocolItem
        // that loadIntentData reads.
        ButterKnife.bind(this);
        loadIntentData();
        initProtocolInfo();
        ClinicApiRequests.initOpenApi();
    }

    @Override
    protected void onDestroy() {
        if (signHelper != null) {
            // This releases the last signing session created by startSignFlow.
            signHelper.release();
        }
        super.onDestroy();
    }

    @OnClick({
            R.id.ll_certification,
            R.id.ll_face_recognition,
            R.id.ll_electronic_signature,
            R.id.tv_protocol_check,
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_certification:
                // Certification needs a protocol id, and the current status, which is null until
                // the query returns, is handed to CertificationActivity.
                if (protocolItem == null || TextUtils.isEmpty(protocolItem.id)) return;

                CertificationActivity.start(this, protocolItem.id, statusResult, realNameRequestCode);
                break;

            case R.id.ll_face_recognition:
                // Steps are enforced in order: face recognition needs certification and signing
                // needs both, so a tap out of order only shows a toast.
                if (!realNameVerified) {
                    showToast(R.string.tips_operate_in_order);
                } else {
                    PermissionUtils.requestCameraPermission(this, new Runnable() {
                        @Override
                        public void run() {
                            FaceRecognitionActivity.start(ProtocolSigningActivity.this, photoRequestCode);
                        }
                    });
                }
                break;

            case R.id.ll_electronic_signature:
                if (!realNameVerified || !faceVerified) {
                    showToast(R.string.tips_operate_in_order);
                } else {
                    // Any earlier session is released before startSignFlow replaces it, so
                    // repeated taps do not leave old sessions open.
                    if (signHelper != null) {
                        signHelper.release();
                    }
                    startSignFlow();
                    signHelper.showSignature();
                }
                break;

            case R.id.tv_protocol_check:
                // This shows the unsigned document, and nothing happens when its URL is missing.
                if (protocolItem != null && !TextUtils.isEmpty(protocolItem.preElecSignUrl)) {
                    ProtocolFullTextActivity.start(this, protocolItem.preElecSignUrl);
                }
                break;
        }
    }

    @Override
    public void onFaceResult(FaceRecognitionResponse response) {
        // Only code "00" with a non-empty comparison result is read further. For example, "00"
        // with "Y" and a stored path uploads the photo as type 7, "00" with "N" reports a
        // mismatch, and any other code hides progress and reports a mismatch.
        if ("00".equals(response.code) && !TextUtils.isEmpty(response.photoComResult)) {
            if ("Y".equals(response.photoComResult)) {
                // 通过人脸核验，上传人脸照片
                if (!TextUtils.isEmpty(photoPath)) {
                    presenter.uploadImage(photoPath, 7);
                }
            } else if ("N".equals(response.photoComResult)) {
                // 未通过人脸核验
                hideProgress();
                showToast(R.string.tips_detection_matching_fail);
            }
        } else {
            hideProgress();
            showToast(R.string.tips_detection_matching_fail);
        }
    }

    @Override
    public void onFaceError(String url, int serial) {
        // This receives the URL of a finished upload and the type given to uploadImage: 7
        // continues the face step and 8 continues signing. A missing status or an empty URL stops
        // the chain here.
        if (statusResult != null && !TextUtils.isEmpty(url)) {
            switch (serial) {
                case 7: // 人脸照片
                    // The face URL is stored before confirming, so a later refreshStatus shows the
                    // face step done and submitSignature can send it as headImgUrl.
                    statusResult.faceIdentPic = url;
                    JsonObject object = new JsonObject();
                    object.addProperty("agreementId", protocolItem.id);
                    object.addProperty("faceIdentPic", url);
                    presenter.confirmSign(object.toString(), false);
                    break;
                case 8: // 电子签名图片
                    statusResult.elecSignPic = url;
                    submitSignature();
                    break;
            }
        }
    }

    @Override
    public void onFaceStatus(boolean flag) {
        // On success the document at statusResult.sufElecSignUrl, set in onProtocolSigned, is
        // opened and the protocol is returned to the caller. Otherwise the screen is redrawn from
        // the status, which now holds any URLs stored by the upload callbacks.
        if (flag) {
            showToast(R.string.protocol_is_generate_success);
            ProtocolFullTextActivity.start(this, statusResult.sufElecSignUrl);
            Intent data = new Intent();
            data.putExtra("intent_extra_data", protocolItem);
            setResult(RESULT_OK, data);
            finish();
        } else if (statusResult != null) {
            refreshStatus(statusResult);
        }
    }

    @Override
    public void onProtocolStatus(boolean flag, ProtocolStatusResponse.ProtocolStatusResult result) {
        // A successful query replaces the whole status object, while a failure shows an empty view
        // whose click repeats the same query.
        if (flag) {
            statusResult = result;
            refreshStatus(result);
            ErrorViewUtils.showContentView(svProtocol);
        } else {
            ErrorViewUtils.showEmptyView(ProtocolSigningActivity.this,
                    svProtocol,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            presenter.queryProtocolStatus(protocolItem.id);
                        }
                    },
                    WanjiaApplication.getAppContext().getString(R.string.protocol_detail_get_failed),
                    null);
        }
    }

    @Override
    public void onProtocolSigned(boolean flag, SignProtocolResponse result) {
        // !flag is tested first, so result is never read when the request itself failed.
        if (!flag || !"0".equals(result.code) || result.result == null) {
            hideProgress();
            showToast(R.string.protocol_sign_falied);
            return;
        }

        // The item and the status get the signed PDF before confirming, so the caller receives an
        // item with its sign date and audit status set, and onFaceStatus can open the signed
        // document.
        protocolItem.signDateStr = DateUtils.getCurrentDate();
        protocolItem.auditStatus = "15";
        protocolItem.sufElecSignLocalUrl = result.result.resultPdf;
        statusResult.sufElecSignUrl = result.result.resultPdf;

        JsonObject object = new JsonObject();
        object.addProperty("agreementId", protocolItem.id);
        object.addProperty("elecSignPic", statusResult.elecSignPic);
        object.addProperty("sufElecSignUrl", statusResult.sufElecSignUrl);
        // This confirms with the uploaded signature image and the signed PDF, passing true,
        // whereas the face photo confirmation in onFaceError passes false.
        presenter.confirmSign(object.toString(), true);
    }

}
