/*
 * Builds the user's public home page, either a clinic page or a doctor page depending on the
 * session role. onCreate binds the views and calls initPageByRole, which sets the title and hint
 * and then runs loadClinicInfo or loadDoctorInfo. Each loader fills the name, address and images
 * from the session, builds a share URL and stores the fields that shareTo later reads. It then
 * encodes that URL into a QR bitmap on a background task. The two share buttons call shareTo with
 * different scene values. onDestroy cancels the most recent QR task.
 */
package com.braravan.clinic.app.activity;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.bean.ClinicBaseInfoBean;
import com.braravan.clinic.app.bean.DoctorBaseInfoBean;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.share.ShareMediaObject;
import com.braravan.clinic.app.share.platform.WeChatShare;
import com.braravan.clinic.app.utils.AsyncTaskHelper;
import com.braravan.clinic.app.utils.ImageLoader;
import com.braravan.clinic.app.utils.QrCodeUtils;
import com.braravan.clinic.app.utils.StringUtils;
import com.braravan.clinic.app.utils.StringUtils2;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;

public class ClinicHomePageActivity extends PASwipeBackActivity {

    @BindView(R.id.iv_clinic_qr_code)
    ImageView ivClinicQrCode;
    @BindView(R.id.iv_clinic_home_page_thumbnail)
    ImageView ivClinicThumbnail;
    @BindView(R.id.iv_clinic_thumbnail)
    ImageView ivClinicThumbnailBig;
    @BindView(R.id.tv_clinic_name)
    TextView tvClinicName;
    @BindView(R.id.tv_clinic_address)
    TextView tvClinicAddress;
    @BindView(R.id.tv_scan_code_hint)
    TextView tvCodeScanHint;

    private String clinicName;
    private String clinicIntroduce;
    private String clinicLogoUrl;
    private String clinicShareUrl;

    private String doctorShareUrl;
    private String doctorName;
    private String titleName;
    private String diagnosisType;
    private String doctorInfo;

    private String doctorPhotoUrl;

    /**
     * Both share objects are created lazily on the first share and reused for later ones.
     */
    private WeChatShare shareHelper = null;
    private ShareMediaObject shareMedia = null;

    /**
     * Only the latest QR task is kept, which is the one onDestroy cancels.
     */
    private AsyncTask<Void, Void, Bitmap> task;

    /**
     * Copies whichever role's fields the loaders stored into shareMedia, then into the helper, and
     * starts the share. If the user is neither role, the media keeps whatever values it already
     * held.
     */
    private void shareTo(int shareType) {
        if (shareMedia == null) {
            shareMedia = new ShareMediaObject();
        }
        if (shareHelper == null) {
            shareHelper = WeChatShare.getInstance();
        }
        if (UserSession.getInstance().isClinicUser()) {
            shareMedia.setShareTitle(clinicName);
            shareMedia.setShareContent(clinicIntroduce);
            shareMedia.setShareImageurl(clinicLogoUrl);
            shareMedia.setShareUrl(clinicShareUrl);
        } else if (UserSession.getInstance().isDoctorUser()) {
            shareMedia.setShareTitle(doctorName + "  " +  titleName);
            shareMedia.setShareContent(doctorInfo);
            shareMedia.setShareImageurl(doctorPhotoUrl);
            shareMedia.setShareUrl(doctorShareUrl);
        }

        shareHelper.setShareTitle(shareMedia.getShareTitle());
        shareHelper.setShareContent(shareMedia.getShareContent());
        shareHelper.setShareUrl(shareMedia.getShareUrl());
        shareHelper.setShareImageurl(shareMedia.getShareImageurl());
        // The scene is the value passed in from onClicked: 0 for one button and 1 for the other.
        shareHelper.setShareType(10);
        shareHelper.setScene(shareType);
        shareHelper.share(this);
    }

    private void loadClinicInfo() {
        // The clinic id and name are placed by position with %1$s and %2$s into the query string;
        // they are inserted as they are.
        clinicShareUrl = "https://share.example/weixin/" +
                String.format("apptReg/clinicInfo.html?clinicId=%1$s&clinicName=%2$s",
                        UserSession.getInstance().getClinicId(), UserSession.getInstance().getClinicName());
        ClinicBaseInfoBean clinicBaseInfoBean = UserSession.getInstance().getClinicInfo();
        if (clinicBaseInfoBean != null) {
            clinicName = clinicBaseInfoBean.getClinicName();
            if (!StringUtils.isBlank(clinicName)) {
                tvClinicName.setText(clinicName);
            }
            // Null parts become empty, so a missing district just drops out of the joined address.
            tvClinicAddress.setText(StringUtils2.nullToEmpty(clinicBaseInfoBean.getProvince()) + StringUtils2.nullToEmpty(clinicBaseInfoBean.getCity())
                    + StringUtils2.nullToEmpty(clinicBaseInfoBean.getDistrict()) + StringUtils2.nullToEmpty(clinicBaseInfoBean.getAddress()));
            clinicIntroduce = clinicBaseInfoBean.getClinicIntroduce();
            String logoPath = clinicBaseInfoBean.getClinicLogoPath();
            // When the logo path is blank, clinicLogoUrl stays unset and the image views keep
            // their layout defaults.
            if (!StringUtils.isBlank(logoPath)) {
                clinicLogoUrl = UserSession.getInstance().getImageRootUrl() + logoPath;
                ImageLoader.loadImageDefault(clinicLogoUrl, ivClinicThumbnailBig, R.drawable.iv_headicon);
                ImageLoader.loadImageDefault(clinicLogoUrl, ivClinicThumbnail, R.drawable.iv_headicon);
            }
            // Encoding a 400x400 QR code runs off the main thread; an encoding failure returns
            // null, and onPostExecute then leaves the image unchanged.
            task = new AsyncTask<Void, Void, Bitmap>() {
                @Override
                protected Bitmap doInBackground(Void... params) {
                    try {
                        return QrCodeUtils.encodeQrCode(clinicShareUrl, BarcodeFormat.QR_CODE, 400, 400);
                    } catch (WriterException e) {
                        return null;
                    }
                }

                @Override
                protected void onPostExecute(Bitmap bitmap) {
                    if (bitmap != null) {
                        ivClinicQrCode.setImageBitmap(bitmap);
                    }
                }
            };
            AsyncTaskHelper.executeAsync(task, new Void[0]);
        }
    }

