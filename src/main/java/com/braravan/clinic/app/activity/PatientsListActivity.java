/*
 * Lists patients page by page with pull-to-refresh. The screen is started through startForType or
 * startForGroup, which pass patient_type, from_type, patient_count and, optionally,
 * group_doctor_id. initData reads these extras back, attaches the adapter to the patients list,
 * and loads the first page unless the count is 0. updateEmptyState switches between the empty tip
 * and the list. Tapping a row opens PatientDetailActivity for that patient.
 */
package com.braravan.clinic.app.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.adapter.PatientListAdapter;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.bean.PatientBean;
import com.braravan.clinic.app.model.response.PatientListResponse;
import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.utils.AppDataSync;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged patient list. onPullDownToRefresh restarts from page 1 and asks for the list to be
 * cleared. onPullUpToRefresh loads with the current page index and keeps existing rows.
 */
public class PatientsListActivity extends PASwipeBackActivity implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView> {

    @BindView(R.id.plv_patients)
    PullToRefreshListView plvPatients;
    @BindView(R.id.tv_empty_tip)
    View tvEmptyTip;

    private PatientListAdapter patientAdapter;
    private List<PatientBean> patients;
    /**
     * Only the test type == 1 reaches the request, so any other value, including the default -1,
     * sends false.
     */
    private int patientType;
    /**
     * Pages start at 1. In this class only onPullDownToRefresh resets the index.
     */
    private int pageIndex = 1;
    /**
     * 1 when started by startForType, 2 when started by startForGroup, and -1 when the extra is
     * missing. It decides where groupDoctorId comes from.
     */
    private int fromType;
    private final String doctorId = UserSession.getInstance().getClinicId();
    private String groupDoctorId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_patients_list;
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        titleBar.setTopTitle(R.string.my_patients_patient_list);
        titleBar.setLeftBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected String getPageName() {
        return "app_WP_myPatients_list";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initData();
    }

    private void loadPatients(int type, final boolean shouldClearData) {
        // Without a doctor id no request is sent, and the empty tip is shown.
        if (TextUtils.isEmpty(doctorId)) {
            updateEmptyState(false);
            return;
        }

        ResponseCallback<PatientListResponse> callback = new ResponseCallback<PatientListResponse>() {
            @Override
            protected void onSuccess(PatientListResponse data) {

            }

            @Override
            protected void onError(String code, String message, boolean handled) {
                // Stops the refresh animation. The list stays pullable if it already holds rows;
                // otherwise the empty tip appears.
                plvPatients.onRefreshComplete();
                updateEmptyState(!patients.isEmpty());
            }
        };

        // Sends the current pageIndex with 20 rows per page.
        ClinicApiRequests.queryPatientsPage((type == 1), doctorId, groupDoctorId, pageIndex, 20).enqueue(callback);
    }

    /**
     * from_type 1 makes initData take groupDoctorId from the session's casUuid.
     */
    public static void startForType(Context context, int type, int patientCount) {
        Bundle bundle = new Bundle();
        bundle.putInt("patient_type", type);
        bundle.putInt("from_type", 1);
        bundle.putInt("patient_count", patientCount);
        ActivityNavigator.navigate(context, PatientsListActivity.class, bundle);
    }

    public static void startForGroup(Context context, String groupId, int patientCount) {
        Bundle bundle = new Bundle();
        bundle.putInt("patient_type", 1);
        bundle.putInt("from_type", 2);
        bundle.putInt("patient_count", patientCount);
        // A null or empty group id is left out, so initData later reads a null group_doctor_id.
        if (!TextUtils.isEmpty(groupId)) {
            bundle.putString("group_doctor_id", groupId);
        }
        ActivityNavigator.navigate(context, PatientsListActivity.class, bundle);
    }

    /**
     * Mode.DISABLED turns off both pull directions, so an empty list cannot be refreshed or
     * extended by pulling.
     */
    private void updateEmptyState(boolean hasPatient) {
        if (hasPatient) {
            tvEmptyTip.setVisibility(View.GONE);
            plvPatients.setMode(PullToRefreshBase.Mode.BOTH);
        } else {
            tvEmptyTip.setVisibility(View.VISIBLE);
            plvPatients.setMode(PullToRefreshBase.Mode.DISABLED);
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        pageIndex = 1;
        loadPatients(patientType, true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        loadPatients(patientType, false);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Item positions count the list's header views, so the header count is subtracted. For
        // example, with one header, position 1 maps to patients.get(0).
        int headerCount = plvPatients.getRefreshableView().getHeaderViewsCount();
        AppDataSync.trackEvent(this, "app_WP_myPatients_list_detail");
        // The group variant is used only when the screen came from a group and a group id was
        // supplied.
        if (2 == fromType && null != groupDoctorId) {
            PatientDetailActivity.startWithGroup(this, patients.get(position - headerCount), fromType, groupDoctorId);
        } else {
            PatientDetailActivity.start(this, patients.get(position - headerCount), fromType);
        }
    }

    private void initData() {
        // Missing extras fall back to -1.
        patientType = getIntent().getIntExtra("patient_type", -1);
        fromType = getIntent().getIntExtra("from_type", -1);
        if (fromType == 2) {
            groupDoctorId = getIntent().getStringExtra("group_doctor_id");
        } else if(fromType == 1){
            groupDoctorId = UserSession.getInstance().getLoginInfo().casUuid;
        }
        patients = new ArrayList<>();
        patientAdapter = new PatientListAdapter(this, patients);
        plvPatients.setAdapter(patientAdapter);
        plvPatients.setOnRefreshListener(this);
        plvPatients.setOnItemClickListener(this);
        // Only an explicit count of 0 skips loading; a missing count (-1) still loads. The list
        // state is set right after the request is enqueued, not when the response arrives.
        if (getIntent().getIntExtra("patient_count", -1) != 0) {
            showProgress();
            loadPatients(patientType, true);
            updateEmptyState(true);
        } else {
            updateEmptyState(false);
        }
    }
}
