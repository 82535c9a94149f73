/*
 * Lets a new user choose which role to register as: facility, doctor or inner staff. Each choice
 * records a tracking event and then opens that role's registration screen. Cancel closes this
 * screen.
 */
package com.braravan.clinic.app.activity;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.utils.AppDataSync;

public class SelectRegisterRoleActivity extends PASwipeBackActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_register_role;
    }

    @Override
    protected String getTitleText() {
        return "app_login_registerNow";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding wires the three role rows and the cancel text to the handlers below.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.ll_select_clinic_role)
    public void onClinicRoleSelect() {
        // The event is recorded before navigating, so it is logged for every tap that opens the
        // screen.
        AppDataSync.trackEvent(this, "app_login_registerNow_Facility");
        ActivityNavigator.navigate(this, RegisterClinicActivity.class);
    }

    @OnClick(R.id.ll_select_doctor_role)
    public void onDoctorRoleSelect() {
        AppDataSync.trackEvent(this, "app_login_registerNow_Doctor");
        ActivityNavigator.navigate(this, DoctorRegisterActivity.class);
    }

    @OnClick(R.id.ll_select_inner_staff_role)
    public void onInnerStaffRoleSelect() {
        AppDataSync.trackEvent(this, "app_login_registerNow_InnerStaff");
        ActivityNavigator.navigate(this, InnerStaffRegisterActivity.class);
    }

    @OnClick(R.id.tv_cancel)
    public void onCancel() {
        finish();
    }
}
