/*
 * Shows a clinic's income as a line chart over time, a pie chart of shares by fee type and a
 * horizontal bar chart by department, for one of three time ranges picked by tapping a button.
 * Each range is keyed by its button's view id, and the chart data built from a server reply is
 * cached per key in SparseArrays. onTimeTypeClick calls refreshCharts, which draws from the cache.
 * On a cache miss it asks ReportPresenter for that range; the presenter's reply arrives in
 * showBenefitHours, showBenefitDays or showBenefitDaysDetail, which build all three caches and
 * call refreshCharts again. The views and colors must be bound before any chart setup runs.
 */
package com.braravan.clinic.app.activity;

import android.os.Build;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.bean.HorizontalChartBarBean;
import com.braravan.clinic.app.presenter.ReportPresenter;
import com.braravan.clinic.app.view2.FinanceBenefitView;
import com.braravan.clinic.app.model.response.FinanceBenefitDaysResponse;
import com.braravan.clinic.app.model.response.FinanceBenefitHoursResponse;
import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.utils.MoneyUtils;
import com.braravan.clinic.app.widget.HorizontalBarChartView;
import com.braravan.clinic.app.widget.LineChartMarkView;
import com.braravan.clinic.app.widget.charts.HorizontalChartBarSticky;

import java.util.ArrayList;
import java.util.List;

/**
 * Cached entries are never cleared, so each range is fetched at most once per activity instance
 * after a successful reply.
 */
public class FinanceBenefitActivity extends PASwipeBackActivity implements FinanceBenefitView {

    @BindView(R.id.tv_linechart_no_data)
    TextView tvLineChartNoData;
    @BindView(R.id.tv_piechart_no_data)
    TextView tvPieChartNoData;
    @BindView(R.id.tv_finance_today)
    TextView tvFinanceToday;
    @BindView(R.id.tv_finance_total)
    TextView tvFinanceTotal;
    @BindView(R.id.ll_change_type)
    LinearLayout llChangeType;
    @BindView(R.id.tv_lastsevendays)
    TextView tvLastsevendays;
    @BindView(R.id.chart)
    LineChart lineChart;
    @BindView(R.id.pieChart)
    PieChart pieChart;
    @BindView(R.id.hbc_income_category)
    HorizontalChartBarSticky hbcIncomeCategory;

    @BindColor(R.color.color_dddddd)
    int colorDDDDDD;

    @BindColor(R.color.color_f27295)
    int pieColorFirst;
    @BindColor(R.color.color_f6b662)
    int pieColorSecond;
    @BindColor(R.color.color_43cdee)
    int pieColorThird;
    @BindColor(R.color.color_489ee5)
    int pieColorFourth;
    @BindColor(R.color.color_ec6abe)
    int pieColorFive;
    @BindColor(R.color.color_8798e3)
    int pieColorSix;
    @BindColor(R.color.color_72b2ef)
    int pieColorSeven;
    @BindColor(R.color.color_73d7ac)
    int pieColorEight;
    @BindColor(R.color.color_c6d171)
    int pieColorNine;
    @BindColor(R.color.color_e46c6c)
    int pieColorTen;

    @BindColor(R.color.color_ee5e85)
    int lineChartColor;
    @BindColor(R.color.color_c2c0c0)
    int unselectColor;
    @BindColor(R.color.common_text_color_primary)
    int colorPrimary;

    @BindString(R.string.common_is_no_data)
    String noDataTip;

    /**
     * Ten slice colors in a fixed order; filled by initPieColors and shared by every pie data set.
     */
    private List<Integer> pieColors;
    private ReportPresenter presenter;

