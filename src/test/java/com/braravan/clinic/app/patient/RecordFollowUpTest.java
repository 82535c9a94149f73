/*
 * Tests the follow-up screens against the followUps table of the test server's store. plan seeds
 * follow-ups for the logged-in doctor. openWaitingList goes through the follow-up management panel
 * to the doctor's waiting list, openRecord opens a waiting row's record screen, and save taps the
 * title bar's right view. Each test clears followUps after login and dates its plans relative to
 * today. That keeps the this-week and today counts the same whatever day the tests run.
 */
package com.braravan.clinic.app.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.FollowManagerActivity;
import com.braravan.clinic.app.activity.FollowupPlanActivity;
import com.braravan.clinic.app.activity.MainActivity;
import com.braravan.clinic.app.activity.RecordFollowupActivity;
import com.braravan.clinic.app.activity.WaitFollowupActivity;
import com.braravan.clinic.app.bean.FollowUpManagerBean;
import com.braravan.clinic.app.bean.WaitFollowupBean;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.widget.TitleBar;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.time.LocalDate;

import org.junit.Test;

/**
 * Follow-up management (panel sfgl) lists the doctor, his waiting follow-ups, and a
 * recorded result leaves the waiting list; the follow-up plan (panel sfjh) shows today's plan.
 */
public class RecordFollowUpTest extends PatientTestBase {

    /**
     * Every seeded follow-up starts with followUpStatus "1", the status counted as waiting below.
     * Its empiId is "EMPI-" plus the name, which lets a patient row be matched to it. The stored
     * object is returned so tests can edit it or read the server's later changes through it.
     */
    private static JsonObject plan(String name, String date, String content) {
        JsonObject f = new JsonObject();
        f.addProperty("clinicId", UserSession.getInstance().getClinicId());
        f.addProperty("casUuid", UserSession.getInstance().getLoginInfo().casUuid);
        f.addProperty("empiId", "EMPI-" + name);
        f.addProperty("name", name);
        f.addProperty("age", "45");
        f.addProperty("sexCode", "1");
        f.addProperty("planFollowUpDate", date);
        f.addProperty("planFollowUpContent", content);
        f.addProperty("planFollowUpMethod", "电话随访");
        f.addProperty("planFollowUpType", "复诊随访");
        f.addProperty("followUpStatus", "1");
        return server.store().insert("followUps", "planId", "FUP", f);
    }

    /** From the work platform to the logged-in doctor's waiting follow-ups. */
    private static WaitFollowupActivity openWaitingList(MainActivity main, String waitThisWeek) throws Exception {
        FollowManagerActivity manager = openPanel(main, "sfgl", FollowManagerActivity.class);
        ListView doctors = ((PullToRefreshListView) manager.findViewById(R.id.list_view)).getRefreshableView();
        // The management list must settle on exactly one data row, the logged-in doctor; the
        // adapter may still be unset on the first polls.
        waitUntil(() -> doctors.getAdapter() != null && doctors.getAdapter().getCount()
                - doctors.getHeaderViewsCount() - doctors.getFooterViewsCount() == 1);
        int first = doctors.getHeaderViewsCount();
        FollowUpManagerBean doctor = (FollowUpManagerBean) doctors.getAdapter().getItem(first);
        assertEquals("Li Ming", doctor.getDoctorName());
        // The bean returns the waiting count for this week as a string, so it is compared with
        // one.
        assertEquals(waitThisWeek, doctor.getWaitFollowUpCountThisWeek());
        // The click goes to the cv_item view of a freshly built row, where the row's click
        // handling sits.
        doctors.getAdapter().getView(first, null, doctors).findViewById(R.id.cv_item).performClick();
        idle();
        Intent next = nextStarted(manager);
        assertNotNull(next);
        return start(WaitFollowupActivity.class, next);
    }

    private static int rows(ListView list) {
        // Returning -1 tells an adapter that is not set yet apart from an empty list.
        return list.getAdapter() == null ? -1 : list.getAdapter().getCount();
    }

    private static RecordFollowupActivity openRecord(WaitFollowupActivity waiting, int position) {
        ListView list = (ListView) waiting.findViewById(R.id.list_view);
        // position counts date rows as well, so in a waiting list index 0 is a date row and 1 is
        // its first patient.
        list.getAdapter().getView(position, null, list).findViewById(R.id.rl_wait_item).performClick();
        idle();
        Intent next = nextStarted(waiting);
        assertNotNull(next);
        return start(RecordFollowupActivity.class, next);
    }

    private static void save(RecordFollowupActivity record) {
        ((TitleBar) record.findViewById(R.id.tb_app_title)).getRightView().performClick();
        idle();
    }

