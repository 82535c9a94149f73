/*
 * Shows one branch's patient visit counts per time label as a horizontal bar chart. onViewCreated
 * reads the branch id from the session, then initViews configures the chart and makes each date
 * change reload the statistic; loadData asks for today. The presenter answers through
 * showTimeStatistic, which passes the labels, the longest label length, the largest count and the
 * counts to the chart. The binder returned by ButterKnife is kept and released in onDestroyView,
 * after which the bound fields are null.
 */
package com.braravan.clinic.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.braravan.clinic.app.AppFragment;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.bean.ChainPatientStatisticByTimeBean;
import com.braravan.clinic.app.presenter.ChainPatientStatisticPresenter;
import com.braravan.clinic.app.view2.TimeStatisticView;
import com.braravan.clinic.app.utils.DateUtils;
import com.braravan.clinic.app.utils.ListUtils;
import com.braravan.clinic.app.widget.DateChooseView;
import com.braravan.clinic.app.widget.charts.HorizontalChartBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 分店根据接诊时间统计患者
 */
public class ChainPatientStatisticByTimeFrament extends AppFragment implements TimeStatisticView {

    @BindView(R.id.horizontalChartBar_patient)
    HorizontalChartBar mHorizontalChartBar;

    @BindView(R.id.dv_choose)
    DateChooseView dvChoose;

    ChainPatientStatisticPresenter presenter;

    String userId;

    /**
     * Kept from onCreateView so that onDestroyView can clear the bindings.
     */
    private Unbinder unbinder;

    private void initViews() {
        mHorizontalChartBar.setMinPrecent(0.08f);

        presenter = new ChainPatientStatisticPresenter(this);
        dvChoose.setDateChooseViewListener(new DateChooseView.DateChooseListener() {
            @Override
            public void onDateRangeChanged(String startDate, String endDate) {
                presenter.loadTimeStatistic(userId, startDate, endDate);
            }

            @Override
            public void onDateChanged(String startDate, String endDate) {
                presenter.loadTimeStatistic(userId, startDate, endDate);
            }
        });
    }

    @Override
    public void showTimeStatistic(boolean success, List<ChainPatientStatisticByTimeBean> statisticByTimes, String message) {
        // An answer that arrives after the view was destroyed finds the views unbound.
        if (mHorizontalChartBar == null) {
            return;
        }
        if ((!success) || ListUtils.isEmpty(statisticByTimes)) {
            mHorizontalChartBar.setNoData();
            showToast(message);
        } else {
            // Counts and labels are collected in the same order, so bar i matches label i.
            // yNameLength ends as the longest label length; for example, labels of 3, 5 and 4
            // characters give 5.
            int yNameLength = 0;
            ArrayList<Integer> chartBarValue = new ArrayList<>();
            ArrayList<String> yMakerString = new ArrayList<>();

            for (ChainPatientStatisticByTimeBean bean : statisticByTimes) {
                chartBarValue.add(bean.vistCount);
                yMakerString.add(bean.timeLabel);
                if (yNameLength < bean.timeLabel.length()) {
                    yNameLength = bean.timeLabel.length();
                }
            }
            //Y轴
            mHorizontalChartBar.setYMarkerArray(yMakerString, yNameLength);
            //X轴值
            int maxValue = Collections.max(chartBarValue);
            // The largest count comes from Collections.max, which needs a non-empty list; the
            // empty case was already handled above.
            mHorizontalChartBar.setMaxValue(maxValue, 0.8f);
            mHorizontalChartBar.setChartBarValueArray(chartBarValue);
        }
    }

    @Override
    protected void loadData() {
        super.loadData();

        // The initial request covers today only. presenter is assigned in initViews, so this call
        // relies on onViewCreated having run first.
        presenter.loadTimeStatistic(userId, DateUtils.formatDate(System.currentTimeMillis()), DateUtils.formatDate(System.currentTimeMillis()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_chain_patient_statistic_by_time, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // userId stays null without session branch info, and that null is passed to the presenter.
        if (UserSession.getInstance().getChainClinicInfo() != null && UserSession.getInstance().getChainClinicInfo().id != null) {
            userId = UserSession.getInstance().getChainClinicInfo().id;
        }

        initViews();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is set to null after use, so a repeated onDestroyView does not call unbind
        // again, which would throw.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

}
