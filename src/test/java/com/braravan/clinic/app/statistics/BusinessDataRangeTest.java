/*
 * Seeds visits on chosen days and opens the business-data screen from the clinic dashboard. It
 * then checks that the line chart sums to exactly the visits of the selected period: the last 7 or
 * 30 complete days, or yesterday. visitsBetween counts from the server store and plotted sums the
 * chart's y values, so the expected and the shown totals are worked out separately.
 */
package com.braravan.clinic.app.statistics;

import static com.braravan.clinic.app.statistics.ClinicDashboardTest.openPanel;
import static com.braravan.clinic.app.statistics.ClinicDashboardTest.visit;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.braravan.clinic.app.AppTest;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.BusinessDataActivity;
import com.braravan.clinic.app.activity.NewClinicManagementActivity;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.gson.JsonObject;

import java.time.LocalDate;

import org.junit.Test;

/** Business data by period; each period re-queries and shows the visits of that period only. */
public class BusinessDataRangeTest extends AppTest {

    /** Visits of clinic C1001 held by the back end with a day in [from, to]. */
    static int visitsBetween(LocalDate from, LocalDate to) {
        // The day is the yyyy-MM-dd prefix of visitTime, and both bounds are inclusive.
        return server.store().where("visits", (JsonObject o) -> {
            if (!"C1001".equals(o.get("clinicId").getAsString())) return false;
            LocalDate d = LocalDate.parse(o.get("visitTime").getAsString().substring(0, 10));
            return !d.isBefore(from) && !d.isAfter(to);
        }).size();
    }

    /**
     * Sums the y value of every entry in every data set and casts the float total to int, so whole
     * counts come back unchanged.
     */
    static int plotted(LineChart chart) {
        LineData data = chart.getData();
        float total = 0;
        for (ILineDataSet set : data.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) total += set.getEntryForIndex(i).getY();
        }
        return (int) total;
    }

    @Test
    public void changingThePeriodShowsThatPeriodsVisitsOnly() {
        // The seeded days sit inside or outside each period. Yesterday's two visits fall in all
        // three periods. The visit 5 days ago falls in the 7-day and 30-day periods. The visits 20
        // and 25 days ago fall only in the 30-day period. Today's visit falls in none.
        LocalDate today = LocalDate.now(), yesterday = today.minusDays(1);
        visit(today, "09", "PB1", "Internal medicine", "1");
        visit(yesterday, "09", "PB2", "Internal medicine", "0");
        visit(yesterday, "16", "PB3", "Pediatrics", "0");
        visit(today.minusDays(5), "10", "PB4", "Pediatrics", "0");
        visit(today.minusDays(20), "10", "PB5", "Internal medicine", "0");
        visit(today.minusDays(25), "11", "PB6", "Internal medicine", "0");

        Intent next = openPanel("Operating report");
        NewClinicManagementActivity dash = start(NewClinicManagementActivity.class, next);
        click(dash, R.id.ll_manager_business);
        BusinessDataActivity business = startNext(dash, BusinessDataActivity.class);
        LineChart chart = (LineChart) business.findViewById(R.id.chart);

        // Opens on the last 7 complete days.
        waitUntil(() -> chart.getData() != null);
        LineData seven = chart.getData();
        assertEquals(7, seven.getEntryCount());
        // Of the seeded rows, three (PB2, PB3 and PB4) fall in the window from six days before
        // yesterday through yesterday.
        assertEquals(visitsBetween(yesterday.minusDays(6), yesterday), plotted(chart));

        click(business, R.id.tv_lastthirtydays);
        // Waits for a different LineData object, because choosing a period replaces the chart
        // data.
        waitUntil(() -> chart.getData() != seven);
        LineData thirty = chart.getData();
        assertEquals(30, thirty.getEntryCount());
        // Of the seeded rows, five fall in this window: all except today's.
        assertEquals(visitsBetween(yesterday.minusDays(29), yesterday), plotted(chart));

        click(business, R.id.tv_yesterday);
        waitUntil(() -> chart.getData() != thirty);
        // Of the seeded rows, yesterday's two fall here.
        assertEquals(visitsBetween(yesterday, yesterday), plotted(chart));

        // Back to 7 days: answered from what was already loaded.
        click(business, R.id.tv_lastsevendays);
        // Checked without waiting: the 7-day data must already be back in the chart after the
        // click.
        assertEquals(seven, chart.getData());

        // Today's counts sit in the header.
        assertEquals(String.valueOf(visitsBetween(today, today)),
                ((android.widget.TextView) business.findViewById(R.id.tv_appoint_number_right)).getText().toString());
    }
}
