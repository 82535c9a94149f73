/*
 * Shows a clinic's profile and two certification statuses, and sends the user to the screens that
 * edit them. onCreate binds the views and starts loadClinicData; on success, bindClinicInfo reads
 * the clinic from UserSession and fills every field. Inside it, updateRzStatus and
 * updateWjRzStatus turn status codes into labels and set the checkStatus and wjRzPending fields
 * that onClick later reads to pick a destination. Edits launched with startActivityForResult come
 * back through onActivityResult, which either shows the returned value directly or reloads; each
 * tap that the onClick switch handles returns early for visitors.
 */
package com.braravan.clinic.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.WanjiaApplication;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.bean.ClinicBaseInfoBean;
import com.braravan.clinic.app.bean.CommonWebViewBean;
import com.braravan.clinic.app.presenter.ClinicInfoPresenter;
import com.braravan.clinic.app.view2.ClinicBaseInfoCallback;
import com.braravan.clinic.app.utils.StringUtils;
import com.braravan.clinic.app.utils.StringUtils2;
import com.braravan.clinic.app.utils.AppDataSync;
import com.braravan.clinic.app.utils.ImageLoader;

import java.io.File;

/**
 * Implements ClinicBaseInfoCallback so the presenter created in onCreate can report back through
 * showClinicBaseInfo.
 */
public class ClinicInfoActivity extends PASwipeBackActivity implements ClinicBaseInfoCallback {

    @BindView(R.id.rl_clinic_wj_rz)
    RelativeLayout rlClinicWJRz;

    @BindView(R.id.wjrz_view_line)
    View wJRzLine;

    @BindView(R.id.tv_clinic_wjrz_status)
    TextView tvWJRz;

    @BindView(R.id.rl_clinic_rz)
    RelativeLayout rlClinicRz;

    @BindView(R.id.tv_clinic_rz_status)
    TextView tvClinicRzStatus;

    @BindView(R.id.ll_clinic_info)
    LinearLayout llClinicInfo;

    @BindView(R.id.head_logo)
    ImageView headLogoView;

    @BindView(R.id.tv_open_time)
    TextView openTimeView;

    @BindView(R.id.clinic_name)
    TextView tvClinicName;

    @BindView(R.id.clinic_account)
    TextView tvClinicAccount;

    @BindView(R.id.clinic_quality)
    TextView tvClinicQuality;

    @BindView(R.id.clinic_address)
    TextView tvClinicAddress;

    @BindView(R.id.is_dingdian)
    TextView tvIsDingdian;

    @BindView(R.id.clinic_type)
    TextView tvClinicType;

    @BindView(R.id.clinic_intro)
    TextView tvClinicIntro;

    @BindView(R.id.rl_clinic_quest)
    RelativeLayout rlClinicQuest;

    @BindView(R.id.view_clinic_quest)
    View viewClinicQuest;

    @BindView(R.id.tv_clinic_quest_status)
    TextView tvQuestStatus;

    @BindString(R.string.yes)
    String strYes;

    @BindString(R.string.no)
    String strNo;

    // 初级认证是否已提交，决定跳转的页面
    private boolean wjRzPending;

    @BindString(R.string.str_clinic_question)
    String strClinicQuestion;

    /**
     * Request codes for startActivityForResult and the edit and progress screens; they must stay
     * distinct because onActivityResult routes on the code alone.
     */
    private final int requestCodeLogo = 0;
    private final int requestCodeOpenTime = 1;
    private final int requestCodeRz = 3;
    private final int requestCodeRefresh = 4;
    private final int requestCodeQuestion = 5;
    /**
     * Copy of the clinic's check status taken during binding; it starts empty, so a tap on the
     * certification row before the first successful load opens the edit screen.
     */
    private String checkStatus = "";
    private ClinicInfoPresenter presenter;

    /**
     * Clinic on screen, re-read from UserSession on every bind; null until a bind finds a clinic
     * in the session.
     */
    ClinicBaseInfoBean clinicInfo;

