package com.braravan.clinic.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.adapter.DepartmentAdapter;
import com.braravan.clinic.app.adapter.FollowupManagerAdapter;
import com.braravan.clinic.app.bean.DepartmentBean;
import com.braravan.clinic.app.bean.FollowUpManagerBean;
import com.braravan.clinic.app.event.RecordFollowUpEvent;
import com.braravan.clinic.app.presenter.FollowUpPresenter;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.AppDataSync;
import com.braravan.clinic.app.utils.ListUtils;
import com.braravan.clinic.app.view.popwindow.ItemChooseCornerWindow;
import com.braravan.clinic.app.view2.FollowUpManagerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Follow-up overview that can be filtered by department. departmentId "" matches the "全部" entry,
 * so the screen starts unfiltered.
 */
public class FollowManagerActivity extends PASwipeBackActivity implements FollowUpManagerView {
    @BindView(R.id.list_view)
    PullToRefreshListView listView;
    @BindView(R.id.ll_no_data)
    LinearLayout nodataLinearView;

    FollowUpPresenter presenter;
    FollowupManagerAdapter followupAdapter;
    DepartmentAdapter departmentAdapter;
    List<FollowUpManagerBean> followUpList = new ArrayList<>();
    List<DepartmentBean> departmentList = new ArrayList<>();

    ItemChooseCornerWindow departmentPopup;
    String departmentName = "";
    String departmentId = "";
    /**
     * Read once when the activity is built.
     */
    final String clinicId = UserSession.getInstance().getClinicId();

    @Override
    protected native int getLayoutId();

    @Override
    protected native void initViews();

    @Override
    protected native void onCreate(Bundle savedInstanceState);

    @Override
    protected native void onDestroy();

    @Override
    protected native String getTitleText();

    @Override
    protected native boolean isTitleBarVisible();

    private native void initData();

    private native void initListView();

    private native void initDepartmentPopup();

    @Override
    public void showManagerList(List<FollowUpManagerBean> list) {
        // An empty or null list shows the no-data view in place of the list.
        if (ListUtils.isEmpty(list)) {
            nodataLinearView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            listView.onRefreshComplete();
            nodataLinearView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            // The list is refilled in place and handed to the adapter, so the adapter and
            // followUpList hold the same rows.
            followUpList.clear();
            followUpList.addAll(list);
            followupAdapter.replaceData(followUpList);
        }
    }

    @Override
    public void showManagerItem(FollowUpManagerBean bean) {
        AppDataSync.trackEvent(FollowManagerActivity.this, "app_WP_followUpManagement_list");
        WaitFollowupActivity.start(FollowManagerActivity.this, bean);
    }

    @Override
    public native void showManagerError(String errorMsg);

    @Override
    public void showManagerDepartments(List<DepartmentBean> list) {
        // list must not be null, or addAll throws.
        departmentList.clear();
        // The first entry, "全部", has an empty id. Choosing it loads follow-ups for all
        // departments.
        DepartmentBean bean = new DepartmentBean();
        bean.setDepartmentId("");
        bean.setDepartmentName("全部");
        departmentList.add(bean);
        departmentList.addAll(list);
        if (!ListUtils.isEmpty(departmentList)) {
            titleBar.setRightBtnClickListener(new View.OnClickListener() {
                @Override
                public native void onClick(View v);
            });
        } else {
            titleBar.setRightBtnVisibility(View.GONE);
        }
    }

    /**
     * Runs on the posting thread. It reloads with the current departmentId, so the chosen filter
     * stays after a follow-up is recorded.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(RecordFollowUpEvent event) {
        presenter.loadFollowUps(clinicId, departmentId);
    }
}
