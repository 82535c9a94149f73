/*
 * A singleton that lays out one month as a 6×7 grid of DateViewItemBean cells, with Monday first.
 * It fills the first row with the end of the previous month and, in some cases, the last row with
 * the start of the next month, using CalendarUtils. Every cell gets a zero-padded "yyyy-MM-dd"
 * string from formatDate. It also holds the CalendarTheme for mark texts. It keeps a Calendar
 * snapshot, taken when the singleton is built, which isToday and the getCurrent* methods read.
 */
package com.braravan.clinic.app.widget.calendarview;

import com.braravan.clinic.app.bean.DateViewItemBean;

import java.util.Calendar;

public final class CalendarManager {

    private static CalendarManager instance;
    // 获取当天日期;
    private final Calendar today = Calendar.getInstance();
    private CalendarTheme theme = new DefaultCalendarTheme();

    public boolean enabled = true;

    private CalendarManager() {

    }

    /**
     * Created on the first call; every later call returns the same instance.
     */
    public static CalendarManager getInstance() {
        if (null == instance) {
            instance = new CalendarManager();
        }
        return instance;
    }

    /**
     * Returns "" when the theme has been set to null through setTheme.
     */
    public String getMarkText(CalendarTheme.MarkType type) {
        if (null != theme) {
            return theme.getMarkText(type);
        } else {
            return "";
        }
    }

    public void setTheme(CalendarTheme theme) {
        this.theme = theme;
    }

    /**
     * Takes a 1-based month and subtracts one for Calendar. It then compares year, month and day
     * of month with the stored snapshot.
     */
    public boolean isToday(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.set(year, month - 1, day);
        return (c.get(Calendar.YEAR) == today.get(Calendar.YEAR))
                && (c.get(Calendar.MONTH) == today.get(Calendar.MONTH))
                && (c.get(Calendar.DATE) == today.get(Calendar.DATE));
    }

    /**
     * month is 0-based, as in Calendar. Cells that neither the month nor its padding reach stay
     * null.
     */
    public DateViewItemBean[][] buildMonth(int year, int month) {
        DateViewItemBean[][] days = new DateViewItemBean[6][7];
        final int daysInMonth = CalendarUtils.getDaysInMonth(year, month);
        int firstWeekDay = CalendarUtils.getFirstWeekday(year, month);

        for (int i = 0; i < daysInMonth; i++) {
            // Sunday is 1 in Calendar. Turning it into 8 makes the column formula below put Sunday
            // in column 6. After the first pass the value no longer equals SUNDAY.
            if (Calendar.SUNDAY == firstWeekDay) {
                firstWeekDay += 7;
            }
            // Monday (2) maps to column 0. With firstWeekDay 4 (Wednesday), day 1 (i=0) lands at
            // row 0, column 2, and day 6 (i=5) at row 1, column 0.
            final int row = (i + firstWeekDay - 2) / 7;
            final int column = (i + firstWeekDay - 2) % 7;

            if (i == 0) {
                if (0 != column) {
                    // 第一周不满时，补前一个月的天数
                    int prevMonthDays = 0;
                    if (month > 0) {
                        prevMonthDays = CalendarUtils.getDaysInMonth(year,
                                month - 1);
                    } else if (month == 0) {
                        prevMonthDays = CalendarUtils.getDaysInMonth(year - 1,
                                11);
                    }
                    final DateViewItemBean prevMonthData[] = CalendarUtils.getPrevMonthPadding(
                            prevMonthDays, column, month, year);
                    if (null != prevMonthData) {
                        // The padding array runs backwards from the previous month's last day, so
                        // it is copied in reverse. With column 3 and a 30-day previous month the
                        // array is 30, 29, 28, and row 0 becomes 28, 29, 30.
                        for (int k = column, j = 0; j < column; k--, j++) {
                            DateViewItemBean bean = prevMonthData[k - 1];
                            formatDate(bean, bean.getYear(), bean.getMonth(),
                                    bean.getDay());
                            days[0][j] = bean;
                        }
                    }
                }
            } else if (daysInMonth - 1 == i && 3 < row && 6 > column) {
                // 补下一个月
                final DateViewItemBean nextMonthData[] = CalendarUtils.getNextMonthPadding(
                        column, month + 1, year);
                // Runs only for the month's last day, and only when it falls in row 4 or 5 before
                // column 6. The following columns get days 1, 2 and so on of the next month. A
                // last day in column 4 puts days 1 and 2 in columns 5 and 6.
                for (int k = 0, len = nextMonthData.length; k < len; k++) {
                    DateViewItemBean bean = nextMonthData[k];
                    formatDate(bean, bean.getYear(), bean.getMonth(),
                            bean.getDay());
                    days[row][column + k + 1] = bean;
                }
            }

            // The month's own day is written after any padding, so it always owns cell
            // [row][column]. Its month is stored 1-based.
            DateViewItemBean bean = new DateViewItemBean();
            bean.setDay(i + 1);
            bean.setMonth(month + 1);
            bean.setYear(year);
            formatDate(bean, bean.getYear(), bean.getMonth(), bean.getDay());
            days[row][column] = bean;
        }
        return days;
    }

    public int getCurrentDay() {
        return today.get(Calendar.DAY_OF_MONTH);
    }

    public int getCurrentMonth() {
        return today.get(Calendar.MONTH);
    }

    public int getCurrentYear() {
        return today.get(Calendar.YEAR);
    }

    public CalendarTheme getTheme() {
        return theme;
    }

    private void formatDate(DateViewItemBean vo, int year, int month, int date) {
        // Zero-pads month and day to two digits: year Y, month 3, day 12 gives "Y-03-12".
        vo.setDate((10 > month ? 10 > date ? year + "-0" + month + "-0" + date
                : year + "-0" + month + "-" + date : 10 > date ? year + "-"
                + month + "-0" + date : year + "-" + month + "-" + date));
    }
}
