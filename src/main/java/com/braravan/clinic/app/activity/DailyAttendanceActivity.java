/*
 * Shows one day's attendance in one of two modes, picked by the "in_type" extra. Mode 1 lists the
 * manager sign-ins for the session's clinic id. Mode 2 shows one user's sign-in records and work
 * time. onCreate reads the extras, fixes todayDate and currentDate and builds the presenter, then
 * setupViews wires the calendar and list adapters before loadData makes the first request. A
 * calendar tap sets currentDate and calls requestData, which serves the day from a per-date cache
 * or asks the presenter; the showDailyAttendance and showSignInList callbacks then fill that
 * cache. A week change calls requestWeekData, whose answer reaches showAbnormalDate and marks days
 * on the calendar.
 */
package com.braravan.clinic.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.adapter.DoctorDailyAttendanceListAdapter;
import com.braravan.clinic.app.adapter.ManagerDailyAttendanceListAdapter;
import com.braravan.clinic.app.bean.DoctorSignInBean;
import com.braravan.clinic.app.bean.ManagerSignInBean;
import com.braravan.clinic.app.model.response.AbnormalDateResponse;
import com.braravan.clinic.app.model.response.DailyAttendanceResponse;
import com.braravan.clinic.app.presenter.DailyAttendancePresenter;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.DateUtils;
import com.braravan.clinic.app.view2.AttendanceView;
import com.braravan.clinic.app.widget.scrollcalendar.AttendanceCalendarAdapter;
import com.braravan.clinic.app.widget.scrollcalendar.CalendarData;
import com.braravan.clinic.app.widget.scrollcalendar.WJCalendar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the AttendanceView handed to its own presenter, so every loaded result comes back
 * through the overridden show methods below.
 */
public class DailyAttendanceActivity extends PASwipeBackActivity implements AttendanceView {


    @BindView(R.id.layout_calender)
    WJCalendar mCalender;

    @BindView(R.id.tv1)
    TextView m_tv1;

    @BindView(R.id.tv2)
    TextView m_tv2;

    @BindView(R.id.lv_attendance_list)
    ListView m_lvAttendanceList;

    @BindView(R.id.ll_empty_data)
    LinearLayout m_llEmptyDataTips;

    @BindColor(R.color.common_view_highlight_color)
    int mColorHighlight;

    @BindColor(R.color.common_text_color_primary)
    int mColorPrimary;

    @BindColor(R.color.color_3696eb)
    int mColorBlue;

    @BindString(R.string.attendance_time_count_title)
    String mStrTimeCountTitle;

    //1    主管工作考勤；2    诊所工作考勤
    private int attendanceType;
    /**
     * Target user for mode 2, read from the "user_id" extra; mode 2 day and week requests return
     * early while it is empty.
     */
    private String userId;
    /**
     * Read once when the activity is constructed and passed as the second id in every presenter
     * call; day requests are skipped while it is empty.
     */
    private String currentUserId = UserSession.getInstance().getClinicId();

    /**
     * All four dates are strings from DateUtils.formatDate, and requestWeekData orders them with
     * compareTo, so that format must sort as text in date order.
     */
    private String todayDate = "";
    /**
     * The day on screen; it is the key for both caches and must be non-empty for requestData to do
     * anything.
     */
    private String currentDate = "";
    private String startDate = "";
    private String endDate = "";

    private DailyAttendancePresenter attendanceApi;

    private DoctorDailyAttendanceListAdapter doctorAdapter;
    private List<DoctorSignInBean> doctorRecords = new ArrayList<>();

    private ManagerDailyAttendanceListAdapter managerAdapter;
    private List<ManagerSignInBean> managerRecords = new ArrayList<>();

    /**
     * Tapping a user in the manager list opens another instance of this activity in mode 2 for
     * that user, starting on today.
     */
    private ManagerDailyAttendanceListAdapter.OnUserClickListener managerAdapterListener=new ManagerDailyAttendanceListAdapter.OnUserClickListener() {
        @Override
        public void onUserClick(String username, String userid) {
            Intent intent=DailyAttendanceActivity.createIntentWithUser(DailyAttendanceActivity.this,username,userid);
            DailyAttendanceActivity.this.startActivity(intent);
        }
    };

    /**
     * Comes from the "select_date" extra or the last calendar tap; in mode 2 setupViews preselects
     * it on the calendar.
     */
    private CalendarData selectedDate;
    /**
     * The days of the week the calendar last reported; showAbnormalDate changes their state in
     * place and hands the same list back to the calendar.
     */
    private List<CalendarData> weekDates;

