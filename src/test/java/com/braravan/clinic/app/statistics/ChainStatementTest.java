/*
 * Seeds two visits and two of today's charges for the dashboard's clinic, then logs in as a chain
 * account. It opens the chain-report panel from the work-platform grid. The fee statistics must
 * show 100 and the clinic's name, and the patient statistics must show 2. texts collects the text
 * of every TextView under a view, so the checks do not depend on which view holds a figure.
 */
package com.braravan.clinic.app.statistics;

import static com.braravan.clinic.app.statistics.ClinicDashboardTest.CLINIC;
import static com.braravan.clinic.app.statistics.ClinicDashboardTest.row;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.braravan.clinic.app.AppTest;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.ChainClinicFeeStatisticsActivity;
import com.braravan.clinic.app.activity.ChainPatientStatisticsActivity;
import com.braravan.clinic.app.activity.ChainStatementActivity;
import com.braravan.clinic.app.activity.MainActivity;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The chain's statements (panel lsbb) total today's charges and visits of the chain's clinics. */
public class ChainStatementTest extends AppTest {

    /**
     * Walks the tree depth-first, adding to out and returning it, so callers can pass a new list
     * inline.
     */
    static List<String> texts(View v, List<String> out) {
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        }
        return out;
    }

    @Test
    public void chargeAndPatientStatementsSumTheChainsClinics() {
        String today = LocalDate.now().toString();
        // Two visits by two different patients of the same doctor give the expected patient count
        // of 2.
        server.store().insert("visits", "visitId", "TV", row("clinicId", CLINIC, "patientId", "PC1", "doctorId", "D1001",
                "visitTime", today + " 09:00:00"));
        server.store().insert("visits", "visitId", "TV", row("clinicId", CLINIC, "patientId", "PC2", "doctorId", "D1001",
                "visitTime", today + " 10:00:00"));
        // The two charges add up to 80.25 + 19.75 = 100.00, which the fee screen is expected to
        // show as "100".
        server.store().insert("charges", "chargeId", "TF", row("clinicId", CLINIC, "amount", "80.25", "chargeTime", today + " 09:10:00"));
        server.store().insert("charges", "chargeId", "TF", row("clinicId", CLINIC, "amount", "19.75", "chargeTime", today + " 10:10:00"));

        MainActivity main = login("13800000004", "Chain@123");
        GridView grid = (GridView) main.findViewById(R.id.gv_workplatform);
        // The grid's adapter is filled after login, so this waits until it has at least one item.
        waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        // The chain account's panels are built in the app (LocalDataBuild): "连锁报表" is the chain report.
        ListAdapter adapter = grid.getAdapter();
        Intent next = null;
        // The loop stops at the first panel whose label matches. If none matches, next stays null
        // and the assertion below fails.
        for (int i = 0; i < adapter.getCount() && next == null; i++) {
            // getView with a null convert view inflates a new row only to read its label.
            View item = adapter.getView(i, null, grid);
            if ("\u8fde\u9501\u62a5\u8868".equals(((TextView) item.findViewById(R.id.tv_workplatform)).getText().toString())) {
                grid.performItemClick(item, i, i);
                idle();
                next = nextStarted(main);
            }
        }
        assertNotNull(next);
        ChainStatementActivity statement = start(ChainStatementActivity.class, next);

        click(statement, R.id.rl_charge_statistic);
        ChainClinicFeeStatisticsActivity fees = startNext(statement, ChainClinicFeeStatisticsActivity.class);
        // The first fragment of the fee screen is taken as the per-store view.
        View byStore = fees.getSupportFragmentManager().getFragments().get(0).getView();
        // Today, per clinic: the one clinic with both charges.
        waitUntil(() -> texts(byStore, new ArrayList<>()).contains("100"));
        assertTrue(texts(byStore, new ArrayList<>()).contains("Braravan Demo Clinic"));

        click(statement, R.id.rl_patient_statistic);
        // The patient screen is started from the intent that the statement screen recorded.
        ChainPatientStatisticsActivity patients = start(ChainPatientStatisticsActivity.class, nextStarted(statement));
        View byClinic = patients.getSupportFragmentManager().getFragments().get(0).getView();
        waitUntil(() -> texts(byClinic, new ArrayList<>()).contains("2"));
    }
}
