/*
 * Shows a doctor's schedule on a week calendar in three levels: a month request marks the days
 * that have appointments, a day request fills up to three shift summary rows, and tapping a row
 * loads and expands that shift's appointment grid. Requests go through the presenter, and its
 * callbacks (showTimeSlots, showDaySchedule, showAppointments) store results in three caches and
 * then re-enter refreshSchedules, showDaySummary or expandShift, where the second pass is served
 * from the cache. The month and day caches last as long as the fragment, while the shift detail
 * cache is emptied on every refresh. setupCalendar has to run before setupViews, because
 * setupViews starts the first month request through the presenter that setupCalendar creates.
 */
package com.braravan.clinic.app.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braravan.clinic.app.AppFragment;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.adapter.DoctorScheduleAdapter;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.bean.ClinicDoctorScheduleByDayBean;
import com.braravan.clinic.app.presenter.ClinicDoctorSchedulePresenter;
import com.braravan.clinic.app.view2.ClinicScheduleView;
import com.braravan.clinic.app.model.response.ClinicDoctorScheduleInfoResponse;
import com.braravan.clinic.app.utils.StringUtils2;
import com.braravan.clinic.app.utils.AppDataSync;
import com.braravan.clinic.app.widget.MyGridView;
import com.braravan.clinic.app.widget.calendarview.WeekDateView;
import com.braravan.clinic.app.widget.calendarview.WeekDayView;
import com.braravan.clinic.app.widget.calendarview.CalendarUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements ClinicScheduleView so the presenter can return results here, and each callback first
 * hides the progress dialog that was shown before its request.
 */
public class DoctorScheduleFragment extends AppFragment implements ClinicScheduleView {
    @BindView(R.id.tv_empty_tip)
    TextView tvEmptyTip;
    @BindView(R.id.wdv_doctor_schedule)
    WeekDateView wdvScheduleView;
    @BindView(R.id.wdv_weekday)
    WeekDayView wdvWeekday;
    @BindView(R.id.tv_calendar_year)
    TextView tvCalendarYear;
    @BindView(R.id.tv_calendar_month)
    TextView tvCalendarMonth;
    @BindView(R.id.ll_schedule_info)
    LinearLayout llScheduleInfo;
    @BindView(R.id.iv_morning_arrow)
    ImageView ivMorningArrow;
    @BindView(R.id.iv_afternoon_arrow)
    ImageView ivAfternoonArrow;
    @BindView(R.id.iv_night_arrow)
    ImageView ivNightArrow;
    @BindView(R.id.rl_morining_schedule_abstract)
    RelativeLayout rlMorningScheduleAbstract;
    @BindView(R.id.rl_afternoon_schedule_abstract)
    RelativeLayout rlAfternoonScheduleAbstract;
    @BindView(R.id.rl_night_schedule_abstract)
    RelativeLayout rlNightScheduleAbstract;
    @BindView(R.id.gv_morning_schedule)
    MyGridView gvMorningSchedule;
    @BindView(R.id.gv_afternoon_schedule)
    MyGridView gvAfternoonSchedule;
    @BindView(R.id.gv_night_schedule)
    MyGridView gvNightSchedule;
    @BindView(R.id.tv_morning_schedule_time)
    TextView tvMorningScheduleTime;
    @BindView(R.id.tv_occupy_num)
    TextView tvMorningOccupy;
    @BindView(R.id.tv_total_num)
    TextView tvMorningTotal;
    @BindView(R.id.tv_afternoon_schedule_time)
    TextView tvAfternoonScheduleTime;
    @BindView(R.id.tv_occupy_num_afternoon)
    TextView tvAfternoonOccupy;
    @BindView(R.id.tv_total_num_afternoon)
    TextView tvAfternoonTotal;
    @BindView(R.id.tv_night_schedule_time)
    TextView tvNightScheduleTime;
    @BindView(R.id.tv_occupy_num_night)
    TextView tvNightOccupy;
    @BindView(R.id.tv_total_num_night)
    TextView tvNightTotal;
    /* 第三行 */
    @BindView(R.id.tv_night)
    TextView tvThirdShiftName; // 如“夜班”
    /* 第一行 */
    @BindView(R.id.tv_morning)
    TextView tvFirstShiftName; // 如“早班”
    /* 第二行 */
    @BindView(R.id.tv_afternoon)
    TextView tvSecondShiftName; // 如“午班”

