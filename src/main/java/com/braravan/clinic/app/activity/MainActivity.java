/*
 * Main tabbed screen: four tab fragments are swapped in one container as the bottom footer reports
 * selections, and the footer's fourth tab reads mine, clinic or chain clinic according to the
 * session role. onCreate builds the fragments and footer, then either starts auto login through
 * AutoLoginPresenter or treats the session as ready at once. The presenter's load-finished and
 * failure callbacks lead to onSessionReady, which posts a tab refresh event and then the user data
 * load. Alongside, the activity checks for app updates, shows the update dialog, keeps footer red
 * points in step with EventBus events and needs two back presses to close.
 */
package com.braravan.clinic.app.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;

import butterknife.BindString;
import butterknife.BindView;

import com.braravan.clinic.app.AppFragment;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.BraraVanFragmentActivity;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.presenter.AutoLoginPresenter;
import com.braravan.clinic.app.view2.AppUpdateStatusView;
import com.braravan.clinic.app.event.ChangeMainTabEvent;
import com.braravan.clinic.app.event.EventBusUtil;
import com.braravan.clinic.app.event.RedPointEvent;
import com.braravan.clinic.app.fragment.DiscoveryFragment;
import com.braravan.clinic.app.fragment.MessageFragment;
import com.braravan.clinic.app.fragment.MyFragment;
import com.braravan.clinic.app.fragment.WorkPlatformFragment;
import com.braravan.clinic.app.model.response.AppCheckUpdateResponse;
import com.braravan.clinic.app.utils.AppDataSync;
import com.braravan.clinic.app.utils.AppUpdater;
import com.braravan.clinic.app.utils.PrefsHelper;
import com.braravan.clinic.app.utils.PushHelper;
import com.braravan.clinic.app.utils.StringUtils2;
import com.braravan.clinic.app.view.dialog.CommonDialog;
import com.braravan.clinic.app.widget.BottomMenuFooterView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description: 主页
 */
@SuppressLint("NewApi")
public class MainActivity extends BraraVanFragmentActivity implements AppUpdateStatusView {
    /**
     * The layout's container that the four tab fragments are switched in.
     */
    static final int CONTAINER_ID = R.id.fl_container;
    /**
     * Two back presses within this time close the app.
     */
    private static final long EXIT_INTERVAL = 2000;

    /**
     * Tab fragments created in initFragments; FooterMenuListener and the event handlers read these
     * fields directly, so they must be set before the footer listener is attached.
     */
    AppFragment messageFragment;
    AppFragment workPlatformFragment;
    /**
     * Footer view, assigned by MainActivity_ViewBinding.
     */
    @BindView(R.id.bmv_main) BottomMenuFooterView bmvFooter;
    AppFragment discoveryFragment;
    AppFragment myFragment;
    /**
     * Presenter that reports back through this activity's AppUpdateStatusView methods; it must
     * exist before refreshFooter or checkAppUpdate run.
     */
    AutoLoginPresenter autoLoginPresenter;

    /**
     * The three title sets differ only in the fourth entry; their order also fixes the red point
     * positions used below, 0 for messages and 3 for the fourth tab.
     */
    private final int[] footerTitles = {
            R.string.footer_message_fragment,R.string.footer_workplatform_fragment,R.string.footer_discovery_fragment,
            R.string.footer_mine_fragment
    };
    private final int[] footerTitlesClinic = {
            R.string.footer_message_fragment,R.string.footer_workplatform_fragment,R.string.footer_discovery_fragment,
            R.string.clinic
    };
    private final int[] footerTitlesChainClinic = {
            R.string.footer_message_fragment,R.string.footer_workplatform_fragment,R.string.footer_discovery_fragment,
            R.string.footer_clinic_chain_fragment
    };
    private final int[] footerIcons = {
            R.drawable.icon_message,R.drawable.icon_workplatform,R.drawable.icon_discovery,
            R.drawable.icon_mine
    };
    private final int[] footerIconsPressed = {
            R.drawable.icon_message_press,R.drawable.icon_workplatform_press,R.drawable.icon_discovery_press,
            R.drawable.icon_mine_press
    };
    /**
     * Chain clinic sets change only the fourth icon; the other three match footerIcons and
     * footerIconsPressed.
     */
    private final int[] footerIconsChainPressed = {
            R.drawable.icon_message_press,R.drawable.icon_workplatform_press,R.drawable.icon_discovery_press,
            R.drawable.icon_chain_clinic_press
    };
    private final int[] footerIconsChain = {
            R.drawable.icon_message,R.drawable.icon_workplatform,R.drawable.icon_discovery,
            R.drawable.icon_chain_clinic
    };

