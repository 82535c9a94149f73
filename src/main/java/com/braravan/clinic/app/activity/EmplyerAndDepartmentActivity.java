/*
 * Shows the clinic's staff grouped by area in an expandable list, and opens a department dialog
 * when a staff member who has departments is tapped. initView creates deptNames and staffMap and
 * passes them to the adapter before starting the staff request. The success callback then adds to
 * those same objects and calls notifyDataSetChanged. The request is sent with the clinic id from
 * the user session.
 */
package com.braravan.clinic.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.adapter.StaffExpandableAdapter;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.bean.ClinicStaffBean;
import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.model.response.ClinicStaffResponse;
import com.braravan.clinic.app.view.dialog.DepartmentSelectDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EmplyerAndDepartmentActivity extends PASwipeBackActivity {
    @BindView(R.id.elv_emplyer_depart)
    ExpandableListView slvEmplyer;

    @BindView(R.id.tv_empty_tip)
    TextView tvEmptyTip;

    @BindString(R.string.title_emplyer)
    String title;

    private StaffExpandableAdapter adapter;

    /**
     * Maps each area name to the staff in that area; its keys are exactly the entries of
     * deptNames, which fix the group order.
     */
    private Map<String, List<ClinicStaffBean>> staffMap;

    /**
     * Group names in order of first appearance; a group's index here is the groupPosition the list
     * reports. Replaced with a new list in initView.
     */
    private List<String> deptNames = new ArrayList<>();

    /**
     * Both fields are read from UserSession when the activity is constructed, so the session must
     * already hold login info; if getLoginInfo() returned null, construction would throw.
     */
    private final String token = UserSession.getInstance().getClinicId();
    private final String casUuid = UserSession.getInstance().getLoginInfo().casUuid;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_emplyer_department;
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleBar.setTopTitle(R.string.title_emplyer);
        titleBar.setLeftBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The built-in group indicator is removed because updateArrow draws its own arrow on the
        // group name.
        hideGroupIndicator();
        initView();
    }

    // Shows the expand or collapse arrow on the group row for the state it takes once the click is handled
    private void updateArrow(View view, int groupPosition) {
        ((StaffExpandableAdapter.GroupHolder) view.getTag()).groupNameText
                .setCompoundDrawablesWithIntrinsicBounds(0, 0,
                !slvEmplyer.isGroupExpanded(groupPosition) ? R.drawable.iv_arrow_expand : R.drawable.iv_arrow_collapse, 0);
    }

    private void hideGroupIndicator() {
        slvEmplyer.setGroupIndicator(null);
    }

    private void initView() {
        staffMap = new HashMap<>();
        deptNames = new ArrayList<>();
        adapter = new StaffExpandableAdapter(this, deptNames, staffMap);
        // Progress is shown before the request, and both the success and error callbacks hide it.
        showProgress();
        loadStaff();
        slvEmplyer.setAdapter(adapter);

        slvEmplyer.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning false leaves the expand or collapse to the list itself, which happens
                // after updateArrow has read the current state.
                updateArrow(v, groupPosition);
                return false;
            }
        });

        slvEmplyer.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // The department dialog is opened for the staff entry tapped, with its departments.
                final ClinicStaffBean bean = staffMap.get(deptNames.get(groupPosition)).get(childPosition);
                // A staff member with a null or empty department list gets no dialog, and the tap
                // does nothing more.
                if (bean.departmentList != null && !bean.departmentList.isEmpty()) {
                    new DepartmentSelectDialog().showDialog(EmplyerAndDepartmentActivity.this, bean.departmentList,
                            new DepartmentSelectDialog.DepartmentSelectListener() {
                        @Override
                        public void onSelect(int type, String name, String code) {
                        }
                    });
                }
                // Returning false does not consume the click, so the list's default child-click
                // handling still runs.
                return false;
            }
        });
    }


    private void loadStaff() {
        ResponseCallback<ClinicStaffResponse> responseCallback = new ResponseCallback<ClinicStaffResponse>() {
            @Override
            protected void onSuccess(ClinicStaffResponse response) {
                hideProgress();
                // A group is created the first time its areaName appears. For example, staff in
                // areas A, B, A give groups [A, B], with two entries under A.
                // The payload maps a key to its staff list; every entry of every list is grouped.
                for (List<ClinicStaffBean> staffs : response.getData().values())
                for (ClinicStaffBean clinicStaffBean : staffs) {
                    String areaName = clinicStaffBean.areaName;
                    // Covers a null areaName too: HashMap accepts a null key, so staff without an
                    // area are collected under a null group name.
                    if (staffMap.get(areaName) == null) {
                        deptNames.add(areaName);
                        staffMap.put(areaName, new ArrayList<ClinicStaffBean>());
                    }
                    staffMap.get(areaName).add(clinicStaffBean);
                }
                // The adapter is notified once, after every entry has been placed.
                adapter.notifyDataSetChanged();

            }

            @Override
            protected void onError(String errorCode, String errorMsg, boolean showToast) {
                // On failure the progress is hidden and the message is toasted; groups already
                // loaded are left as they are.
                hideProgress();
                showToast(errorMsg);
            }
        };
        // The response is delivered to responseCallback, which fills the shared map and list.
        ClinicApiRequests.queryClinicStaffs(token).enqueue(responseCallback);
    }
}
