/*
 * Builds a DateChooseView in a bare Robolectric activity and drives it through its own child
 * views. The first child row holds the mode tabs, indexed by mode constant; the second holds the
 * previous arrow, the date text and the next arrow. A listener set in setUp records the last
 * arguments of each callback into fields. assertChanged compares the changed pair and then clears
 * it, so a later null check shows that a click produced no callback. Expected dates are computed
 * from the current Calendar, so the checks hold on whatever day the tests run.
 */
package com.braravan.clinic.app.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braravan.clinic.app.AppTest;
import com.braravan.clinic.app.widget.DateChooseView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * The day / week / month chooser: tabs jump to the period holding today (cut off at today), the
 * arrows step one period back and forth but not past today's period, and a picked range goes to
 * onDateRangeChanged. The listener gets yyyy-MM-dd texts.
 */
public class DateChooseViewTest extends AppTest {

    /**
     * JUnit makes a new instance for each test method, so these fields start empty in every test.
     */
    private DateChooseView view;
    /**
     * Last start/end pair from onDateChanged; null until a callback arrives or assertChanged
     * clears it.
     */
    private String[] changed;
    /**
     * Last pair from onDateRangeChanged, which only the picked-range test reads.
     */
    private String[] ranged;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new DateChooseView(activity);
        activity.setContentView(view);
        view.setDateChooseListener(new DateChooseView.DateChooseListener() {
            @Override
            public void onDateChanged(String startDate, String endDate) {
                changed = new String[]{startDate, endDate};
            }

            @Override
            public void onDateRangeChanged(String startDate, String endDate) {
                ranged = new String[]{startDate, endDate};
            }
        });
    }

    /**
     * The mode constant doubles as the child index inside the first row, so the tab order in the
     * view must match the constant values.
     */
    private View tab(int mode) {
        return ((ViewGroup) view.getChildAt(0)).getChildAt(mode);
    }

    /**
     * Index 0 is the previous arrow, 1 the date text that opens the pickers, and 2 the next arrow.
     */
    private View dateRow(int index) {
        return ((ViewGroup) view.getChildAt(1)).getChildAt(index);
    }

    private void previous() {
        dateRow(0).performClick();
    }

    private void next() {
        dateRow(2).performClick();
    }

    private static String day(Calendar c) {
        // The pattern matches the yyyy-MM-dd texts that the listener receives.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(c.getTime());
    }

    private static Calendar today() {
        return Calendar.getInstance();
    }

    private void assertChanged(Calendar start, Calendar end) {
        assertEquals(day(start), changed[0]);
        assertEquals(day(end), changed[1]);
        // Clearing after each check lets a later assertNull(changed) show that the next click
        // fired nothing.
        changed = null;
    }

    @Test
    public void weekRunsMondayToSundayAndStepsBackAndForth() {
        Calendar monday = today();
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so (d + 5) % 7 is the number of
        // days since Monday: Monday 2 gives 0, Saturday 7 gives 5, and Sunday 1 gives 6.
        monday.add(Calendar.DAY_OF_MONTH, -((monday.get(Calendar.DAY_OF_WEEK) + 5) % 7));

        tab(DateChooseView.MODE_WEEK).performClick();
        // The current week ends at today rather than on Sunday, because ranges are cut off at
        // today.
        assertChanged(monday, today());
        assertEquals(DateChooseView.MODE_WEEK, view.dateType);

        previous();
        Calendar lastMonday = (Calendar) monday.clone();
        lastMonday.add(Calendar.DAY_OF_MONTH, -7);
        Calendar lastSunday = (Calendar) monday.clone();
        lastSunday.add(Calendar.DAY_OF_MONTH, -1);
        assertChanged(lastMonday, lastSunday);
        // The middle text joins both ends with " to ".
        assertEquals(day(lastMonday) + " to " + day(lastSunday), ((TextView) dateRow(1)).getText().toString());

        next();
        assertChanged(monday, today());
        // Nothing comes after the week holding today.
        next();
        assertNull(changed);
    }

    @Test
    public void monthRunsFromTheFirstAndStepsOverYearEnds() {
        Calendar first = today();
        first.set(Calendar.DAY_OF_MONTH, 1);

        tab(DateChooseView.MODE_MONTH).performClick();
        assertChanged(first, today());

        // Back to the January of this year, then once more into the December before it.
        int months = first.get(Calendar.MONTH);
        // months is the 0-based month index, so months clicks reach January and one more reaches
        // last December. For example, in May (4), five clicks pass April, March, February and
        // January, then land on December.
        for (int i = 0; i < months + 1; i++) {
            previous();
        }
        Calendar december = (Calendar) first.clone();
        // December always has 31 days, so the last day can be set directly.
        december.set(first.get(Calendar.YEAR) - 1, Calendar.DECEMBER, 1);
        Calendar lastDay = (Calendar) december.clone();
        lastDay.set(Calendar.DAY_OF_MONTH, 31);
        assertChanged(december, lastDay);

        next();
        Calendar january = (Calendar) first.clone();
        january.set(first.get(Calendar.YEAR), Calendar.JANUARY, 1);
        Calendar january31 = (Calendar) january.clone();
        january31.set(Calendar.DAY_OF_MONTH, 31);
        // When the test runs in January, stepping forward lands on the current month, which ends
        // at today instead of the 31st.
        if (months == 0) {
            january31 = today();
        }
        assertChanged(january, january31);
    }

    @Test
    public void dayStepsOneDayAndStopsAtToday() {
        tab(DateChooseView.MODE_DAY).performClick();
        assertChanged(today(), today());

        previous();
        previous();
        Calendar twoDaysAgo = today();
        twoDaysAgo.add(Calendar.DAY_OF_MONTH, -2);
        assertChanged(twoDaysAgo, twoDaysAgo);
        // In day mode the middle text is the single date.
        assertEquals(day(twoDaysAgo), ((TextView) dateRow(1)).getText().toString());

        next();
        next();
        assertChanged(today(), today());
        next();
        assertNull(changed);
    }

    @Test
    public void pickedRangeGoesToOnDateRangeChangedAndHidesArrows() {
        // Clicking the date text opens a start picker, and confirming it opens an end picker; idle
        // lets each dialog's callbacks run before the next dialog is read.
        dateRow(1).performClick();
        DatePickerDialog startDialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        startDialog.updateDate(2024, Calendar.MARCH, 5);
        startDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        DatePickerDialog endDialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        endDialog.updateDate(2024, Calendar.APRIL, 20);
        endDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        assertEquals("2024-03-05", ranged[0]);
        assertEquals("2024-04-20", ranged[1]);
        // A picked range goes only to onDateRangeChanged; onDateChanged stays uncalled.
        assertNull(changed);
        assertEquals(DateChooseView.MODE_CUSTOM, view.dateType);
        // INVISIBLE rather than GONE, so the arrow still keeps its place in the row.
        assertEquals(View.INVISIBLE, dateRow(0).getVisibility());
        assertEquals("2024-03-05 to 2024-04-20", ((TextView) dateRow(1)).getText().toString());
    }

    @Test
    public void shownRangeMarksTheTabOfItsPeriod() {
        // The screens show a range with the tab they were made with; the tab marked is the range's.
        view.setDate(DateChooseView.MODE_DAY, "2024-03-01", "2024-03-31");
        // The dates override the mode argument. 1–31 March is a whole calendar month, giving month
        // mode; Monday 4 to Sunday 10 March 2024 is a full week, giving week mode; the nine days
        // 4–12 March fit neither, giving custom mode.
        assertEquals(DateChooseView.MODE_MONTH, view.dateType);
        view.setDate(DateChooseView.MODE_DAY, "2024-03-04", "2024-03-10");
        assertEquals(DateChooseView.MODE_WEEK, view.dateType);
        view.setDate(DateChooseView.MODE_DAY, "2024-03-04", "2024-03-12");
        assertEquals(DateChooseView.MODE_CUSTOM, view.dateType);
    }
}
