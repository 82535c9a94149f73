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
import com.braravan.clinic.app.view2.ToggleCallback;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen listing the user's roles. Only the click handler and the role-upgrade event handler have
 * Java bodies here.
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

    // The following methods are implemented in native code.
    private native void a(int value);

    private native void b(boolean clinic);

    private native void c(boolean visible);

    private native void g();

    private native void h();

    private native void i();

    private native void j();

    @Override
    protected native int getLayoutId();

    @Override
    protected native void initViews();

    @Override
    public native void showSwitch(boolean visible);

    @Override
    protected native String getTitleText();

    @Override
    protected native boolean useEventBus();

    public native void f();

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
                    b(true);
                break;
            case R.id.btn_doctor_input:
                if(UserSession.getInstance().hasRoleTwo())
                    msg = "亲，您已经是医生用户了哦";
                else {
                    // A doctor upgrade needs a bound mobile number; without one, i() is called
                    // instead of b(false).
                    if(!TextUtils.isEmpty(UserSession.getInstance().getLoginInfo().mobile))
                        b(false);
                    else
                        i();
                }
                break;
        }
        // msg stays null on the upgrade paths, so the toast only shows for a role already held.
        if(!TextUtils.isEmpty(msg))
            showToast(msg);
    }

    @Override
    protected native void onCreate(Bundle savedInstanceState);

    @Override
    protected native void onActivityResult(int requestCode, int resultCode, Intent data);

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
                c(false);
            }
            else
            {
                UserSession.getInstance().addUserRoles(new int[] { 2 });
                EventBusUtil.post(new AddRolesEvent());
            }
            // j() runs for type 0 only; g() below runs for every type, including unknown ones.
            j();
        }
        g();
    }

}
