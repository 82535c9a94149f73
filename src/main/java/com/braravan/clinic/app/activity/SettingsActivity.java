/*
 * Shows the settings screen and acts on its rows. Account rows open other screens, the two
 * switches turn message push and double login verification on and off on the server, and logout or
 * logoff end the session. Each onResume re-runs refreshUiState, which sets row visibility from the
 * session and works out currentUserId. It then detaches both switch listeners and asks the server
 * for each switch's state. A listener is attached again only after its switch shows the server
 * state, so loading never sends a change. A failed change puts the switch back to the last known
 * state. A successful logout or logoff clears user data, opens LoginActivity and finishes all
 * activities.
 */
package com.braravan.clinic.app.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.WanjiaApplication;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.bean.CommonWebViewBean;
import com.braravan.clinic.app.model.response.BaseResponse;
import com.braravan.clinic.app.model.response.SwitchLoginStatusResponse;
import com.braravan.clinic.app.model.response.SwitchStatusResponse;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.utils.AppDataSync;
import com.braravan.clinic.app.utils.AppManager;
import com.braravan.clinic.app.utils.PrefsHelper;
import com.braravan.clinic.app.utils.PushHelper;
import com.braravan.clinic.app.utils.StringUtils2;
import com.braravan.clinic.app.view.dialog.CommonDialog;
import com.braravan.clinic.app.widget.SwitchButton;

/**
 * @头文件说明：我的设置界面
 */

public class SettingsActivity extends PASwipeBackActivity {

    @BindView(R.id.ll_phone_related)
    LinearLayout llPhoneRelated;
    @BindView(R.id.ll_bind_phone_related)
    LinearLayout llBindPhoneRelated;
    @BindView(R.id.iv_new_version_tips)
    ImageView ivNewVersionTips;
    @BindView(R.id.img_change_phone)
    ImageView imgChangePhone;
    @BindView(R.id.img_change_pwd)
    ImageView imgChangePwd;
    @BindView(R.id.login_out)
    TextView tvLogout;
    @BindView(R.id.ll_login_off)
    LinearLayout llLoginOff;
    @BindView(R.id.sb_msg)
    SwitchButton mSbMessage;
    @BindView(R.id.sb_login_double_check)
    SwitchButton mSbLoginCheck;
    @BindView(R.id.rl_notification)
    RelativeLayout rlNotification;
    @BindView(R.id.line_top)
    View mLineTop;
    @BindView(R.id.line_bottom)
    View mLineBottom;

