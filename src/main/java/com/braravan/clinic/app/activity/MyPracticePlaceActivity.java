/*
 * Shows the logged-in doctor's practice places in a pull-to-refresh list and sends each row action
 * to a PracticePlacePresenter, which reports back through the PracticePlaceCallback methods. The
 * list is loaded in onCreate, on a pull, from onRetry, and when a PracticePlaceUpdateEvent asks
 * for a refresh. Every load uses the doctor id read from UserSession. A load ends in
 * showPracticePlace, which hands the whole result to the adapter and then checks the session's
 * current clinic against the returned places. When that clinic no longer matches, the session's
 * doctor info is rewritten, a preference flag is set and a PracticeUpdateEvent is posted.
 */
package com.braravan.clinic.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.adapter.MyPracticePlaceAdapter;
import com.braravan.clinic.app.bean.MyPracticePlaceBean;
import com.braravan.clinic.app.event.EventBusUtil;
import com.braravan.clinic.app.event.PracticePlaceUpdateEvent;
import com.braravan.clinic.app.event.PracticeUpdateEvent;
import com.braravan.clinic.app.model.response.MyPracticePlaceAllResponse;
import com.braravan.clinic.app.presenter.PracticePlacePresenter;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.PrefsHelper;
import com.braravan.clinic.app.view.dialog.CommonDialog;
import com.braravan.clinic.app.view2.PracticePlaceCallback;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的执业地点
 */
public class MyPracticePlaceActivity extends PASwipeBackActivity implements PracticePlaceCallback {

    /**
     * ButterKnife.bind in onCreate assigns this and the field below through the view binding; both
     * are null before that call.
     */
    @BindView(R.id.lv_practice_place)
    PullToRefreshListView mPullToRefreshListView;
    @BindView(R.id.ll_empty_data)
    LinearLayout m_llEmptyDataTips;

    /**
     * The login user id is sent with every change request; while it is empty, row actions send
     * nothing.
     */
    private String userId;
    private MyPracticePlaceAdapter adapter;
    private List<MyPracticePlaceBean> practicePlaceList = new ArrayList<>();
    private boolean defaultChanged;
    private LinearLayout bottomLayout;
    private ListView listView;
    private View contentView;

