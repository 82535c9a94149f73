/*
 * Shows a ranked horizontal bar chart of each doctor's prescription counts for a chosen date
 * range. onCreateView binds the views and creates a ReportPresenter, and setupViews starts both
 * dates at today and reloads on every date change. loadData and the date listener call
 * loadDoctorPrescriptNumber with clinicId, the dates and workloadType. The presenter answers
 * through showWorkloadSummary, which redraws the chart from each row's recipe count.
 */
package com.braravan.clinic.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.AppFragment;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.bean.DoctorWorkloadBean;
import com.braravan.clinic.app.bean.HorizontalChartBarBean;
import com.braravan.clinic.app.presenter.ReportPresenter;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.DateUtils;
import com.braravan.clinic.app.view2.DoctorWorkloadSummaryView;
import com.braravan.clinic.app.widget.DateChooseView;
import com.braravan.clinic.app.widget.charts.HorizontalChartBarRank;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 医生按开方数统计界面
 */

public class DoctorWorkByNumberFragment extends AppFragment implements DoctorWorkloadSummaryView {
    @BindView(R.id.dv_choose)
    DateChooseView dateChooseView;
    @BindView(R.id.ll_empty_data)
    LinearLayout mNoDataLayout;
    @BindView(R.id.horizontalChartBar2)
    HorizontalChartBarRank mHorizontalChartBar;
    private ReportPresenter presenter;
    /**
     * Sent as-is with every loadDoctorPrescriptNumber request.
     */
    public String workloadType = "2";
    String clinicId = UserSession.getInstance().getClinicId();
    private String startDate , endDate;
    /**
     * Holds the recipe counts from the last non-empty successful load. A failed load checks it to
     * decide whether the empty-data layout is shown.
     */
    private List<Integer> counts = new ArrayList<>();

    private void setupViews() {
        // Uses the bound chart, so it must follow ButterKnife.bind in onCreateView.
        mHorizontalChartBar.setMinFactor(0.08f);
        //设置初始日期
        startDate = DateUtils.formatDate(System.currentTimeMillis());
        endDate =DateUtils.formatDate(System.currentTimeMillis());
        dateChooseView.setDateChooseViewListener(new DateChooseView.DateChooseListener() {
            @Override
            public void onDateChanged(String start, String end) {
                showProgress();
                // Both listener methods store the new range first, so a later loadData repeats the
                // same range.
                startDate = start;
                endDate = end;
                presenter.loadDoctorPrescriptNumber(clinicId,startDate , endDate,workloadType);
            }

            @Override
            public void onDateRangeChanged(String start, String end) {
                showProgress();
                startDate = start;
                endDate = end;
                presenter.loadDoctorPrescriptNumber(clinicId,startDate,endDate,workloadType);
            }

        });
    }


    @Override
    public void showWorkloadSummary(boolean isSuccess, List<DoctorWorkloadBean> list) {
        hideProgress();
        if (isSuccess) {
            // Hidden on every success, including an empty result.
            mNoDataLayout.setVisibility(View.GONE);
            if (list != null && list.size() > 0) {
                counts.clear();
                List<HorizontalChartBarBean> beans1 = new ArrayList<>(list.size());
                for (DoctorWorkloadBean e : list) {
                    counts.add(e.getRecipeCount());
                    beans1.add(new HorizontalChartBarBean(e.getRank(), e.getDoctorName(), e.getRecipeCount(), HorizontalChartBarBean.VALUEOFINT));
                }
                // The surrounding check guarantees at least one count, so Collections.max never
                // sees an empty list. Counts 4, 9 and 2 give 9.
                Integer max = Collections.max(counts) ;
                mHorizontalChartBar.setMaxValue(max.intValue(), 1.02f);
                mHorizontalChartBar.setChartData(beans1);
            }else {//刷新
                // counts is left unchanged here, so a following failure still sees the earlier
                // counts.
                mHorizontalChartBar.refreshData(null);
            }
        } else {
            // The empty-data layout is shown only when no counts have been loaded; the failure
            // toast appears either way.
            if(counts.size() == 0) {
                mNoDataLayout.setVisibility(View.VISIBLE);
            }
            showToast(R.string.toast_network_request_failed);
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        showProgress();
        presenter.loadDoctorPrescriptNumber(clinicId,startDate , endDate,workloadType);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with no parent and bound without keeping the returned Unbinder.
        View view = inflater.inflate(R.layout.frag_doctor_workload_by_visit,null);
        ButterKnife.bind(this, view);
        presenter = new ReportPresenter(this);
        setupViews();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