    /**
     * Each adapter is built once over one of the lists below, and the lists are only refilled in
     * place, so the adapter and the fragment keep sharing the same list objects.
     */
    private DoctorScheduleAdapter morningAdapter;
    private DoctorScheduleAdapter afternoonAdapter;
    private DoctorScheduleAdapter nightAdapter;
    private List<ClinicDoctorScheduleInfoResponse.AppointInfo> morningSchedules = new ArrayList<>();
    private List<ClinicDoctorScheduleInfoResponse.AppointInfo> afternoonSchedules = new ArrayList<>();
    private List<ClinicDoctorScheduleInfoResponse.AppointInfo> nightSchedules = new ArrayList<>();

    //  key1: 2017; key2: 2; value:[0,1,2,3]
    private SparseArray<SparseArray<List<Integer>>> monthAppointDays = new SparseArray<>();
    // key1: 2017, 2, 1;
    private Map<String, List<ClinicDoctorScheduleByDayBean>> scheduleByDay = new HashMap<>();
    // key: scheduleSetId
    private Map<String, List<ClinicDoctorScheduleInfoResponse.AppointInfo>> scheduleDetailsByDate = new HashMap<>();

    /**
     * Created in setupCalendar and stays null until onViewCreated has run.
     */
    private ClinicDoctorSchedulePresenter schedulePresenter;
    /**
     * Read from the session's clinic id at construction and sent as the doctor id in every
     * presenter request.
     */
    private String doctorId;

    public DoctorScheduleFragment() {
        this.doctorId = UserSession.getInstance().getClinicId();
    }

    /**
     * Shows a non-cancelable progress dialog and asks for the month that contains the given date;
     * the reply comes back in showTimeSlots.
     */
    private void recordPageDuration(String dateStr) {
        showProgress(R.string.common_is_getting_data_request, false, false);
        schedulePresenter.loadMonthSchedule(doctorId, dateStr);
    }

    /**
     * On a cache hit, fills the grid of the row named by clickedLayoutId and expands it. On a
     * miss, requests the shift's appointments; showAppointments caches the reply under
     * scheduleSetId and calls back here with the same layout id, so that pass hits the cache. An
     * id outside the three rows changes nothing on a hit.
     */
    private void expandShift(String scheduleSetId, int clickedLayoutId) {
        // 如果已经缓存过,取就可以了.
        boolean cached = scheduleDetailsByDate.containsKey(scheduleSetId);
        // Read before the switch but used only by the request that is sent on a cache miss.
        String selectedDate = wdvScheduleView.formatSelectedDate(false);
        switch (clickedLayoutId) {
            case R.id.rl_morining_schedule_abstract:
                if (cached) {
                    // clear plus addAll keeps the list instance the adapter holds, so
                    // notifyDataSetChanged sees the new rows.
                    morningSchedules.clear();
                    morningSchedules.addAll(scheduleDetailsByDate.get(scheduleSetId));
                    morningAdapter.notifyDataSetChanged();
                    gvMorningSchedule.setVisibility(View.VISIBLE);
                    // onClicked decides between collapse and expand by the grid's visibility, not
                    // by this icon, so both have to be changed together.
                    ivMorningArrow.setImageResource(R.drawable.iv_arrow_collapse);
                }
                break;
            case R.id.rl_afternoon_schedule_abstract:
                if (cached) {
                    afternoonSchedules.clear();
                    afternoonSchedules.addAll(scheduleDetailsByDate.get(scheduleSetId));
                    afternoonAdapter.notifyDataSetChanged();
                    gvAfternoonSchedule.setVisibility(View.VISIBLE);
                    ivAfternoonArrow.setImageResource(R.drawable.iv_arrow_collapse);
                }
                break;
            case R.id.rl_night_schedule_abstract:
                if (cached) {
                    nightSchedules.clear();
                    nightSchedules.addAll(scheduleDetailsByDate.get(scheduleSetId));
                    nightAdapter.notifyDataSetChanged();
                    gvNightSchedule.setVisibility(View.VISIBLE);
                    ivNightArrow.setImageResource(R.drawable.iv_arrow_collapse);
                }
                break;
        }
        // The layout id travels with the request so the callback knows which row to expand.
        if (!cached) {
            showProgress(R.string.common_is_getting_data_request, false, false);
            schedulePresenter.loadDoctorScheduleInfo(doctorId, selectedDate, scheduleSetId, clickedLayoutId);
        }
    }

