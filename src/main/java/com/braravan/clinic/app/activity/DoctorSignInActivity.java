/*
 * Records an attendance sign-in at the current clinic, using location with a Wi-Fi fallback, and
 * lists today's sign-ins. AttendancePresenter does the work and answers through the LocationView
 * callbacks: locate reports to showLocationRange, reverseGeocode to showLocationResult, signIn to
 * showSignInResult and loadDailyAttendance to showSignInRecords. A call to locate(true) only
 * refreshes the range tip. A call to locate(false), or a tap with a cached position, goes on to
 * reverse geocoding and then to the sign-in request. The record list, its adapter and lastLocation
 * are shared by these callbacks, and each callback returns early once the activity is destroyed.
 */
package com.braravan.clinic.app.activity;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.WanjiaApplication;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.adapter.DoctorSignInAdapter;
import com.braravan.clinic.app.bean.DoctorSignInBean;
import com.braravan.clinic.app.presenter.AttendancePresenter;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.AppDataSync;
import com.braravan.clinic.app.utils.DateUtils;
import com.braravan.clinic.app.utils.LocationHelper;
import com.braravan.clinic.app.utils.PermissionUtils;
import com.braravan.clinic.app.view.dialog.CommonDialog;
import com.braravan.clinic.app.view2.LocationView;
import com.braravan.clinic.app.widget.RippleLayout;
import com.braravan.clinic.app.widget.SignInClickView;

import java.util.ArrayList;
import java.util.List;

public class DoctorSignInActivity extends PASwipeBackActivity implements PullToRefreshBase.OnRefreshListener<ListView>, LocationView {

    @BindView(R.id.v_sign_in_click)
    SignInClickView vSignInClick;
    @BindView(R.id.rp_sign_view)
    RippleLayout rpSignView;
    @BindView(R.id.tv_current_clinic)
    TextView tvCurrentClinic;
    @BindView(R.id.tv_today)
    TextView tvToday;
    @BindView(R.id.tv_location_result_tip)
    TextView tvLocationResultTip;
    @BindView(R.id.tv_sign_count)
    TextView tvSignCount;
    @BindView(R.id.plv_sign_list)
    PullToRefreshListView plvSignList;

    private List<DoctorSignInBean> signInList;
    private DoctorSignInAdapter signInAdapter;

    /**
     * Read while the activity object is being built, so the session must already hold login info
     * at that point. These two values then stay fixed for the life of the activity.
     */
    private String userCasUuid = UserSession.getInstance().getLoginInfo().casUuid;
    private String clinicId = UserSession.getInstance().getClinicId();
    private String doctorName;

    /**
     * Set once in onCreate. Every record query, including pull-to-refresh, formats this same
     * instant, so a list refreshed after midnight still asks for the day the screen was opened.
     */
    private long signInTime;
    /**
     * Holds the last successful fix. A tap reuses it to skip a new locate, and a successful
     * sign-in clears it.
     */
    private LatLng lastLocation;
    private final long locationTimeout = 3 * 60 * 1000;
    private AttendancePresenter presenter;

    /**
     * The count fills the format placeholder of the sign_in_toady_sign_tip string.
     */
    private void updateSignCount(int count) {
        String countStr = WanjiaApplication.getAppContext().getString(R.string.sign_in_toady_sign_tip, count);
        tvSignCount.setText(countStr);
    }

