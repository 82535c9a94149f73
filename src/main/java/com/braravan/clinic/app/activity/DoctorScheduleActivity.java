/*
 * Shows a clinic doctor's schedule on a month calendar and lets staff open a day's appointments or
 * start booking a new one. A month load marks the dates that have schedules, and picking a marked
 * date fills a list of schedule rows. Tapping a row expands that schedule's patient list, and
 * tapping a patient opens the appointment detail. The new-appointment button opens a popup grid of
 * time spans; a chosen span is passed to NewAppointActivity, and its result drops the cached data
 * and reloads the day. Day lists, patient lists and schedule details are cached in maps keyed by
 * date or schedule id, so repeated picks skip the presenter.
 */
package com.braravan.clinic.app.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.adapter.PatientAdapter;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.bean.CombineAppointBean;
import com.braravan.clinic.app.bean.DoctorScheduleByDayBean;
import com.braravan.clinic.app.bean.DoctorScheduleByShiftBean;
import com.braravan.clinic.app.presenter.DoctorSchedulePresenter;
import com.braravan.clinic.app.view2.DoctorScheduleView;
import com.braravan.clinic.app.model.response.DoctorScheduleDetailResponse;
import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.utils.DateUtils;
import com.braravan.clinic.app.utils.StringUtils2;
import com.braravan.clinic.app.widget.HorizontalListView;
import com.braravan.clinic.app.widget.PopupHelper;
import com.braravan.clinic.app.widget.calendarview.CalendarTheme;
import com.braravan.clinic.app.widget.calendarview.CalendarUtils;
import com.braravan.clinic.app.widget.calendarview.CalendarView;
import com.braravan.clinic.app.widget.calendarview.DateView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Results arrive through the DoctorScheduleView callbacks below, and each callback repaints the
 * views and fills the caches that the click handlers read later.
 */
public class DoctorScheduleActivity extends PASwipeBackActivity implements DoctorScheduleView {
    @BindView(R.id.monthDateView)
    CalendarView monthDateView;
    @BindView(R.id.tv_current_date)
    TextView tvCurrentDate;
    @BindView(R.id.tv_calendar_month)
    TextView tvCalendarMonth;
    @BindView(R.id.tv_calendar_year)
    TextView tvCalendarYear;
    @BindView(R.id.tv_current_day)
    TextView tvCurrentDay;
    @BindView(R.id.tv_current_week)
    TextView tvCurrentWeek;
    @BindView(R.id.ll_schedule_info)
    LinearLayout llScheduleInfo;
    @BindColor(R.color.black)
    int colorBlack;
    @BindColor(R.color.color_f0f0f0)
    int colorF0;
    @BindColor(R.color.color_c0c0c0)
    int colorGrey;
    @BindColor(R.color.white)
    int colorWhite;
    @BindColor(R.color.text_color_cccccc)
    int colorCC;
    @BindColor(R.color.text_color_ff6602)
    int colorOrange;
    @BindView(R.id.tv_new_appointment)
    TextView tvNewAppointment;
    @BindDrawable(R.drawable.bg_doctor_time_span_normal)
    Drawable drawableNormal;
    @BindDrawable(R.drawable.bg_doctor_time_span_unable)
    Drawable drawableDisable;
    @BindDrawable(R.drawable.bg_doctor_time_span_selected)
    Drawable drawableSelected;
    @BindDrawable(R.drawable.iv_right_arrow)
    Drawable drawableShowPart;
    @BindDrawable(R.drawable.iv_show_all)
    Drawable drawableShowAll;
    @BindDrawable(R.drawable.bg_get_insurance)
    Drawable drawableMakeAppointmentBg;
    @BindString(R.string.no_patient_yet)
    String strNoPatientYet;
    @BindView(R.id.tv_empty_tip)
    TextView tvEmptyTip;
    @BindDimen(R.dimen.common_item_view_spacing)
    int emptyViewPadding;

    /**
     * Keyed by the date string from getSelectedDate(false). Each list loaded for a date replaces
     * the one stored before.
     */
    private Map<String, List<DoctorScheduleByDayBean>> dayScheduleMap = new HashMap<>();
    /**
     * Patient lists keyed by scheduleId. An entry is written only when absent, so a newer list
     * replaces it only after onActivityResult has removed the old one. An empty list is cached
     * too.
     */
    private Map<String, List<DoctorScheduleByShiftBean>> shiftScheduleMap = new HashMap<>();
    /**
     * Day of month last passed to onDatePicked; collapseOnDayChange compares a tapped day against
     * it.
     */
    private int currentDay = 0;
    private Map<String, String[]> scheduleIdsByDate = new HashMap<>();
    /**
     * Dates reported by showScheduleSlots, without duplicates. The same list object is handed to
     * the calendar as its WORK mark list, and onDatePicked only loads a day whose date string is
     * in it.
     */
    private List<String> markedDates = new ArrayList<>();

