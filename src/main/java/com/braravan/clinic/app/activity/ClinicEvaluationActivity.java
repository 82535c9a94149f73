/*
 * Shows a clinic's evaluation as a four-axis radar chart and as a last-week versus this-week
 * comparison table. onCreate binds the views and resources, styles the chart, then calls initData.
 * initData draws the radar from the overall scores passed in the launching intent. It also asks
 * the presenter for the weekly comparison, which comes back through showScoreCompare. That
 * callback rebuilds the table rows in llWeekCompare with populateCompareTable and createTextView.
 * The chart axis and the table rows share categoryNames, so index i means the same category in
 * both.
 */
package com.braravan.clinic.app.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;
import com.github.mikephil.charting.data.RadarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.presenter.ReportPresenter;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.view2.ClinicScoreCompareView;
import com.braravan.clinic.app.model.response.ClinicOverallScoreResponse;
import com.braravan.clinic.app.model.response.ClinicScoreCompareResponse;

import java.math.BigDecimal;
import java.util.ArrayList;

public class ClinicEvaluationActivity extends PASwipeBackActivity implements ClinicScoreCompareView{


    /**
     * Four category labels in a fixed order: index 0 to 3 lines up with score items 1 to 4 on the
     * radar axes and in the table rows.
     */
    private final String[] categoryNames = new String[]{"总体评价", "诊疗效果", "服务态度", "诊所环境"};
    /**
     * Column titles for the table header; populateCompareTable builds each row with the same four
     * cells, so this order must match.
     */
    private final String[] headerLabels = new String[]{"指标", "上周", "本周", "对比"};

    @BindView(R.id.radar_chart)
    RadarChart radarChart;
    @BindView(R.id.ll_week_compare)
    LinearLayout llWeekCompare;

    @BindColor(R.color.color_cce5fa)
    int webLineColor;
    @BindColor(R.color.color_9fcff7)
    int innerWebLineColor;
    @BindColor(R.color.color_408fd0)
    int innerDataLineColor;
    @BindColor(R.color.color_3d98e3)
    int innerDataFillColor;
    @BindColor(R.color.text_color35)
    int dataValueColor;
    @BindColor(R.color.text_color666666)
    int xValueColor;
    @BindColor(R.color.text_color_94)
    int scoreTextColor;
    @BindColor(R.color.color_f6846a)
    int scoreUpColor;
    @BindColor(R.color.color_6ea4e6)
    int scoreDownColor;


    @BindDimen(R.dimen.px20)
    int starSpacing;
    @BindDimen(R.dimen.px4)
    int drawablePadding;
    @BindDimen(R.dimen.px64)
    int itemTvHeight;

    private RadarData radarData;

