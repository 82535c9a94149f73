/*
 * Seeds patients with set ages and sources plus visits on today, logs in as the clinic, and walks
 * the patient statistics pages. The pages are visits by hour in a HorizontalChartBar, patients by
 * age in a TiXingTuChart, and patients by source as a pie chart with a legend. texts flattens a
 * view tree into its strings, and field reads private fields by name; the age assertions use
 * field. A second test feeds the bar chart directly and checks that new hour labels replace the
 * old ones. A third checks that a day without visits shows no counts and the empty state.
 */
package com.braravan.clinic.app.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braravan.clinic.app.AppTest;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.NewClinicManagementActivity;
import com.braravan.clinic.app.activity.PatientsStaticsActivity;
import com.braravan.clinic.app.widget.charts.HorizontalChartBar;
import com.braravan.clinic.app.widget.charts.TiXingTuChart;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** Visits by hour, then patients by age and by source, for the day shown. */
public class PatientStatisticsTest extends AppTest {
    /**
     * This is the same clinic id the dashboard tests use, so patients and visits here belong to
     * the clinic those helpers log into.
     */
    static final String CLINIC = ClinicDashboardTest.CLINIC;

    static void patient(String id, String birth, String source) {
        // The row goes straight into the patients table, which holds JsonObjects.
        JsonObject p = ClinicDashboardTest.row("empiId", id, "clinicId", CLINIC, "name", "Patient " + id,
                "patientBirthDate", birth, "patientSource", source);
        server.store().table("patients").add(p);
    }

