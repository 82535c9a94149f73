/*
 * Shows the clinic's follow-up plan for a chosen day, with a week calendar above it. The plan
 * gives last week's completion rate, the counts of waiting and done follow-ups, and the list of
 * patients still waiting. The activity implements FollowupPlanView and passes itself to a
 * FollowUpSituationPresenter, whose results arrive in showPlan and showPlanCounts. onCreate binds
 * the views, sets listeners, registers on the EventBus, creates the presenter, sets up the list
 * and calendar, and loads today's plan. Picking a day reloads the plan, a week change reloads the
 * per-day counts, and a RecordFollowUpEvent reloads both.
 */
package com.braravan.clinic.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.adapter.TodayWaitFUAdapter;
import com.braravan.clinic.app.bean.FollowupPlanBean;
import com.braravan.clinic.app.bean.PatientTreatNoteBean;
import com.braravan.clinic.app.event.RecordFollowUpEvent;
import com.braravan.clinic.app.presenter.FollowUpSituationPresenter;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.AppDataSync;
import com.braravan.clinic.app.utils.ListUtils;
import com.braravan.clinic.app.utils.ObjectUtils;
import com.braravan.clinic.app.view2.FollowupPlanView;
import com.braravan.clinic.app.widget.ListViewForScrollView;
import com.braravan.clinic.app.widget.scrollcalendar.AttendanceCalendarAdapter;
import com.braravan.clinic.app.widget.scrollcalendar.CalendarData;
import com.braravan.clinic.app.widget.scrollcalendar.WJCalendar;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FollowupPlanActivity extends PASwipeBackActivity implements FollowupPlanView {

    @BindView(R.id.last_finish)
    TextView lastFinishView;
    @BindView(R.id.today_wait)
    TextView todayWaitView;
    @BindView(R.id.today_had)
    TextView todayHadView;
    @BindView(R.id.list_view)
    ListViewForScrollView waitListView;
    @BindView(R.id.scroll)
    ScrollView scrollView;
    TodayWaitFUAdapter waitAdapter;
    @BindView(R.id.no_data_linear)
    LinearLayout nodataView;
    @BindView(R.id.no_data_text)
    TextView nodataTextView;
    @BindView(R.id.mc_calendar)
    WJCalendar mCalendar;
    @BindView(R.id.rl_today)
    RelativeLayout rlTodayView;
    @BindView(R.id.day)
    TextView dayView;
    @BindView(R.id.year_month)
    TextView yearMonthView;
    @BindView(R.id.week)
    TextView weekView;
    FollowupPlanBean followupPlan       = new FollowupPlanBean();
    PatientTreatNoteBean treatNote           = new PatientTreatNoteBean();
    private int pageNo = 1;
    FollowUpSituationPresenter presenter;

    /**
     * The clinic id and the login user id are read from the session when the activity is
     * constructed, and they are passed on every presenter call.
     */
    String        clinicId  = UserSession.getInstance().getClinicId();
    final String        casUuid           = UserSession.getInstance().getLoginInfo().casUuid;
    /**
     * Holds the day last picked, so an event-driven reload stays on that day.
     */
    private String selectedDate = "";
    private String yearMonthText = "";
    private String weekText        = "";
    /**
     * Dates of the week the calendar is showing. Only the week-change listener sets this list;
     * showPlanCounts and onEvent read it and expect it to be set.
     */
    List<CalendarData> calendarDataList;

    @Override
    protected int getLayoutId() {

        return R.layout.act_followup_today_wait_list;
    }

    @Override
    protected String getTitleText() {

        return getString(R.string.followup_plan);
    }

    @Override
    protected boolean isTitleBarVisible() {

        return true;
    }

    @Override
    protected void initViews() {

        super.initViews();
        titleBar.setLeftBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });
        rlTodayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // an empty date requests today's plan
                selectedDate = "";
                presenter.loadSituation(clinicId, casUuid, selectedDate);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initViews();
        registerEventBus();
        // The presenter is created after initViews. The listeners set there reach it only on a
        // click, which comes after onCreate has finished.
        initPresenter();
        initWaitList();
        // The screen opens on today's plan.
        presenter.loadSituation(clinicId, casUuid, selectedDate);
    }

    private void initPresenter() {

        presenter = new FollowUpSituationPresenter(this);
    }

    /**
     * A null plan keeps the previous plan and its counts on screen, and the list or empty message
     * below is then redrawn from that previous plan.
     */
    @Override
    public void showPlan(FollowupPlanBean plan) {
        if(!ObjectUtils.isNull(plan)) {
            followupPlan = plan;
            lastFinishView.setText(followupPlan.getFollowUpRateLastWeek());
            todayWaitView.setText(followupPlan.getTodayWaitFollowUpCount());
            todayHadView.setText(followupPlan.getTodayHaveFollowUpCount());
        }
        if(!ListUtils.isEmpty(followupPlan.getTodayWaitFollowUpList())) {
            nodataView.setVisibility(View.GONE);
            waitListView.setVisibility(View.VISIBLE);
            waitAdapter.replaceData(followupPlan.getTodayWaitFollowUpList());
        }else{
            nodataView.setVisibility(View.VISIBLE);
            // The counts are parsed from strings, and Integer.valueOf throws on a non-numeric
            // value. With 0 waiting and 3 done the day shows as completed; with 0 and 0 it shows
            // as having no plan.
            if(Integer.valueOf(followupPlan.getTodayWaitFollowUpCount())==0 && Integer.valueOf(followupPlan.getTodayHaveFollowUpCount())>0) {
                nodataTextView.setText("当天随访计划已完成，再接再厉哦");
            }else {
                nodataTextView.setText("暂无随访计划哦");
            }
            waitListView.setVisibility(View.GONE);
        }


    }

    /**
     * Each day of the current week gets, as its state, the value the map holds for its date
     * string, and the calendar is then redrawn.
     */
    @Override
    public void showPlanCounts(Map<String,Integer> map) {
        for(int i=0;i<calendarDataList.size();i++){
            CalendarData data = calendarDataList.get(i);
            data.setState(map.get(data.getDate()));
        }
        mCalendar.refreshDatas(calendarDataList);
    }

    private void initWaitList() {

        waitAdapter = new TodayWaitFUAdapter(this);
        waitListView.setAdapter(waitAdapter);
        // The posted scroll runs after the current layout pass, so the view ends at the top once
        // the list inside it is laid out.
        scrollView.smoothScrollTo(0, 20);
        scrollView.post(new Runnable() {
            @Override
            public void run() {

                scrollView.smoothScrollTo(0, 0);
            }
        });
        waitListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                AppDataSync.trackEvent(FollowupPlanActivity.this, "app_WP_followUp_Patient");
                // position indexes the current plan's wait list, which is the list given to the
                // adapter. The same treatNote is reused, and its acography id and treatment date
                // change per click.
                treatNote.setAcographyId(followupPlan.getTodayWaitFollowUpList().get(position).getAcographyId());
                treatNote.setTreatmentDate(followupPlan.getTodayWaitFollowUpList().get(position).getTreatmentDate());
                PatientTreatmentRecordActivity.start(FollowupPlanActivity.this, treatNote, followupPlan.getTodayWaitFollowUpList().get(position).getEmpiId());
            }
        });
        // The calendar needs its adapter before its listeners are set.
        mCalendar.setCalendarAdapter(new AttendanceCalendarAdapter(this, 1));
        mCalendar.setOnItemClickLitener(new WJCalendar.OnItemClickListener() {
            @Override
            public void onItemClick(CalendarData data) {
                selectedDate = data.getDate();
                presenter.loadSituation(clinicId, casUuid, selectedDate);
            }
        });
        mCalendar.setOnWeekChangeListener(new WJCalendar.OnWeekChangeListener() {
            @Override
            public void onWeekChanged(List<CalendarData> cdList) {
                calendarDataList = cdList;
                // Counts are requested for the range from the first to the last date of the week
                // now shown.
                presenter.loadStatistics(clinicId,casUuid,calendarDataList.get(0).getDate(),calendarDataList.get(calendarDataList.size()-1).getDate());
            }
        });
    }
    /**
     * Runs on the posting thread. After a follow-up is recorded, it refreshes both the picked
     * day's plan and the week's counts.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(RecordFollowUpEvent event){
        presenter.loadSituation(clinicId,casUuid,selectedDate);
        presenter.loadStatistics(clinicId,casUuid,calendarDataList.get(0).getDate(),calendarDataList.get(calendarDataList.size()-1).getDate());
    }
    private void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {

        // Unregistering before super.onDestroy matches the register call in onCreate and stops
        // events from reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
