/*
 * Shows a paged, pull-to-refresh list of doctor advice entries, filtered by one
 * ExeDoctorAdviceFilterBean that onCreate sets to today's date. Requests go through
 * DoctorAdviceFilterPresenter, and its replies arrive in showAdviceListDoctors, showAdviceItems
 * and onAdviceListChanged. The group and filter tabs share one popup, built on first use, whose
 * listener writes into the filter and reloads page 1. An EexcAdviceEvent reloads the same way, and
 * tapping a row opens that entry's details screen.
 */
package com.braravan.clinic.app.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PAMVPFragmentActivity;
import com.braravan.clinic.app.adapter.ExeDoctorAdvicePatientAdapter;
import com.braravan.clinic.app.bean.ExeAdviceDoctorBean;
import com.braravan.clinic.app.bean.ExeDoctorAdviceDetailBean;
import com.braravan.clinic.app.presenter.DoctorAdviceFilterPresenter;
import com.braravan.clinic.app.presenter.WeakViewPresenter;
import com.braravan.clinic.app.view2.ExeAdviceListView;
import com.braravan.clinic.app.event.EexcAdviceEvent;
import com.braravan.clinic.app.utils.DateUtils;
import com.braravan.clinic.app.view.popwindow.ExeDoctorAdvicePopWindow;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Doctor advice list activity with search and filter capabilities.
 */
public class ExeDoctorAdviceActivity extends PAMVPFragmentActivity implements PullToRefreshBase.OnRefreshListener2<ListView>, ExeAdviceListView {

    // --- UI components ---
    @BindView(R.id.plv_exec_advice)
    PullToRefreshListView plvExecDoctorAdviceList;
    private ExeDoctorAdvicePatientAdapter adapter;
    @BindView(R.id.v_check_line)
    View vCheckLine;

    // --- Filter/search params ---
    private ExeDoctorAdviceFilterBean filter;

    // --- Pagination ---
    private int pageIndex = 1;

    @BindView(R.id.tv_group)
    TextView tvGroup;
    @BindView(R.id.tv_filter)
    TextView tvFilter;

    // --- Data source ---
    List<com.braravan.clinic.app.bean.ExeDoctorAdviceDetailBean> adviceDetails;
    /**
     * Executor choices for the popup. showAdviceListDoctors refills this list in place, so the
     * list object handed to the popup at construction is the one that changes.
     */
    private List<com.braravan.clinic.app.bean.ExeAdviceDoctorBean> doctors;

    // --- Date text ---
    String dateText = com.braravan.clinic.app.utils.DateUtils.format(System.currentTimeMillis(),
            com.braravan.clinic.app.utils.DateUtils.DATE_FORMAT);

    // --- Popup ---
    private ExeDoctorAdvicePopWindow popWindow;

    private AdviceFilterListener filterListener = new AdviceFilterListener() {
        @Override
        public void onFilterApplied(int groupId, int itemId, String startDate, String endDate) {
            // The popup's group and item selections go into executionType and executeProgress. The
            // start and end dates replace the single-day defaults set in onCreate.
            filter.executionType = groupId;
            filter.executeProgress = itemId;
            filter.startDate = startDate;
            filter.endDate = endDate;
            applyFilter();
        }

        @Override
        public void onSearchApplied(String doctorId, String doctorName) {
            // 未选择执行人时表示全部
            filter.execDoctorUserId = doctorId;
            filter.execDoctorName = doctorName;
            // The tab label falls back to the default group string when the name is empty or null.
            tvGroup.setText(TextUtils.isEmpty(doctorName) ? getString(R.string.exec_doctor_group) : doctorName);
            applyFilter();
        }
    };

    /**
     * Type 1 is the group tab and 3 the filter tab. When the popup is already open and the other
     * tab is tapped, only the mode changes and the filter state is restored in the same window,
     * because showAsDropDown runs only while it is hidden.
     */
    private void showPopWindow(int type) {
        if (popWindow == null) {
            setupPopWindow();
        }
        // 再次点击同一个页签时收起
        if (popWindow.isShowing() && popWindow.getMode() == type) {
            popWindow.dismiss();
            return;
        }
        popWindow.setMode(type);
        popWindow.restoreFilterState();
        selectTab(type);
        if (!popWindow.isShowing()) {
            popWindow.showAsDropDown(vCheckLine);
        }
    }

    /**
     * At most one tab is highlighted. Any other type, such as the 0 sent on dismiss, clears both.
     */
    private void selectTab(int type) {
        tvGroup.setSelected(type == 1);
        tvFilter.setSelected(type == 3);
    }

