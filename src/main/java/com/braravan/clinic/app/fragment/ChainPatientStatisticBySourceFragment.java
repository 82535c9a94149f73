/*
 * Shows how one branch's patients split across sources, as a pie chart with percentage labels and
 * a grid legend built by hand below it. After binding, onViewCreated reads the branch id from the
 * session, and initViews builds a nine-color palette, configures the chart and makes each date
 * change reload the statistic; loadData asks for today. The presenter answers through
 * showSourceStatistic, which turns visit counts into fractions and folds small sources into one
 * other slice. It then passes the resulting sliceList to both drawPieChart and fillLegend, so the
 * pie and the legend take colors from sliceColors in the same order.
 */
package com.braravan.clinic.app.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.braravan.clinic.app.AppFragment;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.WanjiaApplication;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.bean.ChainPatientStatisticBySourceBean;
import com.braravan.clinic.app.presenter.ChainPatientStatisticPresenter;
import com.braravan.clinic.app.view2.SourceStatisticView;
import com.braravan.clinic.app.utils.DateUtils;
import com.braravan.clinic.app.utils.ListUtils;
import com.braravan.clinic.app.utils.StringUtils2;
import com.braravan.clinic.app.widget.DateChooseView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 分店根据患者来源统计
 */
public class ChainPatientStatisticBySourceFragment extends AppFragment implements SourceStatisticView {

    @BindView(R.id.dv_choose)
    DateChooseView dvChoose;

    @BindString(R.string.common_is_no_data)
    String noDataTip;

    @BindView(R.id.pieChart_patient)
    PieChart mPieChart;

    @BindView(R.id.ll_empty_data)
    LinearLayout mPieNoData;

    @BindView(R.id.ll_container_patient_from)
    LinearLayout ll_container;

    @BindColor(R.color.color_p_f6bf62)
    int pieColorFirst;

    @BindColor(R.color.color_p_f6906a)
    int pieColorSecond;

    @BindColor(R.color.color_p_73d7ac)
    int pieColorThird;

    @BindColor(R.color.color_p_e27070)
    int pieColorFourth;

    @BindColor(R.color.color_p_65abef)
    int pieColorFive;

    @BindColor(R.color.color_p_8798e3)
    int pieColorSix;

    @BindColor(R.color.color_p_57cbf3)
    int pieColorSeven;

    @BindColor(R.color.color_p_ec6abe)
    int pieColorEight;

    @BindColor(R.color.color_p_c6d171)
    int pieColorNine;

    @BindColor(R.color.color_489ee5)
    int lineChartColor;

    ChainPatientStatisticPresenter presenter;

    /**
     * Nine colors in palette order. The pie data set and the legend both cycle through this list
     * by position.
     */
    private ArrayList<Integer> sliceColors;

    /**
     * Reused between answers: it is cleared at the start of each successful answer and then
     * refilled, so it holds only the slices of the latest data.
     */
    private List<SourceSlice> sliceList = new ArrayList<>();

    String userId;

    /**
     * Each slice becomes a pie entry that carries its position in sliceList as data, and its name
     * goes into labelList at the same index. Slices with percent 0 get no entry, but
     * showSourceStatistic only builds slices with a positive percent.
     */
    private void drawPieChart(List<ChainPatientStatisticBySourceFragment.SourceSlice> sliceList) {
        String[] labelList = new String[sliceList.size()];
        List<PieEntry> entries = new ArrayList<>();

        for (int i = 0; i < sliceList.size(); i++) {
            float value = sliceList.get(i).percent;
            labelList[i] = sliceList.get(i).sourceName;

            if (value != 0) {
                entries.add(new PieEntry(value, "", i));
            }
        }

        PieDataSet dataSet = new PieDataSet(entries, "");

        dataSet.setSliceSpace(4f);
        float padding = 1.0f;
        dataSet.setSelectionShift(padding);

        // Value labels are drawn outside the slices on leader lines. Each line starts 60 percent
        // of the way into its slice, then runs two segments of relative length 0.2 and 0.4.
        dataSet.setValueLinePart1OffsetPercentage(60.f);
        dataSet.setValueLinePart1Length(0.2f);
        dataSet.setValueLinePart2Length(0.4f);
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        dataSet.setValueLineColor(WanjiaApplication.getAppContext().getResources().getColor(R.color.bg_dialog_btn_eft));

        // The formatter turns a fraction into a percentage with one decimal. For example, 0.25
        // prints as "25.0% ", with a trailing space.
        PercentValueFormatter valueFormatter = new PercentValueFormatter(labelList);
        dataSet.setValueFormatter(valueFormatter);
        dataSet.setValueTextSize(14f);
        dataSet.setValueTextColor(Color.BLACK);

        // Each value label takes its slice's color; this list replaces the single black text color
        // set just above.
        dataSet.setValueTextColors(sliceColors);
        dataSet.setColors(sliceColors);

        PieData pieData = new PieData(dataSet);

        mPieChart.setData(pieData);
        mPieChart.invalidate();//refresh pieChart
    }

