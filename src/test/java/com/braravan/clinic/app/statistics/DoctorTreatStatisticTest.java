/*
 * Adds a second doctor and visits for both doctors, opens the Doctors screen, and switches to its
 * treatment tab. One series appears at once for the first doctor. Clicking the second doctor in
 * the grid adds a second series, and the number of plotted points rises from 2 to 3.
 */
package com.braravan.clinic.app.statistics;

import static com.braravan.clinic.app.statistics.BusinessDataRangeTest.plotted;
import static com.braravan.clinic.app.statistics.ClinicDashboardTest.CLINIC;
import static com.braravan.clinic.app.statistics.ClinicDashboardTest.openPanel;
import static com.braravan.clinic.app.statistics.ClinicDashboardTest.row;
import static org.junit.Assert.assertEquals;

import android.widget.GridView;

import com.braravan.clinic.app.AppTest;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.DoctorManagementActivity;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;

import java.time.LocalDate;

import org.junit.Test;

/** Per-doctor treatment statistics (panel ysgl, second title tab) chart each chosen doctor's visits. */
public class DoctorTreatStatisticTest extends AppTest {

    static void visitBy(String doctorId, LocalDate day) {
        // Inserts one visit at 10:00 on the given day, for the given doctor, in the shared test
        // clinic.
        server.store().insert("visits", "visitId", "TV", row("clinicId", CLINIC, "patientId", "PD", "doctorId", doctorId,
                "departmentName", "Internal medicine", "visitTime", day + " 10:00:00", "apptFlag", "0"));
    }

    @Test
    public void eachChosenDoctorGetsASeriesOfTheirOwnVisits() {
        // The employee has post code DOCTOR and a doctorId that the visits refer to.
        server.store().insert("employees", "employeeId", "TE", row("clinicId", CLINIC, "doctorId", "D2002",
                "casUuid", "CAS-D-2002", "employeeName", "Zhao Lei", "employeePostCode", "DOCTOR"));
        LocalDate yesterday = LocalDate.now().minusDays(1);
        visitBy("D1001", yesterday);
        // Yesterday and three days before it both fall within the 7-day window, which gives D1001
        // two points.
        visitBy("D1001", yesterday.minusDays(3));
        visitBy("D1001", yesterday.minusDays(20));  // outside the 7 days
        // D2002's one visit is in range, so adding its series takes the plotted total from 2 to 3.
        visitBy("D2002", yesterday);

        DoctorManagementActivity manage = start(DoctorManagementActivity.class, openPanel("Doctors"));
        click(manage, R.id.tv_title_right);
        LineChart chart = (LineChart) manage.findViewById(R.id.lc_doctor_treats);
        // The first doctor is charted at once, over the last 7 days.
        waitUntil(() -> chart.getData() != null && chart.getData().getDataSetCount() == 1);
        LineData data = chart.getData();
        // There are seven entries, one per day, including days with no visits.
        assertEquals(7, data.getDataSets().get(0).getEntryCount());
        assertEquals(2, plotted(chart));

        // Choosing the second doctor adds their series.
        GridView doctors = (GridView) manage.findViewById(R.id.gv_doctors);
        // Position 1 is the second doctor in the grid; the item view is inflated fresh for the
        // click.
        doctors.performItemClick(doctors.getAdapter().getView(1, null, doctors), 1, 1);
        idle();
        assertEquals(2, chart.getData().getDataSetCount());
        assertEquals(3, plotted(chart));
    }
}
