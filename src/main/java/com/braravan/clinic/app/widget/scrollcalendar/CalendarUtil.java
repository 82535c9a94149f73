/*
 * Builds the data behind the scrolling calendar: a month grid of CalendarData padded with the
 * previous month's last days and the next month's first days, so its length is a multiple of
 * seven. The grid is then split into seven-day rows, and a helper finds the row holding a given
 * day. Weekdays run 0 for Sunday to 6 for Saturday, taken from java.util.Calendar's DAY_OF_WEEK
 * minus one. Next and previous day, month length and leap years are computed by hand on the year,
 * month and day fields, with months counted from 1.
 */
package com.braravan.clinic.app.widget.scrollcalendar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 滚动日历数据初始化工具.
 * <p>
 * Note:集合操作。
 */
public class CalendarUtil {

    /**
     * Static fields shared by every caller; each holds only the last value its method computed and
     * is overwritten on the next call.
     */
    private static int cachedMonthDays;
    private static int cachedFirstWeekday;
    private static int cachedWeekday;

    //获取月份天数
    public static int getMonthDays(CalendarData data) {
        switch (data.month) {
            case 10:
            case 12:
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
                cachedMonthDays = 31;
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                cachedMonthDays = 30;
                break;
            case 2:
                // February relies on isLeapYear: 29 days for 2000, 28 for 1900.
                cachedMonthDays = isLeapYear(data.year) ? 29 : 28;
                break;
        }
        return cachedMonthDays;
    }

    //获取当前的所在的星期
    public static int getWeekIndex(Map<Integer, List> weekGroups, CalendarData selectedTime) {
        Iterator<Map.Entry<Integer, List>> iterator = weekGroups.entrySet().iterator();
        // index starts at -1 and is increased before each row is scanned. It therefore equals the
        // row's insertion position, which groupByWeek makes equal to the row's key.
        int index = -1;
        while (iterator.hasNext()) {
            Map.Entry<Integer, List> entry = iterator.next();
            index++;
            List<CalendarData> group = entry.getValue();
            for (int i = 0; i < group.size(); i++) {
                if (group.get(i).day == selectedTime.day) {
                    //同样的日期和月份代表选择了同一天
                    if (group.get(i).month == selectedTime.month) {
                        return index;
                    }
                }
            }
        }
        // When no row holds the day, 0 (the first row) is returned rather than -1. Rows match on
        // day and month only; the year is not compared.
        return 0;
    }

    public static String formatDate(int year, int month, int day) {
        StringBuilder builder = new StringBuilder();
        builder.append(year + "-");
        // Month and day are zero-padded to two digits and the year is written as is, so month 3
        // and day 5 end in -03-05 and month 11 and day 12 end in -11-12.
        builder.append(month < 10 ? "0" + month + "-" : month + "-");
        if (day < 10) {
            builder.append("0" + day);
        } else {
            builder.append(day);
        }
        return builder.toString();
    }

    public static Map<Integer, List> groupByWeek(List<CalendarData> monthDatas) {
        Map<Integer, List> result = new LinkedHashMap<Integer, List>();
        int weekIndex = 0;
        // The row count is size / 7 in integer division. buildMonthGrid's output is always a
        // multiple of seven, so it loses no cells. Keys run 0, 1, 2, and LinkedHashMap keeps them
        // in row order, which getWeekIndex relies on.
        for (int dateIndex = 0; dateIndex < monthDatas.size() / 7; dateIndex++) {
            List<CalendarData> weeks = new ArrayList<CalendarData>();
            for (int j = dateIndex * 7; j < (dateIndex * 7) + 7; j++) {
                weeks.add(monthDatas.get(j));
                result.put(weekIndex, weeks);
            }
            weekIndex++;
        }
        return result;
    }

    //是否闰年
    public static boolean isLeapYear(int year) {
        // A century year is leap only when divisible by 400 (2000 yes, 1900 no). Other years are
        // leap when divisible by 4 (2024 yes).
        if (year % 100 == 0 && year % 400 == 0) {
            return true;
        } else if (year % 100 != 0 && year % 4 == 0) {
            return true;
        } else {
            return false;
        }
    }

    public static int previousWeekday(int weekday) {
        // Sunday (0) wraps back to Saturday (6); nextWeekday below wraps 6 forward to 0.
        if (weekday == 0) return 6;
        return weekday - 1;

    }

    public static int getFirstWeekday(CalendarData data) {
        Calendar cal = Calendar.getInstance();
        // Calendar months are 0-based, hence month - 1. Day 1 gives the weekday of the month's
        // first day, and only year and month are read from data.
        cal.set(data.year, data.month - 1, 1);
        cachedFirstWeekday = cal.get(Calendar.DAY_OF_WEEK) - 1;
        return cachedFirstWeekday;
    }

    public static int nextWeekday(int weekday) {
        if (weekday == 6) return 0;
        return weekday + 1;

    }

    //该月最后一天是星期几
    public static int getTrailingOffset(CalendarData today) {
        // The day before the first of next month is this month's last day, so stepping its weekday
        // back by one gives the last day's weekday. If next month starts on Sunday (0), the result
        // is 6, meaning this month ends on Saturday.
        int offset = previousWeekday(getFirstWeekday(getNextMonth(today)));
        return offset;
    }

