/*
 * Lists disease-library entries in a pull-to-refresh list fetched through ClinicApiRequests.
 * Tapping an entry opens its detail screen, and the search bar opens a search screen. onCreate
 * binds the views, sets the title bar, starts the first load and then builds the adapter over
 * diseaseList. The response callback refills that list in place, so the adapter must exist before
 * any response is handled. A failed or empty load shows the empty tip and turns pull-to-refresh
 * off.
 */
package com.braravan.clinic.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.adapter.DiseaseLibraryListAdapter;
import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.bean.DiseaseLibBean;
import com.braravan.clinic.app.model.response.DiseaseLibraryListResponse;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.utils.IntentUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 疾病资料列表页面
 *
 * @Description Disease Library
 */
public class DiseaseLibraryActivity extends PASwipeBackActivity {

    @BindView(R.id.ptr_disease_library)
    PullToRefreshListView ptrDisease;

    @BindView(R.id.tv_empty_tip)
    TextView tvEmpty;

    @BindView(R.id.ll_disease_search)
    LinearLayout llSearch;

    @BindView(R.id.ll_root)
    LinearLayout llRoot;

    /**
     * Created in initData and handed to the adapter in initList; showDiseases clears and refills
     * this same object instead of replacing it.
     */
    private List<DiseaseLibBean> diseaseList;
    private String searchText = "";

    String clinicId = UserSession.getInstance().getClinicId();

    DiseaseLibraryListAdapter listAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initViews();
        initData();
        initList();
    }

    private void initData() {
        diseaseList = new ArrayList<>();
        searchText = IntentUtils.getString(this, "searchText", "");
        getIntent();
        loadDiseaseList();
    }

    private void loadDiseaseList(){
        // Both branches end the refresh indicator so a pull-down never stays spinning; a success
        // with a null result changes nothing else on screen.
        final ResponseCallback<DiseaseLibraryListResponse> callback = new ResponseCallback<DiseaseLibraryListResponse>() {
            @Override
            protected void onSuccess(final DiseaseLibraryListResponse response) {
                ptrDisease.onRefreshComplete();
                if (response.getResult() != null) {
                    showDiseases(response.getResult());
                }
            }

            @Override
            protected void onError(final String code, String errorMessage, final boolean netError) {
                ptrDisease.onRefreshComplete();
                tvEmpty.setVisibility(View.VISIBLE);
                // Disabling the mode removes pull-down, and loads start only from initData or a
                // pull, so after an error this screen issues no further loads until it is
                // reopened.
                ptrDisease.setMode(PullToRefreshBase.Mode.DISABLED);
            }
        };

        ClinicApiRequests.queryDiseaseLibraryList().enqueue(callback);
        showProgress();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_disease_library_list;
    }

    public void showDiseases(final List<DiseaseLibBean> diseases) {

        // Old rows are dropped first, so each successful load replaces the list rather than
        // appending to it; a null argument leaves it empty.
        if (diseaseList.size() > 0) {
            diseaseList.clear();
        }
        if (diseases != null) {
            diseaseList.addAll(diseases);
            listAdapter.notifyDataSetChanged();
            ptrDisease.onRefreshComplete();
        }
        // Example: a result of zero items leaves size 0, so the tip shows and pull-down is
        // disabled just as on error; three items hide the tip and keep the current mode.
        if (diseaseList.size() < 1) {
            tvEmpty.setVisibility(View.VISIBLE);
            ptrDisease.setMode(PullToRefreshBase.Mode.DISABLED);
        } else {
            tvEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleBar.setTopTitle(R.string.library_disease_title);
        // The title-bar button and onBackPressed both finish with the same slide animation pair.
        titleBar.setLeftBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        });
    }

    @Override
    protected String getTitleText() {
        return "app_discover_diseaseKnowledge";
    }

    public void initList() {
        listAdapter = new DiseaseLibraryListAdapter(this);
        // diseaseList must already exist here, which is why onCreate runs initData before
        // initList.
        listAdapter.setData2(diseaseList);
        ptrDisease.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        ptrDisease.setAdapter(listAdapter);
        // Only pull-from-start is enabled, so the pull-up callback below never has work to do and
        // is left empty.
        ptrDisease.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>(){
            @Override
            public void onPullDownToRefresh(final PullToRefreshBase<ListView> refreshView) {
                loadDiseaseList();
            }

            @Override
            public void onPullUpToRefresh(final PullToRefreshBase<ListView> refreshView) {
            }
        });

        ptrDisease.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                final ListView listView = ptrDisease.getRefreshableView();
                // The click position counts the list's header views, so they are subtracted to
                // index diseaseList; e.g. with one header, position 1 maps to entry 0.
                final int headerCount = listView.getHeaderViewsCount();
                final DiseaseLibBean bean = diseaseList.get(position - headerCount);
                if (bean != null) {
                    final Bundle bundle = new Bundle();
                    // The detail screen receives the disease id and name under the keys "id" and
                    // "name".
                    bundle.putString("id", bean.getDISEASE_ID());
                    bundle.putString("name", bean.getDISEASE_NM());
                    ActivityNavigator.open(DiseaseLibraryActivity.this, DiseaseDetailActivity.class, bundle);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @OnClick(R.id.ll_disease_search)
    public void onSearch() {
        ActivityNavigator.open(DiseaseLibraryActivity.this, DiseaseLibSearchActivity.class);
    }
}