    /** Texts of every TextView under the view, in order. */
    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        // Text is trimmed, so padding spaces in labels do not break equality checks.
        if (v instanceof TextView) out.add(((TextView) v).getText().toString().trim());
        if (v instanceof ViewGroup) {
            // The walk is depth-first in child order, so each bar row's label comes just before
            // its count.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    static Object field(Object o, String name) throws Exception {
        // getDeclaredField looks only at the runtime class, not its superclasses, so the field
        // must be declared there.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    @Test
    public void tabsShowVisitsByHourAndPatientsByAgeAndSource() throws Exception {
        LocalDate today = LocalDate.now();
        int year = today.getYear();
        // If today is before January 10, each age is one lower; even then, 4, 29 and 69 stay in
        // the same bands.
        patient("PS1", (year - 5) + "-01-10", "WeChat");
        patient("PS2", (year - 30) + "-01-10", "WeChat");
        patient("PS3", (year - 70) + "-01-10", "Walk-in");
        // There are two visits at 09, none at 10 and two at 11, so the hour rows read 2, empty, 2.
        ClinicDashboardTest.visit(today, "09", "PS1", "Pediatrics", "0");
        ClinicDashboardTest.visit(today, "09", "PS2", "Internal medicine", "0");
        ClinicDashboardTest.visit(today, "11", "PS3", "Internal medicine", "1");
        ClinicDashboardTest.visit(today, "11", "PS1", "Pediatrics", "0");
        // Outside the day shown: counted nowhere.
        ClinicDashboardTest.visit(today.minusDays(40), "15", "PS3", "Internal medicine", "0");

        ClinicDashboardTest.loginClinic();
        NewClinicManagementActivity dash = start(NewClinicManagementActivity.class, null);
        click(dash, R.id.ll_manager_patient);
        PatientsStaticsActivity stats = start(PatientsStaticsActivity.class, nextStarted(dash));

        // By time: one row per hour from 9 to 11, with the visits of each hour.
        HorizontalChartBar bars = (HorizontalChartBar) stats.findViewById(R.id.horizontalChartBar_patient);
        waitUntil(() -> {
            // The chart's rows are awaited across global layout passes, so one pass is dispatched
            // on each poll.
            bars.getViewTreeObserver().dispatchOnGlobalLayout();
            return bars.getChildCount() == 3;
        });
        List<String> rows = texts(bars);
        // Three rows with two texts each, a label and a count, give six strings.
        assertEquals(6, rows.size());
        assertTrue(rows.get(0), rows.get(0).startsWith("9-10"));
        assertEquals("2", rows.get(1));
        assertTrue(rows.get(2), rows.get(2).startsWith("10-11"));
        // The 10-11 row has no visits and shows an empty string rather than 0.
        assertEquals("", rows.get(3));
        assertTrue(rows.get(4), rows.get(4).startsWith("11-12"));
        assertEquals("2", rows.get(5));
        // The rows stand one under another, all within the chart.
        idle();
        // Positions are read after idle so that the rows have been measured and placed.
        assertTrue(bars.getChildAt(1).getTop() > bars.getChildAt(0).getBottom());
        assertTrue(bars.getChildAt(2).getBottom() <= bars.getHeight());

        // By age: the three patients seen today, one each in 0-6, 18-40 and 66+.
        ViewPager pager = (ViewPager) stats.findViewById(R.id.vp_patient);
        // The tab strip takes its own height; the pages under it get the room left.
        assertTrue(pager.getHeight() > stats.getWindow().getDecorView().getHeight() / 2);
        // Page 1 of the pager is the age view.
        pager.setCurrentItem(1);
        idle();
        TiXingTuChart ages = (TiXingTuChart) stats.findViewById(R.id.tixingtu_patient);
        // The inner view and its lists are reached by field name, so renaming them makes the test
        // fail with an exception.
        Object ageView = field(ages, "tiXingTuView");
        waitUntil(() -> {
            try {
                return field(ageView, "agesNumberList") != null;
            } catch (Exception e) {
                // The lambda cannot throw a checked exception, so reflection failures are rethrown
                // as AssertionError.
                throw new AssertionError(e);
            }
        });
        assertEquals(Arrays.asList("0-6", "7-17", "18-40", "41-65", "66+"), field(ageView, "agesNumberList"));
        // The counts per band, in the order above, come from PS1 (5), PS2 (30) and PS3 (70); the
        // visit from 40 days ago adds nothing.
        assertEquals(Arrays.asList(1, 0, 1, 0, 1), field(ageView, "chartValues"));

        // By source: WeChat (2 patients) and Walk-in (1) in the legend.
        pager.setCurrentItem(2);
        idle();
        LinearLayout legend = (LinearLayout) stats.findViewById(R.id.ll_container_patient_from);
        // The legend fills only after the data arrives, so its children are awaited.
        waitUntil(() -> legend.getChildCount() > 0);
        // Each source is one TextView in the legend, and the order of the list is part of the
        // check.
        assertEquals(Arrays.asList("WeChat", "Walk-in"), texts(legend));
        assertEquals(View.VISIBLE, stats.findViewById(R.id.pieChart_patient).getVisibility());
    }

    /** A reload's hour labels replace the earlier ones: the by-time screens reuse their chart. */
    @Test
    public void reloadedChartShowsOnlyTheNewHours() {
        // The screen is started without logging in and with no intent.
        PatientsStaticsActivity stats = start(PatientsStaticsActivity.class, null);
        // Letting the load finish first keeps it from overwriting the chart data set below.
        settle(); // the screen's own load comes first
        HorizontalChartBar bars = (HorizontalChartBar) stats.findViewById(R.id.horizontalChartBar_patient);
        // The second label list replaces the first; the same 5 goes with each call.
        bars.setYMarkerArray(Arrays.asList("6-7:00"), 5);
        bars.setYMarkerArray(Arrays.asList("9-10:00", "10-11:00"), 5);
        bars.setMaxValue(1, 1f);
        // Two bar values match the two labels, giving two rows.
        bars.setChartBarValueArray(Arrays.asList(1, 1));
        waitUntil(() -> {
            bars.getViewTreeObserver().dispatchOnGlobalLayout();
            return bars.getChildCount() == 2;
        });
        List<String> rows = texts(bars);
        // Indices 0 and 2 are the two rows' labels, and indices 1 and 3 are their counts.
        assertEquals("9-10:00", rows.get(0));
        assertEquals("10-11:00", rows.get(2));
    }

    @Test
    public void dayWithoutVisitsShowsNoData() {
        // The only visit is three days back, so the day shown has none.
        ClinicDashboardTest.visit(LocalDate.now().minusDays(3), "10", "PS9", "Pediatrics", "0");
        ClinicDashboardTest.loginClinic();
        PatientsStaticsActivity stats = start(PatientsStaticsActivity.class, null);
        HorizontalChartBar bars = (HorizontalChartBar) stats.findViewById(R.id.horizontalChartBar_patient);
        waitUntil(() -> {
            bars.getViewTreeObserver().dispatchOnGlobalLayout();
            // Even with no visits, the chart lays out one row.
            return bars.getChildCount() == 1;
        });
        // No text consists only of digits, so no count is shown anywhere.
        assertEquals(0, texts(bars).stream().filter(t -> t.matches("\\d+")).count());

        ((ViewPager) stats.findViewById(R.id.vp_patient)).setCurrentItem(2);
        // idle lets the pager switch to the source page before the wait begins.
        idle();
        // The empty tip may show before the answer: wait until the answer has hidden the chart too.
        waitUntil(() -> stats.findViewById(R.id.ll_empty_data).getVisibility() == View.VISIBLE
                && stats.findViewById(R.id.pieChart_patient).getVisibility() == View.GONE);
    }
}
