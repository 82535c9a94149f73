/*
 * Lets a newly registered user pick a role. Clinic and inner-staff taps open their registration
 * screens. The doctor tap, unless the session already holds that role, asks for agreement and then
 * calls the presenter to upgrade. The presenter reports back through showSwitch, which on success
 * records the new type and role in UserSession before opening the qualification screen. Leaving by
 * cancel or by the back key clears the session and returns to the login screen.
 */
package com.braravan.clinic.app.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.presenter.RoleSelectPresenter;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.utils.StringUtils2;
import com.braravan.clinic.app.view.dialog.CommonDialog;
import com.braravan.clinic.app.view2.ToggleCallback;

/**
 * 注册后角色选择
 */
public class RoleSelectActivity extends PASwipeBackActivity implements ToggleCallback {

    /**
     * Created in onCreate; it drives the doctor upgrade request.
     */
    RoleSelectPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_register_role;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Swipe-back is off, so the user leaves through cancel or the back key, and both clear the
        // session.
        setSwipeBackEnable(false);
        initPresenter();
    }

    private void initPresenter() {
        presenter = new RoleSelectPresenter(this);
    }

    private void showUpgradeDialog() {
        CommonDialog dialog = CommonDialog.newInstance();
        dialog.setTitleResAndColor(R.string.upgrade_agreement_confirm_title, R.color.common_text_color_primary)
                .setContentResAndColor(R.string.agree_and_check_user_agreement, R.color.common_view_highlight_color)
                .setContentClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the content text opens RegisterUserAgreementActivity with
                        // argument 2.
                        RegisterUserAgreementActivity.start(RoleSelectActivity.this, 2);
                    }
                }).setConfirmButtonRes(R.string.upgrade_agreement_confirm_register, new CommonDialog.ButtonClickListener() {

            @Override
            public void onClick(CommonDialog dialog) {
                // The progress indicator is shown before the upgrade request, and its result
                // arrives in showSwitch.
                showProgress();
                presenter.upgradeToDoctor();
            }
        });
        dialog.showInActivity(this);
    }

    @OnClick(R.id.ll_select_clinic_role)
    public void onClinicRoleSelect() {
        RegisterClinicActivity.start(this, 2);
    }

    @OnClick(R.id.ll_select_doctor_role)
    public void onDoctorRoleSelect() {
        // No dialog is shown when the session already reports the doctor type or role 2.
        if (UserSession.getInstance().isDoctorUser() || UserSession.getInstance().hasRoleTwo()) {
            return;
        }
        showUpgradeDialog();
    }

    @OnClick(R.id.ll_select_inner_staff_role)
    public void onInnerStaffRoleSelect() {
        ActivityNavigator.open(this, InnerStaffRegisterActivity.class);
    }

    @OnClick(R.id.tv_cancel)
    public void onCancel() {
        StringUtils2.clearSession();
        ActivityNavigator.backTo(this, LoginActivity.class);
    }

    @Override
    public void showSwitch(boolean isDoctor) {
        int msgRes;
        if (isDoctor) {
            msgRes = R.string.upgrade_doctor_role_success_title;
            // The session is updated before QualificationActivity is opened.
            UserSession.getInstance().setUserType(2);
            UserSession.getInstance().addUserRoles(new int[]{2});
            //跳转认证页面
            QualificationActivity.start(this, 4);
        } else {
            // A false result is reported with the generic network-failure text.
            msgRes = R.string.toast_network_request_failed;
        }
        showToast(msgRes);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The menu key is consumed and does nothing.
        if (KeyEvent.KEYCODE_MENU == keyCode) {
            return true;
        }
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            // Back clears the session and returns to LoginActivity, then still passes the key on
            // to the superclass.
            StringUtils2.clearSession();
            ActivityNavigator.backTo(this, LoginActivity.class);
        }
        return super.onKeyDown(keyCode, event);
    }
}
