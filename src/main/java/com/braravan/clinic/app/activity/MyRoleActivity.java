package com.braravan.clinic.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.BraraVanBaseActivity;
import com.braravan.clinic.app.presenter.RoleSelectPresenter;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.event.AddRolesEvent;
import com.braravan.clinic.app.event.EventBusUtil;
import com.braravan.clinic.app.event.UpgradeRoleEvent;
import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.utils.AppDataSync;
import com.braravan.clinic.app.view.dialog.CommonDialog;
import com.braravan.clinic.app.view2.ToggleCallback;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen listing the user's roles, from which a doctor or clinic role is applied for.
 */
public class MyRoleActivity extends BraraVanBaseActivity implements ToggleCallback {

    @BindView(R.id.card_view_doctor)
    CardView cardViewDoctor;

    @BindView(R.id.card_view_clinic)
    CardView cardViewClinic;

    @BindView(R.id.card_view_clinic2)
    CardView cardViewClinic2;

    @BindView(R.id.card_view_inner_staff)
    CardView cardViewInnerStaff;
    @BindView(R.id.btn_clinic_input)
    TextView txtClinic;

    @BindView(R.id.btn_doctor_input)
    TextView txtDoctor;

    @BindView(R.id.role_doctor_img)
    ImageView doctorImg;
    @BindView(R.id.role_clinic_img)
    ImageView clinicImg;

    RoleSelectPresenter rolePresenter;
    /**
     * Set true only by the inner-staff branch of onEvent in the code shown here.
     */
    private boolean hasClinicRole = false;

    private static final int REQUEST_BIND_PHONE = 1;

    /**
     * Marks the role the user acts in now (the user type) on the role images.
     */
    private void showCurrentRole(int value) {
        doctorImg.setSelected(value == 2);
        clinicImg.setSelected(value == 3);
    }

