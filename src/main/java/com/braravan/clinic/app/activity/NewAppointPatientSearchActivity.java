/*
 * Searches the clinic's patients by keyword so the user can toggle one into the selection handed
 * over by the caller. startForResult sends that selection as a Serializable extra, and initAdapter
 * reads it back into chosenPatients, which the adapter shares with searchResults. Each search
 * clears old rows, shows progress and refills searchResults from the response. A row tap toggles
 * that patient and finishes; the overridden finish returns the selection with RESULT_OK only when
 * a tap changed it.
 */
package com.braravan.clinic.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.adapter.PatientListAdapter;
import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.bean.PatientBean;
import com.braravan.clinic.app.model.response.BaseResponse;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.widget.TopSearchView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NewAppointPatientSearchActivity extends PASwipeBackActivity {
    @BindView(R.id.sv_search)
    TopSearchView svSearch;
    @BindView(R.id.lv_search_patient)
    ListView lvSearchPatient;
    @BindView(R.id.tv_empty_tip)
    TextView tvEmptyTip;

    @BindColor(R.color.common_view_highlight_color)
    int highlightColor;
    @BindColor(R.color.common_view_highlight_color_disable)
    int highlightDisabledColor;

    /**
     * Set only by a row tap; finish uses it to decide whether to return any result.
     */
    private boolean isContentChange;

    private List<PatientBean> chosenPatients;
    private List<PatientBean> searchResults;

    private final String clinicId = UserSession.getInstance().getClinicId();
    /**
     * Read at construction, so getLoginInfo() must be non-null when this activity is created.
     */
    private final String casUuid = UserSession.getInstance().getLoginInfo().casUuid;

    private PatientListAdapter adapter;

    /**
     * The list goes in under the same key that the caller reads the result from, and this screen
     * reads it back in initAdapter.
     */
    public static void startForResult(Activity act, List<PatientBean> chosenPatients, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("intent_choose_patients", (Serializable) chosenPatients);
        ActivityNavigator.startActivityForResult(act, NewAppointPatientSearchActivity.class, bundle, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_appoint_patient_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        initAdapter();
        initSearchView();
    }

    @OnItemClick(R.id.lv_search_patient)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The list has no header rows here, so position indexes searchResults directly.
        PatientBean choose = searchResults.get(position);
        // Goes by PatientBean equality, so tapping a patient already in the passed-in selection
        // removes it.
        boolean isHighlightOn = !chosenPatients.contains(choose);
        int colorValue;
        if (isHighlightOn) {
            chosenPatients.add(choose);
        } else {
            chosenPatients.remove(choose);
        }
        if (isHighlightOn) {
            colorValue = Color.parseColor("#F4F4F4");
        } else {
            colorValue = Color.WHITE;
        }

        PatientListAdapter.PatientItemHolder holder = (PatientListAdapter.PatientItemHolder) view.getTag();
        holder.contentLayout.setBackgroundColor(colorValue);

        isContentChange = true;

        finish();
    }

    @Override
    public void finish() {

        // Finishing without a row tap sets no result here, so the caller's selection is left
        // unchanged.
        if (isContentChange) {
            Intent data = new Intent();
            data.putExtra("intent_choose_patients", (Serializable) chosenPatients);
            setResult(RESULT_OK, data);
        }

        super.finish();
    }

    private void initAdapter() {

        searchResults = new ArrayList<>();
        // A missing extra gives an empty selection instead of null.
        chosenPatients = (List<PatientBean>) getIntent().getSerializableExtra("intent_choose_patients");
        if (chosenPatients == null) chosenPatients = new ArrayList<>();
        adapter = new PatientListAdapter(this, searchResults, chosenPatients,true);
        lvSearchPatient.setAdapter(adapter);
    }

    private void initSearchView() {

        svSearch.setHint(R.string.clinic_staff_search_hint);
        svSearch.setOnTextChangeListener(new TopSearchView.TextChangeListener() {
            @Override
            public void onTextChanged(boolean isDeleteChange, String currTxt) {
            }
        });

        svSearch.setOnSearchClickListener(new TopSearchView.SearchListener() {
            @Override
            public void onSearch(String searchKey) {
                searchPatients(searchKey);
            }
        });
    }

    private void searchPatients(final String searchKey) {

        tvEmptyTip.setVisibility(View.GONE);

        // Old rows are cleared before the request so stale results are not shown while the new
        // search runs.
        if (searchResults.size() > 0) {
            searchResults.clear();
            adapter.notifyDataSetChanged();
        }

        showProgress(R.string.common_is_doing_request);

        ClinicApiRequests.searchPatients(clinicId, null, searchKey).enqueue(new ResponseCallback<BaseResponse<List<PatientBean>>>() {
            @Override
            protected void onSuccess(BaseResponse<List<PatientBean>> response) {
                List<PatientBean> result = response.getResult();
                // An empty or null result shows the tip; the list stays empty because it was
                // cleared before the request.
                if (result == null || result.size() == 0) {
                    tvEmptyTip.setVisibility(View.VISIBLE);
                } else {
                    tvEmptyTip.setVisibility(View.GONE);

                    searchResults.clear();
                    searchResults.addAll(result);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            protected void onError(String statusCode, String statusMsg, boolean isEmptyDataErr) {
            }
        });
    }
}