    /**
     * These initializers read UserSession when the activity is constructed; initData reads
     * clinicId and doctorId again, and casUuid is only set here.
     */
    private String clinicId = UserSession.getInstance().getClinicId();
    private String doctorId = UserSession.getInstance().getDoctorInfo().getId();
    private String casUuid = UserSession.getInstance().getLoginInfo().casUuid;
    private DoctorSchedulePresenter schedulePresenter;
    private final int initialValue = 0;
    /**
     * Latest detail passed to showScheduleDetail, possibly null; showNewAppointmentDialog builds
     * its popup from it.
     */
    private DoctorScheduleDetailResponse.Result scheduleResult;
    /**
     * Schedule details keyed by date string. Only the first non-null result for a date is kept,
     * until onActivityResult removes it.
     */
    private Map<String, DoctorScheduleDetailResponse.Result> resultCache = new HashMap<>();
    private PopupWindow popupWindow;
    /**
     * Passed as the focusable flag of the appointment popup; nothing shown here changes it from
     * false.
     */
    private boolean loading = false;
    private List<TextView> enabledSpanViews = new ArrayList<>();
    /**
     * Span views shown as selected. clearSpanSelection repaints them as normal, and it also
     * empties intervalInfos and scheduleIdBuffer so all three stay in step.
     */
    private List<TextView> pendingViews = new ArrayList<>();
    private List<CombineAppointBean.IntervalInfoBean> intervalInfos = new ArrayList<>();
    /**
     * Only index 0 is written (the scheduleId of the tapped span) and read (the confirm button's
     * extra); resetScheduleIds fills every slot with "".
     */
    private String[] scheduleIdBuffer = new String[5];
    private final int spacingDp = 10;
    /**
     * Width and height in dp, converted to pixels with StringUtils2.dip2px each time a span or row
     * is built.
     */
    private final int itemWidthDp = 103;
    private final int itemHeightDp = 40;
    /**
     * Set from the APT/APT01/CREATE permission in initData; when false, the new-appointment button
     * stays invisible even on marked dates.
     */
    private boolean createEnabled = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_doctor_schedule;
    }

    /**
     * 设置当前几号
     */
    private void setCurrentDay(int day) {
        tvCurrentDay.setText(CalendarUtils.formatTwoDigits(day));
    }

    /**
     * 设置月和年
     */
    private void setCurrentDate(int value, int year, int month) {
        tvCurrentDate.setText(CalendarUtils.getAdjacentMonthLabel(value, year, month));
    }

    /**
     * 设置当前周几
     */
    private void setCurrentWeek(int day, int month, int year, int value) {
        String adjacentDate = CalendarUtils.getAdjacentDateString(day, month, year, value);
        tvCurrentWeek.setText(StringUtils2.getWeekLabel(adjacentDate, this));
    }

    /**
     * Adds one span button to the row j when span i falls in that row, so the caller can pass
     * every span index for every row. A span with enableCount 0 is drawn disabled; any other span
     * is drawn normal, can be selected, and its tap records the span and its scheduleId for the
     * confirm button.
     */
    private void addTimeSpanView(int i, final DoctorScheduleDetailResponse.DoctorScheduleTimeSpanBean detailInfoTimeSpan,
                                 LinearLayout linearLayout, LinearLayout.LayoutParams layoutParams, int j,
                                 final String scheduleId) {
        // A null span is skipped, so its slot in the row stays empty and the row holds fewer than
        // three buttons.
        if (detailInfoTimeSpan == null) {
            return;
        }

        // only spans belonging to row j are added to this row
        if (i / 3 != j) {
            return;
        }

        final TextView tv = new TextView(this);
        tv.setGravity(Gravity.CENTER);
        String time = detailInfoTimeSpan.getScheduleStartTime() + "-" + detailInfoTimeSpan.getScheduleEndTime();
        tv.setText(time);
        // Zero free places disables the button. setOnClickListener below makes the view clickable
        // again, but a disabled view does not deliver clicks, so the listener never runs for it.
        if (0 == detailInfoTimeSpan.getEnableCount()) {
            tv.setBackgroundDrawable(drawableDisable);
            tv.setTextColor(colorCC);

            tv.setEnabled(false);
            tv.setClickable(false);
        } else {
            tv.setBackgroundDrawable(drawableNormal);
            tv.setTextColor(colorBlack);
            enabledSpanViews.add(tv);
        }
        // The listener captures the span and scheduleId of this button, so each button books its
        // own span.
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // One span is booked at a time: the tapped span replaces the earlier selection.
                clearSpanSelection();
                tv.setBackgroundDrawable(drawableSelected);
                tv.setTextColor(colorWhite);
                pendingViews.add(tv);
                CombineAppointBean.IntervalInfoBean interval = new CombineAppointBean.IntervalInfoBean();
                interval.intervalId = detailInfoTimeSpan.getTimeSpanId();
                interval.startTime = detailInfoTimeSpan.getScheduleStartTime();
                interval.endTime = detailInfoTimeSpan.getScheduleEndTime();
                intervalInfos.add(interval);
                // This must follow clearSpanSelection, because clearing resets every buffer slot
                // to "".
                scheduleIdBuffer[0] = scheduleId;
            }
        });
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(StringUtils2.dip2px(this, itemWidthDp), LinearLayout.LayoutParams.MATCH_PARENT);
        int px = StringUtils2.dip2px(DoctorScheduleActivity.this, spacingDp);
        // Within a row only the middle span (i % 3 == 1) gets side margins. Example: spans 0, 1
        // and 2 in one row take 103 + 10 + 103 + 10 + 103 = 329 dp.
        if (i % 3 == 1) {
            lp.setMargins(px, 0, px, 0);
        } else {
            lp.setMargins(0, 0, 0, 0);
        }
        // The row's own params get a 10 dp top margin. Every call sets the same value, so it makes
        // no difference which span sets it last.
        layoutParams.setMargins(0, px, 0, 0);

        linearLayout.addView(tv, lp);
    }

    /**
     * Opens the appointment detail screen only for a booking with a non-empty order code, passing
     * the code under "apptOrderCode"; otherwise the tap does nothing.
     */
    private void openAppointDetail(DoctorScheduleByShiftBean appointBean) {
        if (null != appointBean && !TextUtils.isEmpty(appointBean.getApptOrderCode())) {
            Bundle params = new Bundle();
            params.putSerializable("apptOrderCode", appointBean.getApptOrderCode());
            ActivityNavigator.startActivity(DoctorScheduleActivity.this, AppointDetailClinicActivity.class, params);
        }
    }

    /**
     * Requests the month's schedule dates for the given date string. Without a clinic or doctor id
     * no request is sent: the header is refreshed and the empty tip is shown instead.
     */
    private void loadSchedule(String date) {
        if (TextUtils.isEmpty(clinicId) || TextUtils.isEmpty(doctorId)) {
            // onDatePicked may hide or show the schedule list, but setEmptyState(true) runs after
            // it, so the empty tip always wins on this path.
            onDatePicked(monthDateView.getDay(), monthDateView.getMonth(), monthDateView.getYear());
            setEmptyState(true);
        } else {
            schedulePresenter.loadScheduleByMonth(clinicId, doctorId, date, casUuid);
        }
    }

    private void setEmptyState(boolean empty) {
        if (empty) {
            tvEmptyTip.setVisibility(View.VISIBLE);
            llScheduleInfo.setVisibility(View.GONE);
        } else {
            tvEmptyTip.setVisibility(View.GONE);
            llScheduleInfo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Collapses the open patient lists when the tapped day differs from currentDay and the newly
     * selected date is marked. Only the day of month is compared, so moving from the 5th of one
     * month to the 5th of another does not collapse them.
     */
    private void collapseOnDayChange(int day) {
        if (day != currentDay) {
            if (markedDates.contains(monthDateView.getSelectedDate(false))) {
                collapseSchedulePatients();
            }
        }
    }

    /**
     * Refreshes the day, month and weekday labels, then shows the day. A marked date renders from
     * dayScheduleMap or asks the presenter for it; an unmarked date hides the button and shows the
     * empty tip.
     */
    private void onDatePicked(int day, int month, int year) {
        String date = monthDateView.getSelectedDate(false);
        setCurrentDay(day);
        currentDay = day;
        setCurrentDate(0, year, month);
        setCurrentWeek(day, month, year, 0);
        // The date is read from the calendar's current selection, not built from the day, month
        // and year arguments, which only feed the labels.
        if (markedDates.contains(date)) {
            if (createEnabled) {
                tvNewAppointment.setVisibility(View.VISIBLE);
            } else {
                tvNewAppointment.setVisibility(View.INVISIBLE);
            }
            // The cached list is fetched again with a fresh getSelectedDate(false), which yields
            // the same key as date.
            if (dayScheduleMap.containsKey(date)) {
                showScheduleByDay(dayScheduleMap.get(monthDateView.getSelectedDate(false)), date);
            } else {
                schedulePresenter.loadScheduleByDay(clinicId, doctorId, monthDateView.getSelectedDate(false), casUuid);
            }
        } else {
            tvNewAppointment.setVisibility(View.INVISIBLE);
            setEmptyState(true);
        }
    }

    /**
     * Builds the time-span popup from scheduleResult, with one block per schedule that has its
     * spans laid out three to a row. It stops with a toast when the result is null or has no
     * schedules. focusable is passed through to PopupHelper.showPopup.
     */
    private void showNewAppointmentDialog(boolean focusable) {
        if (null == scheduleResult) {
            showToast(R.string.data_error);
            return;
        }
        List<DoctorScheduleDetailResponse.DoctorScheduleBean> detailInfoBeans =
                scheduleResult.getApptPoolDetailInfos();
        if (detailInfoBeans == null || detailInfoBeans.size() == 0) {
            showToast(R.string.no_schedule_time_scope);
            return;
        }
        View view = getLayoutInflater().inflate(R.layout.item_new_reservation, null);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_new_appointment_cancel);
        TextView tvConfirm = (TextView) view.findViewById(R.id.tv_new_appointment_confirm);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (R.id.tv_new_appointment_confirm == view.getId()) {
                    // Confirming with nothing selected leaves the popup open. Cancel falls through
                    // to clearing and dismissing.
                    if (intervalInfos.isEmpty()) {
                        showToast(R.string.not_selected_time_schedule_hint);
                        return;
                    }
                    // NewAppointActivity books the span and returns the scheduleId (request code 1,
                    // see onActivityResult).
                    CombineAppointBean.IntervalInfoBean interval = intervalInfos.get(0);
                    Intent intent = new Intent(DoctorScheduleActivity.this, NewAppointActivity.class);
                    // The extras are copied into the Intent before clearSpanSelection below
                    // empties intervalInfos and the id buffer.
                    intent.putExtra("scheduleId", scheduleIdBuffer[0]);
                    intent.putExtra("timeSpanId", interval.intervalId);
                    intent.putExtra("apptdate", monthDateView.getSelectedDate(false));
                    intent.putExtra("scheduleStartTime", interval.startTime);
                    intent.putExtra("scheduleEndTime", interval.endTime);
                    intent.putExtra("doctorId", doctorId);
                    intent.putExtra("employId", UserSession.getInstance().getDoctorInfo().employeeId);
                    startActivityForResult(intent, 1);
                }
                // Runs for cancel and after a confirm that started the booking, so the selection
                // never outlives the popup.
                clearSpanSelection();
                if (null != popupWindow) {
                    popupWindow.dismiss();
                }
            }
        };
        tvCancel.setOnClickListener(listener);
        tvConfirm.setOnClickListener(listener);
        LinearLayout linearLayoutContainer = (LinearLayout) view.findViewById(R.id.ll_new_appointment_container);
        String scheduleName;
        String key;
        // The popup is built anew on each call, so span references from an earlier popup are
        // dropped before new ones are added.
        enabledSpanViews.clear();
        clearSpanSelection();
        for (int i = 0; i < detailInfoBeans.size(); i++) {
            DoctorScheduleDetailResponse.DoctorScheduleBean bean = detailInfoBeans.get(i);
            if (null != bean) {
                scheduleName = bean.getScheduleName();
                LinearLayout ll = (LinearLayout) layoutInflater
                        .inflate(R.layout.item_doctor_schedule, null);
                TextView tvScheduleName = (TextView) ll.findViewById(R.id.tv_schedule_name);
                tvScheduleName.setText(scheduleName);
                LinearLayout mLinearLayoutMiddle = (LinearLayout) ll
                        .findViewById(R.id.ll_doctor_schedule_container_middle);
                key = bean.getScheduleId();
                List<DoctorScheduleDetailResponse.DoctorScheduleTimeSpanBean> detailInfoTimeSpanList =
                        bean.getApptPoolDetailInfoTimeSpans();
                // A schedule without time spans gets one span made from the schedule's own start
                // time, end time and counts. It sits in a single row as index 0, so it is added to
                // row 0.
                if (null == detailInfoTimeSpanList || detailInfoTimeSpanList.size() <= 0) {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, StringUtils2.dip2px(DoctorScheduleActivity.this, itemHeightDp));
                    LinearLayout linearLayout = new LinearLayout(DoctorScheduleActivity.this);
                    DoctorScheduleDetailResponse detailResponse = new DoctorScheduleDetailResponse();
                    DoctorScheduleDetailResponse.DoctorScheduleTimeSpanBean detailInfoTimeSpan =
                            detailResponse.new DoctorScheduleTimeSpanBean();
                    detailInfoTimeSpan.setEnableCount(bean.getEnableCount());
                    detailInfoTimeSpan.setTotalCount(bean.getTotalCount());
                    detailInfoTimeSpan.setScheduleStartTime(bean.getScheduleStartTime());
                    detailInfoTimeSpan.setScheduleEndTime(bean.getScheduleEndTime());
                    addTimeSpanView(0, detailInfoTimeSpan, linearLayout, layoutParams, 0, key);
                    mLinearLayoutMiddle.addView(linearLayout, layoutParams);
                } else {
                    int spanCount = detailInfoTimeSpanList.size();
                    // three time spans per row
                    int timeSpanRowNum;
                    // Example: 7 spans give 7 / 3 + 1 = 3 rows, holding spans 0 to 2, 3 to 5 and
                    // 6. Exactly 6 spans give 2 rows.
                    if (spanCount % 3 == 0) {
                        timeSpanRowNum = spanCount / 3;
                    } else {
                        timeSpanRowNum = spanCount / 3 + 1;
                    }
                    for (int j = 0; j < timeSpanRowNum; j++) {
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                StringUtils2.dip2px(DoctorScheduleActivity.this, itemHeightDp));
                        LinearLayout linearLayout = new LinearLayout(DoctorScheduleActivity.this);
                        // Every span is offered to every row; addTimeSpanView keeps only the spans
                        // whose index / 3 equals j.
                        for (int i1 = 0; i1 < spanCount; i1++) {
                            DoctorScheduleDetailResponse.DoctorScheduleTimeSpanBean detailInfoTimeSpan =
                                    detailInfoTimeSpanList.get(i1);
                            addTimeSpanView(i1, detailInfoTimeSpan, linearLayout, layoutParams, j, key);
                        }
                        mLinearLayoutMiddle.addView(linearLayout, layoutParams);
                    }
                }

                linearLayoutContainer.addView(ll, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
            }

        }
        // The popup is anchored to the new-appointment button, and the reference is kept so the
        // listener above can dismiss it.
        popupWindow = PopupHelper.showPopup(DoctorScheduleActivity.this, tvNewAppointment,
                view, focusable);
    }

    private void applyEmptyTipPadding() {
        tvEmptyTip.setPadding(0, emptyViewPadding, 0, 0);
    }

    /**
     * A tap on a date collapses open patient lists and then shows the day. A month change shows
     * the new selection and loads that month's schedule dates.
     */
    private void bindCalendarListeners() {
        monthDateView.setOnDatePickedListener(new DateView.DateClickListener() {
            @Override
            public void onDateClick(int day, int month, int year) {
                // collapseOnDayChange must run before onDatePicked, because onDatePicked
                // overwrites currentDay with the tapped day.
                collapseOnDayChange(day);
                onDatePicked(day, month, year);
            }

            @Override
            public void onDateChanged() {
            }
        });

        monthDateView.setmOnMonthChangeListener(new CalendarView.CalendarSelectListener() {
            @Override
            public void onMonthChanged(int day, int month, int year) {
                onDatePicked(day, month, year);
                // getSelectedDate(true) is the form used for month loads, while day loads and all
                // cache keys use getSelectedDate(false).
                loadSchedule(monthDateView.getSelectedDate(true));
            }
        });
    }

    /**
     * Reads the create permission and builds the presenter, which must exist before loadSchedule
     * uses it. It then takes the clinic and doctor ids from the session and starts the first month
     * load.
     */
    private void initData() {
        createEnabled = StringUtils2.hasPermission("APT", "APT01", "CREATE", true);
        schedulePresenter = new DoctorSchedulePresenter(this);
        clinicId = UserSession.getInstance().getClinicId();
        doctorId = UserSession.getInstance().getDoctorInfo().getId();
        Intent intent = getIntent();
        if (null != intent) {
            Bundle params = intent.getExtras();
            // A non-empty "clinicId" extra replaces the session's clinic; an empty or missing one
            // keeps it.
            if (null != params && !TextUtils.isEmpty(params.getString("clinicId")))
                clinicId = params.getString("clinicId");
        }
        // Runs after ButterKnife.bind in onCreate, so monthDateView is already bound here.
        loadSchedule(monthDateView.getSelectedDate(true));
    }

    /**
     * Child 0 of llScheduleInfo is not a schedule row and is skipped; every later child has its
     * patient list hidden and its arrow reset.
     */
    private void collapseSchedulePatients() {
        for (int i = 1; i < llScheduleInfo.getChildCount(); i++) {
            llScheduleInfo.getChildAt(i).findViewById(R.id.ll_schedule_patients).setVisibility(View.GONE);
            ((ImageView) llScheduleInfo.getChildAt(i).findViewById(R.id.iv_schedule_arrow))
                    .setImageDrawable(drawableShowPart);
        }
    }

    /**
     * Repaints only the views in pendingViews, so spans that were never selected keep their normal
     * or disabled look.
     */
    private void clearSpanSelection() {
        for (TextView spanView : pendingViews) {
            spanView.setBackgroundDrawable(drawableNormal);
            spanView.setTextColor(colorBlack);
        }
        pendingViews.clear();
        intervalInfos.clear();
        resetScheduleIds();
    }

    private void resetScheduleIds() {
        for (int i = 0; i < scheduleIdBuffer.length; i++) {
            scheduleIdBuffer[i] = "";
        }
    }

    /**
     * Stores the first non-null detail for a date, always replaces scheduleResult with the
     * argument, and then opens the popup. A null result therefore ends in the data-error toast.
     */
    @Override
    public void showScheduleDetail(String date, DoctorScheduleDetailResponse.Result result) {
        if (null != result) {
            if (!resultCache.containsKey(date)) {
                resultCache.put(date, result);
            }
        }
        scheduleResult = result;
        // The popup opens on every detail result, whether it came from the presenter or from
        // resultCache in onClicked.
        showNewAppointmentDialog(loading);
    }

    /**
     * Adds the reported dates to markedDates, which only grows, and pushes the list to the
     * calendar as WORK marks. It then re-runs onDatePicked for the current selection, so a
     * selected date that just became marked gets its day loaded.
     */
    @Override
    public void showScheduleSlots(List<String> slots, int minCountPerDay, int maxCountPerDay) {
        if (null != slots) {
            String date;
            for (int i = 0; i < slots.size(); i++) {
                date = slots.get(i);
                // The contains check keeps dates unique, since the same dates can be reported
                // again by a later month load.
                if (!markedDates.contains(date)) {
                    markedDates.add(date);
                }
            }
            HashMap<CalendarTheme.MarkType, List<String>> markMap = new HashMap<>();
            // The map holds the markedDates list itself, so the calendar receives the whole set
            // gathered so far.
            markMap.put(CalendarTheme.MarkType.WORK, markedDates);
            monthDateView.setBottomMarkMap(markMap);
        }
        // This runs even when slots is null; the selection then follows whatever markedDates
        // already holds.
        onDatePicked(monthDateView.getDay(), monthDateView.getMonth(), monthDateView.getYear());
    }

    /**
     * Rebuilds the schedule rows for a day. Each row shows the booked and total counts and, on
     * tap, toggles its patient list. It also sets the new-appointment button from the day's free
     * places and the selected date.
     */
    @Override
    public void showScheduleByDay(List<DoctorScheduleByDayBean> scheduleByDayResult, String date) {
        // Everything after child 0 is removed before the null check, so an empty result leaves no
        // old rows behind.
        if (llScheduleInfo.getChildCount() > 1) {
            llScheduleInfo.removeViews(1, llScheduleInfo.getChildCount() - 1);
        }
        // On an empty result the visibility of the tip and list is left unchanged, and nothing is
        // cached for the date.
        if (null == scheduleByDayResult || scheduleByDayResult.size() <= 0) {
            return;
        }
        dayScheduleMap.put(date, scheduleByDayResult);
        DoctorScheduleByDayBean scheduleByDay;
        String scheduleName;
        // A null schedule is skipped and leaves a null at its index. The array is stored in
        // scheduleIdsByDate.
        String[] scheduleIds = new String[scheduleByDayResult.size()];
        int totalCount, occupyCount, enableCount;
        int totalEnableCount = 0;
        for (int i = 0; i < scheduleByDayResult.size(); i++) {
            scheduleByDay = scheduleByDayResult.get(i);
            if (null == scheduleByDay) {
                continue;
            }
            scheduleName = scheduleByDay.getScheduleName();
            final String scheduleId = scheduleByDay.getScheduleId();
            scheduleIds[i] = scheduleId;
            final LinearLayout ll = (LinearLayout) layoutInflater.inflate(R.layout.item_schedule_info, null);
            ll.setTag(scheduleId);
            // The adapter starts from the cached patients for this schedule, or null if none are
            // loaded yet; showScheduleByShift fills it later.
            PatientAdapter adapter = new PatientAdapter(this,
                    shiftScheduleMap.get(scheduleId));
            HorizontalListView hlvSchedulePatients = (HorizontalListView) ll.findViewById(R.id.hlv_schedule_patients);
            hlvSchedulePatients.setAdapter(adapter);
            hlvSchedulePatients.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int positionShift, long id) {
                    // Position indexes the cached list for this schedule; a tap can only land on a
                    // patient after showScheduleByShift has stored that list.
                    DoctorScheduleByShiftBean appointBean = shiftScheduleMap.get(scheduleId).get(positionShift);
                    openAppointDetail(appointBean);
                }
            });

            TextView tvName = (TextView) ll.findViewById(R.id.tv_schedule_name);
            tvName.setText(scheduleName);

            TextView tvTime = (TextView) ll.findViewById(R.id.tv_schedule_time);
            String startTime = StringUtils2.formatTime(scheduleByDay.getScheduleStartTime());
            String endTime = StringUtils2.formatTime(scheduleByDay.getScheduleEndTime());
            tvTime.setText(startTime + " - " + endTime);
            totalCount = scheduleByDay.getTotalCount();
            enableCount = scheduleByDay.getEnableCount();
            // Example: totalCount 20 and enableCount 5 show "15" and "/20", and add 5 to
            // totalEnableCount.
            occupyCount = totalCount - enableCount;
            totalEnableCount += enableCount;
            ((TextView) ll.findViewById(R.id.tv_occupy_num)).setText("" + occupyCount);
            ((TextView) ll.findViewById(R.id.tv_total_num)).setText("/" + totalCount);
            // The index is read before addView, so the first row gets 0 and sits at child 1.
            // showScheduleByShift adds 1 to find the row again.
            final int index = llScheduleInfo.getChildCount() - 1;
            ll.findViewById(R.id.rl_schedule_abstract).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // An open row closes; a closed one shows its patients, from shiftScheduleMap
                    // or loaded, and showScheduleByShift opens it.
                    LinearLayout patients = (LinearLayout) ll.findViewById(R.id.ll_schedule_patients);
                    if (View.VISIBLE == patients.getVisibility()) {
                        patients.setVisibility(View.GONE);
                        ((ImageView) ll.findViewById(R.id.iv_schedule_arrow)).setImageDrawable(drawableShowPart);
                    } else if (shiftScheduleMap.containsKey(scheduleId)) {
                        showScheduleByShift(shiftScheduleMap.get(scheduleId), scheduleId, index);
                    } else {
                        schedulePresenter.loadScheduleByShift(scheduleId, index);
                    }
                }
            });
            llScheduleInfo.addView(ll);
        }
        scheduleIdsByDate.put(date, scheduleIds);
        // No free place in any schedule greys the button and disables it, whatever the date.
        if (0 == totalEnableCount) {
            tvNewAppointment.setBackgroundColor(colorGrey);
            tvNewAppointment.setTextColor(colorWhite);

            tvNewAppointment.setEnabled(false);
            tvNewAppointment.setClickable(false);
        } else {
            String systemTime = DateUtils.formatDate(System.currentTimeMillis());
            String selectedDate = monthDateView.getSelectedDate(false);
            // When both date strings pass the format check, checkDate(selectedDate, systemTime)
            // decides: false enables the button and true greys it. If either check fails, the
            // button keeps its previous state.
            if (DateUtils.checkDate(selectedDate, DateUtils.DATE_FORMAT)
                    && DateUtils.checkDate(systemTime, DateUtils.DATE_FORMAT)) {
                if (!DateUtils.checkDate(selectedDate, systemTime)) {
                    tvNewAppointment.setBackgroundDrawable(drawableMakeAppointmentBg);
                    tvNewAppointment.setTextColor(colorOrange);

                    tvNewAppointment.setEnabled(true);
                    tvNewAppointment.setClickable(true);
                } else {
                    tvNewAppointment.setBackgroundColor(colorGrey);
                    tvNewAppointment.setTextColor(colorWhite);

                    tvNewAppointment.setEnabled(false);
                    tvNewAppointment.setClickable(false);
                }
            }
        }
        // Reached only with a non-empty list, so the rows replace the empty tip.
        setEmptyState(false);
    }

    /**
     * Caches a schedule's patients and, if the row is still on screen, fills its list and expands
     * it. An empty or null list shows the no-patient toast instead.
     */
    @Override
    public void showScheduleByShift(List<DoctorScheduleByShiftBean> scheduleByShiftResult, String scheduleId,
                                    int positionShift) {
        // The list is stored before the emptiness check, so a schedule with no patients goes to
        // the toast on later taps without a new load.
        if (!shiftScheduleMap.containsKey(scheduleId)) {
            shiftScheduleMap.put(scheduleId, scheduleByShiftResult);
        }
        if (null != scheduleByShiftResult && scheduleByShiftResult.size() > 0) {
            View view = llScheduleInfo.getChildAt(positionShift + 1);
            // The tag check makes sure the child at that position still belongs to this schedule,
            // since the rows may have been rebuilt for another day while the load ran.
            if (null != view && TextUtils.equals(scheduleId, (String) view.getTag())) {
                HorizontalListView hlv = (HorizontalListView) view.findViewById(R.id.hlv_schedule_patients);
                ((PatientAdapter) hlv.getAdapter()).updatePatients(scheduleByShiftResult);
                LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.ll_schedule_patients);
                if (View.GONE == linearLayout.getVisibility()) {
                    ((ImageView) view.findViewById(R.id.iv_schedule_arrow)).setImageDrawable(drawableShowAll);
                    linearLayout.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // strNoPatientYet comes from the no_patient_yet string resource.
            Toast.makeText(this, strNoPatientYet, Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Sets the title and hides the right title-bar button, whose click does nothing; the left
     * button closes the screen.
     */
    @SuppressLint("ResourceAsColor")
    @Override
    protected void initViews() {
        super.initViews();
        titleBar.setTopTitle(R.string.schedule_reservation);

        titleBar.setRightBtnVisibility(View.GONE);
        titleBar.setRightBtnText(R.string.week_view);
        // 右边点击
        titleBar.setRightBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // 左边点击
        titleBar.setLeftBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected String getTitleText() {
        return "app_WP_doctorSchedule";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 invalidates the shift cache for the returned scheduleId and the detail
        // cache for the selected date, then reloads the day. The reloaded list replaces the
        // dayScheduleMap entry in showScheduleByDay.
        if (RESULT_OK == resultCode && 1 == requestCode) {
            // A result without data reloads nothing, and the caches keep their entries.
            if (null != data) {
                String scheduleId = data.getStringExtra("scheduleId");
                if (shiftScheduleMap.containsKey(scheduleId)) {
                    shiftScheduleMap.remove(scheduleId);
                }
                String date = monthDateView.getSelectedDate(false);
                if (resultCache.containsKey(date)) {
                    resultCache.remove(date);
                }
                schedulePresenter.loadScheduleByDay(clinicId, doctorId, monthDateView.getSelectedDate(false), casUuid);
            }
        }
    }

    /**
     * Collapses open patient lists, then opens the span popup from cached detail for the selected
     * date or requests it. That request passes an empty string as its third argument.
     */
    @OnClick({R.id.tv_new_appointment})
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_new_appointment:
                collapseSchedulePatients();
                String date = monthDateView.getSelectedDate(false);
                if (resultCache.containsKey(date)) {
                    showScheduleDetail(date, resultCache.get(date));
                } else {
                    // The popup opens later, from showScheduleDetail, once the detail arrives.
                    schedulePresenter.loadScheduleDetail(doctorId, clinicId, "", date);
                }
                break;
        }
    }

    /**
     * Binding must come first, because initData reads monthDateView and the calendar listeners
     * need the bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initData();
        bindCalendarListeners();
        applyEmptyTipPadding();
    }
}