    // 上次按返回键时间
    long lastBackPressTime = 0;

    /**
     * Format patterns filled in showUpdateVersion with the points gained and the days in a row.
     */
    @BindString(R.string.sign_in_today) String strSignInToday;
    @BindString(R.string.sign_in_in_a_row_hint) String strSignInInARowHint;

    private void initFragments() {
        messageFragment = new MessageFragment();
        workPlatformFragment = new WorkPlatformFragment();
        discoveryFragment = new DiscoveryFragment();
        myFragment = new MyFragment();
        // 工作台是默认标签，先放进容器，会话就绪后的刷新事件才能送到它
        switchFragment(CONTAINER_ID, workPlatformFragment);
    }

    /**
     * The footer starts with the role's set: the fourth tab is "mine" for doctors, "clinic" for
     * clinics and "chain clinic" (with its icons) for chain clinics. Copies are handed over because
     * the footer keeps and rewrites the arrays it is given.
     */
    private void initFooterIcons() {
        int[] titles = footerTitles;
        int[] icons = footerIcons;
        int[] iconsPressed = footerIconsPressed;
        // Doctor and chain doctor roles keep the default set before any clinic check is made; a
        // role matching none of the checks also keeps it.
        if (!UserSession.getInstance().isDoctorRole() && !UserSession.getInstance().isChainDoctorRole()) {
            if (UserSession.getInstance().isClinicRole()) {
                titles = footerTitlesClinic;
            } else if (UserSession.getInstance().isChainClinicRole()) {
                titles = footerTitlesChainClinic;
                icons = footerIconsChain;
                iconsPressed = footerIconsChainPressed;
            }
        }
        bmvFooter.setMenuItems(titles.clone(), icons.clone(), iconsPressed.clone());
    }

    /**
     * Index 1 must stay in step with workPlatformFragment, which initFragments puts in the
     * container first.
     */
    private void initFooter() {
        // 默认选中工作台（第 2 个标签）
        bmvFooter.setDefaultPosition(1);
    }

    /**
     * The listener maps the reported title id to a fragment and switches CONTAINER_ID to it.
     */
    private void initListeners() {
        bmvFooter.setOnMenuItemListener(new FooterMenuListener(this));
    }

    /**
     * 消息标签的红点：取未读消息总数，结果回到 showUpdateCode
     */
    private void refreshFooter() {
        autoLoginPresenter.fetchUserCount();
    }

    /**
     * Runs from ReloadTask once the session is ready; the practice place reload reports to
     * MainToggleCallback, which posts PracticeUpdateEvent when the current clinic changed.
     */
    void loadUserData() {
        refreshFooter();
        // 医生的当前执业地点可能已在别处变更
        if (UserSession.getInstance().isDoctorUser()) {
            AppDataSync.loadPracticePlaces(UserSession.getInstance().getLoginInfo().casUuid, new MainToggleCallback(this));
        }
    }

    /**
     * The session is up to date: the tabs reload for it, then the user's data (message count,
     * practice places) is fetched. Both are posted so they run once the default tab is attached.
     */
    private void onSessionReady() {
        // new Handler() binds to the calling thread's looper, so this must run on a looper thread;
        // tasks posted to one handler run in order, so the tabs refresh before the data load.
        Handler handler = new Handler();
        handler.post(new RefreshTask(this));
        handler.post(new ReloadTask(this));
    }

    /**
     * 未读消息总数
     */
    @Override
    public void showUpdateCode(int unreadCount) {
        // Position 0 is the message tab in every title set.
        if (unreadCount > 0) {
            bmvFooter.showRedPoint(0);
        } else {
            bmvFooter.hideRedPoint(0);
        }
        // 正在看消息列表时一并刷新
        if (isMessageTabVisible()) {
            ((MessageFragment) messageFragment).refreshMessages();
        }
    }

    /**
     * 自动登录返回的签到信息：签到事件、本次所得积分、连续签到天数
     */
    @Override
    public void showUpdateVersion(int signInEvent, int integral, int continueDays) {
        // E.g. with integral 5 and continueDays 3 the toast is the first pattern filled with 5
        // followed by the second filled with 3.
        showToast(String.format(strSignInToday, integral) + String.format(strSignInInARowHint, continueDays));
    }