    private void setupList() {
        adapter = new ExeDoctorAdvicePatientAdapter(this, adviceDetails);
        plvExecDoctorAdviceList.setMode(PullToRefreshBase.Mode.BOTH);
        plvExecDoctorAdviceList.setOnRefreshListener(this);
        plvExecDoctorAdviceList.setAdapter(adapter);
        plvExecDoctorAdviceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list view counts its header rows in position, so subtracting them turns the
                // click position into an index into adviceDetails. The size and null checks then
                // skip taps that fall past the loaded data.
                position -= plvExecDoctorAdviceList.getRefreshableView().getHeaderViewsCount();
                if (position < adviceDetails.size() &&
                        adviceDetails.get(position) != null) {
                    ExeDoctorAdviceDetailsActivity.start(ExeDoctorAdviceActivity.this,
                            adviceDetails.get(position).acographyId);
                }
            }
        });
    }

    private void setupPopWindow() {
        // Construction waits for the first tab tap. By then onCreate has created the doctors list
        // and filter passed here.
        popWindow = new ExeDoctorAdvicePopWindow<>(this, doctors, filter, 1);
        popWindow.setFilterListener(filterListener);
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Any dismissal, including the one from onBackPressed, clears both tab highlights.
                selectTab(0);
            }
        });
    }

    private void applyFilter() {
        // Resetting to page 1 makes showAdviceItems clear the old rows before adding the filtered
        // result.
        pageIndex = 1;
        ((DoctorAdviceFilterPresenter) presenter).loadAdviceList(filter, pageIndex, "", true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exe_doctor_advice;
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleBar.setTopTitle(R.string.exec_doctor_advice_title);
    }

    @Override
    protected boolean isTitleBarVisible() {
        return true;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    protected DoctorAdviceFilterPresenter createAdvicePresenter() {
        return new DoctorAdviceFilterPresenter(this);
    }

    @Override
    protected WeakViewPresenter createPresenter() {
        return createAdvicePresenter();
    }

    @Override
    public void onBackPressed() {
        if (popWindow != null && popWindow.isShowing()) {
            popWindow.dismiss();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 默认查询当天的医嘱
        filter = new ExeDoctorAdviceFilterBean();
        // dateText was computed when the activity object was created, so both bounds are that day
        // in DateUtils.DATE_FORMAT.
        filter.startDate = dateText;
        filter.endDate = dateText;
        adviceDetails = new ArrayList<>();
        doctors = new ArrayList<>();
        setupList();
        ((DoctorAdviceFilterPresenter) presenter).loadAdviceDoctors(1);
        ((DoctorAdviceFilterPresenter) presenter).loadAdviceList(filter, pageIndex, "", true);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-down restarts at page 1 so the reply replaces the list.
        pageIndex = 1;
        ((com.braravan.clinic.app.presenter.DoctorAdviceFilterPresenter) presenter)
                .loadAdviceList(filter, pageIndex, "", false);
    }

    /**
     * Pull-up reuses pageIndex as it is, because showAdviceItems already advanced it after the
     * last non-empty page. Example: after page 1 returns rows, pageIndex is 2; an empty page 2
     * leaves it at 2, so the next pull-up asks for page 2 again.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        ((com.braravan.clinic.app.presenter.DoctorAdviceFilterPresenter) presenter)
                .loadAdviceList(filter, pageIndex, "", false);
    }

    /**
     * Called when the advice operator list has been fetched.
     */
    @Override
    public void showAdviceListDoctors(List<com.braravan.clinic.app.bean.ExeAdviceDoctorBean> adviceDoctors) {
        if (adviceDoctors != null && adviceDoctors.size() > 0) {
            doctors.clear();
            doctors.addAll(adviceDoctors);
            if (popWindow != null) {
                popWindow.refresh();
            }
        }
    }

    /**
     * Called when the doctor advice list has been fetched. Handles pagination and
     * appends items to the existing list.
     */
    @Override
    public void showAdviceItems(List<com.braravan.clinic.app.bean.ExeDoctorAdviceDetailBean> adviceOrderBeans) {
        plvExecDoctorAdviceList.onRefreshComplete();
        if (pageIndex == 1) {
            adviceDetails.clear();
        }
        if (adviceOrderBeans != null && adviceOrderBeans.size() > 0) {
            // pageIndex advances only when rows arrive, so it names the next page to fetch.
            pageIndex++;
            adviceDetails.addAll(adviceOrderBeans);
        }
        adapter.notifyDataSetChanged();
        // The no-data view is inflated only while the list has none. Once attached, the empty-view
        // check stops it from being inflated again.
        if (adviceDetails.size() == 0 &&
                plvExecDoctorAdviceList.getRefreshableView().getEmptyView() == null) {
            plvExecDoctorAdviceList.setEmptyView(
                    LayoutInflater.from(this).inflate(R.layout.view_no_data, null));
        }
    }

    @Override
    public void onAdviceListChanged(boolean isSuccess) {
        // The pull gesture ends and progress hides whatever isSuccess is, so a failed load does
        // not leave the list spinning.
        plvExecDoctorAdviceList.onRefreshComplete();
        hideProgress();
    }

    /**
     * Reloads the first page with the current filter settings.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(EexcAdviceEvent event) {
        // Refetches the executors and page 1 with the current filter. The details screen posts
        // this event after a successful execution.
        pageIndex = 1;
        ((DoctorAdviceFilterPresenter) presenter).loadAdviceDoctors(1);
        ((DoctorAdviceFilterPresenter) presenter).loadAdviceList(filter, pageIndex, "", false);
    }

    /**
     * fl_search opens the search screen with the current filter. fl_group and fl_filter open the
     * popup in modes 1 and 3.
     */
    @OnClick({R.id.fl_search, R.id.fl_group, R.id.fl_filter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_search:
                ExeDoctorAdviceSearchActivity.start(this, filter);
                break;
            case R.id.fl_group:
                showPopWindow(1);
                break;
            case R.id.fl_filter:
                showPopWindow(3);
                break;
        }
    }

    /**
     * Query parameters passed to the list request, the popup and the search screen. It is
     * Serializable so it can go to the search activity. executeProgress starts at -1 and
     * executionType at 0 until the popup sets them.
     */
    public static class ExeDoctorAdviceFilterBean implements Serializable {
        public String startDate;
        public String endDate;
        public String execDoctorUserId;
        public String execDoctorName;
        public int executeProgress = -1;
        public int executionType = 0;
    }

    /**
     * Callback interface for search and filter results.
     */
    public interface AdviceFilterListener {
        /**
         * This activity's implementation stores the first argument as execDoctorUserId and the
         * second as execDoctorName.
         */
        void onSearchApplied(String patientName, String point);
        /**
         * This activity's implementation stores the first two codes as executionType and
         * executeProgress.
         */
        void onFilterApplied(int employeeType, int adviceStatus, String startDate, String endDate);
    }
}
