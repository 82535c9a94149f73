/*
 * Lets the user pick patients from the doctor's paged patient list to add to a group, and returns
 * the chosen patients to the caller. Selections passed in the intent are preloaded and shared with
 * the list adapter so rows show as already checked. Pulling down reloads page 1 and replaces the
 * rows, while pulling up appends the next page of 20. Tapping a row flips its selection and its
 * icon, and the title bar's confirm button sends the selection back with RESULT_OK.
 */
package com.braravan.clinic.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.adapter.PatientListAdapter;
import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.bean.PatientBean;
import com.braravan.clinic.app.model.response.PatientListResponse;
import com.braravan.clinic.app.session.UserSession;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 某组-添加患者页面
 */
public class PatientAddActivity extends PASwipeBackActivity
        implements PullToRefreshBase.OnRefreshListener2,
        AdapterView.OnItemClickListener {


    @BindView(R.id.tv_empty_tip)
    View tvEmptyTip;
    @BindView(R.id.lv_patient_add)
    PullToRefreshListView lvPatientAdd;

    /**
     * The adapter holds the same two lists, so changes to them show once it is notified.
     */
    private PatientListAdapter listAdapter;
    private List<PatientBean> selectedPatients;
    private List<PatientBean> patients;

    /**
     * Next page to ask for; it starts at 1 and rises only after a non-empty page arrives.
     */
    private int pageIndex = 1;
    private final String doctorId = UserSession.getInstance().getClinicId();
    private final String casUuid = UserSession.getInstance().getLoginInfo().casUuid;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_patient_add;
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleBar.setTopTitle(R.string.my_patients_group_patient_add);
        titleBar.setRightBtnVisibility(View.VISIBLE);
        titleBar.setRightBtnEnabled(true);
        titleBar.setRightBtnText(R.string.title_bar_confirm);
        titleBar.setRightBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 返回选中的患者
                Intent intent = new Intent();
                // The whole selection, including patients preselected by the caller, goes back
                // under the same key it arrived in.
                intent.putExtra("intent_choose_patients", (Serializable) selectedPatients);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        //初始化列表
        initList();
        //加载数据
        loadPatients(true);
    }

    private void initList() {
        patients = new ArrayList<>();
        //选中的患者列表
        selectedPatients = (List<PatientBean>) getIntent().getSerializableExtra("intent_choose_patients");
        if (selectedPatients == null) {
            selectedPatients = new ArrayList<>();
        }
        listAdapter = new PatientListAdapter(this, patients, selectedPatients);
        lvPatientAdd.setAdapter(listAdapter);

        // Pulling is enabled in both directions before the first answer, so the list is not locked
        // while loading.
        updateListMode(true);
        lvPatientAdd.setOnRefreshListener(this);
        lvPatientAdd.setOnItemClickListener(this);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Reset before loading so the refresh asks for page 1 again.
        pageIndex = 1;
        loadPatients(true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        loadPatients(false);
    }

    private void loadPatients(final boolean refresh) {
        // Without a clinic id no request is sent; the empty tip shows and pulling is turned off.
        if(TextUtils.isEmpty(doctorId)){
            updateListMode(false);
            return;
        }

        ResponseCallback<PatientListResponse> callback = new ResponseCallback<PatientListResponse>() {
            @Override
            protected void onSuccess(PatientListResponse data) {
                // Ends the pull spinner on every answer, including empty pages.
                lvPatientAdd.onRefreshComplete();
                // A refresh replaces the rows; a pull-up appends the next page.
                if (refresh) {
                    patients.clear();
                }
                List<PatientBean> page = data.getResult() == null ? null : data.getResult().empiInfos;
                // A null result or an empty page leaves pageIndex unchanged, so the next pull-up
                // asks for the same page again; for example page 1 with 20 rows moves pageIndex to
                // 2.
                if (page != null && page.size() > 0) {
                    patients.addAll(page);
                    pageIndex++;
                }
                listAdapter.notifyDataSetChanged();
                updateListMode(patients.size() > 0);
            }

            @Override
            protected void onError(String code, String msg, boolean isTokenInvalid) {
                lvPatientAdd.onRefreshComplete();
                updateListMode(patients.size() > 0);
            }
        };
        // Pages hold 20 patients; pageIndex is read when the request is built, not when it
        // returns.
        ClinicApiRequests.queryPatientsPage(true, doctorId, casUuid, pageIndex, 20)
                .enqueue(callback);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions count the list's header views, so they are removed first; with one header, a
        // tap at position 1 maps to patients index 0.
        toggleSelection(view, position - lvPatientAdd.getRefreshableView().getHeaderViewsCount());
    }

    private void toggleSelection(View view, int position) {
        PatientBean patient = patients.get(position);
        // Membership relies on PatientBean's equals, so preselected patients from the intent match
        // only if equals treats them as the same patient.
        boolean existed = selectedPatients.contains(patient);

        // The row's holder is taken from the tapped view's tag, so the icon flips at once without
        // redrawing the list.
        PatientListAdapter.PatientItemHolder holder = (PatientListAdapter.PatientItemHolder) view.getTag();
        if (existed) {
            selectedPatients.remove(patient);
            holder.chooseIconView.setImageResource(R.drawable.icon_choose_normal);
        } else {
            selectedPatients.add(patient);
            holder.chooseIconView.setImageResource(R.drawable.icon_choose_down);
        }
    }

    /**
     * With no rows, the empty tip shows and both pull directions are disabled, so a screen with no
     * patients cannot be refreshed by pulling.
     */
    private void updateListMode(boolean hasData) {
        if (hasData) {
            tvEmptyTip.setVisibility(View.GONE);
            lvPatientAdd.setMode(PullToRefreshBase.Mode.BOTH);
        } else {
            tvEmptyTip.setVisibility(View.VISIBLE);
            lvPatientAdd.setMode(PullToRefreshBase.Mode.DISABLED);
        }
    }
}
