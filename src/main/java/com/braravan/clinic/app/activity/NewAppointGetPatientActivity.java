/*
 * Lets the user pick a patient from the clinic's paged patient list and returns the pick to the
 * calling screen. setUpViews adds two header rows, wires pull-to-refresh and the adapter, then
 * starts the first load; loadPatients fills the shared patients list in pages of 20.
 * chosenPatients holds the selection: the adapter reads it, and it is sent to
 * NewAppointPatientSearchActivity when the search header is tapped. A tap on a patient row, or a
 * RESULT_OK from the search screen, puts the selection under "intent_choose_patients" with
 * RESULT_OK and finishes. updateEmptyState runs after each load to show or hide the empty tip and
 * set the pull mode.
 */
package com.braravan.clinic.app.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import butterknife.BindColor;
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

public class NewAppointGetPatientActivity extends PASwipeBackActivity implements PullToRefreshBase.OnRefreshListener2<ListView> {
    @BindView(R.id.lv_patient_choose)
    PullToRefreshListView lvPatientChoose;
    @BindView(R.id.tv_empty_tip)
    View tvEmptyTip;
    @BindColor(R.color.common_view_highlight_color)
    int highlightColor;
    @BindColor(R.color.common_view_highlight_color_disable)
    int highlightDisabledColor;
    /**
     * Passed to the search screen and matched in onActivityResult; it must stay a compile-time
     * constant because it is used as a switch case label.
     */
    private final int searchRequestCode = 2;
    /**
     * Read once when the activity is constructed; an empty id makes loadPatients skip the request
     * entirely.
     */
    private final String clinicId = UserSession.getInstance().getClinicId();

    private List<PatientBean> patients;
    private List<PatientBean> chosenPatients;

    private PatientListAdapter patientAdapter;

    /**
     * Next page to ask for on pull-up; it grows only after a non-empty page arrives, e.g. a
     * refresh that returns rows sets it to 2, so the next pull-up requests page 2.
     */
    private int pageNumber = 1;

