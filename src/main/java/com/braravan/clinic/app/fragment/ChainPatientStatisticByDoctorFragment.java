/*
 * Shows one branch's patient visit counts per doctor as a horizontal bar chart with a legend,
 * using at most the first five doctors received. On view creation the branch id is read from the
 * user session, and initViews builds the five-color palette, creates the presenter and makes each
 * date change reload the statistic for that id. loadData asks for today, and the presenter answers
 * through showDoctorStatistic. That method either shows the empty layout with a toast, or fills
 * three parallel arrays and hands them to the chart.
 */
package com.braravan.clinic.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.AppFragment;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.bean.ChainPatientStatisticByDoctorBean;
import com.braravan.clinic.app.presenter.ChainPatientStatisticPresenter;
import com.braravan.clinic.app.view2.DoctorStatisticView;
import com.braravan.clinic.app.utils.DateUtils;
import com.braravan.clinic.app.utils.ListUtils;
import com.braravan.clinic.app.widget.DateChooseView;
import com.braravan.clinic.app.widget.charts.HorizontalBarChartWithLegend;

import java.util.List;

/**
 * 分店根据上诊医生进行患者统计的Fragment
 */
public class ChainPatientStatisticByDoctorFragment extends AppFragment implements DoctorStatisticView {

    @BindView(R.id.dv_choose)
    DateChooseView dvChoose;

    @BindColor(R.color.color_p_8798e3)
    int pieColorFirst;

    @BindColor(R.color.color_72b2ef)
    int pieColorSecond;

    @BindColor(R.color.color_f6b662)
    int pieColorThird;

    @BindColor(R.color.color_p_73d7ac)
    int pieColorFourth;

    @BindColor(R.color.color_p_c6d171)
    int pieColorFive;

    @BindView(R.id.custum_chartbar_no_data)
    LinearLayout noDataView;

    @BindView(R.id.hbcwl_patient_statistic_by_doctor)
    HorizontalBarChartWithLegend hbcwlPatientStatisticByDoctor;

    @BindView(R.id.sort_txt)
    TextView sortTxt;

    ChainPatientStatisticPresenter presenter;

    String userId;

    /**
     * Parallel arrays indexed by bar: the doctor name, the count as a float for the bar length,
     * and the same count as text. All three are rebuilt on each successful answer.
     */
    String[] doctorNames;
    float[] vistCounts;
    String[] valueTexts;

    /**
     * Holds five colors in bind order, one per bar; the chart always receives the whole array,
     * even when fewer bars are drawn.
     */
    int[] chartColors;


    /**
     * Called from onViewCreated after binding, so the color fields are already set. The listener
     * reads userId each time it fires, which means it sends whatever onViewCreated stored, or null
     * if the session had no branch.
     */
    private void initViews() {
        initPieColors();

        presenter = new ChainPatientStatisticPresenter(this);
        dvChoose.setDateChooseViewListener(new DateChooseView.DateChooseListener() {
            @Override
            public void onDateRangeChanged(String startDate, String endDate) {
                presenter.loadDoctorStatistic(userId, startDate, endDate);
            }

            @Override
            public void onDateChanged(String startDate, String endDate) {
                presenter.loadDoctorStatistic(userId, startDate, endDate);
            }
        });
    }

    private void initPieColors() {
        chartColors = new int[5];
        chartColors[0] = pieColorFirst;
        chartColors[1] = pieColorSecond;
        chartColors[2] = pieColorThird;
        chartColors[3] = pieColorFourth;
        chartColors[4] = pieColorFive;
    }

    @Override
    public void showDoctorStatistic(boolean success, List<ChainPatientStatisticByDoctorBean> doctorStatistic, String message) {
        // A failed call and an empty list are handled the same way: the chart and sort caption are
        // hidden, the empty layout is shown, and the presenter's message is toasted.
        if ((!success) || ListUtils.isEmpty(doctorStatistic)) {
            hbcwlPatientStatisticByDoctor.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
            sortTxt.setVisibility(View.GONE);
            showToast(message);
        } else {
            hbcwlPatientStatisticByDoctor.setVisibility(View.VISIBLE);
            noDataView.setVisibility(View.GONE);
            sortTxt.setVisibility(View.VISIBLE);

            // Caps the bars at five, matching the five colors. For example, 8 doctors give
            // listSize 5 and 3 doctors give 3. Entries are taken in the order received; nothing is
            // sorted here.
            int listSize = (doctorStatistic.size() <= 5) ? doctorStatistic.size() : 5;
            doctorNames = new String[listSize];
            vistCounts = new float[listSize];
            valueTexts = new String[listSize];
            for (int i = 0; i < listSize; i++) {
                doctorNames[i] = doctorStatistic.get(i).doctorName;
                vistCounts[i] = doctorStatistic.get(i).vistCount;
                valueTexts[i] = String.valueOf(doctorStatistic.get(i).vistCount);
            }

            // The caption is formatted with the number of bars actually drawn, so with 3 doctors
            // it shows 3, not 5.
            sortTxt.setText(String.format(getResources().getString(R.string.patient_statistic_by_doctor), String.valueOf(listSize)));
            hbcwlPatientStatisticByDoctor.setData(valueTexts, vistCounts, chartColors, doctorNames, HorizontalBarChartWithLegend.LegendType.LEGEND_HOR);
        }
    }

    @Override
    protected void loadData() {
        super.loadData();

        // The initial load covers today only, passing the same formatted date as start and end.
        // presenter is assigned only in initViews, so this call relies on onViewCreated having
        // run.
        presenter.loadDoctorStatistic(userId, DateUtils.formatDate(System.currentTimeMillis()), DateUtils.formatDate(System.currentTimeMillis()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the container's layout params are not applied. ButterKnife
        // then fills every @BindView and @BindColor field from this view.
        View view = inflater.inflate(R.layout.frag_chain_patient_statistic_by_doctor, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // userId stays null when the session has no branch info or its id is null, and that null
        // is what the presenter receives.
        if (UserSession.getInstance().getChainClinicInfo() != null && UserSession.getInstance().getChainClinicInfo().id != null) {
            userId = UserSession.getInstance().getChainClinicInfo().id;
        }

        initViews();
    }

}