    @Override
    public void showClinicBaseInfo(boolean success, ClinicBaseInfoBean data) {
        // The clinic is stored in the session first because bindClinicInfo reads it from there,
        // not from the data argument.
        hideProgress();
        if (success) {
            UserSession.getInstance().setClinicInfo(data);
            bindClinicInfo();
        } else {
            showToast(R.string.toast_network_request_failed);
        }
    }

    @Override
    public void showClinicStatus(boolean success, String status, int type) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_clinic_info;
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleBar.setTopTitle(R.string.clinic_msg);
        titleBar.setLeftBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected String getTitleText() {
        return "app_mine_clinicinfo";
    }

    /**
     * Hides the questionnaire row and its divider; bindClinicInfo calls it last, so the row ends
     * up hidden after every bind whatever updateRzStatus set.
     */
    private void hideQuestSection() {
        rlClinicQuest.setVisibility(View.GONE);
        viewClinicQuest.setVisibility(View.GONE);
        checkStatus = StringUtils2.orEmpty(clinicInfo.getCheckStatus());
    }

    /**
     * Maps the platform audit result to a label and sets wjRzPending, which picks the entry page
     * or the result page on tap. Codes 01, 02, 11, 12, 15 and 16 count as pending; empty, 00 and
     * 03 do not. For 13 it depends on rzStatus: 22 or 25 is pending, 21 or 24 is not, and any
     * other rzStatus keeps the previous flag. An unrecognised code leaves both label and flag
     * unchanged.
     */
    private void updateWjRzStatus() {
        rlClinicWJRz.setVisibility(View.GONE);
        wJRzLine.setVisibility(View.GONE);
        String auditResult = clinicInfo.getAuditResult();
        String rzStatus = StringUtils2.orEmpty(clinicInfo.getRzStatus());

        // TextUtils.isEmpty covers null, so a missing result reads as 00 and the equals calls
        // below never see null.
        if (TextUtils.isEmpty(auditResult) || auditResult.equals("00")) {
            tvWJRz.setText(R.string.wjrz_status_00);
            wjRzPending = false;
        } else if (auditResult.equals("01")) {
            tvWJRz.setText(R.string.wjrz_status_01);
            wjRzPending = true;
        } else if (auditResult.equals("02")) {
            tvWJRz.setText(R.string.wjrz_status_02);
            wjRzPending = true;
        } else if (auditResult.equals("03")) {
            tvWJRz.setText(R.string.wjrz_status_03);
            wjRzPending = false;
        } else if (auditResult.equals("11")) {
            tvWJRz.setText(R.string.wjrz_status_11);
            wjRzPending = true;
        } else if (auditResult.equals("12")){
            tvWJRz.setText(R.string.wjrz_status_12);
            wjRzPending = true;
        } else if(auditResult.equals("13")){
            tvWJRz.setText(R.string.wjrz_status_13);
            // For example, auditResult 13 with rzStatus 25 sets pending, so a later tap opens the
            // result page.
            if(rzStatus.equals("22") || rzStatus.equals("25")){
                wjRzPending = true;
                return;
            } else if (rzStatus.equals("21") || rzStatus.equals("24")){
                wjRzPending = false;
                return;
            }
        }else if(auditResult.equals("15")){
            tvWJRz.setText(R.string.wjrz_status_15);
            wjRzPending = true;
        } else if(auditResult.equals("16")){
            tvWJRz.setText(R.string.wjrz_status_16);
            wjRzPending = true;
        }
    }

