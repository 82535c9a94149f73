/*
 * A compound view for picking an appointment day from a scrolling calendar and an hour slot from
 * one of three period lists: morning, afternoon and night. initView inflates and binds the layout,
 * picks today's date and ticks the first morning slot. A tap on a period label swaps the list held
 * by one shared TimeListAdapter and clears its tick. A tap on a row records selectTime, startTime
 * and endTime. selectStartHour goes the other way, turning a start-hour string back into a period
 * and a ticked row. The adapter's selectedPosition is shared state, set by the outer view and read
 * by each row holder when it binds.
 */
package com.braravan.clinic.app.widget;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.adapter.BaseListAdapter;
import com.braravan.clinic.app.utils.LogUtils;
import com.braravan.clinic.app.utils.StringUtils2;
import com.braravan.clinic.app.widget.scrollcalendar.CalendarData;
import com.braravan.clinic.app.widget.scrollcalendar.WJCalendar;

import java.util.Arrays;

public class AppointTimeSelectView extends LinearLayout {
    @BindView(R.id.calendar)
    WJCalendar calendar;
    @BindView(R.id.tv_morning)
    TextView tvMorning;
    @BindView(R.id.tv_afternoon)
    TextView tvAfternoon;
    @BindView(R.id.tv_night)
    TextView tvNight;
    @BindView(R.id.lv_time)
    ListView lvTime;
    CalendarAdapter calendarAdapter;
    TimeListAdapter timeAdapter;
    /**
     * selectDay comes from the calendar's date strings, and setSelectDay expects it as three
     * '-'-separated integers. selectTime uses the slot format "HH:mm-HH:mm", and startTime and
     * endTime hold its two halves.
     */
    private String selectDay = "";
    private String selectTime = "";
    private String startTime = "";
    private String endTime = "";

    /**
     * Each slot is "HH:mm-HH:mm". selectStartHour turns a start hour into an index in these
     * arrays, so their order and lengths must stay in step with its arithmetic: 4 morning slots
     * from 08, 5 afternoon slots from 13, and 4 night slots from 18.
     */
    private String[] morningTimes = {"08:00-09:00", "09:00-10:00", "10:00-11:00", "11:00-12:00"};
    private String[] afternoonTimes = {"13:00-14:00", "14:00-15:00", "15:00-16:00", "16:00-17:00", "17:00-18:00"};
    private String[] nightTimes = {"18:00-19:00", "19:00-20:00", "20:00-21:00", "21:00-22:00"};

    public AppointTimeSelectView(Context context) {
        super(context);
        initView();
    }

