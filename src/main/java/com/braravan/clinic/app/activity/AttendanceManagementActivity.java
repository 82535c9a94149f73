package com.braravan.clinic.app.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.event.ClinicSignPlaceEvent;
import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.utils.AppDataSync;
import com.braravan.clinic.app.utils.PermissionUtils;
import com.braravan.clinic.app.utils.PrefsHelper;
import com.braravan.clinic.app.view.dialog.CommonDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Attendance settings screen with the clinic sign-in location, entry points for daily and
 * per-staff attendance, a download tip, and a guide overlay shown on first open.
 */
public class AttendanceManagementActivity extends PASwipeBackActivity {

    @BindView(R.id.tv_clinic_local)
    TextView clinicLocalView;
    @BindView(R.id.rl_guide)
    RelativeLayout guideRelativeView;
    @BindView(R.id.tv_guide_location)
    TextView guideLocationView;
    @BindView(R.id.tv_know)
    TextView knowView;
    /**
     * Starts empty. Only a non-empty id replaces it, whether from the sign-place event or the
     * location response; an empty incoming id keeps the previous value.
     */
    String locationId = "";

    @Override
    protected native int getLayoutId();

    @Override
    protected native boolean isTitleBarVisible();

    @Override
    protected native void initViews();

    @Override
    protected native String getTitleText();

    @Override
    public native void onBackPressed();

    @Override
    protected native void onCreate(Bundle savedInstanceState);

    /**
     * One handler serves all five bound views. The binding wraps each listener in a debouncing
     * listener, so rapid repeat taps are dropped.
     */
    @OnClick({R.id.rl_clinic_local_set, R.id.tv_day_attendance_excel, R.id.tv_staff_attendance_excel,
            R.id.tv_know, R.id.tv_download_excel})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_day_attendance_excel:
                AppDataSync.trackEvent(this, "app_WP_workAM_dailyAttandence");
                startActivity(DailyAttendanceActivity.createIntent(AttendanceManagementActivity.this));

                break;
            case R.id.tv_staff_attendance_excel:
                AppDataSync.trackEvent(this, "app_WP_workAM_employeeAttandenceRecord");
                ActivityNavigator.launch(this, StaffListActivity.class);
                break;
            case R.id.tv_download_excel:
                AppDataSync.trackEvent(this, "app_WP_workAM_Download");
                CommonDialog commonDialog = CommonDialog.newInstance();
                commonDialog.setTitleRes(R.string.common_dialog_tip).setContentRes(R.string.download_attendance_excel);
                // The tip is not cancelable and has no cancel button.
                commonDialog.setCancelable(false);
                commonDialog.setHideCancel(true);
                commonDialog.showInActivity(this);
                break;
            case R.id.tv_know:
                // Clearing the flag keeps the guide hidden on later visits, because the location
                // response shows it only while the flag reads true, and it reads true when unset.
                PrefsHelper.putBoolean2(PrefsHelper.FIRST_OPEN_ATTENDANCE, false);
                guideRelativeView.setVisibility(View.GONE);
                break;
            case R.id.rl_clinic_local_set:
                // The call inside runs only when the permission helper invokes this runnable.
                PermissionUtils.requestLocationPermission(AttendanceManagementActivity.this, new Runnable() {
                    @Override
                    public void run() {
                        f();
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * POSTING delivers on the poster's thread and the view is touched directly, so the event must
     * be posted from the main thread. Unlike the id, the label is always overwritten.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(ClinicSignPlaceEvent event) {
        clinicLocalView.setText(event.getClinicLocationBean().getGeoLocation().getName());
        if (!TextUtils.isEmpty(event.getClinicLocationBean().getLocationId())) {
            locationId = event.getClinicLocationBean().getLocationId();
        }
    }

    private native void f();

    private native void g();
}
