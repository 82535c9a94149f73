/*
 * Runs the work-platform screen: a title bar with practice-place switch and QR login buttons, an
 * auto-playing banner, a scrolling notice line and a grid of application panels that can be
 * dragged, reordered and deleted. Panel data lives in panelList, which is the same list object
 * handed to WorkPlatformAdapter, so every change is made in place and followed by
 * notifyDataSetChanged. Panel, count, permission and reorder requests go to an
 * ApplicationPresenter built with this fragment, and the overridden show… methods apply their
 * outcomes to the grid, badges and dialogs. Banners and the popup are fetched directly through the
 * HTTP client. EventBus handlers and pull-to-refresh rerun the title, panel and permission loading
 * when the account, role or practice place changes.
 */
package com.braravan.clinic.app.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.braravan.clinic.app.AppFragment;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.WanjiaApplication;
import com.braravan.clinic.app.activity.ApplicationCenterActivity;
import com.braravan.clinic.app.activity.ApplyCloudClinicActivity;
import com.braravan.clinic.app.activity.ProtocolManagerActivity;
import com.braravan.clinic.app.activity.WJRCActivity;
import com.braravan.clinic.app.activity.AppointmentManagementActivity;
import com.braravan.clinic.app.activity.AttendanceManagementActivity;
import com.braravan.clinic.app.activity.ChainStatementActivity;
import com.braravan.clinic.app.activity.ChatConversationListActivity;
import com.braravan.clinic.app.activity.ClinicEditActivity;
import com.braravan.clinic.app.activity.ClinicStaffActivity;
import com.braravan.clinic.app.activity.CommonWebViewActivity;
import com.braravan.clinic.app.activity.DoctorCommentActivity;
import com.braravan.clinic.app.activity.DoctorManagementActivity;
import com.braravan.clinic.app.activity.DoctorScheduleActivity;
import com.braravan.clinic.app.activity.DoctorSignInActivity;
import com.braravan.clinic.app.activity.DoctorSignInvalidActivity;
import com.braravan.clinic.app.activity.EvaluationManagementActivity;
import com.braravan.clinic.app.activity.ExeDoctorAdviceActivity;
import com.braravan.clinic.app.activity.FamousDoctorsRegistrationActivity;
import com.braravan.clinic.app.activity.FollowManagerActivity;
import com.braravan.clinic.app.activity.FollowupPlanActivity;
import com.braravan.clinic.app.activity.FreeMessageMainActivity;
import com.braravan.clinic.app.activity.InnerStaffSwitchClinicActivity;
import com.braravan.clinic.app.activity.InsuranceSelectActivity;
import com.braravan.clinic.app.activity.InventoryManageActivity;
import com.braravan.clinic.app.activity.LoginActivity;
import com.braravan.clinic.app.activity.MobileChargeActivity;
import com.braravan.clinic.app.activity.MyPerformanceActivity;
import com.braravan.clinic.app.activity.MyPracticePlaceActivity;
import com.braravan.clinic.app.activity.NewClinicManagementActivity;
import com.braravan.clinic.app.activity.PatientHomeActivityNew;
import com.braravan.clinic.app.activity.QrScanLoginActivity;
import com.braravan.clinic.app.activity.QualificationActivity;
import com.braravan.clinic.app.activity.QualificationResultActivity;
import com.braravan.clinic.app.activity.QuickBuyMedicineDetailActivity;
import com.braravan.clinic.app.activity.QuickChargeActivity;
import com.braravan.clinic.app.activity.SettlementBillManageActivity;
import com.braravan.clinic.app.activity.StoreManagementActivity;
import com.braravan.clinic.app.activity.SwitchWorkPlaceActivity;
import com.braravan.clinic.app.activity.WirelessMedicalRecordActivity;
import com.braravan.clinic.app.activity.YesterdayReportActivity;
import com.braravan.clinic.app.adapter.WorkPlatformAdapter;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.bean.ClinicLocationBean;
import com.braravan.clinic.app.bean.CommonWebViewBean;
import com.braravan.clinic.app.bean.RecommendBannerBean;
import com.braravan.clinic.app.bean.WorkPlatformBean;
import com.braravan.clinic.app.event.AddRolesEvent;
import com.braravan.clinic.app.event.ChangeMainTabEvent;
import com.braravan.clinic.app.event.PatientListRefreshEvent;
import com.braravan.clinic.app.event.PracticeUpdateEvent;
import com.braravan.clinic.app.event.RefreshUserInfoEvent;
import com.braravan.clinic.app.event.RefreshWorkPlatformEvent;
import com.braravan.clinic.app.event.TagEvent;
import com.braravan.clinic.app.model.LocalDataBuild;
import com.braravan.clinic.app.model.response.ApplicationListResponse;
import com.braravan.clinic.app.model.response.MedicalRecordCountResponse;
import com.braravan.clinic.app.model.response.RecommendBannerListResponse;
import com.braravan.clinic.app.presenter.ApplicationPresenter;
import com.braravan.clinic.app.session.AppConstants;
import com.braravan.clinic.app.session.AppUrls;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.utils.AppDataSync;
import com.braravan.clinic.app.utils.AppManager;
import com.braravan.clinic.app.utils.BitmapUtils;
import com.braravan.clinic.app.utils.DateUtils;
import com.braravan.clinic.app.utils.ImageLoader;
import com.braravan.clinic.app.utils.LogUtils;
import com.braravan.clinic.app.utils.Md5Utils;
import com.braravan.clinic.app.utils.PermissionUtils;
import com.braravan.clinic.app.utils.PrefsHelper;
import com.braravan.clinic.app.utils.PushHelper;
import com.braravan.clinic.app.utils.StorageUtils;
import com.braravan.clinic.app.utils.StringUtils2;
import com.braravan.clinic.app.view.dialog.CommonDialog;
import com.braravan.clinic.app.view.dialog.WorkPlatPopupDialog;
import com.braravan.clinic.app.view2.MedicalRecordCountCallback;
import com.braravan.clinic.app.widget.AdView;
import com.braravan.clinic.app.widget.AutoScrollTextView;
import com.braravan.clinic.app.widget.DragGridView;
import com.braravan.clinic.app.widget.GridControlScrollView;
import com.braravan.clinic.app.widget.PullToRefreshGridControlView;
import com.braravan.clinic.app.widget.TitleBar;
import com.braravan.clinic.app.widget.bgabadgeviews.BGABadgeView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Besides being a fragment, it is the pull-to-refresh listener of the scroll container, a
 * MedicalRecordCountCallback, the back-click listener of the popup dialog and the child-click
 * listener of the banner view.
 */
