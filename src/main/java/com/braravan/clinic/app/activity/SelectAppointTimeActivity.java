/*
 * Lets the user pick a calendar date and one or more bookable time spans on it, then hands the
 * choice to a confirmation or adjust-reason screen. initViews reads the intent extras, asks the
 * presenter for the bookable date range and the current month's status, and installs the calendar
 * listeners. The presenter answers through showDateRangeInfo, showDoctorStatus and
 * showDoctorSchedule. Month status marks work and full days, per-date schedules are cached in
 * scheduleCache, and showSchedule builds a grid of span views, three per row. Span clicks toggle
 * entries in timeViews and intervalInfos, and the confirm button submits by selectType and
 * appointMode and then clears the selection.
 */
package com.braravan.clinic.app.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.bean.CombineAppointBean;
import com.braravan.clinic.app.bean.DoctorAppointmentStatusByPeriodBean;
import com.braravan.clinic.app.bean.DoctorScheduleWithTimeSpanBean;
import com.braravan.clinic.app.bean.HealthProductAppointDateRangeBean;
import com.braravan.clinic.app.presenter.AppointSelectPresenter;
import com.braravan.clinic.app.view2.HealthProductDateCallback;
import com.braravan.clinic.app.event.AppointmentEvent;
import com.braravan.clinic.app.utils.StringUtils2;
import com.braravan.clinic.app.widget.calendarview.CalendarTheme;
import com.braravan.clinic.app.widget.calendarview.CalendarUtils;
import com.braravan.clinic.app.widget.calendarview.CalendarView;
import com.braravan.clinic.app.widget.calendarview.DateView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements HealthProductDateCallback, so the presenter created in initViews reports its results
 * by calling the show* methods of this activity.
 */
public class SelectAppointTimeActivity extends PASwipeBackActivity implements HealthProductDateCallback {


    /**
     * Confirm button, which the schedule and selection code shows, hides, enables and relabels;
     * while disabled it gets the grey colorCC background.
     */
    @BindView(R.id.btn_confirm_to_make_appoint)
    Button btnMakeAppointOrNextStep;

    @BindColor(R.color.text_color_cccccc)
    int colorCC;

    @BindColor(R.color.white)
    int colorWhite;

    @BindColor(R.color.black)
    int colorBlack;

    /**
     * Span backgrounds: normal for selectable spans that are not chosen, selected for chosen ones,
     * and the disabled one for spans with no surplus when allowBookingFull is false.
     */
    @BindDrawable(R.drawable.bg_doctor_time_span_normal)
    Drawable drawableNormal;
    @BindDrawable(R.drawable.bg_doctor_time_span_selected)
    Drawable drawableSelected;

    @BindDrawable(R.drawable.bg_doctor_time_span_unable)
    Drawable drawableDisable;

    /**
     * Toast text shown when a submit is attempted with no span selected.
     */
    @BindString(R.string.not_selected_time_schedule_hint)
    String illegalParamHint;

    /**
     * Calendar whose 0-based month, and whose year and day, are read back in handleDateClick and
     * loadCurrentMonthStatus.
     */
    @BindView(R.id.calendar_view)
    CalendarView mdvDoctorSchedule;

    /**
     * Receives one horizontal row per three spans; it is visible exactly when tvEmptyTip is
     * hidden.
     */
    @BindView(R.id.ll_doctor_schedule_time_container)
    LinearLayout llContainer;

    @BindView(R.id.tv_calendar_month)
    TextView tvCalendarMonth;
    @BindView(R.id.tv_calendar_year)
    TextView tvCalendarYear;

    @BindView(R.id.tv_empty_tip)
    TextView tvEmptyTip;

    private String productType;
    /**
     * Taken from the session's clinic id and sent as the doctor id in schedule requests and
     * confirmation extras.
     */
    private String doctorId = UserSession.getInstance().getClinicId();
    /**
     * Used as the largest number of spans submitMultiAppoint accepts, and sent as the "dayNum"
     * extra in submitSingleAppoint.
     */
    private final int dayLimit = 10;
    /**
     * Dates are "yyyy-MM-dd" strings. selectedDate starts as today and is then set by a calendar
     * click in handleDateClick, or reset to today when a month's status loads.
     */
    private String minDate = "", maxDate = "", currentDate = "", selectedDate = "";

