/*
 * Lists follow-ups for the clinic, filtered by a department picked from a popup under the title
 * bar's right button. initData creates FollowUpPresenter and asks it for the departments and for
 * the follow-ups of departmentId; the presenter answers through the FollowUpManagerView methods
 * below. A pull down, a department pick and a RecordFollowUpEvent from the event bus each reload
 * the follow-ups for the current department. showManagerDepartments puts an extra entry named 全部
 * at the head of departmentList, so popup positions index that list directly. The event bus
 * registration made in onCreate is undone in onDestroy.
 */
package com.braravan.clinic.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.adapter.DepartmentAdapter;
import com.braravan.clinic.app.adapter.FollowupManagerAdapter;
import com.braravan.clinic.app.bean.DepartmentBean;
import com.braravan.clinic.app.bean.FollowUpManagerBean;
import com.braravan.clinic.app.event.EventBusUtil;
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

public class FollowManagerActivity extends PASwipeBackActivity implements FollowUpManagerView {
    @BindView(R.id.list_view)
    PullToRefreshListView listView;
    @BindView(R.id.ll_no_data)
    LinearLayout nodataLinearView;

    FollowUpPresenter presenter;
    FollowupManagerAdapter followupAdapter;
    DepartmentAdapter departmentAdapter;
    /**
     * Copy of the last non-empty list shown; it is passed to the adapter through replaceData.
     */
    List<FollowUpManagerBean> followUpList = new ArrayList<>();
    /**
     * Holds the 全部 entry followed by the presenter's departments; popup positions index into it.
     */
    List<DepartmentBean> departmentList = new ArrayList<>();

    ItemChooseCornerWindow departmentPopup;
    /**
     * Name of the chosen department, which the adapter uses to mark the current choice when the
     * popup opens.
     */
    String departmentName = "";
    /**
     * Sent with every follow-up reload; it starts empty, the same id given to the 全部 entry.
     */
    String departmentId = "";
    /**
     * Read once from the session when the activity object is built.
     */
    final String clinicId = UserSession.getInstance().getClinicId();

    @Override
    protected int getLayoutId() {
        return R.layout.act_followup_manager;
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleBar.setRightBtnText(R.string.department);
        // The adapter and popup are built here; the presenter callbacks below use both.
        initListView();
        initDepartmentPopup();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so onEvent is delivered only while the
        // activity exists.
        EventBusUtil.register(this);
        initData();
    }

    @Override
    protected void onDestroy() {
        EventBusUtil.unregister(this);
        super.onDestroy();
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.followup_management);
    }

    @Override
    protected boolean isTitleBarVisible() {
        return true;
    }

    private void initData() {
        presenter = new FollowUpPresenter(this);
        showProgress();
        // Departments and follow-ups are requested one after the other, and each answer goes to
        // its own view method.
        presenter.loadDepartments(clinicId);
        presenter.loadFollowUps(clinicId, departmentId);
    }

    private void initListView() {
        followupAdapter = new FollowupManagerAdapter(this, this);
        listView.setAdapter(followupAdapter);
        // Only pull down is enabled, and each pull reloads the whole list.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Reloads with the stored departmentId, so a pull keeps the current filter.
                presenter.loadFollowUps(clinicId, departmentId);
            }
        });
    }

    private void initDepartmentPopup() {
        departmentAdapter = new DepartmentAdapter(this);
        departmentPopup = new ItemChooseCornerWindow(this);
        departmentPopup.setAdapter(departmentAdapter);
        departmentPopup.setItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                departmentPopup.dismiss();
                AppDataSync.trackEvent(FollowManagerActivity.this, "app_WP_followUpManagement_itemClick");
                // The request goes out with the picked id, and the fields are set right after it,
                // so later reloads use the same department.
                presenter.loadFollowUps(clinicId, departmentList.get(position).getDepartmentId());
                departmentName = departmentList.get(position).getDepartmentName();
                departmentId = departmentList.get(position).getDepartmentId();
                // Renders the popup rows again with the new name, so the choice is marked the next
                // time the popup opens.
                departmentAdapter.updateData(departmentList, departmentName);
            }
        });
    }

    @Override
    public void showManagerList(List<FollowUpManagerBean> list) {
        // On an empty answer the list view is hidden and the no-data view shown; followUpList and
        // the adapter keep their old rows.
        if (ListUtils.isEmpty(list)) {
            listView.onRefreshComplete();
            nodataLinearView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            listView.onRefreshComplete();
            nodataLinearView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            // Clear followed by addAll keeps the same list object that is passed to the adapter.
            followUpList.clear();
            followUpList.addAll(list);
            followupAdapter.replaceData(followUpList);
        }
    }

    @Override
    public void showManagerItem(FollowUpManagerBean bean) {
        // Logs the tap event, then opens WaitFollowupActivity with the given bean.
        AppDataSync.trackEvent(FollowManagerActivity.this, "app_WP_followUpManagement_list");
        WaitFollowupActivity.start(FollowManagerActivity.this, bean);
    }

    @Override
    public void showManagerError(String errorMsg) {
        listView.onRefreshComplete();
        // An error stops the spinner and shows as a toast, and the current list stays on screen.
        showToast(errorMsg);
    }

    @Override
    public void showManagerDepartments(List<DepartmentBean> list) {
        departmentList.clear();
        // The 全部 entry is rebuilt at the head on every call after clear, so repeated answers don't
        // duplicate it.
        DepartmentBean bean = new DepartmentBean();
        bean.setDepartmentId("");
        bean.setDepartmentName("全部");
        departmentList.add(bean);
        departmentList.addAll(list);
        if (!ListUtils.isEmpty(departmentList)) {
            // The popup's click handler is attached only once the departments have arrived.
            titleBar.setRightBtnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Refreshes the popup rows from departmentList each time it opens, marking
                    // departmentName.
                    departmentAdapter.updateData(departmentList, departmentName);
                    departmentPopup.showAsDropDown(titleBar.getRightView());
                }
            });
        } else {
            titleBar.setRightBtnVisibility(View.GONE);
        }
    }

    /**
     * POSTING calls this on whatever thread posted the event; the reload keeps the current
     * department.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(RecordFollowUpEvent event) {
        presenter.loadFollowUps(clinicId, departmentId);
    }
}