    /**
     * Fills the summary rows from the cached day list, or fetches the day when it has no entry.
     * showDaySchedule always stores a list, empty when there is nothing, and calls back here, so
     * the second pass never fetches again. A cached empty list shows the empty tip.
     */
    private void showDaySummary(String specialDayKey) {
        if (scheduleByDay.containsKey(specialDayKey)) {
            List<ClinicDoctorScheduleByDayBean> scheduleSummaries = scheduleByDay.get(specialDayKey);
            if (scheduleSummaries == null || scheduleSummaries.size() <= 0) {
                toggleEmptyTip(true);
            } else {
                // Rows are filled by position: item 0 goes to the first row, item 1 to the second
                // and item 2 to the third, and items from index 3 on are not shown. For example,
                // two items show rows one and two, and the third row stays hidden as
                // refreshSchedules left it.
                for (int i = 0; i < scheduleSummaries.size(); i++) {
                    ClinicDoctorScheduleByDayBean item = scheduleSummaries.get(i);
                    if (0 == i) {
                        rlMorningScheduleAbstract.setVisibility(View.VISIBLE);
                        tvFirstShiftName.setText(item.getScheduleSetName());
                        // Shows the time as "start - end", each part passed through formatTime,
                        // and the occupancy as the booked count plus "/total". For example,
                        // apptCount 3 and totalCount 10 display "3" and "/10".
                        tvMorningScheduleTime.setText(String.format("%s - %s", StringUtils2.formatTime(item.getScheduleSetStartTime()),
                                StringUtils2.formatTime(item.getScheduleSetEndTime())));
                        tvMorningOccupy.setText(String.valueOf(item.getApptCount()));
                        tvMorningTotal.setText(String.format("/%d", item.getTotalCount()));
                    } else if (1 == i) {
                        rlAfternoonScheduleAbstract.setVisibility(View.VISIBLE);
                        tvSecondShiftName.setText(item.getScheduleSetName());
                        tvAfternoonScheduleTime.setText(String.format("%s - %s", StringUtils2.formatTime(item.getScheduleSetStartTime()),
                                StringUtils2.formatTime(item.getScheduleSetEndTime())));
                        tvAfternoonOccupy.setText(String.valueOf(item.getApptCount()));
                        tvAfternoonTotal.setText(String.format("/%d", item.getTotalCount()));
                    } else if (2 == i) {
                        rlNightScheduleAbstract.setVisibility(View.VISIBLE);
                        tvThirdShiftName.setText(item.getScheduleSetName());
                        tvNightScheduleTime.setText(String.format("%s - %s", StringUtils2.formatTime(item.getScheduleSetStartTime()),
                                StringUtils2.formatTime(item.getScheduleSetEndTime())));
                        tvNightOccupy.setText(String.valueOf(item.getApptCount()));
                        tvNightTotal.setText(String.format("/%d", item.getTotalCount()));
                    }
                }
                toggleEmptyTip(false);
            }
        } else {
            showProgress(R.string.common_is_getting_data_request, false, false);
            schedulePresenter.loadDaySchedule(doctorId, specialDayKey);
        }
    }

    /**
     * The schedule container and the empty tip are always set to opposite visibility.
     */
    private void toggleEmptyTip(boolean empty) {
        if (empty) {
            llScheduleInfo.setVisibility(View.GONE);
            tvEmptyTip.setVisibility(View.VISIBLE);
        } else {
            llScheduleInfo.setVisibility(View.VISIBLE);
            tvEmptyTip.setVisibility(View.GONE);
        }
    }

