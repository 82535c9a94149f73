/*
 * Lets the user move an existing appointment to a new day, doctor or department, and time slot,
 * then sends the move. Loading a month's booking state marks the calendar and lists the selected
 * day's doctors. Tapping a doctor loads that day's schedules into a popup of slots, and confirming
 * sends a CombineAppointBean built from the intent extras and the selection. Results come back
 * through the AppointmentSlotCallback methods. cacheKey decides whether a date change reloads the
 * month or only the day, and the slot selection is reset each time the popup is rebuilt or
 * dismissed.
 */
package com.braravan.clinic.app.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.adapter.DoctorAppointAdapter;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.bean.CombineAppointBean;
import com.braravan.clinic.app.bean.DoctorAppointmentStatusByPeriodBean;
import com.braravan.clinic.app.bean.DoctorCanBeAppointedBean;
import com.braravan.clinic.app.bean.DoctorScheduleWithTimeSpanBean;
import com.braravan.clinic.app.bean.DoctorScheduleWithTimeSpanBean.DoctorScheduleTimeSpanDetailBean;
import com.braravan.clinic.app.presenter.AppointmentPresenter;
import com.braravan.clinic.app.view2.AppointmentSlotCallback;
import com.braravan.clinic.app.event.AppointmentEvent;
import com.braravan.clinic.app.event.EventBusUtil;
import com.braravan.clinic.app.utils.DateUtils;
import com.braravan.clinic.app.utils.StringUtils2;
import com.braravan.clinic.app.widget.calendarview.WeekDateView;
import com.braravan.clinic.app.widget.calendarview.WeekDayView;
import com.braravan.clinic.app.widget.calendarview.CalendarUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewAppointByTimeActivity extends PASwipeBackActivity implements AppointmentSlotCallback {

    /**
     * A slot row holds three 103dp columns, and the middle one gets a 10dp gap on each side, so a
     * full row is 3 × 103 + 2 × 10 = 329dp wide. Each row also gets a 10dp top margin.
     */
    private final int gapDp = 10;
    private final int columnWidthDp = 103;

    @BindColor(R.color.black)
    int colorBlack;
    @BindColor(R.color.text_color_cccccc)
    int colorCC;
    @BindColor(R.color.white)
    int colorWhite;
    @BindString(R.string.department_not_distributed)
    String departmentNotDistributed;
    @BindString(R.string.doctor_not_distributed)
    String doctorNotDistributed;
    @BindDrawable(R.drawable.bg_doctor_time_span_unable)
    Drawable drawableDisable;
    @BindDrawable(R.drawable.bg_doctor_time_span_normal)
    Drawable drawableNormal;
    @BindDrawable(R.drawable.bg_doctor_time_span_selected)
    Drawable drawableSelected;
    @BindString(R.string.not_selected_time_schedule_hint)
    String illegalParamHint;
    @BindView(R.id.lv_doctors_available)
    ListView lvDoctorsAvailable;
    @BindView(R.id.tv_calendar_month)
    TextView tvCalendarMonth;
    @BindView(R.id.tv_calendar_year)
    TextView tvCalendarYear;
    @BindView(R.id.tv_current_date)
    TextView tvCurrentDate;
    @BindView(R.id.tv_current_day)
    TextView tvCurrentDay;
    @BindView(R.id.tv_current_week)
    TextView tvCurrentWeek;
    @BindView(R.id.tv_empty_tip)
    TextView tvEmptyTip;
    @BindView(R.id.view_list_padding)
    View viewListPadding;
    @BindView(R.id.wdv_new_appoint_by_time)
    WeekDateView wdvNewAppointByTime;
    @BindView(R.id.wdv_weekday_new_appoint_by_time)
    WeekDayView wdvWeek;
    private AppointmentPresenter presenter;
    /**
     * Kept as the list last given to the adapter, because onAppoint looks the tapped entry up by
     * its adapter position.
     */
    private List<DoctorCanBeAppointedBean> doctorList = new ArrayList();
    /**
     * Schedules from the last showSchedule call. showTimeSpans draws the popup from them, and
     * updateSelectedTimeSpan finds the selected slot's schedule in them.
     */
    private List<DoctorScheduleWithTimeSpanBean> doctorSchedules;
    /**
     * True when dataType is 2. The picked id is then sent as doctorId, otherwise as departmentId.
     */
    private boolean doctorMode = false;
    private DoctorAppointAdapter doctorAdapter;
    private PopupWindow popupWindow;
    /**
     * availableTimeViews gathers the slots drawn enabled. timeViews holds the selected slot (zero
     * or one), and intervalInfos holds that slot's interval.
     */
    private List<TextView> availableTimeViews = new ArrayList();
    private List<TextView> timeViews = new ArrayList();
    private List<CombineAppointBean.IntervalInfoBean> intervalInfos = new ArrayList();
    private int slotMinutes = 30;
    private int tabIndex;
    private String selectedDate;
    private String startDate = "";
    private String endDate = "";
    private String departmentId;
    private int scheduleCount;
    private String doctorName = "";
    private int dataType;
    private String departmentName = "";
    private String clinicName = "";
    private String deptDocId = "";
    /**
     * The yyyy-MM month whose booking state was last requested. updateTimeSlots reloads the month
     * only when the shown month differs, and the empty string forces a reload.
     */
    private String cacheKey = "";
    private String patientName = "";
    private String phoneNum = "";
    private String symptomDesc = "";
    /**
     * SCHEDULE_ID of the schedule holding the selected slot, or null when no slot is selected or
     * no schedule matched.
     */
    private String selectedSchedule;
    private String[] weekTexts = new String[5];
    private final int initialTab = 0;
    private String clinicId = UserSession.getInstance().getClinicId();
    /**
     * Day numbers keyed by year (outer) and month (inner). This map holds the dates whose status
     * is "1", and fullBookedDays holds those with "2".
     */
    private SparseArray<SparseArray<List<Integer>>> partialBookedDays = new SparseArray<>();
    private SparseArray<SparseArray<List<Integer>>> fullBookedDays = new SparseArray<>();
    /**
     * Schedules per selected date key, filled by showSchedule and emptied by reloadAll.
     */
    private Map<String, List<DoctorScheduleWithTimeSpanBean>> scheduleCache = new HashMap<>();
    private String selectedDeptName = "";
    private final String appTag = "app";
    private final String clientCode = "b-app-android";
    private DoctorAppointAdapter.OnAppointListener itemClickListener = new DoctorAppointAdapter.OnAppointListener() {

        @Override
        public void onAppoint(View view, String deptOrDocId, int position) {
            // The picked doctor (or department) is kept for the submit; its schedule of the
            // selected day comes back through showSchedule.
            deptDocId = deptOrDocId;
            // position indexes doctorList, which must match the list the adapter shows for this
            // lookup to pick the tapped row.
            DoctorCanBeAppointedBean doctor = doctorList.get(position);
            doctorName = StringUtils2.nullToEmpty(doctor.getDEPTORDOC_NAME());
            // The popup title reads departmentName in department mode and doctorName in doctor
            // mode. Both get the same value here, so the title is the picked entry's name either
            // way.
            departmentName = doctorName;
            presenter.loadDoctorSchedule(clinicId, deptOrDocId, getSelectedDateKey());
        }
    };

    /**
     * Collects the SCHEDULE_DATE of each entry whose STATUS is "1" when isFilter is true, or "2"
     * when it is false. Other statuses, and a null status, are left out. For statuses 1, 2, 1 the
     * true call returns the first and third dates and the false call returns the second.
     */
    private List<String> filterScheduleDates(List<DoctorAppointmentStatusByPeriodBean> dataStates, boolean isFilter) {
        List<String> bookedDate = new ArrayList();
        for (int i = 0; i < dataStates.size(); i++) {
            DoctorAppointmentStatusByPeriodBean apptTime = dataStates.get(i);
            String state = apptTime.getSTATUS();
            if (isFilter) {
                if ("1".equals(state)) {
                    bookedDate.add(apptTime.getSCHEDULE_DATE());
                }
            } else if ("2".equals(state)) {
                bookedDate.add(apptTime.getSCHEDULE_DATE());
            }
        }
        return bookedDate;
    }

    private void showTab(int position) {
        tabIndex = position;
        doctorMode = 2 == dataType;
        resetSelection();
        reloadAll();
    }

    /**
     * Asks for the booking state of every day of the month. The first day "yyyy-MM-01" is the
     * period start and also the key the presenter splits into year and month for
     * showAppointmentStatus.
     */
    private void loadSchedules(int year, int month, int dayOfMonth) {
        // cacheKey is set when the request goes out, so a later tap in the same month takes the
        // day path even before the response arrives.
        cacheKey = getDateKey();
        String firstDay = wdvNewAppointByTime.formatDate(year, month, 1);
        String lastDay = wdvNewAppointByTime.formatDate(year, month, CalendarUtils.getDaysInMonth(year, month - 1));
        presenter.loadAppointmentStatus(clinicId, firstDay, lastDay);
    }

    /**
     * Lists the doctors of a day of a month already loaded (position = year, keys as in
     * updateDayStatus); a day with no schedule shows the empty tip.
     */
    private void loadDoctorsByTimeSpan(int year, int month, int dayOfMonth, int position) {
        String date = wdvNewAppointByTime.formatDate(year, month, dayOfMonth);
        SparseArray<List<Integer>> partial = partialBookedDays.get(position);
        SparseArray<List<Integer>> full = fullBookedDays.get(position);
        // A day counts as scheduled when its number is in either booked map for this year and
        // month. A month not yet stored reads as false, not as an error.
        boolean scheduled = (partial != null && partial.get(month) != null && partial.get(month).contains(dayOfMonth))
                || (full != null && full.get(month) != null && full.get(month).contains(dayOfMonth));
        if (scheduled || DateUtils.isWithinRange(date, startDate, endDate)) {
            presenter.loadAvailableDoctors(clinicId, date);
        } else {
            // Otherwise the previous day's doctors are replaced by an empty list and the empty tip
            // is shown.
            doctorList = new ArrayList();
            doctorAdapter.replaceDoctors(doctorList);
            doctorAdapter.notifyDataSetChanged();
            setEmptyTipVisible(true);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_appoint_by_time;
    }

    private void addTimeSpanView(int position, final DoctorScheduleTimeSpanDetailBean doctorScheduleTimeSpanDetailBean, final LinearLayout llTimeSpans, LinearLayout.LayoutParams lp, int id, final String doctorName, boolean isRealTime) {
        // Draws nothing for a null slot or for one whose index is outside row id (index / 3). From
        // showTimeSpans the index always falls in its row; for example, index 4 belongs to row 1.
        if (doctorScheduleTimeSpanDetailBean != null && position / 3 == id) {
            TextView timeView = new TextView(this);
            timeView.setGravity(Gravity.CENTER);
            timeView.setText(doctorScheduleTimeSpanDetailBean.getSTART_TIME() + "-" + doctorScheduleTimeSpanDetailBean.getEND_TIME());
            int limit_qty = doctorScheduleTimeSpanDetailBean.getINTERVAL_SURPLUS();
            // A slot can be tapped when isRealTime is set or it has places left (INTERVAL_SURPLUS
            // > 0). showTimeSpans passes false, so only the remaining places decide. A disabled
            // slot gets the grey look and takes no tap.
            if (isRealTime || (limit_qty > 0)) {
                timeView.setBackgroundDrawable(this.drawableNormal);
                timeView.setTextColor(this.colorBlack);
                this.availableTimeViews.add(timeView);

            } else {
                timeView.setBackgroundDrawable(this.drawableDisable);
                timeView.setTextColor(this.colorCC);
                timeView.setEnabled(false);
                timeView.setClickable(false);
            }

            timeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // One slot at a time: a tap on the selected slot clears it, a tap on another
                    // moves the selection there.
                    if (timeViews.contains(v)) {
                        v.setBackgroundDrawable(drawableNormal);
                        ((TextView) v).setTextColor(colorBlack);
                        timeViews.remove(v);
                        removeInterval(doctorScheduleTimeSpanDetailBean);
                    } else {
                        for (TextView selected : timeViews) {
                            selected.setBackgroundDrawable(drawableNormal);
                            selected.setTextColor(colorBlack);
                        }
                        timeViews.clear();
                        // intervalInfos is cleared together with timeViews, so it never holds more
                        // than the one interval that gets submitted.
                        intervalInfos.clear();
                        v.setBackgroundDrawable(drawableSelected);
                        ((TextView) v).setTextColor(colorWhite);
                        timeViews.add((TextView) v);
                        intervalInfos.add(new CombineAppointBean.IntervalInfoBean(doctorScheduleTimeSpanDetailBean));
                    }
                    // Runs after either branch, so selectedSchedule follows the new selection and
                    // becomes null when the slot was cleared.
                    updateSelectedTimeSpan();
                }
            });
            //每行3个
            LinearLayout.LayoutParams timeLp = new LinearLayout.LayoutParams(
                    StringUtils2.dp2px(this, columnWidthDp), LinearLayout.LayoutParams.MATCH_PARENT);
            int margin = StringUtils2.dp2px(this, gapDp);
            // Indexes 1, 4, 7 and so on are the middle column. Putting margins only on that column
            // spaces the three columns by gapDp.
            if (position % 3 == 1) {
                timeLp.setMargins(margin, 0, margin, 0);
            } else {
                timeLp.setMargins(0, 0, 0, 0);
            }

            // lp is the row's own params and is passed to container.addView after the row is
            // filled, so every row gets the top gap.
            lp.setMargins(0, margin, 0, 0);
            llTimeSpans.addView(timeView, timeLp);
        }

    }

    /**
     * Matches by start and end time, not by object. Returning right after the removal stops the
     * for-each loop over the list it just changed, which would otherwise throw
     * ConcurrentModificationException.
     */
    private void removeInterval(DoctorScheduleTimeSpanDetailBean doctorScheduleTimeSpanDetailBean) {
        for (CombineAppointBean.IntervalInfoBean intervalInfo : intervalInfos) {
            if (doctorScheduleTimeSpanDetailBean.getSTART_TIME().equals(intervalInfo.startTime)
                    && doctorScheduleTimeSpanDetailBean.getEND_TIME().equals(intervalInfo.endTime)) {
                intervalInfos.remove(intervalInfo);
                return;
            }
        }
    }

    private void setEmptyTipVisible(boolean visible) {
        // The tip and the list with its padding are never visible together.
        tvEmptyTip.setVisibility(visible ? View.VISIBLE : View.GONE);
        lvDoctorsAvailable.setVisibility(visible ? View.GONE : View.VISIBLE);
        viewListPadding.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    /**
     * Turns date strings into day numbers and stores them under year position and month realDay,
     * in partialBookedDays when isDaysWithAppoints is true and in fullBookedDays otherwise. It
     * replaces that month's earlier list. A valid date ending in -15 gives 15, and empty or
     * invalid dates are skipped. Null or empty data stores an empty list, so the month still reads
     * as loaded.
     */
    private void updateDayStatus(boolean isDaysWithAppoints, int position, int realDay, List<String> data) {
        SparseArray<SparseArray<List<Integer>>> array = isDaysWithAppoints ? partialBookedDays : fullBookedDays;
        SparseArray<List<Integer>> array2 = array.get(position);
        if (null == array2) {
            array2 = new SparseArray<>();
        }

        if (data != null && data.size() != 0) {
            List<Integer> newData = new ArrayList();
            for (int i = 0; i < data.size(); i++) {
                String scheduleDate = data.get(i);
                if (!TextUtils.isEmpty(scheduleDate) && CalendarUtils.isValidDate(scheduleDate)) {
                    String[] tmp = scheduleDate.split("-");
                    newData.add(Integer.valueOf(Integer.valueOf(tmp[2]).intValue()));
                }

            }

            // When the selected day has status "1", its doctors are requested right here.
            int curSelected = wdvNewAppointByTime.getSelectedDay();
            if (isDaysWithAppoints) {
                if (newData.contains(curSelected)) {
                    presenter.loadAvailableDoctors(clinicId, wdvNewAppointByTime.formatDate(position, realDay, curSelected));
                }
            }
            array2.put(realDay, newData);
        } else {
            array2.put(realDay, new ArrayList<Integer>());
        }

        if (isDaysWithAppoints) {
            this.partialBookedDays.put(position, array2);
        } else {
            this.fullBookedDays.put(position, array2);
        }
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.change_appoint);
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void initViews() {
        // The adapter starts on doctorList. A date tap in the calendar goes through
        // updateTimeSlots, the same as the week arrows.
        doctorAdapter = new DoctorAppointAdapter(this, doctorList, 1);
        doctorAdapter.setAppointListener(itemClickListener);
        lvDoctorsAvailable.setAdapter(doctorAdapter);
        wdvNewAppointByTime.setDateClick(new WeekDateView.DateClickListener() {
            @Override
            public void onDateClick() {
                updateTimeSlots();
            }
        });
    }

    /**
     * Appends to the given list, in place, an entry with an empty id, status 1 and a limit of 0,
     * but only when the date lies within startDate to endDate. For dataType 2 it is named with the
     * doctor-not-distributed text, for 1 with the department one, and other types leave it
     * unnamed. The extra entry makes the list non-empty, so showAvailableDoctors then hides the
     * empty tip.
     */
    private void addPlaceholderDoctor(List<DoctorCanBeAppointedBean> doctorList, String scheduleDate) {
        if (DateUtils.isWithinRange(scheduleDate, startDate, endDate)) {
            DoctorCanBeAppointedBean doctorCanBeAppointedBean = new DoctorCanBeAppointedBean();
            doctorCanBeAppointedBean.setDEPTORDOC_ID("");
            doctorCanBeAppointedBean.setSTATUS(1);
            String tip = "";
            if (2 == dataType) {
                tip = doctorNotDistributed;
                doctorCanBeAppointedBean.setDEPTORDOC_NAME(tip);
            } else if (1 == dataType) {
                tip = departmentNotDistributed;
                doctorCanBeAppointedBean.setDEPTORDOC_NAME(tip);
            }
            doctorCanBeAppointedBean.setLIMIT_QTY(0);
            doctorList.add(doctorCanBeAppointedBean);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.rl_calendar_left, R.id.rl_calendar_right})
    public void onClicked(View view) {
        // Only the two arrows move the week. Any other id returns before the reload.
        switch (view.getId()) {
            case R.id.rl_calendar_left:
                wdvNewAppointByTime.prevWeek(-1);
                break;
            case R.id.rl_calendar_right:
                wdvNewAppointByTime.nextWeek(-1);
                break;
            default:
                return;

        }
        // A week move can change the selected date, so the header, the selection and the data are
        // refreshed.
        updateTimeSlots();
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(AppointmentEvent event) {
        if (2 == event.type || 4 == event.type || 5 == event.type) {
            reloadAll();
        }

    }

    /**
     * The appointment being moved comes from the detail screen (mode 2): its visitor, type and
     * remark are sent again with the new slot.
     */
    private void initData() {
        presenter = new AppointmentPresenter(this);
        Intent intent = getIntent();
        patientName = StringUtils2.nullToEmpty(intent.getStringExtra("visitName"));
        phoneNum = StringUtils2.nullToEmpty(intent.getStringExtra("visitMobile"));
        symptomDesc = StringUtils2.nullToEmpty(intent.getStringExtra("apptRemark"));
        // Without the extra, dataType is 2 and the screen runs in doctor mode.
        dataType = intent.getIntExtra("dataType", 2);
        doctorMode = 2 == dataType;
        tabIndex = initialTab;
    }

    /** The month shown, "yyyy-MM". */
    private String getDateKey() {
        return wdvNewAppointByTime.formatSelectedDate(true);
    }

    /** The selected day and doctor (or department), "yyyy-MM-dd_id". */
    private String getDeptKey() {
        return getSelectedDateKey() + "_" + deptDocId;
    }

    private void refreshCalendar() {
        // The header shows the selected day as a full date, a day number and a weekday name, all
        // read from the calendar view. Call it after the selection changes.
        int day = wdvNewAppointByTime.getSelectedDay();
        tvCurrentDate.setText(getSelectedDateKey());
        tvCurrentDay.setText(String.valueOf(day));
        tvCurrentWeek.setText(DateUtils.getWeekDay(getSelectedDateKey()));
    }

    private void initWeekViews() {
        wdvNewAppointByTime.setTextView(tvCalendarYear, tvCalendarMonth);
        refreshCalendar();
    }

    /**
     * Forgets the selected slot and the drawn slot views but leaves their colours as they are.
     * showTimeSpans removes those views before it draws new ones.
     */
    private void resetSelection() {
        timeViews.clear();
        availableTimeViews.clear();
        intervalInfos.clear();
        selectedSchedule = null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData must come first because it creates the presenter that loadCalendarData calls.
        initData();
        initWeekViews();
        initPopup();
        loadCalendarData();
    }

    private View popupView;

    private void initPopup() {
        popupView = getLayoutInflater().inflate(R.layout.pop_appoint_time_span, null);
        // Created once. showTimeSpans refills its content each time before showing it.
        popupWindow = new PopupWindow(popupView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popupView.findViewById(R.id.tv_time_span_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitAppointment();
            }
        });
        popupView.findViewById(R.id.tv_time_span_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // However the popup closes, the selection is dropped, so a reopened popup starts with no
        // slot selected.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                resetSelection();
            }
        });
    }

    /** Moves the appointment to the selected slot of the picked doctor (40202). */
    private void submitAppointment() {
        // With no slot selected, only the hint shows and no request is sent.
        if (intervalInfos.isEmpty()) {
            showToast(illegalParamHint);
            return;
        }
        Intent intent = getIntent();
        // At most one interval is selected, so the first one supplies the start and end times.
        CombineAppointBean.IntervalInfoBean interval = intervalInfos.get(0);
        CombineAppointBean bean = new CombineAppointBean();
        bean.clinicId = clinicId;
        bean.plat = appTag;
        bean.recordId = intent.getStringExtra("recordId");
        bean.scheduleId = selectedSchedule;
        // A copy, so the resetSelection that runs on dismiss cannot empty the list this request
        // carries.
        bean.intervalInfo = new ArrayList<>(intervalInfos);
        bean.operateUserId = UserSession.getInstance().getLoginInfo().userId;
        bean.visitInfo = new CombineAppointBean.VisitInfo();
        bean.visitInfo.visitId = intent.getStringExtra("visitId");
        bean.visitInfo.visitName = patientName;
        bean.visitInfo.empiId = intent.getStringExtra("empiId");
        bean.visitInfo.visitBirthday = intent.getStringExtra("visitBirthday");
        bean.visitInfo.visitGender = intent.getStringExtra("visitGender");
        bean.visitInfo.visitMobile = phoneNum;
        bean.apptInfo = new CombineAppointBean.ApptInfo();
        bean.apptInfo.apptDate = getSelectedDateKey();
        bean.apptInfo.startTime = interval.startTime;
        bean.apptInfo.endTime = interval.endTime;
        // The picked id fills exactly one of doctorId or departmentId, as doctorMode decides.
        if (doctorMode) {
            bean.apptInfo.doctorId = deptDocId;
        } else {
            bean.apptInfo.departmentId = deptDocId;
        }
        bean.apptInfo.apptType = intent.getStringExtra("apptType");
        bean.apptInfo.apptRemark = symptomDesc;
        bean.apptInfo.apptSource = clientCode;
        bean.apptInfo.memberName = patientName;
        bean.apptInfo.memberMobile = phoneNum;
        presenter.submitAppointment(clinicId, bean);
    }

    /** A date tap: a new month loads its booking state, a day of the loaded month its doctors. */
    private void updateTimeSlots() {
        refreshCalendar();
        resetSelection();
        int year = wdvNewAppointByTime.getSelectedYear();
        int month = wdvNewAppointByTime.getSelectedMonth();
        // A change to another month alters the yyyy-MM key, so that month's booking state is
        // fetched again. A tap within the same month goes straight to the day's doctors, with the
        // year as the map key.
        if (!getDateKey().equals(cacheKey)) {
            loadSchedules(year, month, wdvNewAppointByTime.getSelectedDay());
        } else {
            loadDoctorsByTimeSpan(year, month, wdvNewAppointByTime.getSelectedDay(), year);
        }
    }

    private void showDepartmentPopup() {
        showTimeSpans(departmentName);
    }

    private void showDoctorPopup() {
        showTimeSpans(doctorName);
    }

    /** Fills the popup with the schedules' time slots, three a row, and shows it. */
    private void showTimeSpans(String title) {
        resetSelection();
        ((TextView) popupView.findViewById(R.id.tv_time_span_doctor)).setText(title + " " + getSelectedDateKey());
        LinearLayout container = (LinearLayout) popupView.findViewById(R.id.ll_time_span_container);
        container.removeAllViews();
        scheduleCount = 0;
        // Each schedule that has slots starts on a new row. Seven slots give rows 0, 1 and 2
        // covering indexes 0–2, 3–5 and 6, so the last row holds one slot.
        for (DoctorScheduleWithTimeSpanBean schedule : doctorSchedules) {
            List<DoctorScheduleTimeSpanDetailBean> spans = schedule.getSCHEDULE_TIME_DETAIL();
            if (spans == null) {
                continue;
            }
            scheduleCount++;
            for (int row = 0; row * 3 < spans.size(); row++) {
                LinearLayout llTimeSpans = new LinearLayout(this);
                llTimeSpans.setOrientation(LinearLayout.HORIZONTAL);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        StringUtils2.dp2px(this, 36));
                for (int i = row * 3; i < Math.min(spans.size(), row * 3 + 3); i++) {
                    addTimeSpanView(i, spans.get(i), llTimeSpans, lp, row, title, false);
                }
                container.addView(llTimeSpans, lp);
            }
        }
        // When no schedule has a slot list, only the hint shows and the popup stays closed.
        if (0 == scheduleCount) {
            showToast(illegalParamHint);
            return;
        }
        popupWindow.showAtLocation(lvDoctorsAvailable, android.view.Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void showAppointmentStatus(List<DoctorAppointmentStatusByPeriodBean> dataStates, int position, int realDay) {
        // position and realDay are the year and month keys of the request. Both booked maps are
        // rebuilt from the response and the calendar is redrawn with them. The selected day's
        // doctors are requested when that day has either status, or, when the response is empty,
        // when the day lies within startDate to endDate. Otherwise the empty tip shows.
        String scheduleDate = getSelectedDateKey();
        if (dataStates != null && dataStates.size() > 0) {
            List<String> partialBookedDate = filterScheduleDates(dataStates, true);
            updateDayStatus(true, position, realDay, partialBookedDate);
            List<String> bookedDates = filterScheduleDates(dataStates, false);
            updateDayStatus(false, position, realDay, bookedDates);
            // Both lists are read back from the maps just written, and updateDayStatus always
            // stores an entry for realDay, so neither is null here.
            wdvNewAppointByTime.setDaysWithAppointsAndFullList(fullBookedDays.get(position).get(realDay));
            wdvNewAppointByTime.setDaysWithAppointsList(partialBookedDays.get(position).get(realDay));

            wdvNewAppointByTime.invalidate();
            if (partialBookedDate.contains(scheduleDate) || bookedDates.contains(scheduleDate)) {
                presenter.loadAvailableDoctors(clinicId, scheduleDate);
                setEmptyTipVisible(false);
                return;
            }
        } else if (DateUtils.isWithinRange(getSelectedDateKey(), startDate, endDate)) {
            presenter.loadAvailableDoctors(clinicId, scheduleDate);
            return;
        }
        setEmptyTipVisible(true);
    }

    private void loadCalendarData() {
        loadSchedules(wdvNewAppointByTime.getSelectedYear(), wdvNewAppointByTime.getSelectedMonth(),
                wdvNewAppointByTime.getSelectedDay());
    }

    /** The schedule the selected slot belongs to. */
    private void updateSelectedTimeSpan() {
        selectedSchedule = null;
        // Compares the selected interval's intervalId with each slot's INTERVAL_ID across all
        // schedules and keeps the first match. A null id matches nothing.
        if (intervalInfos.isEmpty() || doctorSchedules == null) {
            return;
        }
        String intervalId = intervalInfos.get(0).intervalId;
        for (DoctorScheduleWithTimeSpanBean schedule : doctorSchedules) {
            if (schedule.getSCHEDULE_TIME_DETAIL() == null) {
                continue;
            }
            for (DoctorScheduleTimeSpanDetailBean span : schedule.getSCHEDULE_TIME_DETAIL()) {
                if (intervalId != null && intervalId.equals(span.getINTERVAL_ID())) {
                    selectedSchedule = schedule.getSCHEDULE_ID();
                    return;
                }
            }
        }
    }

    private String getSelectedDateKey() {
        return wdvNewAppointByTime.formatSelectedDate(false);
    }

    @Override
    public void showAvailableDoctors(List<DoctorCanBeAppointedBean> doctorAvailables, String avilableDate) {
        addPlaceholderDoctor(doctorAvailables, avilableDate);
        boolean isEmpty = true;
        if (doctorAvailables != null && doctorAvailables.size() > 0) {
            // doctorList follows the adapter's list so onAppoint's position stays valid. An empty
            // result keeps the old list but hides it behind the tip.
            this.doctorList = doctorAvailables;
            doctorAdapter.replaceDoctors(doctorAvailables);
            doctorAdapter.notifyDataSetChanged();
            isEmpty = false;
        }
        setEmptyTipVisible(isEmpty);
    }

    private void updateListView(boolean doctorMode, View lvDoctors, boolean isToday) {
        // With no schedule for the picked entry the hint shows instead of the popup. Otherwise the
        // popup title follows doctorMode.
        if (doctorSchedules == null || doctorSchedules.isEmpty()) {
            showToast(illegalParamHint);
            return;
        }
        if (doctorMode) {
            showDoctorPopup();
        } else {
            showDepartmentPopup();
        }
    }

    @Override
    public void showSchedule(List<DoctorScheduleWithTimeSpanBean> doctorSchedules, String scheduleDate, boolean isToday) {
        // Caches the first non-empty schedule list for each date and never overwrites it.
        // doctorSchedules is replaced even by an empty or null result, and updateListView then
        // reports it.
        if (doctorSchedules != null && doctorSchedules.size() > 0 && !scheduleCache.containsKey(scheduleDate)) {
            scheduleCache.put(scheduleDate, doctorSchedules);
        }
        this.doctorSchedules = doctorSchedules;
        updateListView(doctorMode, lvDoctorsAvailable, isToday);
    }

    @Override
    public void onFailure(boolean isBlocking, String message) {
        // true: the appointment was moved; the screens showing it reload.
        showToast(message);
        // When isBlocking is false, only the message shows and the popup stays open for another
        // try.
        if (isBlocking) {
            popupWindow.dismiss();
            EventBusUtil.post(new AppointmentEvent(AppointmentEvent.ORDINARY_APPOINTMENT_MODIFIED));
            finish();
        }
    }

    private void reloadAll() {
        // Clearing both maps and cacheKey makes the calendar rebuild from fresh status.
        // loadSchedules sets cacheKey again.
        scheduleCache.clear();
        partialBookedDays.clear();
        fullBookedDays.clear();
        cacheKey = "";
        loadCalendarData();
    }
}
