/*
 * Lets a visitor try the app under one of three preset roles without signing in. onCreate loads
 * the stored visitor credentials into visitorInfo. Each role handler then records a tracking event
 * and sets the session user type. It copies that role's credentials into the session's login info,
 * marks the session logged in, and opens MainActivity while finishing the tracked activities. The
 * three handlers differ only in the event name, the user type and which sub-record of visitorInfo
 * they read.
 */
package com.braravan.clinic.app.activity;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.bean.VisitorInfoBean;
import com.braravan.clinic.app.model.LocalDataBuild;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.AppDataSync;
import com.braravan.clinic.app.utils.AppManager;

public class SelectVistorRoleActivity extends PASwipeBackActivity {

    /**
     * Set in onCreate before any click can arrive; the role handlers read it and their role
     * sub-record with no null check, so both must be present.
     */
    VisitorInfoBean visitorInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_vistor_role;
    }

    @Override
    protected String getTitleText() {
        return "app_login_experience";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        loadVisitorInfo();
    }

    @OnClick(R.id.tv_select_doctor_role)
    public void onDoctorRoleSelect() {
        AppDataSync.trackEvent(this, "app_login_experience_doctor");
        // The doctor path stores user type 2, the clinic path 3 and the staff path 4;
        // SettingsActivity checks for type 3 to take the user id from the session's clinic info
        // instead of the login info.
        UserSession.getInstance().setUserType(2);
        UserSession.getInstance().getLoginInfo().imageRoot = visitorInfo.imageRoot;
        UserSession.getInstance().getLoginInfo().userId = visitorInfo.doctorInfo.visitorUserId;
        UserSession.getInstance().getLoginInfo().ticket = visitorInfo.doctorInfo.visitorTicket;
        UserSession.getInstance().getLoginInfo().casUuid = visitorInfo.doctorInfo.visitorCasUuid;
        UserSession.getInstance().getLoginInfo().userName = visitorInfo.doctorInfo.visitorUserName;
        UserSession.getInstance().getLoginInfo().mobile = visitorInfo.doctorInfo.visitorMobile;
        UserSession.getInstance().getLoginInfo().isVisitorUser = true;
        // Hands the login info object, edited in place above, back to the session only after every
        // field including the visitor flag is set; the logged-in flag is set after that.
        UserSession.getInstance().setLoginInfo(UserSession.getInstance().getLoginInfo());
        UserSession.getInstance().setLoggedIn(true);
        // The session is fully updated before navigation is requested, so MainActivity starts with
        // the visitor login already in place.
        goToMainAndClearStack();
    }

    @OnClick(R.id.tv_select_clinic_role)
    public void onClinicRoleSelect() {
        AppDataSync.trackEvent(this, "app_login_experience_clinic");
        UserSession.getInstance().setUserType(3);
        UserSession.getInstance().getLoginInfo().imageRoot = visitorInfo.imageRoot;
        UserSession.getInstance().getLoginInfo().userId = visitorInfo.clinicInfo.visitorUserId;
        UserSession.getInstance().getLoginInfo().ticket = visitorInfo.clinicInfo.visitorTicket;
        UserSession.getInstance().getLoginInfo().casUuid = visitorInfo.clinicInfo.visitorCasUuid;
        UserSession.getInstance().getLoginInfo().userName = visitorInfo.clinicInfo.visitorUserName;
        UserSession.getInstance().getLoginInfo().mobile = visitorInfo.clinicInfo.visitorMobile;
        UserSession.getInstance().getLoginInfo().isVisitorUser = true;
        UserSession.getInstance().setLoginInfo(UserSession.getInstance().getLoginInfo());
        UserSession.getInstance().setLoggedIn(true);
        goToMainAndClearStack();
    }

    @OnClick(R.id.tv_select_inner_staff_role)
    public void onInnerStaffRoleSelect() {
        AppDataSync.trackEvent(this, "app_login_experience_nurse");
        UserSession.getInstance().setUserType(4);
        UserSession.getInstance().getLoginInfo().imageRoot = visitorInfo.imageRoot;
        UserSession.getInstance().getLoginInfo().userId = visitorInfo.innerStaffInfo.visitorUserId;
        UserSession.getInstance().getLoginInfo().ticket = visitorInfo.innerStaffInfo.visitorTicket;
        UserSession.getInstance().getLoginInfo().casUuid = visitorInfo.innerStaffInfo.visitorCasUuid;
        UserSession.getInstance().getLoginInfo().userName = visitorInfo.innerStaffInfo.visitorUserName;
        UserSession.getInstance().getLoginInfo().mobile = visitorInfo.innerStaffInfo.visitorMobile;
        UserSession.getInstance().getLoginInfo().isVisitorUser = true;
        UserSession.getInstance().setLoginInfo(UserSession.getInstance().getLoginInfo());
        UserSession.getInstance().setLoggedIn(true);
        goToMainAndClearStack();
    }

    @OnClick(R.id.tv_cancel)
    public void onCancel() {
        // Only closes this screen; the session is left unchanged.
        finish();
    }

    private void loadVisitorInfo() {
        visitorInfo = LocalDataBuild.getVisitorInfoBean();
    }

    /**
     * Starts MainActivity with intent_auto_login set to true, then calls AppManager's
     * finishAllActivities; all three role handlers end here.
     */
    private void goToMainAndClearStack() {
        startActivity(new Intent(this, MainActivity.class).putExtra("intent_auto_login", true));
        AppManager.getInstance().finishAllActivities();
    }
}
