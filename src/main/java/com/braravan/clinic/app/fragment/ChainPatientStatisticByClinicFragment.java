/*
 * Shows patient visit counts per chain clinic as a bar chart with up to five bars. onCreateView
 * binds the views and five colors. onViewCreated then reads the clinic id from the session and
 * calls setupDateChooser, which builds the color array and a ChainPatientStatisticPresenter and
 * forwards every date pick to the presenter. Results return through showClinicStatistic, which
 * fills the chart or shows the no-data view. loadData asks the presenter for figures with start
 * and end both at the current timestamp.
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
import com.braravan.clinic.app.WanjiaApplication;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.bean.ChainPatientStatisticByClinicBean;
import com.braravan.clinic.app.presenter.ChainPatientStatisticPresenter;
import com.braravan.clinic.app.view2.ClinicStatisticView;
import com.braravan.clinic.app.utils.DateUtils;
import com.braravan.clinic.app.utils.ListUtils;
import com.braravan.clinic.app.widget.DateChooseView;
import com.braravan.clinic.app.widget.charts.HorizontalBarChartWithLegend;

import java.util.List;

public class ChainPatientStatisticByClinicFragment extends AppFragment implements ClinicStatisticView {

    @BindView(R.id.dv_choose)
    DateChooseView dvChoose;
    @BindView(R.id.hbcwl_patient_statistic_by_clinic)
    HorizontalBarChartWithLegend chartByClinic;
    @BindView(R.id.custum_chartbar_no_data)
    LinearLayout noDataView;
    @BindView(R.id.sort_txt)
    TextView sortTxt;
    /**
     * These color ints are set when the view is bound; initPieColors copies them into pieColors in
     * this order.
     */
    @BindColor(R.color.color_489ee5)
    int pieColorFirst;
    @BindColor(R.color.color_f27295)
    int pieColorSecond;
    @BindColor(R.color.color_43cdee)
    int pieColorThird;
    @BindColor(R.color.color_f6b662)
    int pieColorFourth;
    @BindColor(R.color.color_f6846a)
    int pieColorFive;

    /**
     * Stays null when the session lacks chain clinic info with an id, and is then passed to the
     * presenter unchanged.
     */
    String clinicId;
    ChainPatientStatisticPresenter presenter;

    int[] pieColors;
    /**
     * These three arrays are rebuilt on each successful result and sized to the number of bars
     * shown.
     */
    String[] clinicNames;
    float[] clinicVisitCounts;
    String[] visitCountLabels;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frag_chain_patient_statistic_by_clinic, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (UserSession.getInstance().getChainClinicInfo() != null && UserSession.getInstance().getChainClinicInfo().id != null) {
            clinicId = UserSession.getInstance().getChainClinicInfo().id;
        }
        setupDateChooser();
    }

    private void setupDateChooser() {
        // Runs after the bind in onCreateView, so the color fields already hold their colors;
        // before the bind they would all be 0.
        initPieColors();
        // The presenter receives this fragment as its view, and loadData uses this instance, so
        // loadData depends on onViewCreated having run.
        presenter = new ChainPatientStatisticPresenter(this);
        dvChoose.setDateChooseViewListener(new DateChooseView.DateChooseListener() {
            @Override
            public void onDateChanged(String start, String end) {
                presenter.loadClinicStatistic(clinicId, start, end);
            }

            @Override
            public void onDateRangeChanged(String start, String end) {
                presenter.loadClinicStatistic(clinicId, start, end);
            }
        });
    }

    private void initPieColors() {
        pieColors = new int[5];
        pieColors[0] = pieColorFirst;
        pieColors[1] = pieColorSecond;
        pieColors[2] = pieColorThird;
        pieColors[3] = pieColorFourth;
        pieColors[4] = pieColorFive;

    }

    @Override
    public void showClinicStatistic(boolean isSuccess, List<ChainPatientStatisticByClinicBean> chainPatientStatisticByClinicBeen, String message) {
        // On a failure or an empty list, the chart and caption are hidden and message is shown as
        // a toast, even when isSuccess is true and the list is only empty.
        if (!isSuccess || ListUtils.isEmpty(chainPatientStatisticByClinicBeen)) {
            chartByClinic.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
            sortTxt.setVisibility(View.GONE);
            showToast(message);
            return;
        }
        chartByClinic.setVisibility(View.VISIBLE);
        noDataView.setVisibility(View.GONE);
        sortTxt.setVisibility(View.VISIBLE);
        // For example, 9 clinics give size 5 and the first five in the order the presenter
        // delivered.
        int size = chainPatientStatisticByClinicBeen.size() > 5 ? 5 : chainPatientStatisticByClinicBeen.size();
        clinicNames = new String[size];
        clinicVisitCounts = new float[size];
        visitCountLabels = new String[size];

        for (int i = 0; i < size; i++) {
            clinicNames[i] = chainPatientStatisticByClinicBeen.get(i).clinicName;
            // vistCount sets the bar length and, converted to text by String.valueOf, its label.
            clinicVisitCounts[i] = chainPatientStatisticByClinicBeen.get(i).vistCount;
            visitCountLabels[i] = String.valueOf(chainPatientStatisticByClinicBeen.get(i).vistCount);
        }

        sortTxt.setText(String.format(WanjiaApplication.getAppContext().getResources().getString(R.string.patient_statistic_by_clinic), String.valueOf(size)));

        chartByClinic.setData(visitCountLabels, clinicVisitCounts, pieColors, clinicNames, HorizontalBarChartWithLegend.LegendType.LEGEND_VER);
    }

    @Override
    protected void loadData() {
        super.loadData();

        presenter.loadClinicStatistic(clinicId, DateUtils.formatTimestamp(System.currentTimeMillis()), DateUtils.formatTimestamp(System.currentTimeMillis()));
    }
}
