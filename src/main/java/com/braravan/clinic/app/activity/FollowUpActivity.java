/*
 * Shows the follow-up plans of one patient record and opens each plan according to its status.
 * start puts the id under the key patientId, together with the treatment date, into the intent.
 * onCreate reads the id, creates FollowUpPresenter2, sets up the list and sends the first load
 * with the id as keyword. The presenter answers in showFollowUps. A pull down and each
 * RecordFollowUpEvent reload with the same id, and the title bar's right button opens
 * NewFollowUpActivity with the id and the treatment date that was passed in.
 */
package com.braravan.clinic.app.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.adapter.PatientFollowupAdapter;
import com.braravan.clinic.app.bean.FollowUpBean;
import com.braravan.clinic.app.event.RecordFollowUpEvent;
import com.braravan.clinic.app.presenter.FollowUpPresenter2;
import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.utils.AppDataSync;
import com.braravan.clinic.app.utils.ListUtils;
import com.braravan.clinic.app.view2.FollowUpCallback;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FollowUpActivity extends PASwipeBackActivity implements FollowUpCallback {
    @BindView(R.id.followup_list)
    PullToRefreshListView followListView;
    @BindView(R.id.tv_empty_tip)
    TextView tvEmptyView;

    View footerView;
    RelativeLayout containerLayout;

    FollowUpPresenter2 presenter;
    PatientFollowupAdapter followupAdapter;

    String patientId;
    /**
     * Own copy of the rows shown, used to look up the tapped bean by position.
     */
    List<FollowUpBean> followUpList = new ArrayList<>();

    /**
     * Set to patientId in initSearch before the first load.
     */
    private String keyword = "";

    /**
     * Follow-ups of one visit: acographyId is kept as patientId and sent as the search key.
     */
    public static void start(Context context, String acographyId, String treatmentDate) {
        Bundle bundle = new Bundle();
        bundle.putString("patientId", acographyId);
        bundle.putString("treatmentDate", treatmentDate);
        ActivityNavigator.startActivity(context, FollowUpActivity.class, bundle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_follow_up;
    }

    @Override
    protected boolean isTitleBarVisible() {
        return true;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: initData reads patientId and creates the presenter, and both
        // initListView's listener and initSearch use them.
        initData();
        initListView();
        initSearch();
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleBar.setTopTitle(R.string.followup_plan);
        // The right button is shown and labelled for creating a new plan.
        titleBar.setRightBtnVisibility(View.VISIBLE);
        titleBar.setRightBtnText(R.string.my_patients_followup_create);
        titleBar.setRightBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 新建随访计划
                NewFollowUpActivity.start(FollowUpActivity.this, patientId, getIntent().getStringExtra("treatmentDate"));
            }
        });
    }

    private void initSearch() {
        // The patient id also serves as the search keyword for the first load.
        keyword = patientId;
        presenter.loadFollowUps(keyword);
    }


    private void initData() {
        patientId = getIntent().getStringExtra("patientId");
        presenter = new FollowUpPresenter2(this);
    }

    private void initListView() {
        followupAdapter = new PatientFollowupAdapter(this);
        followListView.setAdapter(followupAdapter);
        // Only pull down is enabled; each refresh reloads the whole list by patientId.
        followListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        followListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                presenter.loadFollowUps(patientId);
            }
        });
        followListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int headerViewsCount = followListView.getRefreshableView().getHeaderViewsCount();
                // Click positions include the list's header views, so their count is subtracted;
                // for example, with one header the first row arrives as position 1 and maps to
                // index 0.
                FollowUpBean bean = followUpList.get(position - headerViewsCount);
                // 状态2查看详情，状态1进入随访记录
                if (bean.getFollowUpStatus() == 2) {
                    FollowupDetailActivity.start(FollowUpActivity.this, bean);
                } else if (bean.getFollowUpStatus() == 1) {
                    AppDataSync.trackEvent(FollowUpActivity.this, "app_WP_followUp_Patient_edit");
                    // "followupPlan" is passed to RecordFollowupActivity as given.
                    RecordFollowupActivity.start(FollowUpActivity.this, bean, "followupPlan");
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(RecordFollowUpEvent event) {
        // Reloads by patientId, so a recorded follow-up shows up without a manual pull.
        presenter.loadFollowUps(patientId);
    }

    @Override
    public void showFollowUps(boolean isFirst, List<FollowUpBean> listBeen) {
        // An answer with isFirst false leaves the screen unchanged.
        if (isFirst) {
            if (ListUtils.isEmpty(listBeen)) {
                tvEmptyView.setVisibility(View.VISIBLE);
                followUpList.clear();
                followupAdapter.replaceData(new ArrayList<FollowUpBean>());
                followListView.onRefreshComplete();
                // With no plans, pulling is turned off, so the empty screen can't be pulled to
                // refresh.
                followListView.setMode(PullToRefreshBase.Mode.DISABLED);
            } else {
                // A non-empty answer turns pull down back on, in case an earlier empty answer
                // turned it off.
                followListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                tvEmptyView.setVisibility(View.GONE);
                followUpList.clear();
                followUpList.addAll(listBeen);
                // The adapter receives the presenter's list, while followUpList keeps its own copy
                // for click lookups.
                followupAdapter.replaceData(listBeen);
                followListView.onRefreshComplete();
            }
        }
    }
}
