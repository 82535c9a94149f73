/*
 * Runs the attendance management screen: on creation it asks the server for the clinic's sign-in
 * location, shows its name in a label, and on first open shows a guide overlay. The option rows
 * lead to daily attendance, staff records and, after a notice dialog, the attendance report. The
 * title bar's right button leads to settings. Tapping the location row goes through a location
 * permission request before opening a map picker, and the picker's choice comes back as a
 * ClinicSignPlaceEvent through EventBus. The field locationId is shared: the initial load and that
 * event write it, and the map launch reads it.
 */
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
import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.bean.ClinicLocationBean;
import com.braravan.clinic.app.event.ClinicSignPlaceEvent;
import com.braravan.clinic.app.model.response.BaseResponse;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.utils.AppDataSync;
import com.braravan.clinic.app.utils.ObjectUtils;
import com.braravan.clinic.app.utils.PermissionUtils;
import com.braravan.clinic.app.utils.PrefsHelper;
import com.braravan.clinic.app.utils.StringUtils;
import com.braravan.clinic.app.view.dialog.CommonDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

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
     * Sign-in location id handed to the map picker. It starts empty and is only ever replaced by a
     * non-empty id, from either the load response or a sign-place event.
     */
    String locationId = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_attendance_management;
    }

    @Override
    protected boolean isTitleBarVisible() {
        return true;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * The title bar's right button opens the attendance settings (groups, switches).
     */
    @Override
    protected void initViews() {
        super.initViews();
        titleBar.setRightBtnText(R.string.attendance_setting);
        titleBar.setRightBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppDataSync.trackEvent(AttendanceManagementActivity.this, "app_WP_workAM_setting");
                ActivityNavigator.launch(AttendanceManagementActivity.this, AttendanceSettingActivity.class);
            }
        });
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.attendance_management_title);
    }

    @Override
    public void onBackPressed() {
        // The guide overlay is closed first; a second back leaves the screen.
        if (guideRelativeView.getVisibility() == View.VISIBLE) {
            guideRelativeView.setVisibility(View.GONE);
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The location request starts once creation finishes. Its callback fills the label,
        // decides on the guide and may set locationId, all some time after this returns.
        loadClinicLocation();
    }

    @OnClick({R.id.rl_clinic_local_set, R.id.tv_day_attendance_excel, R.id.tv_staff_attendance_excel,
            R.id.tv_know, R.id.tv_download_excel})
    void onClick(View view) {
        // Every branch except the guide dismissal and the location row records a tracking event
        // before it navigates.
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
                // With cancelling off and the cancel button hidden, confirm is the only action the
                // dialog offers. So the report is reached from this row only by confirming.
                commonDialog.setCancelable(false);
                commonDialog.setHideCancel(true);
                // Its confirm opens the report the download holds.
                commonDialog.setConfirmListener(new CommonDialog.ButtonClickListener() {
                    @Override
                    public void onClick(CommonDialog dialog) {
                        ActivityNavigator.launch(AttendanceManagementActivity.this, AttendanceReportActivity.class);
                    }
                });
                commonDialog.showInActivity(this);
                break;
            case R.id.tv_know:
                // Writing false stops loadClinicLocation from showing the guide on later visits.
                // Closing the guide with back only hides it and leaves the flag alone, so it
                // returns next time.
                PrefsHelper.putBoolean(PrefsHelper.FIRST_OPEN_ATTENDANCE, false);
                guideRelativeView.setVisibility(View.GONE);
                break;
            case R.id.rl_clinic_local_set:
                // The map is opened only by the runnable handed to the permission request, never
                // directly from this click.
                PermissionUtils.requestLocationPermission(AttendanceManagementActivity.this, new Runnable() {
                    @Override
                    public void run() {
                        openSignPlaceMap();
                    }
                });
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(ClinicSignPlaceEvent event) {
        // The label always takes the event's location name. locationId changes only when the event
        // carries a non-empty id, so an event without one keeps the id from the load.
        clinicLocalView.setText(event.getClinicLocationBean().getGeoLocation().getName());
        if (!TextUtils.isEmpty(event.getClinicLocationBean().getLocationId())) {
            locationId = event.getClinicLocationBean().getLocationId();
        }
    }

    /** Opens the map to pick the clinic's sign-in place, keeping the known location id. */
    private void openSignPlaceMap() {
        ClinicLocationBean location = new ClinicLocationBean();
        // The picker receives the session's clinic and the last known location id, which is still
        // empty if neither the load nor an earlier pick supplied one.
        location.clinicId = UserSession.getInstance().getClinicId();
        location.locationId = locationId;
        GDMapSelectSignPlaceActivity.launch(this, location, 0, true);
    }

    /** Loads the clinic's sign-in location; the answer fills the label and the first-open guide. */
    private void loadClinicLocation() {
        ClinicApiRequests.queryClinicLocation(UserSession.getInstance().getClinicId(), "")
                .enqueue(new ResponseCallback<BaseResponse<ClinicLocationBean>>() {
                    @Override
                    protected void onError(String code, String errorMsg, boolean allowShowMsg) {
                        // The error text is toasted only when the callback allows it; otherwise a
                        // failed load leaves the label and guide untouched.
                        if (allowShowMsg) {
                            showToast(errorMsg);
                        }
                    }

                    @Override
                    protected void onSuccess(final BaseResponse<ClinicLocationBean> response) {
                        // A null result, or one with an empty id, leaves locationId as it was.
                        if (!ObjectUtils.isNull(response.getResult())) {
                            if (!TextUtils.isEmpty(response.getResult().getLocationId())) {
                                locationId = response.getResult().getLocationId();
                            }
                        }
                        // If the result has a location name, it goes into the label and, on first
                        // open, into the guide text too. For example, a clinic with a named
                        // location that opens this screen for the first time sees both the label
                        // and the guide showing that name. If there is no name, the label is not
                        // touched and the guide still appears on first open, without location
                        // text. FIRST_OPEN_ATTENDANCE reads as true until tv_know writes false.
                        // The early returns only skip making the guide visible.
                        if (!ObjectUtils.isNull(response.getResult()) && !ObjectUtils.isNull(response.getResult().getGeoLocation()) && !StringUtils.isEmpty(response.getResult().getGeoLocation().getName())) {
                            clinicLocalView.setText(response.getResult().getGeoLocation().getName());
                            if (PrefsHelper.getBooleanDefaultTrue(PrefsHelper.FIRST_OPEN_ATTENDANCE)) {
                                guideLocationView.setText(response.getResult().getGeoLocation().getName());
                            } else {
                                return;
                            }

                            guideRelativeView.setVisibility(View.VISIBLE);
                        } else {
                            if (PrefsHelper.getBooleanDefaultTrue(PrefsHelper.FIRST_OPEN_ATTENDANCE)) {
                                guideRelativeView.setVisibility(View.VISIBLE);
                            } else {
                                return;
                            }
                        }
                    }
                });
    }
}
