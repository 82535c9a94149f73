/*
 * Exercises the clinic manager's staff list. It lists staff under their post headings, its header
 * rows open the staff search and the doctors' requests, and a tapped staff row opens that member's
 * details. Stored employees and waiting requests change what is listed and counted. openStaff logs
 * in, loads the clinic into the session through AppDataSync, opens the wdyg panel through the work
 * platform's openPanelByCode by reflection and waits for rows. rows renders every row after the
 * headers as text, so a whole list is compared as one string. The second test seeds the stub
 * server's store and removes its records again in a finally block.
 */
package com.braravan.clinic.app.clinic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.braravan.clinic.app.AppTest;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.ClinicStaffActivity;
import com.braravan.clinic.app.activity.ClinicStaffDetailActivity;
import com.braravan.clinic.app.activity.DoctorRelationApplyActivity;
import com.braravan.clinic.app.activity.MainActivity;
import com.braravan.clinic.app.activity.PatientOrStaffSearchActivity;
import com.braravan.clinic.app.fragment.WorkPlatformFragment;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.AppDataSync;
import com.google.gson.JsonObject;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The clinic manager's staff list (panel wdyg) and a staff member's details. */
public class ClinicStaffListTest extends AppTest {

    /** Logs the clinic manager in and taps the "my staff" panel, as the work platform does. */
    private static ClinicStaffActivity openStaff() throws Exception {
        MainActivity main = login("13800000002", "Clinic@123");
        // The start path does not load the clinic into the session yet (jobs.md: after login,
        // AppDataSync.loadUserInfo by role); the staff screen reads the clinic id from it.
        final boolean[] loaded = {false};
        // The callback sets the flag only on success; on an error or failure it stays false, and
        // the wait below never sees it set.
        AppDataSync.loadUserInfo(UserSession.getInstance().getLoginInfo().casUuid, 3, new AppDataSync.ResultCallback() {
            @Override
            public void onSuccess() {
                loaded[0] = true;
            }

            @Override
            public void onError(String errorMsg) {
            }

            @Override
            public void onFailure() {
            }
        });
        // Waiting here keeps the panel from opening before the session holds the clinic id.
        waitUntil(() -> loaded[0]);
        WorkPlatformFragment wp = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof WorkPlatformFragment) wp = (WorkPlatformFragment) f;
        }
        assertNotNull(wp);
        // Reflection reaches openPanelByCode whatever its access, opening the panel as a tap on it
        // would.
        Method open = WorkPlatformFragment.class.getDeclaredMethod("openPanelByCode", String.class);
        open.setAccessible(true);
        open.invoke(wp, "wdyg");
        idle();
        Intent next = nextStarted(main);
        assertEquals(ClinicStaffActivity.class.getName(), next.getComponent().getClassName());
        ClinicStaffActivity staff = start(ClinicStaffActivity.class, next);
        ListView list = (ListView) staff.findViewById(R.id.slv_clinic_staff);
        // More items than headers means at least one staff row has arrived.
        waitUntil(() -> list.getAdapter().getCount() > list.getHeaderViewsCount());
        return staff;
    }

    /** The rows below the headers as the list draws them: section titles and staff names. */
    private static List<String> rows(ClinicStaffActivity staff) {
        ListView list = (ListView) staff.findViewById(R.id.slv_clinic_staff);
        ListAdapter adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = list.getHeaderViewsCount(); i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            // Rows of view type 1 are section titles and are written in brackets, and the others
            // are staff names, giving for example "[医生], Li Ming".
            if (adapter.getItemViewType(i) == 1) {
                rows.add("[" + ((TextView) row.findViewById(R.id.tv_staff_category)).getText() + "]");
            } else {
                rows.add(((TextView) row.findViewById(R.id.tv_staff_name)).getText().toString());
            }
        }
        return rows;
    }

    /** Taps the header row of the list that shows the words, as a user does. */
    private static void tapRow(ListView list, String words) {
        // viewWithText finds any view in the list that shows the words, which may sit nested
        // inside a row.
        View v = viewWithText(list, words);
        assertNotNull("nothing shows \"" + words + "\"", v);
        while (v.getParent() != list) v = (View) v.getParent();
        // The climb above stops at the list's direct child, the row, so its position and id are
        // the ones performItemClick needs.
        int position = list.getPositionForView(v);
        list.performItemClick(v, position, list.getItemIdAtPosition(position));
        idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheClinicStaffAndOpensTheirDetails() throws Exception {
        ClinicStaffActivity staff = openStaff();
        // Doctors (医生) come before nurses (护士), each under its own heading row.
        assertEquals("[医生], Li Ming, [护士], Wang Fang", String.join(", ", rows(staff)));
        // The header rows say what they open.
        ListView headers = (ListView) staff.findViewById(R.id.slv_clinic_staff);
        // The header rows are found by the text they show, not by their position.
        tapRow(headers, staff.getString(R.string.clinic_staff_search_hint));
        PatientOrStaffSearchActivity search = start(PatientOrStaffSearchActivity.class, nextStarted(staff));
        // The search screen opened from the list shows the staff-search text.
        assertNotNull(viewWithText(search.getWindow().getDecorView(), search.getString(R.string.app_WP_myEmployees_search)));
        tapRow(headers, staff.getString(R.string.relation_apply_title));
        assertEquals(DoctorRelationApplyActivity.class.getName(), nextStarted(staff).getComponent().getClassName());
        // The staff count row opens nothing.
        tapRow(headers, text(staff, R.id.tv_staff_count));
        // A null next intent means the count row started no screen.
        assertNull(nextStarted(staff));

        ListView list = (ListView) staff.findViewById(R.id.slv_clinic_staff);
        // The first four rows are [医生], Li Ming, [护士] and Wang Fang, so header count + 3 is Wang
        // Fang's row.
        int position = list.getHeaderViewsCount() + 3;
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        Intent next = nextStarted(staff);
        assertEquals(ClinicStaffDetailActivity.class.getName(), next.getComponent().getClassName());
        ClinicStaffDetailActivity detail = start(ClinicStaffDetailActivity.class, next);
        assertEquals("Wang Fang", text(detail, R.id.tv_staff_name));
        assertEquals("13800000003", text(detail, R.id.tv_staff_mobile));
        assertEquals("HS001", text(detail, R.id.tv_staff_code));
        assertEquals("Nursing", text(detail, R.id.tv_staff_department));
    }

    @Test
    public void unlinkedStaffAreLeftOutAndWaitingRequestsCounted() throws Exception {
        JsonObject pharmacist = new JsonObject();
        pharmacist.addProperty("clinicId", "C1001");
        pharmacist.addProperty("employeeName", "Zhao Lei");
        pharmacist.addProperty("employeePostCode", "PHARMACIST");
        pharmacist.addProperty("casUuid", "CAS-X-1");
        // This pharmacist has no relationIsValid field and is listed under a new 药师 (pharmacist)
        // heading.
        server.store().insert("employees", "employeeId", "E", pharmacist);
        // Registered, and no valid link: the list leaves this one out.
        JsonObject unlinked = new JsonObject();
        unlinked.addProperty("casUuid", "CAS-X-2");
        unlinked.addProperty("clinicId", "C1001");
        unlinked.addProperty("employeeName", "Sun Yu");
        unlinked.addProperty("employeePostCode", "PHARMACIST");
        // relationIsValid "0" keeps this employee out of the list, as the expected rows show.
        unlinked.addProperty("relationIsValid", "0");
        server.store().insert("employees", "employeeId", "E", unlinked);
        JsonObject apply = new JsonObject();
        apply.addProperty("clinicId", "C1001");
        apply.addProperty("doctorId", "D2001");
        apply.addProperty("applyStatus", "0");
        // One request for C1001 with applyStatus "0" is what makes the request count read 1.
        server.store().insert("relationApplies", "applyId", "A", apply);
        // The store lasts past this test, so the three seeded records are removed even when an
        // assertion fails.
        try {
            ClinicStaffActivity staff = openStaff();
            assertEquals("[医生], Li Ming, [护士], Wang Fang, [药师], Zhao Lei", String.join(", ", rows(staff)));
            // The count arrives after the list, so it is waited for.
            waitUntil(() -> "1".equals(text(staff, R.id.tv_apply_count)));
            assertEquals(View.VISIBLE, staff.findViewById(R.id.tv_apply_count).getVisibility());
        } finally {
            server.store().remove("employees", pharmacist);
            server.store().remove("employees", unlinked);
            server.store().remove("relationApplies", apply);
        }
    }
}