    /**
     * 升级检查结果：有新版本时记下（"我的"和设置页显示红点）并弹出升级对话框。强制升级时不能稍后，只能升级或退出。
     */
    @Override
    public void showUpdateStatus(final AppCheckUpdateResponse.AppCheckUpdateResult result) {
        // The flag is written even when false, so a stored new-version mark is cleared once the
        // app is current.
        boolean hasNewVersion = isNewerVersion(result.getVersionNum(), StringUtils2.getVersionName());
        PrefsHelper.putBoolean(PrefsHelper.NEW_VERSION_AVAILABLE, hasNewVersion);
        if (!hasNewVersion) {
            return;
        }
        // Position 3 is the fourth tab; onEvent(RedPointEvent) shows its mark and refreshes
        // MyFragment's own.
        EventBusUtil.post(new RedPointEvent(3, true));

        // Only the value 1 means forced; any other value gives the dialog with an update-later
        // button.
        final boolean forced = result.getForcedUpdates() == 1;
        CommonDialog dialog = CommonDialog.newInstance();
        dialog.setTitleRes(R.string.found_new_version)
                .setContent(StringUtils2.nullToEmpty(result.getUpdateNotes()))
                .setConfirmButtonRes(R.string.update_now, new CommonDialog.ButtonClickListener() {
                    @Override
                    public void onClick(CommonDialog dialog) {
                        AppUpdater.downloadUpdate(MainActivity.this, result.getDownloadUrl(), forced);
                    }
                });
        if (forced) {
            dialog.setCancelButtonRes(R.string.exit_app, new ExitDialogListener(this));
        } else {
            dialog.setCancelTextRes(R.string.update_later);
        }
        dialog.showInActivity(this);
    }

    /**
     * 内部员工的会话信息加载结束
     */
    @Override
    public void onUpdateToggle(boolean success) {
        hideProgress();
        // 加载失败时提示，沿用保存的会话信息
        if (!success) {
            showToast(R.string.get_server_data_failed);
        }
        // Runs whether or not loading succeeded, so the tabs load from whatever session is stored.
        onSessionReady();
    }

    /**
     * 自动登录的结果。成功时会话信息正在加载，结束后回到 onUpdateForced/onUpdateToggle；
     * 失败时提示后沿用保存的会话，会话失效由请求统一转到登录页。
     */
    @Override
    public void showUpdateToggleError(boolean success, String message) {
        // On success nothing is done here: onSessionReady follows from onUpdateForced or
        // onUpdateToggle, so calling it here as well would refresh twice.
        if (!success) {
            showToast(message);
            onSessionReady();
        }
    }

    /**
     * 医生、诊所或连锁的会话信息加载结束
     */
    @Override
    public void onUpdateForced(boolean success) {
        hideProgress();
        // 加载失败时提示，沿用保存的会话信息
        if (!success) {
            showToast(R.string.get_server_data_failed);
        }
        // As in onUpdateToggle, the tabs load even after a failed reload.
        onSessionReady();
    }

    /**
     * Compares dot-separated version numbers part by part, e.g. "2.10.0" is newer than "2.9.1".
     */
    private static boolean isNewerVersion(String version, String currentVersion) {
        // A missing version on either side counts as not newer, so no update dialog is shown.
        if (version == null || currentVersion == null) {
            return false;
        }
        String[] parts = version.trim().split("\\.");
        String[] currentParts = currentVersion.trim().split("\\.");
        // The shorter list is padded with zeros: "2.1" against "2.1.0" is equal and gives false,
        // "2.1.1" against "2.1" gives true.
        int len = Math.max(parts.length, currentParts.length);
        for (int i = 0; i < len; i++) {
            int part = i < parts.length ? parseVersionPart(parts[i]) : 0;
            int currentPart = i < currentParts.length ? parseVersionPart(currentParts[i]) : 0;
            // The first differing part decides; equal parts move on to the next.
            if (part != currentPart) {
                return part > currentPart;
            }
        }
        // Every part equal means the same version, which is not newer.
        return false;
    }