    //是否允许预约已满的时段
    private boolean allowBookingFull = false;

    /**
     * Created in initViews before any request, and every data request goes through it.
     */
    private AppointSelectPresenter presenter;

    private final int initialTab = 0;

    //预约方式, 决定确认按钮的提交流程
    private int appointMode = 1;

    /**
     * Type 2 (from AppointDetailClinicActivity) moves the appointment apptOrderCode: the chosen span
     * goes to the change-with-reason screen, whose success event closes this one.
     */
    private int selectType;
    /**
     * Read from the "apptOrderCode" extra and forwarded under the "appOrderCode" key to the
     * adjust-reason screen.
     */
    private String apptOrderCode;

    /**
     * The selected span views. The span click listener tracks selection by membership in this
     * list, not by colour.
     */
    private List<TextView> timeViews = new ArrayList<>();

    /**
     * Views of clickable spans, meaning those with surplus above zero or any span when
     * allowBookingFull is set. Disabled spans are never added, so the click and reset code skip
     * them.
     */
    private List<TextView> timeSpanViews = new ArrayList<>();

    /**
     * Selected spans in click order. Single and change submissions read entry 0, and the multi
     * submission sorts the list in place. removeInterval drops entries by matching start and end
     * times.
     */
    private List<CombineAppointBean.IntervalInfoBean> intervalInfos = new ArrayList<>();

    /**
     * Schedules for the date on display; showSchedule draws only the first element.
     */
    private List<DoctorScheduleWithTimeSpanBean> scheduleList = new ArrayList<>();

    private final int maxDayCount = 10;

    //每一列预约时间段的宽度
    private final int itemWidthDp = 103;

    private final int timeoutSeconds = 30;

    /**
     * scheduleId is overwritten from the first schedule shown and passed back in later schedule
     * requests and submissions.
     */
    private String scheduleId = "", periodId = "", remark = "";

    //医生有门诊的日期列表
    private List<String> workDates = new ArrayList<>();

    /**
     * Dates with status "2", drawn as FULL marks on the calendar.
     */
    private List<String> fullDates = new ArrayList<String>();

    private String[] timeSlots = new String[5];

    /**
     * Per-date schedule lists keyed by "yyyy-MM-dd". An entry is written only when its key is
     * absent, so reloadSchedule removes the key before it refetches.
     */
    private Map<String, List<DoctorScheduleWithTimeSpanBean>> scheduleCache = new HashMap<>();

    private String selectedSlot = "";

    /**
     * Static bridges that give code in the same package access to private members of a given
     * instance.
     */
    static String getFormattedDate(SelectAppointTimeActivity activity, Boolean isMonth) {
        return activity.formatDate(isMonth);
    }

    static void dispatchDateClick(SelectAppointTimeActivity activity) {
        activity.handleDateClick();
    }

    static void removeIntervalOf(SelectAppointTimeActivity activity,
            DoctorScheduleWithTimeSpanBean.DoctorScheduleTimeSpanDetailBean spanBean) {
        activity.removeInterval(spanBean);
    }

    static void dispatchMonthStatusLoad(SelectAppointTimeActivity activity) {
        activity.loadCurrentMonthStatus();
    }

    /**
     * Returns the live list, so changes made through it alter this screen's selection state.
     */
    static List<TextView> getTimeViews(SelectAppointTimeActivity activity) {
        return activity.timeViews;
    }

    static String[] getTimeSlots(SelectAppointTimeActivity activity) {
        return activity.timeSlots;
    }

    static List<CombineAppointBean.IntervalInfoBean> getIntervalInfos(SelectAppointTimeActivity activity) {
        return activity.intervalInfos;
    }

    static List<TextView> getTimeSpanViews(SelectAppointTimeActivity activity) {
        return activity.timeSpanViews;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_appoint_time;
    }

