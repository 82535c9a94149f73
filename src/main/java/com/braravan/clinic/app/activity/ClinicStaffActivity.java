/*
 * Lists a clinic's staff grouped by post, under three header rows: a search row, a
 * doctor-relation-request row with a count badge, and a total-count row. On creation it sends two
 * separate requests: one for the pending request count shown in the badge, and one for the staff
 * map, which fillStaffList flattens into staffList as a section row for each post followed by that
 * post's staff. Item clicks are routed by which header view was tapped or by the staff row's type.
 * A RESULT_OK return from the request screen reloads both, and a RefreshWorkPlatformEvent of type
 * MYCONFIG_WDYG finishes the screen.
 */
package com.braravan.clinic.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnItemClick;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.adapter.ClinicStaffAdapter2;
import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.bean.ClinicStaffBean;
import com.braravan.clinic.app.event.RefreshWorkPlatformEvent;
import com.braravan.clinic.app.model.response.BaseResponse;
import com.braravan.clinic.app.model.response.ClinicStaffResponse;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.utils.AppDataSync;
import com.braravan.clinic.app.widget.PinnedSectionListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ClinicStaffActivity extends PASwipeBackActivity {
    private final int employeeType = 1;
    /**
     * Read once when the activity is constructed, so both requests use the clinic of the session
     * at that moment.
     */
    private String ownerId = UserSession.getInstance().getClinicId();
    @BindDimen(R.dimen.px50)
    int redViewWidth;
    @BindDimen(R.dimen.px34)
    int redViewHeight;
    @BindString(R.string.clinic_my_staff)
    String title;

    @BindView(R.id.tv_empty_tip)
    TextView tvEmptyTip;
    @BindView(R.id.slv_clinic_staff)
    PinnedSectionListView slvClinicStaff;


    /**
     * Static, so all instances share it; initViews assigns a new list and hands that same list to
     * the adapter, and fillStaffList only clears and refills it.
     */
    public static ArrayList<ClinicStaffBean> staffList;//员工列表
    private View searchRowView;
    private View docApplyRowView;
    private View countRowView;
    TextView countView;

    private ClinicStaffAdapter2 staffAdapter;

    /**
     * Flattens the post-to-staff map into staffList and returns the number of staff rows, section
     * rows not counted. A null or empty map leaves the list empty and returns 0. E.g. {A: [s1, s2
     * with relationIsValid "0" and regFlag "0"], B: [s3 with the same flags]} yields [section A,
     * s1] and returns 1, and post B gets no section.
     */
    private int fillStaffList(Map<String, List<ClinicStaffBean>> map, String tag) {
        staffList.clear();
        if (map != null) {
            if (map.size() == 0) {
                return 0;
            }
        } else {
            return 0;
        }
        staffList.clear();
        Set<Entry<String, List<ClinicStaffBean>>> staffSet = map.entrySet();
        int count = 0;
        for (Entry<String, List<ClinicStaffBean>> entry : staffSet) {
            List<ClinicStaffBean> list = entry.getValue();
            if (list == null || list.size() == 0) {
                continue;
            }
            //过滤掉不同步的员工
            List<ClinicStaffBean> tempList = new ArrayList<>();
            // Loops over a copy so that removing from list does not shift the loop index.
            tempList.addAll(list);
            for (int i = 0; i < tempList.size(); i++) {
                if ("0".equals(tempList.get(i).relationIsValid) && !"1".equals(tempList.get(i).regFlag)) {
                    // Removes from the response's own list, so the map passed in is changed as
                    // well.
                    list.remove(tempList.get(i));
                }
            }
            if (list.size() == 0) {//如果全部都是无法同步的，则隐藏这条数据
                continue;
            }
            count += list.size();
            ClinicStaffBean clinicStaffBean = new ClinicStaffBean();
            // type 1 marks a section row that holds only the post name; onItemClick ignores taps
            // on such rows.
            clinicStaffBean.type = 1;
            clinicStaffBean.employeePostName = entry.getKey();
            staffList.add(clinicStaffBean);
            staffList.addAll(list);
        }
        return count;
    }

    final void updateCount(int count) {
        // 待处理的医生关联申请数，为0时不显示
        if (count > 0) {
            countView.setText(String.valueOf(count));
            countView.setVisibility(View.VISIBLE);
        } else {
            countView.setVisibility(View.GONE);
        }
    }

    private void setSortMode(int modeIndex) {
    }

    private void setUpViews() {
    }

    private void initListeners() {
    }

    /**
     * The screen's first click listener; nothing in this class shows which view it was set on, so
     * nothing registers it. It does nothing.
     */
    private static class StaffClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_clinic_staff;
    }

    @Override
    protected void initViews() {
        super.initViews();
        staffList = new ArrayList<>();
        searchRowView = layoutInflater.inflate(R.layout.header_clinic_staff_search, null);
        docApplyRowView = layoutInflater.inflate(R.layout.header_clinic_staff_apply, null);
        countView = (TextView) docApplyRowView.findViewById(R.id.tv_apply_count);
        countView.setMinWidth(redViewWidth);
        countView.setHeight(redViewHeight);
        countView.setVisibility(View.GONE);
        countRowView = layoutInflater.inflate(R.layout.header_clinic_staff_count, null);
        // The order of these three headers fixes the header count that onItemClick subtracts from
        // a row position.
        slvClinicStaff.addHeaderView(searchRowView);
        slvClinicStaff.addHeaderView(docApplyRowView);
        slvClinicStaff.addHeaderView(countRowView);
        staffAdapter = new ClinicStaffAdapter2(this, staffList);
        slvClinicStaff.setAdapter(staffAdapter);
    }

    private void showTab(int tabIndex) {
    }

    private void loadStaffList() {
        ClinicApiRequests.queryApplyRelationCount(ownerId).enqueue(new ResponseCallback<BaseResponse<Integer>>() {
            @Override
            protected void onSuccess(BaseResponse<Integer> resp) {
                int count = resp.getResult().intValue();
                if (countView != null) {
                    updateCount(count);
                }
            }

            @Override
            protected void onError(String errCode, String errMsg, boolean netWorkErr) {
            }

            @Override
            public boolean shouldShowLoading() {
                return false;
            }
        });
        // Runs alongside the count request; the two callbacks can arrive in either order because
        // each updates different views.
        ClinicApiRequests.queryClinicStaffs(ownerId).enqueue(new ResponseCallback<ClinicStaffResponse>() {
            @Override
            protected void onSuccess(ClinicStaffResponse resp) {
                // count leaves out section rows and feeds the total row's text, while the empty
                // tip follows staffList, which is empty exactly when count is 0.
                int count = fillStaffList(resp.getResult(), ownerId);
                staffAdapter.notifyDataSetChanged();
                TextView countText = (TextView) countRowView.findViewById(R.id.tv_staff_count);
                countText.setText(getString(R.string.clinic_staff_count, count));
                tvEmptyTip.setVisibility(staffList.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            protected void onError(String errCode, String errMsg, boolean netWorkErr) {
                super.onError(errCode, errMsg, netWorkErr);
                // After the base class handles the error, the empty tip reflects whatever the list
                // held before.
                tvEmptyTip.setVisibility(staffList.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    protected String getTitleText() {
        return title;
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
        // Loads once per creation; later reloads come only from onActivityResult.
        loadStaffList();
    }

    @OnItemClick(R.id.slv_clinic_staff)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Headers are matched by view identity, and taps on the count row do nothing. Any other
        // row subtracts the header count, e.g. with three headers position 4 maps to staffList
        // index 1.
        if (view == searchRowView) {
            AppDataSync.trackEvent(this, "app_WP_myEmployees_search");
            PatientOrStaffSearchActivity.startSearchByType(this, PatientOrStaffSearchActivity.SEARCH_TYPE_STAFF);
        } else if (view == docApplyRowView) {
            AppDataSync.trackEvent(this, "app_WP_myEmployees_docRelatedApply");
            // Request code 1 is matched in onActivityResult, which reloads both lists when this
            // screen returns RESULT_OK.
            ActivityNavigator.startActivityForResult(this, DoctorRelationApplyActivity.class, 1);
        } else if (view != countRowView) {
            int headerCount = slvClinicStaff.getHeaderViewsCount();
            ClinicStaffBean staffBean = staffList.get(position - headerCount);
            if (staffBean.type == 1) {
                return;
            }
            AppDataSync.trackEvent(this, "app_WP_myEmployees_Deatil");
            ClinicStaffDetailActivity.launch(this, staffBean);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            loadStaffList();
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(RefreshWorkPlatformEvent event) {
        // Runs on the thread that posted the event; only MYCONFIG_WDYG events finish the screen,
        // and other types are ignored.
        if (event.type == RefreshWorkPlatformEvent.MYCONFIG_WDYG) {
            finish();
        }
    }
}
