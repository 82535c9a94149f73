/*
 * Shows a line chart of treatment counts for the doctors picked in a grid, with three tabs:
 * yesterday by hour, last seven days by date and last thirty days by date. Loading is chained:
 * onActivityCreated asks the presenter for the clinic's doctors, and showClinicDoctors then
 * requests the seven-day data. Each presenter callback turns its per-doctor map into a LineData
 * cached in chartDataByTab under the tab's view id. Switching tab draws the cached LineData, or
 * requests it if there is none yet. Tapping a doctor adds or removes that doctor's line in every
 * loaded tab and toggles the doctor in selectedDoctors, whose order must match the order of the
 * data sets.
 */
package com.braravan.clinic.app.fragment;

import android.annotation.TargetApi;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.braravan.clinic.app.AppFragment;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.WanjiaApplication;
import com.braravan.clinic.app.activity.FinanceBenefitActivity;
import com.braravan.clinic.app.adapter.DoctorStatisticAdapter;
import com.braravan.clinic.app.utils.StringUtils2;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.presenter.TreatStatisticPresenter;
import com.braravan.clinic.app.view2.BusinessDataView;
import com.braravan.clinic.app.model.response.BusinessDataDaysResponse;
import com.braravan.clinic.app.model.response.ClinicDoctorsResponse;
import com.braravan.clinic.app.utils.AppDataSync;
import com.braravan.clinic.app.utils.DateHelper;
import com.braravan.clinic.app.widget.LineChartMarkView;
import com.braravan.clinic.app.widget.MyGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DoctorTreatStatisticFragment extends AppFragment implements BusinessDataView {

    @BindView(R.id.tv_empty_tip)
    TextView tvNoData;
    @BindView(R.id.v_tip_line)
    View vTipLine;
    @BindColor(R.color.common_border_line)
    int borderLineColor;
    @BindColor(R.color.common_view_highlight_color)
    int colorHighlight;
    @BindColor(R.color.common_text_color_secondary)
    int colorSecondry;
    @BindDimen(R.dimen.px18)
    int markViewBgRadius;
    @BindDimen(R.dimen.px2)
    int strokeWidth;
    @BindDimen(R.dimen.px8)
    int raduisSize;
    @BindView(R.id.gv_doctors)
    MyGridView gvDoctors;
    @BindView(R.id.ll_change_type)
    LinearLayout llChangeType;
    @BindView(R.id.tv_lastsevendays)
    TextView tvLastsevendays;
    @BindView(R.id.lc_doctor_treats)
    LineChart lcDoctorTreats;

    private TreatStatisticPresenter presenter;
    /**
     * Read once, when the fragment instance is constructed.
     */
    private String clinicId = UserSession.getInstance().getClinicId();

    /**
     * Keyed by tab view id; a missing entry makes refreshChart fetch that tab. Inside each
     * LineData the data sets sit in the same order as selectedDoctors.
     */
    private SparseArray<LineData> chartDataByTab = new SparseArray<LineData>(3);
    /**
     * X-axis labels per tab, taken from the first non-empty series built for that tab and never
     * replaced after that.
     */
    private SparseArray<String[]> xLabelsByTab = new SparseArray<String[]>(3);
    private List<ClinicDoctorsResponse.Doctor> doctors;
    private DoctorStatisticAdapter doctorAdapter;
    /**
     * Raw responses keyed by casUuid, kept so a doctor picked later gets a line without a new
     * request; while a map is still empty, onItemClick leaves that tab's chart alone.
     */
    private Map<String, List<Integer>> yesterdayData = new HashMap<>();
    private Map<String, List<BusinessDataDaysResponse.TreatmentDayData>> sevenDaysData = new HashMap<>();
    private Map<String, List<BusinessDataDaysResponse.TreatmentDayData>> thirtyDaysData = new HashMap<>();
    private List<ClinicDoctorsResponse.Doctor> selectedDoctors;
    private int currentTabId;
    /**
     * One rounded, filled background per palette colour, indexed like chartColors, attached to
     * each entry for its marker.
     */
    private GradientDrawable[] markDrawables;
    /**
     * Indexed by a doctor's grid position modulo its length; the same index colours the line, the
     * marker background and the doctor's grid border.
     */
    public static int[] chartColors = {
            R.color.color_f6b662, R.color.color_489ee5, R.color.color_57cbf3, R.color.color_f27295,
            R.color.color_ec6abe, R.color.color_8798e3, R.color.color_72b2ef, R.color.color_73d7ac,
            R.color.color_c6d171, R.color.color_e46c6c
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_doctor_treat_statistic, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Needs the bound views and resources, so it runs after ButterKnife.bind in onCreateView.
        setupChart();
        presenter = new TreatStatisticPresenter(this);

        doctors = new ArrayList<>();
        selectedDoctors = new ArrayList<>();
        markDrawables = new GradientDrawable[chartColors.length];
        for (int i = 0; i < chartColors.length; i++) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setCornerRadius(markViewBgRadius);
            drawable.setColor(ContextCompat.getColor(WanjiaApplication.getAppContext(), chartColors[i]));
            markDrawables[i] = drawable;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter gets the two lists that the callbacks and clicks change later;
        // notifyDataSetChanged is called after those changes.
        doctorAdapter = new DoctorStatisticAdapter(getActivity(), doctors, selectedDoctors);
        gvDoctors.setAdapter(doctorAdapter);
        // Makes the seven-day tab current before any data exists; its data comes through
        // showClinicDoctors and then showTreatmentDays, and the progress dialog stays up through
        // both.
        selectTab(R.id.tv_lastsevendays);
        showProgress(R.string.common_is_getting_data_request, false, false);
        presenter.loadClinicDoctors(clinicId);
    }

    @TargetApi(16)
    @OnItemClick(R.id.gv_doctors)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ClinicDoctorsResponse.Doctor clickedDoctor = doctors.get(position);
        // Index in selectedDoctors, or -1 if the doctor is not selected. Data sets are stored in
        // selection order, so this one index finds the matching line in every tab.
        int selectIndex = selectedDoctors.indexOf(clickedDoctor);
        List<Integer> yesterdayTreatHours = yesterdayData != null ? yesterdayData.get(clickedDoctor.casUuid) : null;
        List<BusinessDataDaysResponse.TreatmentDayData> sevenDays = sevenDaysData != null ? sevenDaysData.get(clickedDoctor.casUuid) : null;
        List<BusinessDataDaysResponse.TreatmentDayData> thirtyDays = thirtyDaysData != null ? thirtyDaysData.get(clickedDoctor.casUuid) : null;
        // All three sets are built even though each tab uses only one; createDataSet also stores
        // labels for any of these tabs that has none yet.
        LineDataSet yesterdayDataSet = createDataSet(R.id.tv_yesterday, yesterdayTreatHours, null, null, position);
        LineDataSet sevenDayDataSet = createDataSet(R.id.tv_lastsevendays, null, sevenDays, null, position);
        LineDataSet thirtyDayDataSet = createDataSet(R.id.tv_lastthirtydays, null, null, thirtyDays, position);
        // A tab is changed only after its response has arrived with entries, which is exactly when
        // chartDataByTab holds its LineData. With [A, B] selected, tapping B gives 1 and removes
        // set 1 in each loaded tab; tapping C gives -1 and appends C's set last.
        if (yesterdayData != null && yesterdayData.size() > 0) {
            if (selectIndex == -1) {
                chartDataByTab.get(R.id.tv_yesterday).getDataSets().add(yesterdayDataSet);
            } else {
                chartDataByTab.get(R.id.tv_yesterday).getDataSets().remove(selectIndex);
            }
        }
        if (sevenDaysData != null && sevenDaysData.size() > 0) {
            if (selectIndex == -1) {
                chartDataByTab.get(R.id.tv_lastsevendays).getDataSets().add(sevenDayDataSet);
            } else {
                chartDataByTab.get(R.id.tv_lastsevendays).getDataSets().remove(selectIndex);
            }
        }
        if (thirtyDaysData != null && thirtyDaysData.size() > 0) {
            if (selectIndex == -1) {
                chartDataByTab.get(R.id.tv_lastthirtydays).getDataSets().add(thirtyDayDataSet);
            } else {
                chartDataByTab.get(R.id.tv_lastthirtydays).getDataSets().remove(selectIndex);
            }
        }
        // Forces a recompute, since the data sets were changed in place.
        refreshChart(currentTabId, true);
        // selectedDoctors changes only here, after the data sets, so selectIndex above was taken
        // from the old list.
        updateDoctorHighlight(view, clickedDoctor, position, selectIndex == -1);
    }

    @OnClick({R.id.tv_yesterday, R.id.tv_lastsevendays, R.id.tv_lastthirtydays})
    public void onStyleClick(View v) {
        // The analytics event is sent on every tab tap, even on the tab already shown.
        switch (v.getId()) {
            case R.id.tv_yesterday:
                AppDataSync.trackEvent(getActivity(), "app_WP_doctorManagement_yesterdayTab");
                break;
            case R.id.tv_lastsevendays:
                AppDataSync.trackEvent(getActivity(), "app_WP_doctorManagement_last7dayTab");
                break;
            case R.id.tv_lastthirtydays:
                AppDataSync.trackEvent(getActivity(), "app_WP_doctorManagement_last30dayTab");
                break;
        }
        if (currentTabId == v.getId()) {
            return;
        }
        // Runs before selectTab, so currentTabId still holds the old tab if a fetch starts here;
        // each callback draws the tab its data belongs to.
        refreshChart(v.getId(), true);
        selectTab(v.getId());
    }

    private void setupChart() {
        // Sets the chart up once: no description, legend, zoom or right axis, a left axis with
        // grid lines but no labels, and a marker view that shows integer values.
        lcDoctorTreats.setExtraOffsets(5, 0, 5, 5);
        // The empty text stays blank because tvNoData covers the empty case and hides the chart.
        lcDoctorTreats.setNoDataText("");
        lcDoctorTreats.setNoDataTextColor(colorHighlight);
        lcDoctorTreats.setDescription(null);
        lcDoctorTreats.setScaleEnabled(false);
        lcDoctorTreats.getLegend().setEnabled(false);
        LineChartMarkView markView = new LineChartMarkView(getActivity(), lcDoctorTreats);
        markView.setContentBackground(R.drawable.bg_line_chart_mark_view);
        markView.setIsIntegerValue(true);
        lcDoctorTreats.setMarker(markView);

        XAxis xAxis = lcDoctorTreats.getXAxis();
        xAxis.enableGridDashedLine(10f, 10f, 0f);
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisLineWidth(0.5f);
        xAxis.setAxisLineColor(borderLineColor);
        xAxis.setTextSize(13);
        xAxis.setTextColor(borderLineColor);

        YAxis yAxis = lcDoctorTreats.getAxisLeft();
        yAxis.setDrawGridLines(true);
        yAxis.setGridLineWidth(0.5f);
        yAxis.setGridColor(borderLineColor);
        yAxis.setDrawLabels(false);
        lcDoctorTreats.getAxisRight().setEnabled(false);
    }

    @Override
    public void showClinicDoctors(boolean success, List<ClinicDoctorsResponse.Doctor> doctorsList) {
        // A null or empty list shows the empty state whatever success says. On success the list is
        // replaced and the seven-day request starts with the progress dialog still up; on failure
        // with a list, only the progress is hidden.
        if (doctorsList == null || doctorsList.size() == 0) {
            hideProgress();
            showEmptyState(true);
        } else {
            if (success) {
                doctors.clear();
                doctors.addAll(doctorsList);
                doctorAdapter.notifyDataSetChanged();
                presenter.loadTreatSevenDays(clinicId);
            } else {
                hideProgress();
            }
        }
    }

    /**
     * Used by the presenter callbacks right after buildChartData has put a new LineData, so no
     * forced recompute is needed.
     */
    private void refreshChart(int tabId) {
        this.refreshChart(tabId, false);
    }

    private void refreshChart(final int tabId, boolean update) {
        // Empty state first; with cached data, visibility then follows the data set count.
        // Otherwise loadTabData fetches and the empty state stays until a callback draws.
        showEmptyState(true);
        LineData lineData = chartDataByTab.get(tabId);
        String[] xLabels = xLabelsByTab.get(tabId);
        if (lineData != null) {
            showEmptyState(lineData.getDataSetCount() == 0);
            lcDoctorTreats.getXAxis().setValueFormatter(new FinanceBenefitActivity.AxisLabelFormatter(xLabels));
            lcDoctorTreats.setData(lineData);
            // Needed when sets were changed in place or a cached LineData is shown again.
            if (update) {
                lcDoctorTreats.getData().notifyDataChanged();
                lcDoctorTreats.notifyDataSetChanged();
            }
            // Highlights and markers are turned off for each redraw and back on 500 ms later
            // through a Handler on the calling thread, so a tap in that half second shows no
            // marker.
            lcDoctorTreats.setDrawMarkerViews(false);
            lcDoctorTreats.getData().setHighlightEnabled(false);
            lcDoctorTreats.invalidate();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    lcDoctorTreats.getData().setHighlightEnabled(true);
                    lcDoctorTreats.setDrawMarkerViews(true);
                }
            }, 500);
        } else {
            loadTabData(tabId);
        }
    }

    @TargetApi(16)
    private void updateDoctorHighlight(View view, ClinicDoctorsResponse.Doctor doctor, int position, boolean select) {
        // Expects the tapped grid item's tag to be a DoctorStatisticViewHolder.
        DoctorStatisticAdapter.DoctorStatisticViewHolder holder = (DoctorStatisticAdapter.DoctorStatisticViewHolder) view.getTag();
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(raduisSize);
        if (select) {
            // Same modulo as createDataSet, so the border matches the line: position 13 gives
            // index 3, the fourth colour.
            int index = position % chartColors.length;
            drawable.setStroke(strokeWidth, ContextCompat.getColor(WanjiaApplication.getAppContext(), chartColors[index]));
            holder.divider.setBackgroundColor(ContextCompat.getColor(WanjiaApplication.getAppContext(), chartColors[index]));
            // Appended last, matching the set appended to each tab's LineData in onItemClick.
            selectedDoctors.add(doctor);
        } else {
            drawable.setStroke(strokeWidth, borderLineColor);
            holder.divider.setBackgroundColor(borderLineColor);
            selectedDoctors.remove(doctor);
        }
        // setBackground exists from API 16; older devices use setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            holder.container.setBackground(drawable);
        } else {
            holder.container.setBackgroundDrawable(drawable);
        }
    }

    private void loadTabData(int tabId) {
        // Progress is shown here and hidden by whichever view callback receives the result.
        showProgress(R.string.common_is_getting_data_request, false, false);
        switch (tabId) {
            case R.id.tv_yesterday:
                presenter.loadTreatHours(clinicId);
                break;
            case R.id.tv_lastsevendays:
                presenter.loadTreatSevenDays(clinicId);
                break;
            case R.id.tv_lastthirtydays:
                presenter.loadTreatThirtyDays(clinicId);
                break;
        }
    }

    @Override
    public void showDataIndexes(boolean success, Map<String, List<Integer>> indexes) {
        hideProgress();
        if (success) {
            // Stored even when null or empty, because onItemClick checks this map before touching
            // the yesterday chart.
            yesterdayData = indexes;
            if (indexes != null && indexes.size() != 0) {
                // LinkedHashMap keeps selectedDoctors order, and buildChartData walks it so set
                // indices match selection indices. A doctor missing from the response gets an
                // empty list and so a line with no entries.
                Map<String, List<Integer>> doctorDataWithSort = new LinkedHashMap<>();
                for (ClinicDoctorsResponse.Doctor doctor : selectedDoctors) {
                    String uuid = doctor.casUuid;
                    List<Integer> values = indexes.get(uuid);
                    if (values == null) {
                        values = new ArrayList<>();
                    }
                    doctorDataWithSort.put(uuid, values);
                }
                buildChartData(doctorDataWithSort, null, R.id.tv_yesterday);
                refreshChart(R.id.tv_yesterday);
            } else {
                // No LineData is cached for the tab here, so coming back to it requests again.
                showEmptyState(true);
            }
        } else {
            showToast(R.string.toast_network_request_failed);
        }
    }

    @Override
    public void showTreatmentDays(boolean success, Map<String, List<BusinessDataDaysResponse.TreatmentDayData>> treatments) {
        hideProgress();
        if (success) {
            sevenDaysData = treatments;
            if (treatments == null || treatments.size() == 0) {
                showEmptyState(true);
            } else {
                // select the first doctor by default
                if (selectedDoctors.size() == 0 && doctors.size() > 0) {
                    selectedDoctors.add(doctors.get(0));
                    doctorAdapter.notifyDataSetChanged();
                }
                Map<String, List<BusinessDataDaysResponse.TreatmentDayData>> doctorDataWithSort = new LinkedHashMap<>();
                for (ClinicDoctorsResponse.Doctor doctor : selectedDoctors) {
                    String uuid = doctor.casUuid;
                    List<BusinessDataDaysResponse.TreatmentDayData> values = treatments.get(uuid);
                    if (values == null) {
                        values = new ArrayList<>();
                    }
                    doctorDataWithSort.put(uuid, values);
                }
                buildChartData(null, doctorDataWithSort, R.id.tv_lastsevendays);
                refreshChart(R.id.tv_lastsevendays);
            }
        } else {
            showToast(R.string.toast_network_request_failed);
        }
    }

    @Override
    public void showTreatmentDaysAlt(boolean success, Map<String, List<BusinessDataDaysResponse.TreatmentDayData>> treatments) {
        hideProgress();
        if (success) {
            // Unlike the seven-day handler it never preselects; with nothing selected it caches an
            // empty LineData and the empty state shows.
            thirtyDaysData = treatments;
            if (treatments == null || treatments.size() == 0) {
                showEmptyState(true);
            } else {
                Map<String, List<BusinessDataDaysResponse.TreatmentDayData>> doctorDataWithSort = new LinkedHashMap<>();
                for (ClinicDoctorsResponse.Doctor doctor : selectedDoctors) {
                    String uuid = doctor.casUuid;
                    List<BusinessDataDaysResponse.TreatmentDayData> values = treatments.get(uuid);
                    if (values == null) {
                        values = new ArrayList<>();
                    }
                    doctorDataWithSort.put(uuid, values);
                }
                buildChartData(null, doctorDataWithSort, R.id.tv_lastthirtydays);
                refreshChart(R.id.tv_lastthirtydays);
            }
        } else {
            showToast(R.string.toast_network_request_failed);
        }
    }

    /**
     * Reads only the map that matches tabId. A null or empty map caches an empty LineData, so the
     * tab shows the empty state without fetching again.
     */
    private void buildChartData(Map<String, List<Integer>> hours,
                                Map<String, List<BusinessDataDaysResponse.TreatmentDayData>> dayDatas,
                                int tabId) {
        List<ILineDataSet> dataSets = new ArrayList<>();
        ILineDataSet dataSet;
        switch (tabId) {
            case R.id.tv_yesterday:
                if (hours == null || hours.size() == 0) {
                    chartDataByTab.put(tabId, new LineData());
                    return;
                }
                for (String uuid : hours.keySet()) {
                    List<Integer> values = hours.get(uuid);
                    // The colour index is the doctor's position in the full grid list, found
                    // through Doctor equality on a Doctor built from the uuid.
                    int index = doctors.indexOf(new ClinicDoctorsResponse.Doctor(uuid));
                    dataSet = createDataSet(tabId, values, null, null, index);
                    dataSets.add(dataSet);
                }
                break;
            case R.id.tv_lastsevendays:
                if (dayDatas == null || dayDatas.size() == 0) {
                    chartDataByTab.put(tabId, new LineData());
                    return;
                }
                for (String uuid : dayDatas.keySet()) {
                    List<BusinessDataDaysResponse.TreatmentDayData> dayDataList = dayDatas.get(uuid);
                    int index = doctors.indexOf(new ClinicDoctorsResponse.Doctor(uuid));
                    dataSet = createDataSet(tabId, null, dayDataList, null, index);
                    dataSets.add(dataSet);
                }
                break;
            case R.id.tv_lastthirtydays:
                if (dayDatas == null || dayDatas.size() == 0) {
                    chartDataByTab.put(tabId, new LineData());
                    return;
                }
                for (String uuid : dayDatas.keySet()) {
                    List<BusinessDataDaysResponse.TreatmentDayData> dayDataList = dayDatas.get(uuid);
                    int index = doctors.indexOf(new ClinicDoctorsResponse.Doctor(uuid));
                    dataSet = createDataSet(tabId, null, null, dayDataList, index);
                    dataSets.add(dataSet);
                }
                break;
            default:
                break;
        }
        // Uses the labels createDataSet just recorded; refreshChart sets the formatter again for
        // whichever tab it draws.
        lcDoctorTreats.getXAxis().setValueFormatter(new FinanceBenefitActivity.AxisLabelFormatter(xLabelsByTab.get(tabId)));
        chartDataByTab.put(tabId, new LineData(dataSets));
    }

    private void showEmptyState(boolean show) {
        if (show) {
            tvNoData.setVisibility(View.VISIBLE);
            lcDoctorTreats.setVisibility(View.GONE);
        } else {
            tvNoData.setVisibility(View.GONE);
            lcDoctorTreats.setVisibility(View.VISIBLE);
        }
    }

    private void selectTab(int tabId) {
        // Also marks which tab onItemClick redraws.
        currentTabId = tabId;
        vTipLine.setVisibility(View.VISIBLE);
        int selectIndex = 0;
        for (int i = 0; i < llChangeType.getChildCount(); i++) {
            TextView item = (TextView) llChangeType.getChildAt(i);
            if (item.getId() == tabId) {
                selectIndex = i;
            }
            item.setTextColor(item.getId() == tabId ? colorHighlight : colorSecondry);
        }
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) vTipLine.getLayoutParams();
        // Assumes each tab is a third of the screen wide. For a 1080 px screen with three tabs and
        // the middle one selected: left 360 × 1 = 360, right 360 × (3 − 1 − 1) = 360.
        lp.leftMargin = (StringUtils2.getScreenWidth(getActivity()) / 3) * selectIndex;
        lp.rightMargin = (StringUtils2.getScreenWidth(getActivity()) / 3) * (llChangeType.getChildCount() - selectIndex - 1);
        vTipLine.setLayoutParams(lp);
    }

    /**
     * Builds one styled line for one doctor from the first non-empty list, checked as hours, then
     * seven days, then thirty days. The x value is the list index. If all three are empty, the set
     * is styled but has no entries.
     */
    private LineDataSet createDataSet(int tabId, List<Integer> hours, List<BusinessDataDaysResponse.TreatmentDayData> sevenDays,
                                      List<BusinessDataDaysResponse.TreatmentDayData> thirtyDays,
                                      int doctorIndex) {
        List<Entry> entries = new ArrayList<>();
        String[] xLabels = null;
        if (hours != null && hours.size() > 0) {
            // Hour series use fixed labels, not labels taken from the data.
            xLabels = FinanceBenefitActivity.AxisLabelFormatter.HOUR_LABELS;
            for (int i = 0, size = hours.size(); i < size; i++) {
                entries.add(new LineChartMarkView.ColoredEntry(i, hours.get(i).intValue(), markDrawables[doctorIndex % markDrawables.length]));
            }
        } else if (sevenDays != null && sevenDays.size() > 0) {
            // Labels are the entry dates with the year part dropped by DateHelper.
            xLabels = new String[sevenDays.size()];
            for (int i = 0, size = xLabels.length; i < size; i++) {
                xLabels[i] = DateHelper.dropYearPart(sevenDays.get(i).date);
                int value = sevenDays.get(i).treatmentCount;
                entries.add(new LineChartMarkView.ColoredEntry(i, value, markDrawables[doctorIndex % markDrawables.length]));
            }
        } else if (thirtyDays != null && thirtyDays.size() > 0) {
            xLabels = new String[thirtyDays.size()];
            for (int i = 0, size = xLabels.length; i < size; i++) {
                int value = thirtyDays.get(i).treatmentCount;
                xLabels[i] = DateHelper.dropYearPart(thirtyDays.get(i).date);
                entries.add(new LineChartMarkView.ColoredEntry(i, value, markDrawables[doctorIndex % markDrawables.length]));
            }
        }
        // Position 12 gives 12 % 10 = 2, the third palette colour, the same one
        // updateDoctorHighlight uses for the grid border.
        int seriesColor = chartColors[doctorIndex % chartColors.length];
        LineDataSet dataSet = new LineDataSet(entries, "");
        dataSet.setDrawValues(false);
        dataSet.setDrawCircles(false);
        dataSet.setLineWidth(2f);
        dataSet.setColor(getResources().getColor(seriesColor));
        dataSet.setHighlightEnabled(true);
        dataSet.setHighLightColor(getResources().getColor(seriesColor));
        dataSet.setMode(LineDataSet.Mode.LINEAR);
        dataSet.setValueTextSize(12f);
        // Only a tab without labels takes them, so its first non-empty series fixes the labels for
        // every later series, whatever their length.
        if (xLabelsByTab.get(tabId) == null && xLabels != null) {
            xLabelsByTab.put(tabId, xLabels);
        }
        return dataSet;
    }
}
