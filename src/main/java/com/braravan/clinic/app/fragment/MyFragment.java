/*
 * Builds the account tab for a logged-in user: a header with name, logo and role, a credits
 * balance, and entry rows whose visibility, texts and backgrounds depend on whether UserSession
 * reports a clinic, doctor, inner staff or chain user. refreshRoleViews is the central pass. It
 * runs from onActivityCreated, after a role switch and after user info reloads, caches the current
 * role's info bean from the session, starts the credits query and ends with updateHeader. The
 * credits query answers asynchronously and either restyles the header by clinic level or writes
 * the plain balance. The fragment implements ResultCallback and hands itself to
 * UserSwitchPresenter; showLoading treats its flag as a role-switch result and onResult opens a
 * returned link. EventBus handlers redo parts of this work when roles, credits, practice places or
 * user details change elsewhere.
 */
package com.braravan.clinic.app.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braravan.clinic.app.AppFragment;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.WanjiaApplication;
import com.braravan.clinic.app.activity.ChainClinicInfoActivity;
import com.braravan.clinic.app.activity.ClinicHomePageActivity;
import com.braravan.clinic.app.activity.ClinicInfoActivity;
import com.braravan.clinic.app.activity.CommonWebViewActivity;
import com.braravan.clinic.app.activity.DoctorInfoActivity;
import com.braravan.clinic.app.activity.InnerStaffInfoActivity;
import com.braravan.clinic.app.activity.InsuranceRecordActivity;
import com.braravan.clinic.app.activity.InviteFriendActivity;
import com.braravan.clinic.app.activity.MyPracticePlaceActivity;
import com.braravan.clinic.app.activity.MyRoleActivity;
import com.braravan.clinic.app.activity.OnlineCustomerServiceActivity;
import com.braravan.clinic.app.activity.OrderManagementActivity;
import com.braravan.clinic.app.activity.SettingsActivity;
import com.braravan.clinic.app.activity.UserCreditsActivity;
import com.braravan.clinic.app.activity.UserGuideActivity;
import com.braravan.clinic.app.activity.WJCollegeActivity;
import com.braravan.clinic.app.activity.YesterdayReportActivity;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.bean.ChainClinicInfoBean;
import com.braravan.clinic.app.bean.ClinicBaseInfoBean;
import com.braravan.clinic.app.bean.CommonWebViewBean;
import com.braravan.clinic.app.bean.DoctorBaseInfoBean;
import com.braravan.clinic.app.bean.InnerStaffInfoBean;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.presenter.UserSwitchPresenter;
import com.braravan.clinic.app.view2.ResultCallback;
import com.braravan.clinic.app.event.AddRolesEvent;
import com.braravan.clinic.app.event.ChangeMainTabEvent;
import com.braravan.clinic.app.event.CreditsChangeEvent;
import com.braravan.clinic.app.event.EventBusUtil;
import com.braravan.clinic.app.event.PracticeUpdateEvent;
import com.braravan.clinic.app.event.RefreshUserInfoEvent;
import com.braravan.clinic.app.event.UserUpdateEvent;
import com.braravan.clinic.app.model.response.CreditsOverrideResponse;
import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.utils.AppDataSync;
import com.braravan.clinic.app.utils.DateUtils;
import com.braravan.clinic.app.utils.ImageLoader;
import com.braravan.clinic.app.utils.PhoneUtils;
import com.braravan.clinic.app.utils.PrefsHelper;
import com.braravan.clinic.app.utils.StringUtils;
import com.braravan.clinic.app.utils.StringUtils2;
import com.braravan.clinic.app.view.dialog.CommonDialog;
import com.braravan.clinic.app.view.dialog.DialogBottom;
import com.braravan.clinic.app.widget.RedTipTextView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Callback;

public class MyFragment extends AppFragment implements ResultCallback {
    @BindView(R.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    @BindView(R.id.frame_setting)
    FrameLayout mFrameLayoutSetting;

    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.iv_headicon)
    ImageView headIconView;
    @BindView(R.id.iv_headre_arrow)
    TextView ivHeadreArrow;

    @BindView(R.id.tv_my_roles)
    TextView m_tvMyRoles;

    @BindView(R.id.tv_hot_line)
    TextView m_tvHotLine;

    @BindView(R.id.rl_my_practice_place)
    RelativeLayout m_rlMyPracticePlace;
    @BindView(R.id.tv_my_practice_place)
    TextView m_tvMyPracticePlace;

    /**
     * divide2View, line3View and changeRoleView form the switch-role row and are always shown or
     * hidden together, by refreshRoleViews, the AddRolesEvent handler and the UserUpdateEvent
     * handler.
     */
    @BindView(R.id.divide_2)
    View divide2View;
    @BindView(R.id.change_role)
    TextView changeRoleView;

    @BindView(R.id.tv_doctor_workplace)
    TextView tvDoctorWorkplace;
    @BindView(R.id.tv_clinic_home_page)
    TextView tvClinicHomePage;
    @BindView(R.id.tv_clinic_yzt)
    TextView tvClinucYZT;
    @BindView(R.id.tv_user_credits)
    TextView tvUserCredits;
    @BindView(R.id.tv_current_role)
    TextView tvCurrentRole;
    @BindView(R.id.tv_order_management)
    TextView tvOrderManagement;