    private View headerSearchView;
    private View headerView;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_appoint_get_patient;
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleBar.setTopTitle(R.string.add_patient);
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
        setUpViews();
    }

    private void setUpViews() {
        patients = new ArrayList<>();
        chosenPatients = new ArrayList<>();

        // Headers are added before setAdapter, which older ListView versions require; they are
        // later recognised by view identity in the click listener.
        headerSearchView = layoutInflater.inflate(R.layout.new_appoint_header_patient_search_static, null);
        lvPatientChoose.getRefreshableView().addHeaderView(headerSearchView);

        headerView = layoutInflater.inflate(R.layout.new_appoint_header_patient, null);
        lvPatientChoose.getRefreshableView().addHeaderView(headerView);

        lvPatientChoose.setOnRefreshListener(this);

        // The adapter holds these same list objects, so rows update by mutating patients or
        // chosenPatients and then calling notifyDataSetChanged.
        patientAdapter = new PatientListAdapter(this, patients, chosenPatients,true);
        lvPatientChoose.setAdapter(patientAdapter);

        lvPatientChoose.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (view == headerSearchView) {
                    NewAppointPatientSearchActivity.startForResult(NewAppointGetPatientActivity.this, chosenPatients, searchRequestCode);
                } else if (view == headerView) {

                } else {//病人
                    // The click position counts every header row, so it is shifted into an index
                    // into patients; e.g. with a count of 2, position 2 is patients index 0.
                    int headerCount = lvPatientChoose.getRefreshableView().getHeaderViewsCount();
                    toggleSelection(view, i - headerCount);

                    // The whole selection is returned, including patients chosen earlier on the
                    // search screen, not just the row just tapped.
                    Intent requestData = new Intent();
                    requestData.putExtra("intent_choose_patients", (Serializable) chosenPatients);
                    setResult(RESULT_OK, requestData);
                    finish();

                }
            }
        });

        loadPatients(true);
    }

    /**
     * With isRefresh true, page 1 is requested and the list is replaced on success; with false,
     * pageNumber is requested and its rows are appended.
     */
    private void loadPatients(final boolean isRefresh){

        // Without a clinic id nothing is requested; the empty tip shows and pulling is disabled.
        if(TextUtils.isEmpty(clinicId)){
            updateEmptyState(false);
            return;
        }

        ClinicApiRequests.queryPatientsPage(true, clinicId, null, isRefresh ? 1 : pageNumber, 20).enqueue(new ResponseCallback<PatientListResponse>() {
            @Override
            protected void onSuccess(PatientListResponse response) {
                // Both callbacks end the pull indicator so the list never stays in its refreshing
                // state.
                lvPatientChoose.onRefreshComplete();
                if (isRefresh) {
                    // The old rows are cleared only on success, so a failed refresh keeps what is
                    // already shown.
                    patients.clear();
                    pageNumber = 1;
                }
                // A null result or null empiInfos counts as an empty page: nothing is appended and
                // pageNumber stays put, so the next pull-up asks for the same page again.
                List<PatientBean> page = response.getResult() == null ? null : response.getResult().empiInfos;
                if (page != null && page.size() > 0) {
                    patients.addAll(page);
                    pageNumber++;
                }
                patientAdapter.notifyDataSetChanged();
                updateEmptyState(patients.size() > 0);
            }
            @Override
            protected void onError(String statusCode, String statusMsg, boolean isEmptyDataErr) {
                lvPatientChoose.onRefreshComplete();
                updateEmptyState(patients.size() > 0);
            }
        });
    }

    /**
     * Adds the patient at position to chosenPatients or removes it if already there; contains and
     * remove go by PatientBean equality. The tapped row is repainted directly through its holder,
     * with #F4F4F4 when chosen and white when not, instead of rebinding the list.
     */
    private void toggleSelection(View contentView, int position) {
        PatientBean chooseBean = patients.get(position);

        int colorValue;
        boolean isHighlightOn = !chosenPatients.contains(chooseBean);

        if (isHighlightOn) {
            chosenPatients.add(chooseBean);
        } else {
            chosenPatients.remove(chooseBean);
        }
        if (isHighlightOn) {
            colorValue = Color.parseColor("#F4F4F4");
        } else {
            colorValue = Color.WHITE;
        }

        // The row's tag must be the PatientItemHolder the adapter stored on it, or this cast
        // fails.
        PatientListAdapter.PatientItemHolder holder = (PatientListAdapter.PatientItemHolder) contentView.getTag();
        holder.contentLayout.setBackgroundColor(colorValue);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
        loadPatients(true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
        loadPatients(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed search leaves the current selection untouched.
        if (resultCode != RESULT_OK) return;

        switch (requestCode) {
            case searchRequestCode:
                //搜索了
                if (data != null) {
                    // The search screen's list replaces the selection rather than merging with it,
                    // then goes straight back to this activity's caller.
                    List<PatientBean> resultBackList = (List<PatientBean>)
                            data.getSerializableExtra("intent_choose_patients");
                    chosenPatients.clear();
                    chosenPatients.addAll(resultBackList);
                    patientAdapter.notifyDataSetChanged();

                    Intent requestData = new Intent();
                    requestData.putExtra("intent_choose_patients", (Serializable) chosenPatients);
                    setResult(RESULT_OK, requestData);

                    finish();
                }
                break;
        }
    }

    /**
     * With data, both pull directions are enabled; without, the tip is shown 250 px below the top,
     * horizontally centred, and pulling is disabled.
     */
    private void updateEmptyState(boolean isHasData) {

        if (isHasData) {
            tvEmptyTip.setVisibility(View.GONE);
            lvPatientChoose.setMode(PullToRefreshBase.Mode.BOTH);
        } else {

            tvEmptyTip.setVisibility(View.VISIBLE);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 250, 0, 0);//4个参数按顺序分别是左上右下
            params.gravity = Gravity.CENTER_HORIZONTAL;
            tvEmptyTip.setLayoutParams(params);

            lvPatientChoose.setMode(PullToRefreshBase.Mode.DISABLED);
        }
    }

}
