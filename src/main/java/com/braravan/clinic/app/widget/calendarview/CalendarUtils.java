/*
 * Static calendar helpers for the calendar view. They count days with Gregorian leap years, find
 * the first weekday of a month, and build padding beans for the previous and next month around a
 * month grid. They also look up localized month names and parse, compare and format "yyyy-MM-dd"
 * style strings. Month arguments differ between methods: getDaysInMonth, getFirstWeekday and the
 * adjacent-month helpers take 0-based months, and getMonthName takes 1-based ones.
 */
package com.braravan.clinic.app.widget.calendarview;

import android.annotation.SuppressLint;
import android.content.Context;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.bean.DateViewItemBean;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@SuppressLint("SimpleDateFormat")
public class CalendarUtils {
    /**
     * 获取参数月份中一共有多少天
     */
    public static int getDaysInMonth(int year, int month) {
        // month is 0-based, so it is shifted to 1–12 before matching. Any value outside 0–11 falls
        // to the default and gets -1.
        switch (month + 1) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                return 31;
            case 4:
            case 6:
            case 9:
            case 11:
                return 30;
            case 2:
                // A leap year is divisible by 4 but not by 100, or is divisible by 400. So a year
                // divisible by 100 but not by 400 gets 28.
                if ((0 == year % 4) && (0 != year % 100) || 0 == year % 400) {
                    return 29;
                } else {
                    return 28;
                }
            default:
                return -1;
        }
    }

    /**
     * 比较时间大小
     *
     * @param date1 参数1
     * @param date2 参数2
     * @return date1 > date2 返回1 ，相反返回-1 ,等于返回0
     */
    public static int compareDates(String date1, String date2) {
        // Stays 0 when either string fails to parse, so a parse failure returns the same as equal
        // dates.
        int result = 0;
        // A new formatter is made on each call. SimpleDateFormat is lenient by default, so
        // out-of-range fields roll over instead of failing.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date dt1 = df.parse(date1);
            Date dt2 = df.parse(date2);
            if (dt1.getTime() > dt2.getTime()) {
                result = 1;
            } else if (dt1.getTime() < dt2.getTime()) {
                result = -1;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return result;
    }

    /**
     * 格式化日期，日期只有一位的前面补0
     */
    public static String formatTwoDigits(int date) {
        // Pads only values below 10: 7 becomes "07" and 12 stays "12".
        return (10 > date ? "0" + date : date + "");
    }

    /**
     * 获取当前月份的名字，长格式
     */
    public static String getMonthName(int month, Context context) {
        // month is 1-based here; any other value returns the empty string.
        String monthName = "";
        switch (month) {
            case 1:
                monthName = context.getString(R.string.january);
                break;
            case 2:
                monthName = context.getString(R.string.february);
                break;
            case 3:
                monthName = context.getString(R.string.march);
                break;
            case 4:
                monthName = context.getString(R.string.april);
                break;
            case 5:
                monthName = context.getString(R.string.may);
                break;
            case 6:
                monthName = context.getString(R.string.june);
                break;
            case 7:
                monthName = context.getString(R.string.july);
                break;
            case 8:
                monthName = context.getString(R.string.august);
                break;
            case 9:
                monthName = context.getString(R.string.september);
                break;
            case 10:
                monthName = context.getString(R.string.october);
                break;
            case 11:
                monthName = context.getString(R.string.november);
                break;
            case 12:
                monthName = context.getString(R.string.december);
                break;
            default:
                break;
        }
        return monthName;
    }

    public static boolean isValidDate(String paramString) {
        // Only checks that parsing succeeds. DateFormat.parse(String) reads from the start of the
        // string and may leave trailing text unread. Lenient parsing also accepts out-of-range
        // fields.
        boolean validDate = true;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            format.parse(paramString);
        } catch (ParseException error) {
            validDate = false;
        } catch (Throwable ignored) {
            // 其他异常同样视为无效日期
            validDate = false;
        }
        return validDate;
    }

    /**
     * 补齐下一个月包含在最后一个星期里面的天数
     */
    public static DateViewItemBean[] getNextMonthPadding(int startDayOfWeek,
                                                       int month, int year) {
        // startDayOfWeek is the grid column (0 = Monday) of the current month's last day, and
        // month is the current month, 1-based. Returns 6 − column beans numbered from 1, or null
        // when the last day is already in column 6.
        if (6 > startDayOfWeek) {
            int padding = 6 - startDayOfWeek;
            DateViewItemBean[] items = new DateViewItemBean[padding];
            // December rolls to month 0 of the next year, so month + 1 below gives January.
            if (12 == month) {
                month = 0;
                year++;
            }
            for (int i = 0; i < padding;) {
                DateViewItemBean item = new DateViewItemBean();
                // i is incremented here, not in the loop header. So the day runs from 1 to padding
                // and each bean goes into index i − 1.
                item.setDay(++i);
                item.setMonth(month + 1);
                item.setYear(year);
                items[i - 1] = item;
            }
            return items;
        }
        return null;
    }

    /**
     * 获取前一个月包含在第一个星期中的天数
     */
    public static DateViewItemBean[] getPrevMonthPadding(int maxDayOfPrevMonth,
                                                         int padding, int month, int year) {
        // padding is the number of cells before day 1, and month is the current month, 0-based,
        // which read 1-based is the previous month. Days count down from maxDayOfPrevMonth.
        // Returns null when padding is 0.
        if (padding > 0) {
            DateViewItemBean[] items = new DateViewItemBean[padding];
            // January (0) becomes December of the previous year.
            if (0 == month) {
                year--;
                month = 12;
            }
            for (int i = 0; i < padding; i++, maxDayOfPrevMonth--) {
                DateViewItemBean item = new DateViewItemBean();
                item.setDay(maxDayOfPrevMonth);
                item.setMonth(month);
                item.setYear(year);
                items[i] = item;
            }
            return items;
        }
        return null;
    }

    /**
     * 获取参数月份的第一天是星期几
     */
    public static int getFirstWeekday(int year, int month) {
        // month is 0-based. The result is Calendar's DAY_OF_WEEK: 1 for Sunday through 7 for
        // Saturday.
        Calendar c = Calendar.getInstance();
        c.set(year, month, 1);
        return c.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * 根据参数类型获取相邻月
     */
    public static String getAdjacentMonthLabel(int type, int year, int month) {
        // type 1 moves one month back, type 2 one month forward, and any other value keeps the
        // month. The input month is 0-based and the result is "yyyy.MM". Type 1 with month 0 gives
        // the previous year and "12".
        int Month = month + 1;
        if (1 == type) {// 上一个月
            if (1 == Month) {
                Month = 12;
                year--;
            } else {
                Month--;
            }
        } else if (2 == type) {// 下一个月
            if (12 == Month) {
                Month = 1;
                year++;
            } else {
                Month++;
            }
        }

        String monthStr = "";
        if (10 > Month) {
            monthStr = "0" + Month;
        } else {
            monthStr = Month + "";
        }
        String date = year + "." + monthStr;
        return date;
    }

    /**
     * 根据参数类型获取相邻月
     */
    public static String getAdjacentDateString(int day, int month, int year,
                                               int type) {
        // Shifts the month the same way as getAdjacentMonthLabel but returns "yyyy-MM-dd". day is
        // used as given, padded to two digits, and is not checked against the length of the target
        // month.
        int Month = month + 1;
        if (1 == type) {// 上一个月
            if (1 == Month) {
                Month = 12;
                year--;
            } else {
                Month--;
            }
        } else if (2 == type) {// 下一个月
            if (12 == Month) {
                Month = 1;
                year++;
            } else {
                Month++;
            }
        }

        String monthStr = "";
        if (10 > Month) {
            monthStr = "0" + Month;
        } else {
            monthStr = Month + "";
        }
        String date = (10 > day ? year + "-" + monthStr + "-0" + day : year
                + "-" + monthStr + "-" + day);

        return date;
    }
}
