package com.braravan.clinic.app.statistics;

import static com.braravan.clinic.app.statistics.BusinessDataRangeTest.plotted;
import static com.braravan.clinic.app.statistics.ClinicDashboardTest.CLINIC;
import static com.braravan.clinic.app.statistics.ClinicDashboardTest.row;
import static com.braravan.clinic.app.statistics.ClinicDashboardTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.braravan.clinic.app.AppTest;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.MyPerformanceActivity;
import com.github.mikephil.charting.charts.LineChart;

import java.time.LocalDate;

import org.junit.Test;

/**
 * A doctor's own performance (panel wdjx: the stand-in's panel list has no wdjx panel, so
 * the screen is started as the panel starts it).
 */
public class MyPerformanceTest extends AppTest {

    @Test
    public void showsTheDoctorsOwnVisitsAndPrescriptions() {
        LocalDate yesterday = LocalDate.now().minusDays(1);
        for (String doctor : new String[]{"D1001", "D1001", "D9999"}) {
            server.store().insert("visits", "visitId", "TV", row("clinicId", CLINIC, "patientId", "PM", "doctorId", doctor,
                    "departmentName", "Internal medicine", "visitTime", yesterday + " 09:00:00", "apptFlag", "0"));
        }
        String visit = server.store().where("visits", o -> "D1001".equals(o.get("doctorId").getAsString())).get(0).get("visitId").getAsString();
        server.store().insert("recipes", "recipeId", "TR", row("clinicId", CLINIC, "acographyId", visit,
                "addDate", String.valueOf(System.currentTimeMillis() - 3 * 86400000L)));
        int mine = server.store().where("visits", o -> "D1001".equals(o.get("doctorId").getAsString())).size();

        login("13800000001", "Doctor@123");
        MyPerformanceActivity perf = start(MyPerformanceActivity.class, null);
        waitUntil(() -> text(perf, R.id.tv_appoint_number_left).equals(String.valueOf(mine)));
        LineChart visits = (LineChart) perf.findViewById(R.id.lc_visit), recipes = (LineChart) perf.findViewById(R.id.lc_prescription);
        // The 7-day tab: only this doctor's two visits of yesterday and the one prescription.
        waitUntil(() -> visits.getData() != null && recipes.getData() != null);
        assertEquals(2, plotted(visits));
        assertEquals(1, plotted(recipes));
        // Both charts share the room under the tabs.
        assertTrue(recipes.getHeight() > 0 && recipes.getHeight() == visits.getHeight());
    }
}
