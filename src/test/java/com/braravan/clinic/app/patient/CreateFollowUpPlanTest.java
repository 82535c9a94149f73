/*
 * Walks one follow-up plan from the follow-up plan app into the followUps table. A waiting
 * follow-up is seeded so the app lists the patient, and the treatment record leads to the visit's
 * follow-ups and the new-plan form. An empty save is refused, one personal template is deleted and
 * the remaining one is picked, and saving adds a second followUps row. The picker's result is
 * handed to the form by hand with receiveResult, because each screen is started as its own
 * Robolectric activity.
 */
package com.braravan.clinic.app.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.FollowUpActivity;
import com.braravan.clinic.app.activity.FollowupPlanActivity;
import com.braravan.clinic.app.activity.FollowUpTempletActivity;
import com.braravan.clinic.app.activity.MainActivity;
import com.braravan.clinic.app.activity.NewFollowUpActivity;
import com.braravan.clinic.app.activity.PatientTreatmentRecordActivity;
import com.braravan.clinic.app.session.UserSession;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

/** From the follow-up plan app, a follow-up plan is made for a visit from a personal template, after another template is dropped. */
public class CreateFollowUpPlanTest extends PatientTestBase {

    /**
     * Returns the inner ListView of the template screen's pull-to-refresh list; callers offset
     * positions by its header count.
     */
    private static ListView rows(Activity a) {
        return ((PullToRefreshListView) a.findViewById(R.id.ptr_templet)).getRefreshableView();
    }

    @Test
    public void planIsMadeFromTemplate() throws Exception {
        MainActivity main = loginDoctor();
        keepInStandIn(addThroughForm("Zhang Wei", "13912345678"), "2026-12-01");
        // The form-added patient is the first row of the patients table, so its empiId is read
        // back to link the visit and the follow-up.
        String empiId = server.store().table("patients").get(0).get("empiId").getAsString();
        JsonObject visit = new JsonObject();
        visit.addProperty("visitId", "V-NF-1");
        visit.addProperty("clinicId", UserSession.getInstance().getClinicId());
        visit.addProperty("patientId", empiId);
        server.store().table("visits").add(visit);
        // Clearing followUps first makes the table size exact: one row after seeding, two after
        // the save.
        server.store().table("followUps").clear();
        // ISO date of the run day, so the seeded follow-up is due on whatever day the test runs.
        String today = LocalDate.now().toString();
        // The visit has a follow-up waiting today: the platform's follow-up plan app lists it.
        JsonObject waiting = new JsonObject();
        // acographyId carries the visit id; followUpStatus "1" with today's date is what makes
        // this row a waiting one.
        for (String[] f : new String[][]{{"clinicId", UserSession.getInstance().getClinicId()}, {"casUuid", UserSession.getInstance().getLoginInfo().casUuid},
                {"empiId", empiId}, {"name", "Zhang Wei"}, {"acographyId", "V-NF-1"}, {"planFollowUpDate", today}, {"followUpStatus", "1"}}) {
            waiting.addProperty(f[0], f[1]);
        }
        server.store().insert("followUps", "planId", "FU", waiting);

        FollowupPlanActivity plans = addAndOpenApp(main, "Follow-up plan", FollowupPlanActivity.class);
        waitUntil(() -> viewWithText(plans.getWindow().getDecorView(), "Zhang Wei") != null);
        tapRow(plans, "Zhang Wei");
        PatientTreatmentRecordActivity record = startNext(plans, PatientTreatmentRecordActivity.class);
        tapText(record, record.getString(R.string.followup_plan));
        FollowUpActivity followUps = startNext(record, FollowUpActivity.class);
        // btn_right on the follow-up list starts the new-plan form; nextStarted hands its intent
        // to start().
        click(followUps, R.id.btn_right);
        NewFollowUpActivity create = start(NewFollowUpActivity.class, nextStarted(followUps));

        // No content yet: refused.
        click(create, R.id.btn_right);
        assertEquals(create.getString(R.string.followup_content_required), lastToast());
        // Still one row: the refused save wrote nothing.
        assertEquals(1, server.store().table("followUps").size());

        click(create, R.id.rl_followup_Template);
        Intent pick = nextStarted(create);
        assertEquals(FollowUpTempletActivity.class.getName(), pick.getComponent().getClassName());
        FollowUpTempletActivity templets = start(FollowUpTempletActivity.class, pick);
        // The platform's templates are the other tab's.
        tapText(templets, templets.getString(R.string.follow_up_platform_templet));
        // Waiting for a platform template's title proves that tab loaded before switching back.
        waitUntil(() -> viewWithText(templets.getWindow().getDecorView(), "After a cold") != null);
        tapText(templets, templets.getString(R.string.follow_up_personal_templet));
        ListView list = rows(templets);
        int first = list.getHeaderViewsCount();
        // Exactly two personal template rows, net of header and footer views, must show before the
        // long press, so position first + 1 is the second one.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() - first - list.getFooterViewsCount() == 2);
        // A personal template is dropped there: rows come by name, "Diabetes review" (FTI4) second.
        list.getOnItemLongClickListener().onItemLongClick(list, null, first + 1, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        // One row is left once the deletion reaches the list.
        waitUntil(() -> list.getAdapter().getCount() - first - list.getFooterViewsCount() == 1);
        assertNull(server.store().find("followUpTemplates", "templateItemId", "FTI4"));
        assertNotNull(server.store().find("followUpTemplates", "templateItemId", "FTI3"));
        // The row is built from the adapter, and checking its box is what selects the template.
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        ((CheckBox) row.findViewById(R.id.cb_select)).setChecked(true);
        idle();
        // Checking the box alone finishes the picker with RESULT_OK; its result intent is then fed
        // to the form the way onActivityResult would get it.
        assertEquals(Activity.RESULT_OK, shadowOf(templets).getResultCode());
        shadowOf(create).receiveResult(pick, Activity.RESULT_OK, shadowOf(templets).getResultIntent());

        click(create, R.id.btn_right);
        waitUntil(() -> server.store().table("followUps").size() == 2);
        JsonObject plan = server.store().table("followUps").get(1);
        assertEquals("V-NF-1", plan.get("acographyId").getAsString());
        assertEquals(empiId, plan.get("empiId").getAsString());
        // A run on day D stores D + 14 in the same ISO form.
        assertEquals(LocalDate.now().plusDays(14).toString(), plan.get("planFollowUpDate").getAsString());
        // Content matches the remaining template, because the form was still empty when the
        // template was picked; the method is stored as code "2".
        assertEquals("Ask for this week's blood pressure readings", plan.get("planFollowUpContent").getAsString());
        assertEquals("2", plan.get("planFollowUpMethod").getAsString());
        // Polled because the form finishes only once the save has gone through.
        waitUntil(create::isFinishing);
    }
}
