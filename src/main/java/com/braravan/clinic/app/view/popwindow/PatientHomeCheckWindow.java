/*
 * Shows a full-screen popup with three panes (group choice, sort order and patient filters), and
 * setWindowType shows one of them for types 1 to 3. The constructor inflates and binds the layout.
 * setupViews then builds a LinkedHashMap of group name to beans from the supplied list and hands
 * it to PatientGroupPopAdapter. Every pane compares against the shared checkBean. Group taps write
 * the new group into it and call onGroupSelected, while sort and filter changes only compare with
 * it and report through onSortChanged or onFilterChanged. Filter taps change pending fields, which
 * reach the listener only when the confirm button is pressed.
 */
package com.braravan.clinic.app.view.popwindow;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.WanjiaApplication;
import com.braravan.clinic.app.activity.PatientHomeActivityNew;
import com.braravan.clinic.app.adapter.PatientGroupPopAdapter;
import com.braravan.clinic.app.session.AppConstants;
import com.braravan.clinic.app.bean.PatientClinicGroupBean;
import com.braravan.clinic.app.bean.PatientGroupBean;
import com.braravan.clinic.app.view2.PairMessageCallback;
import com.braravan.clinic.app.utils.StringUtils2;
import com.braravan.clinic.app.widget.DateChooseWheelViewDialog;
import com.ixtatro.ninegrid.NineGridView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 患者首页popwindow
 * 1.从选择分组
 * 2.选择排序
 * 3.筛选条件
 *
 * @param <T> 数据実体
 */
public class PatientHomeCheckWindow<T> extends PopupWindow {

    /**
     * Shared with the caller and holding the current group, sort and filter state that this window
     * compares against; only group taps write into it here.
     */
    private PatientHomeActivityNew.PatientCheckBean checkBean;
    private PatientHomeActivityNew.PatientListCallback filterListener;

    @BindView(R.id.ll_group_check)
    LinearLayout llGroupCheck;//分组选项
    @BindView(R.id.ll_sort_check)
    LinearLayout llSortCheck;//排序选项
    @BindView(R.id.ll_filter_check)
    LinearLayout llFilterCheck;//筛选条件
    @BindView(R.id.tv_all_count)
    TextView tvAllCount;
    @BindView(R.id.sp_window)
    View spWindow;

    @BindView(R.id.ngv_group)
    NineGridView ngvGroup;//群组列表
    private PatientGroupPopAdapter<T> groupAdapter;

    @BindView(R.id.tv_sort_by_time)
    TextView tvSortByTime;
    @BindView(R.id.tv_sort_by_number)
    TextView tvSortByNumber;

    //筛选条件
    @BindView(R.id.tv_filter_male)
    TextView tvFilterMale;
    @BindView(R.id.tv_filter_female)
    TextView tvFilterFemale;
    @BindView(R.id.tv_filter_secret)
    TextView tvFilterSecret;
    @BindView(R.id.tv_filter_visit_first)
    TextView tvFilterVisitFirst;
    @BindView(R.id.tv_filter_visit_next)
    TextView tvFilterVisitNext;
    @BindView(R.id.tv_clear_filter)
    TextView tvClearFilter;
    @BindView(R.id.tv_filter_confirm)
    TextView tvFilterConfirm;
    @BindView(R.id.tv_start_date)
    TextView tvStartDate;// 遴选起始时间
    @BindView(R.id.tv_end_date)
    TextView tvEndDate;// 遴选截至时间

    @BindColor(R.color.common_text_color_primary)
    int colorPrimary;
    @BindColor(R.color.common_view_highlight_color)
    int colorYellow;
    @BindString(R.string.other_source_from)
    String otherGroup;
    @BindString(R.string.my_patients_group_title)
    String groupTitle;

