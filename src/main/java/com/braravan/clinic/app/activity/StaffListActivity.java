/*
 * Shows the clinic's staff as one list under a search header. onCreate binds the views, adds the
 * header, sets the adapter and requests the staff of the current clinic. The answer's map of
 * groups is flattened into the static staffs list, which both the adapter and the item clicks
 * read. Tapping the header opens the staff search; tapping a staff member with a user id opens
 * that person's daily attendance.
 */
package com.braravan.clinic.app.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.adapter.StaffListAdapter;
import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.bean.ClinicStaffBean;
import com.braravan.clinic.app.model.response.ClinicStaffResponse;
import com.braravan.clinic.app.session.UserSession;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class StaffListActivity extends PASwipeBackActivity {

    /**
     * Static, so one list is shared by every instance of this screen; onItemClick indexes it with
     * the same order the adapter shows.
     */
    public static ArrayList<ClinicStaffBean> staffs = new ArrayList<>();
    @BindView(R.id.staff_list)
    ListView staffListView;
    StaffListAdapter adapter;
    private View headerView;

    private void updateStaffList(Map<String, List<ClinicStaffBean>> staffMap) {
        // Cleared first so a reload replaces the staff instead of appending; a null map leaves the
        // list empty. Members follow the map's key iteration order, group after group.
        staffs.clear();
        if (staffMap != null) {
            Set<String> keySet = staffMap.keySet();
            for (String key : keySet) {
                staffs.addAll(staffMap.get(key));
            }
        }
        adapter.replaceData(staffs);
    }



    @Override
    protected int getLayoutId() {
        return R.layout.act_staff_list;
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleBar.setTopTitle(R.string.sign_in_staff);
        titleBar.setLeftBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initHeaderView() {
        // Binds staffListView, so this must run before initAdapter uses it; the header is also
        // added before setAdapter, which older ListView versions require.
        ButterKnife.bind(this);
        headerView = layoutInflater.inflate(R.layout.header_patient_search_static, null);
        staffListView.addHeaderView(headerView);
    }

    private void initAdapter() {
        adapter = new StaffListAdapter(this);
        staffListView.setAdapter(adapter);
        loadStaffs();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initHeaderView();
        initAdapter();
    }

    @OnItemClick(R.id.staff_list)
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The header row is part of the list, so its tap arrives here too and opens the search
        // instead.
        if (view == headerView) {
            PatientOrStaffSearchActivity.startSearchByType(this, PatientOrStaffSearchActivity.SEARCH_TYPE_ATTENDANCE_STAFF);
            return;
        }
        int headerViewsCount = staffListView.getHeaderViewsCount();
        // Positions count header rows: with one header, tapping position 3 reads staffs index 2.
        ClinicStaffBean bean = staffs.get(position - headerViewsCount);
        // A staff member without a user id has no attendance to open, so the tap does nothing.
        if (!TextUtils.isEmpty(bean.userId)) {
            startActivity(DailyAttendanceActivity.createIntentWithUser(this, bean.employeeName, bean.userId));
        }
    }

    private void loadStaffs() {
        ResponseCallback<ClinicStaffResponse> callback = new ResponseCallback<ClinicStaffResponse>() {
            @Override
            protected void onSuccess(ClinicStaffResponse response) {
                // The answer can arrive after the screen is closed; its views are then left
                // untouched.
                if (isDestroyed()) {
                    return;
                }
                updateStaffList(response.getResult());
            }

            @Override
            protected void onError(String errorCode, String msg, boolean showToast) {
                super.onError(errorCode, msg, showToast);
            }
        };
        ClinicApiRequests.queryClinicStaffs(UserSession.getInstance().getClinicId()).enqueue(callback);
    }
}
