/*
 * Shows the signed-in account's qualification review: picture, name, review status, rejection
 * reason and, for clinic users, online status, with texts chosen by the role UserSession reports.
 * onCreate binds the views and then calls populateInfo, which reads the fromWorkPlatform extra and
 * the role's info bean and maps its status codes to strings through applyCheckStatus and
 * applyOnlineStatus. populateInfo also sets the shared fields checkReason and hasPendingSubmit,
 * which the click handlers read later. Tapping the reason opens a dialog with checkReason. Tapping
 * the update row opens an edit or view screen for a result with defaultCode; if that screen
 * returns RESULT_OK, this activity also returns RESULT_OK and finishes.
 */
package com.braravan.clinic.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.bean.ChainClinicInfoBean;
import com.braravan.clinic.app.bean.ClinicBaseInfoBean;
import com.braravan.clinic.app.bean.DoctorBaseInfoBean;
import com.braravan.clinic.app.fragment.WorkPlatformFragment;
import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.utils.AppDataSync;
import com.braravan.clinic.app.utils.ImageLoader;
import com.braravan.clinic.app.utils.StringUtils2;
import com.braravan.clinic.app.view.dialog.CommonDialog;

public class QualificationResultActivity extends PASwipeBackActivity {


    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_rz_name)
    TextView tvRzName;
    @BindView(R.id.tv_rz_status)
    TextView tvRzStatus;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.ll_reason)
    LinearLayout llReason;
    @BindView(R.id.tv_qualification)
    TextView tvQualification;

    @BindView(R.id.ll_clinic_online_status)
    LinearLayout clinicLLOnlineStatus;
    @BindView(R.id.tv_clinic_online_status)
    TextView tvClinicOnlineStatus;
    @BindView(R.id.view_divider_reason)
    View viewReasonDivider;
    @BindView(R.id.update_qualification_info)
    TextView m_tvInfoUpdate;
    @BindView(R.id.ll_qualification_update)
    LinearLayout llQualificationUpdate;
    /**
     * Request code passed to the edit screens; onActivityResult propagates a result only when the
     * returned code matches it.
     */
    private final int defaultCode = 1;
    /**
     * Becomes true only for a doctor whose status is "01" or "02". onClicked then opens
     * QualificationActivity in viewing mode instead of for editing.
     */
    private boolean hasPendingSubmit = false;

    /**
     * Reads checkReason, so callers must assign it first, as populateInfo does. An empty reason
     * shows the "none" text and strips tvReason's drawables and click listener, so tapping it no
     * longer opens the dialog. A non-empty reason is shown as is, and the tap listener set at bind
     * time stays in place.
     */
    private void setRzStatus(int statusResId) {
        tvRzStatus.setText(statusResId);
        if (TextUtils.isEmpty(checkReason)) {
            tvReason.setText(R.string.none);
            tvReason.setCompoundDrawables(null, null, null, null);
            tvReason.setOnClickListener(null);
        } else {
            tvReason.setText(checkReason);
        }
    }

    /**
     * Only the first request code is used. start(a, true, 5) goes through startForResult with 5;
     * start(a, true) starts plainly, and no result comes back.
     */
    public static void start(Activity activity, boolean fromWorkPlatform, int... requestCode) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(WorkPlatformFragment.INTENT_FROM_WORKPLATFORM, fromWorkPlatform);
        // Checks for null as well as for length, since a caller may pass an explicit null array to
        // the varargs parameter.
        if (requestCode != null && requestCode.length > 0) {
            ActivityNavigator.startForResult(activity, QualificationResultActivity.class, bundle, requestCode[0]);
        } else {
            ActivityNavigator.start(activity, QualificationResultActivity.class, bundle);
        }
    }

    /**
     * Filled in populateInfo from the intent extra written by start, then forwarded to the edit
     * screens.
     */
    private boolean fromWorkPlatform = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qualification_result;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The title is left empty here; populateInfo sets a role-specific title from resources.
        titleBar.setTopTitle("");
        titleBar.setLeftBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected String getTitleText() {
        return "app_mine_clinicInfo_qualification";
    }

    /**
     * The review reason, trimmed, with "" meaning none. setRzStatus and showReasonDialog both read
     * it.
     */
    private String checkReason = "";

    /**
     * status arrives null-mapped to "", so equals never sees null. The same code means different
     * things per role: "12" is passed for a doctor but rejected for a clinic. A code that no
     * branch lists leaves the status text and the reason row as the layout set them; for example,
     * a doctor with "24" only gets the update-row text.
     */
    private void applyCheckStatus(String status) {
        if (UserSession.getInstance().isClinicUser()) {
            m_tvInfoUpdate.setText(R.string.update_qualification_info_clinic);
            if (status.equals("11") || status.equals("24")) {
                setRzStatus(R.string.check_passed);
                llReason.setVisibility(View.GONE);
                viewReasonDivider.setVisibility(View.GONE);
            } else if (status.equals("03") || status.equals("23") || status.equals("12") || status.equals("25")) {
                setRzStatus(R.string.check_rejceted);
            } else if (status.equals("04")) {
                setRzStatus(R.string.check_failed);
            } else if (status.equals("01") || status.equals("02") || status.equals("21") || status.equals("22")) {
                // For clinics the update row switches to the "check" wording, but hasPendingSubmit
                // is not set, so a tap still opens the edit screen.
                setRzStatus(R.string.check_in_process);
                m_tvInfoUpdate.setText(R.string.check_qualification_info_clinic);
                llReason.setVisibility(View.GONE);
                viewReasonDivider.setVisibility(View.GONE);
            } else if (status.equals("00") || status.isEmpty()) {
                setRzStatus(R.string.check_to_be_completed);
                llReason.setVisibility(View.GONE);
                viewReasonDivider.setVisibility(View.GONE);
            } else if (status.equals("05") || status.equals("13")) {
                setRzStatus(R.string.check_pass_but_to_be_complete);
                llReason.setVisibility(View.VISIBLE);
                viewReasonDivider.setVisibility(View.VISIBLE);
            }
        } else if (UserSession.getInstance().isDoctorUser()) {
            m_tvInfoUpdate.setText(R.string.update_qualification_info_doctor);
            if (status.equals("12")) {
                setRzStatus(R.string.check_passed);
                llReason.setVisibility(View.GONE);
                viewReasonDivider.setVisibility(View.GONE);
            } else if (status.equals("03") || status.equals("13")) {
                setRzStatus(R.string.check_rejceted);
            } else if (status.equals("00") || status.isEmpty()) {
                setRzStatus(R.string.check_not_submit);
            } else if (status.equals("01") || status.equals("02")) {
                setRzStatus(R.string.check_in_process);
                m_tvInfoUpdate.setText(R.string.check_qualification_info_doctor);
                llReason.setVisibility(View.GONE);
                viewReasonDivider.setVisibility(View.GONE);
                // Makes the update row open the submitted data for viewing instead of a new edit.
                hasPendingSubmit = true;
            }
        }

    }


    /**
     * "0", "2" and "" all read as not online. Any other value not listed leaves the text
     * unchanged.
     */
    private void applyOnlineStatus(String onlineStatus) {
        if (onlineStatus.equals("0")
                || onlineStatus.equals("2")
                || onlineStatus.isEmpty()) {
            tvClinicOnlineStatus.setText(R.string.not_online);
        } else if (onlineStatus.equals("1")) {
            tvClinicOnlineStatus.setText(R.string.already_online);
        } else if (onlineStatus.equals("3")) {
            tvClinicOnlineStatus.setText(R.string.ready_to_online);
        } else if (onlineStatus.equals("4")) {
            tvClinicOnlineStatus.setText(R.string.online_not_show);
        }
    }

    /**
     * Role checks run in order clinic, doctor, chain; the first role that matches wins. A role
     * matching none of them still gets the visitor check at the end.
     */
    private void populateInfo() {
        fromWorkPlatform = getIntent().getBooleanExtra(WorkPlatformFragment.INTENT_FROM_WORKPLATFORM, false);
        if (UserSession.getInstance().isClinicUser()) {
            titleBar.setTopTitle(R.string.clinic_qualification);
            clinicLLOnlineStatus.setVisibility(View.VISIBLE);
            ClinicBaseInfoBean clinic = UserSession.getInstance().getClinicInfo();
            if (clinic != null) {
                // With a null path no load starts, and ivPic keeps whatever image the layout gave
                // it.
                if (clinic.getClinicLogoPath() != null) {
                    ImageLoader.loadImageNoFade(UserSession.getInstance().getImageRootUrl() + clinic.getClinicLogoPath()
                            , ivPic, R.drawable.iv_headicon);
                }
                tvName.setText(StringUtils2.nullToEmpty(clinic.getClinicName()));

                String checkStatus = StringUtils2.nullToEmpty(clinic.getCheckStatus());
                // Trimming makes a reason made only of whitespace count as empty in setRzStatus,
                // which then shows "none".
                checkReason = StringUtils2.nullToEmpty(clinic.getCheckReason()).trim();
                applyCheckStatus(checkStatus);

                String onlineStatus = StringUtils2.nullToEmpty(clinic.getIsView());
                applyOnlineStatus(onlineStatus);

            }
        } else if (UserSession.getInstance().isDoctorUser()) {
            titleBar.setTopTitle(R.string.doctor_qualification);
            tvRzName.setText(R.string.name);
            tvQualification.setText(R.string.qualification_status);
            clinicLLOnlineStatus.setVisibility(View.GONE);

            DoctorBaseInfoBean doctor = UserSession.getInstance().getDoctorInfo();
            if (doctor != null) {
                if (doctor.getDoctorPhoto() != null) {
                    ImageLoader.loadImageNoFade(UserSession.getInstance().getImageRootUrl() + doctor.getDoctorPhoto()
                            , ivPic, R.drawable.iv_headicon);
                }
                tvName.setText(StringUtils2.nullToEmpty(doctor.getDoctorName()));
                String checkStatus = StringUtils2.nullToEmpty(doctor.getCheckStatus());
                checkReason = StringUtils2.nullToEmpty(doctor.getCheckReason()).trim();
                applyCheckStatus(checkStatus);
            }

        } else if (UserSession.getInstance().isChainUser()) {
            // Chain accounts never get the update row.
            llQualificationUpdate.setVisibility(View.GONE);
            titleBar.setTopTitle(R.string.chain_clinic_qualification);
            tvRzName.setText(R.string.chain_clinic_name);
            tvQualification.setText(R.string.qualification_status);
            ChainClinicInfoBean chainClinicInfoBean = UserSession.getInstance().getChainClinicInfo();
            if (chainClinicInfoBean != null) {
                ImageLoader.loadImageNoFade(UserSession.getInstance().getImageRootUrl() + chainClinicInfoBean.enterpriseLogoPath
                        , ivPic, R.drawable.iv_headicon);

                // Chain status text comes from the bean's own parseCheckStatus, not from
                // applyCheckStatus, and setRzStatus is not called for this role.
                tvRzStatus.setText(chainClinicInfoBean.parseCheckStatus());
                tvName.setText(chainClinicInfoBean.enterpriseFullName);

                String checkStatus = StringUtils2.nullToEmpty(chainClinicInfoBean.checkStatus);
                if (checkStatus.equals(ChainClinicInfoBean.QUALIFICATION_FAILED) ||
                        checkStatus.equals(ChainClinicInfoBean.QUALIFICATION_REJECTED) ||
                        checkStatus.equals(ChainClinicInfoBean.QUALIFICATION_UPDATE_FAILED) ||
                        checkStatus.equals(ChainClinicInfoBean.QUALIFICATION_UPDATE_REJECTED)) {
                    // Only the failed and rejected codes show a reason. An empty reason is
                    // replaced by the "none" text, so the dialog shows that text rather than a
                    // blank.
                    checkReason = TextUtils.isEmpty(chainClinicInfoBean.checkReason) ? getString(R.string.none) :
                            chainClinicInfoBean.checkReason;
                    tvReason.setText(checkReason);
                    llReason.setVisibility(View.VISIBLE);
                    viewReasonDivider.setVisibility(View.VISIBLE);
                } else {
                    llReason.setVisibility(View.GONE);
                    viewReasonDivider.setVisibility(View.GONE);
                }
            }

        }

        // Runs last, so a visitor session hides the update row whatever the role branches above
        // decided.
        if (UserSession.getInstance().isVisitor()) {
            llQualificationUpdate.setVisibility(View.GONE);
        }

    }


    @OnClick({R.id.tv_reason, R.id.update_qualification_info})
    public void onClicked(View v) {
        // The ids match those named in @OnClick and wired in the view binding; any other id falls
        // through with no action.
        switch (v.getId()) {
            case R.id.tv_reason:
                showReasonDialog();
                break;
            case R.id.update_qualification_info:
                // Only clinic and doctor users get a response; for any other role the tap does
                // nothing.
                if (UserSession.getInstance().isClinicUser()) {
                    AppDataSync.trackEvent(this, "app_mine_clinicInfo_qualification_update");
                    ClinicEditActivity.startClinicEditActivity(this, fromWorkPlatform, defaultCode);
                } else if (UserSession.getInstance().isDoctorUser()) {
                    if (hasPendingSubmit) {
                        QualificationActivity.startForViewing(this, defaultCode);
                    } else {
                        QualificationActivity.start(this, fromWorkPlatform, defaultCode);
                    }
                }
                break;
        }
    }

    private void showReasonDialog() {
        CommonDialog commonDialog = CommonDialog.newInstance();
        commonDialog.setTitleRes(R.string.reason_details)
                .setContentWithGravity(checkReason, Gravity.LEFT)
                .setHideOperate(true)
                .setScrollable(true)
                .setCanceledOnTouchOutside(true);
        commonDialog.showInActivity(this);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful child screen with the matching code closes this screen too and passes
        // RESULT_OK up to whoever started it for a result.
        if (requestCode == defaultCode && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before populateInfo, which writes to the bound views.
        ButterKnife.bind(this);
        populateInfo();
    }

}