    /**
     * Non-digits are stripped, so "3-beta" reads as 3 and "rc" as 0; digits beyond int range make
     * Integer.parseInt throw NumberFormatException.
     */
    private static int parseVersionPart(String part) {
        String digits = part.replaceAll("[^0-9]", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * Every tab and the footer reload for the current session and role.
     */
    public void restoreTabs() {
        // onEvent(ChangeMainTabEvent) below handles this event for the footer.
        EventBusUtil.post(new ChangeMainTabEvent());
    }

    public boolean isMessageTabVisible() {
        // Identity check against the base activity's current fragment, so only the message tab
        // instance made in initFragments matches.
        return mCurrentFragment == messageFragment;
    }

    public void showLogoutDialog() {
        // Confirming runs LogoutDialogListener; the cancel button has no listener.
        CommonDialog commonDialog = CommonDialog.newInstance();
        commonDialog.setContentRes(R.string.confirm_to_logout)
                .setCancelTextRes(R.string.cancel)
                .setConfirmButtonRes(R.string.confirm, new LogoutDialogListener(this));
        commonDialog.showInActivity(this);
    }

    public void checkAppUpdate() {
        // The check's outcome is reported through showUpdateStatus.
        autoLoginPresenter.checkAppUpdate();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the presenter is needed by refreshFooter and checkAppUpdate, and the
        // fragments must exist before the footer listener can switch to them.
        super.onCreate(savedInstanceState);
        autoLoginPresenter = new AutoLoginPresenter(this);
        initFragments();
        initFooterIcons();
        initFooter();
        initListeners();
        // The extra defaults to false, so a launch without it skips auto login.
        if (getIntent().getBooleanExtra("intent_auto_login", false)) {
            // 用保存的会话自动登录，会话信息加载完后再刷新各标签
            autoLoginPresenter.autoLogin();
        } else {
            // 切换身份等进入，会话已是最新
            onSessionReady();
        }
        // Runs on every creation, whichever path was taken above.
        checkAppUpdate();
        // 登录后启动推送服务
        PushHelper.startPushService(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(ChangeMainTabEvent event) {
        // replaceTitle swaps one title id for another, so each branch names the id the fourth tab
        // may hold now: clinic roles turn "mine" into their own title, doctor roles turn a chain
        // or clinic title back into "mine".
        if (!UserSession.getInstance().isDoctorRole() && !UserSession.getInstance().isChainDoctorRole()) {
            if (UserSession.getInstance().isClinicRole()) {
                bmvFooter.replaceTitle(R.string.footer_mine_fragment, R.string.clinic);
            } else if (UserSession.getInstance().isChainClinicRole()) {
                bmvFooter.replaceTitle(R.string.footer_mine_fragment, R.string.footer_clinic_chain_fragment);
                bmvFooter.replaceIcon(R.drawable.icon_mine_press, R.drawable.icon_chain_clinic_press,
                        R.drawable.icon_chain_clinic, R.drawable.icon_chain_clinic_press);
            }
        } else if (UserSession.getInstance().hasChainClinic()) {
            bmvFooter.replaceTitle(R.string.footer_clinic_chain_fragment, R.string.footer_mine_fragment);
            bmvFooter.replaceIcon(R.drawable.icon_chain_clinic_press, R.drawable.icon_mine_press, R.drawable.icon_mine,
                    R.drawable.icon_mine_press);
        } else {
            bmvFooter.replaceTitle(R.string.clinic, R.string.footer_mine_fragment);
        }
        // 第 4 个标签（我的）的红点
        if (AppDataSync.hasMineRedPoint()) {
            bmvFooter.showRedPoint(3);
            return;
        }
        bmvFooter.hideRedPoint(3);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(RedPointEvent event) {
        if (event.disPlay) {
            bmvFooter.showRedPoint(event.position);
        } else {
            bmvFooter.hideRedPoint(event.position);
        }
        // MyFragment updates its own mark only once attached; before that only the footer changes.
        if (event.position == 3 && myFragment != null && myFragment.isAdded()) {
            ((MyFragment) myFragment).refreshRedPoint();
        }
    }

    /**
     * 连按两次返回键退出：第一次只提示
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 ignores auto-repeat from a held key.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            long now = System.currentTimeMillis();
            // lastBackPressTime starts at 0, so the first press always shows the hint; presses at
            // t and t+1500 ms close the screen, at t and t+2500 ms the second only shows the hint
            // again.
            if (now - lastBackPressTime > EXIT_INTERVAL) {
                lastBackPressTime = now;
                showToast(R.string.press_again_to_exit);
            } else {
                finish();
            }
            // Returning true consumes the key, so default back handling never closes the screen on
            // the first press.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
