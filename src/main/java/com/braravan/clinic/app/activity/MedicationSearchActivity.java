/*
 * Searches the clinic's medications by keyword and opens the inventory list for the tapped result.
 * The search button and every text change both call searchMedication. That method clears the list,
 * queries ClinicApiRequests with the clinic id and fills the shared medications list on success.
 * The adapter holds that same list, so changes appear after notifyDataSetChanged. tvEmptyTip is
 * shown before any search, hidden while a request is pending, and shown again when a result is
 * empty or the request fails.
 */
package com.braravan.clinic.app.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.adapter.MedicationSearchAdapter;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.bean.MedicationSearchBean;
import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.presenter.InventoryPresenter;
import com.braravan.clinic.app.model.response.MedicationSearchResponse;
import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.widget.TopSearchView;

import java.util.ArrayList;
import java.util.List;

/**
 * 药品的搜索
 */
public class MedicationSearchActivity extends PASwipeBackActivity {

    @BindView(R.id.lv_search_patient)
    ListView lvMedication;
    @BindView(R.id.tv_empty_tip)
    TextView tvEmptyTip;
    @BindView(R.id.sv_search)
    TopSearchView svSearch;

    private List<MedicationSearchBean> medications;

    /**
     * Read once when the activity is constructed, so later session changes are not picked up.
     */
    String userId = UserSession.getInstance().getClinicId();

    private MedicationSearchAdapter adapter;
    private InventoryPresenter searchHelper;

    private Context context;

    private String keyword = "";

    private void searchMedication(String keyword) {
        tvEmptyTip.setVisibility(View.GONE);
        // Clearing before the request keeps old rows from showing while the new query runs.
        if (medications.size() > 0) {
            medications.clear();
            adapter.notifyDataSetChanged();
        }
        ResponseCallback<MedicationSearchResponse> callback = new ResponseCallback<MedicationSearchResponse>() {
            @Override
            protected void onSuccess(MedicationSearchResponse data) {
                medications.clear();
                // A null result or a null list counts as no matches, which shows the empty tip.
                if (data.getResult() != null && data.getResult().getDataList() != null) {
                    medications.addAll(data.getResult().getDataList());
                }
                // keyword here is the method parameter, not the field, so the adapter is given the
                // term this particular request was sent with.
                adapter.setKeyword(keyword);
                adapter.notifyDataSetChanged();
                tvEmptyTip.setVisibility(medications.size() > 0 ? View.GONE : View.VISIBLE);
            }

            @Override
            protected void onError(String errorCode, String errorMessage, boolean isPostError) {
                // On failure the list stays cleared from the start of the search, and the empty
                // tip is shown.
                showToast(errorMessage);
                tvEmptyTip.setVisibility(View.VISIBLE);
            }
        };
        ClinicApiRequests.searchMedication(userId, keyword).enqueue(callback);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_patient_search;
    }

    @Override
    protected void onCreate(Bundle painstantState) {
        super.onCreate(painstantState);
        ButterKnife.bind(this);
        searchHelper = new InventoryPresenter();
        setUpViews();
    }

    private void setUpViews() {
        // The list must exist before any search, and the adapter receives this same instance in
        // setData2.
        medications = new ArrayList<>();

        context = this;

        adapter = new MedicationSearchAdapter(this);

        tvEmptyTip.setVisibility(View.VISIBLE);

        svSearch.setHint("");
        svSearch.setReturnButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter.setData2(medications);
        lvMedication.setAdapter(adapter);
        svSearch.setOnSearchClickListener(new TopSearchView.SearchListener() {
            @Override
            public void onSearch(String name) {
                keyword = name;
                searchMedication(keyword);
            }
        });
        svSearch.setOnTextChangeListener(new TopSearchView.TextChangeListener() {
            @Override
            public void onTextChanged(boolean isEmpty, String content) {
                // Every edit, including clearing the box, starts a new request with the current
                // text.
                keyword = content;
                searchMedication(keyword);
            }
        });
    }

    @OnItemClick(R.id.lv_search_patient)
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Bundle bundle = new Bundle();
        // position indexes medications directly, matching the rows the adapter draws from the same
        // list.
        bundle.putString("goodsId", medications.get(position).getGoodsId());
        ActivityNavigator.start(this, InventoryMedicationListActivity.class, bundle);
    }
}
