package com.braravan.clinic.app.widget.scrollcalendar;

import java.io.Serializable;

/**
 * 日历中的一天.
 * <p>
 * month is 1-12 and week is the weekday, 0 (Sunday) to 6 (Saturday). The two flags mark the cells
 * of the previous and the next month that pad a month grid (see CalendarUtil.buildMonthGrid).
 * It travels in an Intent extra, hence Serializable.
 */
public class CalendarData implements Serializable {

    public int year;
    public int month;
    public int day;
    public int week;
    public boolean isLastMonthDay;
    public boolean isNextMonthDay;
    /**
     * A per-day value set by the screen, e.g. a count looked up by getDate(); 0 when none.
     */
    private int state;

    public CalendarData() {
    }

    public CalendarData(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.week = CalendarUtil.getWeekday(this);
    }

    /**
     * The day as yyyy-MM-dd, e.g. 2024-03-07.
     */
    public String getDate() {
        return CalendarUtil.formatDate(year, month, day);
    }

    public boolean isSameDay(CalendarData other) {
        return other != null && year == other.year && month == other.month && day == other.day;
    }

    /**
     * True when this day comes before the given day (today).
     */
    public boolean isBeforeToday(CalendarData today) {
        if (year != today.year) {
            return year < today.year;
        }
        if (month != today.month) {
            return month < today.month;
        }
        return day < today.day;
    }

    public int getState() {
        return state;
    }

    /**
     * A null value (no entry for this day) leaves the state at 0.
     */
    public void setState(Integer state) {
        this.state = state == null ? 0 : state;
    }
}