    private void loadDoctorInfo() {
        DoctorBaseInfoBean doctorInfoBean = UserSession.getInstance().getDoctorInfo();
        if (doctorInfoBean != null) {
            doctorShareUrl = "https://share.example/weixin/" + "apptReg/doctorInfo.html?doctorId=" + doctorInfoBean.getId();
            doctorName = doctorInfoBean.getDoctorName();
            if (!StringUtils.isBlank(doctorName)) {
                tvClinicName.setText(doctorName);
            }

            // A null title code becomes empty so the equals loop below can run without a null
            // check.
            String doctorTitleCode = doctorInfoBean.getMedicineTitle();
            doctorTitleCode = StringUtils2.nullToEmpty(doctorTitleCode);

            String[] doctorTitles = this.getResources().getStringArray(R.array.title);
            String[] doctorTitleCodes = this.getResources().getStringArray(R.array.title_code);
            // R.array.title_code and R.array.title are parallel arrays, and the first matching
            // code picks the title at the same index. If nothing matches, titleName keeps its
            // earlier value, which is null on a first load.
            for (int i = 0; i < doctorTitleCodes.length; i++) {
                if (doctorTitleCode.equals(doctorTitleCodes[i])) {
                    titleName = doctorTitles[i];
                    break;
                }
            }

            diagnosisType = doctorInfoBean.getDiagnosisType1();

            // The second line shows the department and title; the next line shows the related
            // clinic's name.
            tvClinicAddress.setText(StringUtils2.nullToEmpty(diagnosisType) + " - " + StringUtils2.nullToEmpty(titleName) + "\n"
                    + StringUtils2.nullToEmpty(doctorInfoBean.getRelatedClinicName()));
            doctorInfo = getString(R.string.department) + ": " + diagnosisType + "\n" + getString(R.string.good_at) + ": " + doctorInfoBean.getGoodArea();
            String logoPath = doctorInfoBean.getDoctorPhoto();
            if (!StringUtils.isBlank(logoPath)) {
                doctorPhotoUrl = UserSession.getInstance().getImageRootUrl() + logoPath;
                ImageLoader.loadImageDefault(doctorPhotoUrl, ivClinicThumbnailBig, R.drawable.iv_headicon);
                ImageLoader.loadImageDefault(doctorPhotoUrl, ivClinicThumbnail, R.drawable.iv_headicon);
            }
            // Same QR flow as the clinic page, but it encodes the doctor share URL.
            task = new AsyncTask<Void, Void, Bitmap>() {
                @Override
                protected Bitmap doInBackground(Void... params) {
                    try {
                        return QrCodeUtils.encodeQrCode(doctorShareUrl, BarcodeFormat.QR_CODE, 400, 400);
                    } catch (WriterException e) {
                        return null;
                    }
                }

                @Override
                protected void onPostExecute(Bitmap bitmap) {
                    if (bitmap != null) {
                        ivClinicQrCode.setImageBitmap(bitmap);
                    }
                }
            };
            AsyncTaskHelper.executeAsync(task, new Void[0]);
        }
    }

    /**
     * If the user is neither a clinic nor a doctor user, the title, hint and content are left as
     * the layout defines them.
     */
    private void initPageByRole() {
        if (UserSession.getInstance().isClinicUser()) {
            titleBar.setTopTitle(R.string.clinic_home_page);
            tvCodeScanHint.setText(R.string.scan_code_hint);
            loadClinicInfo();
        } else if (UserSession.getInstance().isDoctorUser()) {
            titleBar.setTopTitle(R.string.my_home_page);
            tvCodeScanHint.setText(R.string.scan_code_and_follow_me_hint);
            loadDoctorInfo();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_clinic_home_page;
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleBar.setLeftBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Runs after binding because the loaders write straight into the bound views.
        initPageByRole();
    }

    /**
     * Returns a per-role key string, or null when the session has neither role.
     */
    @Override
    protected String getTitleText() {
        if (UserSession.getInstance().isClinicUser()) {
            return "app_mine_clinicHome";
        } else if (UserSession.getInstance().isDoctorUser()) {
            return "app_mine_doctorHome";
        } else {
            return null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the pending QR task so it doesn't finish its work after the activity is gone.
        AsyncTaskHelper.cancelTask(task);
    }

    @OnClick({R.id.tv_wx, R.id.tv_pyq})
    public void onClicked(View view) {
        // Both bound ids route here; the id picks which scene value goes to shareTo.
        switch (view.getId()) {
            case R.id.tv_wx:
                shareTo(0);
                break;
            case R.id.tv_pyq:
                shareTo(1);
                break;
        }
    }
}