    /**
     * Offers the upgrade: the clinic role is applied for through the clinic registration form,
     * the doctor role through the upgrade request, both after the agreement is confirmed.
     */
    private void offerUpgrade(final boolean clinic) {
        CommonDialog dialog = CommonDialog.newInstance();
        dialog.setTitleResAndColor(R.string.upgrade_agreement_confirm_title, R.color.common_text_color_primary)
                .setContentResAndColor(R.string.agree_and_check_user_agreement, R.color.common_view_highlight_color)
                .setContentClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RegisterUserAgreementActivity.start(MyRoleActivity.this, clinic ? 3 : 2);
                    }
                }).setConfirmButtonRes(R.string.upgrade_agreement_confirm_register, new CommonDialog.ButtonClickListener() {
            @Override
            public void onClick(CommonDialog dialog) {
                if (clinic) {
                    RegisterClinicActivity.start(MyRoleActivity.this, 1);
                } else {
                    showProgress();
                    rolePresenter.upgradeToDoctor();
                }
            }
        });
        dialog.showInActivity(this);
    }

    /**
     * The second clinic card, shown for inner staff below their own card.
     */
    private void setSecondClinicCardVisible(boolean visible) {
        cardViewClinic2.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows on the input buttons which roles the account holds.
     */
    private void showRoles() {
        txtDoctor.setText(UserSession.getInstance().hasRoleTwo() ? R.string.role_joined : R.string.role_join_now);
        txtClinic.setText(UserSession.getInstance().hasRoleThree() ? R.string.role_joined : R.string.role_join_now);
        showCurrentRole(UserSession.getInstance().getUserType());
    }

    /**
     * Card layout by the role the user acts in: inner staff see their own card and the clinic
     * card below it; everyone else the doctor and clinic cards.
     */
    private void layoutRoleCards() {
        boolean innerStaff = UserSession.getInstance().isInnerStaff();
        cardViewInnerStaff.setVisibility(innerStaff ? View.VISIBLE : View.GONE);
        cardViewClinic.setVisibility(innerStaff && !hasClinicRole ? View.GONE : View.VISIBLE);
        setSecondClinicCardVisible(innerStaff && !hasClinicRole);
    }

    /**
     * A doctor upgrade needs a bound mobile number: offer to bind one first.
     */
    private void askToBindPhone() {
        CommonDialog dialog = CommonDialog.newInstance();
        dialog.setTitle("请先绑定手机号")
                .setContentAndColor("升级为医生用户需要绑定手机号", R.color.common_text_color_primary)
                .setConfirmButton("去绑定", new CommonDialog.ButtonClickListener() {
                    @Override
                    public void onClick(CommonDialog dialog) {
                        openBindPhone();
                    }
                });
        dialog.showInActivity(this);
    }

    /**
     * After the doctor upgrade: loads the doctor's info into the session, then shows the roles.
     */
    private void loadDoctorInfo() {
        final boolean clinicVisible = cardViewClinic2.getVisibility() == View.VISIBLE;
        AppDataSync.loadUserInfo(UserSession.getInstance().getLoginInfo().casUuid, 2, new AppDataSync.ResultCallback() {
            @Override
            public void onSuccess() {
                hideProgress();
                setSecondClinicCardVisible(clinicVisible);
                showRoles();
                showToast(R.string.upgrade_doctor_role_success_title);
            }

            @Override
            public void onError(String message) {
                hideProgress();
                showToast(message);
            }

            @Override
            public void onFailure() {
                hideProgress();
                showToast(R.string.toast_network_request_failed);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_role;
    }

    @Override
    protected void initViews() {
        super.initViews();
        rolePresenter = new RoleSelectPresenter(this);
        layoutRoleCards();
        showRoles();
    }

    /**
     * The result of the doctor upgrade request.
     */
    @Override
    public void showSwitch(boolean visible) {
        if (visible) {
            EventBusUtil.post(new UpgradeRoleEvent(UpgradeRoleEvent.UPGRADE_TO_DOCTOR));
        } else {
            hideProgress();
            showToast(R.string.toast_network_request_failed);
        }
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.l21b_my_roles);
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * Opens the bind-phone path (password check, then the new number).
     */
    public void openBindPhone() {
        ActivityNavigator.startForResult(this, ValidateUserActivity.class, REQUEST_BIND_PHONE);
    }

    /**
     * Both clinic buttons share one branch. A role the session already holds yields a toast
     * instead of a call.
     */
    @OnClick({R.id.btn_doctor_input,R.id.btn_clinic_input,R.id.btn_clinic_input2})
    public void onClick(View view) {
        String msg = null;
        switch (view.getId())
        {
            case R.id.btn_clinic_input:
            case R.id.btn_clinic_input2:
                if(UserSession.getInstance().hasRoleThree())
                    msg = "亲，您已经是诊所用户了哦";
                else
                    offerUpgrade(true);
                break;
            case R.id.btn_doctor_input:
                if(UserSession.getInstance().hasRoleTwo())
                    msg = "亲，您已经是医生用户了哦";
                else {
                    // A doctor upgrade needs a bound mobile number; without one, askToBindPhone() is
                    // called instead of offerUpgrade(false).
                    if(!TextUtils.isEmpty(UserSession.getInstance().getLoginInfo().mobile))
                        offerUpgrade(false);
                    else
                        askToBindPhone();
                }
                break;
        }
        // msg stays null on the upgrade paths, so the toast only shows for a role already held.
        if(!TextUtils.isEmpty(msg))
            showToast(msg);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Back from binding a phone: with a number now bound the doctor upgrade is offered again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_BIND_PHONE && !TextUtils.isEmpty(UserSession.getInstance().getLoginInfo().mobile)) {
            offerUpgrade(false);
        }
    }

    /**
     * POSTING runs this on the poster's thread. It changes a view's visibility, so
     * UpgradeRoleEvent must be posted from the main thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(UpgradeRoleEvent urev)
    {
        if(urev.type == 1)
        {
            // Role 3 is what hasRoleThree checks, so the clinic button then answers with a toast.
            UserSession.getInstance().addUserRoles(new int[] { 3 });
            EventBusUtil.post(new AddRolesEvent());
        }
        else if(urev.type == 0)
        {
            // Inner staff get the clinic card and user type 2 directly, without posting
            // AddRolesEvent.
            if(UserSession.getInstance().isInnerStaff())
            {
                hasClinicRole = true;
                cardViewClinic.setVisibility(View.VISIBLE);
                UserSession.getInstance().setUserType(2);
                UserSession.getInstance().addUserRoles(new int[] { 2 });
                setSecondClinicCardVisible(false);
            }
            else
            {
                UserSession.getInstance().addUserRoles(new int[] { 2 });
                EventBusUtil.post(new AddRolesEvent());
            }
            // loadDoctorInfo() runs for type 0 only; showRoles() below runs for every type, including
            // unknown ones.
            loadDoctorInfo();
        }
        showRoles();
    }

}