    private void initSignInViews() {
        // 初始化PlvSignList
        int marginTopBottom = WanjiaApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.common_item_view_spacing_large);
        int marginLeftRight = WanjiaApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.common_item_h_padding);
        TextView tips = new TextView(this);
        tips.setText(R.string.sign_in_use_tip);
        tips.setTextColor(ContextCompat.getColor(WanjiaApplication.getAppContext(), R.color.common_text_color_secondary));
        tips.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // setPadding takes left, top, right, bottom, so left and right get the horizontal padding,
        // and top and bottom get the large spacing.
        tips.setPadding(marginLeftRight, marginTopBottom, marginLeftRight, marginTopBottom);
        // The header is added as not selectable, so taps on it are not treated as item clicks. It
        // is also added before setAdapter, which older ListView versions require.
        plvSignList.getRefreshableView().addHeaderView(tips, null, false);
        plvSignList.setOnRefreshListener(this);

        // The adapter keeps this list instance, so later updates change the list in place and then
        // notify the adapter instead of replacing the list.
        signInList = new ArrayList<>();
        signInAdapter = new DoctorSignInAdapter(this, signInList);
        plvSignList.setAdapter(signInAdapter);

        tvCurrentClinic.setText(UserSession.getInstance().getClinicName());
        tvToday.setText(String.format("%s  %s", DateUtils.getCurrentWeekDay(), DateUtils.formatTime(System.currentTimeMillis(), DateUtils.TODAY_DATE_FORMAT)));
        updateSignCount(0);

        // The listener is installed in a later main-thread message, after onCreate has returned.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                vSignInClick.setOnSignInListener(new SignInClickView.OnSignInListener() {
                    @Override
                    public void onSignIn() {
                        // Hides the button and starts the ripple before asking for a fix. The fix
                        // uses true, so it only refreshes the range tip.
                        vSignInClick.setVisibility(View.GONE);
                        rpSignView.startRippleAnimation();
                        // 定位
                        presenter.locate(true);
                    }

                    @Override
                    public void onTimeout() {
                        // Nothing to do
                    }
                });
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_doctor_sign_in;
    }

    @Override
    protected String getTitleText() {
        return "app_WP_workLog";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initSignInViews();
        presenter = new AttendancePresenter(this);
        // The records are requested at once, whether or not location permission is granted.
        // Locating waits until PermissionUtils runs the callback.
        signInTime = System.currentTimeMillis();
        // 页面加载时，继续向后台发送请求，请求签到记录
        presenter.loadDailyAttendance(userCasUuid, clinicId, DateUtils.formatDate(signInTime));
        PermissionUtils.requestLocationPermission(this, new Runnable() {
            @Override
            public void run() {
                // 定位当前位置，显示是否在考勤范围内
                presenter.locate(true);
            }
        });

    }

    /**
     * Handles a locate result. Codes 61, 65 and 161 count as success, 63 and any code not listed
     * count as failure, and 167 leads to a Wi-Fi sign-in or a settings prompt. isSignIn is the
     * flag passed to locate and is reused below to decide whether the tip shows. On success a true
     * flag shows the tip. On failure the flag is flipped, so only the false (sign-in) path shows
     * the failure text.
     */
    @Override
    public void showLocationRange(LatLng position, int errorCode, boolean isSignIn) {
        hideProgress();
        if (isDestroyed()) {
            return;
        }
        int tipResId;
        int tipIconResId = R.drawable.icon_sign_failed_tip;
        switch (errorCode) {
            case 61:
            case 65:
            case 161:
                tipIconResId = R.drawable.icon_sign_location_success_tip;
                // Cached for the next tap. Only the sign-in path, where isSignIn is false, goes on
                // to reverse geocoding, which leads to showLocationResult and the sign-in request.
                lastLocation = position;
                // 只有定位成功后才能根据经纬度解析地址
                if (!isSignIn) {
                    presenter.reverseGeocode(position);
                }
                tipResId = R.string.sign_in_location_success_tip;
                break;
            case 63:
                isSignIn = !isSignIn;
                tipResId = R.string.sign_in_network_failed;
                break;
            case 167:
                AppDataSync.trackEvent(this, "app_WP_workLog_setPostionAlert");
                // Without Wi-Fi the user is prompted toward the settings. With Wi-Fi, a sign-in
                // attempt sends only the network's SSID and BSSID, with no position.
                if (!isWifiConnected()) {
                    showPermissionTipDialog();
                } else if (!isSignIn) {
                    String[] wifiInfo = getWifiInfo();
                    if (wifiInfo != null) {
                        presenter.signIn(userCasUuid, clinicId, null, null, null, wifiInfo[0], wifiInfo[1]);
                    }
                }
                // isSignIn is forced to false so the tip is hidden, which also keeps setText from
                // receiving the zero resource id.
                tipResId = 0;
                isSignIn = false;
                tipIconResId = 0;
                break;
            // 获取定位失败
            default:
                isSignIn = !isSignIn;
                tipResId = R.string.sign_in_sign_failed;
                break;
        }

        // For example, locate(false) ending with 63 flips false to true and shows the network
        // failure tip, while locate(true) ending with 61 stays true and shows the success tip.
        if (isSignIn) {
            tvLocationResultTip.setVisibility(View.VISIBLE);
            tvLocationResultTip.setText(tipResId);
            tvLocationResultTip.setCompoundDrawablesWithIntrinsicBounds(tipIconResId, 0, 0, 0);
        } else {
            tvLocationResultTip.setVisibility(View.GONE);
        }
    }

    /**
     * Pull-to-refresh reloads the same day's records, and showSignInRecords ends the refresh
     * animation.
     */
    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // 发送请求，更新列表记录
        presenter.loadDailyAttendance(userCasUuid, clinicId, DateUtils.formatDate(signInTime));
    }

    @OnClick(R.id.v_sign_in_click)
    public void onClick() {
        PermissionUtils.requestLocationPermission(this, new Runnable() {
            @Override
            public void run() {
                // 签到：已有定位时直接解析地址，否则先定位；解析完成后在showLocationResult中发送签到请求
                showProgress();
                // The progress shown above is hidden by showLocationRange, by showSignInResult, or
                // by the no-Wi-Fi failure branch of showLocationResult.
                if (lastLocation != null) {
                    presenter.reverseGeocode(lastLocation);
                } else {
                    presenter.locate(false);
                }
            }
        });
    }

    /**
     * Reached after reverse geocoding. On failure with Wi-Fi, the request is sent with no position
     * or address. On failure without Wi-Fi, the failure tip is shown and nothing is sent.
     */
    @Override
    public void showLocationResult(boolean status, LatLng position, String address, String details) {
        if (isDestroyed()) {
            return;
        }

        String[] wifiInfo = getWifiInfo();
        if (!status) {
            if (isWifiConnected()) {
                // If Wi-Fi reads as connected but getWifiInfo returns null, control falls through
                // and signs in with the position and empty Wi-Fi strings.
                if (wifiInfo != null) {
                    presenter.signIn(userCasUuid, clinicId, null, null, null, wifiInfo[0], wifiInfo[1]);
                    return;
                }
            } else {
                hideProgress();
                tvLocationResultTip.setVisibility(View.VISIBLE);
                tvLocationResultTip.setText(R.string.sign_in_sign_failed);
                tvLocationResultTip.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_sign_failed_tip, 0, 0, 0);
                return;
            }
        }

        // 发送请求，进行签到操作
        String ssid = "";
        String bssid = "";
        if (wifiInfo != null) {
            ssid = wifiInfo[0];
            bssid = wifiInfo[1];
        }
        presenter.signIn(userCasUuid, clinicId, position, address, details, ssid, bssid);
    }

    @Override
    public void showSignInResult(boolean status, DoctorSignInBean bean, String message) {
        if (isDestroyed()) {
            return;
        }
        hideProgress();
        if (status) {
            if (bean == null) {
                tvLocationResultTip.setVisibility(View.VISIBLE);
                tvLocationResultTip.setText(R.string.sign_in_sign_failed);
                tvLocationResultTip.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_sign_failed_tip, 0, 0, 0);
                return;
            }

            // The new record goes to the top and the count follows the list size. lastLocation is
            // cleared before a fresh locate(true) refreshes the range tip and caches a new
            // position.
            lastLocation = null;
            signInList.add(0, bean);
            signInAdapter.notifyDataSetChanged();
            updateSignCount(signInList.size());
            presenter.locate(true);
        } else {
            tvLocationResultTip.setVisibility(View.VISIBLE);
            tvLocationResultTip.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_sign_failed_tip, 0, 0, 0);
            int tipResId = 0;
            // On failure, message carries a code. "2", "5" and "4" each get their own tip, and
            // anything else, including null, gets the generic failure text.
            if ("2".equals(message)) {
                tipResId = R.string.sign_in_not_in_range_tip;
            } else if ("5".equals(message)) {
                tipResId = R.string.sign_in_mobile_invalid;
            } else if ("4".equals(message)) {
                tipResId = R.string.sign_in_single_user_invalid;
            } else {
                tipResId = R.string.sign_in_sign_failed;
            }
            tvLocationResultTip.setText(tipResId);
        }
    }

    @Override
    public void showSignInRecords(boolean status, List<DoctorSignInBean> list) {
        if (isDestroyed()) {
            return;
        }

        // Called before the status check so the pull-to-refresh spinner stops even when the
        // request fails. A failure leaves the old list and count in place.
        plvSignList.onRefreshComplete();

        if (!status) {
            return;
        }

        signInList.clear();
        // A null or empty list empties the screen and sets the count to 0.
        if (list != null && list.size() > 0) {
            signInList.addAll(list);
        }
        signInAdapter.notifyDataSetChanged();
        updateSignCount(signInList.size());
    }

    /**
     * True only when Wi-Fi is enabled and both the SSID and the BSSID are non-empty, which is the
     * same test getWifiInfo uses.
     */
    private boolean isWifiConnected() {
        WifiManager wifiService = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        String curSSID = "";
        String curBSSID = "";
        if (wifiService.getWifiState() == WifiManager.WIFI_STATE_ENABLED) {
            //读取wifi信息
            WifiInfo wImg = wifiService.getConnectionInfo();
            curSSID = wImg.getSSID();
            curBSSID = wImg.getBSSID();
        }

        return !TextUtils.isEmpty(curSSID) && !TextUtils.isEmpty(curBSSID);
    }

    /**
     * Returns the array {SSID, BSSID} under the same conditions as isWifiConnected, and null
     * otherwise.
     */
    private String[] getWifiInfo() {
        String[] wifiInfo = new String[2];
        // 判断手机是否连接wifi
        WifiManager wifiService = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiService.getWifiState() == WifiManager.WIFI_STATE_ENABLED) {
            //读取wifi信息
            WifiInfo wImg = wifiService.getConnectionInfo();
            String curSSID = wImg.getSSID();
            String curBSSID = wImg.getBSSID();
            if (!TextUtils.isEmpty(curSSID) && !TextUtils.isEmpty(curBSSID)) {
                wifiInfo[0] = curSSID;
                wifiInfo[1] = curBSSID;
            } else {
                wifiInfo = null;
            }
        } else {
            wifiInfo = null;
        }
        return wifiInfo;
    }

    /**
     * Shown when location code 167 arrives without Wi-Fi. The cancel button runs no action, and
     * the confirm button opens the permission settings through PermissionUtils.
     */
    private void showPermissionTipDialog() {
        CommonDialog dialog = CommonDialog
                .newInstance()
                .setTitleRes(R.string.sign_in_location_permission_closed)
                .setContentRes(R.string.sign_in_location_permission_failed)
                .setCancelButtonRes(R.string.cancel, new CommonDialog.ButtonClickListener() {
                    @Override
                    public void onClick(CommonDialog dialog) {
                        // Do nothing
                    }
                }).setConfirmButtonRes(R.string.sign_in_goto_open_location_permission, new CommonDialog.ButtonClickListener() {
                    @Override
                    public void onClick(CommonDialog dialog) {
                        PermissionUtils.gotoPermissionSetting(DoctorSignInActivity.this);
                    }
                });
        dialog.showInActivity(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleBar.setTopTitle(R.string.sign_in_sign_title);
        titleBar.setRightBtnVisibility(View.VISIBLE);
        titleBar.setRightBtnTextColor(R.color.common_view_highlight_color);
        titleBar.setRightBtnText(R.string.sign_in_history_title);
        // Doctor users take the history name from the doctor info and inner staff from the staff
        // info. Anyone else has the history button hidden, and doctorName stays null.
        if (UserSession.getInstance().isDoctorUser()) {
            doctorName = UserSession.getInstance().getDoctorInfo().doctorName;
        } else if (!UserSession.getInstance().isInnerStaff()) {
            titleBar.setRightBtnVisibility(View.GONE);
        } else {
            doctorName = UserSession.getInstance().getInnerStaffInfo().employeeName;
        }

        titleBar.setRightBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(DailyAttendanceActivity.createIntentWithUser(DoctorSignInActivity.this, doctorName, userCasUuid));
            }
        });

        titleBar.setLeftBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DoctorSignInActivity.this.finish();
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Stops the sign-in button's timer, the ripple and the geocoder before the base teardown.
        // Presenter callbacks that arrive afterwards return early through isDestroyed.
        vSignInClick.cancelTimer();
        if (rpSignView.isRippleAnimationRunning()) {
            rpSignView.stopRippleAnimation();
        }
        LocationHelper.destroyGeoCoder();
        super.onDestroy();
    }
}
