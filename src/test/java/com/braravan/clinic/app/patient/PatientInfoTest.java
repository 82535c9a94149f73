/*
 * Checks that the patient info screen shows the patient's paid total and amount owed. Two charge
 * rows and two arrears rows are seeded for one stored patient. The test then goes from my-patients
 * to that patient's detail and, through the header actions, to the info screen. Charge rows link
 * to the patient by patientId and arrears rows by empiId, both set to the stored patient's empiId.
 */
package com.braravan.clinic.app.patient;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.MainActivity;
import com.braravan.clinic.app.activity.PatientDetailActivity;
import com.braravan.clinic.app.activity.PatientHomeActivityNew;
import com.braravan.clinic.app.activity.PatientInfoActivity;
import com.braravan.clinic.app.bean.PatientBean;
import com.braravan.clinic.app.session.UserSession;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;

/** A patient's details show what he paid in the clinic and what he still owes. */
public class PatientInfoTest extends PatientTestBase {

    /**
     * Each row gets the session's clinicId, the patient key under the given field name and an
     * amount. A status is added only when it is non-null. The store fills rowId with the prefix
     * "R".
     */
    private static void money(String table, String idField, String empiId, String amount, String status) {
        JsonObject row = new JsonObject();
        row.addProperty("clinicId", UserSession.getInstance().getClinicId());
        row.addProperty(idField, empiId);
        row.addProperty("amount", amount);
        if (status != null) row.addProperty("status", status);
        server.store().insert(table, "rowId", "R", row);
    }

    @Test
    public void paidAndOwedAreShown() throws Exception {
        MainActivity main = loginDoctor();
        PatientBean patient = addThroughForm("Zhang Wei", "13912345678");
        keepInStandIn(patient, "2026-12-01");
        String empiId = server.store().table("patients").get(0).get("empiId").getAsString();
        money("charges", "patientId", empiId, "100.00", null);
        money("charges", "patientId", empiId, "20.50", null);
        // The two arrears rows differ only in status, "0" and "1", which decides which one the
        // screen counts.
        money("arrears", "empiId", empiId, "30.00", "0");
        money("arrears", "empiId", empiId, "8.00", "1");

        PatientHomeActivityNew home = openMyPatients(main);
        ListView rows = ((PullToRefreshListView) home.findViewById(R.id.plv_patient_home)).getRefreshableView();
        waitUntil(() -> rows.getAdapter().getCount() > rows.getHeaderViewsCount() + rows.getFooterViewsCount());
        rows.performItemClick(null, rows.getHeaderViewsCount(), 0);
        PatientDetailActivity detail = start(PatientDetailActivity.class, nextStarted(home));
        click(detail, R.id.ll_header_actions);
        Intent next = nextStarted(detail);
        assertEquals(PatientInfoActivity.class.getName(), next.getComponent().getClassName());
        PatientInfoActivity info = start(PatientInfoActivity.class, next);

        TextView paid = (TextView) info.findViewById(R.id.tv_patient_total_pay);
        // Empty text means the totals have not arrived yet.
        waitUntil(() -> paid.getText().length() > 0);
        assertEquals("Zhang Wei", ((TextView) info.findViewById(R.id.tv_patient_name)).getText().toString());
        // Charges sum to 100.00 + 20.50 = 120.5, shown without trailing zeros. Owed shows ¥30, so
        // only the status "0" arrears row is counted and the 8.00 row with status "1" is left out.
        assertEquals("¥120.5", paid.getText().toString());
        assertEquals("¥30", ((TextView) info.findViewById(R.id.tv_patient_arrearage)).getText().toString());
    }
}
