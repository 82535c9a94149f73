/*
 * Shows a paged, pull-to-refresh patient list whose type comes from the "list_type" extra: 1 for
 * my patients, 2 for the clinic's patients. One PatientCheckBean holds the selected group, filter,
 * sort and label count. The drop-down check window and the callback write into it, and every load
 * passes it to the presenter with pageIndex. The presenter answers through showPatients,
 * showHomePatients, showPatientGroups and showPatientCount, which refill the lists in place and
 * refresh the window and the group tab label. Event-bus group events keep the group lists and the
 * selected group in step. Callbacks rely on checkBean, the lists and the adapter that initViews
 * creates.
 */
package com.braravan.clinic.app.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PAMVPFragmentActivity;
import com.braravan.clinic.app.adapter.PatientListAdapter;
import com.braravan.clinic.app.bean.PatientBean;
import com.braravan.clinic.app.bean.PatientClinicGroupBean;
import com.braravan.clinic.app.bean.PatientGroupBean;
import com.braravan.clinic.app.event.PatientGroupEvent;
import com.braravan.clinic.app.event.PatientGroupEvent2;
import com.braravan.clinic.app.model.response.PatientsHomeResponse;
import com.braravan.clinic.app.presenter.PatientListPresenter;
import com.braravan.clinic.app.presenter.WeakViewPresenter;
import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.utils.AppDataSync;
import com.braravan.clinic.app.utils.IntentUtils;
import com.braravan.clinic.app.view.dialog.DialogBottom;
import com.braravan.clinic.app.view.popwindow.PatientHomeCheckWindow;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的患者 （new）
 */
