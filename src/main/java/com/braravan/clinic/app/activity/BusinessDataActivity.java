/*
 * Shows a clinic's figures for three ranges, the previous day by hour and the last seven or thirty
 * days by day. Each range has a line chart of treatment counts, horizontal bars per department,
 * and appointment and treatment totals above. Each range is keyed by the id of its selector
 * TextView in four SparseArray caches. Selecting a range calls updateChart, which draws from the
 * caches or, on a miss, shows progress and asks ReportPresenter to load it. The matching show
 * callback fills the caches through buildLineData and setDeptData and calls updateChart again,
 * which now hits; a failed load leaves the caches empty, so the next selection requests again.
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
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.bean.HorizontalChartBarBean;
import com.braravan.clinic.app.model.response.BusinessDataDaysResponse;
import com.braravan.clinic.app.model.response.BusinessDataHoursResponse;
import com.braravan.clinic.app.presenter.ReportPresenter;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.utils.DateHelper;
import com.braravan.clinic.app.view2.BusinessDataView2;
import com.braravan.clinic.app.widget.HorizontalBarChartView;
import com.braravan.clinic.app.widget.LineChartMarkView;
import com.braravan.clinic.app.widget.charts.HorizontalChartBarSticky;

import java.util.ArrayList;
import java.util.List;

public class BusinessDataActivity extends PASwipeBackActivity implements BusinessDataView2 {

    private ReportPresenter dataRequester;
    @BindColor(R.color.color_eea05c)
    int lineChartColor;
    @BindColor(R.color.color_dddddd)
    int colorDDDDDD;
    @BindColor(R.color.color_c2c0c0)
    int unselectColor;
    @BindColor(R.color.common_text_color_primary)
    int colorPrimary;
    @BindString(R.string.common_is_no_data)
    String noDataTip;

    @BindView(R.id.tv_linechart_no_data)
    TextView tvLineChartNoData;

    @BindView(R.id.tv_appoint_number_left)
    TextView tvAppointNumberLeft;

    @BindView(R.id.tv_appoint_number_right)
    TextView tvAppointNumberRight;

    @BindView(R.id.ll_change_type)
    LinearLayout llChangeType;
    @BindView(R.id.chart)
    LineChart lineChart;
    @BindView(R.id.hbc_income_category)
    HorizontalChartBarSticky hbcIncomeCategory;
    @BindView(R.id.tv_lastsevendays)
    TextView tv_lastsevendays;

    /**
     * A range counts as loaded once both its line data and its bar list are cached. An empty
     * LineData or an empty list means loaded with nothing to show, which stops repeated requests.
     */
    private SparseArray<LineData> lineDataCache = new SparseArray<>();
    private SparseArray<String[]> labelsCache = new SparseArray<>();
    private SparseArray<List<HorizontalBarChartView.BarItem>> deptDataCache = new SparseArray<>();
    private SparseArray<Float> maxValueCache = new SparseArray<>();

    /**
     * Read once when the activity object is created and used for every request.
     */
    private String clinicId = UserSession.getInstance().getClinicId();


    /**
     * All three ids take the same path, and the selection is recoloured whether the chart is drawn
     * from cache or a request is pending.
     */
    @OnClick({R.id.tv_yesterday,
            R.id.tv_lastsevendays,
            R.id.tv_lastthirtydays})
    public void onTimeTypeClick(View v) {
        switch (v.getId()) {
            case R.id.tv_lastsevendays:
            case R.id.tv_yesterday:
            case R.id.tv_lastthirtydays:
            default:
                updateChart(v.getId());
                break;
        }
        updateStyle(v.getId());
    }

    /**
     * Casts every child of llChangeType to TextView. The selected one gets the chart colour and
     * the rest get the unselected grey.
     */
    private void updateStyle(int selectedId) {
        for (int i = 0; i < llChangeType.getChildCount(); i++) {
            TextView child = (TextView) llChangeType.getChildAt(i);
            ((TextView) llChangeType.getChildAt(i)).setTextColor(child.getId() == selectedId ? lineChartColor : unselectColor);
        }
    }

    private void updateChart(int viewId) {
        LineData lineData = lineDataCache.get(viewId);
        List<HorizontalBarChartView.BarItem> barData = deptDataCache.get(viewId);
        String[] labels = labelsCache.get(viewId);
        // Defaults to 0 when setDeptData never stored a maximum for this id.
        float maxValue = maxValueCache.get(viewId, 0f);

        // The show callbacks fill both caches together, so a miss on either one means the range
        // has not loaded successfully yet.
        if (lineData == null || barData == null) {
            requestData(viewId);
            return;
        }
        if (lineData.getDataSetCount() > 0) {
            // The axis formatter is reset from the cached labels, because otherwise switching
            // ranges would keep the labels of whichever range was built last.
            lineChart.getXAxis().setValueFormatter(new FinanceBenefitActivity.AxisLabelFormatter(labels));
            lineChart.setData(lineData);
            lineChart.invalidate();
            lineChart.setVisibility(View.VISIBLE);
            tvLineChartNoData.setVisibility(View.GONE);
        } else {
            // An empty LineData, stored when the source was missing or short, has no data sets and
            // ends up here, which swaps the chart for the no-data text.
            lineChart.setVisibility(View.GONE);
            tvLineChartNoData.setVisibility(View.VISIBLE);
        }
        if (barData.isEmpty() ||
                barData == null || barData.size() <= 0) {
            // The line chart was already updated above, so only the bar area switches to its
            // no-data state.
            hbcIncomeCategory.showNoData(lineChartColor);
            return;
        }
        List<HorizontalChartBarBean> barBeens = new ArrayList<>();
        for (HorizontalBarChartView.BarItem item : barData) {
            barBeens.add(new HorizontalChartBarBean("", item.name, item.value, HorizontalChartBarBean.VALUEOFINT));
        }
        // maxValue is the cached peak scaled by 1.15, or 0 if none was cached.
        hbcIncomeCategory.setMaxValue(maxValue, 1f);
        hbcIncomeCategory.setChartData(barBeens);
    }

    @Override
    public void showCounts(boolean success, int appointmentCount, int treatmentCount) {
        // On failure the totals keep their previous text.
        if (success) {
            tvAppointNumberLeft.setText(String.valueOf(appointmentCount));
            tvAppointNumberRight.setText(String.valueOf(treatmentCount));
        }
    }

    /**
     * Turns each department row into a bar item of name and treatment count and tracks the largest
     * count. A null or empty source caches an empty list and no maximum.
     */
    private void setDeptData(List<BusinessDataDaysResponse.TreatmentDeptData> source, int viewId) {
        List<HorizontalBarChartView.BarItem> barData;
        if (source == null || source.size() == 0) {
            deptDataCache.put(viewId, new ArrayList<HorizontalBarChartView.BarItem>());
            return;
        }
        barData = new ArrayList<>(source.size());
        float maxConsumeCount = 0;
        int sourceSize = source.size();
        for (int i = 0; i < sourceSize; i++) {
            int treatmentCount = source.get(i).treatmentCount;
            barData.add(new HorizontalBarChartView.BarItem(source.get(i).departmentName, treatmentCount));
            if (maxConsumeCount < treatmentCount) {
                maxConsumeCount = treatmentCount;
            }
        }
        // If every department has 0 treatments, the bars are dropped and updateChart shows no
        // data. For example, counts 4, 10 and 7 give a maximum of 10, and 11.5 is cached.
        if (maxConsumeCount == 0) {
            barData = new ArrayList<>();
        } else {
            float maxValue = maxConsumeCount;
            // leave some room above the largest bar
            maxValueCache.put(viewId, (float) (maxValue * 1.15));
        }
        deptDataCache.put(viewId, barData);
    }

    @Override
    public void showHoursData(boolean success, BusinessDataHoursResponse.BusinessDataHoursResult result) {
        // hideProgress pairs with the showProgress call in requestData. A successful but null
        // result still caches empty data, so the range shows no data instead of being requested
        // again.
        hideProgress();
        if (success) {
            // Hourly data has no day list, so null is passed for it; the view id picks the branch
            // in buildLineData.
            buildLineData(result != null ? result.treatmentCountByHour : null, null, R.id.tv_yesterday);
            setDeptData(result != null ? result.treatmentCountByDept : null, R.id.tv_yesterday);
            updateChart(R.id.tv_yesterday);
        } else {
            showToast(R.string.toast_network_request_failed);
        }
    }

    @Override
    public void showDaysData(boolean success, BusinessDataDaysResponse.BusinessDataDaysResult result) {
        hideProgress();
        if (success) {
            // Seven-day results are cached under the seven-day selector's id.
            buildLineData(null, result != null ? result.treatmentCountByDay : null, R.id.tv_lastsevendays);
            setDeptData(result != null ? result.treatmentCountByDept : null, R.id.tv_lastsevendays);
            updateChart(R.id.tv_lastsevendays);
        } else {
            showToast(R.string.toast_network_request_failed);
        }
    }

    @Override
    public void showDaysSummary(boolean success, BusinessDataDaysResponse.BusinessDataDaysResult result) {
        hideProgress();
        if (success) {
            // Feeds the thirty-day range with the same day-based result shape that showDaysData
            // uses.
            buildLineData(null, result != null ? result.treatmentCountByDay : null, R.id.tv_lastthirtydays);
            setDeptData(result != null ? result.treatmentCountByDept : null, R.id.tv_lastthirtydays);
            updateChart(R.id.tv_lastthirtydays);
        } else {
            showToast(R.string.toast_network_request_failed);
        }
    }


    /**
     * Builds one filled, cubic-smoothed line data set for a range and caches it together with its
     * x-axis labels. Each entry's x is its list index, which the label formatter maps back to a
     * label. Missing or short input caches an empty LineData and no labels.
     */
    private void buildLineData(List<Integer> hoursSource, List<BusinessDataDaysResponse.TreatmentDayData> daysSource, int viewId) {
        XAxis xAxis = lineChart.getXAxis();
        List<Entry> entries = new ArrayList<>();
        LineData lineData;
        String[] labels = null;
        switch (viewId) {
            case R.id.tv_yesterday:
                // Having fewer hourly values than HOUR_LABELS entries counts as no data.
                if (hoursSource == null || hoursSource.size() < FinanceBenefitActivity.AxisLabelFormatter.HOUR_LABELS.length) {
                    lineDataCache.put(viewId, new LineData());
                    return;
                }
                labels = FinanceBenefitActivity.AxisLabelFormatter.HOUR_LABELS;
                int hoursSize = hoursSource.size();
                for (int i = 0; i < hoursSize; i++) {
                    entries.add(new Entry(i, hoursSource.get(i)));
                }
                break;
            case R.id.tv_lastsevendays:
                if (daysSource == null || daysSource.size() == 0) {
                    lineDataCache.put(viewId, new LineData());
                    return;
                }
                labels = new String[daysSource.size()];
                for (int i = 0; i < daysSource.size(); i++) {
                    // Each label is the entry's date passed through DateHelper.dropYearPart, and
                    // the y value is that day's treatment count.
                    labels[i] = DateHelper.dropYearPart(daysSource.get(i).date);
                    entries.add(new Entry(i, daysSource.get(i).treatmentCount));
                }
                break;
            case R.id.tv_lastthirtydays:
                if (daysSource == null || daysSource.size() == 0) {
                    lineDataCache.put(viewId, new LineData());
                    return;
                }
                labels = new String[daysSource.size()];
                for (int i = 0; i < daysSource.size(); i++) {
                    labels[i] = DateHelper.dropYearPart(daysSource.get(i).date);
                    entries.add(new Entry(i, daysSource.get(i).treatmentCount));
                }
                break;
        }
        // updateChart sets the formatter again from labelsCache before drawing.
        xAxis.setValueFormatter(new FinanceBenefitActivity.AxisLabelFormatter(labels));
        LineDataSet dataSet = new LineDataSet(entries, "");
        // A drawable fill is used from API 18 (JELLY_BEAN_MR2) up; older versions fall back to a
        // solid fill in the chart colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            dataSet.setFillDrawable(getResources().getDrawable(R.drawable.bg_linechart_business));
        } else {
            dataSet.setFillColor(lineChartColor);
        }
        dataSet.setDrawFilled(true);
        dataSet.setDrawValues(false);
        dataSet.setDrawCircles(false);
        dataSet.setDrawCircleHole(false);
        dataSet.setCircleRadius(5f);
        dataSet.setLineWidth(0.2f);
        dataSet.setColor(lineChartColor);
        dataSet.setCircleColor(lineChartColor);
        dataSet.setHighlightEnabled(true);
        dataSet.setHighLightColor(lineChartColor);
        dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        dataSet.setValueTextSize(13f);
        // Labels and line data are cached under the same id, so updateChart reads them together.
        labelsCache.put(viewId, labels);

        lineData = new LineData(dataSet);
        lineDataCache.put(viewId, lineData);
    }

    private void requestData(int viewId) {
        // The progress shown here is hidden by whichever show callback answers the request.
        showProgress(R.string.common_is_getting_data_request, false, false);
        switch (viewId) {
            case R.id.tv_yesterday:
                dataRequester.loadBusinessHoursVisit(clinicId);
                break;
            case R.id.tv_lastsevendays:
                dataRequester.loadBusinessSevenDaysVisit(clinicId);
                break;
            case R.id.tv_lastthirtydays:
                dataRequester.loadBusinessThirtyDaysVisit(clinicId);
                break;
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_business_data;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The chart is configured before any data can arrive.
        initChart();
        // The seven-day range starts selected. updateChart finds the caches empty, so it requests
        // that range's data.
        tv_lastsevendays.setTextColor(lineChartColor);

        dataRequester = new ReportPresenter(this);
        dataRequester.loadBusinessTodayVisit(clinicId);
        updateChart(R.id.tv_lastsevendays);
    }

    /**
     * Hides the description, legend, right axis and y labels, turns scaling off, and sets a marker
     * that shows integer values. The x axis sits at the bottom without grid lines, and the left
     * axis is pinned to start at 0.
     */
    private void initChart() {
        lineChart.setExtraBottomOffset(5);
        lineChart.setDescription(null);
        lineChart.setNoDataText("");
        lineChart.setNoDataTextColor(lineChartColor);
        lineChart.setScaleEnabled(false);
        Legend legend = lineChart.getLegend();
        legend.setEnabled(false);
        LineChartMarkView markView = new LineChartMarkView(this, lineChart);
        markView.setContentBackground(R.drawable.bg_line_chart_mark_business);
        markView.setIsIntegerValue(true);
        lineChart.setMarkerView(markView);

        XAxis xAxis = lineChart.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setYOffset(10f);
        xAxis.setAxisLineWidth(0.5f);
        xAxis.setTextSize(13f);
        xAxis.setAxisLineColor(colorDDDDDD);
        xAxis.setTextColor(colorDDDDDD);
        YAxis yAxis = lineChart.getAxisLeft();
        yAxis.setAxisMinValue(0f);
        yAxis.setDrawGridLines(true);
        yAxis.setGridLineWidth(0.5f);
        yAxis.setGridColor(colorDDDDDD);
        yAxis.setAxisLineColor(colorDDDDDD);
        yAxis.setDrawLabels(false);
        YAxis yAxisRight = lineChart.getAxisRight();
        yAxisRight.setEnabled(false);
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        titleBar.setTopTitle(R.string.clinic_manage_business_data);
        titleBar.setLeftBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.setRightBtnText(R.string.text_doctor_workload_detail);
        titleBar.setRightBtnTextColor(R.color.theme_color_primary);
        titleBar.setRightBtnVisibility(View.VISIBLE);
        titleBar.setBackgroundColorRes(R.color.white);
        titleBar.setRightBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The right title button opens BusinessDataDetailActivity.
                ActivityNavigator.launchActivity(BusinessDataActivity.this, BusinessDataDetailActivity.class);
            }
        });
    }

    @Override
    protected String getPageName() {
        return "app_WP_boseReport_business";
    }
}