    /**
     * Refilled in place by updateGroupList; LinkedHashMap keeps groups in the order they are first
     * met.
     */
    private Map<String, List<T>> groupMap;
    /**
     * sexFilter and visitTypeFilter are pending values: 0 means no filter, sex 1/2/3 follow the
     * male/female/secret buttons, and visit 1/2 follow the first/next buttons.
     */
    private int allCount, sexFilter, visitTypeFilter;
    /**
     * Pending date range from the date dialog; null when unset or cleared.
     */
    private String startDate, endDate;
    private int windowType;//1：分组 2：排序 3：筛选

    private DateChooseWheelViewDialog dateDialog;
    /**
     * Holds the caller's list by reference, so refresh rebuilds groups from whatever that list
     * holds at the time.
     */
    private List<T> patientList;
    private Context context;

    /**
     * Order matters: initView binds the views that setWindowType and setupViews touch, and
     * checkBean and patientList must be assigned before setupViews reads them. windowType is still
     * 0 at the setWindowType call, so any type from 1 to 3 passes its equality check.
     */
    public PatientHomeCheckWindow(Context context, List<T> groupList, PatientHomeActivityNew.PatientCheckBean checkBean, int windowType) {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        initView(context);
        setWindowType(windowType);
        this.context = context;
        this.patientList = groupList;
        this.checkBean = checkBean;
        this.windowType = windowType;
        setupViews(context);
    }

    public void setFilterListener(PatientHomeActivityNew.PatientListCallback filterListener) {
        this.filterListener = filterListener;
    }

    /**
     * Recomputes the all-count label and regroups patientList, e.g. after the caller changes that
     * list or checkBean.
     */
    public void refresh() {
        updateAllCountView();
        updateGroupList();
    }

    public int getWindowType() {
        return windowType;
    }

    public void setWindowType(int windowType) {
        // For the same type the visibility already matches. Types 1 and 2 fall through to hide the
        // filter pane, type 3 returns after showing it, and any other value leaves every pane as
        // it is.
        if (this.windowType == windowType) return;
        this.windowType = windowType;
        switch (windowType) {
            case 1://分组
                llGroupCheck.setVisibility(View.VISIBLE);
                llSortCheck.setVisibility(View.GONE);
                break;
            case 2://排序
                llGroupCheck.setVisibility(View.GONE);
                llSortCheck.setVisibility(View.VISIBLE);
                break;
            case 3://筛选
                llGroupCheck.setVisibility(View.GONE);
                llSortCheck.setVisibility(View.GONE);
                llFilterCheck.setVisibility(View.VISIBLE);
                return;
            default:
                return;
        }
        llFilterCheck.setVisibility(View.GONE);
    }

    private void initView(Context context) {
        View popView = LayoutInflater.from(context).inflate(R.layout.pop_patient_home_group, null);
        setContentView(popView);
        ButterKnife.bind(this, popView);
        // Not focusable, and outside touches do not dismiss; the spWindow, confirm, sort and group
        // handlers each call dismiss themselves.
        setFocusable(false);
        setOutsideTouchable(false);
        setBackgroundDrawable(new ColorDrawable());
        update();
    }

    private void updateSortState(int sort) {
        // Sort 0 highlights the time button; any other value highlights the number button.
        if (sort == 0) {
            tvSortByTime.setSelected(true);
            tvSortByNumber.setSelected(false);
        } else {
            tvSortByTime.setSelected(false);
            tvSortByNumber.setSelected(true);
        }
    }