    /**
     * Rebuilds the legend from scratch as rows of three equal-width items, each with a color
     * swatch and a source name. Item width is the container's measured width divided by three,
     * item height is 20dp, and every row after the first gets a 20dp top margin. For example,
     * seven slices give rows of 3, 3 and 1 items, colored with palette indexes 0 to 6.
     */
    private void fillLegend(List<ChainPatientStatisticBySourceFragment.SourceSlice> sliceList) {
        ll_container.removeAllViews();
        if (sliceList == null || sliceList.isEmpty()) {
            return;
        }

        // Holds the current row. Since i % 3 == 0 is true at i = 0, a row always exists before the
        // first item is added.
        LinearLayout ll = null;
        int childCount = sliceList.size();
        int divider = 3;
        int topMargin = 20;
        for (int i = 0; i < childCount; i++) {
            int width = ll_container.getMeasuredWidth() / divider;
            LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(width, StringUtils2.dp2px(getActivity(), 20));
            itemParams.gravity = Gravity.LEFT;
            View itemView = getActivity().getLayoutInflater().inflate(
                    R.layout.item_piechart_legend, null);
            View colorView = itemView.findViewById(R.id.pieChart_legend_color);
            // The index is taken modulo the palette size, so a tenth slice reuses the first color,
            // matching how the pie data set cycles its colors.
            colorView.setBackgroundColor(sliceColors.get(i % sliceColors.size()));
            TextView nameView = (TextView) itemView.findViewById(R.id.pieChart_legend_name);
            nameView.setText(sliceList.get(i).sourceName);

            // start a new row every three legend items
            if (i % divider == 0) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                if (i != 0) {
                    layoutParams.topMargin = StringUtils2.dp2px(getActivity(), topMargin);
                }
                ll = new LinearLayout(getActivity());
                ll.setOrientation(LinearLayout.HORIZONTAL);
                ll.setGravity(Gravity.CENTER_VERTICAL);
                ll_container.addView(ll, layoutParams);
            }
            ll.addView(itemView, itemParams);
        }
    }

    /**
     * The palette has to be built before any answer arrives, because drawPieChart and fillLegend
     * both read sliceColors.
     */
    private void initViews() {
        initColors();
        configPieChart();

        presenter = new ChainPatientStatisticPresenter(this);
        dvChoose.setDateChooseViewListener(new DateChooseView.DateChooseListener() {
            @Override
            public void onDateRangeChanged(String startDate, String endDate) {
                presenter.loadSourceStatistic(userId, startDate, endDate);
            }

            @Override
            public void onDateChanged(String startDate, String endDate) {
                presenter.loadSourceStatistic(userId, startDate, endDate);
            }
        });
    }

    private void initColors() {
        sliceColors = new ArrayList<>();

        sliceColors.add(pieColorFirst);
        sliceColors.add(pieColorSecond);
        sliceColors.add(pieColorThird);
        sliceColors.add(pieColorFourth);
        sliceColors.add(pieColorFive);
        sliceColors.add(pieColorSix);
        sliceColors.add(pieColorSeven);
        sliceColors.add(pieColorEight);
        sliceColors.add(pieColorNine);
    }

    /**
     * The built-in legend is turned off because fillLegend draws its own in ll_container. The
     * no-data text is blank because mPieNoData is shown instead.
     */
    private void configPieChart() {
        //change size
        mPieChart.setMinOffset(60);

        mPieChart.setDescription(null);
        mPieChart.setNoDataText("");//no data text and color
        mPieChart.setNoDataTextColor(lineChartColor);

        mPieChart.setHoleRadius(75);// change pie chart hole radius
        mPieChart.getLegend().setEnabled(false);
        mPieChart.setDrawSlicesUnderHole(true);
        mPieChart.setDrawEntryLabels(true);
    }

    @Override
    public void showSourceStatistic(boolean success, List<ChainPatientStatisticBySourceBean> statisticBySources, String message) {
        // A failure or an empty list clears the legend, hides the chart, shows the empty layout
        // and toasts the message.
        if ((!success) || ListUtils.isEmpty(statisticBySources)) {
            ll_container.removeAllViews();
            mPieChart.setVisibility(View.GONE);
            mPieNoData.setVisibility(View.VISIBLE);
            showToast(message);
        } else {
            sliceList.clear();
            // Sources with a count of zero or less are dropped and do not add to the total.
            ArrayList<ChainPatientStatisticBySourceBean> nonZeroValue = new ArrayList<>();
            int totalCount = 0;
            for (ChainPatientStatisticBySourceBean bean : statisticBySources) {
                if (bean.vistCount > 0) {
                    totalCount += bean.vistCount;
                    nonZeroValue.add(bean);
                }
            }
            if (totalCount > 0) {
                // sources at or below 1% are merged into one "other" slice
                float otherPercent = 0.f;
                for (ChainPatientStatisticBySourceBean bean : nonZeroValue) {
                    // Computes each source's fraction of all counted visits. For example, counts
                    // 198, 1 and 1 give a total of 200 and fractions 0.99, 0.005 and 0.005, so the
                    // first gets its own slice and the other two combine into a 0.01 other slice.
                    float percent = bean.vistCount * 1.f / totalCount;
                    if (percent <= 0.01) {
                        otherPercent += percent;
                        continue;
                    }
                    SourceSlice slice = new SourceSlice();
                    slice.percent = percent;
                    slice.sourceName = bean.sourceName;
                    sliceList.add(slice);
                }
                mPieChart.setVisibility(View.VISIBLE);
                mPieNoData.setVisibility(View.GONE);

                // The other slice is added last, so it sits after the named sources in both the
                // pie and the legend. It is skipped when no source fell at or below 1%.
                if (otherPercent > 0.f) {
                    SourceSlice slice = new SourceSlice();
                    slice.percent = otherPercent;
                    slice.sourceName = WanjiaApplication.getAppContext().getString(R.string.other_source_from);
                    sliceList.add(slice);
                }
                drawPieChart(sliceList);
                fillLegend(sliceList);
            } else {
                ll_container.removeAllViews();
                mPieChart.setVisibility(View.GONE);
                mPieNoData.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void loadData() {
        super.loadData();

        // The initial request covers today only. presenter is assigned in initViews, so this call
        // relies on onViewCreated having run first.
        presenter.loadSourceStatistic(userId, DateUtils.formatDate(System.currentTimeMillis()), DateUtils.formatDate(System.currentTimeMillis()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_chain_patient_statistic_by_source, null);
        ButterKnife.bind(this, view);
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

    /**
     * Formats pie values: it receives a slice's fraction and returns it times 100 with one decimal
     * and a percent sign.
     */
    static class PercentValueFormatter implements IValueFormatter {

        String[] labels;

        public PercentValueFormatter(String[] labelList) {
            labels = labelList;
        }

        @Override
        public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
            int index = (int) (entry.getData());
            DecimalFormat format = new DecimalFormat("##0.0");
            return format.format(value * 100) + "% ";
        }
    }

    /**
     * One pie slice: its fraction of the counted visits, between 0 and 1, and the name shown in
     * the legend.
     */
    static class SourceSlice {
        public float percent;
        public String sourceName;
    }
}