public class PatientHomeActivityNew extends PAMVPFragmentActivity implements
        PullToRefreshBase.OnRefreshListener2<ListView>, com.braravan.clinic.app.view2.PatientListCallback {

    //筛选条件对象
    PatientCheckBean checkBean;
    /**
     * Stays -1 until initViews reads the launch extra; the page name, title, group button and item
     * listeners all compare it against 1 and 2.
     */
    int listType = -1;
    @BindView(R.id.fl_group)
    FrameLayout flGroup;
    @BindView(R.id.tv_group)
    TextView tvGroup;
    @BindView(R.id.tv_sort)
    TextView tvSort;
    @BindView(R.id.tv_filter)
    TextView tvFilter;
    @BindView(R.id.v_check_line)
    View vCheckLine;
    @BindView(R.id.plv_patient_home)
    PullToRefreshListView plvPatientHome;
    /**
     * Groups of the my-patients list, rebuilt by showHomePatients and edited by group events; the
     * check window is built with this list whenever listType is not 2.
     */
    List<PatientGroupBean> patientGroups;
    private List<PatientClinicGroupBean> clinicGroups;
    /**
     * Patient count of the unfiltered list; it becomes the label count again when the selected
     * group is deleted.
     */
    private int totalPatientCount;
    private PatientListAdapter adapter;
    /**
     * Next page to request, starting at 1; reset to 1 on every full reload and advanced only when
     * a page comes back with rows.
     */
    private int pageIndex = 1;
    private PatientHomeCheckWindow checkWindow;
    /**
     * Makes showPatients take the total count from the first successful my-patients page only.
     */
    private boolean firstLoad = true;

    /**
     * Receives choices from the check window; each handler updates checkBean or the label and then
     * reloads from page 1.
     */
    private PatientListCallback callback = new PatientListCallback() {
        @Override
        public void onFilterChanged(int sex, int visitType, String startDate, String endDate) {
            checkBean.sex = sex;
            checkBean.visitType = visitType;
            checkBean.startDate = startDate;
            checkBean.endDate = endDate;
            updateFilterText();
            reloadPatients();
        }

        @Override
        public void onSortChanged(int sort) {
            checkBean.sort = sort;
            // Sort code 0 labels the tab as time order; any other value labels it as number order.
            tvSort.setText(sort == 0 ? R.string.patient_home_sort_by_time : R.string.patient_home_sort_by_number);
            reloadPatients();
        }

        @Override
        public void onGroupSelected(String groupId, String groupName, int count) {
            // The window has already written the group into checkBean.
            updateCountDisplay();
            reloadPatients();
        }
    };
    List<PatientBean> patients;

    public static void launch(Context from, int requestCode) {
        // requestCode is the list type: 1 my patients, 2 the clinic's patients.
        Bundle bundle = new Bundle();
        bundle.putInt("list_type", requestCode);
        ActivityNavigator.start(from, PatientHomeActivityNew.class, bundle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_patient_home_new;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    protected PatientListPresenter createListPresenter() {
        return new PatientListPresenter(this);
    }

    @Override
    protected WeakViewPresenter createPresenter() {
        return createListPresenter();
    }

    @Override
    protected String getPageName() {
        // Analytics page name; -1 before initViews also counts as my patients here.
        return listType == 2 ? "app_WP_clinicPatients" : "app_WP_myPatients";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void showPatientGroups(boolean successful, List<PatientClinicGroupBean> groups, int totalPatientCount) {
        if (!successful) {
            return;
        }
        // The reply's total becomes the label count only with no group selected, because a
        // selected group keeps its own count.
        if (TextUtils.isEmpty(checkBean.groupId)) {
            this.totalPatientCount = totalPatientCount;
            checkBean.groupPatientCount = totalPatientCount;
        }
        updateCountDisplay();
        // Cleared and refilled rather than replaced, so the list object the check window was built
        // with stays the same one.
        clinicGroups.clear();
        if (groups != null && groups.size() > 0) {
            clinicGroups.addAll(groups);
        }
        if (checkWindow != null) {
            checkWindow.refresh();
        }
    }

    /**
     * After a patient was taken out of the selected group: count is the row of that patient.
     */
    @Override
    public void showPatientCount(boolean successful, int count) {
        // count is a row index here; for example, with 5 patients loaded a count of 5 fails count
        // >= size and nothing is removed.
        if (!successful || count < 0 || count >= patients.size()) {
            return;
        }
        patients.remove(count);
        adapter.notifyDataSetChanged();
        // Clamped at 0 so the label never shows a negative count.
        checkBean.groupPatientCount = Math.max(0, checkBean.groupPatientCount - 1);
        // Shows the decremented count at once; the home summary requested next brings fresh group
        // counts.
        updateCountDisplay();
        ((PatientListPresenter) presenter).loadHomeSummary();
    }

    @Override
    public void showHomePatients(boolean successful, List<PatientsHomeResponse.PatientHomeItem> items,
                                 int patientCount) {
        if (!successful) {
            return;
        }
        if (items != null) {
            // An empty reply leaves the current groups as they are instead of clearing them.
            if (items.size() == 0) {
                return;
            }
            boolean noGroupSelected = TextUtils.isEmpty(checkBean.groupId);
            patientGroups.clear();
            int size = items.size();
            for (int index = 0; index < size; index++) {
                List<PatientBean> empiInfos = items.get(index).empiInfos;
                PatientGroupBean group = new PatientGroupBean(items.get(index));
                // A group's count is the size of its patient list; for example, a list of 3 gives
                // 3 and a null list gives 0.
                group.setCount(empiInfos != null ? empiInfos.size() : 0);
                patientGroups.add(group);
                // With a group selected, the label count follows that group's fresh count from
                // this reply.
                if (!noGroupSelected && checkBean.groupId.equals(group.getGroupId())) {
                    checkBean.groupPatientCount = group.getCount();
                }
            }
            // With no group selected, the reply's overall patientCount becomes both the total and
            // the label count.
            if (noGroupSelected) {
                totalPatientCount = patientCount;
                checkBean.groupPatientCount = patientCount;
            }
            updateCountDisplay();
            if (checkWindow != null) {
                checkWindow.refresh();
            }
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-down always restarts from the first page and replaces the list.
        pageIndex = 1;
        ((PatientListPresenter) presenter).loadPatients(true, pageIndex, checkBean, listType);
    }

    /**
     * Pull-up requests the current pageIndex, which showPatients already moved one past the last
     * page that returned rows.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        ((PatientListPresenter) presenter).loadPatients(false, pageIndex, checkBean, listType);
    }

    @Override
    public void showPatients(boolean successful, List<PatientBean> patients, int patientCount, boolean isRefresh) {
        // The refresh indicator is stopped first, so it also stops on failure.
        plvPatientHome.onRefreshComplete();
        if (!successful) {
            return;
        }
        // Only the my-patients list takes its total from here, and only once; the clinic list gets
        // its total from showPatientGroups.
        if (listType == 1 && firstLoad) {
            totalPatientCount = patientCount;
            checkBean.groupPatientCount = totalPatientCount;
            updateCountDisplay();
            firstLoad = false;
        }
        // A refresh replaces the rows; a pull-up appends to them.
        if (isRefresh) {
            this.patients.clear();
        }
        if (patients != null && patients.size() > 0) {
            // For example, page 1 with rows sets pageIndex to 2; an empty page leaves it
            // unchanged, so the next pull-up asks for the same page again.
            pageIndex++;
            this.patients.addAll(patients);
        }
        adapter.notifyDataSetChanged();
        // The no-data view is attached once, the first time the list ends up empty.
        if (this.patients.size() == 0 && plvPatientHome.getRefreshableView().getEmptyView() == null) {
            plvPatientHome.setEmptyView(LayoutInflater.from(this).inflate(R.layout.view_no_data, null));
        }
    }

    private void setupListeners() {
        plvPatientHome.setOnRefreshListener(this);
        plvPatientHome.setOnItemClickListener(new PatientItemClickListener(this));
        plvPatientHome.getRefreshableView().setOnItemLongClickListener(new PatientItemLongClickListener(this));
    }

    /**
     * Menu numbers are 1 group, 2 sort and 3 filter; they are the window types that showFilterMenu
     * and showMenu compare and highlight.
     */
    @OnClick({R.id.fl_group, R.id.fl_sort, R.id.fl_filter, R.id.fl_search})
    public void onViewClicked(View view) {
        int menu;
        switch (view.getId()) {
            case R.id.fl_filter:
                menu = 3;
                break;
            case R.id.fl_group:
                menu = 1;
                break;
            case R.id.fl_search:
                AppDataSync.trackEvent(this, "app_WP_myPatients_search");
                // Search opens a separate screen with the current checkBean and listType instead
                // of the drop-down.
                PatientOrStaffSearchActivity.startSearchWithCheck(this, checkBean, listType);
                return;
            case R.id.fl_sort:
                menu = 2;
                break;
            default:
                return;
        }
        showMenu(menu);
    }

    private void showFilterMenu(int type) {
        if (checkWindow == null) {
            // The window is created once, with clinicGroups for list type 2 and patientGroups
            // otherwise; later calls only switch its type.
            checkWindow = new PatientHomeCheckWindow(this, listType == 2 ? clinicGroups : patientGroups, checkBean, type);
            checkWindow.setFilterListener(callback);
            checkWindow.setOnDismissListener(new PatientHomeDismissListener(this));
        } else {
            checkWindow.setWindowType(type);
        }
        // Filter controls are reloaded from checkBean only when the filter menu opens.
        if (type == 3) {
            checkWindow.bindFilterState();
        }
        checkWindow.refresh();
        // Exactly one tab is highlighted, matching the menu being shown.
        tvGroup.setSelected(type == 1);
        tvSort.setSelected(type == 2);
        tvFilter.setSelected(type == 3);
        checkWindow.showAsDropDown(vCheckLine);
    }

    /**
     * Long press on a patient of the selected group: take him out of that group.
     */
    void showGroupMenu(final String groupId, final int position) {
        // Rejects rows outside the loaded patients before the dialog captures the position.
        if (position < 0 || position >= patients.size()) {
            return;
        }
        List<DialogBottom.Item> items = new ArrayList<>();
        items.add(new DialogBottom.Item.Builder().setTextRes(R.string.my_patients_group_patient_remove).build());
        new DialogBottom(this).showWithItems(items, new DialogBottom.OnItemSelectListener() {
            @Override
            public void onItemSelected(DialogBottom.Item item) {
                // The captured row is sent along and comes back through showPatientCount, which
                // removes that row locally.
                if (item.textRes == R.string.my_patients_group_patient_remove) {
                    ((PatientListPresenter) presenter).confirmPatient(groupId, patients.get(position).getEmpiId(), position);
                }
            }
        });
    }

    private void reloadPatients() {
        // Every filter, sort or group change restarts at page 1 so the list is replaced, not
        // appended.
        pageIndex = 1;
        ((PatientListPresenter) presenter).loadPatients(true, pageIndex, checkBean, listType);
    }

    @Override
    protected void initViews() {
        // A missing extra gives -1, which shows the my-patients title but no group button.
        listType = IntentUtils.getIntExtra(this, "list_type", -1);
        titleBar.setTopTitle(listType == 2 ? R.string.clinic_manage_patients_data : R.string.my_patients_patient_list);
        // 我的患者：分组菜单（新建分组、分组管理）
        if (listType == 1) {
            // Only the my-patients list gets the title-bar group menu.
            titleBar.setRightBtnVisibility(View.VISIBLE);
            titleBar.setRightBtnText(R.string.my_patients_group_title);
            titleBar.setRightBtnClickListener(new PatientHomeClickListener(this));
        }
        // Created before the first load so later callbacks and listeners find them set.
        checkBean = new PatientCheckBean();
        patientGroups = new ArrayList<>();
        clinicGroups = new ArrayList<>();
        patients = new ArrayList<>();
        // The adapter holds this exact list, which is cleared and refilled in place.
        adapter = new PatientListAdapter(this, patients);
        plvPatientHome.setAdapter(adapter);
        // Both ends are active: pull-down reloads page 1 and pull-up appends the next page.
        plvPatientHome.setMode(PullToRefreshBase.Mode.BOTH);
        setupListeners();
        // Shows the label with count 0 until a summary or page reply arrives.
        updateCountDisplay();
        // The groups come from the home summary for my patients and from the clinic summary for
        // the clinic's patients.
        if (listType == 2) {
            ((PatientListPresenter) presenter).loadClinicSummary();
        } else {
            ((PatientListPresenter) presenter).loadHomeSummary();
        }
        ((PatientListPresenter) presenter).loadPatients(true, pageIndex, checkBean, listType);
    }

    private void updateCountDisplay() {
        // With no group selected the label reads as the whole list; the count is always shown.
        String name = TextUtils.isEmpty(checkBean.groupName)
                ? getString(R.string.my_patients_group_title) : checkBean.groupName;
        // For example, a selected group named Family with 4 patients reads Family(4).
        tvGroup.setText(name + "(" + checkBean.groupPatientCount + ")");
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(PatientGroupEvent event) {
        // Events without a group are ignored entirely.
        if (event.patientGroup != null) {
            // Style 0 adds, 1 renames and 2 deletes a group; any other style only refreshes the
            // window.
            switch (event.style) {
                // 新增分组
                case 0: {
                    patientGroups.add(event.patientGroup);
                    break;
                }
                // 修改分组
                case 1: {
                    // indexOf finds the stored entry through PatientGroupBean.equals, and only its
                    // id and name are copied over.
                    int indexOf = patientGroups.indexOf(event.patientGroup);
                    if (indexOf != -1) {
                        patientGroups.get(indexOf).setGroupId(event.patientGroup.getGroupId());
                        patientGroups.get(indexOf).setGroupName(event.patientGroup.getGroupName());
                    }
                    // Renaming the selected group updates the label without reloading patients.
                    if (!TextUtils.isEmpty(checkBean.groupId)
                            && checkBean.groupId.equals(event.patientGroup.getGroupId())) {
                        checkBean.groupName = event.patientGroup.getGroupName();
                        updateCountDisplay();
                    }
                    break;
                }
                // 删除分组
                case 2: {
                    // If the deleted group was the selected one, the filter falls back to all
                    // patients with the saved total and reloads from page 1.
                    patientGroups.remove(event.patientGroup);
                    if (!TextUtils.isEmpty(checkBean.groupId)
                            && checkBean.groupId.equals(event.patientGroup.getGroupId())) {
                        checkBean.groupId = null;
                        checkBean.groupName = null;
                        checkBean.groupPatientCount = totalPatientCount;
                        updateCountDisplay();
                        pageIndex = 1;
                        ((PatientListPresenter) presenter).loadPatients(true, pageIndex, checkBean, listType);
                    }
                    break;
                }
                default:
                    break;
            }
            // Refreshes the window after any change to the group list it shows.
            if (checkWindow != null) {
                checkWindow.refresh();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(PatientGroupEvent2 event) {
        // Probe holding only the selected group id, used with contains, which relies on
        // PatientGroupBean.equals.
        PatientGroupBean group = new PatientGroupBean();
        group.setGroupId(checkBean.groupId);
        ((PatientListPresenter) presenter).loadHomeSummary();
        // The summary is always reloaded, but patients reload from page 1 only when a group is
        // selected and the event's list is null or lacks it.
        if (!TextUtils.isEmpty(checkBean.groupId) && (event.groups == null || !event.groups.contains(group))) {
            pageIndex = 1;
            ((PatientListPresenter) presenter).loadPatients(true, pageIndex, checkBean, listType);
        }
    }

    /**
     * Tapping the tab of the open menu closes it; another tab switches the window to its menu.
     */
    private void showMenu(int menu) {
        if (checkWindow != null && checkWindow.isShowing()) {
            // For example, with the filter menu open, tapping filter dismisses it and stops, while
            // tapping sort dismisses it and reopens the window as sort.
            boolean same = checkWindow.getWindowType() == menu;
            checkWindow.dismiss();
            if (same) {
                return;
            }
        }
        showFilterMenu(menu);
    }

    /**
     * 当前筛选条件对象
     */
    public static class PatientCheckBean implements Serializable {
        //分组名称
        public String groupName;
        //分组Id
        public String groupId;
        public String groupInDepartment;
        //筛选患者性别
        public int sex;
        //筛选患者就诊类型
        public int visitType;
        //筛选开始日期
        public String startDate;
        //筛选结束日期
        public String endDate;
        //排序方式
        public int sort;
        // 当前分组患者人数
        public int groupPatientCount;

    }

    /**
     * 患者操作过程中，callback
     */
    public interface PatientListCallback {
        /**
         * Sort code 0 means time order for the tab label; other values mean number order.
         */
        void onSortChanged(int sort);

        void onFilterChanged(int sex, int visitType, String startDate, String endDate);

        void onGroupSelected(String groupId, String groupName, int count);
    }

    /**
     * The filter tab reads as active while any filter is set.
     */
    private void updateFilterText() {
        // For example, sex 0, visitType 0 and empty dates read as unfiltered; any nonzero code or
        // any date turns the label on.
        boolean filtered = checkBean.sex != 0 || checkBean.visitType != 0
                || !TextUtils.isEmpty(checkBean.startDate) || !TextUtils.isEmpty(checkBean.endDate);
        tvFilter.setText(filtered ? R.string.patient_home_filter_on : R.string.patient_home_filter);
    }

    /**
     * Called when the check window closes: no tab stays highlighted.
     */
    void clearMenuTabs() {
        tvGroup.setSelected(false);
        tvSort.setSelected(false);
        tvFilter.setSelected(false);
    }
}
