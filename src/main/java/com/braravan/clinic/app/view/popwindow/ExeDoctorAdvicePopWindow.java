/*
 * Shows a full-size filter panel that works in one of two modes: mode 1 shows a doctor picker (an
 * "all" view plus a grid built from groupItems), and mode 3 shows status, type and date-range
 * filters. Both modes work against a filterBean shared with the caller and compare each choice
 * with it, so the listener is told only when something changed. A doctor pick is written into the
 * bean and sent to onSearchApplied at once. Status, type and date picks are held in fields until
 * the confirm view sends them through onFilterApplied. restoreFilterState and refresh pull the
 * views back in line with the bean and the doctor list.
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
import com.braravan.clinic.app.activity.ExeDoctorAdviceActivity;
import com.braravan.clinic.app.adapter.ExeDoctorAdvicePopAdapter;
import com.braravan.clinic.app.session.AppConstants;
import com.braravan.clinic.app.bean.ExeAdviceDoctorBean;
import com.braravan.clinic.app.view2.PairMessageCallback;
import com.braravan.clinic.app.utils.DateUtils;
import com.braravan.clinic.app.utils.StringUtils2;
import com.braravan.clinic.app.widget.DateChooseWheelViewDialog;
import com.ixtatro.ninegrid.NineGridView;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * T is the element type of the doctor list; at click time a doctor entry is recognised by an
 * ExeAdviceDoctorBean tag, not by T.
 */
public class ExeDoctorAdvicePopWindow<T> extends PopupWindow {
    private ExeDoctorAdvicePopAdapter<T> adapter;
    /**
     * This is the same map object the adapter receives, so refreshGroups changes what the grid
     * shows by editing it in place, and LinkedHashMap keeps insertion order.
     */
    private Map<String, List<T>> groups;
    @BindString(R.string.exec_doctor_group)
    String groupTitle;
    @BindColor(R.color.common_text_color_primary)
    int colorPrimary;
    @BindColor(R.color.common_view_highlight_color)
    int colorYellow;
    private Context context;
    private List<T> groupItems;
    private ExeDoctorAdviceActivity.ExeDoctorAdviceFilterBean filterBean;
    private int mode;

    public ExeDoctorAdvicePopWindow(Context context, List<T> groupDoctor, ExeDoctorAdviceActivity.ExeDoctorAdviceFilterBean filterBean, int mode) {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // initView must run first because setMode and setupListeners use views that exist only
        // after binding. The field initializers for today and doctorClickListener have already run
        // before this body.
        initView(context);
        // mode is still 0 here, so any other value passes the equality check in setMode and sets
        // panel visibility.
        setMode(mode);
        this.context = context;
        groupItems = groupDoctor;
        this.filterBean = filterBean;
        this.mode = mode;
        setupListeners(context);
    }

