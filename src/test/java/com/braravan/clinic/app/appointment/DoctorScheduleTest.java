/*
 * Checks the doctor's schedule panel pbyy after logging in as the doctor. The first test reads
 * today's shift counts and opens an appointment from a shift's patient strip. The two calendar
 * tests find the month grid with dateView and press cells with tap. Each press is placed on a
 * Monday-first, seven-column layout, where a cell is width/7 wide and its centre lies width/14 in.
 */
package com.braravan.clinic.app.appointment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.AppointDetailClinicActivity;
import com.braravan.clinic.app.activity.DoctorScheduleActivity;
import com.braravan.clinic.app.activity.MainActivity;
import com.braravan.clinic.app.utils.StringUtils2;
import com.braravan.clinic.app.widget.HorizontalListView;
import com.braravan.clinic.app.widget.calendarview.CalendarView;
import com.braravan.clinic.app.widget.calendarview.DateView;

import java.time.YearMonth;

import org.junit.Test;

/** A doctor's schedule (panel pbyy) shows today's shifts, opens an appointment of a shift, and takes a tapped day. */
public class DoctorScheduleTest extends AppointmentTestBase {

    @Test
    public void shiftPatientsOpenTheAppointment() throws Exception {
        MainActivity main = login("13800000001", "Doctor@123");
        DoctorScheduleActivity a = openWorkPanel(main, "pbyy", DoctorScheduleActivity.class);
        LinearLayout days = (LinearLayout) a.findViewById(R.id.ll_schedule_info);
        // Today: the doctor's morning and afternoon duties (child 0 is the list's header).
        waitUntil(() -> days.getChildCount() == 3);
        View morning = days.getChildAt(1);
        assertEquals("2", ((TextView) morning.findViewById(R.id.tv_occupy_num)).getText().toString());
        assertEquals("/8", ((TextView) morning.findViewById(R.id.tv_total_num)).getText().toString());
        // The morning shows 2 of 8 places booked, and the afternoon duty has none.
        assertEquals("0", ((TextView) days.getChildAt(2).findViewById(R.id.tv_occupy_num)).getText().toString());

        View patients = morning.findViewById(R.id.ll_schedule_patients);
        morning.findViewById(R.id.rl_schedule_abstract).performClick();
        HorizontalListView list = (HorizontalListView) morning.findViewById(R.id.hlv_schedule_patients);
        waitUntil(() -> list.getAdapter().getCount() == 2);
        assertEquals(View.VISIBLE, patients.getVisibility());

        // Position 1 is the shift's second patient, which is expected to be AP1002.
        list.performItemClick(list, 1, 1);
        idle();
        Intent next = nextStarted(a);
        assertNotNull(next);
        assertEquals(AppointDetailClinicActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("AP1002", next.getStringExtra("apptOrderCode"));
    }

    /**
     * Depth-first search that returns the first DateView found, or null.
     */
    private static DateView dateView(View v) {
        if (v instanceof DateView) return (DateView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                DateView d = dateView(((ViewGroup) v).getChildAt(i));
                if (d != null) return d;
            }
        }
        return null;
    }

    @Test
    public void tappedDayOfTheMonthBeforeIsSelected() throws Exception {
        MainActivity main = login("13800000001", "Doctor@123");
        DoctorScheduleActivity a = openWorkPanel(main, "pbyy", DoctorScheduleActivity.class);
        CalendarView calendar = (CalendarView) a.findViewById(R.id.monthDateView);
        DateView days = dateView(calendar);
        // Back, page by page, to a month whose first row shows the day of the month before that
        // is numbered as this month's last day (e.g. 30 March on the April page).
        YearMonth page = YearMonth.of(calendar.getYear(), calendar.getMonth() + 1);
        // offset is how many days of the previous month fill the first row: a 1st on a Monday
        // gives 0, and a 1st on a Wednesday gives 2.
        int offset = page.atDay(1).getDayOfWeek().getValue() - 1;
        // Pages back until the page is not January and the last offset days of the month before
        // include this month's length. For a 30-day page after a 31-day month with offset 2, the
        // first row shows 30 and 31, and 31 - 2 = 29 < 30 ends the loop.
        while (page.getMonthValue() == 1 || page.minusMonths(1).lengthOfMonth() - offset >= page.lengthOfMonth()
                || page.lengthOfMonth() > page.minusMonths(1).lengthOfMonth()) {
            a.findViewById(R.id.rl_calendar_left).performClick();
            idle();
            page = YearMonth.of(calendar.getYear(), calendar.getMonth() + 1);
            offset = page.atDay(1).getDayOfWeek().getValue() - 1;
        }
        YearMonth before = page.minusMonths(1);
        // Column of that day: 30 - (31 - 2 + 1) = 0 in the example above.
        int col = page.lengthOfMonth() - (before.lengthOfMonth() - offset + 1);
        days.draw(new Canvas(Bitmap.createBitmap(days.getWidth(), days.getHeight(), Bitmap.Config.ARGB_8888)));
        // y = 2 keeps the press in the top row.
        tap(days, days.getWidth() / 7 * col + days.getWidth() / 14, 2);
        // getMonth is zero-based, as the +1 above shows, so the month before is expected as its
        // month value minus one.
        assertEquals(before.getMonthValue() - 1, calendar.getMonth());
        assertEquals(page.lengthOfMonth(), calendar.getDay());
    }

    /**
     * A down and an up at the same point, 50 ms apart, followed by idle, make one tap.
     */
    private static void tap(DateView days, float x, float y) {
        long t = SystemClock.uptimeMillis();
        days.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        days.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    @Test
    public void nextMonthFromTheThirtiethOfJanuaryIsItsLastDay() throws Exception {
        MainActivity main = login("13800000001", "Doctor@123");
        DoctorScheduleActivity a = openWorkPanel(main, "pbyy", DoctorScheduleActivity.class);
        CalendarView calendar = (CalendarView) a.findViewById(R.id.monthDateView);
        DateView days = dateView(calendar);
        // Month index 0 is January.
        while (calendar.getMonth() != 0) {
            a.findViewById(R.id.rl_calendar_left).performClick();
            idle();
        }
        // 30 January, tapped on its page (a Monday-first grid of six rows)
        int cell = YearMonth.of(calendar.getYear(), 1).atDay(1).getDayOfWeek().getValue() - 1 + 29;
        // The row height assumes a grid 200 dp tall split into six rows.
        int row = StringUtils2.dip2px(a, 200) / 6;
        days.draw(new Canvas(Bitmap.createBitmap(days.getWidth(), days.getHeight(), Bitmap.Config.ARGB_8888)));
        tap(days, days.getWidth() / 7 * (cell % 7) + days.getWidth() / 14, row * (cell / 7) + row / 2);
        assertEquals(30, calendar.getDay());
        a.findViewById(R.id.rl_calendar_right).performClick();
        idle();
        assertEquals(1, calendar.getMonth());
        // Moving on from 30 January keeps the day within February, so the day becomes 28 or 29.
        assertEquals(YearMonth.of(calendar.getYear(), 2).lengthOfMonth(), calendar.getDay());
    }
}
