/*
 * Lets the user pick a morning or afternoon slot from a day-by-day schedule list and returns that
 * slot to the caller. The hospital and department ids arrive as intent extras. onCreate binds the
 * views and builds the adapter, and loadSchedules fetches the day schedules asynchronously and
 * fills the adapter. The adapter calls back one of the two click methods, and each puts the chosen
 * HalfDayScheduleInfo into a result intent under "INTENT_DATE_RESULT" and finishes with RESULT_OK.
 */
package com.braravan.clinic.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.adapter.DateSelectInSearchListAdapter;
import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.bean.HalfDayScheduleInfo;
import com.braravan.clinic.app.model.response.DayScheduleResponse;
import com.braravan.clinic.app.widget.SearchDateSelectLayout;

public class DoctorSearchByDateActivity extends PASwipeBackActivity implements DateSelectInSearchListAdapter.SearchScheduleClickListener {

    private String hospitalId;
    private String departmentId;
    private DateSelectInSearchListAdapter dateSelectAdapter;
    @BindView(R.id.v_date_select)
    SearchDateSelectLayout mDateSelectLayout;

    /**
     * An id that is null or empty is not stored, so onCreate reads it back as null and the
     * schedule query receives null for that id.
     */
    public static Intent newIntent(Context context, String hospitalId, String departmentId){
        Intent intent = new Intent(context, DoctorSearchByDateActivity.class);
        if (!TextUtils.isEmpty(hospitalId)) {
            intent.putExtra("hospital id", hospitalId);
        }
        if (!TextUtils.isEmpty(departmentId)) {
            intent.putExtra("department id", departmentId);
        }
        return intent;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.act_search_by_date_layout;
    }

    @Override
    public void onMorningClicked(HalfDayScheduleInfo scheduleInfo) {
        // The caller must read the chosen slot from the result under this exact key, and the
        // afternoon handler uses the same key.
        Intent resultIntent = new Intent();
        resultIntent.putExtra("INTENT_DATE_RESULT", scheduleInfo);
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleBar.setTopTitle(R.string.search_by_date);
    }

    @Override
    public void onAfternoonClicked(HalfDayScheduleInfo scheduleInfo) {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("INTENT_DATE_RESULT", scheduleInfo);
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to come before initAdapter, which uses mDateSelectLayout.
        ButterKnife.bind(this);
        if (getIntent() != null) {
            // These keys must match the ones newIntent writes, including the space.
            hospitalId = getIntent().getStringExtra("hospital id");
            departmentId = getIntent().getStringExtra("department id");
        }
        initAdapter();
    }

    /**
     * The click listener is set and the adapter is attached to the layout before loading starts,
     * so a reply always finds an adapter to fill.
     */
    private void initAdapter() {
        dateSelectAdapter = new DateSelectInSearchListAdapter(this);
        dateSelectAdapter.setOnScheduleClickListener(this);
        mDateSelectLayout.setAdapter(dateSelectAdapter);
        loadSchedules();
    }

    public void loadSchedules() {
        ResponseCallback<DayScheduleResponse> callback = new ResponseCallback<DayScheduleResponse>() {
            @Override
            protected void onSuccess(DayScheduleResponse response) {
                // Hands the reply's result to the adapter and then asks the list to redraw.
                dateSelectAdapter.setData(response.getResult());
                dateSelectAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onError(String code, String message, boolean needAuth) {
                // On failure the list keeps whatever it already showed, and only the server
                // message is toasted.
                showToast(message);
            }
        };
        ClinicApiRequests.queryDaySchedule(hospitalId, departmentId).enqueue(callback);
    }
}