    public AppointTimeSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AppointTimeSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Applies a 12sp size from character index 2 to the end of each period label, so the first two
     * characters keep the layout's size. Each label text must be at least two characters long, or
     * setSpan rejects the range.
     */
    private void styleTimeLabels() {
        Spannable sp = new SpannableString(tvMorning.getText().toString());
        sp.setSpan(new AbsoluteSizeSpan(StringUtils2.sp2px(getContext(), 12)), 2, sp.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tvMorning.setText(sp);
        sp = new SpannableString(tvAfternoon.getText().toString());
        sp.setSpan(new AbsoluteSizeSpan(StringUtils2.sp2px(getContext(), 12)), 2, sp.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tvAfternoon.setText(sp);
        sp = new SpannableString(tvNight.getText().toString());
        sp.setSpan(new AbsoluteSizeSpan(StringUtils2.sp2px(getContext(), 12)), 2, sp.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tvNight.setText(sp);
    }


    /**
     * The order matters. The layout must be inflated before ButterKnife can find the views. The
     * labels must be bound before they are styled. timeAdapter must exist before selectStartHour
     * writes its selectedPosition.
     */
    public void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_appoint_time_select, this);
        ButterKnife.bind(this);
        styleTimeLabels();
        tvMorning.setSelected(true);

        calendarAdapter = new CalendarAdapter(getContext());
        // The day selection starts at today's date as reported by the calendar adapter.
        selectDay = calendarAdapter.todayDate.getDate();
        calendar.setCalendarAdapter(calendarAdapter);

        timeAdapter = new TimeListAdapter(getContext());
        timeAdapter.setData2(Arrays.asList(morningTimes));
        lvTime.setAdapter(timeAdapter);
        // The ticked first slot is also the chosen time until another is tapped.
        selectStartHour(morningTimes[0]);
        // A row tap moves the tick to that row and makes it the chosen slot. The period label
        // highlight is left as it is.
        lvTime.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                timeAdapter.selectedPosition = position;
                selectTime = timeAdapter.getItem(position);

                // Splitting on "-" gives the slot's bounds: "14:00-15:00" becomes startTime
                // "14:00" and endTime "15:00".
                startTime = selectTime.split("-")[0];
                endTime = selectTime.split("-")[1];

                timeAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Reads the first two characters as the hour, so the string needs at least two leading digits
     * or parsing throws. The index in each branch counts back from the period's last slot. 9 gives
     * 4-(12-9)=1, which is "09:00-10:00". 15 gives 4-(17-15)=2, which is "15:00-16:00". 17 goes to
     * the afternoon branch with index 4, "17:00-18:00". 18 gives night index 0 and 21 gives index
     * 3. Hours below 8, exactly 12, and 22 or later fall back to the first morning slot.
     */
    public void selectStartHour(String startTimeStr) {
        // the hour picks the time period and the slot index within it
        int startHours = Integer.valueOf(startTimeStr.substring(0, 2));
        if (startHours >= 8 && startHours < 12) {
            tvMorning.setSelected(true);
            tvAfternoon.setSelected(false);
            tvNight.setSelected(false);
            timeAdapter.selectedPosition = -1;
            timeAdapter.setData2(Arrays.asList(morningTimes));
            timeAdapter.selectedPosition = 4 - (12 - startHours);
            startTime = morningTimes[timeAdapter.selectedPosition].split("-")[0];
            endTime = morningTimes[timeAdapter.selectedPosition].split("-")[1];
        } else if (startHours > 12 && startHours < 18) {
            tvMorning.setSelected(false);
            tvAfternoon.setSelected(true);
            tvNight.setSelected(false);
            timeAdapter.selectedPosition = -1;
            timeAdapter.setData2(Arrays.asList(afternoonTimes));
            timeAdapter.selectedPosition = 4 - (17 - startHours);
            startTime = afternoonTimes[timeAdapter.selectedPosition].split("-")[0];
            endTime = afternoonTimes[timeAdapter.selectedPosition].split("-")[1];
        } else if (17 < startHours && startHours < 22) {
            tvMorning.setSelected(false);
            tvAfternoon.setSelected(false);
            tvNight.setSelected(true);
            timeAdapter.selectedPosition = -1;
            timeAdapter.selectedPosition = 4 - (22 - startHours);
            timeAdapter.setData2(Arrays.asList(nightTimes));
            startTime = nightTimes[timeAdapter.selectedPosition].split("-")[0];
            endTime = nightTimes[timeAdapter.selectedPosition].split("-")[1];
        } else {
            tvMorning.setSelected(true);
            tvAfternoon.setSelected(false);
            tvNight.setSelected(false);
            selectTime = "08:00-09:00";
            timeAdapter.selectedPosition = -1;
            timeAdapter.setData2(Arrays.asList(morningTimes));
            timeAdapter.selectedPosition = 0;
            startTime = selectTime.split("-")[0];
            endTime = selectTime.split("-")[1];
        }
        // Rebuilding selectTime from the slot's own bounds keeps it matched to the ticked row. For
        // example, an input of "09:30" leaves "09:00-10:00".
        selectTime = startTime + "-" + endTime;
        timeAdapter.notifyDataSetChanged();
    }

    public String getEndTime() {
        return endTime;
    }

    public String getSelectDay() {
        return selectDay;
    }

    /**
     * TextUtils.isEmpty is true for null or "". After initView, selectTime is filled by
     * selectStartHour, so this fallback only runs after setSelectTime has been given an empty
     * value.
     */
    public String getSelectTime() {
        if (TextUtils.isEmpty(selectTime)) {
            return StringUtils2.formatTime(startTime) + "-" + StringUtils2.formatTime(endTime);
        }
        return selectTime;
    }

    public String getStartTime() {
        return startTime;
    }

    /**
     * Switching period clears the tick (-1) and swaps the list contents, but leaves selectTime,
     * startTime and endTime unchanged. The getters keep reporting the earlier slot until a row is
     * tapped.
     */
    @OnClick({R.id.tv_morning, R.id.tv_afternoon, R.id.tv_night})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_morning: {
                tvMorning.setSelected(true);
                tvAfternoon.setSelected(false);
                tvNight.setSelected(false);
                timeAdapter.selectedPosition = -1;
                timeAdapter.setData2(Arrays.asList(morningTimes));
                timeAdapter.notifyDataSetChanged();
            }
            break;
            case R.id.tv_afternoon: {
                tvMorning.setSelected(false);
                tvAfternoon.setSelected(true);
                tvNight.setSelected(false);
                timeAdapter.selectedPosition = -1;
                timeAdapter.setData2(Arrays.asList(afternoonTimes));
                timeAdapter.notifyDataSetChanged();
            }
            break;
            case R.id.tv_night: {
                tvMorning.setSelected(false);
                tvAfternoon.setSelected(false);
                tvNight.setSelected(true);
                timeAdapter.selectedPosition = -1;
                timeAdapter.setData2(Arrays.asList(nightTimes));
                timeAdapter.notifyDataSetChanged();
            }
            break;
        }
    }

