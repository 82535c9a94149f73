/*
 * Static date helpers for month lengths, leap years, formatting epoch-millisecond timestamps given
 * as strings, relative-time labels, removing the year from a dash-separated date, and testing
 * whether a day falls in a week that crosses a month boundary. isRestDay depends on daysInMonth,
 * and daysInMonth depends on isLeapYear.
 */
package com.braravan.clinic.app.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateHelper {

    /**
     * month is 1-based (1 = January); any value outside 1 to 12 returns 0.
     */
    public static int daysInMonth(int year, int month) {
        switch (month) {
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
                if (isLeapYear(year)) {
                    return 29;
                }
                return 28;

            default:
                return 0;
        }
    }

    public static String formatMillis(long millis, SimpleDateFormat format) {
        Date date = new Date();
        date.setTime(millis);

        return format.format(date);
    }

    public static String formatTimestamp(String timestamp) {
        Date date = new Date();
        // Takes the timestamp as a string of epoch milliseconds, so Long.valueOf throws
        // NumberFormatException on non-numeric input. Formats in the default time zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        date.setTime(Long.valueOf(timestamp));
        return dateFormat.format(date);
    }

    public static String formatTimestampWithPattern(String timestamp, String pattern) {
        Date date = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
        date.setTime(Long.valueOf(timestamp));
        return dateFormat.format(date);
    }

    public static boolean isLeapYear(int year) {
        // Example: 2000 passes the first test; 1900 fails both tests because it is divisible by
        // 100 but not by 400; 2024 passes the second test.
        if (year % 100 == 0 && year % 400 == 0) {
            return true;
        } else if (year % 100 != 0 && year % 4 == 0) {
            return true;
        }
        return false;
    }

    /**
     * Returns true when the Monday-to-Sunday week containing the date runs past the start or end
     * of the month. Days 7 to 22 always sit in a full week inside the month, so they return false
     * early.
     */
    public static boolean isRestDay(int dayOfMonth, int month, int year) {
        if (dayOfMonth >= 7 && dayOfMonth <= 22) {
            return false;
        }

        final Calendar c = Calendar.getInstance();
        // Calendar months are 0-based, hence month - 1. After the subtraction below, 0 is Sunday,
        // 1 is Monday and 6 is Saturday.
        c.set(year, month - 1, dayOfMonth);
        int dayOfWeekInt = c.get(Calendar.DAY_OF_WEEK) - 1;
        int days = DateHelper.daysInMonth(year, month);
        if (dayOfWeekInt == 1) {
            return dayOfMonth + 6 > days;
        } else if (dayOfWeekInt == 0) {
            return dayOfMonth - 6 <= 0;
        } else {
            // dayOfMonth - dayOfWeekInt + 1 is this week's Monday, and dayOfMonth + 7 -
            // dayOfWeekInt is its Sunday. Example: 1 March 2024 is a Friday (5), so Monday = 1 - 5
            // + 1 = -3, which is at most 0, and the result is true.
            return (dayOfMonth + 7 - dayOfWeekInt) > days || (dayOfMonth - dayOfWeekInt + 1) <= 0;
        }
    }

    public static String formatRelativeTime(String timestamp) {
        // A timestamp in the future gives a negative delta and takes the first branch; anything 12
        // hours old or more falls back to yyyy-MM-dd.
        long deltaTime = System.currentTimeMillis() - Long.valueOf(timestamp);
        if (deltaTime < 30 * 60 * 1000L) {
            return "刚刚";

        } else if (deltaTime < 6 * 60 * 60 * 1000L) {
            return "";

        } else if (deltaTime < 12 * 60 * 60 * 1000L) {
            return "";

        } else {
            return formatTimestamp(timestamp);
        }
    }

    public static String dropYearPart(String dateValue) {
        if (dateValue == null) {
            return "";
        }

        String month = "";
        String[] values = dateValue.split("-");
        // The year is dropped only when there are at least three parts: "2024-03-05" becomes
        // "03-05", while "03-05" is returned unchanged.
        if (values != null && values.length > 2) {
            for (int i = 0; i < values.length; i++) {
                if (i == values.length -1) {
                    month += values[i];
                } else if (i != 0) {
                    month += values[i] +"-";
                }
            }
            dateValue = month;
        }
        return dateValue;
    }
}
