/*
 * Shows a ranked horizontal bar chart of each doctor's earnings for a chosen date range.
 * onCreateView binds the views, creates a ReportPresenter with this fragment as its view, and runs
 * setupViews, which sets both dates to today and listens for date changes. loadData and every date
 * change show progress and call loadDoctorPrescriptMoney with clinicId, the two dates and
 * workloadType. The presenter answers through showWorkloadList, which fills or empties the chart,
 * and onDestroyView releases the view bindings.
 */
package com.braravan.clinic.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.braravan.clinic.app.AppFragment;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.bean.DoctorWorkloadBean;
import com.braravan.clinic.app.bean.HorizontalChartBarBean;
import com.braravan.clinic.app.presenter.ReportPresenter;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.DateUtils;
import com.braravan.clinic.app.view2.DoctorWorkloadView;
import com.braravan.clinic.app.widget.DateChooseView;
import com.braravan.clinic.app.widget.charts.HorizontalChartBarRank;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 医生按开方金额统计界面
 */

public class DoctorWorkByMoneyFragment extends AppFragment implements DoctorWorkloadView {
    @BindView(R.id.dv_choose)
    DateChooseView dateChooseView;
    @BindView(R.id.ll_empty_data)
    LinearLayout mNoDataLayout;
    @BindView(R.id.horizontalChartBar2)
    HorizontalChartBarRank mHorizontalChartBar;

    private ReportPresenter presenter;
    private Unbinder unbinder;
    /**
     * Passed unchanged to every loadDoctorPrescriptMoney call; nothing in this class changes it.
     */
    public String workloadType = "3";
    private String startDate , endDate;
    /**
     * Read once when the fragment is constructed, so this instance does not see later changes to
     * the session's clinic.
     */
    String clinicId = UserSession.getInstance().getClinicId();
    /**
     * Earnings from the last successful load. The list is cleared on every successful load, so
     * only a failed load keeps the previous values.
     */
    List<Float> workloads = new ArrayList<>();

    private void setupViews() {
        // Needs the bound chart, so setupViews must run after ButterKnife.bind in onCreateView.
        mHorizontalChartBar.setMinFactor(0.08f);
        //设置初始日期
        startDate = DateUtils.formatDate(System.currentTimeMillis());
        // Both ends start at today's formatted date, so the first loadData asks for a single-day
        // range.
        endDate =DateUtils.formatDate(System.currentTimeMillis());
        dateChooseView.setDateChooseViewListener(new DateChooseView.DateChooseListener() {
            @Override
            public void onDateChanged(String start, String end) {
                showProgress();
                // Each listener method stores the picked range before loading, so a later loadData
                // repeats the same range.
                startDate = start;
                endDate = end;
                presenter.loadDoctorPrescriptMoney(clinicId,startDate , endDate,workloadType);
            }

            @Override
            public void onDateRangeChanged(String start, String end) {
                showProgress();
                startDate = start;
                endDate = end;
                presenter.loadDoctorPrescriptMoney(clinicId,startDate,endDate,workloadType);
            }

        });
    }


    @Override
    public void showWorkloadList(boolean isSuccess, List<DoctorWorkloadBean> list) {
        hideProgress();
        // unbind in onDestroyView sets the chart to null, so a result that arrives after the view
        // is gone only hides progress and returns.
        if (mHorizontalChartBar == null) {
            return;
        }
        if (isSuccess) {
            mNoDataLayout.setVisibility(View.GONE);
            if (list != null && list.size() > 0) {
                workloads.clear();
                List<HorizontalChartBarBean> beans2 = new ArrayList<>(list.size());
                for (DoctorWorkloadBean e : list) {
                    workloads.add(e.getEarning());
                    beans2.add(new HorizontalChartBarBean(e.getRank(), e.getDoctorName(), e.getEarning(), HorizontalChartBarBean.VALUEOFFLOAT));
                }
                // Collections.max throws on an empty list, but this branch only runs with at least
                // one row. For earnings 120.5 and 80 the max is 120.5, which is handed to the
                // chart with the factor 1.02f.
                Float max  = Collections.max(workloads);
                mHorizontalChartBar.setMaxValue(max, 1.02f);
                mHorizontalChartBar.setChartData(beans2);
            }else {
                workloads.clear();
                mHorizontalChartBar.refreshData(null);
                mNoDataLayout.setVisibility(View.VISIBLE);
            }
        } else {
            // The last good chart stays on screen after a failure. The empty-data layout appears
            // only if no successful load has filled workloads, and the toast shows either way.
            if(workloads.size() == 0) {
                mNoDataLayout.setVisibility(View.VISIBLE);
            }

            showToast(R.string.toast_network_request_failed);
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        showProgress();
        presenter.loadDoctorPrescriptMoney(clinicId,startDate , endDate,workloadType);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_doctor_workload_by_money,null);
        // The Unbinder is kept so that onDestroyView can release these bindings.
        unbinder = ButterKnife.bind(this, view);
        presenter = new ReportPresenter(this);
        setupViews();
        return view;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            // Nulls the bound views. unbinder is cleared as well because a second unbind throws.
            unbinder.unbind();
            unbinder = null;
        }

    }
}