    /**
     * 更新机构认证状态
     */
    private void updateRzStatus() {
        // Made visible first and then overridden at the end by canEnterWorkPlatform, so the
        // branches below only choose the label.
        llClinicInfo.setVisibility(View.VISIBLE);

        // Kept in the field so onClick can later choose between the edit screen and the progress
        // screen.
        checkStatus = StringUtils2.orEmpty(clinicInfo.getCheckStatus());
        // A code not listed in any branch leaves the label as the previous bind set it.
        if (checkStatus.equals("1")) {
            /** 已上线 */
            tvClinicRzStatus.setText(R.string.already_online);
        } else if (checkStatus.equals("11") || checkStatus.equals("24")) {
            /** 通过 */
            tvClinicRzStatus.setText(R.string.check_passed);
        } else if (checkStatus.equals("03") || checkStatus.equals("23")
                || checkStatus.equals("12") || checkStatus.equals("25")) {
            /** 未通过 */
            tvClinicRzStatus.setText(R.string.check_rejceted);
        } else if (checkStatus.equals("04")) {
            /** 失败 */
            tvClinicRzStatus.setText(R.string.check_failed);
        } else if (checkStatus.equals("01") || checkStatus.equals("02") || checkStatus.equals("21") || checkStatus.equals("22")) {
            /** 审核中 */
            tvClinicRzStatus.setText(R.string.check_in_process);
        } else if (checkStatus.equals("00") || checkStatus.isEmpty()) {
            /** 未完善 */
            tvClinicRzStatus.setText(R.string.check_to_be_completed);
            rlClinicQuest.setVisibility(View.GONE);
            viewClinicQuest.setVisibility(View.GONE);
        } else if (checkStatus.equals("05") || checkStatus.equals("13")){
            /** 审核通过,等待修改 */
            tvClinicRzStatus.setText(R.string.check_pass_but_to_be_complete);
        }
        llClinicInfo.setVisibility(!clinicInfo.canEnterWorkPlatform() ? View.GONE : View.VISIBLE);
    }

