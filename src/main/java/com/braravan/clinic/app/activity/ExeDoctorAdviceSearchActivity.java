/*
 * Searches by name for patients with advice to execute, under a filter passed in through start,
 * and opens the details screen for a tapped patient. A search from the top search view stores the
 * keyword and loads page 1, and a pull-down does the same. A pull-up loads the next page, and
 * while the keyword is blank either pull only ends the refresh. loadPatients asks for 20 rows per
 * page: page 1 replaces the list, and each non-empty page is appended and advances pageNo. An
 * EexcAdviceEvent reloads page 1 with the current keyword.
 */
package com.braravan.clinic.app.activity;

import android.content.Context;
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
import com.braravan.clinic.app.adapter.ExeDoctorAdvicePatientAdapter;
import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.bean.ExeDoctorAdviceDetailBean;
import com.braravan.clinic.app.event.EexcAdviceEvent;
import com.braravan.clinic.app.model.response.BaseResponse;
import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.utils.AniUtils;
import com.braravan.clinic.app.utils.StringUtils;
import com.braravan.clinic.app.widget.TopSearchView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExeDoctorAdviceSearchActivity extends PASwipeBackActivity implements PullToRefreshBase.OnRefreshListener2<ListView> {


    @BindView(R.id.sv_search)
    TopSearchView svSearch;
    @BindView(R.id.plv_advice_patient)
    PullToRefreshListView plvSearchPatient;

    /**
     * Read from the "filterBean" extra and passed unchanged to every query.
     */
    private ExeDoctorAdviceActivity.ExeDoctorAdviceFilterBean filterBean;
    /**
     * The clinic id is read once, when the activity object is created, and sent as the userId of
     * each query.
     */
    String userId = UserSession.getInstance().getClinicId();
    /**
     * Next page to request. A new search, a pull-down or an event resets it to 1, and it rises
     * only when a page returns rows. For example, page 1 with 20 rows makes it 2, and an empty
     * page 2 leaves it at 2 with the list unchanged.
     */
    int pageNo = 1;
    /**
     * Starts empty, so nothing loads until the first search.
     */
    String keyword = "";

    List<ExeDoctorAdviceDetailBean> patients;

    ExeDoctorAdvicePatientAdapter patientAdapter;

    @Override
    protected boolean isTitleBarVisible() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setupViews();
    }

    private void setupViews() {
        filterBean = (ExeDoctorAdviceActivity.ExeDoctorAdviceFilterBean) getIntent().getSerializableExtra("filterBean");
        patients = new ArrayList<>();
        patientAdapter =new ExeDoctorAdvicePatientAdapter(this, patients);
        plvSearchPatient.setMode(PullToRefreshBase.Mode.BOTH);
        plvSearchPatient.setOnRefreshListener(this);
        plvSearchPatient.setAdapter(patientAdapter);
        // Because an empty view is set here, the check in onSuccess installs another only if this
        // one has been removed.
        plvSearchPatient.setEmptyView(LayoutInflater.from(this).inflate(R.layout.view_no_data, null));

        AniUtils.applyAnimation(plvSearchPatient, patientAdapter, AniUtils.ListAniType.TYPE_ALPHA);

        svSearch.setReturnButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                finish();
            }
        });

        svSearch.setOnSearchClickListener(new TopSearchView.SearchListener() {
            @Override
            public void onSearch(String key) {
                keyword = key;
                pageNo = 1;
                loadPatients(keyword);
            }
        });

        plvSearchPatient.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Click positions count the list's header rows, so they are subtracted to index
                // patients; with one header, a tap on the first patient gives 1, which becomes 0.
                position -= plvSearchPatient.getRefreshableView().getHeaderViewsCount();
                // Taps past the last patient, such as a footer row, are ignored.
                if (position < patients.size() && patients.get(position) != null) {
                    ExeDoctorAdviceDetailsActivity.start(ExeDoctorAdviceSearchActivity.this, patients.get(position).acographyId);
                }
            }
        });
    }

    private void loadPatients(String nameKey) {
        // Each request asks for 20 rows on the current page.
        ClinicApiRequests.queryExecAdvices(userId, filterBean, nameKey, pageNo, 20).enqueue(
                new ResponseCallback<BaseResponse<List<ExeDoctorAdviceDetailBean>>>() {
                    @Override
                    protected void onSuccess(BaseResponse<List<ExeDoctorAdviceDetailBean>> response) {
                        plvSearchPatient.onRefreshComplete();
                        // The list is cleared in the callback rather than before the request, so
                        // old results stay visible until page 1 arrives.
                        if (pageNo == 1) {
                            patients.clear();
                        }
                        List<ExeDoctorAdviceDetailBean> list = response.getResult();
                        if (list != null && list.size() > 0) {
                            // pageNo advances only on a non-empty page, so the next pull-up asks
                            // for the same page again after an empty one.
                            pageNo++;
                            patients.addAll(list);
                        }

                        patientAdapter.notifyDataSetChanged();
                        if (patients.size() == 0 && plvSearchPatient.getRefreshableView().getEmptyView() == null) {
                            plvSearchPatient.setEmptyView(LayoutInflater.from(ExeDoctorAdviceSearchActivity.this).inflate(R.layout.view_no_data, null));
                        }
                    }

                    // The list keeps its current content; the refresh stops and the message is shown.
                    @Override
                    protected void onError(String errorCode, String errorMessage, boolean showMsg) {
                        plvSearchPatient.onRefreshComplete();
                        showToast(errorMessage);
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exe_doctor_advice_search;
    }

    public static void start(Context context, ExeDoctorAdviceActivity.ExeDoctorAdviceFilterBean filterBean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("filterBean", filterBean);
        ActivityNavigator.startActivity(context, ExeDoctorAdviceSearchActivity.class, bundle);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // A blank keyword skips the request; the refresh must still be completed or the spinner
        // would keep running.
        if (!StringUtils.isBlank(keyword)) {
            pageNo = 1;
            loadPatients(keyword);
        } else {
            plvSearchPatient.onRefreshComplete();
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (!StringUtils.isBlank(keyword)) {
            loadPatients(keyword);
        } else {
            plvSearchPatient.onRefreshComplete();
        }
    }

    /**
     * POSTING runs this on the thread that posted the event. It reloads with the current keyword
     * from page 1.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(EexcAdviceEvent event) {
        // Unlike the pull handlers, this also runs while the keyword is blank, querying with an
        // empty name key.
        pageNo = 1;
        loadPatients(keyword);
    }
}