    @Test
    public void recordedFollowUpLeavesWaitingList() throws Exception {
        MainActivity main = loginDoctor();
        server.store().table("followUps").clear();
        // with(MONDAY) gives Monday of the current ISO week, and the second plan is one day later,
        // so both fall in this week and the doctor shows "2" waiting.
        LocalDate monday = LocalDate.now().with(java.time.DayOfWeek.MONDAY);
        JsonObject first = plan("Zhang Wei", monday.toString(), "Check blood pressure");
        plan("Chen Jie", monday.plusDays(1).toString(), "Review diet");

        WaitFollowupActivity waiting = openWaitingList(main, "2");
        ListView list = (ListView) waiting.findViewById(R.id.list_view);
        // A date row before each patient.
        waitUntil(() -> rows(list) == 4);
        ListAdapter rows = list.getAdapter();
        // Two patients on two different dates give 4 rows: date, patient, date, patient. So the
        // first patient is at 1 and the second at 3.
        assertEquals(monday.toString(), ((WaitFollowupBean) rows.getItem(0)).getPlanFollowUpDate());
        assertEquals("Zhang Wei", ((WaitFollowupBean) rows.getItem(1)).getName());
        assertEquals("Chen Jie", ((WaitFollowupBean) rows.getItem(3)).getName());

        RecordFollowupActivity record = openRecord(waiting, 1);
        type(record, R.id.followup_result, "Blood pressure back to normal");
        save(record);
        waitUntil(record::isFinishing);
        // The toast text is compared exactly as the screen shows it.
        assertEquals("录入成功", lastToast());

        // The waiting list reloads without the recorded follow-up.
        waitUntil(() -> rows(list) == 2);
        // After the reload one date row and one patient remain, so the count falls from 4 to 2 and
        // the remaining patient is at index 1.
        assertEquals("Chen Jie", ((WaitFollowupBean) list.getAdapter().getItem(1)).getName());
        // The first plan is the stored row, so the server's change of status to "2" and the saved
        // result are read from it directly.
        assertEquals("2", first.get("followUpStatus").getAsString());
        assertEquals("Blood pressure back to normal", first.get("followUpResult").getAsString());
    }

    @Test
    public void emptyResultIsRefused() throws Exception {
        MainActivity main = loginDoctor();
        server.store().table("followUps").clear();
        // Monday plus two days is still in this week, so the doctor's waiting count is "1".
        JsonObject only = plan("Zhang Wei", LocalDate.now().with(java.time.DayOfWeek.MONDAY).plusDays(2).toString(), "Check blood pressure");

        WaitFollowupActivity waiting = openWaitingList(main, "1");
        ListView list = (ListView) waiting.findViewById(R.id.list_view);
        waitUntil(() -> rows(list) == 2);

        RecordFollowupActivity record = openRecord(waiting, 1);
        save(record);
        // An empty result must bring up the prompt and keep the screen open. The plan stays at
        // status "1" with no result, and the list keeps its two rows.
        waitUntil(() -> "Please enter the follow-up result".equals(lastToast()));
        assertFalse(record.isFinishing());
        assertEquals("1", only.get("followUpStatus").getAsString());
        assertTrue(!only.has("followUpResult"));
        assertEquals(2, rows(list));
    }

    @Test
    public void todaysPlanShowsWaitingAndRecorded() throws Exception {
        MainActivity main = loginDoctor();
        server.store().table("followUps").clear();
        String today = LocalDate.now().toString();
        // The plan keeps no age: the row shows the patient's, from his birth date.
        plan("Zhang Wei", today, "Check blood pressure").remove("age");
        // The first plan had its age removed, so its row must take the age from this patient's
        // patientBirthDate. A birth date 45 years and one day ago gives 45 on any current date.
        JsonObject patient = new JsonObject();
        patient.addProperty("empiId", "EMPI-Zhang Wei");
        patient.addProperty("patientBirthDate", LocalDate.now().minusYears(45).minusDays(1).toString());
        server.store().table("patients").add(patient);
        // Of today's two plans one stays waiting and one is set to status "2", counted as done.
        // The third is dated tomorrow and counts in neither figure.
        plan("Chen Jie", today, "Review diet").addProperty("followUpStatus", "2");
        plan("Liu Yang", LocalDate.now().plusDays(1).toString(), "Review diet");

        FollowupPlanActivity planScreen = openPanel(main, "sfjh", FollowupPlanActivity.class);
        waitUntil(() -> "1".equals(((TextView) planScreen.findViewById(R.id.today_wait)).getText().toString()));
        assertEquals("1", ((TextView) planScreen.findViewById(R.id.today_had)).getText().toString());
        ListView list = (ListView) planScreen.findViewById(R.id.list_view);
        // Only today's waiting plan is listed, neither the one already done nor tomorrow's, and
        // its row is the one that shows the computed age.
        assertEquals(1, rows(list));
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals("45岁", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_patient_age)).getText().toString());
        // The figures stand beside their labels.
        assertNotNull(viewWithText(planScreen.getWindow().getDecorView(), planScreen.getString(R.string.followup_waiting_today)));
    }
}