    /**
     * Fills every view from the session's clinic; it is called again after each reload and from
     * showClinicBaseInfo, so each step must tolerate repeated runs.
     */
    void bindClinicInfo() {
        /** 获取医疗机构信息 */
        clinicInfo = UserSession.getInstance().getClinicInfo();
        //判空
        if(clinicInfo == null){
            // With no clinic in the session, the views keep whatever they showed before.
            return;
        }

        /* 医院LOGO */
        if (clinicInfo.getClinicLogoPath() != null) {
            // The logo path is appended to the session's image root URL; a null path skips loading
            // and leaves the image view untouched.
            String imgUrl = UserSession.getInstance().getImageRootUrl();
            imgUrl = imgUrl + clinicInfo.getClinicLogoPath();
            ImageLoader.loadImageNoFade(imgUrl, headLogoView, R.drawable.icon_default_clinic);
        }

        /** 医院名称 */
        tvClinicName.setText(StringUtils2.orEmpty(clinicInfo.getClinicName()));

        /** 登录账号 */
        String account = "";
        // Visitors and sessions without a clinic user get an empty account.
        if (UserSession.getInstance().getClinicUser() != null && !UserSession.getInstance().isVisitor()) {
            account = UserSession.getInstance().getClinicUser().userName;
        }
        String showAccount = "";
        // Accounts that look like phone numbers are masked before display; any other non-empty
        // name is shown unchanged.
        if (!TextUtils.isEmpty(account) && StringUtils2.isPhoneNumber(account)) {
            showAccount = StringUtils.maskPhoneNumber(account);
        } else {
            showAccount = account;
        }
        tvClinicAccount.setText(showAccount);

        /** 认证状态 */
        updateRzStatus();
        // Order matters: updateRzStatus sets checkStatus and the info panel's visibility,
        // updateWjRzStatus sets wjRzPending, and hideQuestSection runs last so its hiding wins.
        updateWjRzStatus();
        hideQuestSection();

        // Only the exact value "1" shows yes; any other value, including an absent one, shows no.
        tvIsDingdian.setText(StringUtils2.orEmpty(clinicInfo.getIsMedicalInsurance()).equals("1") ? strYes : strNo);

        /** 医院地址 */
        StringBuilder sb = new StringBuilder();
        // Each part goes through orEmpty and the parts are joined with no separator, so province,
        // city, district and street form one unbroken string.
        sb.append(StringUtils2.orEmpty(clinicInfo.getProvince()));
        sb.append(StringUtils2.orEmpty(clinicInfo.getCity()));
        sb.append(StringUtils2.orEmpty(clinicInfo.getDistrict()));
        sb.append(StringUtils2.orEmpty(clinicInfo.getAddress()));
        tvClinicAddress.setText(sb.toString());

        /** 营业时间 */
        openTimeView.setText(StringUtils2.orEmpty(clinicInfo.getOpeningTime()));

        /** 医院性质 */
        String temp = StringUtils2.orEmpty(clinicInfo.getClinicTypeProperty());
        String clinicQualityStr = "";
        // Unknown or missing codes leave the text empty.
        if (temp.equals("03")) {
            clinicQualityStr = "公立";
        } else if (temp.equals("01")) {
            clinicQualityStr = "民营营利";
        } else if (temp.equals("02")) {
            clinicQualityStr = "民营非营利";
        }
        tvClinicQuality.setText(clinicQualityStr);

        /** 医院类别 */
        temp = StringUtils2.orEmpty(clinicInfo.getClinicTypeDepartments());
        String clinicTypeStr = "";
        // Same pattern: N01 to N06 map to fixed labels, and anything else shows empty.
        if (temp.equals("N01")) {
            clinicTypeStr = "综合门诊部／普通诊所";
        } else if (temp.equals("N02")) {
            clinicTypeStr = "专科门诊部／诊所";
        } else if (temp.equals("N03")) {
            clinicTypeStr = "中医门诊部／诊所";
        } else if (temp.equals("N04")) {
            clinicTypeStr = "社区卫生服务中心／站";
        } else if (temp.equals("N05")) {
            clinicTypeStr = "专科医院";
        } else if (temp.equals("N06")) {
            clinicTypeStr = "其它";
        }
        tvClinicType.setText(clinicTypeStr);

        /** 医院简介 */
        tvClinicIntro.setText(StringUtils2.orEmpty(clinicInfo.getClinicIntroduce()));

        /** 访客模式不显示可跳转标志 */
        if (UserSession.getInstance().isVisitor()) {
            // Visitors can't open the status screens because onClick returns early for them, so
            // the compound drawables are removed from both status labels.
            tvClinicRzStatus.setCompoundDrawables(null, null, null, null);
            tvWJRz.setCompoundDrawables(null, null, null, null);
        }
    }