    /**
     * Separator lines below are toggled alongside the rows they belong to, so hiding a row without
     * its line leaves a divider on screen.
     */
    @BindView(R.id.line_my_practice_place)
    View m_vLineMyPracticePlace;
    @BindView(R.id.line_home_page)
    View lineClinicHomePage;
    @BindView(R.id.line_yzt_bottom)
    View bottomLineYZT;
    @BindView(R.id.line0)
    View line0View;
    @BindView(R.id.line0order)
    View line0Vieworder;
    @BindView(R.id.line2)
    View line2View;
    @BindView(R.id.line3)
    View line3View;
    @BindView(R.id.line_my_roles)
    View lineMyRoles;
    @BindView(R.id.line_insurance)
    View lineInsurance;
    @BindView(R.id.v_line_points_top)
    View line_points_top;
    @BindView(R.id.tv_my_insurance)
    TextView myInsuranceView;

    @BindView(R.id.iv_clinic_level)
    ImageView ivClinicLevel;
    @BindView(R.id.rtv_settings)
    RedTipTextView rtvSetting;
    @BindView(R.id.ll_user_header)
    LinearLayout llUserHeader;
    @BindView(R.id.credits_relative)
    RelativeLayout rlCredits;
    /**
     * The ten-thousand unit label; setCreditsText shows it only when the balance is displayed
     * divided by 10000.
     */
    @BindView(R.id.tv_credit_score_wan)
    TextView scoreWan;

    /**
     * Created in onActivityCreated with this fragment as its callback; the switch-role, YZT and
     * hot line click handlers call it, so they depend on that having run.
     */
    private UserSwitchPresenter rolePresenter;
    /**
     * Snapshots of the session's info for the current role, taken in refreshRoleViews and read by
     * updateHeader; only the one for the active role is refreshed, the others keep whatever was
     * stored last.
     */
    private DoctorBaseInfoBean doctorInfo;
    private ClinicBaseInfoBean clinicInfo;
    private InnerStaffInfoBean staffInfo;
    private ChainClinicInfoBean chainInfo;
    /**
     * Assigned at the start of refreshRoleViews, before it calls loadCredits; setCreditsText
     * compares and divides with both, so they must be set before any credits response is handled.
     */
    private BigDecimal creditsThreshold;
    private BigDecimal creditsDivisor;
    /** 积分展示：tvUserCredits + scoreWan（超过9999时以万为单位显示） */
    private void setCreditsText(int credits) {
        // Balances above 9999 are divided by 10000 and truncated to two decimals with
        // RoundingMode.DOWN, then shown with the unit label: 123456 gives "12.34", 10000 gives
        // "1.00", and 9999 stays "9999" with the label hidden.
        BigDecimal creditsBD = new BigDecimal(credits);
        // BigDecimal.compareTo returns 1 only when the balance is strictly greater than the
        // threshold, so exactly 9999 is shown undivided.
        boolean gtWanFen = creditsBD.compareTo(creditsThreshold) == 1;
        tvUserCredits.setText(gtWanFen ? creditsBD.divide(creditsDivisor, 2, RoundingMode.DOWN).toString()
                : String.valueOf(credits));
        scoreWan.setVisibility(gtWanFen ? View.VISIBLE : View.GONE);
    }
    /** 诊所等级视图：bottomBg=llUserHeader背景, ldRes=等级图标, credits=Clinic Points, titleBg=rlTitleBar背景 */
    private void applyClinicLevelTheme(int bottomBg, int ldRes, int credits, int titleBg) {
        // Sets both header backgrounds, makes the level icon visible and writes the clinic point
        // balance; the four level cases in loadCredits differ only in the drawables passed here.
        llUserHeader.setBackgroundResource(bottomBg);
        ivClinicLevel.setVisibility(View.VISIBLE);
        ivClinicLevel.setImageResource(ldRes);
        rlTitleBar.setBackgroundResource(titleBg);
        setCreditsText(credits);
    }