    @Override
    protected boolean isTitleBarVisible() {
        return true;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.appt33_select_appoint_time);
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        // The presenter must exist before queryDateRange and initCalendar, because both issue
        // requests through it.
        presenter = new AppointSelectPresenter(this);
        // Defaults to 1 when the extra is absent; the value 2 routes the confirm button to
        // submitChange.
        selectType = getIntent().getIntExtra("SelectAppointTimeType", 1);
        apptOrderCode = getIntent().getStringExtra("apptOrderCode");
        // queryDateRange sets currentDate, which handleDateClick compares against, before the
        // listeners are installed.
        queryDateRange();
        initListeners();
        initCalendar();
    }


    private void queryDateRange() {
        // Today in "yyyy-MM-dd" form; handleDateClick rejects any date before it.
        currentDate = formatDate(false);
        // Today's spans show first (showDoctorStatus), so they are of today until a date is tapped.
        selectedDate = currentDate;
        Map<String, String> map = new HashMap<>();
        map.put("id", "SZPZGY");
        map.put("PRODUCT_TYPE", "SYSTEM");
        // The range request names the clinic (wire name clinicId).
        presenter.loadDateRange(UserSession.getInstance().getClinicId());
    }


    @Override
    public void showDateRangeInfo(HealthProductAppointDateRangeBean bean) {
        // The range is used only when both bounds are non-empty; otherwise a no-range toast and
        // the empty tip are shown.
        if (null != bean && !TextUtils.isEmpty(bean.getMinDate()) && !TextUtils.isEmpty(bean.getMaxDate())) {
            minDate = bean.getMinDate();
            maxDate = bean.getMaxDate();
            // compareDates returns -1 when its first date is earlier. Today is therefore accepted
            // only when it is not before minDate and maxDate is not before today, so both bounds
            // are inclusive. initCalendar then requests the month status again, and showSchedule
            // renders whatever scheduleList holds.
            if (-1 != CalendarUtils.compareDates(formatDate(false), minDate) && -1 != CalendarUtils.compareDates(maxDate, formatDate(false))) {
                //在预约的时间范围之内
                initCalendar();
                showSchedule();
            } else {
                showToast("所选日期不在可预约范围内, 可选最早日期： " + minDate + "， 可选最晚日期： " + maxDate + ", 请重新选择");
                showEmptyTip(true);
                // Outside the range, the toast names both bounds and the confirm button is hidden.
                btnMakeAppointOrNextStep.setVisibility(View.GONE);
            }
        } else {
            showToast("暂无可预约的时间范围！");
            showEmptyTip(true);
        }
    }


    private void initListeners() {
        // The clicked date's arguments are ignored; handleDateClick reads it back from the
        // calendar view.
        mdvDoctorSchedule.setOnDatePickedListener(new DateView.DateClickListener() {
            @Override
            public void onDateChanged() {
            }

            @Override
            public void onDateClick(int year, int month, int day) {
                handleDateClick();
            }
        });
        //切换月份
        mdvDoctorSchedule.setmOnMonthChangeListener(new CalendarView.CalendarSelectListener() {
            @Override
            public void onMonthChanged(int d, int m, int y) {
                tvCalendarYear.setText(String.valueOf(y));
                // m is the calendar's 0-based month.
                tvCalendarMonth.setText((m + 1) + "月");
                // Reloads status for the month now shown, reading it from the calendar view rather
                // than from y and m.
                loadCurrentMonthStatus();
            }
        });
    }

    private void handleDateClick() {
        // Must match formatDate(false) exactly, because workDates and scheduleCache use string
        // equality; month 3, day 7 gives "yyyy-03-07". The date is read back from the calendar
        // view, not from listener arguments; the view's month is 0-based.
        selectedDate = String.format(Locale.US, "%d-%02d-%02d", mdvDoctorSchedule.getYear(),
                mdvDoctorSchedule.getMonth() + 1, mdvDoctorSchedule.getDay());
        // -1 means selectedDate is earlier than today. A past date hides the grid and the button,
        // and handling stops here.
        if (-1 == CalendarUtils.compareDates(selectedDate, currentDate)) {
            showToast("所选日期已过期, 请重新选择");
            showEmptyTip(true);
            btnMakeAppointOrNextStep.setVisibility(View.GONE);
            return;
        }
        // A day without status "1" in the loaded month has no schedule to fetch, so only the empty
        // tip is shown.
        if (!workDates.contains(selectedDate)) {
            btnMakeAppointOrNextStep.setVisibility(View.GONE);
            showEmptyTip(true);
            return;
        }
        // A cached date renders at once. Otherwise the old selection and the selectable views are
        // cleared first, so spans from the previous date cannot be selected while the new schedule
        // loads, because the span click handler ignores views missing from timeSpanViews.
        if (scheduleCache != null && scheduleCache.containsKey(selectedDate)) {
            scheduleList = scheduleCache.get(selectedDate);
            showSchedule();
        } else {
            resetViews();
            timeSpanViews.clear();
            presenter.loadDoctorSchedule(doctorId, selectedDate, scheduleId);
        }
        // Runs in both branches, so during a fetch the container is visible and may still show the
        // previous rows, which can no longer be selected.
        showEmptyTip(false);
    }

    private void loadCurrentMonthStatus() {
        // The month is converted to 1-based and sent unpadded, the same form initCalendar sends,
        // for example "3" for March.
        presenter.showDoctorStatus(String.valueOf(mdvDoctorSchedule.getYear()),
                String.valueOf(mdvDoctorSchedule.getMonth() + 1));
    }

    private void initCalendar() {
        // formatDate(true) yields "year,month" with an unpadded month, so the split puts the year
        // in [0] and, for March, "3" in [1].
        String[] current = formatDate(true).split(",");
        tvCalendarYear.setText(current[0]);
        tvCalendarMonth.setText(current[1] + "月");
        //加载当前月份预约数据
        presenter.showDoctorStatus(current[0], current[1]);
    }

    private String formatDate(Boolean isMonth) {
        // Calendar.MONTH is 0-based, hence the +1; DATE is the day of the month.
        Calendar current = Calendar.getInstance();
        int currentMonth = current.get(Calendar.MONTH) + 1;
        StringBuilder buffer = new StringBuilder();
        int day = current.get(Calendar.DATE);
        // isMonth is a boxed Boolean, so a null argument throws NullPointerException when it is
        // unboxed here.
        if (isMonth) {
            buffer.append(current.get(Calendar.YEAR)).append(",").append(currentMonth);
        } else {
            // Month and day are zero-padded to two digits, so month 11, day 5 gives "yyyy-11-05".
            buffer.append(current.get(Calendar.YEAR)).append("-").append(currentMonth >= 10 ? currentMonth : "0" + currentMonth).append("-").append(day >= 10 ? day : "0" + day);
        }
        return buffer.toString();
    }

    private void showEmptyTip(boolean isShow) {
        if (isShow) {
            llContainer.setVisibility(View.GONE);
            tvEmptyTip.setVisibility(View.VISIBLE);
        } else {
            tvEmptyTip.setVisibility(View.GONE);
            llContainer.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void showDoctorStatus(List<DoctorAppointmentStatusByPeriodBean> statusBeans, int y, int m) {

        // A null or empty status list clears both date lists, clears the calendar marks and shows
        // the no-schedule state.
        if (statusBeans != null && statusBeans.size() > 0) {
            workDates = getDatesByStatus(statusBeans, true);
            fullDates = getDatesByStatus(statusBeans, false);
            // The calendar draws its WORK and FULL marks from these two lists.
            HashMap<CalendarTheme.MarkType, List<String>> markMap = new HashMap<>();
            markMap.put(CalendarTheme.MarkType.WORK, workDates);
            markMap.put(CalendarTheme.MarkType.FULL, fullDates);
            mdvDoctorSchedule.setBottomMarkMap(markMap);
            // Today's schedule is preloaded here, so the field is set to today to match it.
            selectedDate = formatDate(false);
            // A schedule is fetched or shown only for a work day; a cached list skips the request.
            if (workDates.contains(selectedDate)) {
                if (scheduleCache != null && scheduleCache.containsKey(selectedDate)) {
                    scheduleList = scheduleCache.get(selectedDate);
                    showSchedule();
                } else {
                    presenter.loadDoctorSchedule(doctorId, selectedDate, scheduleId);
                }
                showEmptyTip(false);
            } else {
                btnMakeAppointOrNextStep.setVisibility(View.GONE);
                showEmptyTip(true);
            }
        } else {
            // The lists are cleared in place rather than replaced, then handed to the calendar as
            // empty mark lists.
            workDates.clear();
            fullDates.clear();
            HashMap<CalendarTheme.MarkType, List<String>> markMap = new HashMap<>();
            markMap.put(CalendarTheme.MarkType.WORK, workDates);
            markMap.put(CalendarTheme.MarkType.FULL, fullDates);
            mdvDoctorSchedule.setBottomMarkMap(markMap);
            showNoSchedule();
        }
    }


    /**
     * Collects SCHEDULE_DATE from beans whose STATUS is "1" for work or "2" otherwise. Other
     * statuses are skipped, duplicates and order are kept, and an empty input yields an empty
     * list.
     */
    private List<String> getDatesByStatus(List<DoctorAppointmentStatusByPeriodBean> beans, boolean isWork) {
        List<String> dates = new ArrayList<>();
        for (int i = 0; i < beans.size(); i++) {
            DoctorAppointmentStatusByPeriodBean bean = beans.get(i);
            String status = bean.getSTATUS();
            if (isWork ? "1".equals(status) : "2".equals(status)) {
                dates.add(bean.getSCHEDULE_DATE());
            }
        }
        return dates;
    }

    @Override
    public void showDoctorSchedule(List<DoctorScheduleWithTimeSpanBean> list, String date) {
        // The first list received for a date is cached. Later responses for that date are
        // displayed but not stored, unless reloadSchedule has removed the key.
        if (scheduleCache != null && !scheduleCache.containsKey(date)) {
            scheduleCache.put(date, list);
        }
        this.scheduleList = list;
        showSchedule();
    }


    private void showNoSchedule() {
        showEmptyTip(true);
        btnMakeAppointOrNextStep.setVisibility(View.GONE);
    }

    //展示某天的各个时段预约排班
    private void showSchedule() {
        // Each render starts with the button visible but disabled and grey; a span click enables
        // it.
        showEmptyTip(false);
        btnMakeAppointOrNextStep.setVisibility(View.VISIBLE);
        btnMakeAppointOrNextStep.setEnabled(false);
        btnMakeAppointOrNextStep.setBackgroundColor(colorCC);
        btnMakeAppointOrNextStep.setClickable(false);

        if (scheduleList == null || scheduleList.size() == 0) {
            showNoSchedule();
        } else {
            // Only the first schedule's spans are drawn, and its id becomes scheduleId for later
            // requests and submissions.
            DoctorScheduleWithTimeSpanBean schedule = scheduleList.get(0);
            List<DoctorScheduleWithTimeSpanBean.DoctorScheduleTimeSpanDetailBean> spans = schedule.getSCHEDULE_TIME_DETAIL();
            scheduleId = schedule.getSCHEDULE_ID();
            if (spans != null && spans.size() != 0) {
                //每三个时段一行
                int loopCount = spans.size() / 3;
                if (spans.size() % 3 > 0) {
                    loopCount++;
                }
                // Old views and selections are dropped before the rebuild, so views from the last
                // render cannot stay selected or selectable.
                timeSpanViews.clear();
                timeViews.clear();
                intervalInfos.clear();
                llContainer.removeAllViews();
                for (int i = 0; i < loopCount; ++i) {
                    LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, StringUtils2.dp2px(this, 40.0F));
                    LinearLayout lineLayout = new LinearLayout(this);
                    lineLayout.setLayoutParams(lineParams);
                    lineLayout.setOrientation(LinearLayout.HORIZONTAL);
                    lineLayout.setGravity(Gravity.CENTER_HORIZONTAL);
                    // Every row visits every span, and addTimeSpanView keeps only those whose
                    // position/3 equals the row. With 7 spans, row 2 gets only position 6.
                    for (int j = 0; j < spans.size(); ++j) {
                        addTimeSpanView(j, spans.get(j), lineLayout, lineParams, i, spans.get(j).getINTERVAL_ID());
                    }
                    llContainer.addView(lineLayout, lineParams);
                }
                // timeSpanViews counts only selectable spans, so a single bookable span gets the
                // direct-confirm label and more than one get the next-step label.
                if (timeSpanViews.size() > 1) {
                    btnMakeAppointOrNextStep.setText("进入下一步");
                } else {
                    btnMakeAppointOrNextStep.setText("确定预约");
                }


            } else {
                // A schedule without spans leaves an empty, visible container and a button
                // disabled by resetViews.
                timeSpanViews.clear();
                intervalInfos.clear();
                llContainer.removeAllViews();
                resetViews();
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any child result of RESULT_OK, whatever the request code, is passed on to this screen's
        // caller and closes this screen.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    private void addTimeSpanView(int position, DoctorScheduleWithTimeSpanBean.DoctorScheduleTimeSpanDetailBean spanBean, LinearLayout lineLayout,
                                 LinearLayout.LayoutParams lineParams, int lineNum, String intervalId) {
        // Skips null spans and spans that belong to another row; position 5, for example, lands
        // only in row 1.
        if (spanBean == null || position / 3 != lineNum) {
            return;
        }
        TextView tvItem = new TextView(this);

        tvItem.setGravity(Gravity.CENTER);
        String timeSpan = spanBean.getSTART_TIME() + "-" + spanBean.getEND_TIME();
        tvItem.setText(timeSpan);

        int surplus = spanBean.getINTERVAL_SURPLUS();
        // A span is selectable when it has remaining capacity or allowBookingFull is set, and only
        // then is it added to timeSpanViews. Other spans get the grey look and accept no clicks.
        if (allowBookingFull || surplus > 0) {
            tvItem.setBackgroundDrawable(drawableNormal);
            tvItem.setTextColor(colorBlack);
            timeSpanViews.add(tvItem);
        } else {
            tvItem.setBackgroundDrawable(drawableDisable);
            tvItem.setTextColor(colorCC);
            tvItem.setEnabled(false);
            tvItem.setClickable(false);
        }

        tvItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Views not in timeSpanViews are ignored.
                if (!timeSpanViews.contains(tvItem)) {
                    return;
                }
                // Selection is tracked by membership in timeViews, not by colour.
                if (timeViews.contains(tvItem)) {
                    timeViews.remove(tvItem);
                    tvItem.setBackgroundDrawable(drawableNormal);
                    tvItem.setTextColor(colorBlack);
                    //从预约项中移除
                    removeInterval(spanBean);
                } else {
                    timeViews.add(tvItem);
                    tvItem.setBackgroundDrawable(drawableSelected);
                    tvItem.setTextColor(colorWhite);

                    //设置新选择的预约时间段
                    intervalInfos.add(new CombineAppointBean.IntervalInfoBean(spanBean));
                }
                // The first label depends on the count of selectable spans; the appointMode block
                // below replaces it whenever at least one span is selected.
                if (timeSpanViews.size() == 1) {
                    btnMakeAppointOrNextStep.setText("确定预约");
                } else {
                    btnMakeAppointOrNextStep.setText("进入下一步");
                }

                // The button is usable only while at least one interval is selected.
                if (intervalInfos.size() > 0) {
                    btnMakeAppointOrNextStep.setEnabled(true);
                    btnMakeAppointOrNextStep.setBackgroundColor(colorWhite);
                    btnMakeAppointOrNextStep.setClickable(true);
                } else {
                    btnMakeAppointOrNextStep.setEnabled(false);
                    btnMakeAppointOrNextStep.setBackgroundColor(colorCC);
                    btnMakeAppointOrNextStep.setClickable(false);
                }
                // Mode 2 labels a single selection differently from several. Mode 1 shows the
                // clinic label for one selection and next-step for several. With nothing selected,
                // the count-based label above stays.
                if (2 == appointMode) {
                    if (1 == intervalInfos.size()) {
                        btnMakeAppointOrNextStep.setText("确定预约(小于10天)");
                    } else if (intervalInfos.size() > 1) {
                        btnMakeAppointOrNextStep.setText("确定预约(大于10天)");
                    }
                } else if (1 == appointMode) {
                    if (1 == intervalInfos.size()) {
                        btnMakeAppointOrNextStep.setText("门诊预约");
                    } else if (intervalInfos.size() > 1) {
                        btnMakeAppointOrNextStep.setText("进入下一步");
                    }
                }
            }
        });

        // Each span is 103dp wide. Only the middle column (position % 3 == 1) gets 10dp side
        // margins, which spaces out the three spans of a row.
        int widthPx = StringUtils2.dp2px(this, itemWidthDp);
        LinearLayout.LayoutParams itemLayoutParams = new LinearLayout.LayoutParams(widthPx, ViewGroup.LayoutParams.MATCH_PARENT);
        int marginLineSpacing = StringUtils2.dp2px(this, 10);
        if (position % 3 == 1) {
            itemLayoutParams.setMargins(marginLineSpacing, 0, marginLineSpacing, 0);
        } else {
            itemLayoutParams.setMargins(0, 0, 0, 0);
        }
        // Sets the row's top margin on the row params. showSchedule adds the row with these params
        // after all its spans are placed, so the 10dp spacing applies.
        lineParams.setMargins(0, marginLineSpacing, 0, 0);
        lineLayout.addView(tvItem, itemLayoutParams);
    }


    private void removeInterval(DoctorScheduleWithTimeSpanBean.DoctorScheduleTimeSpanDetailBean spanBean) {
        // Matches by start and end time strings rather than by object and removes only the first
        // match. The break also stops the index loop over the list it just modified.
        for (int i = 0; i < intervalInfos.size(); ++i) {
            CombineAppointBean.IntervalInfoBean bean = intervalInfos.get(i);
            if (spanBean.getSTART_TIME().equals(bean.startTime) && spanBean.getEND_TIME().equals(bean.endTime)) {
                intervalInfos.remove(bean);
                break;
            }
        }
    }

    @OnClick(R.id.btn_confirm_to_make_appoint)
    public void onClicked(View v) {
        // selectType 2 takes priority over appointMode. afterSubmit runs after whichever branch,
        // including those that only show a toast, so every press clears the selection.
        switch (v.getId()) {
            case R.id.btn_confirm_to_make_appoint:
                if (2 == selectType) {
                    submitChange();
                } else if (1 == appointMode) {
                    submitSingleAppoint();
                } else if (2 == appointMode) {
                    submitMultiAppoint();
                }
                afterSubmit();

                break;
            default:
                break;
        }
    }


    //提交单次预约项
    private void submitSingleAppoint() {
        if (intervalInfos.size() == 0) {
            showToast(illegalParamHint);
            return;
        }
        // Only the first selected interval is booked, as "start-end" text plus its intervalId;
        // type 0 marks a single booking.
        CombineAppointBean.IntervalInfoBean spanBean = intervalInfos.get(0);
        String timeSpan = spanBean.startTime + "-" + spanBean.endTime;
        Intent intent = new Intent(this, ConfirmAppointActivity.class);
        intent.putExtra("doctorId", doctorId);
        intent.putExtra("selectedDate", selectedDate);
        intent.putExtra("periodId", periodId);
        intent.putExtra("timeSpan", timeSpan);
        intent.putExtra("scheduleId", scheduleId);
        intent.putExtra("remark", remark);
        intent.putExtra("finish", false);
        intent.putExtra("type", 0);
        intent.putExtra("intervalId", spanBean.intervalId);
        // dayLimit (10) travels as "dayNum".
        intent.putExtra("dayNum", dayLimit);
        startActivity(intent);
    }


    //调整预约到所选时段
    private void submitChange() {
        if (intervalInfos.size() == 0) {
            showToast(illegalParamHint);
            return;
        }
        // The order is moved to the first selected interval only.
        CombineAppointBean.IntervalInfoBean spanBean = intervalInfos.get(0);
        Intent intent = new Intent(this, AppointAdjustReasonActivity.class);
        intent.putExtra("appOrderCode", apptOrderCode);
        intent.putExtra("date", selectedDate);
        intent.putExtra("startTime", spanBean.startTime);
        intent.putExtra("endTime", spanBean.endTime);
        startActivity(intent);
    }


    //多次预约项
    private void submitMultiAppoint() {
        if (intervalInfos.size() == 0) {
            showToast(illegalParamHint);
        } else {
            // More than dayLimit (10) selections are rejected before anything is sent.
            if (intervalInfos.size() > dayLimit) {
                showToast("超过了最多可以选择的天数, 请重新选择");
                return;
            }
            //提交有序的预约数据
            Collections.sort(intervalInfos, new Comparator<CombineAppointBean.IntervalInfoBean>() {
                @Override
                public int compare(CombineAppointBean.IntervalInfoBean o1, CombineAppointBean.IntervalInfoBean o2) {
                    return o2.startTime.compareTo(o1.startTime);
                }
            });
            // The combined span is the earliest start plus the latest span's end. Selections
            // 08:30-09:00, 08:00-08:30 and 09:00-09:30 sort to 09:00, 08:30, 08:00 and give
            // "08:00-09:30".
            String timeSpan = intervalInfos.get(intervalInfos.size() - 1).startTime + "-" + intervalInfos.get(0).endTime;
            Intent intent = new Intent(this, ConfirmAppointActivity.class);
            intent.putExtra("doctorId", doctorId);
            intent.putExtra("selectedDate", selectedDate);
            intent.putExtra("periodId", periodId);
            intent.putExtra("remark", remark);
            intent.putExtra("timeSpan", timeSpan);
            CombineAppointBean combineAppointBean = new CombineAppointBean();
            combineAppointBean.scheduleInfo = new CombineAppointBean.ScheduleInfoBean();
            combineAppointBean.scheduleInfo.date = selectedDate;
            combineAppointBean.scheduleInfo.scheduleId = scheduleId;
            combineAppointBean.scheduleInfo.userId = doctorId;
            combineAppointBean.scheduleInfo.remark = remark;
            // The payload gets its own list holding the sorted intervals, so afterSubmit clearing
            // intervalInfos does not empty it.
            combineAppointBean.scheduleInfo.intervalInfos = new ArrayList<>();
            combineAppointBean.scheduleInfo.intervalInfos.addAll(intervalInfos);
            intent.putExtra("data", combineAppointBean);
            intent.putExtra("type", 1);
            startActivity(intent);
        }
    }


    //提交后清除已选时段
    private void afterSubmit() {
        // Runs right after startActivity, when the intent already holds its extras.
        resetViews();
    }


    /**
     * Builds the booking request with upper-case keys, sending clinicTakeId as its decimal string,
     * and passes it to presenter.appointment with the user id.
     */
    private void submitAppointment(String userId, String scheduleDate, String scheduleId, String periodId, String
            remark, String intervalId, int clinicTakeId) {
        Map<String, String> map = new HashMap<>();
        map.put("SCHEDULE_DATE", scheduleDate);
        map.put("SCHEDULE_ID", scheduleId);
        map.put("PERIOD_ID", periodId);
        map.put("REMARK", remark);
        map.put("INTERVAL_ID", intervalId);
        map.put("CLINICTAKE_ID", String.valueOf(clinicTakeId));
        presenter.appointment(userId, map);
    }



    /**
     * POSTING runs this handler on the thread that posted the event. Event types 2, 4 and 5 either
     * close the screen, when the event asks for it, or refresh the schedule of the selected date.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(AppointmentEvent event) {
        if (2 == event.type || 4 == event.type || 5 == event.type) {
            if (event.isFinishActivity) {
                finish();
                return;
            }
            reloadSchedule();
        }
    }

    //重置已选时段
    private void resetViews() {
        // Clears both selection lists, restores the unselected look on enabled span views, then
        // disables the button through clearSelection.
        if (timeSpanViews != null) {
            intervalInfos.clear();
            timeViews.clear();
            for (int i = 0; i < timeSpanViews.size(); ++i) {
                TextView tvTimeSpan = timeSpanViews.get(i);
                if (tvTimeSpan.isEnabled()) {
                    tvTimeSpan.setBackgroundDrawable(drawableNormal);
                    tvTimeSpan.setTextColor(colorBlack);
                }
            }
            clearSelection();
        }
    }


    //没有已选时段时禁用确认按钮
    private void clearSelection() {
        // Acts only when no selection remains, which is always true when resetViews calls it.
        if (intervalInfos == null || intervalInfos.size() == 0) {
            btnMakeAppointOrNextStep.setText("进入下一步");
            btnMakeAppointOrNextStep.setEnabled(false);
            btnMakeAppointOrNextStep.setBackgroundColor(colorCC);
            btnMakeAppointOrNextStep.setClickable(false);
        }

    }

    private void reloadSchedule() {
        // The cache entry is dropped first because showDoctorSchedule stores a list only for an
        // absent date. Without this, the fresh list would be displayed but the stale one would be
        // served on the next click of this date.
        scheduleCache.remove(selectedDate);
        presenter.loadDoctorSchedule(doctorId, selectedDate, scheduleId);
    }
}
