/*
 * Lists the follow-ups waiting under one FollowUpManagerBean, which start passes in through the
 * intent. onCreate reads that bean, builds the presenter and adapter, then asks the presenter to
 * load entries for the session's clinic and the bean's casUuid. The presenter answers through
 * showWaitFollowups, which switches between the list and an empty-state layout and replaces the
 * adapter's data. showWaitFollowup, a FollowupPlanCallback method, turns one entry into a
 * FollowUpBean and opens RecordFollowupActivity. A RecordFollowUpEvent from the event bus repeats
 * the same load.
 */
package com.braravan.clinic.app.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.adapter.WaitFollowupAdapter;
import com.braravan.clinic.app.bean.FollowUpBean;
import com.braravan.clinic.app.bean.FollowUpManagerBean;
import com.braravan.clinic.app.bean.WaitFollowupBean;
import com.braravan.clinic.app.event.RecordFollowUpEvent;
import com.braravan.clinic.app.presenter.FollowUpPresenter;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.utils.AppDataSync;
import com.braravan.clinic.app.utils.ListUtils;
import com.braravan.clinic.app.view2.FollowupPlanCallback;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 待随访
 */
public class WaitFollowupActivity extends PASwipeBackActivity implements FollowupPlanCallback{

    @BindView(R.id.list_view)
    ListView waitFollowupView;
    @BindView(R.id.ll_no_data)
    LinearLayout nodataLinearView;
    WaitFollowupAdapter waitFollowupAdapter;
    FollowUpPresenter followUpPresenter;
    /**
     * One list instance is reused across reloads: cleared and refilled, never replaced.
     */
    List<WaitFollowupBean> waitFollowupList = new ArrayList<>();
    FollowUpManagerBean followUpManagerBean = new FollowUpManagerBean();
    /**
     * Read once when the activity object is constructed, so every reload uses the clinic id
     * current at that moment.
     */
    private final String clinicId = UserSession.getInstance().getClinicId();
    public static void start(Context context, FollowUpManagerBean followUpManagerBean) {
        // A null bean starts nothing; onCreate dereferences the bean, so it must always be present
        // in the extras.
        if(followUpManagerBean == null)
            return;
        Bundle extras = new Bundle();
        // This key must match the one onCreate reads back.
        extras.putSerializable("followup_manager_bean", followUpManagerBean);
        ActivityNavigator.startActivity(context, WaitFollowupActivity.class, extras);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.act_wait_followup;
    }
    @Override
    protected void initViews() {
        super.initViews();
        // The title bar's back button finishes the activity through WaitFollowupClickListener.
        titleBar.setLeftBtnClickListener(new WaitFollowupClickListener(this));
    }
    @Override
    protected String getTitleText() {
        return getString(R.string.followup_waiting);
    }

    @Override
    protected boolean isTitleBarVisible() {
        return true;
    }

    @Override
    protected boolean useEventBus() {
        // Enables event-bus use in the base class; onEvent below is the subscriber this concerns.
        return true;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The doctor whose waiting follow-ups are listed, as handed over by start.
        followUpManagerBean = (FollowUpManagerBean) getIntent().getSerializableExtra("followup_manager_bean");
        // Must run before the load, because the presenter is created there and showWaitFollowups
        // writes to the adapter.
        setUpViews();
        followUpPresenter.loadWaitFollowups(clinicId, followUpManagerBean.getCasUuid());
    }
    private void setUpViews() {
        followUpPresenter = new FollowUpPresenter(this);
        waitFollowupAdapter = new WaitFollowupAdapter(this, this);
        waitFollowupView.setAdapter(waitFollowupAdapter);
    }
    /**
     * POSTING runs the handler on whichever thread posted the event, so the reload starts on that
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(RecordFollowUpEvent event) {
        // Fetches the whole list again rather than updating a single row.
        followUpPresenter.loadWaitFollowups(clinicId, followUpManagerBean.getCasUuid());
    }

    @Override
    public void showWaitFollowups(List<WaitFollowupBean> wjFollowUpBeans) {
        // An empty result shows the no-data layout and hides the list, yet the data is still
        // replaced below, so the adapter ends up empty too.
        if (ListUtils.isEmpty(wjFollowUpBeans)) {
            nodataLinearView.setVisibility(View.VISIBLE);
            waitFollowupView.setVisibility(View.GONE);
        } else {
            nodataLinearView.setVisibility(View.GONE);
            waitFollowupView.setVisibility(View.VISIBLE);
        }
        // Clearing and refilling keeps the same list instance that is handed to replaceData.
        waitFollowupList.clear();
        waitFollowupList.addAll(wjFollowUpBeans);
        waitFollowupAdapter.replaceData(waitFollowupList);
    }

    @Override
    public void showWaitFollowup(WaitFollowupBean followUpBean) {
        // The tap is logged as an analytics event before navigating.
        AppDataSync.trackEvent(this, "app_WP_followUpManagement_list_Patient");
        FollowUpBean bean = new FollowUpBean();
        bean.setFollowUpPlanId(followUpBean.getPlanId());
        // The record is built from the plan: status is fixed at 1 and the actual date is left
        // empty, while the planned date, content, type and method are copied from the waiting
        // entry.
        bean.setFollowUpStatus(1);
        bean.setPlanFollowUpDate(followUpBean.getPlanFollowUpDate());
        bean.setActualFollowUpDate("");
        bean.setFollowUpContent(followUpBean.getPlanFollowUpContent());
        bean.setFollowUpType(followUpBean.getPlanFollowUpType());
        bean.setFollowUpMethod(followUpBean.getPlanFollowUpMethod());
        RecordFollowupActivity.start(this, bean, "waitFollowup");
    }
}