    private void setupViews(Context context) {
        updateAllCountView();
        // Example: if pageSize were 1080 and 68dp came to 204px, the all-count label gets a
        // minimum width of (1080 - 204) / 3 = 292.
        int maxTextWidth = (int) ((AppConstants.PageState.pageSize - StringUtils2.dpToPx(68.0F)) / 3.0F);
        tvAllCount.setMinWidth(maxTextWidth);
        tvAllCount.setOnClickListener(itemClickListener);
        // The adapter keeps this same map instance, so updateGroupList clears and refills it
        // rather than replacing it.
        groupMap = new LinkedHashMap<>();
        groupAdapter = new PatientGroupPopAdapter<>(context, groupMap, checkBean);
        groupAdapter.setItemClickListener(itemClickListener);
        ngvGroup.setAdapter(groupAdapter);
        updateGroupList();
        updateSortState(checkBean.sort);
        tvFilterConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses before comparing, so confirm always closes the window even when
                // nothing changed.
                PatientHomeCheckWindow.this.dismiss();
                // Null-safe comparison: both null counts as equal, so unset dates on both sides
                // are no change.
                boolean startDateEqual = (startDate == null && checkBean.startDate == null) || (startDate != null && startDate.equals(checkBean.startDate));
                boolean endDateEqual = (endDate == null && checkBean.endDate == null) || (endDate != null && endDate.equals(checkBean.endDate));
                // The listener fires only when at least one of the four pending values differs
                // from checkBean; checkBean itself is not updated here.
                if (sexFilter != checkBean.sex ||
                        visitTypeFilter != checkBean.visitType ||
                        !startDateEqual ||
                        !endDateEqual) {
                    if (filterListener != null) {
                        filterListener.onFilterChanged(sexFilter, visitTypeFilter, startDate, endDate);
                    }
                }
            }
        });
        spWindow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PatientHomeCheckWindow.this.dismiss();
            }
        });
    }

    /**
     * A field initializer runs before the constructor body, so this listener already exists when
     * setupViews attaches it.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View itemView) {
            PatientHomeCheckWindow.this.dismiss();
            String casUuid = null, departmentName = null, doctorName = null;
            boolean isEqual = false;
            int count = 0;
            // The all-count tab means no group, so casUuid, doctorName and departmentName stay
            // null.
            if (itemView == tvAllCount) {
                tvAllCount.setSelected(true);
                count = allCount;
            } else {
                tvAllCount.setSelected(false);
                Object data = itemView.getTag();
                if (data instanceof PatientClinicGroupBean) {
                    PatientClinicGroupBean groupBean = (PatientClinicGroupBean) data;
                    casUuid = groupBean.getCasUuid();
                    doctorName = groupBean.getDoctorName();
                    count = groupBean.getEmpiCount();
                    // The department comes from a second tag on the item view. A clinic group
                    // counts as current only if both department and id match, because
                    // updateGroupList files one bean under every department it lists.
                    departmentName = (String) itemView.getTag(R.id.tag_common);
                    if (departmentName != null && departmentName.equals(checkBean.groupInDepartment) &&
                            casUuid != null && casUuid.equals(checkBean.groupId)) {
                        isEqual = true;
                    }
                } else if (data instanceof PatientGroupBean) {
                    PatientGroupBean groupBean = (PatientGroupBean) data;
                    casUuid = groupBean.getGroupId();
                    doctorName = groupBean.getGroupName();
                    count = groupBean.getCount();
                    if (casUuid != null && casUuid.equals(checkBean.groupId)) {
                        isEqual = true;
                    }
                }
            }
            // Returns when "all" is tapped while no group is set, or when the tapped group is
            // already current. Example: with groupId "g1" current, tapping all gives casUuid null,
            // so checkBean is reset and onGroupSelected(null, null, allCount) fires.
            if ((casUuid == null && checkBean.groupId == null) || isEqual) return;
            checkBean.groupId = casUuid;
            checkBean.groupName = doctorName;
            checkBean.groupInDepartment = departmentName;
            checkBean.groupPatientCount = count;
            // Redraws the grid after checkBean, which the adapter was also given, has been
            // changed.
            groupAdapter.notifyDataSetChanged();
            if (filterListener != null) {
                filterListener.onGroupSelected(casUuid, doctorName, count);
            }
        }
    };


    @OnClick({
            R.id.tv_filter_male,
            R.id.tv_filter_female,
            R.id.tv_filter_secret,
            R.id.tv_filter_visit_first,
            R.id.tv_filter_visit_next,
            R.id.tv_clear_filter,
            R.id.tv_start_date,
            R.id.tv_end_date,
    })
    public void onFilterViewClicked(View itemView) {
        // Clear only resets the pending values and, via updateFilterState, the buttons and date
        // labels; nothing is reported until confirm.
        switch (itemView.getId()) {
            case R.id.tv_clear_filter://清空筛选条件
                sexFilter = 0;
                visitTypeFilter = 0;
                startDate = null;
                endDate = null;
                break;
            // Either date label opens the same dialog, which sets both dates at once.
            case R.id.tv_start_date:
            case R.id.tv_end_date://筛选起始时间
                showDateDialog();
                break;
        }
        updateFilterState(itemView.getId());
    }

    private void updateFilterState(int viewId) {
        switch (viewId) {
            case R.id.tv_filter_male:
            case R.id.tv_filter_female:
            case R.id.tv_filter_secret:
                // Buttons in a group act as one toggle. Tapping male while female is selected
                // selects male and deselects female; tapping male again deselects all three.
                tvFilterMale.setSelected(viewId == R.id.tv_filter_male && !tvFilterMale.isSelected());
                tvFilterFemale.setSelected(viewId == R.id.tv_filter_female && !tvFilterFemale.isSelected());
                tvFilterSecret.setSelected(viewId == R.id.tv_filter_secret && !tvFilterSecret.isSelected());
                // At most one button is selected after the toggle, so the first match decides;
                // none selected gives 0.
                if (tvFilterMale.isSelected()) {
                    sexFilter = 1;
                } else if (tvFilterFemale.isSelected()) {
                    sexFilter = 2;
                } else if (tvFilterSecret.isSelected()) {
                    sexFilter = 3;
                } else {
                    sexFilter = 0;
                }
                break;
            case R.id.tv_filter_visit_first:
            case R.id.tv_filter_visit_next:
                // Same toggle rule as the sex buttons, with 1 for first visit, 2 for next visit
                // and 0 for none.
                tvFilterVisitFirst.setSelected(viewId == R.id.tv_filter_visit_first && !tvFilterVisitFirst.isSelected());
                tvFilterVisitNext.setSelected(viewId == R.id.tv_filter_visit_next && !tvFilterVisitNext.isSelected());
                if (tvFilterVisitFirst.isSelected()) {
                    visitTypeFilter = 1;
                } else if (tvFilterVisitNext.isSelected()) {
                    visitTypeFilter = 2;
                } else {
                    visitTypeFilter = 0;
                }
                break;
            case R.id.tv_clear_filter://清空筛选条件
                tvFilterMale.setSelected(false);
                tvFilterFemale.setSelected(false);
                tvFilterSecret.setSelected(false);
                tvFilterVisitFirst.setSelected(false);
                tvFilterVisitNext.setSelected(false);
                tvStartDate.setText(R.string.start_time);
                tvEndDate.setText(R.string.ending_time);
                break;
        }
    }


    @OnClick({
            R.id.tv_sort_by_time,
            R.id.tv_sort_by_number,
    })
    public void onSortViewClicked(View itemView) {
        // Dismisses first, then reports only a changed sort. checkBean.sort is not written here,
        // so later comparisons use whatever value the caller stores.
        PatientHomeCheckWindow.this.dismiss();
        int sort = 0;
        // Any id other than the number button keeps sort 0, the time order.
        switch (itemView.getId()) {
            case R.id.tv_sort_by_number:
                sort = 1;
                break;
        }
        if (sort == checkBean.sort) return;
        updateSortState(sort);
        if (filterListener != null) {
            filterListener.onSortChanged(sort);
        }
    }

    private void updateAllCountView() {
        // An empty groupId means "all" is active, and only then is allCount refreshed from
        // checkBean.groupPatientCount, so it keeps the last such count while a group is chosen.
        // Example: a count of 42 shows the all_number text followed by "(42)".
        if (TextUtils.isEmpty(checkBean.groupId)) {
            tvAllCount.setSelected(true);
            allCount = checkBean.groupPatientCount;
            String countText = WanjiaApplication.getAppContext().getString(R.string.all_number) +
                    "(" +
                    allCount +
                    ")";
            tvAllCount.setText(countText);
        } else {
            tvAllCount.setSelected(false);
        }
    }

    private void updateGroupList() {
        groupMap.clear();
        List<T> noGroupList = null;
        if (patientList != null && patientList.size() != 0) {
            // The list type is judged from its first element only.
            if (patientList.get(0) instanceof PatientClinicGroupBean) {
                for (T obj : patientList) {
                    PatientClinicGroupBean groupBean = (PatientClinicGroupBean) obj;
                    String groupNames = groupBean.getDepartmentName();
                    // Departments are comma-separated: "A,B" files the bean under both A and B,
                    // while a null or empty name sends it to noGroupList.
                    String[] group = TextUtils.isEmpty(groupNames) ? null : groupNames.split(",");
                    if (group == null) {
                        if (noGroupList == null) noGroupList = new ArrayList<>();
                        noGroupList.add(obj);
                    } else {
                        for (String key : group) {
                            if (groupMap.get(key) == null) {
                                ArrayList<T> list = new ArrayList<>();
                                groupMap.put(key, list);
                            }
                            groupMap.get(key).add(obj);
                        }
                    }
                }
            } else if (patientList.get(0) instanceof PatientGroupBean) {
                // Plain groups go under the single title, sharing the caller's list instance.
                groupMap.put(groupTitle, patientList);
            }
            //没有科室的分组归入其他来源
            if (noGroupList != null && noGroupList.size() > 0) {
                groupMap.put(otherGroup, noGroupList);
            }
        }
        // The adapter reloads its names only after the map is fully rebuilt.
        groupAdapter.loadGroupNames();
        groupAdapter.notifyDataSetChanged();
    }

    private void showDateDialog() {
        // Created lazily once and reused; its callback overwrites both pending dates and both
        // labels.
        if (dateDialog == null) {
            dateDialog = new DateChooseWheelViewDialog(context, new PairMessageCallback() {
                @Override
                public void showPairMessage(String start, String end) {
                    dateDialog.dismiss();
                    startDate = start;
                    endDate = end;
                    tvStartDate.setText(start);
                    tvEndDate.setText(end);
                }
            });
        }
        dateDialog.show();
    }

    /**
     * Sets the views and the pending sexFilter, visitTypeFilter, startDate and endDate from
     * checkBean. Null or empty dates show the placeholder strings.
     */
    public void bindFilterState() {
        // Copying pending values from checkBean makes confirm report no change until the user
        // edits a filter.
        sexFilter = checkBean.sex;
        visitTypeFilter = checkBean.visitType;
        startDate = checkBean.startDate;
        endDate = checkBean.endDate;
        tvFilterMale.setSelected(checkBean.sex == 1);
        tvFilterFemale.setSelected(checkBean.sex == 2);
        tvFilterSecret.setSelected(checkBean.sex == 3);
        tvFilterVisitFirst.setSelected(checkBean.visitType == 1);
        tvFilterVisitNext.setSelected(checkBean.visitType == 2);
        if (TextUtils.isEmpty(checkBean.startDate)) {
            tvStartDate.setText(R.string.start_time);
        } else {
            tvStartDate.setText(checkBean.startDate);
        }
        if (TextUtils.isEmpty(checkBean.endDate)) {
            tvEndDate.setText(R.string.ending_time);
        } else {
            tvEndDate.setText(checkBean.endDate);
        }
    }

    @Override
    public void showAsDropDown(View anchor) {
        // From API 24 the height is set to the space below the anchor's visible area. With
        // heightPixels 1920 and a visible bottom of 300, the height is 1620. Earlier versions keep
        // the MATCH_PARENT height from the constructor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);// 视图可见的区域
            setHeight(anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom);
        }
        super.showAsDropDown(anchor);
    }

}
