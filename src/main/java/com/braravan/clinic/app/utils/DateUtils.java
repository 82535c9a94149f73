package com.braravan.clinic.app.utils;

import android.text.TextUtils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期时间工具。
 * <p>
 * Dates travel as yyyy-MM-dd text ({@link #DATE_FORMAT}). Text coming from the server is read by
 * {@link #toMillis(String)}, which accepts a millisecond number or any of the usual
 * yyyy-MM-dd[ HH:mm[:ss]] / yyyy/MM/dd / yyyyMMdd forms. Comparisons are by calendar day. The
 * format constants are shared SimpleDateFormat objects, meant for the main thread.
 */
public class DateUtils {

    /** yyyy-MM-dd */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    /** yyyy-MM-dd HH:mm:ss */
    public static final SimpleDateFormat DATE_TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    /** 今天的日期，如 2024年05月01日 */
    public static final SimpleDateFormat TODAY_DATE_FORMAT = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);
    /** 就诊时间 */
    public static final SimpleDateFormat TIME_PATTERN = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
    /** 执行日期 */
    public static final SimpleDateFormat DATE_PATTERN = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    /** 服务器返回的时间 */
    public static final SimpleDateFormat SOURCE_PATTERN = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    /** 签到时间（签到记录） */
    public static final SimpleDateFormat SIGN_IN_PATTERN = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    /** 签到时间（考勤） */
    public static final SimpleDateFormat ATTENDANCE_PATTERN = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    /** 列表显示的时间 */
    public static final SimpleDateFormat DISPLAY_PATTERN = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
    /** 出入库记录：服务器时间 → 日期 */
    public static final SimpleDateFormat PATTERN_SOURCE = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    public static final SimpleDateFormat PATTERN_TARGET = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    /** 月报：月份 201905 / 2019-05 → May 2019 */
    public static final SimpleDateFormat sourceFormat = new SimpleDateFormat("yyyyMM", Locale.CHINA);
    public static final SimpleDateFormat hyphenFormat = new SimpleDateFormat("yyyy-MM", Locale.CHINA);
    public static final SimpleDateFormat titleFormat = new SimpleDateFormat("MMMM yyyy", Locale.ENGLISH);
    /** 按天区分的存储键前缀 */
    public static final SimpleDateFormat dayFormat = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
    /** 时钟 */
    public static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);

    /** 日期选择框里显示的日期 */
    private static final String DISPLAY_DATE = "yyyy年MM月dd日";
    private static final String[] WEEK_DAYS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
    private static final String[] LENIENT_PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd",
            "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd", "yyyy.MM.dd", "yyyyMMddHHmmss", "yyyyMMdd", "yyyy-MM", "yyyyMM"};
    private static final long DAY_MILLIS = 24 * 60 * 60 * 1000L;

    // ═══════════════════════════════════════════
    // parse
    // ═══════════════════════════════════════════

    /**
     * Milliseconds for a date text (see the class comment), or 0 when it cannot be read.
     */
    public static long toMillis(String text) {
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        String value = text.trim();
        if (TextUtils.isDigitsOnly(value) && value.length() > 8 && value.length() != 14) {
            return StringUtils.parseLong(value);
        }
        for (String pattern : LENIENT_PATTERNS) {
            Date date = parse(value, new SimpleDateFormat(pattern, Locale.CHINA));
            if (date != null) {
                return date.getTime();
            }
        }
        return 0;
    }

    /**
     * Parses the whole text with the format; null when it does not match.
     */
    private static Date parse(String text, SimpleDateFormat format) {
        if (text == null) {
            return null;
        }
        format.setLenient(false);
        ParsePosition position = new ParsePosition(0);
        Date date = format.parse(text.trim(), position);
        if (date == null || position.getIndex() != text.trim().length()) {
            return null;
        }
        return date;
    }

    /**
     * The date of a yyyy-MM-dd (or other readable) text, or null.
     */
    public static Date parseDate(String text) {
        long millis = toMillis(text);
        return millis == 0 ? null : new Date(millis);
    }

    public static long dateToMillis(String date) {
        return toMillis(date);
    }

    /**
     * yyyy-MM → first moment of that month.
     */
    public static long yearMonthToMillis(String yearMonth) {
        return toMillis(yearMonth);
    }

    /**
     * True when the whole text matches the format.
     */
    public static boolean checkDate(String text, SimpleDateFormat format) {
        return parse(text, format) != null;
    }

    // ═══════════════════════════════════════════
    // format
    // ═══════════════════════════════════════════

    public static String format(long millis, SimpleDateFormat format) {
        return format.format(new Date(millis));
    }

    public static String formatTime(long millis, SimpleDateFormat format) {
        return format(millis, format);
    }

    public static String formatDate(long millis, SimpleDateFormat format) {
        return format(millis, format);
    }

    public static String formatDate(Date date, SimpleDateFormat format) {
        return date == null ? "" : format.format(date);
    }

    /**
     * value (a millisecond number or date text) written with format; "" when unreadable.
     */
    public static String formatDate(String value, SimpleDateFormat format) {
        long millis = toMillis(value);
        return millis == 0 ? "" : format(millis, format);
    }

    /**
     * yyyy-MM-dd.
     */
    public static String formatDate(long millis) {
        return format(millis, DATE_FORMAT);
    }

    /**
     * A server date (millisecond number or date text) as yyyy-MM-dd; "" when it cannot be read.
     */
    public static String formatDate(String value) {
        long millis = toMillis(value);
        return millis == 0 ? "" : formatDate(millis);
    }

    /**
     * value (a millisecond number, or date text) written with pattern; null or unreadable gives "".
     */
    public static String formatDate(String pattern, Object value) {
        long millis;
        if (value instanceof Number) {
            millis = ((Number) value).longValue();
        } else {
            millis = value == null ? 0 : toMillis(value.toString());
        }
        return millis == 0 ? "" : format(millis, new SimpleDateFormat(pattern, Locale.CHINA));
    }

    public static String formatTime(String pattern, Object value) {
        return formatDate(pattern, value);
    }

    /**
     * Re-writes value from source to target. Text that source does not match is read as in
     * {@link #toMillis(String)}; if that fails too, value is returned as it is.
     */
    public static String formatDate(String value, SimpleDateFormat source, SimpleDateFormat target) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        Date date = parse(value, source);
        if (date == null) {
            long millis = toMillis(value);
            if (millis == 0) {
                return value;
            }
            date = new Date(millis);
        }
        return target.format(date);
    }

    public static String formatDate(long millis, SimpleDateFormat source, SimpleDateFormat target) {
        return millis == 0 ? "" : target.format(new Date(millis));
    }

    public static String formatTimestamp(long millis) {
        return formatDate(millis);
    }

    public static String formatDateTime(long millis) {
        return format(millis, DATE_TIME_FORMAT);
    }

    public static String toDateString(String value) {
        return formatDate(value);
    }

    /**
     * yyyy-MM → yyyy-MM.
     */
    public static String millisToDateString(long millis) {
        return format(millis, hyphenFormat);
    }

    /**
     * yyyy-MM-dd → 2024年05月01日.
     */
    public static String formatForDisplay(String date) {
        long millis = toMillis(date);
        return millis == 0 ? "" : format(millis, new SimpleDateFormat(DISPLAY_DATE, Locale.CHINA));
    }

    /**
     * 2024年05月01日 → 2024-05-01; anything else goes through {@link #formatDate(String)}.
     */
    public static String parseDisplayDate(String displayDate) {
        Date date = parse(displayDate, new SimpleDateFormat(DISPLAY_DATE, Locale.CHINA));
        return date == null ? formatDate(displayDate) : DATE_FORMAT.format(date);
    }

    public static long displayDateToMillis(String displayDate) {
        return toMillis(parseDisplayDate(displayDate));
    }

    /**
     * yyyy-MM-dd → MM-dd, see {@link DateHelper#dropYearPart(String)}.
     */
    public static String formatDisplayDate(String date) {
        return DateHelper.dropYearPart(date);
    }

    /**
     * Chat time: HH:mm today, 昨天 HH:mm yesterday, MM-dd HH:mm this year, else yyyy-MM-dd HH:mm.
     */
    public static String formatChatTime(long millis) {
        Calendar now = Calendar.getInstance();
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(millis);
        long dayDiff = Math.round((startOfDay(now.getTimeInMillis()) - startOfDay(millis)) / (double) DAY_MILLIS);
        if (dayDiff == 0) {
            return format(millis, new SimpleDateFormat("HH:mm", Locale.CHINA));
        } else if (dayDiff == 1) {
            return "昨天 " + format(millis, new SimpleDateFormat("HH:mm", Locale.CHINA));
        } else if (now.get(Calendar.YEAR) == time.get(Calendar.YEAR)) {
            return format(millis, new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA));
        }
        return format(millis, new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA));
    }

    public static String formatTime(long millis) {
        return formatChatTime(millis);
    }

    /**
     * A time of day. Opening and working hours arrive as half-hour slot numbers, "16" being
     * 08:00 and "17" 08:30 (see {@link #toTimeValue(int, int)}); a millisecond number or a date
     * text is shown as chat time; a time text keeps its HH:mm.
     */
    public static String formatTime(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        String value = time.trim();
        if (TextUtils.isDigitsOnly(value) && value.length() <= 2) {
            int slot = Integer.parseInt(value);
            return String.format(Locale.CHINA, "%02d:%02d", slot / 2, slot % 2 * 30);
        }
        if (value.matches("\\d{1,2}:\\d{2}(:\\d{2})?")) {
            return value.length() > 5 ? value.substring(0, value.lastIndexOf(':')) : value;
        }
        long millis = toMillis(value);
        return millis == 0 ? value : formatChatTime(millis);
    }

    /**
     * Hour and the minute wheel position (0 for :00, 1 for :30) as a half-hour slot number.
     */
    public static String toTimeValue(int hour, int minutePosition) {
        return String.valueOf(hour * 2 + minutePosition);
    }

    /**
     * "09:00" to "18:00" gives " 共9小时"; an end before the start counts as the next day.
     */
    public static String getDurationText(String beginTime, String endTime) {
        int begin = minutesOfDay(beginTime);
        int end = minutesOfDay(endTime);
        if (begin < 0 || end < 0) {
            return "";
        }
        int minutes = end - begin;
        if (minutes < 0) {
            minutes += 24 * 60;
        }
        String text = " 共" + minutes / 60 + "小时";
        if (minutes % 60 != 0) {
            text += minutes % 60 + "分钟";
        }
        return text;
    }

    private static int minutesOfDay(String time) {
        if (time == null || !time.trim().matches("\\d{1,2}:\\d{2}(:\\d{2})?")) {
            return -1;
        }
        String[] parts = time.trim().split(":");
        return Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
    }

    // ═══════════════════════════════════════════
    // today and ranges
    // ═══════════════════════════════════════════

    /**
     * Today as yyyy-MM-dd.
     */
    public static String getCurrentDate() {
        return formatDate(System.currentTimeMillis());
    }

    public static String getTodayDate() {
        return getCurrentDate();
    }

    public static String currentDate() {
        return getCurrentDate();
    }

    /**
     * The first day of the month of millis, as yyyy-MM-dd.
     */
    public static String formatStartDate(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return formatDate(calendar.getTimeInMillis());
    }

    /**
     * Start of the medication calendar range: 29 days before today, so the range is 30 days.
     */
    public static String getStartDate() {
        return formatDate(addDays(new Date(), -29).getTime());
    }

    /**
     * End of the medication calendar range: today.
     */
    public static String getEndDate() {
        return getCurrentDate();
    }

    public static Date addDays(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }

    // ═══════════════════════════════════════════
    // fields of a date
    // ═══════════════════════════════════════════

    private static int field(long millis, int field) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar.get(field);
    }

    public static int getYear(long millis) {
        return field(millis, Calendar.YEAR);
    }

    /**
     * 1-12.
     */
    public static int getMonth(long millis) {
        return field(millis, Calendar.MONTH) + 1;
    }

    public static int getDay(long millis) {
        return field(millis, Calendar.DAY_OF_MONTH);
    }

    public static int getDayOfMonth(long millis) {
        return getDay(millis);
    }

    /**
     * 周几 of a date text, e.g. "2024-05-01" gives "周三"; "" when unreadable.
     */
    public static String getWeekDay(String date) {
        long millis = toMillis(date);
        return millis == 0 ? "" : WEEK_DAYS[field(millis, Calendar.DAY_OF_WEEK) - 1];
    }

    public static String getCurrentWeekDay() {
        return WEEK_DAYS[field(System.currentTimeMillis(), Calendar.DAY_OF_WEEK) - 1];
    }

    // ═══════════════════════════════════════════
    // compare (by day)
    // ═══════════════════════════════════════════

    private static long startOfDay(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Start of the day of the text, for ordering dates; 0 when unreadable.
     */
    public static long getDateValue(String date) {
        long millis = toMillis(date);
        return millis == 0 ? 0 : startOfDay(millis);
    }

    /**
     * True when day a is before day b.
     */
    public static boolean isBefore(String a, String b) {
        return getDateValue(a) < getDateValue(b);
    }

    public static boolean checkDate(String a, String b) {
        return isBefore(a, b);
    }

    /**
     * True when day a is not after day b.
     */
    public static boolean isNotAfter(String a, String b) {
        return !isBefore(b, a);
    }

    /**
     * True when start ≤ date ≤ end, by day.
     */
    public static boolean isWithinRange(String date, String start, String end) {
        return isNotAfter(start, date) && isNotAfter(date, end);
    }

    // ═══════════════════════════════════════════
    // age
    // ═══════════════════════════════════════════

    /**
     * {years, months} of age today for a birth date; {0, 0} when unreadable or in the future.
     */
    public static int[] getAge(String birthDate) {
        return getAge(toMillis(birthDate));
    }

    private static int[] getAge(long birthMillis) {
        if (birthMillis == 0 || birthMillis > System.currentTimeMillis()) {
            return new int[]{0, 0};
        }
        Calendar birth = Calendar.getInstance();
        birth.setTimeInMillis(birthMillis);
        Calendar now = Calendar.getInstance();
        int months = (now.get(Calendar.YEAR) - birth.get(Calendar.YEAR)) * 12
                + now.get(Calendar.MONTH) - birth.get(Calendar.MONTH);
        if (now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH)) {
            months--;
        }
        if (months < 0) {
            months = 0;
        }
        return new int[]{months / 12, months % 12};
    }

    /**
     * "25岁", or "3个月" under one year; "" for an unreadable date.
     */
    public static String getAgeText(long birthMillis) {
        if (birthMillis == 0) {
            return "";
        }
        int[] age = getAge(birthMillis);
        return age[0] > 0 ? age[0] + "岁" : age[1] + "个月";
    }

    public static String getAgeText(String birthDate) {
        return getAgeText(toMillis(birthDate));
    }

    public static String formatBirthDate(String birthDate) {
        return getAgeText(birthDate);
    }

    /**
     * The age on a birth date as {years, months, days}; {0, 0, 0} when unreadable or in the future.
     */
    public static int[] splitBirthDate(String birthDate) {
        long millis = toMillis(birthDate);
        if (millis == 0 || millis > System.currentTimeMillis()) {
            return new int[]{0, 0, 0};
        }
        int[] age = getAge(millis);
        Calendar birth = Calendar.getInstance();
        birth.setTimeInMillis(millis);
        Calendar now = Calendar.getInstance();
        int days = now.get(Calendar.DAY_OF_MONTH) - birth.get(Calendar.DAY_OF_MONTH);
        if (days < 0) {
            now.add(Calendar.MONTH, -1);
            days += now.getActualMaximum(Calendar.DAY_OF_MONTH);
        }
        return new int[]{age[0], age[1], days};
    }

    /**
     * Today minus the given years and months, as yyyy-MM-dd.
     */
    public static String getBirthDateByAge(int years, int months) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, -years);
        calendar.add(Calendar.MONTH, -months);
        return formatDate(calendar.getTimeInMillis());
    }
}
