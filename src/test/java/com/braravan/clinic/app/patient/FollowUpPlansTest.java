/*
 * Follows a visit's follow-up plans through the patient screens. A visit and two plans are seeded
 * for a form-added patient. Clicking the first data row of each list walks from the patient list
 * to patient detail, the treatment record and the follow-up list. The waiting plan is then opened
 * and its result saved, and the stored plan row is read back for the new status and result text.
 */
package com.braravan.clinic.app.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.FollowUpActivity;
import com.braravan.clinic.app.activity.MainActivity;
import com.braravan.clinic.app.activity.PatientDetailActivity;
import com.braravan.clinic.app.activity.PatientHomeActivityNew;
import com.braravan.clinic.app.activity.PatientTreatmentRecordActivity;
import com.braravan.clinic.app.activity.RecordFollowupActivity;
import com.braravan.clinic.app.bean.FollowUpBean;
import com.braravan.clinic.app.session.UserSession;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;

/** A visit's follow-up plans are listed from its record; a waiting one opens for recording. */
public class FollowUpPlansTest extends PatientTestBase {

    /**
     * Returns the list inside a pull-to-refresh view once it has a data row past header and footer
     * views, which the next click needs.
     */
    private static ListView rows(android.app.Activity a, int id) {
        ListView list = ((PullToRefreshListView) a.findViewById(id)).getRefreshableView();
        waitUntil(() -> list.getAdapter() != null
                && list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        return list;
    }

    @Test
    public void visitsFollowUpsAreListed() throws Exception {
        MainActivity main = loginDoctor();
        keepInStandIn(addThroughForm("Zhang Wei", "13912345678"), "2026-12-01");
        String clinicId = UserSession.getInstance().getClinicId();
        String empiId = server.store().table("patients").get(0).get("empiId").getAsString();
        server.store().table("visits").add(JsonParser.parseString("{\"visitId\":\"V-FU-1\",\"clinicId\":\"" + clinicId
                + "\",\"patientId\":\"" + empiId + "\",\"doctorId\":\"D1001\",\"visitTime\":\"2026-12-01 09:30:00\"}").getAsJsonObject());
        // Each entry is plan id, date and followUpStatus. P-2 is added first but dated later, so
        // the listed order must come from the date, not from insertion.
        for (String[] f : new String[][]{{"P-2", "2026-12-10", "1"}, {"P-1", "2026-12-05", "2"}}) {
            JsonObject plan = new JsonObject();
            plan.addProperty("planId", f[0]);
            plan.addProperty("clinicId", clinicId);
            plan.addProperty("acographyId", "V-FU-1");
            plan.addProperty("empiId", empiId);
            plan.addProperty("planFollowUpDate", f[1]);
            plan.addProperty("planFollowUpContent", "Check blood pressure");
            // Method and type codes "1" are checked below as words on screen.
            plan.addProperty("planFollowUpMethod", "1");
            plan.addProperty("planFollowUpType", "1");
            plan.addProperty("followUpStatus", f[2]);
            server.store().table("followUps").add(plan);
        }

        PatientHomeActivityNew home = openMyPatients(main);
        ListView patients = rows(home, R.id.plv_patient_home);
        // Each click on the first data row starts the next screen; nextStarted gives its intent to
        // start().
        patients.performItemClick(null, patients.getHeaderViewsCount(), 0);
        PatientDetailActivity detail = start(PatientDetailActivity.class, nextStarted(home));
        ListView notes = rows(detail, R.id.plv_treat_note);
        notes.performItemClick(null, notes.getHeaderViewsCount(), 0);
        PatientTreatmentRecordActivity record = start(PatientTreatmentRecordActivity.class, nextStarted(detail));
        click(record, R.id.btn_right);
        FollowUpActivity followUps = start(FollowUpActivity.class, nextStarted(record));

        ListView plans = rows(followUps, R.id.followup_list);
        int first = plans.getHeaderViewsCount();
        // Both seeded plans are listed: 2 rows net of headers and footers.
        assertEquals(2, plans.getAdapter().getCount() - first - plans.getFooterViewsCount());
        // Earliest plan first: the recorded one, then the waiting one.
        assertEquals("P-1", ((FollowUpBean) plans.getAdapter().getItem(first)).getFollowUpPlanId());
        // Type and method show as the words the new-plan pickers offer.
        assertNotNull(viewWithText(followUps.getWindow().getDecorView(), "Satisfaction survey"));
        assertNotNull(viewWithText(followUps.getWindow().getDecorView(), "Home visit"));
        // first + 1 is the second row, P-2 with status "1", the waiting one.
        plans.performItemClick(null, first + 1, 0);
        Intent next = nextStarted(followUps);
        assertEquals(RecordFollowupActivity.class.getName(), next.getComponent().getClassName());
        // The plan travels as a serializable FollowUpBean under "followup_bean".
        assertEquals("P-2", ((FollowUpBean) next.getSerializableExtra("followup_bean")).getFollowUpPlanId());

        // The waiting one's result is recorded.
        RecordFollowupActivity recordResult = start(RecordFollowupActivity.class, next);
        type(recordResult, R.id.followup_result, "Blood pressure back to normal");
        tapText(recordResult, recordResult.getString(R.string.title_bar_saving));
        // Fetched once and then polled, so the check relies on the store updating this same row
        // object.
        JsonObject waiting = server.store().find("followUps", "planId", "P-2");
        // Status goes from "1" to "2" once the result is saved.
        waitUntil(() -> "2".equals(waiting.get("followUpStatus").getAsString()));
        assertEquals("Blood pressure back to normal", waiting.get("followUpResult").getAsString());
    }
}
