/*
 * Lets the user pick staff for an attendance group and returns the chosen staff to the caller.
 * onCreate reads the caller's current selection from the launch bundle and keeps the user ids of
 * the entries that pass its filter. It then starts a staff query whose callback runs
 * loadStaffItems to rebuild the list and refreshSelection to show the list or the empty tip.
 * loadStaffItems builds a flat list in which a post header row (type 1) comes before that post's
 * staff, and it restores the selection by user id. staffItems, selectedStaff, totalCount,
 * excludedCount and allSelected are shared by the select-all button, row taps and the loader, and
 * together they decide the select-all icon. A staff member whose attendanceGroupId is set and
 * differs from AddAttendanceGroupActivity.currentGroupName cannot be toggled by a row tap.
 */
package com.braravan.clinic.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.adapter.ClinicStaffAdapter;
import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.bean.ClinicStaffBean;
import com.braravan.clinic.app.event.RefreshWorkPlatformEvent;
import com.braravan.clinic.app.model.response.ClinicStaffResponse;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.view.dialog.CommonDialog;
import com.braravan.clinic.app.widget.PinnedSectionListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddAttendanceGroupItemfActivity extends PASwipeBackActivity {

    private final int mode =1;

    @BindView(R.id.tv_empty_tip)
    TextView tvEmptyTip;
    @BindView(R.id.slv_clinic_staff)
    PinnedSectionListView slvClinicStaff;

    private ClinicStaffAdapter adapter;
    public ArrayList<ClinicStaffBean> staffItems;
    public List<ClinicStaffBean> selectedStaff;
    public List<String> selectedUserIds = new ArrayList<String>();
    private String clinicId;
    @BindView(R.id.civ_select)
    ImageView mSelectAllImg;
    private boolean allSelected;
    private View headerView;
    @BindDimen(R.dimen.px50)
    int redViewWidth;
    @BindDimen(R.dimen.px34)
    int redViewHeight;
    /**
     * Set to true while the staff query is in flight and back to false in both callback paths.
     */
    private boolean pendingLoad ;

    /**
     * Counts staff with a user id whose attendanceGroupId is set and does not match
     * currentGroupName. It is only incremented inside the selection-restoring block of
     * loadStaffItems, so it stays 0 when the caller passed no user ids.
     */
    int excludedCount = 0;
    /**
     * Number of real staff rows from the last load, not counting post headers. onItemClick
     * compares it with the selection size plus excludedCount.
     */
    int totalCount = 0;

    /**
     * The list goes through the bundle as a Serializable, so the caller must pass a list type that
     * implements it, or the cast throws. onCreate reads it back under the same key.
     */
    public static void launch(Activity activity, List<ClinicStaffBean> selected, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("group_select_item", (Serializable) selected);
        ActivityNavigator.launchForResult(activity, AddAttendanceGroupItemfActivity.class, bundle, requestCode);
    }

    /**
     * clinicId is read from the session when the activity object is built, before onCreate, and
     * loadData queries with it.
     */
    public AddAttendanceGroupItemfActivity() {
        this.clinicId = UserSession.getInstance().getClinicId();
        this.allSelected = false;
        this.pendingLoad=false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_clinic_staff_attendance_group;
    }

    @Override
    protected void initViews() {
        super.initViews();
        this.titleBar.setTopTitle(R.string.add_group_item);
        this.titleBar.setTopTitleTextColor(R.color.common_text_color_main);
        this.titleBar.setRightBtnVisibility(View.GONE);
        this.titleBar.setLeftBtnText(R.string.cancel);
        this.titleBar.setLeftBtnTextColor(R.color.common_text_color_secondary);
        this.titleBar.setLeftBtnClickListener(new AddAttendanceGroupItemfClickListener(this));
        this.titleBar.setRightBtnVisibility(View.GONE);
    }

    @Override
    protected boolean isTitleBarVisible() {
        return true;
    }

    /**
     * Confirm returns selectedStaff only when it is non-empty; otherwise a dialog asks for a
     * selection and the activity stays open. The select-all image toggles every selectable row and
     * then redraws the list.
     */
    @OnClick({R.id.civ_select, R.id.btn_sure})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_sure:
                if (selectedStaff.size() == 0) {
                    CommonDialog dialog = CommonDialog.newInstance();
                    dialog.setContentRes(R.string.pls_select_group_item)
                            .setHideCancel(true)
                            .setConfirmButtonRes(R.string.confirm, new CommonDialog.ButtonClickListener() {
                                @Override
                                public void onClick(CommonDialog dialog) {
                                    dialog.dismiss();
                                }
                            });
                    dialog.showInActivity(this);
                    return;
                }

                Intent intent = new Intent();
                intent.putExtra("intent_extra_data", (Serializable)selectedStaff);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            case R.id.civ_select:
                if (allSelected) {
                    mSelectAllImg.setImageResource(R.drawable.xuanze_1);
                    allSelected = false;
                    // Only rows with a non-empty userId are cleared; rows without one keep their
                    // current flag.
                    for (ClinicStaffBean staff : staffItems) {
                        if (!TextUtils.isEmpty(staff.userId)) {
                            staff.attendanceGroupSelected = false;
                            selectedStaff.clear();
                        }
                    }
                } else {
                    // The selection is rebuilt from scratch, so no staff member is added twice.
                    selectedStaff.clear();
                    mSelectAllImg.setImageResource(R.drawable.xuanze_2);
                    allSelected = true;
                    for (ClinicStaffBean staff : staffItems) {
                        if (!TextUtils.isEmpty(staff.userId)) {
                            // This applies the same rule as onItemClick: select staff who have no
                            // group, or whose group matches currentGroupName. Staff who belong to
                            // a different group are left unselected.
                            if (TextUtils.isEmpty(staff.attendanceGroupId))
                            {
                                staff.attendanceGroupSelected = true;
                                selectedStaff.add(staff);
                            }
                            else if (!TextUtils.isEmpty(AddAttendanceGroupActivity.currentGroupName) &&
                                    AddAttendanceGroupActivity.currentGroupName.equals(staff.attendanceGroupId))
                            {
                                staff.attendanceGroupSelected = true;
                                selectedStaff.add(staff);
                            }
                        }
                    }
                }

                // Each row redraws its selection frame from attendanceGroupSelected, so the
                // adapter must be notified after the flags change.
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        //获取已选择的分组成员
        this.selectedStaff = (List) intent.getSerializableExtra("group_select_item");
        // The loop walks a copy so that removing entries from selectedStaff does not throw
        // ConcurrentModificationException during iteration.
        ArrayList<ClinicStaffBean> temp = new ArrayList();
        temp.addAll(selectedStaff);
        for (ClinicStaffBean staff : temp) {
            if ("0".equals(staff.relationIsValid) || "1".equals(staff.regFlag)){
                selectedStaff.remove(staff);
            }
        }
        // The loaded staff beans are new objects, so user ids are kept here and loadStaffItems
        // uses them to mark the matching rows again.
        for (ClinicStaffBean staff : selectedStaff) {
            if (!TextUtils.isEmpty(staff.userId)) {
                selectedUserIds.add(staff.userId);
            }
        }
        // This must exist before setupViews, because the adapter receives this exact list. Later
        // loads change it in place instead of replacing it.
        this.staffItems = new ArrayList();

        setupViews();
        loadData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    private void setupViews() {
        this.headerView = LayoutInflater.from(this).inflate(R.layout.header_clinic_staff_attendance_group, null);
        // The header is added before setAdapter, which older ListView versions require.
        this.slvClinicStaff.addHeaderView(this.headerView);
        this.adapter = new ClinicStaffAdapter(this, this.staffItems);
        this.adapter.setShowAttendanceGroupAndSelectFrame(true);
        this.slvClinicStaff.setAdapter(this.adapter);
    }

    private void loadData() {
        showProgress();
        pendingLoad = true;
        ClinicApiRequests.queryClinicStaffs(clinicId).enqueue(new AddAttendanceGroupItemfCallback(this));
    }

    /**
     * The parameter shadows the field. The callback passes 1 when loadStaffItems produced rows and
     * 0 otherwise. With rows present, the header is re-added as non-selectable so a tap on it does
     * not reach onItemClick. With no rows, the list and header are hidden and the empty tip is
     * shown.
     */
    private void refreshSelection(int totalCount) {
        if (totalCount > 0) {
            adapter.notifyDataSetChanged();
        }
        if (adapter.getCount() > 0) {
            hideProgress();
            slvClinicStaff.removeHeaderView(headerView);
            slvClinicStaff.addHeaderView(headerView, null, false);
        } else {
            hideProgress();
            slvClinicStaff.setVisibility(View.GONE);
            headerView.setVisibility(View.GONE);
            tvEmptyTip.setVisibility(View.VISIBLE);
            slvClinicStaff.setEmptyView(headerView);
        }
    }

    @OnItemClick({R.id.slv_clinic_staff})
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The position counts header views, so the header count is subtracted to index staffItems.
        // For example, with one header, position 3 maps to staffItems index 2.
        ClinicStaffBean staff = staffItems.get(position - slvClinicStaff.getHeaderViewsCount());
        // Post header rows (type 1) are not selectable.
        if (staff.type == 1) {
            return;
        }
        if (!TextUtils.isEmpty(staff.attendanceGroupId))
        {
            if (TextUtils.isEmpty(AddAttendanceGroupActivity.currentGroupName))
                return;
            else if (!AddAttendanceGroupActivity.currentGroupName.equals(staff.attendanceGroupId))
                return;
        }

        // Only this row's icon is updated through its holder, without notifying the adapter, so
        // other rows are not redrawn.
        ClinicStaffAdapter.StaffHolder holder = (ClinicStaffAdapter.StaffHolder) view.getTag();
        if (staff.attendanceGroupSelected) {
            holder.selectImage.setImageResource(R.drawable.xuanze_1);
            staff.attendanceGroupSelected = false;
            selectedStaff.remove(staff);
        } else {
            holder.selectImage.setImageResource(R.drawable.xuanze_2);
            staff.attendanceGroupSelected = true;
            selectedStaff.add(staff);
        }

        // Example: totalCount 10 and excludedCount 3. Selecting the 7th selectable staff member
        // gives 7 + 3 == 10, so the select-all icon turns on. Deselecting one turns it off.
        if (selectedStaff.size() > 0 && totalCount == (selectedStaff.size() + excludedCount)) {
            mSelectAllImg.setImageResource(R.drawable.xuanze_2);
            this.allSelected = true;
        } else {
            mSelectAllImg.setImageResource(R.drawable.xuanze_1);
            this.allSelected = false;
        }
    }

    /**
     * Runs on the posting thread and closes the picker when a MYCONFIG_WDYG refresh event is
     * posted.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(RefreshWorkPlatformEvent event) {
        if (event.type == RefreshWorkPlatformEvent.MYCONFIG_WDYG)
            finish();
    }

    /**
     * For a null or empty map it returns 0 and leaves staffItems untouched. Otherwise it rebuilds
     * staffItems, restores the selection and stores totalCount in the field.
     */
    private int loadStaffItems(Map<String, List<ClinicStaffBean>> postStaffItems, String key) {
        if (postStaffItems == null || postStaffItems.size() == 0) return 0;

        this.staffItems.clear();

        int totalCount = 0;
        for (String post : postStaffItems.keySet()) {
            List<ClinicStaffBean> staff = postStaffItems.get(post);
            if (staff == null || staff.size() == 0) continue;
            // The loop reads from the copy so that entries can be removed from the response's own
            // list while iterating. The filtering therefore changes the lists inside the map.
            List<ClinicStaffBean> copy = new ArrayList<>();
            copy.addAll(staff);
            //移除已注销的员工和待激活的员工
            for (int i = 0; i < copy.size(); i++) {
                ClinicStaffBean staffBean = copy.get(i);
                if ("0".equals(staffBean.relationIsValid) || "1".equals(staffBean.regFlag)){
                    staff.remove(copy.get(i));
                }
            }
            // A post left with no staff after filtering gets no header row and adds nothing to
            // totalCount.
            if (staff.size() == 0) continue;
            totalCount += staff.size();

            // Example: post A has 3 kept staff plus 1 with regFlag "1", and post B has 2 with
            // relationIsValid "0". The result is a header for A followed by 3 rows, B is skipped,
            // and totalCount is 3.
            ClinicStaffBean postStaffBean = new ClinicStaffBean();
            postStaffBean.type = 1;
            postStaffBean.employeePostName = post;
            this.staffItems.add(postStaffBean);
            this.staffItems.addAll(staff);
        }

        // The selection is rebuilt only when the caller passed user ids. The new beans that match
        // are flagged and collected in place of the caller's objects.
        if (selectedUserIds.size() > 0)
        {
            selectedStaff.clear();
            for (ClinicStaffBean bean : staffItems)
            {
                if (!TextUtils.isEmpty(bean.userId))
                {
                    if (selectedUserIds.contains(bean.userId))
                    {
                        bean.attendanceGroupSelected = true;
                        selectedStaff.add(bean);
                    }
                    //因人员归属与一个分组，而又不能转入其它分组的人员总数，计算用户可选择的人数
                    if (!TextUtils.isEmpty(bean.attendanceGroupId)) {
                        if (TextUtils.isEmpty(AddAttendanceGroupActivity.currentGroupName) || !AddAttendanceGroupActivity.currentGroupName.equals(bean.attendanceGroupId))
                            excludedCount++;
                    }
                }
            }
        }

        // This only turns the select-all state on; it never turns it off here. allSelected starts
        // false from the constructor.
        if (selectedStaff.size() > 0 && totalCount == (selectedStaff.size() + excludedCount))
        {
            mSelectAllImg.setImageResource(R.drawable.xuanze_2);
            allSelected = true;
        }

        // The field feeds the select-all comparison in onItemClick. The return value lets the
        // callback choose the refreshSelection branch.
        this.totalCount = totalCount;
        return totalCount;
    }

    /**
     * Static nested class holding an explicit activity reference, used for the title bar's left
     * button.
     */
    private static class AddAttendanceGroupItemfClickListener implements View.OnClickListener {
        final AddAttendanceGroupItemfActivity activity;

        AddAttendanceGroupItemfClickListener(AddAttendanceGroupItemfActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.finish();
        }
    }

    /**
     * Static nested callback for the staff query that keeps an explicit activity reference. Both
     * outcomes hide the progress, clear pendingLoad and end in refreshSelection.
     */
    private static class AddAttendanceGroupItemfCallback extends ResponseCallback<ClinicStaffResponse> {
        final AddAttendanceGroupItemfActivity activity;

        AddAttendanceGroupItemfCallback(AddAttendanceGroupItemfActivity activity) {
            this.activity = activity;
        }

        @Override
        protected void onSuccess(ClinicStaffResponse data) {
            activity.hideProgress();
            activity.pendingLoad = false;
            // Short-circuit: loadStaffItems runs only when the staff map is non-empty.
            // refreshSelection(1) needs at least one valid staff row.
            if (data.getResult().size() != 0 && activity.loadStaffItems(data.getResult(), "") > 0) {
                activity.refreshSelection(1);
            } else {
                activity.refreshSelection(0);
            }
        }

        @Override
        protected void onError(String err_no, String err_info, boolean checkApp) {
            activity.hideProgress();
            activity.pendingLoad = false;
            activity.refreshSelection(0);
        }
    }
}