    private Callback<CreditsOverrideResponse> creditsCallback;
    /** 查询积分与诊所等级 */
    private void loadCredits() {
        // Non-clinic users send an empty string for the clinic ID.
        String casUserId = UserSession.getInstance().getLoginInfo().casUuid;
        String clinicId = UserSession.getInstance().isClinicUser()
                ? UserSession.getInstance().getClinicId() : "";

        // Each call replaces the stored callback with a new one; nothing else in this class reads
        // the field.
        creditsCallback = new ResponseCallback<CreditsOverrideResponse>() {
            @Override
            protected void onSuccess(CreditsOverrideResponse data) {
                // A missing body or result leaves the credits views as they were.
                if (data == null || data.getResult() == null) return;
                // Clinic users whose response carries a level get the themed header and the clinic
                // point balance; every other response, including a clinic user with no level,
                // falls to the else branch and shows the available integral balance.
                if (UserSession.getInstance().isClinicUser()
                        && data.getResult().getCasUserAccountLevel() != null) {
                    // Only levels "0" to "3" are handled; any other string matches no case, so the
                    // header keeps the common theme refreshRoleViews set and no balance is
                    // written.
                    switch (data.getResult().getCasUserAccountLevel()){
                        case "0"://普通
                            applyClinicLevelTheme(R.drawable.bg_mine_titlebar_common_btm,
                                    R.drawable.icon_clinic_common,
                                    data.getResult().getClinicPointBalance(),
                                    R.drawable.bg_mine_titlebar_common);
                            break;
                        case "1"://黄金
                            applyClinicLevelTheme(R.drawable.bg_mine_titlebar_gold_btm,
                                    R.drawable.icon_clinic_gold,
                                    data.getResult().getClinicPointBalance(),
                                    R.drawable.bg_mine_titlebar_gold);
                            break;
                        case "2"://铂金
                            applyClinicLevelTheme(R.drawable.bg_mine_titlebar_platinum_btm,
                                    R.drawable.icon_clinic_platinum,
                                    data.getResult().getClinicPointBalance(),
                                    R.drawable.bg_mine_titlebar_platinum);
                            break;
                        case "3"://钻石
                            applyClinicLevelTheme(R.drawable.bg_mine_titlebar_diamond_btm,
                                    R.drawable.icon_clinic_diamond,
                                    data.getResult().getClinicPointBalance(),
                                    R.drawable.bg_mine_titlebar_diamond);
                            break;
                    }
                }else{
                    setCreditsText(data.getResult().getIntegralAvai());
                }
            }
            // Errors are ignored, so the last shown balance stays in place.
            @Override
            protected void onError(String errorCode, String message, boolean networkError) {
            }
        };
        // The request runs asynchronously; views change only when the callback fires.
        ClinicApiRequests.queryCreditOverview(casUserId, clinicId)
                .enqueue(creditsCallback);
    }
    private void refreshRoleViews() {
        // The switch-role row needs both the login's clinic type to allow switching and a target
        // role from hasRoleToSwitchTo; the UserUpdateEvent handler repeats this test, so the two
        // must change together.
        if (StringUtils2.canSwitchRole(UserSession.getInstance().getLoginInfo().clinicType) && hasRoleToSwitchTo()) {
            divide2View.setVisibility(View.VISIBLE);
            line3View.setVisibility(View.VISIBLE);
            changeRoleView.setVisibility(View.VISIBLE);
        } else {
            divide2View.setVisibility(View.GONE);
            line3View.setVisibility(View.GONE);
            changeRoleView.setVisibility(View.GONE);
        }

        creditsThreshold = new BigDecimal(9999);
        creditsDivisor = new BigDecimal(10000);

        // Chain users get no credits query; their branch below also hides the credits row.
        if (!UserSession.getInstance().isChainUser()) {
            loadCredits();
        }

        // At most one role branch runs, tested in the order clinic, doctor, inner staff, chain; if
        // the session reports none of them, these views keep their previous state.
        if (UserSession.getInstance().isClinicUser()) {
            rlTitleBar.setBackgroundResource(R.drawable.bg_mine_titlebar_common);
            llUserHeader.setBackgroundResource(R.drawable.bg_mine_titlebar_common_btm);
            tvCurrentRole.setText(R.string.clinic);
            ivClinicLevel.setVisibility(View.VISIBLE);
            tvDoctorWorkplace.setVisibility(View.GONE);
            // Clinic users get the clinic insurance wording on the insurance row; doctors and
            // inner staff get the personal wording.
            myInsuranceView.setText(WanjiaApplication.getInstance().getString(R.string.clinic_insurance));
            rlCredits.setVisibility(View.VISIBLE);
            line_points_top.setVisibility(View.VISIBLE);
            myInsuranceView.setVisibility(View.VISIBLE);
            lineInsurance.setVisibility(View.VISIBLE);
            tvOrderManagement.setVisibility(View.VISIBLE);
            line0View.setVisibility(View.VISIBLE);
            line0Vieworder.setVisibility(View.VISIBLE);
            tvClinucYZT.setVisibility(View.VISIBLE);
            bottomLineYZT.setVisibility(View.VISIBLE);
            // A clinic user's switch text prefers role two over role four, the same priority
            // onChangeRoleClicked uses; with neither, the text is left unchanged but
            // hasRoleToSwitchTo has already hidden the row.
            if (UserSession.getInstance().hasRoleTwo()) {
                changeRoleView.setText(WanjiaApplication.getInstance().getString(R.string.change_doctor));
            } else if (UserSession.getInstance().hasRoleFour()) {
                changeRoleView.setText(WanjiaApplication.getInstance().getString(R.string.change_internal_user));
            }
            // The clinic home page and YZT rows are settled afterwards by updateHeader from this
            // cached info.
            clinicInfo = UserSession.getInstance().getClinicInfo();
        } else if (UserSession.getInstance().isDoctorUser()) {
            rlTitleBar.setBackgroundResource(R.drawable.bg_mine_title_top);
            llUserHeader.setBackgroundResource(R.drawable.bg_mine_title_bottom);
            tvCurrentRole.setText(R.string.footer_mine_fragment);
            ivClinicLevel.setVisibility(View.GONE);
            tvDoctorWorkplace.setVisibility(View.VISIBLE);
            rlCredits.setVisibility(View.VISIBLE);
            line_points_top.setVisibility(View.VISIBLE);
            myInsuranceView.setText(WanjiaApplication.getInstance().getString(R.string.my_insurance));
            myInsuranceView.setVisibility(View.VISIBLE);
            lineInsurance.setVisibility(View.VISIBLE);
            tvOrderManagement.setVisibility(View.VISIBLE);
            line0View.setVisibility(View.VISIBLE);
            line0Vieworder.setVisibility(View.VISIBLE);
            tvClinucYZT.setVisibility(View.GONE);
            bottomLineYZT.setVisibility(View.GONE);

            // Role five takes priority over role three here, matching the order
            // onChangeRoleClicked tries them.
            if (UserSession.getInstance().hasRoleFive())
                changeRoleView.setText(WanjiaApplication.getInstance().getString(R.string.change_chain_clinic_user));
            else
                changeRoleView.setText(WanjiaApplication.getInstance().getString(R.string.change_clinic));
            doctorInfo = UserSession.getInstance().getDoctorInfo();
        } else if (UserSession.getInstance().isInnerStaff()) {
            rlTitleBar.setBackgroundResource(R.drawable.bg_mine_title_top);
            llUserHeader.setBackgroundResource(R.drawable.bg_mine_title_bottom);
            tvCurrentRole.setText(R.string.footer_mine_fragment);
            ivClinicLevel.setVisibility(View.GONE);
            tvDoctorWorkplace.setVisibility(View.VISIBLE);
            rlCredits.setVisibility(View.VISIBLE);
            line_points_top.setVisibility(View.VISIBLE);
            myInsuranceView.setText(WanjiaApplication.getInstance().getString(R.string.my_insurance));
            myInsuranceView.setVisibility(View.VISIBLE);
            lineInsurance.setVisibility(View.VISIBLE);
            // Inner staff never get the home page row; updateHeader does not touch it for them.
            tvClinicHomePage.setVisibility(View.GONE);
            lineClinicHomePage.setVisibility(View.GONE);
            tvOrderManagement.setVisibility(View.VISIBLE);
            line0View.setVisibility(View.VISIBLE);
            line0Vieworder.setVisibility(View.VISIBLE);
            tvClinucYZT.setVisibility(View.GONE);
            bottomLineYZT.setVisibility(View.GONE);

            if (UserSession.getInstance().hasRoleFive())
                changeRoleView.setText(WanjiaApplication.getInstance().getString(R.string.change_chain_clinic_user));
            else
                changeRoleView.setText(WanjiaApplication.getInstance().getString(R.string.change_clinic));
            staffInfo = UserSession.getInstance().getInnerStaffInfo();
        } else if (UserSession.getInstance().isChainUser()) {
            // Chain users lose the credits, insurance, home page, practice place, order management
            // and YZT rows along with their separators.
            rlTitleBar.setBackgroundResource(R.drawable.bg_mine_title_top);
            llUserHeader.setBackgroundResource(R.drawable.bg_mine_title_bottom);
            ivClinicLevel.setVisibility(View.GONE);
            tvDoctorWorkplace.setVisibility(View.GONE);
            tvCurrentRole.setText(R.string.footer_clinic_chain_fragment);
            rlCredits.setVisibility(View.GONE);
            line_points_top.setVisibility(View.GONE);
            myInsuranceView.setVisibility(View.GONE);
            lineInsurance.setVisibility(View.GONE);
            tvClinicHomePage.setVisibility(View.GONE);
            lineClinicHomePage.setVisibility(View.GONE);
            m_rlMyPracticePlace.setVisibility(View.GONE);
            m_vLineMyPracticePlace.setVisibility(View.GONE);
            tvOrderManagement.setVisibility(View.GONE);
            line0View.setVisibility(View.GONE);
            line0Vieworder.setVisibility(View.GONE);
            tvClinucYZT.setVisibility(View.GONE);
            bottomLineYZT.setVisibility(View.GONE);
            if (UserSession.getInstance().hasRoleTwo()) {
                changeRoleView.setText(WanjiaApplication.getInstance().getString(R.string.change_doctor));
            } else if (UserSession.getInstance().hasRoleFour()) {
                changeRoleView.setText(WanjiaApplication.getInstance().getString(R.string.change_internal_user));
            }
            chainInfo = UserSession.getInstance().getChainClinicInfo();
        }

        // The my-roles row is hidden for chain users, visitors and inner staff and shown for
        // everyone else.
        if (UserSession.getInstance().isChainUser() || UserSession.getInstance().isVisitor()
                || UserSession.getInstance().isInnerStaff()) {
            m_tvMyRoles.setVisibility(View.GONE);
            lineMyRoles.setVisibility(View.GONE);
        } else {
            m_tvMyRoles.setVisibility(View.VISIBLE);
            lineMyRoles.setVisibility(View.VISIBLE);
        }

        // updateHeader runs after the role branch because it reads the info just cached and can
        // override the home page, YZT and practice place rows set above.
        updateHeader();
        // Runs after updateHeader, so for visitors this hiding wins over whatever updateHeader set
        // for the practice place row.
        if (UserSession.getInstance().isVisitor()) {
            m_rlMyPracticePlace.setVisibility(View.GONE);
            m_vLineMyPracticePlace.setVisibility(View.GONE);
        }
        // When isOpenPJ is false the order management row is hidden for every role, overriding the
        // branches above; line2View is then hidden for doctors and inner staff and shown for the
        // others.
        if (!UserSession.getInstance().isOpenPJ()){
            tvOrderManagement.setVisibility(View.GONE);
            line0View.setVisibility(View.GONE);
            line0Vieworder.setVisibility(View.GONE);
            if (UserSession.getInstance().isInnerStaff() || UserSession.getInstance().isDoctorUser()){
                line2View.setVisibility(View.GONE);
            }else {
                line2View.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    /** The row shows where onChangeRoleClicked has a role to switch to. */
    private boolean hasRoleToSwitchTo() {
        // Clinic and chain users can switch through role two or four, doctors and inner staff
        // through role five or three; any other session returns false, which hides the row.
        UserSession session = UserSession.getInstance();
        if (session.isClinicUser() || session.isChainUser()) {
            return session.hasRoleTwo() || session.hasRoleFour();
        }
        return (session.isDoctorUser() || session.isInnerStaff()) && (session.hasRoleFive() || session.hasRoleThree());
    }

    /**
     * 切换角色点击逻辑
     * <p>
     * 诊所或连锁用户：switchUser(2) 或 switchUserByToken(casUuid)
     * 医生或内部员工：switchUserByCas() 或 switchUser(3)
     */
    private void onChangeRoleClicked() {
        // Each role group tries its targets in a fixed order and stops at the first role held; if
        // none is held, nothing is sent. showLoading is where this fragment handles a switch
        // outcome.
        if (UserSession.getInstance().isClinicUser()
                || UserSession.getInstance().isChainUser()) {
            if (UserSession.getInstance().hasRoleTwo()) {
                rolePresenter.switchUser(2);
            } else if (UserSession.getInstance().hasRoleFour()) {
                rolePresenter.switchUserByToken(UserSession.getInstance().getLoginInfo().casUuid);
            }
            return;
        }

        if (UserSession.getInstance().isDoctorUser() || UserSession.getInstance().isInnerStaff()){
            if (UserSession.getInstance().hasRoleFive()) {
                rolePresenter.switchUserByCas();
            } else if (UserSession.getInstance().hasRoleThree()) {
                rolePresenter.switchUser(3);
            }
        }



    }

    /**
     * Reloads user info by CAS ID and rebuilds the views whether the load succeeds, errors or
     * fails, so the screen reflects whatever the session holds afterwards.
     */
    private void refreshUserInfoByCas() {
        AppDataSync.loadUserInfo(UserSession.getInstance().getLoginInfo().casUuid, 2, new AppDataSync.ResultCallback() {
            @Override
            public void onSuccess() {
                refreshRoleViews();
            }

            @Override
            public void onError(String reason) {
                refreshRoleViews();
            }

            @Override
            public void onFailure() {
                refreshRoleViews();
            }
        });
    }

    /**
     * Same pattern as refreshUserInfoByCas, but loads inner staff info for the current clinic ID.
     */
    private void refreshUserInfoBySession() {
        AppDataSync.loadInnerStaffInfo(UserSession.getInstance().getLoginInfo().casUuid, UserSession.getInstance().getClinicId(), new AppDataSync.ResultCallback() {
            @Override
            public void onSuccess() {
                refreshRoleViews();
            }

            @Override
            public void onError(String reason) {
                refreshRoleViews();
            }

            @Override
            public void onFailure() {
                refreshRoleViews();
            }
        });
    }

    @Override
    public void onResult(boolean isSuccess, String code, String MgsCode) {
        hideProgress();
        if (isSuccess) {
            CommonWebViewBean webViewBean = new CommonWebViewBean();
            webViewBean.webviewURL = StringUtils2.formatUrl(code).trim();
            webViewBean.needCancelParam = true;
            CommonWebViewActivity.startActivityNotFinish(getActivity(), webViewBean);
        } else {
            showToast(MgsCode);
        }
    }

    @Override
    public void showLoading(boolean isLoading) {
        // The flag is treated as the switch result: true runs the post-switch refresh, false shows
        // the failure toast; the progress indicator is hidden in both cases.
        hideProgress();
        if (isLoading) {
            /** 清除机构相关的本地缓存 */
            PrefsHelper.remove(PrefsHelper.CM_DRUG_JSON);
            PrefsHelper.remove(PrefsHelper.NAVIGATION);
            // Views are rebuilt before the tab-change event is posted, so this screen already
            // shows the new role when other screens react.
            refreshRoleViews();
            /** 切换成功后，通知主页切换标签 */
            EventBusUtil.post(new ChangeMainTabEvent());
            showToast(R.string.switch_user_successfully);
            /** 如果是诊所，每天首次切换时打开昨日报告 */
            if (UserSession.getInstance().isClinicUser() && UserSession.getInstance().getClinicInfo().canEnterWorkPlatform() &&
                    UserSession.getInstance().getClinicInfo().isOpenCloudClinic() && !DateUtils.formatDate(System.currentTimeMillis()).equals(PrefsHelper.getString(UserSession.getInstance().getClinicId() + PrefsHelper.DAY_BEGIN_APP_TIME))) {
                // The key is the clinic ID joined with DAY_BEGIN_APP_TIME and holds the last date
                // the report opened, so each clinic gets it at most once per formatted day: a
                // second switch on the same day finds today's date already stored and skips the
                // report.
                PrefsHelper.putString(UserSession.getInstance().getClinicId() + PrefsHelper.DAY_BEGIN_APP_TIME, DateUtils.formatDate(System.currentTimeMillis()));
                ActivityNavigator.startActivity(getActivity(), YesterdayReportActivity.class);
            }
        } else showToast(R.string.switch_user_failed);
    }

    /**
     * The settings entry's red point shows while a newer app version is available.
     */
    public void refreshRedPoint() {
        // The stored flag is read on every call, so calling this again after the flag changes
        // updates the red point.
        if (PrefsHelper.getBoolean(PrefsHelper.NEW_VERSION_AVAILABLE)) {
            rtvSetting.setRedPointVisibility(1);
        } else {
            rtvSetting.setRedPointVisibility(2);
        }
    }

    void updateHeader() {
        // onHeaderUpdated is an empty hook here and runs before any header field is written.
        onHeaderUpdated();
        refreshRedPoint();
        // For clinic users the name falls back to the masked mobile when the clinic name is empty,
        // and the logo URL is the session's image root plus the logo path, with a default clinic
        // icon. If clinicInfo is null, name, logo, home page and YZT rows keep what
        // refreshRoleViews set.
        if (UserSession.getInstance().isClinicUser()) {
            if (clinicInfo != null) {
                mTvUserName.setVisibility(View.VISIBLE);
                mTvUserName.setText(TextUtils.isEmpty(clinicInfo.getClinicName())
                              ? StringUtils.maskPhoneNumber(clinicInfo.getMobile())
                              : clinicInfo.getClinicName());
                ImageLoader.loadImageNoFade(UserSession.getInstance().getImageRootUrl()
                                + clinicInfo.getClinicLogoPath(),
                        headIconView, R.drawable.icon_default_clinic);
                String isView = clinicInfo.getIsView();
                // isView "1" shows the clinic home page row with clinic text and icon; any other
                // value, including null, hides it.
                if ("1".equals(isView)) {
                    tvClinicHomePage.setVisibility(View.VISIBLE);
                    tvClinicHomePage.setText(R.string.clinic_home_page);
                    tvClinicHomePage.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_clinic_homepage, 0, R.drawable.iv_right_arrow, 0);
                    lineClinicHomePage.setVisibility(View.VISIBLE);
                } else {
                    tvClinicHomePage.setVisibility(View.GONE);
                    lineClinicHomePage.setVisibility(View.GONE);
                }

                // The YZT row needs the cloud clinic flag and isView "1" or "4"; with isView "4"
                // the YZT row shows while the home page row stays hidden.
                if (clinicInfo.isOpenCloudClinic() && ("1".equals(isView) || "4".equals(isView))) {
                    tvClinucYZT.setVisibility(View.VISIBLE);
                    tvClinucYZT.setText(R.string.str_yzt);
                    tvClinucYZT.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_wjpay, 0, R.drawable.iv_right_arrow, 0);
                    bottomLineYZT.setVisibility(View.VISIBLE);
                } else {
                    tvClinucYZT.setVisibility(View.GONE);
                    bottomLineYZT.setVisibility(View.GONE);
                }
            }
            // The practice place row is hidden for clinic users even when clinicInfo is null.
            m_rlMyPracticePlace.setVisibility(View.GONE);
            m_vLineMyPracticePlace.setVisibility(View.GONE);
        } else if (UserSession.getInstance().isDoctorUser()) {
            // isView stays null when doctorInfo is null, which hides the home page row below.
            String isView = null;
            if (doctorInfo != null) {
                isView = doctorInfo.getIsView();
                ImageLoader.loadImageNoFade(UserSession.getInstance().getImageRootUrl()
                                + doctorInfo.getDoctorPhoto(),
                        headIconView, R.drawable.icon_default_doctor);
                m_rlMyPracticePlace.setVisibility(View.VISIBLE);
                m_vLineMyPracticePlace.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(doctorInfo.getDoctorName())){
                    mTvUserName.setVisibility(View.GONE);
                }else {
                    mTvUserName.setVisibility(View.VISIBLE);
                    mTvUserName.setText(doctorInfo.getDoctorName());
                }
                // The workplace text is the clinic name, or the masked mobile when that name is
                // empty.
                tvDoctorWorkplace.setText(TextUtils.isEmpty(doctorInfo.clinicName)
                                ? StringUtils.maskPhoneNumber(doctorInfo.getMobile())
                                : doctorInfo.clinicName);
            } else {
                m_rlMyPracticePlace.setVisibility(View.GONE);
                m_vLineMyPracticePlace.setVisibility(View.GONE);
            }
            // For doctors the home page entry shows only when isView is "1", with its own text and
            // icon.
            if ("1".equals(isView)) {
                tvClinicHomePage.setVisibility(View.VISIBLE);
                tvClinicHomePage.setText(R.string.my_home_page);
                tvClinicHomePage.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_personal_home, 0, R.drawable.iv_right_arrow, 0);
            } else {
                tvClinicHomePage.setVisibility(View.GONE);
            }
            // Doctors never get the home page separator, whichever way isView goes.
            lineClinicHomePage.setVisibility(View.GONE);

        } else if (UserSession.getInstance().isInnerStaff()) {
            // Inner staff always get the default doctor icon; no photo is loaded for them.
            headIconView.setImageResource(R.drawable.icon_default_doctor);
            m_rlMyPracticePlace.setVisibility(View.GONE);
            m_vLineMyPracticePlace.setVisibility(View.GONE);
            if (staffInfo != null) {
                if (TextUtils.isEmpty(staffInfo.employeeName)) {
                    mTvUserName.setVisibility(View.GONE);
                } else {
                    mTvUserName.setVisibility(View.VISIBLE);
                    mTvUserName.setText(staffInfo.employeeName);
                }
                tvDoctorWorkplace.setText(TextUtils.isEmpty(staffInfo.clinicName)
                                ? StringUtils.maskPhoneNumber(staffInfo.employeeMobile)
                                : staffInfo.clinicName);
            }
        } else if (UserSession.getInstance().isChainUser() && chainInfo != null) {
            // Chain users are handled only when chainInfo is non-null; the name comes from the
            // session's current chain info, while the logo path comes from the cached chainInfo.
            mTvUserName.setText(UserSession.getInstance().getChainClinicInfo().enterpriseFullName);
            ImageLoader.loadImageNoFade(UserSession.getInstance().getImageRootUrl()
                            + chainInfo.enterpriseLogoPath,
                    headIconView, R.drawable.icon_default_clinic);
        }
    }

    /** 呼叫客服 */
    @Override
    public void onComplete() {
        // Builds a three-item bottom sheet: online customer service, the hot line number shown on
        // screen, and a fixed number. The capacity of 1 only sizes the initial array; the list
        // grows as items are added.
        List<DialogBottom.Item> items = new ArrayList<>(1);
        items.add(new DialogBottom.Item.Builder().setText(WanjiaApplication.getInstance().getString(R.string.online_customer_server)).build());
        items.add(new DialogBottom.Item.Builder().setText(m_tvHotLine.getText().toString()).build());
        items.add(new DialogBottom.Item.Builder().setText("000-00000000").build());
        new DialogBottom(getActivity()).showWithItems(items, new DialogBottom.OnItemSelectListener() {
            @Override
            public void onItemSelected(DialogBottom.Item item) {
                // Selections are matched by their text, checked in this order, so the hot line
                // branch wins if its text equals another item's. Only the hot line and online
                // service choices are tracked.
                if (item.text != null && item.text.equals(m_tvHotLine.getText().toString())) {
                    AppDataSync.trackEvent(getActivity(), "app_mine_callCustomerService_Num");
                    PhoneUtils.dial(getActivity(), item.text);
                } else if (item.text != null && item.text.equals("000-00000000")) {
                    PhoneUtils.dial(getActivity(), "000-00000000");
                } else if (item.text != null && item.text.equals(WanjiaApplication.getInstance().getString(R.string.online_customer_server))) {
                    AppDataSync.trackEvent(getActivity(), "app_mine_onlineCustomerService");
                    ActivityNavigator.startActivity(getActivity(), OnlineCustomerServiceActivity.class);
                }

            }
        });
    }

    @Override
    protected String getPageName() {
        // Constant page name, the same prefix this screen's tracking events use.
        return "app_mine";
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Inflated without attaching to the container, as a fragment view must be;
        // ButterKnife.bind then fills every @BindView field from this view.
        final View view = inflater.inflate(R.layout.fragment_mine, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The presenter must exist before the switch-role, YZT and hot line rows are clicked, so
        // it is created before the first refresh.
        rolePresenter = new UserSwitchPresenter(this);

        /** 刷新用户界面 */
        refreshRoleViews();
    }

    /**
     * Empty hook that updateHeader calls first; a subclass can override it to run code on each
     * header update.
     */
    public void onHeaderUpdated() {
    }

    /**
     * Each id here must match an R.id case in the switch, because a view missing from this list
     * never reaches onClicked.
     */
    @OnClick({R.id.tv_order_management, R.id.frame_setting, R.id.rtv_settings, R.id.rl_user_info, R.id.tv_my_roles,
            R.id.rl_my_practice_place, R.id.use_method, R.id.tv_invite_friends, R.id.tv_clinic_home_page, R.id.change_role,
            R.id.tv_clinic_yzt, R.id.tv_my_course, R.id.rl_hot_line, R.id.tv_my_insurance, R.id.credits_relative})
    public void onClicked(final View view) {
        // Cases that break leave cls set and reach the single startActivity at the end; cases that
        // return handle their own action or have nowhere to go.
        final Class cls;
        // The activity is read once here for the final navigation; the tracking calls fetch it
        // again.
        FragmentActivity activity = getActivity();
        switch (view.getId()) {
            case R.id.tv_order_management:
                cls = OrderManagementActivity.class;
                AppDataSync.trackEvent(getActivity(), "app_mine_orderManagement");
                break;
            case R.id.frame_setting:
            case R.id.rtv_settings:
                AppDataSync.trackEvent(getActivity(), "app_mine_settings");
                cls = SettingsActivity.class;
                break;
            case R.id.rl_user_info:
                // The profile destination follows the role; a session with none of the four roles
                // returns without opening anything.
                if (UserSession.getInstance().isClinicUser()) {
                    cls = ClinicInfoActivity.class;
                    AppDataSync.trackEvent(getActivity(), "app_mine_clinicinfo");
                } else if (UserSession.getInstance().isDoctorUser()) {
                    cls = DoctorInfoActivity.class;
                    AppDataSync.trackEvent(getActivity(), "app_mine_info");
                } else if (UserSession.getInstance().isInnerStaff()) {
                    cls = InnerStaffInfoActivity.class;
                    AppDataSync.trackEvent(getActivity(), "app_mine_info");
                } else if (UserSession.getInstance().isChainUser()) {
                    cls = ChainClinicInfoActivity.class;
                    AppDataSync.trackEvent(getActivity(), "app_mine_info");
                } else {
                    return;
                }
                break;
            case R.id.tv_my_roles:
                AppDataSync.trackEvent(getActivity(), "app_mine_myRole");
                cls = MyRoleActivity.class;
                break;
            case R.id.rl_my_practice_place:
                AppDataSync.trackEvent(getActivity(), "app_mine_practicePlace");
                cls = MyPracticePlaceActivity.class;
                break;
            case R.id.use_method:
                AppDataSync.trackEvent(getActivity(), "app_mine_userGuidance");
                cls = UserGuideActivity.class;
                break;
            case R.id.tv_invite_friends:
                AppDataSync.trackEvent(getActivity(), "app_mine_shareApp");
                cls = InviteFriendActivity.class;
                break;
            case R.id.tv_clinic_home_page:
                // Clinic users and doctors open the same activity and differ only in the tracked
                // event; other roles open it untracked.
                if (UserSession.getInstance().isClinicUser()) {
                    AppDataSync.trackEvent(getActivity(), "app_mine_clinicHome");
                } else if (UserSession.getInstance().isDoctorUser()) {
                    AppDataSync.trackEvent(getActivity(), "app_mine_doctorHome");
                }
                cls = ClinicHomePageActivity.class;
                break;
            case R.id.change_role:
                AppDataSync.trackEvent(getActivity(), "app_mine_switchRole");
                onChangeRoleClicked();
                return;
            case R.id.tv_clinic_yzt:
                AppDataSync.trackEvent(getActivity(), "app_mine_clinicWPay");
                // In visitor mode the YZT row shows an informational dialog with only a confirm
                // button that dismisses it; otherwise the presenter checks the clinic binding.
                if (StringUtils2.isVisitorMode()) {
                    CommonDialog dialog = CommonDialog.newInstance();
                    dialog.setContentRes(R.string.visitor_func_disabled)
                            .setConfirmButtonRes(R.string.confirm, CommonDialog::dismiss)
                            .setHideCancel(true);
                    dialog.showInFragment(this);
                } else {
                    rolePresenter.checkClinicBinding();
                }

                return;
            case R.id.tv_my_course:
                // Opens the college user center page in WJCollegeActivity with sharing enabled and
                // a localized title.
                CommonWebViewBean webViewBean = new CommonWebViewBean();
                webViewBean.webviewTitle = WanjiaApplication.getInstance().getString(R.string.wj_college_user_center);
                webViewBean.webviewURL = "https://college.example/mobile/userCenter";
                webViewBean.webviewIsShare = true;
                WJCollegeActivity.start(getActivity(), webViewBean);
                return;
            case R.id.rl_hot_line:
                AppDataSync.trackEvent(getActivity(), "app_mine_callCustomerService");
                rolePresenter.cancelSwitch();
                return;
            case R.id.tv_my_insurance:
                if (UserSession.getInstance().isClinicUser()) {
                    AppDataSync.trackEvent(getActivity(), "app_mine_clinicInsurance");
                }
                // The value 2 is passed under insuranceRecordSrc; only clinic users are tracked,
                // but every role that can tap the row opens the record page.
                Bundle bundle = new Bundle();
                bundle.putInt("insuranceRecordSrc", 2);
                ActivityNavigator.startActivity(getActivity(), InsuranceRecordActivity.class, bundle);
                return;
            case R.id.credits_relative:
                if (UserSession.getInstance().isClinicUser()) {
                    AppDataSync.trackEvent(getActivity(), "app_mine_clinicCredits");
                } else {
                    AppDataSync.trackEvent(getActivity(), "app_mine_credits");
                }
                // Tracking happens for every user, but only clinic, doctor and inner staff users
                // reach UserCreditsActivity; chain users and others stop here.
                if (!UserSession.getInstance().isClinicUser() &&
                        !UserSession.getInstance().isDoctorUser() && !UserSession.getInstance().isInnerStaff()) {
                    return;
                }
                cls = UserCreditsActivity.class;
                break;
            default:
                return;
        }

        ActivityNavigator.startActivity(activity, cls);
    }

    /**
     * Handlers run on the posting thread and write to views directly, so these events must be
     * posted from the main thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(AddRolesEvent event) {
        // When the account must change the full refresh runs; otherwise only the switch-role row
        // is updated in place.
        if (event.isNeedChangeAccount()) {
            refreshRoleViews();
        } else {
            // Here the row needs role three plus role four or two. Texts change only for a clinic
            // user holding role two and a doctor holding role three; otherwise the previous text
            // stays. A clinic user with roles two and three, for example, sees the row with the
            // change-to-doctor text.
            if (UserSession.getInstance().hasRoleThree() &&
                    (UserSession.getInstance().hasRoleFour() || UserSession.getInstance().hasRoleTwo())) {
                divide2View.setVisibility(View.VISIBLE);
                line3View.setVisibility(View.VISIBLE);
                changeRoleView.setVisibility(View.VISIBLE);
                if (UserSession.getInstance().isClinicUser()) {
                    if (UserSession.getInstance().hasRoleTwo()) {
                        changeRoleView.setText(WanjiaApplication.getInstance().getString(R.string.change_doctor));
                    }
                } else if (UserSession.getInstance().isDoctorUser()) {
                    if (UserSession.getInstance().hasRoleThree()) {
                        changeRoleView.setText(WanjiaApplication.getInstance().getString(R.string.change_clinic));
                    }
                }
            } else {
                divide2View.setVisibility(View.GONE);
                line3View.setVisibility(View.GONE);
                changeRoleView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 积分变化刷新
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(CreditsChangeEvent event) {
        // Only a successful change triggers a new credits query.
        if (event.sucess) {
            loadCredits();
        }
    }

    /**
     * 执业地点信息更新
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(PracticeUpdateEvent event) {
        // Re-reads the doctor or staff info from the session before writing the workplace text, so
        // the cached field matches what is shown; other roles ignore the event.
        if (UserSession.getInstance().isDoctorUser()) {
            doctorInfo = UserSession.getInstance().getDoctorInfo();
            tvDoctorWorkplace.setText(TextUtils.isEmpty(doctorInfo.clinicName) ? StringUtils.maskPhoneNumber(doctorInfo.getMobile()) : doctorInfo.clinicName);
        } else if (UserSession.getInstance().isInnerStaff()) {
            staffInfo = UserSession.getInstance().getInnerStaffInfo();
            tvDoctorWorkplace.setText(TextUtils.isEmpty(staffInfo.clinicName) ? StringUtils.maskPhoneNumber(staffInfo.employeeMobile) : staffInfo.clinicName);
        }
    }

    /**
     * 刷新个人信息
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(RefreshUserInfoEvent event) {
        // Type 1 reloads by CAS ID, type 2 reloads inner staff info, and any other type is
        // ignored; both paths end in refreshRoleViews.
        if (event.type == 1) {
            refreshUserInfoByCas();
        } else if (event.type == 2) {
            refreshUserInfoBySession();
        }
    }

    /**
     * 更新用户logo与名称
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(UserUpdateEvent event) {
        // Only non-empty fields are applied, so an event carrying just a name leaves the logo as
        // it is; the placeholder here is iv_headicon rather than the role's default icon.
        if (!StringUtils.isEmpty(event.logoPath)) {
            ImageLoader.loadImageNoFade(UserSession.getInstance().getImageRootUrl() + event.logoPath, headIconView, R.drawable.iv_headicon);
        }
        if (!StringUtils.isEmpty(event.userName)) {
            mTvUserName.setText(event.userName);
        }
        // This is the same visibility rule as the start of refreshRoleViews, based on clinicType
        // and the roles there are to switch to.
        if (StringUtils2.canSwitchRole(UserSession.getInstance().getLoginInfo().clinicType) && hasRoleToSwitchTo()) {
            divide2View.setVisibility(View.VISIBLE);
            line3View.setVisibility(View.VISIBLE);
            changeRoleView.setVisibility(View.VISIBLE);
        } else {
            divide2View.setVisibility(View.GONE);
            line3View.setVisibility(View.GONE);
            changeRoleView.setVisibility(View.GONE);
        }
    }
}