    /**
     * Shows each radar point with Float's default text, so a score of 4.5f prints as "4.5" and 4f
     * prints as "4.0".
     */
    private IValueFormatter valueFormatter = new IValueFormatter() {
        @Override
        public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
            return String.valueOf(value);
        }
    };
    /**
     * Turns a radar axis index into its category label; the modulo wraps larger indices, so index
     * 5 gives 5 % 4 = 1, the second label.
     */
    private IAxisValueFormatter axisFormatter = new IAxisValueFormatter() {
        @Override
        public String getFormattedValue(float index, AxisBase axis) {
            return categoryNames[((int) index) % categoryNames.length];
        }
    };

    /**
     * Built in initData; the presenter calls back into this activity through
     * ClinicScoreCompareView.
     */
    ReportPresenter presenter;
    /**
     * Read once, when the activity object is constructed, from the shared session.
     */
    String clinicId = UserSession.getInstance().getClinicId();

    /**
     * Filled from the launching intent's "clinicOverallScore" extra; it may be null when the extra
     * is absent.
     */
    ClinicOverallScoreResponse.ClinicOverallResult clinicOverallResult;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_clinic_evaluation;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void initViews() {
        super.initViews();
        titleBar.setTopTitle(R.string.clinic_evaluate_statistics);
        titleBar.setLeftBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setupChart, because the chart view and all the color and dimension
        // fields are null or zero until they are bound.
        ButterKnife.bind(this);
        setupChart();
        initData();
    }

    @Override
    public void showScoreCompare(ClinicScoreCompareResponse.ClinicScoreCompareResult compareResult) {
        if (compareResult != null) {
            float item1 = compareResult.getClinicScoreItem1Last();
            float item2 = compareResult.getClinicScoreItem2Last();
            float item3 = compareResult.getClinicScoreItem3Last();
            float item4 = compareResult.getClinicScoreItem4Last();

            // Last week's scores go in item order 1 to 4, matching categoryNames.
            float[] lastScores = new float[]{item1, item2, item3, item4};

            float comItem1 = compareResult.getClinicScoreItem1();
            float comItem2 = compareResult.getClinicScoreItem2();
            float comItem3 = compareResult.getClinicScoreItem3();
            float comItem4 = compareResult.getClinicScoreItem4();

            float[] currentScores = new float[]{comItem1, comItem2, comItem3, comItem4};

            //计算差值
            float[] compare = new float[]{
                    new BigDecimal(Math.abs(item1 - comItem1)).setScale(3, BigDecimal.ROUND_HALF_UP).floatValue(),
                    new BigDecimal(Math.abs(item2 - comItem2)).setScale(3, BigDecimal.ROUND_HALF_UP).floatValue(),
                    new BigDecimal(Math.abs(item3 - comItem3)).setScale(3, BigDecimal.ROUND_HALF_UP).floatValue(),
                    new BigDecimal(Math.abs(item4 - comItem4)).setScale(3, BigDecimal.ROUND_HALF_UP).floatValue()
            };


            // compare holds absolute differences rounded half-up to three decimals, which cuts
            // float noise. For example, last 4.2 and current 4.5 give about 0.2999997, which
            // rounds to 0.3 and shows as "0.3". Whether the row counts as up or down is decided
            // later from the raw scores, not from these values.
            populateCompareTable(lastScores, currentScores, compare);
        } else {
            // With no result, every row shows 0.0 in all three number columns and falls into the
            // equal-score style.
            float[] lastScores = new float[]{0f, 0f, 0f, 0f};
            float[] currentScores = new float[]{0f, 0f, 0f, 0f};
            float[] compare = new float[]{0f, 0f, 0f, 0f};
            populateCompareTable(lastScores, currentScores, compare);
        }

    }

    /**
     * Does nothing, so an error leaves llWeekCompare as it was: empty on first load, or holding
     * the rows last built.
     */
    @Override
    public void showScoreCompareError(String message) {
    }

    private void setupChart() {
        // Turns off the description and the legend; there is only one data set.
        radarChart.setDescription(null);
        Legend legend = radarChart.getLegend();
        legend.setEnabled(false);

        //蜘蛛图设置
        radarChart.setWebLineWidth(1f);
        // The outer web lines and the inner rings take separate bound colors.
        radarChart.setWebColor(webLineColor);
        radarChart.setWebLineWidthInner(1f);
        radarChart.setWebColorInner(innerWebLineColor);
        radarChart.setWebAlpha(100);
        // Keeps the axes fixed in place so labels stay where the table order implies.
        radarChart.setRotationEnabled(false);
        // Animates both axes over 1400 ms with ease-in-out; this applies to the data set in
        // updateChart.
        radarChart.animateXY(1400, 1400, Easing.EasingOption.EaseInOutQuad,
                Easing.EasingOption.EaseInOutQuad);


        //x轴情况
        XAxis xAxis = radarChart.getXAxis();
        xAxis.setTextSize(12f);
        xAxis.setTextColor(xValueColor);
        // The axis labels come from axisFormatter, so the axis shows category names instead of
        // numbers.
        xAxis.setValueFormatter(axisFormatter);

        //y轴情况
        YAxis yAxis = radarChart.getYAxis();
        // Forcing 6 labels on a fixed 0 to 5 range places them at 0, 1, 2, 3, 4 and 5. Scores are
        // drawn against this 5-point scale.
        yAxis.setLabelCount(6, true);
        yAxis.setTextSize(9f);
        yAxis.setAxisMinValue(0f);
        yAxis.setAxisMaxValue(5f);
        // The ring values are used but not printed; point values come from the data set instead.
        yAxis.setDrawLabels(false);
    }

    private void initData() {
        presenter = new ReportPresenter(this);
        // Starts the comparison load; the table is only built once the presenter calls
        // showScoreCompare or showScoreCompareError.
        presenter.loadClinicWeekCompare(clinicId);

        clinicOverallResult = (ClinicOverallScoreResponse.ClinicOverallResult) getIntent().getSerializableExtra("clinicOverallScore");

        ArrayList<RadarEntry> dataSet = new ArrayList<>();
        // With no extra, dataSet stays empty and the chart gets a data set with no entries.
        if (clinicOverallResult != null) {
            dataSet.add(new RadarEntry(clinicOverallResult.getClinicScoreItem1()));
            dataSet.add(new RadarEntry(clinicOverallResult.getClinicScoreItem2()));
            dataSet.add(new RadarEntry(clinicOverallResult.getClinicScoreItem3()));
            dataSet.add(new RadarEntry(clinicOverallResult.getClinicScoreItem4()));
        }

        updateChart(dataSet);
    }

    private void populateCompareTable(float[] lastWeek, float[] currentWeek, float[] compares) {
        // Clearing first lets repeated callbacks replace the table instead of stacking duplicate
        // rows.
        llWeekCompare.removeAllViews();
        //表头
        LinearLayout tableHeader = new LinearLayout(this);
        tableHeader.setOrientation(LinearLayout.HORIZONTAL);
        tableHeader.setGravity(Gravity.CENTER);

        for (int i = 0; i < headerLabels.length; i++) {
            // An icon of 0 gives each header cell an equal-weight width, so the columns line up
            // with the row cells below.
            TextView tvItem = createTextView(headerLabels[i], 15, Color.WHITE, 0);
            tableHeader.addView(tvItem);
        }
        llWeekCompare.addView(tableHeader);
        //各个指标
        for (int x = 0; x < categoryNames.length; x++) {
            // One row per category; lastWeek, currentWeek and compares must each hold at least
            // categoryNames.length (4) entries.
            LinearLayout lineItem = new LinearLayout(this);
            lineItem.setOrientation(LinearLayout.HORIZONTAL);
            lineItem.setGravity(Gravity.CENTER);
            //指标名称
            TextView tvItem1 = createTextView(categoryNames[x], 14, scoreTextColor, 0);
            lineItem.addView(tvItem1);
            //上周
            TextView tvItem2 = createTextView(String.valueOf(lastWeek[x]), 16, scoreTextColor, 0);
            lineItem.addView(tvItem2);
            //本周
            TextView tvItem3 = createTextView(String.valueOf(currentWeek[x]), 16, scoreTextColor, 0);
            lineItem.addView(tvItem3);
            //对比
            LinearLayout par = new LinearLayout(this);
            par.setOrientation(LinearLayout.HORIZONTAL);
            par.setGravity(Gravity.CENTER);

            // The fourth cell is a weighted container, so its wrap-content text and icon stay
            // centered within a column of equal width.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, itemTvHeight);
            layoutParams.weight = 1;
            par.setLayoutParams(layoutParams);

            String v = "";

            // The style is chosen by comparing raw scores: current 4.5 against last 4.2 gives the
            // up color and up icon. Current lower gives the down pair. Equal, including the
            // all-zero case, gives the neutral text color and the balance icon.
            int color = 0;
            //根据上周与本周对比分别设置不同的样式
            if (currentWeek[x] > lastWeek[x]) {
                v = String.valueOf(compares[x]);
                color = scoreUpColor;
                TextView tvItem4 = createTextView(v, 16, color, R.drawable.icon_clinic_evaluation_balance_up);
                par.addView(tvItem4);
            } else if (currentWeek[x] < lastWeek[x]) {
                v = String.valueOf(compares[x]);
                color = scoreDownColor;
                TextView tvItem4 = createTextView(v, 16, color, R.drawable.icon_clinic_evaluation_balance_down);
                par.addView(tvItem4);
            } else {
                v = String.valueOf(compares[x]);
                color = scoreTextColor;
                TextView tvItem4 = createTextView(v, 16, color, R.drawable.evaluation_balance);
                par.addView(tvItem4);
            }
            lineItem.addView(par);

            llWeekCompare.addView(lineItem);
        }

    }

    /**
     * Builds a centered sp-sized cell at itemTvHeight. A non-zero icon makes a wrap-width view
     * with the drawable on the right, padded by drawablePadding. Zero makes a width-0, weight-1
     * cell that shares the row equally.
     */
    private TextView createTextView(String txt, int txtSize, int txtColor, int icon) {
        TextView tvItem = new TextView(this);
        tvItem.setGravity(Gravity.CENTER);
        tvItem.setTextSize(TypedValue.COMPLEX_UNIT_SP, txtSize);
        tvItem.setText(txt);
        tvItem.setTextColor(txtColor);
        LinearLayout.LayoutParams layoutParams;
        if (icon != 0) {
            layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, itemTvHeight);
            tvItem.setCompoundDrawablesWithIntrinsicBounds(0, 0, icon, 0);
            tvItem.setCompoundDrawablePadding(drawablePadding);

        } else {
            layoutParams = new LinearLayout.LayoutParams(0, itemTvHeight);
            layoutParams.weight = 1;
        }
        tvItem.setLayoutParams(layoutParams);

        return tvItem;
    }

    private void updateChart(ArrayList<RadarEntry> dataSet) {
        radarData = buildRadarData(dataSet);
        // Replacing the data and then calling invalidate redraws the chart with the new entries.
        radarChart.setData(radarData);
        radarChart.invalidate();
    }

    private RadarData buildRadarData(ArrayList<RadarEntry> dataSet) {
        // The empty label is never shown, because the legend is disabled in setupChart.
        RadarDataSet dataSet1 = new RadarDataSet(dataSet, "");
        dataSet1.setColor(innerDataLineColor);
        dataSet1.setFillColor(innerDataFillColor);
        dataSet1.setDrawFilled(true);
        // The fill alpha of 180 out of 255 keeps the web faintly visible under the filled area.
        dataSet1.setFillAlpha(180);
        dataSet1.setLineWidth(1f);
        dataSet1.setDrawHighlightIndicators(false);
        dataSet1.setValueFormatter(valueFormatter);

        ArrayList<IRadarDataSet> radarDataSets = new ArrayList<>();
        radarDataSets.add(dataSet1);

        RadarData data = new RadarData(radarDataSets);
        // Tapping gives no highlight, matching the hidden highlight indicators on the data set.
        data.setHighlightEnabled(false);
        data.setDrawValues(true);
        data.setValueTextSize(10f);
        data.setValueTextColor(dataValueColor);
        return data;
    }

}