    /**
     * Reloads the logged-in account's data; every outcome hides the progress indicator, but only
     * onSuccess rebinds, so an error leaves the screen showing the previous data.
     */
    private void loadClinicData(){
        AppDataSync.loadUserInfo(UserSession.getInstance().getLoginInfo().casUuid, 3, new AppDataSync.ResultCallback() {
            @Override
            public void onError(String errorMsg) {
                hideProgress();
                showToast(errorMsg);
            }

            @Override
            public void onSuccess() {
                hideProgress();
                bindClinicInfo();
            }

            @Override
            public void onFailure() {
                hideProgress();
                showToast(R.string.toast_network_request_failed);
            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Routes on requestCode; open time and logo only check that data is non-null,
        // certification and question need RESULT_OK, and refresh checks neither.
        switch (requestCode) {
            case requestCodeOpenTime:
                if (data == null) {
                    return;
                }
                // The returned time is shown directly, without a reload.
                String openTime = data.getStringExtra("intent_clinic_open_time");
                openTimeView.setText(openTime);
                break;

            case requestCodeLogo:
                if (data == null) {
                    return;
                }
                String picPath = data.getStringExtra("filePath");
                showProgress(R.string.common_is_doing_request);
                // The picked file is sent with the current clinic through the presenter;
                // showClinicBaseInfo hides the progress when the presenter reports back through
                // it.
                presenter.registerClinicWithLogo(UserSession.getInstance().getLoginInfo().casUuid, new File(picPath),clinicInfo);
                break;

            case requestCodeRz:
                if (resultCode != RESULT_OK) {
                    return;
                }
                // The cached clinic is set to 01, which updateRzStatus shows as in process, so the
                // session reflects the submission even if the reload below fails.
                UserSession.getInstance().getClinicInfo().setCheckStatus("01");
                //刷新
                loadClinicData();
                break;
            // No break: a RESULT_OK question result falls through to the refresh case and reloads.
            case requestCodeQuestion:
                if (RESULT_OK != resultCode) {
                    return;
                }
            // The intro editor returns here, and the data is reloaded whatever the result code.
            case requestCodeRefresh:
                //刷新
                loadClinicData();
                break;
            default:
                break;

        }
    }

    @OnClick({R.id.rl_clinic_rz, R.id.rl_header, R.id.ll_open_time, R.id.rl_clinic_wj_rz, R.id.ll_clinic_intro,R.id.rl_clinic_quest})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_clinic_rz:
                //访客不可操作
                if (UserSession.getInstance().isVisitor()) {
                    return;
                }
                AppDataSync.trackEvent(this, "app_mine_clinicInfo_orgCredential");
                // Uses the checkStatus saved by the last bind: 00 or empty opens the edit screen
                // to submit, and any other code opens the progress screen. Both return with
                // requestCodeRz, whose RESULT_OK reload marks the status 01.
                if ("00".equals(checkStatus) || checkStatus.isEmpty()) {
                    /** 待完善状态，提交机构认证 */
                    ClinicEditActivity.startClinicEditActivity(this, false, requestCodeRz);
                } else {
                    /** 查看认证进度 */
                    QualificationResultActivity.start(this, false, requestCodeRz);
                }
                break;

            case R.id.rl_clinic_wj_rz:
                if (UserSession.getInstance().isVisitor()) {
                    return;
                }

                CommonWebViewBean bean = new CommonWebViewBean();
                bean.webviewTitle = "平台初级认证";
                String url = "https://h5.healthapp.example/b/csr";
                // wjRzPending from the last bind switches to the result path; before any bind it
                // is false and the entry page opens.
                if(wjRzPending){
                    url = url + "/result";
                }
                bean.webviewURL = url;
                // Opened without a request code, so coming back from the web page does not refresh
                // this screen.
                CommonWebViewActivity.startActivityNotFinish(this, bean);
                break;
            case R.id.ll_open_time:
                if (UserSession.getInstance().isVisitor()) {
                    return;
                }
                startActivityForResult(new Intent(this, ClinicOpenTimeActivity.class), requestCodeOpenTime);
                break;
            case R.id.ll_clinic_intro:
                if (UserSession.getInstance().isVisitor()) {
                    return;
                }
                Intent introIntent = new Intent(this, ClinicIntroActivity.class);
                introIntent.putExtra("intent_type", 1);
                // The current text is passed so the editor can start from it; an unbound clinic
                // sends an empty string, and the refresh request code reloads on return.
                introIntent.putExtra("intent_original_introduce", clinicInfo == null ? "" : clinicInfo.getClinicIntroduce());
                startActivityForResult(introIntent, requestCodeRefresh);
                break;
            case R.id.rl_clinic_quest:
                if (UserSession.getInstance().isVisitor()) {
                    return;
                }

                CommonWebViewBean bean2 = new CommonWebViewBean();
                bean2.webviewTitle = WanjiaApplication.getAppContext().getString(R.string.str_clinic_question_wan);
                bean2.webviewURL = "https://clinic.healthapp.example/quesu/home.do?isJsbridge=1";
                CommonWebViewActivity.startActivityNotFinish(this, bean2);
                break;
            default:
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding comes before loadClinicData so the load callbacks find the view fields set.
        ButterKnife.bind(this);

        // The presenter gets this activity as its ClinicBaseInfoCallback.
        presenter = new ClinicInfoPresenter(this);
        // Whichever loadClinicData callback fires hides this progress indicator.
        showProgress();
        loadClinicData();
    }
}
