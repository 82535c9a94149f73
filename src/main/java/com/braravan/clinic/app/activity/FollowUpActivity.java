package com.braravan.clinic.app.activity;

import android.os.Bundle;
import android.view.View;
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
import com.braravan.clinic.app.utils.ListUtils;
import com.braravan.clinic.app.view2.FollowUpCallback;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Follow-ups for a single patient, loaded by patientId. Item clicks index into followUpList, so it
 * must match the adapter rows.
 */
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
    List<FollowUpBean> followUpList = new ArrayList<>();

    private String keyword = "";

    @Override
    protected native int getLayoutId();

    @Override
    protected native boolean isTitleBarVisible();

    @Override
    protected native void onCreate(Bundle savedInstanceState);

    @Override
    protected native void initViews();

    private native void initSearch();


    private native void initData();

    private native void initListView();

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(RecordFollowUpEvent event) {
        // Runs on the posting thread. It reloads this patient's list after a follow-up is
        // recorded.
        presenter.loadFollowUps(patientId);
    }

    @Override
    public void showFollowUps(boolean isFirst, List<FollowUpBean> listBeen) {
        // Only the first load changes the screen. Calls with isFirst false are ignored.
        if (isFirst) {
            if (ListUtils.isEmpty(listBeen)) {
                tvEmptyView.setVisibility(View.VISIBLE);
                // With no rows, pulling is turned off so no refresh can be started.
                followListView.setMode(PullToRefreshBase.Mode.DISABLED);
            } else {
                // Turns pulling back on, in case an earlier empty result turned it off.
                followListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                tvEmptyView.setVisibility(View.GONE);
                followUpList.clear();
                followUpList.addAll(listBeen);
                followupAdapter.replaceData(listBeen);
                followListView.onRefreshComplete();
            }
        }
    }
}
