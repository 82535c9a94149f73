/*
 * Shows where patients came from over a chosen date range, as a pie chart with a legend grid built
 * by the fragment itself. onCreateView binds the views and resources, creates a ReportPresenter
 * with this fragment as its callback, and calls initViews, which builds the color list, configures
 * the chart and installs the date listener. loadData and each date change request the source data.
 * showPatientSources filters and normalises the response into sourceItems, merges small shares
 * into one extra item, and then draws both chart and legend from that same list. When there is
 * nothing to draw, the chart is swapped for an empty-data layout.
 */
package com.braravan.clinic.app.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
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
import com.github.mikephil.charting.components.Legend;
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
import com.braravan.clinic.app.bean.PatientFromBean;
import com.braravan.clinic.app.presenter.ReportPresenter;
import com.braravan.clinic.app.view2.PatientSourceCallback;
import com.braravan.clinic.app.utils.DateUtils;
import com.braravan.clinic.app.utils.StringUtils2;
import com.braravan.clinic.app.widget.DateChooseView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class PatientStaticByFromFragment extends AppFragment implements PatientSourceCallback {

  String clinicId;

  @BindView(R.id.dv_choose) DateChooseView dateChooseView;
  private String startDate;
  private String endDate;

  /**
   * Rebuilt on each successful response. Its order sets both slice order and legend order, so the
   * same index gets the same color in both places.
   */
  private List<SourceItem> sourceItems = new ArrayList<>();

  private ReportPresenter presenter;

  @BindView(R.id.ll_container_patient_from) LinearLayout ll_container;
  @BindView(R.id.pieChart_patient) PieChart mPieChart;
  @BindView(R.id.ll_empty_data) LinearLayout mPieNoData;

  /**
   * Holds the nine bound colors filled in initPieColors. Legend cells pick a color with i % 9, so
   * a tenth item reuses the first color.
   */
  private ArrayList<Integer> pieColors;

  /**
   * 首次：橘色：#f6bf62
   * 第二：橘红色：#f6906a
   * 第三：蓝绿：#73d7ac
   * 第四：红色：#e27070
   * 第五：蓝色：#65abef
   * 第六：紫色：#8798e3
   * 第七：蓝色：#57cbf3
   * 第八：粉色：#ec6abe
   * 第九：草绿：#c6d171
   */
  @BindColor(R.color.color_p_f6bf62) int pieColorFirst;
  @BindColor(R.color.color_p_f6906a) int pieColorSecond;
  @BindColor(R.color.color_p_73d7ac) int pieColorThird;
  @BindColor(R.color.color_p_e27070) int pieColorFourth;
  @BindColor(R.color.color_p_65abef) int pieColorFive;
  @BindColor(R.color.color_p_8798e3) int pieColorSix;
  @BindColor(R.color.color_p_57cbf3) int pieColorSeven;
  @BindColor(R.color.color_p_ec6abe) int pieColorEight;
  @BindColor(R.color.color_p_c6d171) int pieColorNine;
  @BindColor(R.color.color_489ee5) int lineChartColor;
  @BindString(R.string.common_is_no_data) String noDataTip;

  private FragmentActivity activity;

  public PatientStaticByFromFragment() {
    clinicId = UserSession.getInstance().getClinicId();
  }

  // 患者来源统计 - 画饼图
  private void drawPieChart(List<SourceItem> pieItems) {
    // Each PieEntry carries its list index as data, so skipping an item with zero percent does not
    // shift the indexes of the later items.
    String[] xData = new String[pieItems.size()];
    List<PieEntry> listPieEntries = new ArrayList<>();
    for (int i = 0; i < pieItems.size(); i++) {
      float percent = pieItems.get(i).percent;
      String pieName = pieItems.get(i).name;
      xData[i] = pieName;
      if (percent != 0) listPieEntries.add(new PieEntry(percent, "", i));
    }
    // pieEntry
    PieDataSet dataSet = new PieDataSet(listPieEntries, "");
    // Slices are separated by a gap, and values are drawn outside the slices on two-part leader
    // lines.
    dataSet.setSliceSpace(4); // 块距
    dataSet.setSelectionShift(1f);
    dataSet.setValueLinePart1OffsetPercentage(60.f);
    dataSet.setValueLinePart1Length(0.2f);
    dataSet.setValueLinePart2Length(0.4f);
    dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
    dataSet.setValueLineColor(
        WanjiaApplication.getAppContext().getResources().getColor(R.color.bg_dialog_btn_eft));

    // value
    PieValueFormatter pieValueFormatter = new PieValueFormatter(xData);
    dataSet.setValueFormatter(pieValueFormatter);
    dataSet.setValueTextSize(14f);
    dataSet.setValueTextColor(Color.BLACK);
    // The color list set here replaces the single black text color set just above.
    dataSet.setValueTextColors(pieColors);

    // color
    dataSet.setColors(pieColors);

    // 生成pieData设置给pieChart
    PieData pieData = new PieData(dataSet);
    mPieChart.setData(pieData);
    mPieChart.invalidate();
  }

  // 患者来源统计 - 画饼图图例
  private void drawLegend(List<SourceItem> pieItems) {
    // The container is cleared first so that repeated responses do not stack legend rows. Null or
    // empty input leaves it empty.
    ll_container.removeAllViews();
    if (pieItems == null || pieItems.isEmpty()) {
      return;
    }
    LinearLayout rowLayout = null;
    for (int i = 0; i < pieItems.size(); i++) {
      // Each cell gets a third of the container's measured width, so that three cells fit in a
      // row.
      int cellWidth = ll_container.getMeasuredWidth() / 3;
      LinearLayout.LayoutParams cellParams =
          new LinearLayout.LayoutParams(cellWidth, StringUtils2.dipToPx(activity, 20));
      cellParams.gravity = Gravity.LEFT;
      View view = activity.getLayoutInflater().inflate(R.layout.item_piechart_legend, null);
      view.findViewById(R.id.pieChart_legend_color)
          .setBackgroundColor(pieColors.get(i % pieColors.size()));
      ((TextView) view.findViewById(R.id.pieChart_legend_name)).setText(pieItems.get(i).name);
      // A new horizontal row starts at every third item. For example, seven items give rows at i =
      // 0, 3 and 6, holding 3, 3 and 1 cells. Every row after the first gets a 20dp top margin.
      if (i % 3 == 0) {
        LinearLayout.LayoutParams rowParams =
            new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        if (i != 0) {
          rowParams.topMargin = StringUtils2.dipToPx(activity, 20);
        }
        rowLayout = new LinearLayout(activity);
        rowLayout.setOrientation(LinearLayout.HORIZONTAL);
        rowLayout.setGravity(Gravity.CENTER_VERTICAL);
        ll_container.addView(rowLayout, rowParams);
      }
      // rowLayout is never null here, because i = 0 always creates the first row.
      rowLayout.addView(view, cellParams);
    }
  }

  /**
   * 初始化
   */
  private void initViews() {
    // Runs from onCreateView after binding, so the chart and color fields are already filled.
    // Colors must be built before any drawing reads pieColors.
    activity = getActivity();
    // 患者来源统计 - 饼图初始化
    initPieColors();
    initPieChart();
    startDate = DateUtils.formatDate(System.currentTimeMillis());
    endDate = DateUtils.formatDate(System.currentTimeMillis());

    dateChooseView.setDateChooseViewListener(new DateChooseView.DateChooseListener() {
      @Override
      public void onDateChanged(String timeType, String sDate) {
        PatientStaticByFromFragment.this.showProgress();
        startDate = timeType;
        endDate = sDate;
        presenter.loadPatientFrom(clinicId, startDate, endDate);
      }

      @Override
      public void onDateRangeChanged(String startDate2, String endDate2) {
        PatientStaticByFromFragment.this.showProgress();
        startDate = startDate2;
        endDate = endDate2;
        presenter.loadPatientFrom(clinicId, startDate, endDate);
      }
    });
  }

  // 标签来源颜色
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
  }

  // 患者来源统计 - 饼图初始化
  private void initPieChart() {
    mPieChart.setMinOffset(60.f); // 视图上下左右偏移量
    mPieChart.setDescription(null); // 描述信息
    mPieChart.setNoDataText(noDataTip); // 无数据显示
    mPieChart.setNoDataTextColor(lineChartColor);

    mPieChart.setHoleRadius(75); // 中心圆半径

    Legend legend = mPieChart.getLegend();
    legend.setEnabled(false); // 关闭Legend，由自己设置

    mPieChart.setDrawSlicesUnderHole(true); // 画在中心圆下面
    mPieChart.setDrawEntryLabels(true); // 绘制标签
  }

  /**
   * An empty source name is replaced with a fixed label directly on the bean before filtering.
   * Only beans with positive visit counts are kept and added to the total.
   */
  @Override public void showPatientSources(boolean status, List<PatientFromBean> patientSources) {
    hideProgress();
    boolean displayChart = false;
    if (status && patientSources != null && patientSources.size() > 0) {
      sourceItems.clear();
      // 先过滤，没有数据的不画
      List<PatientFromBean> validSources = new ArrayList<PatientFromBean>();
      int totalCount = 0;
      for (PatientFromBean bean : patientSources) {
        int visitCount = bean.getVISIT_COUNT();
        if (TextUtils.isEmpty(bean.getPAT_SOURCE_NAME())) {
          bean.setPAT_SOURCE_NAME("未知");
        }
        if (visitCount > 0) {
          validSources.add(bean);
          totalCount += visitCount;
        }
      }
      // A positive total is required before dividing. If no count is positive, displayChart stays
      // false and the chart is hidden.
      if (totalCount > 0) {
        float otherItemPercent = 0;
        for (PatientFromBean bean : validSources) {
          float percent = (float) bean.getVISIT_COUNT() * 1.0f / (float) totalCount;
          // 百分比不超过0.01的，合并为“其他”项
          if (percent <= 0.01) {
            otherItemPercent = otherItemPercent + percent;
            continue;
          }
          SourceItem item = new SourceItem();
          item.percent = percent;
          item.name = bean.getPAT_SOURCE_NAME();
          sourceItems.add(item);
        }
        displayChart = true;
        mPieChart.setVisibility(View.VISIBLE);
        mPieNoData.setVisibility(View.GONE);
        // The merged item is appended last, after all named sources.
        if (otherItemPercent > 0) {
          SourceItem otherItem = new SourceItem();
          otherItem.percent = otherItemPercent;
          otherItem.name = WanjiaApplication.getAppContext().getString(R.string.other_source_from);
          sourceItems.add(otherItem);
        }
        drawPieChart(sourceItems);
        drawLegend(sourceItems);
      }
    }
    // A failed response, an empty response and an all-zero response all clear the legend and swap
    // the chart for the empty-data layout.
    if (!displayChart) {
      ll_container.removeAllViews();
      mPieChart.setVisibility(View.GONE);
      mPieNoData.setVisibility(View.VISIBLE);
    }
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
  }

  @Override
  protected void loadData() {
    super.loadData();
    showProgress();
    presenter.loadPatientFrom(clinicId, startDate, endDate);
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.frag_patient_by_from, null);
    // Binding must come before presenter creation and initViews, which read the bound chart,
    // container and color fields.
    ButterKnife.bind(this, view);
    presenter = new ReportPresenter(this);
    initViews();
    return view;
  }

  // 饼图数值格式化
  static class PieValueFormatter implements IValueFormatter {
    String[] labels;

    public PieValueFormatter(String[] labels) {
      this.labels = labels;
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
      DecimalFormat mFormat = new DecimalFormat("##0.0");
      int key = (int) entry.getData();
      String data = mFormat.format(value * 100) + "% ";
      return data;
    }
  }

  /**
   * percent is a share of the total visit count between 0 and 1, not multiplied by 100.
   */
  static class SourceItem {
    public float percent;
    public String name;
  }
}
