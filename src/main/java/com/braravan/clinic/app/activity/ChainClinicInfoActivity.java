/*
 * Shows a chain clinic's profile: its logo, full name, the masked login mobile, its legal
 * representative and its check status. loadClinicInfo asks AppDataSync to load the information for
 * the login casUuid. On success, showClinicInfo reads the data from UserSession, so the data
 * reaches the screen through the session and not through the callback. Tapping the check status
 * row opens QualificationResultActivity.
 */
package com.braravan.clinic.app.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.bean.ChainClinicInfoBean;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.AppDataSync;
import com.braravan.clinic.app.utils.ImageLoader;
import com.braravan.clinic.app.utils.StringUtils;

public class ChainClinicInfoActivity extends PASwipeBackActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.act_chain_clinic_info;
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleBar.setTopTitle(R.string.chain_clinic_info);
        titleBar.setLeftBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    @BindView(R.id.head_logo)
    ImageView headLogoView;
    @BindView(R.id.tv_clinic_full_name)
    TextView tvClinicFullName;
    @BindView(R.id.tv_clinic_mobile)
    TextView tvClinicMobile;
    @BindView(R.id.tv_legal_representative)
    TextView tvLegalRepresentative;
    @BindView(R.id.tv_clinic_check_status)
    TextView tvClinicCheckStatus;
    
    /**
     * The last information read from the session; it is null when the session holds none.
     */
    ChainClinicInfoBean clinicInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Binding comes first because showClinicInfo writes into the bound views.
        loadClinicInfo();
    }

    /**
     * 加载连锁诊所的信息
     */
    private void loadClinicInfo() {
        // Every callback path hides the progress dialog. Only onError tells the user anything,
        // with a toast.
        showProgress();
        AppDataSync.loadChainClinicInfo(UserSession.getInstance().getLoginInfo().casUuid, new AppDataSync.ResultCallback() {

            @Override
            public void onSuccess() {
                hideProgress();
                showClinicInfo();
            }

            @Override
            public void onError(String message) {
                hideProgress();
                showToast(message);
            }

            @Override
            public void onFailure() {
                hideProgress();
            }

        });
    }

    void showClinicInfo() {
        clinicInfo = UserSession.getInstance().getChainClinicInfo();
        // When the session holds no information, the views keep their layout defaults.
        if (null == clinicInfo) {
            return;
        }
        // The logo loads only when a path is present. Its URL is the session's image root followed
        // by the path, and the default clinic icon is used as the placeholder.
        if (!TextUtils.isEmpty(clinicInfo.enterpriseLogoPath)) {
            ImageLoader.loadImageNoFade(
                    UserSession.getInstance().getImageRootUrl() + clinicInfo.enterpriseLogoPath,
                    headLogoView,
                    R.drawable.icon_default_clinic);
        }
        tvClinicFullName.setText(clinicInfo.enterpriseFullName);
        // The phone number comes from the login info, not from clinicInfo, and is masked before
        // display.
        tvClinicMobile.setText(StringUtils.maskPhoneNumber(UserSession.getInstance().getLoginInfo().mobile));
        tvLegalRepresentative.setText(clinicInfo.legalRepresentative);
        tvClinicCheckStatus.setText(clinicInfo.parseCheckStatus());

    }

    @OnClick({R.id.rl_clinic_check_status})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_clinic_check_status:
                QualificationResultActivity.start(ChainClinicInfoActivity.this, false);
                break;
            default:
                break;
        }
    }
}
