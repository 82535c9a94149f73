package com.braravan.clinic.app.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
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
import com.braravan.clinic.app.event.RedPointEvent;
import com.braravan.clinic.app.fragment.MyFragment;
import com.braravan.clinic.app.model.response.AppCheckUpdateResponse;
import com.braravan.clinic.app.utils.AppDataSync;
import com.braravan.clinic.app.widget.BottomMenuFooterView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description: 主页
 */
@SuppressLint("NewApi")
public class MainActivity extends BraraVanFragmentActivity implements AppUpdateStatusView {

    AppFragment messageFragment;
    AppFragment workPlatformFragment;
    @BindView(R.id.bmv_main) BottomMenuFooterView bmvFooter;
    AppFragment discoveryFragment;
    AppFragment myFragment;
    AutoLoginPresenter autoLoginPresenter;

    /**
     * The footer arrays run parallel by tab index 0 to 3, and only index 3 differs by role: mine,
     * clinic or clinic chain.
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
     * Chain-clinic variants replace only the fourth icon; the first three match footerIcons.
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

    @BindString(R.string.sign_in_today) String strSignInToday;
    @BindString(R.string.sign_in_in_a_row_hint) String strSignInInARowHint;

    private void initFragments() {
    }

    private void initFooterIcons() {

    }

    private void initFooter() {
    }

    private void initListeners() {
    }

    private void refreshFooter() {
    }

    private void loadUserData() {
    }

    @Override
    public void showUpdateCode(int updateCode) {

    }

    @Override
    public void showUpdateVersion(int major, int minor, int build) {
    }

    @Override
    public void showUpdateStatus(AppCheckUpdateResponse.AppCheckUpdateResult result) {
    }

    @Override
    public void onUpdateToggle(boolean isChecked) {

    }

    @Override
    public void showUpdateToggleError(boolean pendingChecked, String message) {

    }

    @Override
    public void onUpdateForced(boolean isCountDown) {
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    public void restoreTabs() {

    }
    public boolean isMessageTabVisible() {
        return false;
    }

    public void showLogoutDialog() {

    }

    public void checkAppUpdate() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * POSTING runs on the poster's thread, so this touches bmvFooter safely only when the event is
     * posted from the main thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(ChangeMainTabEvent event) {
        // Non-doctor roles switch the fourth tab from "mine" to the clinic or chain title. Chain
        // clinics also swap its icons.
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
            // Index 3 is the fourth tab; returning here skips the hide below.
            bmvFooter.showRedPoint(3);
            return;
        }
        bmvFooter.hideRedPoint(3);
    }

    /**
     * Shows or hides the dot at event.position, also on the POSTING thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(RedPointEvent event) {
        if (event.disPlay) {
            bmvFooter.showRedPoint(event.position);
        } else {
            bmvFooter.hideRedPoint(event.position);
        }
        // Tab 3's fragment keeps its own dot, refreshed only once attached. The cast assumes
        // myFragment is a MyFragment.
        if (event.position == 3 && myFragment != null && myFragment.isAdded()) {
            ((MyFragment) myFragment).refreshRedPoint();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }
}