    // ==========================初始化start===============================

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_exec_doctor_advice, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        // Since the window is neither focusable nor outside-touchable, within this class it closes
        // only through spWindow, the confirm view or a doctor pick.
        setFocusable(false);
        setOutsideTouchable(false);
        setBackgroundDrawable(new ColorDrawable());
        update();
    }


    @Override
    public void showAsDropDown(View anchor) {
        // From API 24 on, the height is reset to span from the anchor's bottom on screen to the
        // bottom of the display. For example, a 1920-pixel display with the anchor ending at 300
        // gives 1620. Earlier versions keep the MATCH_PARENT height set in the constructor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            setHeight(height);
        }
        super.showAsDropDown(anchor);
    }


    private void setupListeners(Context context) {
        startDate = today;
        endDate = today;
        updateDoctorLabel();
        // The width is a third of pageSize minus 68 dp: if pageSize is 1080 and dpToPx(68.0F)
        // returns 204, the minimum width is 292.
        int itemWidth = (int) ((AppConstants.pageState.pageSize - StringUtils2.dpToPx(68.0F)) / 3f);
        tvExeDoctor.setMinWidth(itemWidth);
        tvExeDoctor.setOnClickListener(doctorClickListener);
        groups = new LinkedHashMap<String, List<T>>();
        adapter = new ExeDoctorAdvicePopAdapter<>(context, groups, filterBean);
        // Grid items share the "all" view's listener, so every doctor choice goes through the same
        // comparison.
        adapter.setClickListener(doctorClickListener);
        ngvGroup.setAdapter(adapter);
        refreshGroups();
        tvFilterConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The window is dismissed even when nothing changed.
                dismiss();
                boolean filterNotChanged;
                // A date counts as unchanged when both values are null or are equal strings.
                boolean startDateNotChanged = (startDate == null && filterBean.startDate == null) ||
                        (startDate != null && startDate.equals(filterBean.startDate));
                boolean endDateNotChanged = (endDate == null && filterBean.endDate == null) ||
                        (endDate != null && endDate.equals(filterBean.endDate));

                // The listener is skipped only when status, type and both dates all match the
                // bean; the bean itself is not written here.
                filterNotChanged = statusFilter == filterBean.executeProgress &&
                        typeFilter == filterBean.executionType &&
                        startDateNotChanged && endDateNotChanged;
                if (filterNotChanged) {
                    return;
                }
                if (filterListener != null) {
                    filterListener.onFilterApplied(typeFilter, statusFilter, startDate, endDate);
                }
            }
        });
        spWindow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Handles both the "all" view and every grid item, telling a grid item apart by its
     * ExeAdviceDoctorBean tag.
     */
    private View.OnClickListener doctorClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
            String selectedDoctorId = null;
            String selectedDoctorName = null;

            boolean filterNotChanged = false;

            // The "all" view leaves id and name null, which stands for no doctor filter.
            if (v == tvExeDoctor) {
                tvExeDoctor.setSelected(true);
            } else {
                Object tag = v.getTag();
                // A view without such a tag also falls through with a null id and name, the same
                // as choosing "all".
                if (tag instanceof ExeAdviceDoctorBean) {
                    ExeAdviceDoctorBean doctorBean = (ExeAdviceDoctorBean) tag;
                    selectedDoctorId = doctorBean.USER_ID;
                    selectedDoctorName = doctorBean.DOCTOR_NAME;
                    // An id equal to the bean's means the same doctor was picked again.
                    filterNotChanged = selectedDoctorId != null && selectedDoctorId.equals(filterBean.execDoctorUserId);
                }
                tvExeDoctor.setSelected(false);
            }
            // A choice also counts as unchanged when neither it nor the bean has a doctor. For
            // example, tapping "all" while the bean's id and name are null returns without
            // notifying.
            filterNotChanged = (selectedDoctorId == null && selectedDoctorName == null &&
                    filterBean.execDoctorUserId == null && filterBean.execDoctorName == null) || filterNotChanged;
            if (filterNotChanged) {
                return;
            }
            // The shared bean is written before the callback, so the caller already sees the new
            // doctor when onSearchApplied runs.
            filterBean.execDoctorName = selectedDoctorName;
            filterBean.execDoctorUserId = selectedDoctorId;
            adapter.notifyDataSetChanged();
            if (filterListener != null) {
                filterListener.onSearchApplied(selectedDoctorId, selectedDoctorName);
            }
        }
    };

    private void updateDoctorLabel() {
        // A null or empty id means all doctors, so the "all" view is selected and relabelled;
        // otherwise it is deselected and its text is left as it was.
        if (TextUtils.isEmpty(filterBean.execDoctorUserId)) {
            tvExeDoctor.setSelected(true);
            tvExeDoctor.setText(WanjiaApplication.getAppContext().getString(R.string.all_number));
        } else {
            tvExeDoctor.setSelected(false);
        }
    }

    private void refreshGroups() {
        // The map holds one group keyed by the bound groupTitle when the list has items; a null or
        // empty list leaves it empty. Because the adapter holds this same map, it is told only
        // after the edit.
        groups.clear();
        if (groupItems != null && groupItems.size() > 0) {
            groups.put(groupTitle, groupItems);
        }
        adapter.refreshGroupKeys();
        adapter.notifyDataSetChanged();
    }
    // ====================初始化end=================================


    // ====筛选start

    private String startDate;
    private String endDate;
    /**
     * -1 means no status is chosen; 0, 1 and 2 match the three status views.
     */
    private int statusFilter = -1;
    /**
     * 0 means no type is chosen; 1 to 6 match the six type views.
     */
    private int typeFilter = 0;
    /**
     * This value is computed once per window in DateUtils.DATE_FORMAT and is reused by the clear
     * action and restoreFilterState.
     */
    String today = DateUtils.formatTime(System.currentTimeMillis(), DateUtils.DATE_FORMAT);
    private ExeDoctorAdviceActivity.AdviceFilterListener filterListener;
    private DateChooseWheelViewDialog dateDialog;

    @BindView(R.id.sp_window)
    View spWindow;
    @BindView(R.id.tv_exec_status_1)
    TextView tvExecStatus1;
    @BindView(R.id.tv_exec_status_2)
    TextView tvExecStatus2;
    @BindView(R.id.tv_exec_status_3)
    TextView tvExecStatus3;
    @BindView(R.id.tv_start_date)
    TextView tvStartDate;
    @BindView(R.id.tv_end_date)
    TextView tvEndDate;
    @BindView(R.id.tv_filter_confirm)
    TextView tvFilterConfirm;
    @BindView(R.id.tv_exec_type_1)
    TextView tvExecType1;
    @BindView(R.id.tv_exec_type_2)
    TextView tvExecType2;
    @BindView(R.id.tv_exec_type_3)
    TextView tvExecType3;
    @BindView(R.id.tv_exec_type_4)
    TextView tvExecType4;
    @BindView(R.id.tv_exec_type_5)
    TextView tvExecType5;
    @BindView(R.id.tv_exec_type_6)
    TextView tvExecType6;
    @BindView(R.id.ll_group_check)
    LinearLayout llGroupCheck;
    @BindView(R.id.ll_filter_check)
    LinearLayout llFilterCheck;
    @BindView(R.id.tv_clear_filter)
    TextView tvClearFilter;
    @BindView(R.id.tv_exec_doctor)
    TextView tvExeDoctor;
    @BindView(R.id.ngv_group)
    NineGridView ngvGroup;

    @OnClick({R.id.tv_exec_status_1,
            R.id.tv_exec_status_2,
            R.id.tv_exec_status_3,
            R.id.tv_exec_type_1,
            R.id.tv_exec_type_2,
            R.id.tv_exec_type_3,
            R.id.tv_exec_type_4,
            R.id.tv_exec_type_5,
            R.id.tv_exec_type_6,
            R.id.tv_start_date,
            R.id.tv_end_date,
            R.id.tv_clear_filter
    })
    public void onFilterViewClicked(View view) {
        // The date views open the dialog, and clear resets the fields to their defaults before
        // updateFilterSelection resets the views. Status and type ids do nothing here; only
        // updateFilterSelection handles them.
        switch (view.getId()) {
            case R.id.tv_start_date:
            case R.id.tv_end_date:
                showDateChooser();
                break;
            case R.id.tv_clear_filter:
                statusFilter = -1;
                typeFilter = 0;
                startDate = today;
                endDate = today;
                break;
        }
        updateFilterSelection(view.getId());
    }


    private void updateFilterSelection(int id) {
        switch (id) {
            case R.id.tv_exec_status_1:
            case R.id.tv_exec_status_2:
            case R.id.tv_exec_status_3:
                // Each click is a toggle: the clicked view flips and the others turn off. With
                // status 2 selected, clicking it again clears all three and statusFilter becomes
                // -1; clicking status 1 instead selects only that view and gives 0.
                tvExecStatus1.setSelected(id == R.id.tv_exec_status_1 && !tvExecStatus1.isSelected());
                tvExecStatus2.setSelected(id == R.id.tv_exec_status_2 && !tvExecStatus2.isSelected());
                tvExecStatus3.setSelected(id == R.id.tv_exec_status_3 && !tvExecStatus3.isSelected());
                if (tvExecStatus1.isSelected()) {
                    statusFilter = 0;
                } else if (tvExecStatus2.isSelected()) {
                    statusFilter = 1;
                } else if (tvExecStatus3.isSelected()) {
                    statusFilter = 2;
                } else {
                    statusFilter = -1;
                }
                break;
            case R.id.tv_exec_type_1:
            case R.id.tv_exec_type_2:
            case R.id.tv_exec_type_3:
            case R.id.tv_exec_type_4:
            case R.id.tv_exec_type_5:
            case R.id.tv_exec_type_6:
                // The same toggle rule applies to the six type views, giving 1 to 6, or 0 when
                // none is selected.
                tvExecType1.setSelected(id == R.id.tv_exec_type_1 && !tvExecType1.isSelected());
                tvExecType2.setSelected(id == R.id.tv_exec_type_2 && !tvExecType2.isSelected());
                tvExecType3.setSelected(id == R.id.tv_exec_type_3 && !tvExecType3.isSelected());
                tvExecType4.setSelected(id == R.id.tv_exec_type_4 && !tvExecType4.isSelected());
                tvExecType5.setSelected(id == R.id.tv_exec_type_5 && !tvExecType5.isSelected());
                tvExecType6.setSelected(id == R.id.tv_exec_type_6 && !tvExecType6.isSelected());
                if (tvExecType1.isSelected()) {
                    typeFilter = 1;
                } else if (tvExecType2.isSelected()) {
                    typeFilter = 2;
                } else if (tvExecType3.isSelected()) {
                    typeFilter = 3;
                } else if (tvExecType4.isSelected()) {
                    typeFilter = 4;
                } else if (tvExecType5.isSelected()) {
                    typeFilter = 5;
                } else if (tvExecType6.isSelected()) {
                    typeFilter = 6;
                } else {
                    typeFilter = 0;
                }
                break;
            case R.id.tv_clear_filter:
                tvExecType1.setSelected(false);
                tvExecType2.setSelected(false);
                tvExecType3.setSelected(false);
                tvExecType4.setSelected(false);
                tvExecType5.setSelected(false);
                tvExecType6.setSelected(false);
                tvExecStatus1.setSelected(false);
                tvExecStatus2.setSelected(false);
                tvExecStatus3.setSelected(false);
                // The date texts go back to today, matching startDate and endDate as reset in
                // onFilterViewClicked.
                tvStartDate.setText(today);
                tvEndDate.setText(today);
                break;
        }
    }

    private void showDateChooser() {
        // The dialog is created once and reused. Its callback sets both dates and both texts
        // together, whichever date view opened it.
        if (dateDialog == null) {
            dateDialog = new DateChooseWheelViewDialog(context, new PairMessageCallback() {
                @Override
                public void showPairMessage(String dateStartString, String dateEndString) {
                    dateDialog.dismiss();
                    startDate = dateStartString;
                    endDate = dateEndString;
                    tvStartDate.setText(dateStartString);
                    tvEndDate.setText(dateEndString);
                }
            });
        }
        dateDialog.show();
    }

    // ======筛选end
    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        // An equal mode returns early without touching visibility.
        if (this.mode == mode) {
            return;
        }
        this.mode = mode;
        // Only modes 1 and 3 change the panels; any other value just records the mode.
        switch (mode) {
            case 1:
                llGroupCheck.setVisibility(View.VISIBLE);
                llFilterCheck.setVisibility(View.GONE);
                break;
            case 3:
                llGroupCheck.setVisibility(View.GONE);
                llFilterCheck.setVisibility(View.VISIBLE);
                break;
        }
    }

    public void setFilterListener(ExeDoctorAdviceActivity.AdviceFilterListener listener) {
        filterListener = listener;
    }

    public void refresh() {
        // Rebuilds from groupItems, the list reference passed to the constructor, so changes the
        // caller made to that list appear here.
        updateDoctorLabel();
        refreshGroups();
    }

    public void restoreFilterState() {
        // Sets the selection views, date texts and filter fields from filterBean. An empty date
        // shows today.
        typeFilter = filterBean.executionType;
        statusFilter = filterBean.executeProgress;
        startDate = TextUtils.isEmpty(filterBean.startDate) ? today : filterBean.startDate;
        endDate = TextUtils.isEmpty(filterBean.endDate) ? today : filterBean.endDate;
        // The views follow the same codes as updateFilterSelection, so type 0 or status -1 leaves
        // every view in that row unselected.
        tvExecType1.setSelected(filterBean.executionType == 1);
        tvExecType2.setSelected(filterBean.executionType == 2);
        tvExecType3.setSelected(filterBean.executionType == 3);
        tvExecType4.setSelected(filterBean.executionType == 4);
        tvExecType5.setSelected(filterBean.executionType == 5);
        tvExecType6.setSelected(filterBean.executionType == 6);
        tvExecStatus1.setSelected(filterBean.executeProgress == 0);
        tvExecStatus2.setSelected(filterBean.executeProgress == 1);
        tvExecStatus3.setSelected(filterBean.executeProgress == 2);
        tvStartDate.setText(startDate);
        tvEndDate.setText(endDate);
    }
}
