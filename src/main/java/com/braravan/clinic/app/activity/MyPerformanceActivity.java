/*
 * Shows a doctor's performance screen with two summary totals and two line charts, one for visits
 * and one for prescriptions, for a range picked by tab: yesterday by hour, the last seven days or
 * the last thirty days. A tab click calls showChart. If both charts' data for that tab is already
 * cached, it draws them; otherwise it asks the PerformancePresenter to load the range. The
 * presenter answers through the PerformanceCallback methods, which turn the response into per-tab
 * LineData and labels with prepareTabData and then call showChart again. Three SparseArrays keyed
 * by tab view id hold this shared cache, so a range that has loaded is not fetched again. onCreate
 * must bind views before resetViews sets up the charts and before any load starts.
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
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.presenter.PerformancePresenter;
import com.braravan.clinic.app.view2.PerformanceCallback;
import com.braravan.clinic.app.model.response.MyPerformanceDayResponse;
import com.braravan.clinic.app.model.response.MyPerformanceHourResponse;
import com.braravan.clinic.app.utils.AppDataSync;
import com.braravan.clinic.app.utils.DateHelper;
import com.braravan.clinic.app.widget.LineChartMarkView;

import java.util.ArrayList;
import java.util.List;

public class MyPerformanceActivity extends PASwipeBackActivity implements PerformanceCallback {

    @BindColor(R.color.common_border_line)
    int borderLineColor;
    @BindColor(R.color.color_eea05c)
    int lineChartColor;
    @BindColor(R.color.common_text_color_secondary)
    int colorSecondry;
    @BindString(R.string.common_is_no_data)
    String noDataTip;
    @BindView(R.id.tv_visit_chart_no_data)
    TextView tvVisitChartNoData;
    @BindView(R.id.tv_pres_chart_no_data)
    TextView tvPresChartNoData;
    @BindView(R.id.tv_appoint_number_left)
    TextView tvAppointNumberLeft;
    @BindView(R.id.tv_appoint_tip_left)
    TextView tvAppointTipLeft;
    @BindView(R.id.tv_appoint_number_right)
    TextView tvAppointNumberRight;
    @BindView(R.id.tv_appoint_tip_right)
    TextView tvAppointTipRight;
    @BindView(R.id.ll_appoint_right)
    LinearLayout llAppointRight;
    @BindView(R.id.ll_change_type)
    LinearLayout llChangeType;
    @BindView(R.id.tv_lastsevendays)
    TextView tvLastsevendays;
    @BindView(R.id.v_tip_line)
    View vTipLine;
    @BindView(R.id.lc_visit)
    LineChart lcVisit;
    @BindView(R.id.lc_prescription)
    LineChart lcPrescription;

    /**
     * Chart data cached by tab view id. A stored LineData with zero data sets means the range
     * loaded but had no points; a missing key means it has not loaded yet, which makes showChart
     * request it.
     */
    private SparseArray<LineData> visitChartData = new SparseArray<>();
    private SparseArray<LineData> prescriptionChartData = new SparseArray<>();
    /**
     * X-axis labels by tab view id; the stored value is null when the range had no points.
     */
    private SparseArray<String[]> tabLabels = new SparseArray<>();

    /**
     * Read from the session when the activity object is constructed; both ids are passed unchanged
     * to every presenter load.
     */
    private String userId = UserSession.getInstance().getDoctorInfo().getId();
    private String casUuid = UserSession.getInstance().getLoginInfo().casUuid;

    @Override
    protected String getTitleText() {
        return "app_WP_myPerformance";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_performance;
    }

    /**
     * Builds one filled cubic-curve data set from the entries. Null or empty input gives a
     * LineData with no data sets, which showChart treats as the no-data case.
     */
    private LineData createLineData(List<Entry> entries) {
        if (entries == null || entries.size() == 0) {
            return new LineData();
        }

        LineDataSet lineDataSet = new LineDataSet(entries, "");
        // On API 18 and up the area under the line is filled with a drawable; below that a flat
        // fill colour is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            lineDataSet.setFillDrawable(getResources().getDrawable(R.drawable.bg_linechart_blue));
        } else {
            lineDataSet.setFillColor(lineChartColor);
        }
        lineDataSet.setDrawFilled(true);
        lineDataSet.setDrawValues(false);

        // Circles are off, so the radius and circle colour set here only matter if circle drawing
        // is turned on.
        lineDataSet.setDrawCircles(false);
        lineDataSet.setDrawCircleHole(false);
        lineDataSet.setCircleRadius(5);

        lineDataSet.setLineWidth(0.2f);
        lineDataSet.setColor(lineChartColor); //线条颜色
        lineDataSet.setCircleColor(lineChartColor); //圆圈颜色
        lineDataSet.setHighlightEnabled(true);//被选中的点阴影线高亮
        lineDataSet.setHighLightColor(lineChartColor);//被选中的点阴影线颜色

        lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);

        lineDataSet.setValueTextSize(13.0f);  //点上文字值的大小
        return new LineData(lineDataSet);
    }

    /**
     * Draws both charts from the cache, or starts a load when either chart's data for this tab is
     * missing. After a successful load the callback calls this method again with the data in
     * place.
     */
    private void showChart(int clickId) {
        LineData visitData = visitChartData.get(clickId);
        LineData prescriptionData = prescriptionChartData.get(clickId);
        String[] labels = tabLabels.get(clickId);
        if (visitData == null || prescriptionData == null) {
            requestData(clickId);
            return;
        }
        // Example: a seven-day response with 7 days gives one data set of 7 points, so the chart
        // shows with its labels; an empty response gives zero data sets and the no-data text shows
        // instead.
        if (visitData.getDataSetCount() > 0) {
            // The formatter is rebuilt with this tab's labels on every show because the same two
            // charts are reused for all three tabs.
            lcVisit.getXAxis().setValueFormatter(new FinanceBenefitActivity.AxisLabelFormatter(labels));
            lcVisit.setData(visitData);
            lcVisit.invalidate();
            lcVisit.setVisibility(View.VISIBLE);
            tvVisitChartNoData.setVisibility(View.GONE);
        } else {
            lcVisit.setVisibility(View.GONE);
            tvVisitChartNoData.setVisibility(View.VISIBLE);
        }

        if (prescriptionData.getDataSetCount() > 0) {
            lcPrescription.getXAxis().setValueFormatter(new FinanceBenefitActivity.AxisLabelFormatter(labels));
            lcPrescription.setData(prescriptionData);
            lcPrescription.invalidate();
            lcPrescription.setVisibility(View.VISIBLE);
            tvPresChartNoData.setVisibility(View.GONE);
        } else {
            lcPrescription.setVisibility(View.GONE);
            tvPresChartNoData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Applies the shared look to a chart; resetViews calls it for both charts before any data
     * arrives.
     */
    private void setupChart(LineChart lineChart) {
        lineChart.setExtraOffsets(10, 0, 10, 5);
        lineChart.setScaleEnabled(false);  //禁用缩放

        Legend legend = lineChart.getLegend();
        legend.setEnabled(false);  //隐藏图例

        lineChart.setDescription(null); //图表右下角标注
        // Empty text hides the library's default message, since the separate no-data TextViews
        // show that state.
        lineChart.setNoDataText("");//没有数据时显示的文字
        lineChart.setNoDataTextColor(lineChartColor);//没有数据时显示文字的颜色

        //markerView
        LineChartMarkView markerView = new LineChartMarkView(this, lineChart);
        markerView.setContentBackground(R.drawable.bg_line_chart_mark_view_blue);
        markerView.setIsIntegerValue(true);
        lineChart.setMarkerView(markerView);

        //X轴
        XAxis xAxis = lineChart.getXAxis();
        xAxis.enableGridDashedLine(10f, 10f, 0f);
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisLineWidth(0.5f);
        xAxis.setAxisLineColor(borderLineColor);
        xAxis.setTextSize(13f);
        xAxis.setTextColor(borderLineColor);

        //Y轴
        YAxis yl = lineChart.getAxisLeft();
        yl.setDrawGridLines(true);
        // Fixing the minimum at 0 keeps the baseline at a zero count even when all values are
        // high.
        yl.setAxisMinValue(0);
        yl.setGridLineWidth(0.5f);
        yl.setGridColor(borderLineColor);
        yl.setDrawLabels(false);
        YAxis yr = lineChart.getAxisRight();
        yr.setEnabled(false);
    }

    /**
     * Click handler for the three range tabs, also called directly from onCreate with the
     * seven-day tab. The tab is highlighted even while its data is still loading.
     */
    @OnClick({R.id.tv_lastsevendays, R.id.tv_yesterday, R.id.tv_lastthirtydays})
    public void onTimeTypeClick(View view) {
        showChart(view.getId());
        highlightTab(view.getId());
    }

    /**
     * Turns one response into entries and labels for one tab and stores them in the three caches.
     * The yesterday case reads only hourResult and the day cases read only dayResult. A missing
     * series gets an empty LineData at once; otherwise its entries are collected and
     * createLineData runs after the switch.
     */
    private void prepareTabData(MyPerformanceHourResponse.MyPerformanceHourResult hourResult, List<MyPerformanceDayResponse.MyPerformanceDay> dayResult, int tabViewId) {
        String[] labels = null;
        LineData lineVisitData = null;
        LineData linePresData = null;
        List<Entry> visitEntries = new ArrayList<>();
        List<Entry> bpEntries = new ArrayList<>();
        switch (tabViewId) {
            case R.id.tv_yesterday:
                // Example: hourResult with 24 treatment counts and null recipe counts gives a
                // visit chart of 24 points at x 0..23 and an empty prescription chart.
                if (hourResult == null) {
                    lineVisitData = new LineData();
                    linePresData = new LineData();
                } else {
                    if (hourResult.treatmentCountByHour == null || hourResult.treatmentCountByHour.size() == 0) {
                        lineVisitData = new LineData();
                    } else {
                        // Either non-empty series sets the hour labels; if both series are empty
                        // the labels stay null.
                        labels = FinanceBenefitActivity.AxisLabelFormatter.HOUR_LABELS;
                        for (int i = 0, len = hourResult.treatmentCountByHour.size(); i < len; i++) {
                            visitEntries.add(new Entry(i, hourResult.treatmentCountByHour.get(i)));
                        }
                    }
                    if (hourResult.recipeCountByHour == null || hourResult.recipeCountByHour.size() == 0) {
                        linePresData = new LineData();
                    } else {
                        labels = FinanceBenefitActivity.AxisLabelFormatter.HOUR_LABELS;
                        for (int i = 0, len = hourResult.recipeCountByHour.size(); i < len; i++) {
                            bpEntries.add(new Entry(i, hourResult.recipeCountByHour.get(i)));
                        }
                    }
                }
                // The tracking event is sent each time data for this tab is prepared from a
                // successful response.
                AppDataSync.trackEvent(this, "app_WP_myPerformance_switchTab");
                break;
            case R.id.tv_lastsevendays://近7天
                if (dayResult == null || dayResult.size() == 0) {
                    lineVisitData = new LineData();
                    linePresData = new LineData();
                } else {
                    // One label per day, the date with its year part dropped by DateHelper, at the
                    // same index as that day's two entries.
                    labels = new String[dayResult.size()];
                    for (int i = 0, len = dayResult.size(); i < len; i++) {
                        labels[i] = DateHelper.dropYearPart(dayResult.get(i).date);
                        visitEntries.add(new Entry(i, dayResult.get(i).treatmentCount));
                        // BarEntry extends Entry, so it fits the Entry list and is drawn as a line
                        // point like the others.
                        bpEntries.add(new BarEntry(i, dayResult.get(i).recipeCount));
                    }
                }
                AppDataSync.trackEvent(this, "app_WP_myPerformance_switchTab");
                break;
            // Built the same way as the seven-day tab; only the presenter call that fetched the
            // list differs.
            case R.id.tv_lastthirtydays://近30天
                if (dayResult == null || dayResult.size() == 0) {
                    lineVisitData = new LineData();
                    linePresData = new LineData();
                } else {
                    labels = new String[dayResult.size()];
                    for (int i = 0, len = dayResult.size(); i < len; i++) {
                        labels[i] = DateHelper.dropYearPart(dayResult.get(i).date);
                        visitEntries.add(new Entry(i, dayResult.get(i).treatmentCount));
                        bpEntries.add(new BarEntry(i, dayResult.get(i).recipeCount));
                    }
                }
                AppDataSync.trackEvent(this, "app_WP_myPerformance_switchTab");
                break;
            default:
                break;
        }
        // Stored even when null. showChart uses labels only when a data set exists, and every path
        // that adds entries also sets labels.
        tabLabels.put(tabViewId, labels);
        if (lineVisitData == null) {
            lineVisitData = createLineData(visitEntries);
        }
        if (linePresData == null) {
            linePresData = createLineData(bpEntries);
        }
        visitChartData.put(tabViewId, lineVisitData);
        prescriptionChartData.put(tabViewId, linePresData);
    }

    /**
     * Each child of llChangeType must be a TextView or the cast throws. The selected tab gets the
     * chart colour and the others the secondary colour.
     */
    private void highlightTab(int selectedTabViewId) {
        for (int i = 0; i < llChangeType.getChildCount(); i++) {
            TextView tabView = (TextView) llChangeType.getChildAt(i);
            tabView.setTextColor(tabView.getId() == selectedTabViewId ? lineChartColor : colorSecondry);
        }
    }

    /**
     * Shows a progress dialog that the matching show...Performance callback hides, on success or
     * failure.
     */
    private void requestData(int tabId) {
        showProgress(R.string.common_is_getting_data_request, false, false);
        switch (tabId) {
            case R.id.tv_lastsevendays://近7天
                presenter.loadDoctorWorksSevenDays(userId, casUuid);
                break;
            case R.id.tv_yesterday:
                presenter.loadDoctorWorksHour(userId, casUuid);
                break;
            case R.id.tv_lastthirtydays://近30天
                presenter.loadDoctorWorksThirtyDays(userId, casUuid);
                break;
            default:
                break;
        }
    }

    /**
     * Created in onCreate before the first tab click, which needs it to start a load.
     */
    private PerformancePresenter presenter;

    /**
     * Fills the two totals from loadDoctorWorks. On failure the "0" placeholders from resetViews
     * stay, and this callback does not touch the progress dialog.
     */
    @Override
    public void showPerformanceSummary(boolean isSuccess, int treatmentTotalCount, int recipeTotalCount) {
        if (isSuccess) {
            tvAppointNumberLeft.setText(String.valueOf(treatmentTotalCount));
            tvAppointNumberRight.setText(String.valueOf(recipeTotalCount));
        }
    }

    /**
     * On success the hour data is cached under the yesterday tab and drawn. On failure nothing is
     * cached, so the next click on that tab requests it again.
     */
    @Override
    public void showHourPerformance(boolean isSuccess, MyPerformanceHourResponse.MyPerformanceHourResult result) {
        hideProgress();
        if (isSuccess) {
            prepareTabData(result, null, R.id.tv_yesterday);
            showChart(R.id.tv_yesterday);
        } else {
            showToast(R.string.toast_network_request_failed);
        }
    }

    /**
     * Seven-day callback; follows the same cache-then-draw pattern as the hour callback.
     */
    @Override
    public void showDayPerformance(boolean isSuccess, List<MyPerformanceDayResponse.MyPerformanceDay> list) {
        hideProgress();
        if (isSuccess) {
            prepareTabData(null, list, R.id.tv_lastsevendays);
            showChart(R.id.tv_lastsevendays);
        } else {
            showToast(R.string.toast_network_request_failed);
        }
    }

    /**
     * Thirty-day callback; its list is cached under the thirty-day tab id.
     */
    @Override
    public void showMonthPerformance(boolean isSuccess, List<MyPerformanceDayResponse.MyPerformanceDay> list) {
        hideProgress();
        if (isSuccess) {
            prepareTabData(null, list, R.id.tv_lastthirtydays);
            showChart(R.id.tv_lastthirtydays);
        } else {
            showToast(R.string.toast_network_request_failed);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come first, because resetViews and the later calls use the bound views and
        // colours.
        ButterKnife.bind(this);

        resetViews();
        presenter = new PerformancePresenter(this);
        // The summary totals load separately from the chart data and arrive through
        // showPerformanceSummary.
        presenter.loadDoctorWorks(userId,casUuid);
        // Selects the seven-day tab as the default; the cache is empty at this point, so this
        // starts the first chart load.
        onTimeTypeClick(tvLastsevendays);
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleBar.setTopTitle(R.string.my_performance);
        titleBar.setLeftBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Sets placeholder totals and tip texts, hides the right-hand total block and sets up both
     * charts.
     */
    private void resetViews() {
        tvAppointNumberLeft.setText("0");
        tvAppointTipLeft.setText(R.string.doctor_manege_get_visit_total);
        tvAppointNumberRight.setText("0");
        tvAppointTipRight.setText(R.string.doctor_manege_prescription_total);
        llAppointRight.setVisibility(View.GONE);

        setupChart(lcVisit);
        setupChart(lcPrescription);
    }
}