    /**
     * Sets only endTime. selectTime and the list tick are not recomputed, so getSelectTime still
     * returns the earlier slot unless selectTime is empty.
     */
    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setListViewOnTouchListener(OnTouchListener onTouchListener) {
        lvTime.setOnTouchListener(onTouchListener);
    }

    /**
     * Needs three '-'-separated integers. Fewer parts or non-numeric parts throw. Both the
     * calendar widget and its adapter are updated so that the scroll position and the highlight
     * follow the new day.
     */
    public void setSelectDay(String selectDay) {
        this.selectDay = selectDay;
        CalendarData calendarData = new CalendarData(Integer.valueOf(selectDay.split("-")[0]), Integer.valueOf(selectDay.split("-")[1]), Integer.valueOf(selectDay.split("-")[2]));
        calendar.selectDay(calendarData);
        calendarAdapter.setSelectedDay(calendarData);
        calendarAdapter.notifyDataSetChanged();
    }

    /**
     * Stores the string as given, without moving the tick or changing startTime and endTime.
     */
    public void setSelectTime(String selectTime) {
        this.selectTime = selectTime;
    }

    /**
     * The stored value is replaced by the matching slot's start. For example, "09:30" becomes
     * startTime "09:00" and endTime "10:00".
     */
    public void setStartTime(String startTime) {
        this.startTime = startTime;
        selectStartHour(startTime);
    }

    /**
     * Renders each calendar day cell and moves the selection when a cell is tapped.
     */
    class CalendarAdapter extends WJCalendar.CalendarAdapter {

        public CalendarAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_appoint_calendar;
        }

        @Override
        public View getItemView(final int position, View convertView, WJCalendar.CalendarAdapter.ViewHolder holder) {
            View view = convertView;
            final CalendarData calendarData = (CalendarData) getItem(position);
            TextView mWJCalendarDayView = (TextView) holder.findView(R.id.tv_day);
            mWJCalendarDayView.setText(String.valueOf(calendarData.day));
            mWJCalendarDayView.setSelected(false);
            LogUtils.debug("---111position:" + position + "select:" + selectedDay.getDate());
            // The selected-day check comes first, so if today is also selected it gets the
            // selected style rather than the today style.
            if (calendarData.isSameDay(selectedDay)) {
                mWJCalendarDayView.setTextColor(context.getResources().getColor(R.color.color_white));
                mWJCalendarDayView.setBackgroundResource(R.drawable.img_calendar_select_bg);
            } else if (calendarData.isSameDay(todayDate)) {
                mWJCalendarDayView.setTextColor(context.getResources().getColor(R.color.color_black_text));
                mWJCalendarDayView.setBackgroundResource(R.drawable.img_calendar_today_bg);
            } else {
                mWJCalendarDayView.setTextColor(context.getResources().getColor(R.color.color_black_text));
                mWJCalendarDayView.setBackgroundResource(R.color.color_white);
            }

            // A new listener is attached on every bind. A tap updates the adapter's selectedDay
            // and lastClickedDay and the outer view's selectDay, redraws the cells, and only then
            // tells the external listener.
            mWJCalendarDayView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedDay = datas.get(position);
                    lastClickedDay = datas.get(position);
                    AppointTimeSelectView.this.selectDay = selectedDay.getDate();
                    notifyDataSetChanged();
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(calendarData);
                    }
                }
            });
            return view;
        }
    }

    /**
     * Supplies the slot strings to lvTime. selectedPosition is the index of the ticked row, and -1
     * means no row is ticked.
     */
    class TimeListAdapter extends BaseListAdapter<String> {
        public int selectedPosition = 0;

        public TimeListAdapter(Context context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Recycled rows carry their holder in the tag, so the views are not looked up again.
            if (convertView != null) {
                holder = (ViewHolder) convertView.getTag();
            } else {
                holder = new ViewHolder(R.layout.item_appoint_time, inflater);
                convertView = holder.getItemView();
                convertView.setTag(holder);
            }

            holder.bind(data.get(position), position);
            return convertView;
        }

        class ViewHolder {
            View itemView;
            @BindView(R.id.tv_time)
            TextView tvTime;
            @BindView(R.id.iv_tick)
            ImageView ivTick;

            public ViewHolder(int layoutId, LayoutInflater inflater) {
                itemView = inflater.inflate(layoutId, null);
                ButterKnife.bind(this, itemView);
            }

            public View getItemView() {
                return itemView;
            }

            public void bind(String data, int position) {
                tvTime.setText(data);
                // Each row shows the tick only when its position matches selectedPosition, so a
                // value of -1 hides every tick.
                ivTick.setVisibility(position == selectedPosition ? VISIBLE : GONE);
            }
        }
    }
}