    /**
     * Local copy of the message switch state, on until the server answers; each successful change
     * request flips it, and a failed one restores the switch from it.
     */
    private boolean messageEnabled = true;
    /**
     * Same role for the login verification switch, also starting as on.
     */
    private boolean loginCheckEnabled = true;
    /**
     * Read once when the activity object is built, from the session's clinic id, and sent as the
     * device id in all four switch requests; unlike currentUserId it is not recomputed on resume.
     */
    String deviceId = UserSession.getInstance().getClinicId();
    /**
     * Computed in refreshUiState before the switch queries start, and switch listeners are
     * attached only from those queries' callbacks, so change requests use the value from the
     * latest refresh.
     */
    String currentUserId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_settings;
    }

    /**
     * titleBar comes from the base class; its back button just closes this screen.
     */
    @Override
    protected void initViews() {
        super.initViews();
        titleBar.setTopTitle(R.string.settings);
        titleBar.setLeftBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected String getTitleText() {
        return "app_mine_settings";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Runs on every resume, so state changed on screens opened from here is picked up on return.
     */
    public void refreshUiState() {
        // An empty mobile, or one starting with 9, shows the bind-phone section instead of the
        // phone section: "" or "9…" gives bind, "1…" gives phone.
        if (TextUtils.isEmpty(UserSession.getInstance().getLoginInfo()
                .mobile) || UserSession.getInstance().getLoginInfo()
                .mobile.startsWith("9")) {
            llPhoneRelated.setVisibility(View.GONE);
            llBindPhoneRelated.setVisibility(View.VISIBLE);
        } else {
            llPhoneRelated.setVisibility(View.VISIBLE);
            llBindPhoneRelated.setVisibility(View.GONE);
        }

        if (PrefsHelper.getBoolean(PrefsHelper.NEW_VERSION_AVAILABLE)) {
            ivNewVersionTips.setVisibility(View.VISIBLE);
        } else {
            ivNewVersionTips.setVisibility(View.GONE);
        }

        // There is no else branch, so within one activity instance these views are only ever
        // hidden here, never shown again.
        if (UserSession.getInstance().isVisitor()) {
            imgChangePhone.setVisibility(View.GONE);
            imgChangePwd.setVisibility(View.GONE);
            tvLogout.setText(R.string.logout_visitor_model);
        }

        llLoginOff.setVisibility(UserSession.getInstance()
                .isVisitor() ? View.GONE : View.GONE);//隐藏注销账号功能
        // Starts from the login user id; for user type 3 with clinic info present, the clinic info
        // id is used instead.
        currentUserId = UserSession.getInstance().getLoginInfo().userId;
        if (UserSession.getInstance().getUserType() == 3 && UserSession.getInstance().getClinicInfo() != null) {
            currentUserId = UserSession.getInstance().getClinicInfo().getId();
        }

        //获取消息开关, 双重登陆验证开关
        resetSwitchListeners();
        // resetSwitchListeners must run before these queries, because their callbacks call
        // setChecked, and a listener left attached from an earlier resume would turn that into a
        // change request.
        requestSwitchStatus();
        requestSwitchLoginStatus();
    }

    /**
     * One handler serves all ten rows. Cases that set cls break out of the switch and open that
     * activity plainly at the end. Cases needing a bundle, a dialog or a web page do their own
     * work and return.
     */
    @OnClick({R.id.rl_about_us, R.id.rl_account_us, R.id.rl_feedback, R.id.rl_change_passwd,
            R.id.rl_change_phonenum, R.id.rl_bind_phone, R.id.login_out, R.id.login_off, R.id.rl_pri_list1, R.id.rl_pri_list2})
    public void onClick(View view) {
        Class<?> cls;
        Bundle bundle;
        CommonWebViewBean bean;
        switch (view.getId()) {
            case R.id.rl_about_us:
                AppDataSync.trackEvent(this, "app_mine_settings_aboutUs");
                cls = AboutUsActivity.class;
                break;
            case R.id.rl_account_us:
                cls = AccountInfoActivity.class;
                break;
            case R.id.rl_feedback:
                AppDataSync.trackEvent(this, "app_mine_settings_feedback");
                cls = FeedbackActivity.class;
                break;
            case R.id.rl_change_passwd:
                // Visitors get no reaction from the change-password, change-phone or bind-phone
                // rows: each returns without opening anything.
                if (!UserSession.getInstance().isVisitor()) {
                    AppDataSync.trackEvent(this, "app_mine_settings_changePsw");
                    bundle = new Bundle();
                    bundle.putInt("srcFlag", 2);
                    ActivityNavigator.startActivityWithBundle(this, ChangePwdActivity.class, bundle);
                }
                return;
            case R.id.rl_change_phonenum:
                if (!UserSession.getInstance().isVisitor()) {
                    AppDataSync.trackEvent(this, "app_mine_settings_changePhoneNum");
                    cls = ChangePhoneNumActivity.class;
                    // The break sits inside the non-visitor branch, so only non-visitors reach the
                    // shared startActivity below.
                    break;
                }
                return;
            case R.id.rl_bind_phone:
                if (!UserSession.getInstance().isVisitor()) {
                    bundle = new Bundle();
                    ActivityNavigator.startActivityWithBundle(this, ValidateUserActivity.class, bundle);
                }
                return;
            case R.id.login_off:
                showLogoffDialog();
                return;
            case R.id.login_out:
                AppDataSync.trackEvent(this, "app_mine_settings_logout");
                showLogoutDialog();
                return;
            case R.id.rl_pri_list1:
                // Both list rows open a fixed page and title in CommonWebViewActivity with
                // btnDeleteCancel set, and return without reaching the shared start.
                bean = new CommonWebViewBean();
                bean.webviewURL = "https://h5.example/static/personalInfoList/personalInfoList.html";
                bean.webviewTitle = "个人信息清单";
                bean.btnDeleteCancel = true;
                CommonWebViewActivity.startActivityNotFinish(this, bean);
                return;
            case R.id.rl_pri_list2:
                bean = new CommonWebViewBean();
                bean.webviewURL = "https://h5.example/static/shareInfoList/shareInfoList.html";
                bean.webviewTitle = "与第三方共享个人信息清单";
                bean.btnDeleteCancel = true;
                CommonWebViewActivity.startActivityNotFinish(this, bean);
                return;
            default:
                return;
        }
        // Reached only from the about, account, feedback and non-visitor change-phone cases, the
        // only ones that assign cls and break.
        ActivityNavigator.startActivity(this, cls);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshUiState();
    }

    /**
     * Shared by logout (false) and account logoff (true). Only on success does it show the toast
     * if asked, clear user data, open LoginActivity and finish all activities. onError is empty,
     * so on failure nothing is shown and the session data is left in place.
     */
    private void logOffAccount(final boolean showSuccessToast) {
        ResponseCallback<BaseResponse<String>> callback = new ResponseCallback<BaseResponse<String>>() {
            @Override
            protected void onSuccess(BaseResponse<String> response) {
                if (showSuccessToast) {
                    SettingsActivity.this.showToast(R.string.logoff_success);
                }
                // User data is cleared before the login screen is requested and the activities are
                // finished.
                StringUtils2.clearUserData();
                ActivityNavigator.launchActivity(SettingsActivity.this, LoginActivity.class);
                AppManager.getInstance().finishAllActivities();
            }

            @Override
            protected void onError(String code, String message, boolean b) {

            }
        };
        ClinicApiRequests.postStatusCheck().enqueue(callback);
    }

    /**
     * Attached only once the switch shows a known state, from the query success or the change
     * error callback.
     */
    private void setupMessageSwitch() {
        mSbMessage.setEnableEffect(true);
        mSbMessage.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // switchStatus 0 turns messages on, 1 turns them off.
                requestMessageSwitch(isChecked ? "0" : "1");
            }
        });
    }

    private void setupLoginCheckSwitch() {
        mSbLoginCheck.setEnableEffect(true);
        mSbLoginCheck.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // checkState 1 turns the login verification on, 0 turns it off.
                requestLoginCheckSwitch(isChecked ? "1" : "0");
            }
        });
    }

    /**
     * Detaches both listeners so setChecked calls made while loading send nothing. If a query
     * fails, its onError is empty, so that switch stays without a listener and toggling it sends
     * nothing until the next resume.
     */
    private void resetSwitchListeners() {
        mSbMessage.setEnableEffect(false);
        mSbMessage.setOnCheckedChangeListener(null);
        mSbLoginCheck.setEnableEffect(false);
        mSbLoginCheck.setOnCheckedChangeListener(null);
    }

    /**
     * Success flips messageEnabled instead of reading status, which matches the switch moving once
     * from the last known state. Example: messageEnabled true, the user turns the switch off, "1"
     * is sent, success flips messageEnabled to false, stores false and stops the push service.
     */
    private void requestMessageSwitch(String status) {
        ResponseCallback<BaseResponse<Object>> callback = new ResponseCallback<BaseResponse<Object>>() {
            @Override
            protected void onSuccess(BaseResponse<Object> response) {
                messageEnabled = !messageEnabled;
                // 推送消息开关：记下设置（收到推送时读取），并随之启动或停止推送服务
                PrefsHelper.putBoolean("SETTINGS_NOTIFICATION_ENABLED", messageEnabled);
                if (messageEnabled) {
                    PushHelper.startPushService(SettingsActivity.this);
                } else {
                    PushHelper.stopPushService(SettingsActivity.this);
                }
            }

            @Override
            protected void onError(String code, String message, boolean b) {
                // The change was refused: the switch goes back to the state the server keeps.
                showToast(message);
                // The listener is removed before setChecked so that restoring the switch does not
                // send another change request, then attached again.
                mSbMessage.setOnCheckedChangeListener(null);
                mSbMessage.setChecked(messageEnabled);
                setupMessageSwitch();
            }
        };
        ClinicApiRequests.changeSwitchState(currentUserId, deviceId, status).enqueue(callback);
    }

    private void requestLoginCheckSwitch(String status) {
        ResponseCallback<BaseResponse<Object>> callback = new ResponseCallback<BaseResponse<Object>>() {
            @Override
            protected void onSuccess(BaseResponse<Object> response) {
                // Same flip as for messages; nothing is stored or started for this switch.
                loginCheckEnabled = !loginCheckEnabled;
            }

            @Override
            protected void onError(String code, String message, boolean b) {
                // Shows the server message and restores the switch from loginCheckEnabled, with
                // the listener detached during setChecked for the same reason as for messages.
                showToast(message);
                mSbLoginCheck.setOnCheckedChangeListener(null);
                mSbLoginCheck.setChecked(loginCheckEnabled);
                setupLoginCheckSwitch();
            }
        };
        ClinicApiRequests.changeSwitchLoginState(currentUserId, deviceId, status).enqueue(callback);
    }

    /**
     * switchStatus "0" means enabled and any other value, null included, means disabled; a null
     * result keeps the previous messageEnabled. Example: switchStatus "1" gives messageEnabled
     * false and an unchecked switch.
     */
    private void requestSwitchStatus() {
        ResponseCallback<SwitchStatusResponse> callback = new ResponseCallback<SwitchStatusResponse>() {
            @Override
            protected void onSuccess(SwitchStatusResponse response) {
                if (response.getResult() != null) {
                    messageEnabled = "0".equals(response.getResult().switchStatus);
                }
                // setChecked runs while no listener is attached, and only then is the listener
                // added, so showing the server state sends nothing.
                mSbMessage.setChecked(messageEnabled);
                setupMessageSwitch();
            }

            @Override
            protected void onError(String code, String message, boolean b) {

            }
        };
        // The query takes the device id first, while changeSwitchState takes the user id first.
        ClinicApiRequests.querySwitchState(deviceId, currentUserId).enqueue(callback);
    }

    private void requestSwitchLoginStatus() {
        ResponseCallback<SwitchLoginStatusResponse> callback = new ResponseCallback<SwitchLoginStatusResponse>() {
            @Override
            protected void onSuccess(SwitchLoginStatusResponse response) {
                if (response.getResult() != null) {
                    // checkState "1" means enabled and any other value means disabled; a null
                    // result keeps loginCheckEnabled.
                    loginCheckEnabled = "1".equals(response.getResult().checkState);
                }
                mSbLoginCheck.setChecked(loginCheckEnabled);
                setupLoginCheckSwitch();
            }

            @Override
            protected void onError(String code, String message, boolean b) {

            }
        };
        ClinicApiRequests.querySwitchLoginState(deviceId, currentUserId).enqueue(callback);
    }

    private void showLogoutDialog() {
        CommonDialog dialog = CommonDialog.newInstance();
        // Logout needs one confirmation, worded differently for visitors, and then calls
        // logOffAccount without the success toast.
        dialog.setContentRes(UserSession.getInstance().isVisitor() ? R.string.confirm_to_logout_visitor_model : R.string.confirm_to_logout)
                .setCancelTextRes(R.string.cancel)
                .setConfirmButtonRes(R.string.confirm, new CommonDialog.ButtonClickListener() {
                    @Override
                    public void onClick(CommonDialog dialog) {
                        logOffAccount(false);
                    }
                });
        dialog.showInActivity(this);
    }

    private void showLogoffDialog() {
        CommonDialog dialog = CommonDialog.newInstance();
        dialog.setTitleResAndColor(R.string.logoff, R.color.black);
        // The account is named by its user name, or by the formatted mobile when the name is
        // empty.
        String userName = UserSession.getInstance().getLoginInfo().userName;
        if (TextUtils.isEmpty(userName)) {
            userName = StringUtils2.formatMobile(UserSession.getInstance().getLoginInfo().mobile);
        }
        dialog.setContent(WanjiaApplication.getAppContext().getString(R.string.confirm_to_logoff, userName))
                .setCancelTextRes(R.string.cancel)
                .setConfirmButtonRes(R.string.confirm_loginoff, new CommonDialog.ButtonClickListener() {
                    @Override
                    public void onClick(CommonDialog dialog) {
                        showAccountClearDialog();
                    }
                });
        dialog.showInActivity(this);
    }

    /**
     * Second logoff confirmation. Its confirm button calls logOffAccount with the success toast;
     * the logout dialog calls it without.
     */
    private void showAccountClearDialog() {
        CommonDialog dialog = CommonDialog.newInstance();
        dialog.setTitleResAndColor(R.string.logoff_account_info_clear, R.color.black);
        dialog.setContentRes(R.string.logoff_account_info_clear_desc)
                .setCancelTextRes(R.string.cancel)
                .setConfirmButtonRes(R.string.confirm_loginoff, new CommonDialog.ButtonClickListener() {
                    @Override
                    public void onClick(CommonDialog dialog) {
                        logOffAccount(true);
                    }
                });
        dialog.showInActivity(this);
    }
}