    public static int getWeekday(CalendarData data) {
        Calendar cal = Calendar.getInstance();
        cal.set(data.year, data.month - 1, data.day);
        cachedWeekday = cal.get(Calendar.DAY_OF_WEEK) - 1;
        return cachedWeekday;
    }

    public static List<CalendarData> buildMonthGrid(CalendarData data) {
        List<CalendarData> dateGrid = new ArrayList<CalendarData>();
        // offset is the number of previous-month cells placed before day 1, for example 3 when the
        // month starts on Wednesday.
        int offset = getFirstWeekday(data);
        int trailingDays = getTrailingOffset(data);
        //now build the middle
        dateGrid.addAll(getMonthDatas(data));
        // Each pass steps back from the current first cell and inserts the new cell at the front,
        // so the padding ends up in date order just before day 1.
        for (int i = 0; i < offset; i++) {
            CalendarData previousDay = getPreviousDay(dateGrid.get(0));
            previousDay.isLastMonthDay = true;
            dateGrid.add(0, previousDay);

        }
        // 6 - trailingDays fills the last row up to Saturday. Example: a 30-day month starting on
        // Wednesday has 3 leading cells and ends on Thursday (weekday 4). That adds 2 trailing
        // cells, giving 35 cells in five rows.
        for (int i = 0; i < 6 - trailingDays; i++) {
            CalendarData nextDay = getNextDay(dateGrid.get(dateGrid.size() - 1));
            nextDay.isNextMonthDay = true;
            dateGrid.add(nextDay);

        }
        return dateGrid;
    }

    /**
     * 获取该月的所有天数
     */
    public static List<CalendarData> getMonthDatas(CalendarData data) {
        List<CalendarData> monthList = new ArrayList<CalendarData>();
        int numDays = getMonthDays(data);

        for (int i = 0; i < numDays; i++) {
            // data is replaced on each pass but keeps the same year and month, so every element
            // lies in the input month, days 1 to numDays.
            data = new CalendarData(data.year, data.month, i + 1);
            monthList.add(data);
        }
        return monthList;
    }

    /**
     * 获取当前时间前一天
     */
    public static CalendarData getPreviousDay(CalendarData previousDay) {
        CalendarData aCalendar = new CalendarData();
        // week is derived from the neighbour's own week field, with the same Sunday/Saturday
        // wrap-around.
        aCalendar.week = previousWeekday(previousDay.week);
        CalendarData previousMonth = getPreviousMonth(previousDay);
        // Day 1 rolls back to the last day of the previous month. The 1st of March becomes the
        // 29th of February in a leap year, and the 1st of January becomes the 31st of December of
        // the year before.
        if (previousDay.day == 1) {
            aCalendar.day = getMonthDays(previousMonth);
            aCalendar.month = previousMonth.month;
            aCalendar.year = previousMonth.year;
        } else {
            aCalendar.day = previousDay.day - 1;
            aCalendar.month = previousDay.month;
            aCalendar.year = previousDay.year;
        }
        return aCalendar;
    }

    /**
     * 获取当前时间的后一天
     */
    public static CalendarData getNextDay(CalendarData data) {
        CalendarData aCalendar = new CalendarData();
        CalendarData nextMonth = getNextMonth(data);
        aCalendar.week = nextWeekday(data.week);
        // The last day of a month rolls to the 1st of the next month, and the 31st of December
        // rolls into January of the following year.
        if (data.day == getMonthDays(data)) {
            aCalendar.day = 1;
            aCalendar.month = nextMonth.month;
            aCalendar.year = nextMonth.year;
        } else {
            aCalendar.day = data.day + 1;
            aCalendar.month = data.month;
            aCalendar.year = data.year;
        }
        return aCalendar;
    }

    /**
     * 获取下一个月
     *
     * @return nextMonth
     */
    public static CalendarData getNextMonth(CalendarData today) {
        CalendarData nextMonth = new CalendarData();
        if (today.month == 12) {
            nextMonth.month = 1;
            nextMonth.year = today.year + 1;
        } else {
            nextMonth.month = today.month + 1;
            nextMonth.year = today.year;
        }
        // The day is copied unchanged, so it can exceed the new month's length (31 in January
        // gives 31 in February). Callers in this package that pass the result on to
        // getFirstWeekday or buildMonthGrid read only its year and month.
        nextMonth.day = today.day;
        return nextMonth;
    }


    /**
     * 获取上一个月
     *
     * @return previousMonth
     */
    public static CalendarData getPreviousMonth(CalendarData today) {
        CalendarData previousMonth = new CalendarData();
        if (today.month == 1) {
            previousMonth.month = 12;
            previousMonth.year = today.year - 1;
        } else {
            previousMonth.month = today.month - 1;
            previousMonth.year = today.year;
        }
        // January wraps to December of the previous year; as in getNextMonth the day is copied
        // unchanged.
        previousMonth.day = today.day;
        return previousMonth;
    }


}