    /**
     * Both caches are keyed by date string and are never cleared here, so a day loaded once is
     * shown again without a new request.
     */
    private HashMap<String, DailyAttendanceResponse.DailyAttendanceResult> dailyResultCache = new HashMap<>();
    private HashMap<String, List<ManagerSignInBean>> managerListCache = new HashMap<>();

    @Override
    protected int getLayoutId() {
        return R.layout.act_daily_attendance;
    }

    /**
     * Opens mode 1, which needs no user or date because it uses the session's clinic id.
     */
    public static Intent createIntent(Context fromContext) {
        Intent intent = new Intent(fromContext, DailyAttendanceActivity.class);
        intent.putExtra("in_type", 1);
        return intent;
    }

    /**
     * Opens mode 2 for one user; empty name or id extras are left out, and without "user_id" mode
     * 2 loads nothing.
     */
    public static Intent createIntentWithUser(Context context, String userName, String userId) {

        Intent intent = new Intent(context, DailyAttendanceActivity.class);

        if (!TextUtils.isEmpty(userId)) {
            intent.putExtra("user_id", userId);
        }
        if (!TextUtils.isEmpty(userName)) {
            intent.putExtra("user_name", userName);
        }
        intent.putExtra("in_type", 2);

        return intent;
    }

    /**
     * Like createIntentWithUser, but the optional date becomes the first shown day in place of
     * today.
     */
    public static Intent createIntentWithDate(Context context, String userName, String userId, CalendarData date) {

        Intent intent = new Intent(context, DailyAttendanceActivity.class);

        if (!TextUtils.isEmpty(userId)) {
            intent.putExtra("user_id", userId);
        }
        if (!TextUtils.isEmpty(userName)) {
            intent.putExtra("user_name", userName);
        }
        if (date != null) {
            intent.putExtra("select_date", date);
        }
        intent.putExtra("in_type", 2);

        return intent;
    }