    /**
     * On displays 720 px wide or narrower, fixes the weekday header at 30dp high with a -15dp
     * bottom margin, which pulls the next view up over it. Then it hides the schedule, attaches
     * the adapters and starts the first month load.
     */
    private void setupViews() {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        if (dm.widthPixels <= 720) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, StringUtils2
                    .dip2px(getActivity(), 30.0F));
            lp.setMargins(0, 0, 0, -StringUtils2.dip2px(getActivity(), 15.0F));
            wdvWeekday.setLayoutParams(lp);
        }

        // Stays hidden until the month and day data decide what to show.
        llScheduleInfo.setVisibility(View.GONE);

        morningAdapter = new DoctorScheduleAdapter(getActivity(), morningSchedules);
        afternoonAdapter = new DoctorScheduleAdapter(getActivity(), afternoonSchedules);
        nightAdapter = new DoctorScheduleAdapter(getActivity(), nightSchedules);
        gvMorningSchedule.setAdapter(morningAdapter);
        gvAfternoonSchedule.setAdapter(afternoonAdapter);
        gvNightSchedule.setAdapter(nightAdapter);

        // Needs schedulePresenter, which setupCalendar creates.
        recordPageDuration(wdvScheduleView.formatSelectedDate(true));
    }

    /**
     * Creates the presenter, links the calendar to the year and month labels, and makes each date
     * tap log an event and rerun refreshSchedules.
     */
    private void setupCalendar() {
        schedulePresenter = new ClinicDoctorSchedulePresenter(this);
        // 设置年月标签
        wdvScheduleView.setTextView(tvCalendarYear, tvCalendarMonth);
        // 设置日期点击回调
        wdvScheduleView.setDateClick(new WeekDateView.DateClickListener() {
            @Override
            public void onDateClick() {
                AppDataSync.trackEvent(getActivity(), "app_WP_doctorManagement_dateClick");
                refreshSchedules();

            }
        });
    }

    /**
     * Resets every row to hidden and collapsed and empties the shift detail cache, then checks the
     * caches in order. If the month is not cached, it loads the month and showTimeSlots calls back
     * here. If the selected day is not among the month's appointment days, it shows the empty tip.
     * Otherwise it shows the day summary. For example, with days [3, 7], day 5 shows the empty tip
     * and day 7 goes on to the summary.
     */
    private void refreshSchedules() {

        llScheduleInfo.setVisibility(View.GONE);
        rlMorningScheduleAbstract.setVisibility(View.GONE);
        rlAfternoonScheduleAbstract.setVisibility(View.GONE);
        rlNightScheduleAbstract.setVisibility(View.GONE);
        gvMorningSchedule.setVisibility(View.GONE);
        gvAfternoonSchedule.setVisibility(View.GONE);
        gvNightSchedule.setVisibility(View.GONE);
        ivMorningArrow.setImageResource(R.drawable.iv_arrow_expand);
        ivAfternoonArrow.setImageResource(R.drawable.iv_arrow_expand);
        ivNightArrow.setImageResource(R.drawable.iv_arrow_expand);

        // The detail request sends the selected date, but the cache key is only the scheduleSetId,
        // so entries are dropped whenever the selection may have changed.
        scheduleDetailsByDate.clear();

        int selectedYear = wdvScheduleView.getSelectedYear();
        int selectedMonth = wdvScheduleView.getSelectedMonth();
        if (monthAppointDays.get(selectedYear) == null
                || monthAppointDays.get(selectedYear).get(selectedMonth) == null) {
            recordPageDuration(wdvScheduleView.formatSelectedDate(true));
            return;
        }
        int selectedDay = wdvScheduleView.getSelectedDay();
        List<Integer> daysWithAppoints = monthAppointDays.get(selectedYear).get(selectedMonth);
        // Hands the month's marked days to the calendar, and invalidate redraws it so the marks
        // appear.
        wdvScheduleView.setDaysWithAppointsList(daysWithAppoints);
        wdvScheduleView.invalidate();
        if (!daysWithAppoints.contains(selectedDay)) {
            toggleEmptyTip(true);
            return;
        }
        // 当天已有预约，选择点击当天
        // Keyed like the shift-row clicks read it back (formatSelectedDate), zero-padded.
        String specialDateStr = wdvScheduleView.formatSelectedDate(false);
        showDaySummary(specialDateStr);
    }

    /**
     * On success, builds the month's day list and stores it under year and month. A null or empty
     * input is stored as an empty list, so that month is not fetched again. Strings that are empty
     * or rejected by isValidDate are skipped. It then reruns refreshSchedules. On failure it only
     * hides the progress and caches nothing.
     */
    @Override
    public void showTimeSlots(boolean success, List<String> monthAppointmentDays, int year, int month) {
        hideProgress();
        if (success) {
            // This local hides the field of the same name, and reusing the year's existing map
            // keeps that year's other cached months.
            SparseArray<List<Integer>> monthAppointDays = this.monthAppointDays.get(year);
            if (null == monthAppointDays) {
                monthAppointDays = new SparseArray<>();
            }
            if (monthAppointmentDays == null || monthAppointmentDays.size() == 0) {
                monthAppointDays.put(month, new ArrayList<>());
            } else {
                List<Integer> days = new ArrayList<>();
                int size = monthAppointmentDays.size();
                for (int i = 0; i < size; i++) {
                    String specialDateStr = monthAppointmentDays.get(i);
                    if (!TextUtils.isEmpty(specialDateStr) && CalendarUtils.isValidDate(specialDateStr)) {
                        // Takes the third field of the dash-split string as the day, so a third
                        // field "07" gives 7.
                        int day = Integer.valueOf(specialDateStr.split("-")[2]);
                        days.add(day);
                    }
                }
                monthAppointDays.put(month, days);
            }
            this.monthAppointDays.put(year, monthAppointDays);
            refreshSchedules();
        }
    }

    /**
     * Stores null or empty input as an empty list so showDaySummary shows the empty tip without
     * fetching again. On failure it shows a toast and caches nothing, so the next refresh requests
     * the day again.
     */
    @Override
    public void showDaySchedule(boolean success, List<ClinicDoctorScheduleByDayBean> schedules, String specialDay) {
        hideProgress();
        if (success) {
            if (schedules == null || schedules.size() == 0) {
                scheduleByDay.put(specialDay, new ArrayList<>());
            } else {
                scheduleByDay.put(specialDay, schedules);
            }
            showDaySummary(specialDay);
        } else {
            showToast(R.string.toast_network_request_failed);
        }
    }

    /**
     * Caches the reply under scheduleSetId. A null list is stored as empty, and only a non-null
     * list leads to expandShift with the row id carried by the request.
     */
    @Override
    public void showAppointments(boolean success, List<ClinicDoctorScheduleInfoResponse.AppointInfo> appointInfos, String scheduleSetId, int viewId) {
        hideProgress();
        if (success) {
            if (appointInfos == null) {
                scheduleDetailsByDate.put(scheduleSetId, new ArrayList<>());
            } else {
                scheduleDetailsByDate.put(scheduleSetId, appointInfos);
                expandShift(scheduleSetId, viewId);
            }

        } else {
            showToast(R.string.toast_network_request_failed);
        }
    }

    /**
     * The calendar arrows move the week and refresh. A tapped shift row collapses if its grid is
     * visible; otherwise the row's position (0, 1 or 2) picks the scheduleSetId from the cached
     * day list. A row is visible only after showDaySummary filled it from a list with more than
     * that many items, which the get calls rely on.
     */
    @OnClick({
            R.id.rl_calendar_left,
            R.id.rl_calendar_right,
            R.id.rl_morining_schedule_abstract,
            R.id.rl_afternoon_schedule_abstract,
            R.id.rl_night_schedule_abstract,
    })
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_calendar_left:
                wdvScheduleView.prevWeek(-1);
                refreshSchedules();
                break;
            case R.id.rl_calendar_right:
                wdvScheduleView.nextWeek(-1);
                refreshSchedules();
                break;
            case R.id.rl_morining_schedule_abstract:
                if (gvMorningSchedule.getVisibility() == View.VISIBLE) {
                    gvMorningSchedule.setVisibility(View.GONE);
                    ivMorningArrow.setImageResource(R.drawable.iv_arrow_expand);
                    break;
                }
                String selectedDate = wdvScheduleView.formatSelectedDate(false);
                expandShift(scheduleByDay.get(selectedDate).get(0).getScheduleSetId(), R.id.rl_morining_schedule_abstract);
                AppDataSync.trackEvent(getActivity(), "app_WP_doctorManagement_moreDetail");
                break;
            case R.id.rl_afternoon_schedule_abstract:
                if (gvAfternoonSchedule.getVisibility() == View.VISIBLE) {
                    gvAfternoonSchedule.setVisibility(View.GONE);
                    ivAfternoonArrow.setImageResource(R.drawable.iv_arrow_expand);
                    break;
                }
                selectedDate = wdvScheduleView.formatSelectedDate(false);
                expandShift(scheduleByDay.get(selectedDate).get(1).getScheduleSetId(), R.id.rl_afternoon_schedule_abstract);
                AppDataSync.trackEvent(getActivity(), "app_WP_doctorManagement_moreDetail");
                break;
            case R.id.rl_night_schedule_abstract:
                if (gvNightSchedule.getVisibility() == View.VISIBLE) {
                    gvNightSchedule.setVisibility(View.GONE);
                    ivNightArrow.setImageResource(R.drawable.iv_arrow_expand);
                    break;
                }
                selectedDate = wdvScheduleView.formatSelectedDate(false);
                expandShift(scheduleByDay.get(selectedDate).get(2).getScheduleSetId(), R.id.rl_night_schedule_abstract);
                AppDataSync.trackEvent(getActivity(), "app_WP_doctorManagement_moreDetail");
                break;
        }
    }

    /**
     * Binds the annotated fields and the onClicked handler to the inflated view, so they can be
     * used from onViewCreated on.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_doctor_schedule, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * setupCalendar runs first so the presenter exists when setupViews starts the first load.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupCalendar();
        setupViews();
    }
}
