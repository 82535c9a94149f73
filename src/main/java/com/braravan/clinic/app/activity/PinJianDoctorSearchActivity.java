/*
 * Searches doctors by keyword and shows them in a pull-to-refresh list of 20 per page; tapping a
 * row opens that doctor's detail screen. A search or a pull-down resets to page 1, and a pull-up
 * advances the page. showDoctors either replaces the list (page 1) or appends to it. pageNumber is
 * kept in step with what was actually loaded: an empty page or a failed load steps it back.
 */
package com.braravan.clinic.app.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.adapter.FamDoctorRegistAdapter;
import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.bean.FamousDoctorsRegistrationBean;
import com.braravan.clinic.app.model.response.BaseResponse;
import com.braravan.clinic.app.utils.AppDataSync;
import com.braravan.clinic.app.widget.TopSearchView;

import java.util.ArrayList;
import java.util.List;

/**
 * 拼健款搜索医生界面
 */
public class PinJianDoctorSearchActivity extends PASwipeBackActivity {

    @BindView(R.id.tsv_doctor)
    TopSearchView tsvDoctor;
    @BindView(R.id.plv_doctor)
    PullToRefreshListView mDoctorListView;

    //知名医生信息
    private List<FamousDoctorsRegistrationBean> doctors = new ArrayList<>();
    private FamDoctorRegistAdapter doctorAdapter;
    /**
     * Page counter shared by the search, pull-down and pull-up paths. Each of them sets or
     * advances it before calling loadDoctors.
     */
    private int pageNumber = 1;
    private int pageSize = 20;
    /**
     * Null until the first search, so a pull before any search queries with a null keyword.
     */
    private String keyword;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_doctor_pinjian;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initSearchBar();
        initDoctorList();
    }

    private void initSearchBar() {
        tsvDoctor.setHint(R.string.pj_title_doctor_search);
        tsvDoctor.setReturnButtonOnClickListener(v -> finish());
    }

    private void initDoctorList() {
        doctorAdapter = new FamDoctorRegistAdapter(this);
        doctorAdapter.setData2(doctors);
        mDoctorListView.setAdapter(doctorAdapter);
        // BOTH allows pull-down and pull-up. showDoctors narrows this to pull-down only once a
        // later page comes back empty, and a pull-down restores BOTH.
        mDoctorListView.setMode(PullToRefreshBase.Mode.BOTH);
        mDoctorListView.setEmptyView(LayoutInflater.from(this).inflate(R.layout.view_no_data, null, false));
        mDoctorListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageNumber = 1;
                mDoctorListView.setMode(PullToRefreshBase.Mode.BOTH);
                loadDoctors();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageNumber += 1;
                // With nothing loaded yet, a pull-up behaves like loading the first page.
                if (doctors.size() == 0) {
                    pageNumber = 1;
                }
                loadDoctors();
            }
        });

        mDoctorListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AppDataSync.trackEvent(PinJianDoctorSearchActivity.this, "app_WP_referral_deatil");
                // position - 1 maps the list row to the doctors index, since the list reports rows
                // one ahead of the data.
                DoctorDetailActivity.start(PinJianDoctorSearchActivity.this, doctors.get(position - 1).getDoctorId() + "");
            }
        });

        tsvDoctor.setOnSearchClickListener(new TopSearchView.SearchListener() {
            @Override
            public void onSearch(String search) {
                keyword = search;
                pageNumber = 1;
                loadDoctors();
            }
        });

    }


    public void showDoctors(List<FamousDoctorsRegistrationBean> doctors) {
        mDoctorListView.onRefreshComplete();
        // Page 1 replaces the field with the response list itself; later pages are appended to it.
        if (pageNumber == 1) {
            this.doctors = doctors;
        } else {
            this.doctors.addAll(doctors);
            if (doctors.size() == 0) {
                mDoctorListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                showToast(R.string.common_is_no_data_more);
            }
        }
        // Example: on page 3 an empty reply steps pageNumber back to 2, so a later pull-up asks
        // for page 3 again.
        if (doctors.size() == 0) {
            pageNumber--;
        }
        doctorAdapter.replaceData(this.doctors);
    }

    public void loadDoctors() {
        final ResponseCallback<BaseResponse<List<FamousDoctorsRegistrationBean>>> reqCallback = new ResponseCallback<BaseResponse<List<FamousDoctorsRegistrationBean>>>() {
            @Override
            protected void onSuccess(BaseResponse<List<FamousDoctorsRegistrationBean>> response) {
                // A null result is treated as an empty page, so the paging rules in showDoctors
                // still apply.
                if (response.getResult() != null) {
                    showDoctors(response.getResult());
                } else {
                    showDoctors(new ArrayList<FamousDoctorsRegistrationBean>());
                }
            }

            @Override
            protected void onError(String errorMessage, String reasonCode, boolean cacheFailed) {
                mDoctorListView.onRefreshComplete();
                // A failed later page rolls the counter back so the same page is retried; page 1
                // stays at 1.
                if (pageNumber > 1) {
                    pageNumber--;
                }
            }
        };

        // Only the page, the size and the keyword vary between calls; the other filter arguments
        // are fixed.
        ClinicApiRequests.queryFamousDoctors(pageNumber, pageSize, null, null, null, 0, 3, keyword)
                .enqueue(reqCallback);
    }


}