    /**
     * Sets the plain text first so countStr holds the full string, then colours the title prefix
     * primary and the rest blue; a 6-character title followed by "8h" gets spans [0,6) and [6,8).
     */
    private void setCountText(String timeCount) {

        m_tv2.setText(mStrTimeCountTitle + timeCount);
        String countStr = m_tv2.getText().toString();

        ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(mColorPrimary);
        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(mColorBlue);

        SpannableStringBuilder builder = new SpannableStringBuilder(countStr);
        builder.setSpan(foregroundColorSpan1, 0, mStrTimeCountTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(foregroundColorSpan2, mStrTimeCountTitle.length(), countStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        m_tv2.setText(builder);
    }

    /**
     * Stores under currentDate, so it is only called after the result has been checked against the
     * shown date.
     */
    private void cacheResult(DailyAttendanceResponse.DailyAttendanceResult result) {

        if (!TextUtils.isEmpty(currentDate)) {

            dailyResultCache.put(currentDate, result);
        }
    }

    private void cacheList(List<ManagerSignInBean> list) {

        if (!TextUtils.isEmpty(currentDate)) {

            managerListCache.put(currentDate, list);
        }
    }

    /**
     * A null result changes nothing on screen, and an empty workTimeStr keeps the previous count
     * text.
     */
    private void showResult(DailyAttendanceResponse.DailyAttendanceResult result) {

        if (result != null) {
            m_tv1.setText(currentDate);

            if (!TextUtils.isEmpty(result.workTimeStr)) {

                setCountText(result.workTimeStr);
            }

            if (result.records != null && result.records.size() > 0) {

                // The list adapter holds this same list object, so the records are copied into it
                // instead of replacing the reference.
                doctorRecords.clear();
                doctorRecords.addAll(result.records);

                if (doctorAdapter != null) {
                    doctorAdapter.notifyDataSetChanged();
                }

                m_llEmptyDataTips.setVisibility(View.GONE);
                m_lvAttendanceList.setVisibility(View.VISIBLE);

            } else {

                m_llEmptyDataTips.setVisibility(View.VISIBLE);
                m_lvAttendanceList.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Fills the manager list and a count text formatted with (unchecked, total); for 5 entries of
     * which 2 have status "20", the string is formatted with 3 and 5.
     */
    private void showList(List<ManagerSignInBean> list) {

        if (list != null && list.size() > 0) {

            managerRecords.clear();
            managerRecords.addAll(list);

            int checkCount = countChecked(list);
            int unCheckCount=managerRecords.size() - checkCount;

            String countStr =getResources().getString(R.string.attendance_person_count_unit,unCheckCount,managerRecords.size());

            m_tv2.setText(countStr);

            if (managerAdapter != null) {
                managerAdapter.notifyDataSetChanged();
            }

            m_llEmptyDataTips.setVisibility(View.GONE);
            m_lvAttendanceList.setVisibility(View.VISIBLE);

        } else {

            String countStr =getResources().getString(R.string.attendance_person_count_unit,0,0);
            m_tv2.setText(countStr);

            m_llEmptyDataTips.setVisibility(View.VISIBLE);
            m_lvAttendanceList.setVisibility(View.GONE);
        }
    }

    // counts entries whose check status is "20"
    private int countChecked(List<ManagerSignInBean> list) {
        // Null entries are skipped, and a null or empty list gives 0.
        int result = 0;
        if (list != null && list.size() > 0) {
            for (ManagerSignInBean signInBean : list) {
                if (signInBean != null && signInBean.checkStatus.equals("20")) {
                    result++;
                }
            }
        }
        return result;
    }

    /**
     * Builds the mode-specific title, calendar adapter and list adapter; the day-tap and
     * week-change listeners are attached in either mode.
     */
    private void setupViews() {

        if (attendanceType == 1) {//1    主管工作考勤

            titleBar.setTopTitle(R.string.daily_attendance_title);

            m_tv1.setText(R.string.daily_attendance_count);
            m_tv2.setTextColor(mColorHighlight);

            mCalender.setArrowResource(R.drawable.iv_calendar_left, R.drawable.iv_calendar_right);

            AttendanceCalendarAdapter calendarAdapter = new AttendanceCalendarAdapter(this, 1);
            mCalender.setCalendarAdapter(calendarAdapter);

            managerAdapter = new ManagerDailyAttendanceListAdapter(this, managerAdapterListener);
            managerAdapter.setSignInList(managerRecords);
            m_lvAttendanceList.setAdapter(managerAdapter);

            // Month and week mode changes are received but ignored in mode 1.
            mCalender.setOnCalendarMonthOrWeekChangedListener(new WJCalendar.OnCalendarMonthOrWeekChangedListener() {
                @Override
                public void onMonthOrWeekChanged(boolean isAnyMonthDaySelected, boolean isMonthMode) {

                }
            });

        } else if (attendanceType == 2) {//2    诊所工作考勤

            // The title becomes the user's name only when one was passed; otherwise the layout's
            // title stays.
            if (!TextUtils.isEmpty(getIntent().getStringExtra("user_name"))) {

                titleBar.setTopTitle(getIntent().getStringExtra("user_name"));
            }

            // Mode 2 shows the date in m_tv1, whereas mode 1 shows a fixed label there.
            m_tv1.setText(currentDate);

            AttendanceCalendarAdapter calendarAdapter = new AttendanceCalendarAdapter(this, 2);
            mCalender.setCalendarAdapter(calendarAdapter);

            mCalender.setArrowResource(R.drawable.icon_arrow_blue_left, R.drawable.icon_arrow_blue_right);

            // The preselected day is set on both the calendar and its adapter so both mark the
            // same day.
            if(selectedDate!=null){

                mCalender.selectDay(selectedDate);
                calendarAdapter.setSelectedDay(selectedDate);
            }

            doctorAdapter = new DoctorDailyAttendanceListAdapter(this);
            doctorAdapter.setSignInList(doctorRecords);
            m_lvAttendanceList.setAdapter(doctorAdapter);
        }

        // selectedDate and currentDate are updated before requestData, which reads currentDate for
        // both the cache key and the request.
        mCalender.setOnItemClickLitener(new WJCalendar.OnItemClickListener() {
            @Override
            public void onItemClick(CalendarData calendarData) {

                if (calendarData != null) {

                    selectedDate = calendarData;
                    currentDate = calendarData.getDate();
                    requestData();
                }
            }
        });

        // weekDates must be stored before requestWeekData, which reads it.
        mCalender.setOnWeekChangeListener(new WJCalendar.OnWeekChangeListener() {
            @Override
            public void onWeekChanged(List<CalendarData> week) {

                if (week != null && week.size() > 0) {

                    weekDates = week;
                    requestWeekData();
                }
            }
        });
    }

    /**
     * Any other in_type, such as the default 0 when the extra is missing, loads nothing.
     */
    private void loadData() {

        if (attendanceType == 1 || attendanceType==2) {//主管工作考勤或诊所工作考勤

            requestData();
        }

    }

    /**
     * Shows the cached data of the current date or requests it.
     */
    private void requestData() {

        if (TextUtils.isEmpty(currentDate)) {

            return;
        }

        if (attendanceType == 1) {//1    主管工作考勤

            // A cached list is shown at once and no request is made for that date again.
            List<ManagerSignInBean> cache = managerListCache.get(currentDate);

            if (cache != null) {

                showList(cache);

            } else {
                if (TextUtils.isEmpty(currentUserId)) {

                    return;
                }

                // The same date is passed as start and end, so the request covers a single day.
                attendanceApi.loadManagerAttendance(currentUserId, currentDate, currentDate);
            }
        } else if (attendanceType == 2) {//2    诊所工作考勤

            DailyAttendanceResponse.DailyAttendanceResult cache = dailyResultCache.get(currentDate);

            if (cache != null) {

                showResult(cache);

            } else {
                // Mode 2 needs both the user id and the clinic id before it can request.
                if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(currentUserId)) {

                    return;
                }

                attendanceApi.loadDoctorAttendance(userId, currentUserId, currentDate);
            }
        }

    }

    /**
     * Requests the calendar status of the shown week, up to today.
     */
    private void requestWeekData() {

        // Takes the first and last shown days as the range, assuming the calendar reports the week
        // in date order.
        startDate = weekDates.get(0).getDate();
        endDate = weekDates.get(weekDates.size() - 1).getDate();

        // A week lying wholly after today is not requested; a week that includes today is cut off
        // at today, so a Monday-to-Sunday week viewed on Wednesday requests Monday to Wednesday.
        if (startDate.compareTo(todayDate) > 0) {

            return;
        }
        if (endDate.compareTo(todayDate) > 0) {

            endDate = todayDate;
        }

        // An empty startDate sorts before any non-empty todayDate and gets past the check above,
        // so emptiness is tested here.
        if (TextUtils.isEmpty(startDate) || TextUtils.isEmpty(endDate)) {

            return;
        }

        if (attendanceType == 1) {//1    主管工作考勤

            // Mode 1 passes no user id, so the status covers the clinic id alone.
            attendanceApi.loadCalendarStatus(null, currentUserId, startDate, endDate);

        } else if (attendanceType == 2) {//2    诊所工作考勤

            if (TextUtils.isEmpty(userId)) {

                return;
            }
            attendanceApi.loadCalendarStatus(userId, currentUserId, startDate, endDate);
        }

    }

    @Override
    public void showAbnormalDate(AbnormalDateResponse.AbnormalDateResult data) {
        if (data == null || data.abnormalDays == null) {

            return;
        }

        List<String> localDates = data.abnormalDays;
        int localSize = localDates.size();
        int shownSize = weekDates.size();

        if (localSize > 0 && shownSize > 0) {

            for (int localindex = 0; localindex < localSize; localindex++) {
                for (int shownindex = 0; shownindex < shownSize; shownindex++) {

                    // A returned date equal to today ends the inner loop for that date, so today's
                    // cell is never given state 3.
                    if(localDates.get(localindex).equals(todayDate)) {

                        break;
                    }
                    if (localDates.get(localindex).equals(weekDates.get(shownindex).getDate())) {
                        weekDates.get(shownindex).setState(3);
                    }
                }
            }
            mCalender.refreshDatas(weekDates);
        }
    }

    @Override
    public void showDailyAttendance(String date, DailyAttendanceResponse.DailyAttendanceResult result) {

        // A late answer for a day no longer shown is only cached, under its own date.
        if (!TextUtils.equals(date, currentDate)) {
            dailyResultCache.put(date, result);
            return;
        }

        showResult(result);

        // Cached only after it has been shown, and only when the answer is for the shown date.
        cacheResult(result);
    }

    @Override
    public void showSignInList(String date, List<ManagerSignInBean> list) {

        // Same rule as showDailyAttendance: an answer for another date is only cached under its
        // own date.
        if (!TextUtils.equals(date, currentDate)) {
            managerListCache.put(date, list);
            return;
        }

        showList(list);

        cacheList(list);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The title bar's left button closes the activity.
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

        // Views, colours and the title string must be bound before setupViews uses them.
        ButterKnife.bind(this);

        if (getIntent() != null) {

            attendanceType = getIntent().getIntExtra("in_type", 0);
            userId = getIntent().getStringExtra("user_id");
            // todayDate comes from the device clock and bounds the week requests; it is also the
            // default shown day.
            todayDate = DateUtils.formatDate(System.currentTimeMillis());

            // A "select_date" extra makes its date the first shown day; without it the activity
            // opens on today.
            if(getIntent().getSerializableExtra("select_date")!=null){

                selectedDate= (CalendarData) getIntent().getSerializableExtra("select_date");

                if(selectedDate!=null){

                    currentDate=selectedDate.getDate();
                }

            }else {

                currentDate = todayDate;
            }

            // The presenter gets this activity as its view, and its results come back through the
            // show methods.
            attendanceApi = new DailyAttendancePresenter(this);

        }
        // setupViews must run first so that the adapters exist when loadData shows cached or
        // loaded data.
        setupViews();

        loadData();
    }
}