public class WorkPlatformFragment extends AppFragment implements
        PullToRefreshBase.OnRefreshListener<GridControlScrollView>, MedicalRecordCountCallback, WorkPlatPopupDialog.OnBackClickListener, AdView.ChildClickListener {
    public static String INTENT_FROM_WORKPLATFORM = "intent_is_from_workplatform";


    private final int columnCount = 1;
    @BindView(R.id.tb_app_title)
    TitleBar mTitleBar;
    @BindView(R.id.av_hot_ad)
    AdView mAdView;
    @BindView(R.id.gv_workplatform)
    DragGridView mWorkPlatformView;
    @BindView(R.id.v_grid_b_line)
    View vGridBLine;
    @BindView(R.id.iv_app_center_tips)
    ImageView ivAppCenterTips;
    @BindView(R.id.gsv_scroll)
    PullToRefreshGridControlView ptrScrollView;
    @BindView(R.id.ll_notice)
    LinearLayout llNotice;
    @BindView(R.id.tv_notice)
    AutoScrollTextView tvNotice;
    @BindView(R.id.v_notice_b_line)
    View vNoticeBLine;
    @BindString(R.string.notice_relate_clinic)
    String strNoticeRelateClinic;
    @BindString(R.string.notice_yesterday)
    String strNoticeYesterday;
    @BindString(R.string.notice_qualification_doctor)
    String strQualificationDoctor;
    @BindString(R.string.notice_qualification_clinic)
    String strQualificationClinic;
    @BindString(R.string.notice_apply_cloud_clinic)
    String strNoticeApplyCloudClinic;
    @BindString(R.string.logout_visitor_model)
    String strVisitorLogout;
    private List<String> adImageUrls = new ArrayList<>();
    /**
     * Banners that contributed an image to adImageUrls, kept in the same order so that a banner
     * click index picks the matching bean; null until the first successful banner response.
     */
    private List<RecommendBannerBean> bannerList;
    /**
     * The popup entry last taken by loadPopupList, kept so that onBackClicked can open the same
     * target a banner click would.
     */
    private RecommendBannerBean popupBanner;
    /**
     * Backing list of the grid, shared by reference with gridAdapter; it is only cleared and
     * refilled, never reassigned, so the adapter keeps seeing the current panels.
     */
    private List<WorkPlatformBean> panelList = new ArrayList<>();
    private WorkPlatformAdapter gridAdapter;
    private ApplicationPresenter presenter;
    /**
     * Last record counts received in showRecordCount, forwarded to WirelessMedicalRecordActivity;
     * stays null until a count arrives.
     */
    private MedicalRecordCountResponse.MedicalRecordCountResult medicalRecordCount;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_workplatform, container, false);
        // Binds the @BindView and @BindString fields; every later method that touches these views
        // depends on this having run.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        //设置右侧图标
        mTitleBar.setRightBtnDrawable(R.drawable.icon_switch_work_address);
        mTitleBar.setTopTitle(R.string.footer_workplatform_fragment);
        mTitleBar.setRightBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppDataSync.trackEvent(getActivity(), "app_WP_switchPracticePlace");

                // Doctors go to the practice-place picker when no clinic id is set and to the
                // switch screen otherwise; inner staff get their own switch screen, and any other
                // role gets no action from this button.
                if (UserSession.getInstance().isDoctorUser()) {
                    // 执业地点已经清空，前往选择执业地点去选择
                    if (TextUtils.isEmpty(UserSession.getInstance().getClinicId())) {
                        ActivityNavigator.startActivity(getActivity(), MyPracticePlaceActivity.class);
                    } else {
                        ActivityNavigator.startActivity(getActivity(), SwitchWorkPlaceActivity.class);
                    }
                } else if (UserSession.getInstance().isInnerStaff()) {
                    ActivityNavigator.startActivity(getActivity(), InnerStaffSwitchClinicActivity.class);
                }
            }
        });

        mTitleBar.setLeftBtnVisibility(View.VISIBLE);
        mTitleBar.setLeftBtnDrawable(R.drawable.icon_qr_code_scan);
        mTitleBar.setLeftBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Visitors only see the restricted notice; other users must first grant camera
                // permission, and the scanner opens from the Runnable that runs after the
                // permission is granted.
                if (!UserSession.getInstance().isVisitor()) {
                    AppDataSync.trackEvent(getActivity(), "app_WP_loginByQrCode");
                    PermissionUtils.requestCameraPermission(getActivity(), new Runnable() {
                        @Override
                        public void run() {
                            ActivityNavigator.startActivity(getActivity(), QrScanLoginActivity.class);
                        }
                    });
                } else {
                    StringUtils2.onVisitorRestricted();
                }
            }
        });
    }

    /**
     * 初始化视图控件
     */
    private void initViews() {

        // The presenter is created here, before initListeners runs, because the delete and drag
        // handlers registered there call it.
        presenter = new ApplicationPresenter(this);

        mAdView.setFocusable(true);
        mAdView.setFocusableInTouchMode(true);
        mAdView.setOnChildClickListener(this);
        // The banner starts playing the still-empty adImageUrls list; loadBannerList fills the
        // list asynchronously and calls setData and startPlay again.
        mAdView.setData(adImageUrls, true);
        mAdView.startPlay();

        mWorkPlatformView.setFocusable(false);
        // The adapter receives panelList itself, which is why showApplications,
        // loadLocalApplications and the tab-change handler mutate that list rather than replacing
        // it.
        gridAdapter = new WorkPlatformAdapter(getActivity(), panelList);
        mWorkPlatformView.setAdapter(gridAdapter);

        // Banner and popup requests start as soon as the views exist and do not wait for the panel
        // load.
        loadBannerList();
        loadPopupList();
    }

    /**
     * 设置事件监听器
     */
    private void initListeners() {
        ptrScrollView.setOnRefreshListener(this);
        mWorkPlatformView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A selected position other than -1 means a delete icon is open; the tap only
                // closes that icon and does not open the panel.
                int mSelectedPosition = gridAdapter.getSelectedPosition();
                if (mSelectedPosition != -1) {
                    toggleDeleteIcon(mSelectedPosition);
                    return;
                }
                String panelCode = panelList.get(position).getPanelCode();
                if (!TextUtils.isEmpty(panelCode)) {
                    // Codes are lower-cased before dispatch because openPanelByCode matches
                    // lower-case literals, so a code of "ZXFW" reaches the "zxfw" case. An empty
                    // code opens nothing.
                    enterPanel(panelCode.toLowerCase());
                }
            }
        });

        gridAdapter.setOnDeleteListener(new WorkPlatformAdapter.OnDeleteListener() {
            @Override
            public void onDelete(int position) {
                AppDataSync.trackEvent(getActivity(), "app_WP_deleteApp");
                showProgress(R.string.common_is_doing_request);
                // The presenter gets both the grid position and the panel's config id; the
                // progress dialog shown just before stays up until a result method calls
                // hideProgress.
                presenter.removeApplication(position, panelList.get(position).getPanelConfigId());
            }
        });
        // The scroll view and the grid hand touch control back and forth: a scroll start ends any
        // drag in progress, and dragging is allowed only while the scroll view reports that the
        // grid is in control.
        ptrScrollView.getRefreshableView().setScrollState(new GridControlScrollView.ScrollStateListener() {
            @Override
            public void onScrollStart() {
                mWorkPlatformView.finishDrag();
            }

            @Override
            public void onInControlChanged(boolean inControl) {
                mWorkPlatformView.setCanDrag(inControl);
            }
        });
        mWorkPlatformView.setDragChangeListener(new DragGridView.DragChangeListener() {
            @Override
            public void onDragStart() {
                // While an item is dragged, both the pull-to-refresh container and its inner
                // scroll view are told not to intercept touches, so the finger movement reaches
                // the grid instead of scrolling or starting a refresh.
                ptrScrollView.requestDisallowInterceptTouchEvent(true);
                ptrScrollView.getRefreshableView().requestDisallowInterceptTouchEvent(true);
                ptrScrollView.getRefreshableView().setInControl(false);
            }

            @Override
            public void onDragEnd(boolean isFiltered, int oldPosition, int newPosition) {
                // Interception and control are restored before the isFiltered check, so this
                // undoing of onDragStart happens on every drag end.
                ptrScrollView.requestDisallowInterceptTouchEvent(false);
                ptrScrollView.getRefreshableView().requestDisallowInterceptTouchEvent(false);
                ptrScrollView.getRefreshableView().setInControl(true);
                // When isFiltered is false nothing else happens: no tracking event, no selection
                // and no reorder request.
                if (!isFiltered) {
                    return;
                }

                mWorkPlatformView.postInvalidate();
                AppDataSync.trackEvent(getActivity(), "app_WP_adjustAppOrder");

                // A drag that ends where it started counts as selecting that item: the position is
                // stored first, then toggleDeleteIcon shows its delete icon. A real move, for
                // example from 1 to 4, instead asks the presenter to reorder panelList while a
                // progress dialog is shown.
                if (oldPosition == newPosition) {
                    gridAdapter.setSelectedPosition(newPosition);
                    toggleDeleteIcon(newPosition);
                } else {
                    showProgress(R.string.common_is_doing_request);
                    presenter.changeApplicationPosition(panelList, oldPosition, newPosition);
                }
            }
        });
    }

    /**
     * 首次进入工作台或者切换执业地点后, 需要等出现工作平台图标后对已经设置的模块面板刷新一次徽标
     */
    private void refreshAllCounts() {
        // Passing null takes the branch of recordPageDuration that requests every countable panel.
        recordPageDuration(null);
    }

    private void toggleDeleteIcon(final int position) {
        // A Handler created here posts to the current thread's looper, so the child lookup runs on
        // a later turn, after pending layout work has brought the grid's child views in line with
        // the adapter.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                int visibleFirstPosi = mWorkPlatformView.getFirstVisiblePosition();

                // Grid children exist only for visible rows, so the adapter position becomes a
                // child index by subtracting the first visible position: position 6 with the first
                // visible at 4 is child 2. An item scrolled off screen yields a null child, and
                // nothing changes.
                View deleteIcon = WorkPlatformFragment.this.mWorkPlatformView.getChildAt(position - visibleFirstPosi);
                if (deleteIcon != null) {
                    final View vDeleteIcon = deleteIcon.findViewById(R.id.iv_item_delete);

                    // Hiding the icon also clears the adapter selection to -1; showing it sets no
                    // selection, so callers that need one, such as onDragEnd, set it before
                    // calling.
                    if (vDeleteIcon.getVisibility() == View.VISIBLE) {
                        vDeleteIcon.setVisibility(View.INVISIBLE);
                        gridAdapter.setSelectedPosition(-1);
                    } else {
                        vDeleteIcon.setVisibility(View.VISIBLE);
                    }

                }
            }
        });
    }

    @Override
    public void onRefresh(PullToRefreshBase<GridControlScrollView> refreshView) {
        // A refresh first closes any open delete icon and then reloads the banners.
        AppDataSync.trackEvent(getActivity(), "app_WP_pull2Refresh");
        int selectedPosition = gridAdapter.getSelectedPosition();
        if (selectedPosition != -1) {
            toggleDeleteIcon(selectedPosition);
        }
        loadBannerList();

        // Chain users only rebuild the title and notice and end the refresh at once. Other roles
        // take the same path as a PracticeUpdateEvent; that branch does not stop the spinner,
        // which only showApplications and loadLocalApplications do through onRefreshComplete.
        if (UserSession.getInstance().isChainUser()) {
            updateTitleAndNotice();
            ptrScrollView.onRefreshComplete();
        } else {
            onEvent(new PracticeUpdateEvent());
        }
    }

    public void reloadPanels() {
        // The user's own applications are requested first, followed by an application center sync.
        presenter.loadMyApplications();
        presenter.syncApplicationCenter();
    }

    @Override
    public void showCounts(int count, int position) {
        // The count is stored on the bean only when position lies inside panelList, but the badge
        // update still runs; an out-of-range position then finds no child view and changes
        // nothing.
        if (panelList != null && panelList.size() > position) {
            if (panelList.get(position) != null) {
                panelList.get(position).unReadCount = count;
            }
        }
         updateUnreadBadge(position, count);
    }

    @Override
    public void showRecordTotal(boolean success, int position) {
        // hideProgress runs before the detach check so the dialog closes in every case. On success
        // the grid starts dragging the item at position and the selection is cleared; on failure,
        // while attached, a network error toast appears.
        hideProgress();
        if (isDetached()) return;

        if (success) {
            mWorkPlatformView.startDrag(position);
            gridAdapter.setSelectedPosition(-1);
        } else {
            showToast(R.string.toast_network_request_failed);
        }
    }

    @Override
    public void showRecordPair(boolean success, int oldPosition, int newPosition) {
        // On failure while attached, a toast is shown and the adapter is called with the two
        // positions in the opposite order to the reorder request, then redrawn. On success, or on
        // failure after detaching, only the selection is cleared to -1.
        hideProgress();
        if (!success && !isDetached()) {
            showToast(R.string.toast_network_request_failed);
            gridAdapter.onItemRangeChanged(newPosition, oldPosition);
            gridAdapter.notifyDataSetChanged();
        } else {
            gridAdapter.setSelectedPosition(-1);
        }
    }

    @Override
    public void showRecordCount(MedicalRecordCountResponse.MedicalRecordCountResult medicalRecordCount, int position) {
        // A null result leaves the stored counts and the badge as they were.
        if (medicalRecordCount != null) {
            this.medicalRecordCount = medicalRecordCount;
            // The badge shows waiting plus visited records, both parsed from strings: a waitCount
            // of "3" and a visitCount of "4" give a badge of 7. The whole result is kept for
            // openWirelessDiagnosis.
            int waitAndDiagnosedCount = Integer.parseInt(medicalRecordCount.waitCount)
                    + Integer.parseInt(medicalRecordCount.visitCount);
            if (panelList != null && panelList.size() > position) {
                panelList.get(position).unReadCount = waitAndDiagnosedCount;
            }
            updateUnreadBadge(position, waitAndDiagnosedCount);
        }
    }

    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        // Ending a load reruns refreshAllCounts, so the badges of all countable panels are
        // requested again; progress dialogs are closed by hideProgress in the result methods
        // instead.
        refreshAllCounts();
    }

    @Override
    public void showEmpty() {
        showTipDialog(R.string.hint_ban_use_application);
    }

    private void showTipDialog(int messageRes) {
        // Shared by showEmpty and the default case of openPanelByCode: a message dialog whose
        // cancel button is hidden.
        CommonDialog dialog = CommonDialog.newInstance();
        dialog.setContentRes(messageRes)
                .setHideCancel(true);
        dialog.showInFragment(this);
    }

    @Override
    public void showClinicLocation(boolean available, ClinicLocationBean clinicLocation, String actionType) {
        // Picks the reason code for DoctorSignInvalidActivity. Unavailable gives 5 when actionType
        // is "3" and 3 otherwise; available with no location or no geoLocation gives 2; available
        // with a location but an empty beginTime gives 4. Only a non-empty beginTime opens
        // DoctorSignInActivity, and it returns before the invalid screen.
        int reason = 0;
        if (!available) {
            if ("3".equals(actionType)) {
                reason = 5;
            } else {
                reason = 3;
            }
        } else if (clinicLocation == null || clinicLocation.geoLocation == null) {
            reason = 2;
        } else {
            if (!TextUtils.isEmpty(clinicLocation.beginTime)) {
                ActivityNavigator.startActivity(getActivity(), DoctorSignInActivity.class);
                return;
            } else {
                reason = 4;
            }
        }
        DoctorSignInvalidActivity.start(getActivity(), reason);
    }

    @Override
    public void showApplications(boolean firstPage, ApplicationListResponse response) {
        // The progress dialog and the refresh spinner are stopped before the detach and null
        // checks, so they end even when the response is dropped.
        hideProgress();
        ptrScrollView.onRefreshComplete();

        if (isDetached()) return;
        if (response == null) {
            return;
        }

        if ("product".equals("dev")) {
            List<WorkPlatformBean> localPanels = LocalDataBuild.getListWorkPlatform();
            if (localPanels != null && localPanels.size() > 0) {
                panelList.addAll(localPanels);
            }

            gridAdapter.notifyDataSetChanged();
            vGridBLine.setVisibility(panelList.size() > 0?View.VISIBLE:View.GONE);

            refreshAllCounts();

        } else {
            // Only a first-page response is applied. It replaces panelList in place, shows or
            // hides the new-application tip from hasNewApp, shows the divider under the grid only
            // when there are panels, and then asks for fresh badges.
            if (firstPage) {
                panelList.clear();
                List<WorkPlatformBean> listWorkPlatform = response.getResult().appPanels;

                if (listWorkPlatform != null && listWorkPlatform.size() > 0) {
                    // A null or empty appPanels list leaves the grid empty after the clear.
                    panelList.addAll(listWorkPlatform);
                }
                gridAdapter.notifyDataSetChanged();

                // 显示应用中心新tips
                if (response.getResult().hasNewApp) {
                    ivAppCenterTips.setVisibility(View.VISIBLE);
                } else {
                    ivAppCenterTips.setVisibility(View.GONE);
                }

                vGridBLine.setVisibility(panelList.size() > 0 ? View.VISIBLE : View.GONE);

                // Counts are requested after notifyDataSetChanged, so the positions passed to
                // loadModule match the new panel order.
                refreshAllCounts();
            }
        }
    }

    /**
     * 刷新面板的数量徽标
     * 如果panel为空，刷新所有可计数的面板；否则只刷新该面板
     */
    private void recordPageDuration(String panel) {
        // The loop runs by index because loadModule is given each panel's grid position along with
        // its code, so a count can be tied back to its place in the grid.
        int size = panelList.size();
        for (int i = 0; i < size; i++) {
            WorkPlatformBean bean = panelList.get(i);

            // Only beans whose canCountVisiable returns true are requested. With an empty panel
            // every such bean is loaded; with a code, say "ydjz" at index 2, only
            // loadModule("ydjz", 2) runs, and the method returns after that first match. The
            // comparison is case-sensitive.
            if (bean != null && bean.canCountVisiable()) {
                if (TextUtils.isEmpty(panel)) {
                    presenter.loadModule(bean.getPanelCode(), i);
                } else {
                    if (panel.equals(bean.getPanelCode())) {
                        presenter.loadModule(bean.getPanelCode(), i);
                        LogUtils.debug("check refesh special panelCode=" + bean.getPanelCode());
                        return;
                    }
                }
            }
        }
    }

    private void loadBannerList() {
        // The refresh parameter joins the page size and page index with "*": a size of 20 and an
        // index of 1 would give "20*1".
        String refreshTime = AppConstants.PageState.pageSize + "*" + AppConstants.PageState.pageIndex;
        WanjiaApplication.getHttpClient().getApiService().getRecommendBannerList(
                "24001",
                "MOBILE_B_APP_WORK_PLATFORM",
                "",
                refreshTime,
                UserSession.getInstance().getUserType())
                .enqueue(new ResponseCallback<RecommendBannerListResponse>() {
            @Override
            protected void onSuccess(RecommendBannerListResponse response) {
                // Each success rebuilds adImageUrls and bannerList together, so index i in one
                // always matches index i in the other. A banner with several images adds only its
                // first.
                WorkPlatformFragment.this.adImageUrls.clear();
                List<RecommendBannerBean> result = response.getResult();
                bannerList = new ArrayList<>();

                if (result != null && result.size() > 0) {
                    for (int i = 0; i < result.size(); i++) {
                        // Only the first image of each banner is used. A banner with no images
                        // adds no URL and is left out of bannerList.
                        List<RecommendBannerBean.PageRecommendImgBean> imgList = result.get(i).getPageRecommendImgList();

                        if (imgList != null && imgList.size() > 0) {
                            adImageUrls.add(imgList.get(0).getImg());
                            bannerList.add(result.get(i));
                        }
                    }
                } else {
                    // With no banners the default drawable plays alone and bannerList stays empty,
                    // so onChildClick ignores taps on it.
                    adImageUrls.add("drawable://" + R.drawable.img_banner_default);


                }
                mAdView.setData(adImageUrls, true);
                mAdView.startPlay();
            }

            @Override
            public boolean shouldShowLoading() {
                return false;
            }

            @Override
            protected void onError(String errCode, String errMsg, boolean errToast) {
                // When errToast is false the banner falls back to the default image alone; when it
                // is true the images already shown are left in place.
                if (!errToast) {
                    adImageUrls.clear();
                    adImageUrls.add("drawable://" + R.drawable.img_banner_default);
                    mAdView.setData(adImageUrls, true);
                    mAdView.startPlay();
                }
            }
        });


    }

    @Override
    public void onChildClick(int position) {
        // Taps do nothing until bannerList holds entries. The position is used directly as an
        // index into bannerList, which is built in step with adImageUrls.
        if (bannerList != null && bannerList.size() > 0) {
            AppDataSync.trackEvent(getActivity(), "app_WP_banner_" + position);
            handleBannerClick(bannerList.get(position));
        }
    }

    private void handleBannerClick(RecommendBannerBean data) {
        // Site type "2" opens a web page built from the banner fields, each null turned into an
        // empty string and trimmed; the recommend link serves as both the page URL and the share
        // URL. Site type "3" opens an in-app screen, and any other type does nothing.
        if ("2".equals(data.getSiteType())) {
            CommonWebViewBean bean = new CommonWebViewBean();
            bean.webviewTitle = StringUtils2.nullToEmpty(data.getRecordName()).trim();
            bean.webviewURL = StringUtils2.nullToEmpty(data.getRecommendLink()).trim();
            bean.webviewShareTitle = StringUtils2.nullToEmpty(data.getShareTheme()).trim();
            bean.webviewShareContent = StringUtils2.nullToEmpty(data.getShareContent()).trim();
            bean.webviewShareURL = StringUtils2.nullToEmpty(data.getRecommendLink()).trim();
            bean.webviewShareIcon = StringUtils2.nullToEmpty(data.getShareIcon()).trim();
            bean.webviewIsShare = data.isShareLinkToSocial();

            CommonWebViewActivity.startActivityNotFinish(this.getActivity(), bean);
        } else if ("3".equals(data.getSiteType())) {
            // The record id is first resolved to an activity class through PushHelper.pushClient,
            // and an unresolved id stops here. Ids "18" and "10" then take their own routes, with
            // their own checks, rather than starting the resolved class directly.
            if (data.getRecordId() != null) {
                Class targetActivity = PushHelper.pushClient.getActivityClass(data.getRecordId());
                if (targetActivity == null) {
                    return;
                }
                if ("18".equals(data.getRecordId())) {
                    openFamousDoctorRegistration();
                } else if ("10".equals(data.getRecordId())) {
                    QualificationResultActivity.start(getActivity(), true);
                } else {
                    ActivityNavigator.startActivity(getActivity(), targetActivity);
                }
            }
        }
    }

    private void loadPopupList() {
        // Uses the same refresh parameter format as loadBannerList, with its own section codes for
        // the popup.
        String refreshTime = AppConstants.PageState.pageSize + "*" + AppConstants.PageState.pageIndex;
        WanjiaApplication.getHttpClient().getApiService().getWorkPlatWindowPopup(
                "24002",
                "MOBILE_B_APP_WORK_POP",
                "MOBILE_B_APP_WORK_POP_A1",
                refreshTime,
                UserSession.getInstance().getUserType())
                .enqueue(new ResponseCallback<RecommendBannerListResponse>() {
            @Override
            protected void onSuccess(RecommendBannerListResponse response) {
                // The loop body runs once, with i equal to 0, so only the first popup entry is
                // looked at; each break is an early exit, taken after showing for type "1" and
                // without showing in every other case.
                if (response.getResult() != null && response.getResult().size() > 0) {
                    for (int i = 0; i < 1; i++) {
                        popupBanner = response.getResult().get(i);
                        String popType = popupBanner.getPopType();
                        String id = popupBanner.getId();
                        // An entry with no pop type, or with no first image URL, is never shown.
                        if(TextUtils.isEmpty(popType)) {
                            break;
                        }

                        List<RecommendBannerBean.PageRecommendImgBean> imgList = popupBanner.getPageRecommendImgList();
                        String imgUrl = null;
                        if (imgList != null && imgList.size() > 0) {
                            imgUrl = imgList.get(0).getImg();
                        }
                        if(TextUtils.isEmpty(imgUrl)) {
                            break;
                        }

                        // Type "1" is shown on every load and passes a null id, so showPopupImage
                        // records nothing for it. Type "2" is skipped when a flag already exists
                        // under the formatted date, the user's casUuid and the entry id joined
                        // together, the key that showPopupImage writes after showing.
                        if(popType.equals("1")) {
                            showPopupImage(imgUrl, null, popType);
                            break;
                        } else if(popType.equals("2")) {
                            //Get the flag
                            if(PrefsHelper.getBoolean(DateUtils.dayFormat.format(new Date()) + UserSession.getInstance().getLoginInfo().casUuid + id)) {
                                break; //same day
                            }
                        } else if(popType.equals("3")) {
                            // Type "3" needs a times value and is shown while the stored count
                            // under casUuid plus id is below it: with popTimes "3" and two
                            // showings recorded, 2 is below 3 and a third showing goes ahead;
                            // after it the count is 3 and later loads skip.
                            String timesString = popupBanner.getPopTimes();
                            if(TextUtils.isEmpty(timesString)) {
                                break;
                            }
                            int popTimes = Integer.valueOf(timesString);
                            int shownTimes = PrefsHelper.getInt(UserSession.getInstance().getLoginInfo().casUuid + id);
                            if(shownTimes >= popTimes) {
                                break;
                            }
                        } else {
                            // Any other pop type is not shown.
                            break;
                        }
                        // Reached only by types "2" and "3" once their checks pass.
                        showPopupImage(imgUrl, id, popType);

                    }
                }
            }

            @Override
            public boolean shouldShowLoading() {
                return false;
            }

            @Override
            protected void onError(String errCode, String errMsg, boolean errToast) {
            }
        });
    }

    /**
     * popType: 1 - every time, 2 - once a day, 3 - a limited number of times
     * id: part of the key of the shown flag
     */
    private void showPopupImage(final String imgUrl, final String id, final String popType) {
        // Images are cached under StorageUtils.imageDir with the MD5 of their URL as the file
        // name, so the same URL always maps to the same file.
        final String imgName = Md5Utils.md5(imgUrl);
        String imgPath = StorageUtils.imageDir + imgName;
        File imgFile = new File(imgPath);

        // A cached file means no download: the dialog opens at once and the showing is recorded.
        // Without one the image is loaded as a rounded bitmap, written as PNG to the same cache
        // path and then shown.
        if (imgFile.exists()) {
            //Load the image local
            WorkPlatPopupDialog popupDialog = WorkPlatPopupDialog.newInstance();
            popupDialog.setListener(this);
            popupDialog.showImage(this.getActivity(), imgUrl);

            if(popType.equals("2") && !TextUtils.isEmpty(id)) {
                // Type "2" marks today's key as shown and removes the key built from the date
                // 86400000 ms (24 hours) earlier, so the previous day's flag does not stay stored.
                PrefsHelper.putBoolean(DateUtils.dayFormat.format(new Date()) + UserSession.getInstance().getLoginInfo().casUuid + id, true);
                PrefsHelper.remove(DateUtils.dayFormat.format(new Date(System.currentTimeMillis() - 86400000)) + UserSession.getInstance().getLoginInfo().casUuid + id);//remove the old one
            } else if(popType.equals("3") && !TextUtils.isEmpty(id)) {
                // The stored count is read before being incremented. A missing key is read through
                // getInt, so the first showing stores whatever that default is plus one.
                int shownTimes = PrefsHelper.getInt(UserSession.getInstance().getLoginInfo().casUuid + id) + 1;
                PrefsHelper.putInt(UserSession.getInstance().getLoginInfo().casUuid + id, shownTimes);
            }


        } else {
            //Save it as a picture
            ImageLoader.loadBitmapRounded(WanjiaApplication.getAppContext(), imgUrl, new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    // A null bitmap shows and records nothing. A failed write only prints the
                    // stack trace; the dialog still opens and the showing is still recorded, but
                    // with no cached file the next load downloads again.
                    if (resource != null) {
                        String imgPath = StorageUtils.imageDir + Md5Utils.md5(imgUrl);
                        try {
                            BitmapUtils.saveBitmap(resource, imgPath, Bitmap.CompressFormat.PNG);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        WorkPlatPopupDialog popupDialog = WorkPlatPopupDialog.newInstance();
                        popupDialog.setListener(WorkPlatformFragment.this);
                        popupDialog.showImage(WorkPlatformFragment.this.getActivity(), imgUrl);

                        // Same bookkeeping per pop type as in the cached branch.
                        if(popType.equals("2") && !TextUtils.isEmpty(id)) {
                            PrefsHelper.putBoolean(DateUtils.dayFormat.format(new Date()) + UserSession.getInstance().getLoginInfo().casUuid + id, true);
                            PrefsHelper.remove(DateUtils.dayFormat.format(new Date(System.currentTimeMillis() - 86400000)) + UserSession.getInstance().getLoginInfo().casUuid + id);//remove the old one
                        } else if(popType.equals("3") && !TextUtils.isEmpty(id)) {
                            int shownTimes = PrefsHelper.getInt(UserSession.getInstance().getLoginInfo().casUuid + id) + 1;
                            PrefsHelper.putInt(UserSession.getInstance().getLoginInfo().casUuid + id, shownTimes);
                        }


                    }
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {
                    super.onLoadCleared(placeholder);

                }
            }, 6);
        }
    }

    @Override
    public void onBackClicked() {
        // Called from the popup dialog; it sends the stored popupBanner through handleBannerClick
        // exactly like a banner tap, and does nothing when no popup was loaded.
        if(popupBanner != null) {
            handleBannerClick(popupBanner);
        }

    }


    /**
     * 更新tips显示
     *
     * @param badgeCount
     */
    private void updateUnreadBadge(final int position, final int badgeCount) {
        // Deferred and mapped from position to child index in the same way as toggleDeleteIcon;
        // panels scrolled out of view have no child, so no badge is drawn for them here.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                int visibleFirstPosi = mWorkPlatformView.getFirstVisiblePosition();

                View v = WorkPlatformFragment.this.mWorkPlatformView.getChildAt(position - visibleFirstPosi);
                if (v != null) {
                    BGABadgeView badgeView = (BGABadgeView) v.findViewById(R.id.tv_unread_count);
                    if (badgeView != null) {
                        // Counts above 99 show "..." instead of a number, so 120 shows "..." and
                        // 42 shows "42"; zero or a negative count hides the badge.
                        if (badgeCount > 0) {
                            badgeView.setVisibility(View.VISIBLE);
                            badgeView.showTextBadge(badgeCount > 99 ? "..." : String.valueOf(badgeCount));
                            badgeView.getBadgeViewHelper().setBadgeTextSizeSp(11);
                            badgeView.getBadgeViewHelper().setBadgePaddingDp(4);
                        } else {
                            badgeView.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
    }

    private void enterPanel(String panel) {
        // 如果是医生用户，检查医生的认证状态
        if (UserSession.getInstance().isDoctorUser()) {
            // The certification checks run only when AppUrls.debugMode is true; otherwise doctors
            // and clinic users fall straight through to openPanelByCode.
            if (AppUrls.debugMode) {
                // A doctor with no doctor info, or one failing canEnterWorkPlatform, gets a dialog
                // instead of the panel. Its button reads the doctor info again when tapped and
                // sends a check status of "00" or empty to QualificationActivity, and any other
                // status to QualificationResultActivity.
                if (UserSession.getInstance().getDoctorInfo() == null ||
                        !UserSession.getInstance().getDoctorInfo().canEnterWorkPlatform()) {
                    CommonDialog dialog = CommonDialog.newInstance();
                    dialog.setContentRes(R.string.ys_need_to_certificate)
                            .setConfirmButtonRes(R.string.qualification_check_status, new CommonDialog.ButtonClickListener() {
                                @Override
                                public void onClick(CommonDialog dialog) {
                                    if (UserSession.getInstance().getDoctorInfo() == null) return;
                                    String checkStatus = StringUtils2.nullToEmpty(UserSession.getInstance().getDoctorInfo().getCheckStatus());
                                    if ("00".equals(checkStatus) || TextUtils.isEmpty(checkStatus)) {
                                        QualificationActivity.start(getActivity(), true);
                                    } else {
                                        QualificationResultActivity.start(getActivity(), true);
                                    }
                                }
                            });
                    dialog.showInFragment(this);
                    return;
                }
            }
        } else if (UserSession.getInstance().isClinicUser() && UserSession.getInstance().getClinicInfo() != null) {
            // The clinic check status is read once, before the dialog is built, and the button
            // uses that captured value: "00" or empty opens ClinicEditActivity, anything else
            // QualificationResultActivity.
            final String checkStatus = StringUtils2.nullToEmpty(UserSession.getInstance().getClinicInfo().getCheckStatus());

            if (AppUrls.debugMode) {
                if (!UserSession.getInstance().getClinicInfo().canEnterWorkPlatform()) {
                    CommonDialog dialog = CommonDialog.newInstance();
                    dialog.setContentRes(R.string.jg_need_to_certificate)
                            .setConfirmButtonRes(R.string.clinic_qualification, new CommonDialog.ButtonClickListener() {
                                @Override
                                public void onClick(CommonDialog dialog) {

                                    if ("00".equals(checkStatus) || TextUtils.isEmpty(checkStatus)) {
                                        ClinicEditActivity.startClinicEditActivity(getActivity(), true);
                                    } else {
                                        QualificationResultActivity.start(getActivity(), true);
                                    }
                                }
                            });
                    dialog.showInFragment(this);
                    return;
                }
            }
        } else if (UserSession.getInstance().isInnerStaff() && UserSession.getInstance().getInnerStaffInfo() != null) {

        } else if (UserSession.getInstance().isChainUser() && UserSession.getInstance().getChainClinicInfo() != null) {
        } else {
            // Inner staff and chain users whose info is present pass with no checks; every other
            // case, including a clinic user whose clinic info is null, opens nothing.
            return;
        }

        openPanelByCode(panel);
    }

    private void openPanelByCode(String panelCode) {
        // Each code opens one screen. Most cases call presenter.checkAccountEnabled and go on only
        // when it returns true; "jypz" does nothing, and unknown codes show the come-soon dialog.
        switch (panelCode) {
            case "zxfw":
                // Visitors are refused; every other user triggers checkAccountEnabled and then
                // opens the conversation list.
                if (UserSession.getInstance().isVisitor()) {
                    StringUtils2.onVisitorRestricted();
                } else {
                    presenter.checkAccountEnabled();
                    ActivityNavigator.startActivity(getActivity(), ChatConversationListActivity.class);
                }
                break;
            case "kqdk":
                AppDataSync.trackEvent(getActivity(), "app_WP_workLog");
                // Without a clinic id the sign-in invalid screen opens with reason 1; with one,
                // the clinic location is requested through the presenter.
                if (TextUtils.isEmpty(UserSession.getInstance().getClinicId())) {
                    DoctorSignInvalidActivity.start(getActivity(), 1);
                } else {
                    presenter.loadClinicLocation();
                }
                break;
            case "kqgl":
                AppDataSync.trackEvent(getActivity(), "app_WP_workAM");
                ActivityNavigator.startActivity(getActivity(), AttendanceManagementActivity.class);
                break;
            case "zshz":
                if (presenter.checkAccountEnabled()) {
                    AppDataSync.trackEvent(getActivity(), "app_WP_clinicPatients");
                    PatientHomeActivityNew.launch(getActivity(), 2);
                }
                break;
            case "wdhz":
                if (presenter.checkAccountEnabled()) {
                    AppDataSync.trackEvent(getActivity(), "app_WP_myPatients");
                    PatientHomeActivityNew.launch(getActivity(), 1);
                }
                break;
            case "wdyg":
                if (presenter.checkAccountEnabled()) {
                    AppDataSync.trackEvent(getActivity(), "app_WP_myEmployees");
                    ActivityNavigator.startActivity(getActivity(), ClinicStaffActivity.class);
                }
                break;
            case "ydsf":
                if (presenter.checkAccountEnabled()) {
                    AppDataSync.trackEvent(getActivity(), "app_WP_mobileCharges");
                    ActivityNavigator.startActivity(getActivity(), MobileChargeActivity.class);
                }
                break;
            case "ydjz":
                if (presenter.checkAccountEnabled()) {
                    // The clinic id and reception permission checks follow in
                    // openWirelessDiagnosis.
                    openWirelessDiagnosis();
                }
                break;
            case "mfdx":
                if (presenter.checkAccountEnabled()) {
                    ActivityNavigator.startActivity(getActivity(), FreeMessageMainActivity.class);
                }
                break;
            case "jsgl":
                ActivityNavigator.startActivity(getActivity(), SettlementBillManageActivity.class);
                break;
            case "ysgl":
                AppDataSync.trackEvent(getActivity(), "app_WP_doctorManagement");
                ActivityNavigator.startActivity(getActivity(), DoctorManagementActivity.class);
                break;
            case "pjgl":
                if(presenter.checkAccountEnabled()) {
                AppDataSync.trackEvent(getActivity(), "app_WP_evaluationManagement");
                ActivityNavigator.startActivity(getActivity(), EvaluationManagementActivity.class);
                }
                break;
            case "zxy":
                if(presenter.checkAccountEnabled()) {
                AppDataSync.trackEvent(getActivity(), "app_WP_doctorAdvice");
                ActivityNavigator.startActivity(getActivity(), ExeDoctorAdviceActivity.class);
                }
                break;
            case "kjsf":
                AppDataSync.trackEvent(getActivity(), "app_WP_fastCharging");
                ActivityNavigator.startActivity(getActivity(), QuickChargeActivity.class);
                break;
            case "sfjh":
                if(presenter.checkAccountEnabled()) {
                    AppDataSync.trackEvent(getActivity(), "app_WP_followUpPlan");
                    ActivityNavigator.startActivity(getActivity(), FollowupPlanActivity.class);
                }
                break;
            case "sfgl":
                if(presenter.checkAccountEnabled()) {
                    AppDataSync.trackEvent(getActivity(), "app_WP_followUpManagement");
                    ActivityNavigator.startActivity(getActivity(), FollowManagerActivity.class);
                }
                break;
            case "yygl":
                if(presenter.checkAccountEnabled()) {
                    AppDataSync.trackEvent(getActivity(), "app_WP_reservation");
                    ActivityNavigator.startActivity(getActivity(), AppointmentManagementActivity.class);
                }
                break;
            case "wdpj":
                if(presenter.checkAccountEnabled()) {
                    AppDataSync.trackEvent(getActivity(), "app_WP_myEvaluation");
                    ActivityNavigator.startActivity(getActivity(), DoctorCommentActivity.class);
                }
                break;
            case "kcgl":
                if(presenter.checkAccountEnabled()) {
                    AppDataSync.trackEvent(getActivity(), "app_WP_inventory");
                    ActivityNavigator.startActivity(getActivity(), InventoryManageActivity.class);
                }
                break;
            case "lbbb":
                if (presenter.checkAccountEnabled()) {
                    AppDataSync.trackEvent(getActivity(), "app_WP_operatingStatement");
                    ActivityNavigator.startActivity(getActivity(), NewClinicManagementActivity.class);
                }
                break;
            case "ksgy":
                AppDataSync.trackEvent(getActivity(), "app_WP_buyMedicine");
                ActivityNavigator.startActivity(getActivity(), QuickBuyMedicineDetailActivity.class);
                break;
            case "pbyy":
                AppDataSync.trackEvent(getActivity(), "app_WP_doctorSchedule");
                ActivityNavigator.startActivity(getActivity(), DoctorScheduleActivity.class);
                break;
            case "wjby":
                AppDataSync.trackEvent(getActivity(), "app_WP_doctorInsurance");
                ActivityNavigator.startActivity(getActivity(), InsuranceSelectActivity.class);
                break;
            case "lsbb":
                AppDataSync.trackEvent(getActivity(), "app_WP_linkageChart");
                ActivityNavigator.startActivity(getActivity(), ChainStatementActivity.class);
                break;
            case "mdgl":
                AppDataSync.trackEvent(getActivity(), "app_WP_linkageClinic");
                ActivityNavigator.startActivity(getActivity(), StoreManagementActivity.class);
                break;
            case "wdjx":
                AppDataSync.trackEvent(getActivity(), "app_WP_myPerformance");
                ActivityNavigator.startActivity(getActivity(), MyPerformanceActivity.class);
                break;
            case "xygl":
                ActivityNavigator.startActivity(getActivity(), ProtocolManagerActivity.class);
                break;
            case "wjrc":
                ActivityNavigator.startActivity(getActivity(), WJRCActivity.class);
                break;
            // Recognised but does nothing, so this code never reaches the come-soon dialog.
            case "jypz":
                break;
            default:
                showTipDialog(R.string.come_soon);
                break;
        }
    }

    private void openFamousDoctorRegistration() {
        // Two checks in order: the isOpenPJ flag, then a clinic id and a contact phone both being
        // present. Each failed check shows a one-button tip instead of the registration screen.
        if (!UserSession.getInstance().isOpenPJ()) {
            CommonDialog dialog = CommonDialog.newInstance();
            dialog.setHideCancel(true)
                    .setTitleRes(R.string.common_dialog_tip)
                    .setContentRes(R.string.pj_func_not_open);
            dialog.showInFragment(this);
            return;
        }
        if (TextUtils.isEmpty(UserSession.getInstance().getClinicId()) ||
                TextUtils.isEmpty(UserSession.getInstance().getContactPhone())) {
            CommonDialog dialog = CommonDialog.newInstance();
            dialog.setHideCancel(true)
                    .setTitleRes(R.string.common_dialog_tip)
                    .setContentRes(R.string.pj_work_platform_enter_tip);
            dialog.showInFragment(this);
        } else {
            ActivityNavigator.startActivity(getActivity(), FamousDoctorsRegistrationActivity.class);
        }
    }

    private void openWirelessDiagnosis() {
        // Entry needs both a clinic id and reception permission from the presenter.
        boolean hasClinicId = !TextUtils.isEmpty(UserSession.getInstance().getClinicId());
        if (!hasClinicId || !presenter.hasReceptionPermission()) {
            CommonDialog dialog = CommonDialog.newInstance();
            // The message follows the cause: a doctor without a clinic id gets
            // clinic_dredge_doctor_tips; a user with a clinic id but no permission, or any
            // non-doctor, gets hzzx_not_suppport.
            dialog.setHideCancel(true)
                    .setTitleRes(R.string.common_dialog_tip)
                    .setContentRes(hasClinicId ||  !UserSession.getInstance().isDoctorUser() ?
                            R.string.hzzx_not_suppport :
                            R.string.clinic_dredge_doctor_tips);
            dialog.showInFragment(this);
            return;
        }

        AppDataSync.trackEvent(this.getActivity(), "app_WP_mobileDiagnosis");
        // medicalRecordCount is passed as stored, so it is null if no count has arrived yet.
        WirelessMedicalRecordActivity.start(getActivity(), medicalRecordCount);
    }

    private void showLogoutDialog() {
        CommonDialog commonDialog = CommonDialog.newInstance();
        commonDialog.setContentRes(R.string.confirm_to_logout_visitor_model)
                .setCancelTextRes(R.string.cancel)
                .setConfirmButtonRes(R.string.confirm, new CommonDialog.ButtonClickListener() {
                    @Override
                    public void onClick(CommonDialog dialog) {
                        StringUtils2.logout();

                        ActivityNavigator.launch(getActivity(), LoginActivity.class);
                        AppManager.getInstance().finishAllActivities();
                    }
                });
        commonDialog.showInActivity(this.getActivity());
    }

    public void updateTitleAndNotice() {
        // Rebuilt from nothing on every call. Title, right button and notices depend on the role;
        // doctors and clinic users can add notices, while inner staff and chain users only change
        // the title and the right button.
        List<AutoScrollTextView.Notice> noticeList = new ArrayList<>();

        if (UserSession.getInstance().isDoctorUser() && UserSession.getInstance().getDoctorInfo() != null) {
            mTitleBar.setRightBtnVisibility(View.VISIBLE);
            // An unqualified doctor gets the "YSZZ" notice. The clinic name becomes the title only
            // when both clinic id and name are set; otherwise the default title is used and "GLZS"
            // is added, so a clinic id with an empty name also adds "GLZS".
            if (!UserSession.getInstance().getDoctorInfo().isThroughQualification()) {
                AutoScrollTextView.Notice notice = new AutoScrollTextView.Notice(strQualificationDoctor, "YSZZ");
                noticeList.add(notice);
            }

            String clinicName = UserSession.getInstance().getClinicName();
            if (!TextUtils.isEmpty(UserSession.getInstance().getClinicId()) && !TextUtils.isEmpty(clinicName)) {
                mTitleBar.setTopTitle(clinicName);
            } else {
                mTitleBar.setTopTitle(R.string.footer_workplatform_fragment);
                AutoScrollTextView.Notice notice = new AutoScrollTextView.Notice(strNoticeRelateClinic, "GLZS");
                noticeList.add(notice);
            }
        } else if (UserSession.getInstance().isClinicUser() && UserSession.getInstance().getClinicInfo() != null) {
            // Clinic users never get the switch button and always keep the default title; a clinic
            // that cannot enter the work platform gets the "ZSZZ" notice.
            mTitleBar.setRightBtnVisibility(View.GONE);
            mTitleBar.setTopTitle(R.string.footer_workplatform_fragment);
            if (UserSession.getInstance().getClinicInfo().canEnterWorkPlatform()) {
                // The yesterday notice is added only when the cloud service flag is exactly "E1";
                // other clinics are offered the cloud clinic.
                if ("E1".equals(UserSession.getInstance().getClinicInfo().getIsCloudService())) {
                    AutoScrollTextView.Notice notice = new AutoScrollTextView.Notice(strNoticeYesterday, "ZRKB");
                    noticeList.add(notice);
                } else {
                    noticeList.add(new AutoScrollTextView.Notice(strNoticeApplyCloudClinic, "SYZS"));
                }
            } else {
                AutoScrollTextView.Notice notice = new AutoScrollTextView.Notice(strQualificationClinic, "ZSZZ");
                noticeList.add(notice);
            }
        } else if (UserSession.getInstance().isInnerStaff()) {
            // Inner staff see the switch button and the clinic name only when the info, its name
            // and its id are all present.
            if (UserSession.getInstance().getInnerStaffInfo() != null
                    && !TextUtils.isEmpty(UserSession.getInstance().getInnerStaffInfo().clinicName)
                    && !TextUtils.isEmpty(UserSession.getInstance().getInnerStaffInfo().clinicId)) {
                mTitleBar.setRightBtnVisibility(View.VISIBLE);
                mTitleBar.setTopTitle(UserSession.getInstance().getInnerStaffInfo().clinicName);
            } else {
                mTitleBar.setRightBtnVisibility(View.GONE);
                mTitleBar.setTopTitle(R.string.footer_workplatform_fragment);
            }
        } else if (UserSession.getInstance().isChainUser()) {
            mTitleBar.setRightBtnVisibility(View.GONE);
            if(UserSession.getInstance().getChainClinicInfo() != null
                    && !TextUtils.isEmpty(UserSession.getInstance().getChainClinicInfo().enterpriseFullName)) {
                mTitleBar.setTopTitle(UserSession.getInstance().getChainClinicInfo().enterpriseFullName);

            } else {
                mTitleBar.setTopTitle(R.string.footer_workplatform_fragment);
            }
        }

        // Visitor mode replaces any notices built above with the single "YKMS" logout notice.
        if (UserSession.getInstance().isVisitor()) {
            noticeList.clear();
            AutoScrollTextView.Notice notice = new AutoScrollTextView.Notice(strVisitorLogout, "YKMS");
            noticeList.add(notice);
        }
        // The strip and its divider show only when there is at least one notice. The click
        // listener is set again on every call and reads the notice currently in view, so a tap
        // acts on whichever notice is showing.
        if (noticeList.size() > 0) {
            llNotice.setVisibility(View.VISIBLE);
            vNoticeBLine.setVisibility(View.VISIBLE);
            tvNotice.setNoticeList(noticeList);
            tvNotice.startScroll();

            tvNotice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppDataSync.trackEvent(getActivity(), "app_WP_noticeBoard");

                    // Each tag maps to a number that picks the screen. An unknown tag leaves pos
                    // at -1, and nothing opens.
                    String detail = WorkPlatformFragment.this.tvNotice.getCurrentNotice().detail;
                    int pos = -1;
                    switch (detail) {
                        case "YSZZ":
                            pos = 0;
                            break;
                        case "ZSZZ":
                            pos = 1;
                            break;
                        case "GLZS":
                            pos = 2;
                            break;
                        case "SYZS":
                            pos = 3;
                            break;
                        case "ZRKB":
                            pos = 4;
                            break;
                        case "YKMS":
                            pos = 5;
                            break;
                    }

                    switch (pos) {
                        case 0: {
                            // "YSZZ": a check status of "00" opens the qualification form;
                            // anything else, including missing doctor info, opens the result
                            // screen.
                            if (UserSession.getInstance().getDoctorInfo() != null &&
                                    "00".equals(UserSession.getInstance().getDoctorInfo().getCheckStatus())) {
                                QualificationActivity.start(WorkPlatformFragment.this.getActivity(), true);
                            } else {
                                ActivityNavigator.startActivity(WorkPlatformFragment.this.getActivity(), QualificationResultActivity.class);
                            }
                        }
                        break;
                        case 1: {
                            // "ZSZZ" follows the same rule with the clinic info and opens the
                            // clinic edit form for "00".
                            if (UserSession.getInstance().getClinicInfo() != null &&
                                    "00".equals(UserSession.getInstance().getClinicInfo().getCheckStatus())) {
                                ClinicEditActivity.startClinicEditActivity(getActivity(), true);
                            } else {
                                ActivityNavigator.startActivity(getActivity(), QualificationResultActivity.class);
                            }
                        }
                        break;
                        case 2: {
                            ActivityNavigator.startActivity(getActivity(), MyPracticePlaceActivity.class);
                        }
                        break;
                        case 3: {
                            ActivityNavigator.startActivity(getActivity(), ApplyCloudClinicActivity.class);
                        }
                        break;
                        case 4: {
                            ActivityNavigator.startActivity(getActivity(), YesterdayReportActivity.class);
                        }
                        break;
                        // "YKMS" asks for confirmation before leaving visitor mode.
                        case 5:
                            showLogoutDialog();
                            break;
                    }
                }
            });
        } else {
            llNotice.setVisibility(View.GONE);
            vNoticeBLine.setVisibility(View.GONE);
        }
    }

    public void resetAndRefresh() {
        // Permissions are always cleared first; only a user with a clinic id has them reloaded, so
        // a user without one is left with null permissions.
        UserSession.getInstance().setModelPermissions(null);
        if (!TextUtils.isEmpty(UserSession.getInstance().getClinicId())) {
            presenter.loadUserModelPermission();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) return;

        // Request code 1 is the one onAddAppClick uses; the grid reloads only when the application
        // center returns intent_need_refresh_platform set to true. A null intent or any other code
        // changes nothing.
        if (requestCode == 1 && data.getBooleanExtra("intent_need_refresh_platform", false)) {
            presenter.loadMyApplications();
        }
    }

    @OnClick(R.id.rl_platform_add)
    public void onAddAppClick() {
        AppDataSync.trackEvent(getActivity(), "app_WP_addApp");
        // Opening the application center hides the new-application tip until the next first-page
        // load sets it again from hasNewApp.
        ivAppCenterTips.setVisibility(View.GONE);
        ActivityNavigator.startActivityForResult(this, ApplicationCenterActivity.class, 1);
    }

    @Override
    protected String getPageName() {
        return "app_WP";
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters: initViews creates the presenter and gridAdapter, and initListeners
        // then registers listeners on them, so running initListeners first would dereference a
        // null gridAdapter.
        initTitleBar();
        initViews();
        initListeners();
    }

    /**
     * POSTING delivers the event on the thread that posted it; only the TagEvent handler below
     * asks for the main thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(final AddRolesEvent event) {
        // 账号角色变化时重新加载工作台
        if (event.isNeedChangeAccount()) {
            // Runs only when the event asks for an account change: the presenter reloads, then the
            // title, panels, banners and permissions are refreshed in that order.
            presenter.reload();
            updateTitleAndNotice();
            reloadPanels();
            loadBannerList();
            resetAndRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(PatientListRefreshEvent event) {
        if (event.isNeedRefresh) {
            // Only the "ydjz" panel's count is reloaded, through the single-panel path of
            // recordPageDuration.
            recordPageDuration("ydjz");
        }

    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(final PracticeUpdateEvent event) {
        // Also called directly by onRefresh for every role except chain users.
        updateTitleAndNotice();
        reloadPanels();

        resetAndRefresh();
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(final RefreshUserInfoEvent event) {
        // 刷新工作台面板数据
        if (event.type == 2) {
            // Only event type 2 triggers the reload; other types are ignored.
            updateTitleAndNotice();
            reloadPanels();
            resetAndRefresh();

        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(final RefreshWorkPlatformEvent event) {
        reloadPanels();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TagEvent event) {
        // MAIN delivery keeps the badge requests on the main thread whatever thread posted the
        // tag. The tag is a panel code that refreshes one panel's count, or every countable panel
        // when it is empty.
        recordPageDuration(event.tag);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops banner rotation and notice scrolling when the fragment is destroyed; each view is
        // checked for null first.
        if (mAdView != null) {
            mAdView.stopPlay();
        }
        if (tvNotice != null) {
            tvNotice.stopScroll();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads the count of only the first panel whose code equals "zxfw" ignoring
        // case; other badges keep their last values.
        if (panelList != null && panelList.size() > 0) {
            for(int i=0; i<panelList.size(); i++) {
                WorkPlatformBean bean = panelList.get(i);
                if(bean != null && "zxfw".equalsIgnoreCase(bean.getPanelCode())) {
                    presenter.loadModule(panelList.get(i).getPanelCode(), i);
                    break;
                }
            }

        }
    }

    public void loadLocalApplications() {
        if (isDetached()) return;
        // Used for chain users: dragging is turned off, the refresh spinner is stopped, and
        // panelList is replaced in place by the list from LocalDataBuild.getApplicationList.
        mWorkPlatformView.setForbiddenDrag(true);
        ptrScrollView.onRefreshComplete();

        panelList.clear();
        List<WorkPlatformBean> listWorkPlatform = LocalDataBuild.getApplicationList();
        panelList.addAll(listWorkPlatform);

        gridAdapter.notifyDataSetChanged();
        vGridBLine.setVisibility(panelList.size() > 0 ? View.VISIBLE : View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(ChangeMainTabEvent mainTabEvent) {
        // Switching the main tab resets the screen: the presenter reloads, the grid empties, the
        // banner stops and the notice is hidden. Non-chain users then get dragging back and server
        // panels, chain users the local list, and everyone a banner, title and permission reload.
        presenter.reload();
        panelList.clear();
        gridAdapter.notifyDataSetChanged();
        mAdView.stopPlay();
        llNotice.setVisibility(View.GONE);

        if (!UserSession.getInstance().isChainUser()) {
            mWorkPlatformView.setForbiddenDrag(false);
            reloadPanels();
        } else {
            loadLocalApplications();
        }
        loadBannerList();
        updateTitleAndNotice();
        resetAndRefresh();
    }

}
