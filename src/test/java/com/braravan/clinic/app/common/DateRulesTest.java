/*
 * Checks the static DateUtils helpers directly, with no screen involved. They cover reading the
 * server's date texts into yyyy-MM-dd, the Chinese display and weekday forms, half-hour slot
 * indexes and durations, comparisons by day, the default 30-day range and age texts. Expectations
 * that depend on the clock are recomputed at run time instead of being fixed dates.
 */
package com.braravan.clinic.app.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.braravan.clinic.app.AppTest;
import com.braravan.clinic.app.utils.DateUtils;

import java.util.Calendar;

import org.junit.Test;

/**
 * DateUtils: reading the server's date forms, the display form, half-hour time slots, comparing
 * by day, the 30-day default range and ages.
 */
public class DateRulesTest extends AppTest {

    @Test
    public void serverFormsAreReadAsOneDay() {
        // Texts with seconds, with minutes, with slashes or in compact digits all reduce to the
        // date part.
        assertEquals("2024-05-01", DateUtils.formatDate("2024-05-01 13:20:45"));
        assertEquals("2024-05-01", DateUtils.formatDate("2024-05-01 13:20"));
        assertEquals("2024-05-01", DateUtils.formatDate("2024/05/01"));
        assertEquals("2024-05-01", DateUtils.formatDate("20240501"));
        Calendar c = Calendar.getInstance();
        c.set(2024, Calendar.MAY, 1, 9, 30);
        // A string of digits is read as epoch milliseconds; building it from a local Calendar
        // keeps the expected day independent of the time zone.
        assertEquals("2024-05-01", DateUtils.formatDate(String.valueOf(c.getTimeInMillis())));
        assertEquals("2024-05-01 09:30", DateUtils.formatDate("yyyy-MM-dd HH:mm", c.getTimeInMillis()));
        // Unreadable or impossible dates give "".
        assertEquals("", DateUtils.formatDate("2024-02-30"));
        assertEquals("", DateUtils.formatDate("soon"));
        assertEquals("", DateUtils.formatDate((String) null));
        // The three-argument form takes a source and a target format: 201905 is read as year and
        // month and written as May 2019.
        assertEquals("May 2019", DateUtils.formatDate("201905", DateUtils.sourceFormat, DateUtils.titleFormat));
    }

    @Test
    public void displayDateAndWeekDay() {
        assertEquals("2024年05月01日", DateUtils.formatForDisplay("2024-05-01"));
        assertEquals("2024-05-01", DateUtils.parseDisplayDate("2024年05月01日"));
        assertEquals("2024-05-01", DateUtils.parseDisplayDate("2024-05-01 08:00:00"));
        // 2024-05-01 was a Wednesday and 2024-05-05 a Sunday.
        assertEquals("周三", DateUtils.getWeekDay("2024-05-01"));
        assertEquals("周日", DateUtils.getWeekDay("2024-05-05"));
        assertEquals("", DateUtils.getWeekDay(""));
    }

    @Test
    public void halfHourSlotsAndDurations() {
        // A slot value counts half hours from midnight: 16 × 30 minutes = 08:00 and 17 gives
        // 08:30. toTimeValue(8, 1) is the reverse, 8 × 2 + 1 = 17.
        assertEquals("08:00", DateUtils.formatTime("16"));
        assertEquals("08:30", DateUtils.formatTime("17"));
        assertEquals("00:00", DateUtils.formatTime("0"));
        assertEquals("17", DateUtils.toTimeValue(8, 1));
        // A text with seconds is cut to HH:mm, not rounded: 09:15:40 stays 09:15.
        assertEquals("09:15", DateUtils.formatTime("09:15:40"));
        assertEquals(" 共9小时", DateUtils.getDurationText("09:00", "18:00"));
        // An end before the start runs into the next day.
        assertEquals(" 共8小时30分钟", DateUtils.getDurationText("22:00", "06:30"));
        assertEquals("", DateUtils.getDurationText("", "06:30"));
    }

    @Test
    public void comparisonIsByDayAndRangeIncludesBothEnds() {
        // Times are ignored: 23:00 is not before 01:00 on the same day, while 23:59 on the day
        // before is.
        assertFalse(DateUtils.isBefore("2024-05-01 23:00", "2024-05-01 01:00"));
        assertTrue(DateUtils.isBefore("2024-04-30 23:59", "2024-05-01 00:00"));
        assertTrue(DateUtils.isNotAfter("2024-05-01", "2024-05-01"));
        assertTrue(DateUtils.isWithinRange("2024-05-01", "2024-05-01", "2024-05-31"));
        // The end day counts whatever the time, so 18:00 on the last day is inside the range.
        assertTrue(DateUtils.isWithinRange("2024-05-31 18:00", "2024-05-01", "2024-05-31"));
        assertFalse(DateUtils.isWithinRange("2024-06-01", "2024-05-01", "2024-05-31"));
        assertFalse(DateUtils.isWithinRange("2024-04-30", "2024-05-01", "2024-05-31"));
    }

    @Test
    public void defaultRangeIsThirtyDaysEndingToday() {
        Calendar start = Calendar.getInstance();
        // -29 because the range includes today: today plus the 29 days before make 30.
        start.add(Calendar.DAY_OF_MONTH, -29);
        assertEquals(DateUtils.formatDate(start.getTimeInMillis()), DateUtils.getStartDate());
        assertEquals(DateUtils.formatDate(System.currentTimeMillis()), DateUtils.getEndDate());
        Calendar first = Calendar.getInstance();
        first.set(Calendar.DAY_OF_MONTH, 1);
        // formatStartDate gives the first day of the month holding the given time.
        assertEquals(DateUtils.formatDate(first.getTimeInMillis()), DateUtils.formatStartDate(System.currentTimeMillis()));
    }

    @Test
    public void ageCountsWholeMonths() {
        Calendar birth = Calendar.getInstance();
        birth.add(Calendar.YEAR, -25);
        assertEquals("25岁", DateUtils.getAgeText(DateUtils.formatDate(birth.getTimeInMillis())));
        // One day short of the birthday is still 24.
        birth.add(Calendar.DAY_OF_MONTH, 1);
        assertEquals("24岁", DateUtils.getAgeText(DateUtils.formatDate(birth.getTimeInMillis())));
        // A birth date 0 years and 3 months back is written in months.
        assertEquals("3个月", DateUtils.getAgeText(DateUtils.getBirthDateByAge(0, 3)));
        assertEquals("", DateUtils.getAgeText("unknown"));
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        // A birth date in the future gives 0 in the first element, not a negative value.
        assertEquals(0, DateUtils.getAge(DateUtils.formatDate(tomorrow.getTimeInMillis()))[0]);
    }
}