    /**
     * Line data per range id; an empty LineData with no data sets marks a range whose reply had
     * too little data, and refreshCharts shows the no-data text for it.
     */
    private SparseArray<LineData> lineDataByType = new SparseArray<>();
    /**
     * X-axis labels per range id, kept next to lineDataByType so refreshCharts can reinstall the
     * matching labels on the shared x axis.
     */
    private SparseArray<String[]> labelsByType = new SparseArray<>();
    private SparseArray<PieData> pieDataByType = new SparseArray<>();
    private SparseArray<List<HorizontalBarChartView.BarItem>> barItemsByType = new SparseArray<>();
    /**
     * Bar chart maximum per range id; refreshCharts reads it with a default of 0.
     */
    private SparseArray<Float> maxValueByType = new SparseArray<>();
    /**
     * Read once when the activity object is created and passed to every presenter request.
     */
    private String clinicId = UserSession.getInstance().getClinicId();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_finance_benefit;
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleBar.setTopTitle(R.string.clinic_manage_finance_benefit);
        titleBar.setLeftBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.setRightBtnText(R.string.text_doctor_workload_detail);
        titleBar.setRightBtnVisibility(View.VISIBLE);
        titleBar.setRightBtnTextColor(R.color.theme_color_primary);
        titleBar.setRightBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.launchActivity(FinanceBenefitActivity.this, FinanceBenefitDetailActivity.class);
            }
        });
    }

    @Override
    public void showTodayIncome(boolean result, String todayAmount, String totalAmount) {
        if (result) {
            tvFinanceToday.setText(MoneyUtils.formatMoney(todayAmount));
            tvFinanceTotal.setText(MoneyUtils.formatMoney(totalAmount));
        }
    }

    @Override
    public void showBenefitHours(boolean result, FinanceBenefitHoursResponse.FinanceBenefitHoursResult data) {
        hideProgress();
        if (result) {
            buildLineData(data != null ? data.incomeByHour : null, null, R.id.tv_yesterday);
            buildPieData(data != null ? data.incomeByFeeType : null, R.id.tv_yesterday);
            buildBarData(data != null ? data.incomeByDept : null, R.id.tv_yesterday);
            refreshCharts(R.id.tv_yesterday);
        } else {
            showToast(R.string.toast_network_request_failed);
        }

    }

    @Override
    public void showBenefitDays(boolean result, FinanceBenefitDaysResponse.FinanceBenefitDaysResult data) {
        hideProgress();
        if (result) {
            buildLineData(null, data != null ? data.incomeByDay : null, R.id.tv_lastsevendays);
            buildPieData(data != null ? data.incomeByFeeType : null, R.id.tv_lastsevendays);
            buildBarData(data != null ? data.incomeByDept : null, R.id.tv_lastsevendays);
            refreshCharts(R.id.tv_lastsevendays);
        } else {
            showToast(R.string.toast_network_request_failed);
        }
    }

    @Override
    public void showBenefitDaysDetail(boolean result, FinanceBenefitDaysResponse.FinanceBenefitDaysResult data) {
        hideProgress();
        if (result) {
            buildLineData(null, data != null ? data.incomeByDay : null, R.id.tv_lastthirtydays);
            buildPieData(data != null ? data.incomeByFeeType : null, R.id.tv_lastthirtydays);
            buildBarData(data != null ? data.incomeByDept : null, R.id.tv_lastthirtydays);
            refreshCharts(R.id.tv_lastthirtydays);
        } else {
            showToast(R.string.toast_network_request_failed);
        }
    }

    @Override
    protected String getTitleText() {
        return "app_WP_boseReport_finance";
    }

    /**
     * Description 初始化饼图颜色
     */
    private void initPieColors() {
        pieColors = new ArrayList<>();
        pieColors.add(pieColorFirst);
        pieColors.add(pieColorSecond);
        pieColors.add(pieColorThird);
        pieColors.add(pieColorFourth);
        pieColors.add(pieColorFive);
        pieColors.add(pieColorSix);
        pieColors.add(pieColorSeven);
        pieColors.add(pieColorEight);
        pieColors.add(pieColorNine);
        pieColors.add(pieColorTen);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binding must come first: the presenter callbacks and chart setup use the bound views and
        // colors.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        presenter = new ReportPresenter(this);
        presenter.loadFinanceToday(clinicId);

        initPieColors();
        setupLineChart();
        setupPieChart();


        // Selects seven days as the first range. Its cache is empty, so this starts the first
        // request and highlights that button.
        onTimeTypeClick(tvLastsevendays);
    }

    /**
     * The setup here applies to all ranges; per-range data, labels and formatter are set later in
     * buildLineData and refreshCharts.
     */
    private void setupLineChart() {
        // no description text
        // 设置当前折线图的一些基础数值
        lineChart.setExtraOffsets(5.0f, 0f, 5.0f, 5f);
        lineChart.setDescription(null);
        // Empty because tvLineChartNoData is shown instead when a range has no line data.
        lineChart.setNoDataText("");
        lineChart.setNoDataTextColor(lineChartColor);
        lineChart.setScaleEnabled(false);
        lineChart.getLegend().setEnabled(false);

        // Draws a marker on the chart when a point is highlighted.
        LineChartMarkView chartMarkView = new LineChartMarkView(this, lineChart);
        chartMarkView.setContentBackground(R.drawable.bg_line_chart_mark_finance);
        lineChart.setMarkerView(chartMarkView);


        XAxis xAxis = lineChart.getXAxis();

        xAxis.enableGridDashedLine(10f, 10f, 0f);
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisLineWidth(0.5f);
        xAxis.setTextSize(13.0f);
        xAxis.setAxisLineColor(colorDDDDDD);
        xAxis.setTextColor(colorDDDDDD);

        YAxis yAxis = lineChart.getAxisLeft();
        yAxis.setDrawGridLines(true);
        // A zero floor keeps the Y axis from starting above zero when every value is positive; Y
        // labels are hidden, so only the grid lines show the scale.
        yAxis.setAxisMinValue(0f);
        yAxis.setGridLineWidth(0.5f);
        yAxis.setGridColor(colorDDDDDD);
        yAxis.setAxisLineColor(colorDDDDDD);
        yAxis.setDrawLabels(false);

        lineChart.getAxisRight().setEnabled(false);
    }

    private void setupPieChart() {
        // no description text
        pieChart.setMinOffset(10f);
        pieChart.setDescription(null);
        pieChart.setNoDataText(noDataTip);
        pieChart.setNoDataTextColor(lineChartColor);
        // 设置饼图属性
        pieChart.setHoleRadius(70f);
        pieChart.getLegend().setEnabled(false);//隐藏图例
        pieChart.setDrawSlicesUnderHole(true);
        pieChart.setDrawEntryLabels(true);
    }


    @OnClick({R.id.tv_yesterday, R.id.tv_lastsevendays, R.id.tv_lastthirtydays})
    public void onTimeTypeClick(View v) {
        switch (v.getId()) {
            case R.id.tv_yesterday:
                break;
            case R.id.tv_lastsevendays:
                break;
            case R.id.tv_lastthirtydays:
                break;
            default:
                break;
        }
        refreshCharts(v.getId());
        for (int i = 0; i < llChangeType.getChildCount(); i++) {
            TextView tvItem = (TextView) llChangeType.getChildAt(i);
            tvItem.setTextColor(tvItem.getId() == v.getId() ? lineChartColor : unselectColor);
        }
    }


    /**
     * Draws all three charts from the cache for dataType, or starts a request and returns if any
     * of the line, pie or bar entries is missing. labels may be null when a range's line data is
     * empty; it is used only when the line data has a data set.
     */
    private void refreshCharts(int dataType) {
        LineData lineData = lineDataByType.get(dataType);
        String[] labels = labelsByType.get(dataType);
        PieData pieData = pieDataByType.get(dataType);
        List<HorizontalBarChartView.BarItem> barItems = barItemsByType.get(dataType);
        float maxValue = maxValueByType.get(dataType, 0.0f);
        if (lineData == null || pieData == null || barItems == null) {
            requestData(dataType);
            return;
        }

        if (lineData.getDataSetCount() > 0) {
            // The x axis is shared by all ranges, so the cached labels for this range are set
            // again here. Otherwise switching back to a cached range would keep the previous
            // range's labels.
            lineChart.getXAxis().setValueFormatter(new AxisLabelFormatter(labels));
            lineChart.setData(lineData);
            lineChart.invalidate();
            lineChart.setVisibility(View.VISIBLE);
            tvLineChartNoData.setVisibility(View.GONE);
        } else {
            lineChart.setVisibility(View.GONE);
            tvLineChartNoData.setVisibility(View.VISIBLE);
        }

        if (pieData.getDataSets() != null && pieData.getDataSets().size() > 0) {
            pieChart.setData(pieData);
            pieChart.invalidate();
            pieChart.setVisibility(View.VISIBLE);
            tvPieChartNoData.setVisibility(View.GONE);
        } else {
            pieChart.setVisibility(View.GONE);
            tvPieChartNoData.setVisibility(View.VISIBLE);
        }

        if (barItems.isEmpty() || barItems == null || barItems.size() <= 0) {
            hbcIncomeCategory.showNoData(lineChartColor);
        } else {
            List<HorizontalChartBarBean> chartDatas = new ArrayList<>();
            for (HorizontalBarChartView.BarItem barItem : barItems) {
                chartDatas.add(new HorizontalChartBarBean("", barItem.name, barItem.value, HorizontalChartBarBean.VALUEOFFLOAT));
            }
            // The headroom factor of 1 is added to the cached maximum, which is already 1.15 times
            // the largest income.
            hbcIncomeCategory.setMaxValue(maxValue, 1.0f);
            hbcIncomeCategory.setChartData(chartDatas);
        }
    }

    private void requestData(int type) {
        // The progress dialog is hidden again in the show* callbacks. An id outside the three
        // ranges opens the progress dialog but starts no request.
        showProgress(R.string.common_is_getting_data_request, false, false);
        switch (type) {
            case R.id.tv_yesterday:
                presenter.loadFinanceHours(clinicId);
                break;
            case R.id.tv_lastsevendays:
                presenter.loadFinanceSevenDays(clinicId);
                break;
            case R.id.tv_lastthirtydays:
                presenter.loadFinanceThirtyDays(clinicId);
                break;
        }
    }

    /**
     * Builds department bars and their maximum for one range. Null items are skipped. If no item
     * is above zero, for example incomes [0, 0], maxIncome stays 0 and an empty list is cached,
     * which refreshCharts shows as no data. Otherwise the maximum is the largest income times
     * 1.15; for incomes [800, 2000] it is 2300, which leaves room past the longest bar.
     */
    private void buildBarData(List<FinanceBenefitDaysResponse.IncomeDeptData> incomeByDeptList, int type) {
        List<HorizontalBarChartView.BarItem> items;
        if (incomeByDeptList == null || incomeByDeptList.size() == 0) {
            items = new ArrayList<>();
        } else {
            items = new ArrayList<>(incomeByDeptList.size());
            HorizontalBarChartView.BarItem barItem;
            float maxIncome = 0.0f;
            for (int i = 0; i < incomeByDeptList.size(); i++) {
                FinanceBenefitDaysResponse.IncomeDeptData responseItem = incomeByDeptList.get(i);
                if (responseItem != null) {
                    float r = incomeByDeptList.get(i).income;
                    barItem = new HorizontalBarChartView.BarItem(incomeByDeptList.get(i).departmentName, r);
                    items.add(barItem);

                    if (maxIncome < r) {
                        maxIncome = r;
                    }
                }
            }

            if (maxIncome == 0.0f) {
                items = new ArrayList<>();
            } else {
                maxValueByType.put(type, (float) (maxIncome * 1.15));
            }
        }
        barItemsByType.put(type, items);
    }

    /**
     * ()创建线形图的图表对象
     *
     * @param incomeByHour 每小时营收
     * @param incomeByDay  每天营收
     * @param type         请求类型
     * @return void
     */
    private void buildLineData(List<Float> incomeByHour, List<FinanceBenefitDaysResponse.IncomeDayData> incomeByDay, int type) {
        List<Entry> incomes = new ArrayList<>();
        final String[] labels;

        XAxis xAxis = lineChart.getXAxis();

        switch (type) {
            case R.id.tv_yesterday:
                // The hourly series needs at least one value per hour label, 24 in all; a shorter
                // or null list caches an empty LineData. labelsByType is not updated on this path.
                if (incomeByHour == null || incomeByHour.size() < AxisLabelFormatter.HOUR_LABELS.length) {
                    lineDataByType.put(type, new LineData());
                    return;
                }
                labels = AxisLabelFormatter.HOUR_LABELS;

                int size = incomeByHour.size();
                for (int i = 0; i < size; i++) {
                    // X is the list index, so hour i plots at x = i and AxisLabelFormatter maps it
                    // back to HOUR_LABELS[i].
                    incomes.add(new Entry(i, incomeByHour.get(i).floatValue()));
                }
                break;
            case R.id.tv_lastsevendays:
                if (incomeByDay == null || incomeByDay.size() == 0) {
                    lineDataByType.put(type, new LineData());
                    return;
                }
                // One label per day from getXValueDate, at the same index as that day's entry.
                labels = new String[incomeByDay.size()];

                int sevenDaysSize = incomeByDay.size();
                for (int i = 0; i < sevenDaysSize; i++) {
                    labels[i] = incomeByDay.get(i).getXValueDate();
                    incomes.add(new Entry(i, incomeByDay.get(i).income));
                }
                break;
            case R.id.tv_lastthirtydays:
                if (incomeByDay == null || incomeByDay.size() == 0) {
                    lineDataByType.put(type, new LineData());
                    return;
                }
                labels = new String[incomeByDay.size()];

                int thirtyDaysSize = incomeByDay.size();
                for (int i = 0; i < thirtyDaysSize; i++) {
                    labels[i] = incomeByDay.get(i).getXValueDate();
                    incomes.add(new Entry(i, incomeByDay.get(i).income));
                }
                break;
            default:
                labels = null;
                break;
        }

        // Sets the labels at build time as well; refreshCharts sets them again for whichever range
        // is shown.
        xAxis.setValueFormatter(new AxisLabelFormatter(labels));


        LineDataSet set1 = new LineDataSet(incomes, "");

        // Drawable fills are used only from API 18 up; older versions get a solid fill in the line
        // color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            set1.setFillDrawable(getResources().getDrawable(R.drawable.bg_linechart));
        } else {
            set1.setFillColor(lineChartColor);
        }
        set1.setDrawValues(false);
        set1.setDrawFilled(true);
        set1.setDrawCircles(false);
        set1.setDrawCircleHole(true);
        set1.setCircleColor(lineChartColor);
        set1.setCircleRadius(5);
        set1.setLineWidth(0.2f);
        set1.setColor(lineChartColor);
        set1.setHighlightEnabled(true);
        set1.setHighLightColor(lineChartColor);
        // Draws the line as a smooth curve instead of straight segments between points.
        set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set1.setValueTextSize(12.0f);

        labelsByType.put(type, labels);
        lineDataByType.put(type, new LineData(set1));
    }


    /**
     * Builds the fee-type pie for one range. Only non-zero rates become slices, but each PieEntry
     * carries its index in the original list as data, so the formatter can find its name. For
     * rates [40, 0, 60] there are two slices, labelled with names 0 and 2. A null, empty or
     * all-zero list caches an empty PieData.
     */
    private void buildPieData(List<FinanceBenefitDaysResponse.IncomeFeeTypeData> incomeFeeType, int type) {
        if (incomeFeeType == null || incomeFeeType.size() == 0) {
            pieDataByType.put(type, new PieData());
            return;
        }
        String[] labels = new String[incomeFeeType.size()];
        List<PieEntry> entries = new ArrayList<>();
        float rate;
        boolean allZero = true;
        for (int i = 0; i < incomeFeeType.size(); i++) {
            rate = incomeFeeType.get(i).rate;

            labels[i] = incomeFeeType.get(i).feeTypeName;

            if (rate != 0) {
                allZero = false;
                entries.add(new PieEntry(rate, "", i));
            }
        }

        if (allZero) {
            pieDataByType.put(type, new PieData());
            return;
        }

        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setSliceSpace(4f);

        // A selection shift of 0 keeps a tapped slice from moving out of the ring.
        dataSet.setSelectionShift(0f);
        //设置item距离偏移量
        dataSet.setValueLinePart1OffsetPercentage(80.f);
        dataSet.setValueLinePart1Length(0.2f);
        dataSet.setValueLinePart2Length(0.4f);

        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        dataSet.setValueLineColor(colorDDDDDD);

        dataSet.setValueFormatter(new PieValueFormatter(labels));

        dataSet.setValueTextSize(14f);
        dataSet.setValueTextColor(colorPrimary);
        // This later call replaces the single text color set above, so each value label takes its
        // slice's color. With more than ten slices, MPAndroidChart reuses the colors in order.
        dataSet.setValueTextColors(pieColors);
        dataSet.setColors(pieColors);

        PieData pieData = new PieData(dataSet);
        pieDataByType.put(type, pieData);
    }


    /**
     * Maps an x value to a label by its integer part modulo the label count. With 7 labels, x =
     * 3.0 gives labels[3] and x = 9.0 gives labels[2]. Null or empty labels give "" for every
     * value.
     */
    public static class AxisLabelFormatter implements IAxisValueFormatter {
        private String[] labels;
        /**
         * One label per hour, 0 to 23; buildLineData also uses its length as the minimum size of
         * the hourly series.
         */
        public static final String[] HOUR_LABELS = new String[]{
                "0", "1", "2", "3", "4", "5", "6", "7",
                "8", "9", "10", "11", "12", "13", "14",
                "15", "16", "17", "18", "19", "20", "21",
                "22", "23"};

        public AxisLabelFormatter(String[] labels) {
            this.labels = labels;
        }

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            if (this.labels == null || this.labels.length == 0) return "";
            return this.labels[(int) value % this.labels.length];
        }
    }


    /**
     * Formats a slice value as its rate followed by a percent sign and the fee type name, for
     * example 40.0% and then the name. The name is looked up by the original list index that
     * buildPieData stores in each entry.
     */
    private static class PieValueFormatter implements IValueFormatter {
        String[] labels;

        public PieValueFormatter(String[] labels) {
            this.labels = labels;
        }

        @Override
        public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
            int i = (int) entry.getData();
            return String.valueOf(value) + "% " + labels[i];
        }
    }
}