    /**
     * Every list load is keyed by this doctor id; while it is empty, the list is never requested.
     */
    String doctorId;
    PracticePlacePresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.act_my_practice_place_layout;
    }

    @Override
    protected boolean isTitleBarVisible() {
        return true;
    }

    @Override
    protected void initViews() {
        super.initViews();

        // Both ids are copied once here, so this screen does not see a later change of the session
        // user.
        userId = UserSession.getInstance().getLoginInfo().userId;
        doctorId = UserSession.getInstance().getDoctorInfo().getId();

        titleBar.setTopTitle(getTitleText());
        titleBar.setRightBtnDrawable(R.mipmap.ic_help);
        titleBar.setRightBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MyPracticePlaceActivity.this, MyPracticePlaceHelpActivity.class);
                startActivity(intent);
            }
        });

        presenter = new PracticePlacePresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binding must come before the setup calls, because each of them dereferences
        // mPullToRefreshListView.
        ButterKnife.bind(this);

        setupListView();
        setupBottomBar();
        setupEmptyView();

        // doctorId and presenter are used here, so both must already be assigned when
        // super.onCreate returns.
        if (!TextUtils.isEmpty(doctorId)) {
            presenter.loadPracticePlaces(doctorId);
        }
    }

    private void setupEmptyView() {
        // The inner ListView swaps in m_llEmptyDataTips whenever the adapter reports no rows.
        mPullToRefreshListView.getRefreshableView().setEmptyView(m_llEmptyDataTips);
    }

    private void setupBottomBar() {
    }

    /**
     * A pull reruns the same load as onCreate; showPracticePlace stops the indicator when the
     * result arrives.
     */
    private class PracticePlaceRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
        @Override
        public void onRefresh(PullToRefreshBase<ListView> refreshView) {
            if (!TextUtils.isEmpty(doctorId)) {
                presenter.loadPracticePlaces(doctorId);
            }
        }
    }

    private void setupListView() {
        practicePlaceList = new ArrayList<>();
        // Row taps go to adapterListener below, not to the activity's own callback methods.
        adapter = new MyPracticePlaceAdapter(this, this.adapterListener);
        listView = mPullToRefreshListView.getRefreshableView();
        mPullToRefreshListView.setAdapter(adapter);
        mPullToRefreshListView.setOnRefreshListener(new PracticePlaceRefreshListener());
    }

    /**
     * Every row action checks the same things first: the item must be non-null, and both userId
     * and the row's mapId must be non-empty, or the tap is silently ignored. Cancel, refuse and
     * agree also wait for the user to confirm a dialog.
     */
    MyPracticePlaceAdapter.OnPlaceActionListener adapterListener = new MyPracticePlaceAdapter.OnPlaceActionListener() {
        // Toggles homepage display: isShow "0" sends "1" and isShow "1" sends "0"; any other
        // value, including null, sends nothing.
        @Override
        public void onShowSetClick(int position, MyPracticePlaceBean item) {
            if (item != null) {
                // 如果之前是不显示，现在需要设置为显示
                if ("0".equals(item.isShow)) {
                    if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(item.mapId)) {
                        presenter.switchHomepageShow(userId, item.mapId, "1");
                    }
                } else if ("1".equals(item.isShow)) {
                    if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(item.mapId)) {
                        presenter.switchHomepageShow(userId, item.mapId, "0");
                    }
                }
            }
        }

        // Only priorityShow "1" sends a default-clinic request; "0" shows a tip toast instead, and
        // any other value does nothing.
        @Override
        public void onDefaultSetClick(int position, MyPracticePlaceBean item) {
            if (item != null) {
                // 设置为默认执业点
                if ("0".equals(item.priorityShow)) {
                    showToast(R.string.default_practice_place_null_tips);
                } else if ("1".equals(item.priorityShow)) {
                    if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(item.mapId)) {
                        presenter.setDefaultClinic(userId, item.mapId);
                    }
                }
            }
        }

        @Override
        public void onCancelApply(int position, MyPracticePlaceBean item) {
            if (item != null) {
                // 取消申请
                CommonDialog dialog = CommonDialog.newInstance();
                // The presenter is called only from the confirm button; choosing cancel sends no
                // request.
                dialog.setContentRes(R.string.apply_cancel_tips)
                        .setCancelTextRes(R.string.cancel)
                        .setConfirmButtonRes(R.string.confirm, new CommonDialog.ButtonClickListener() {
                            @Override
                            public void onClick(CommonDialog dialog) {
                                if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(item.mapId)) {
                                    presenter.cancelApply(userId, item.mapId);
                                }
                            }
                        });
                dialog.showInActivity(MyPracticePlaceActivity.this);
            }
        }

        @Override
        public void onCancelRelation(int position, MyPracticePlaceBean item) {
            if (item != null) {
                CommonDialog dialog = CommonDialog.newInstance();
                dialog.setContentRes(R.string.associate_cancel_tips)
                        .setCancelTextRes(R.string.cancel)
                        .setConfirmButtonRes(R.string.confirm, new CommonDialog.ButtonClickListener() {
                            @Override
                            public void onClick(CommonDialog dialog) {
                                // 取消关联
                                if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(item.mapId)) {
                                    presenter.cancelAssociation(userId, item.mapId);
                                }
                            }
                        });
                dialog.showInActivity(MyPracticePlaceActivity.this);
            }
        }

        // Refuse and agree both call differenceAssociation and differ only in the last argument:
        // "0" here, "1" in onAgree.
        @Override
        public void onRefuse(int position, MyPracticePlaceBean item) {
            if (item != null) {
                CommonDialog dialog = CommonDialog.newInstance();
                dialog.setContentRes(R.string.associate_refuse_tips)
                        .setCancelTextRes(R.string.cancel)
                        .setConfirmButtonRes(R.string.confirm, new CommonDialog.ButtonClickListener() {
                            @Override
                            public void onClick(CommonDialog dialog) {
                                // 拒绝
                                if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(item.mapId)) {
                                    presenter.differenceAssociation(userId, item.mapId, "0");
                                }
                            }
                        });
                dialog.showInActivity(MyPracticePlaceActivity.this);
            }
        }

        @Override
        public void onAgree(int position, MyPracticePlaceBean item) {
            if (item != null) {
                CommonDialog dialog = CommonDialog.newInstance();
                dialog.setContentRes(R.string.associate_accept_tips)
                        .setCancelTextRes(R.string.cancel)
                        .setConfirmButtonRes(R.string.confirm, new CommonDialog.ButtonClickListener() {
                            @Override
                            public void onClick(CommonDialog dialog) {
                                // 同意
                                if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(item.mapId)) {
                                    presenter.differenceAssociation(userId, item.mapId, "1");
                                }
                            }
                        });
                dialog.showInActivity(MyPracticePlaceActivity.this);
            }
        }
    };

    @Override
    protected String getTitleText() {
        return getString(R.string.my_practice_place);
    }

    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void showPracticePlace(MyPracticePlaceAllResponse.MyPracticePlaceResult result) {
        // This runs first, so the pull indicator stops even when result is null.
        mPullToRefreshListView.onRefreshComplete();
        if (result != null) {
            // The adapter gets the grouped result as it is; the flat list built below is used only
            // for the session check.
            adapter.setResult(result);
            // The lists are checked together in one call, so the session clinic is rewritten at
            // most once.
            List<MyPracticePlaceBean> allPlaces = new ArrayList<>();
            if (result.pubclinicInfo != null) {
                allPlaces.addAll(result.pubclinicInfo);
            }
            if (result.associationClinicInfo != null) {
                allPlaces.addAll(result.associationClinicInfo);
            }
            if (result.differenceClinicInfo != null) {
                allPlaces.addAll(result.differenceClinicInfo);
            }
            // The order matters (public, then associated, then difference clinics), because
            // setPracticePlaces stops at the first qualifying bean.
            setPracticePlaces(allPlaces);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Keeps the session's clinic in line with the places list. Only beans with relation status
     * "02" or "12" are examined, in list order. The first with priorityShow "0" and a non-empty id
     * becomes the new clinic. Example: the session clinic is "c1" and the list holds one "02" bean
     * with id "c2" and priorityShow "0". clinicId becomes "c2", which differs from "c1", so the
     * session switches to c2.
     */
    public void setPracticePlaces(List<MyPracticePlaceBean> practicePlaces) {
        // A null or empty list leaves the session untouched.
        if (practicePlaces == null || practicePlaces.size() == 0) {
            return;
        } else {
            String curClinic = UserSession.getInstance().getClinicId();
            // If no bean qualifies, these empty values are written to the session, unless the
            // session clinic is already "".
            String clinicId = "", clinicName = "", clinicMobile = "", clinicPhone = "";

            for (int i = 0; i < practicePlaces.size(); i++) {
                MyPracticePlaceBean bean = practicePlaces.get(i);
                if (bean != null) {
                    if ("02".equals(bean.getRelationStatus()) || "12".equals(bean.getRelationStatus())) {

                        // 当前登录人所在执业点
                        if (!TextUtils.isEmpty(bean.getId()) && bean.getId().equals(curClinic)) {
                            // If a bean for the current clinic comes before any priorityShow "0"
                            // bean, the method ends with no change. If it comes after one, the
                            // break below means it is never reached.
                            return;
                        }

                        // 默认执业点
                        if ("0".equals(bean.priorityShow) && !TextUtils.isEmpty(bean.getId())) {
                            clinicId = bean.getId();
                            clinicName = bean.getClinicName();
                            clinicMobile = bean.getMobile();
                            clinicPhone = bean.getPhone();
                            break;
                        }
                    }
                }
            }

            // 默认执业点发生了变化
            if (!clinicId.equals(curClinic)) {

                if (defaultChanged) {
                    defaultChanged = !clinicId.equals(curClinic);
                }

                // 更新默认执业点
                UserSession.getInstance().getDoctorInfo().clinicId = clinicId;
                UserSession.getInstance().getDoctorInfo().clinicName = clinicName;
                UserSession.getInstance().getDoctorInfo().clinicMobile = clinicMobile;
                UserSession.getInstance().getDoctorInfo().clinicPhone = clinicPhone;
                // The same doctor info object, now holding the four new clinic fields, is passed
                // back through setDoctorInfo.
                UserSession.getInstance().setDoctorInfo(UserSession.getInstance().getDoctorInfo());
                PrefsHelper.putBoolean(PrefsHelper.NEED_GET_EMPLOYEE, true);
                // The event is posted after the session is updated, so subscribers read the new
                // clinic values.
                EventBusUtil.post(new PracticeUpdateEvent());
            }
        }
    }

    @Override
    public void hideLoading() {
        hideProgress();
    }

    @Override
    public void showWarning(String msg) {
        // Warnings and errors stop the progress indicator before the toast; showInfo leaves the
        // indicator as it is.
        hideLoading();
        showToast(msg);
    }

    @Override
    public void showError(String msg) {
        hideLoading();
        showToast(msg);
    }

    @Override
    public void showInfo(String msg) {
        showToast(msg);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onRetry() {
        // Reloads the places after a change, with the same doctor id as the first load.
        if (!TextUtils.isEmpty(doctorId)) {
            presenter.loadPracticePlaces(doctorId);
        }
    }

    @Override
    public void onEmpty() {
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * 申请执业点，跳转到执业点选择列表
     */
    private void applyPracticePlaces() {
        startActivity(AssociateClinicActivity.newIntent(this, 0));
    }

    /**
     * The view binding attaches this through a debouncing listener, so rapid repeat taps on the
     * apply button are dropped.
     */
    @OnClick({R.id.tv_practice_place_apply_bottom})
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_practice_place_apply_bottom:
                applyPracticePlaces();
                break;
        }
    }

    /**
     * In POSTING mode this runs on the thread that posts the event; events with isNeedFresh false
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(PracticePlaceUpdateEvent event) {
        if (event.isNeedFresh && !TextUtils.isEmpty(doctorId)) {
            presenter.loadPracticePlaces(doctorId);
        }
    }
}
