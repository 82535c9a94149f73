/*
 * Follows a doctor's link with clinic C1001 from both sides, switching logins between the doctor
 * and the clinic manager within one test. staffList opens the manager's wdyg panel and waits for
 * rows, and staffRow scans those rows by name. practicePlace taps the doctor's action button on
 * the clinic's practice-place row and confirms it. The first test cancels the link, has the clinic
 * ask the doctor again through the request search and has him agree; the second seeds a new doctor
 * with a waiting request and has the manager agree. Private screen members are reached by
 * reflection, and the stub server's records are read to know when the app's calls have landed.
 */
package com.braravan.clinic.app.clinic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.braravan.clinic.app.AppTest;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.ClinicStaffActivity;
import com.braravan.clinic.app.activity.DoctorRelationApplyActivity;
import com.braravan.clinic.app.activity.DoctorRelationSearchActivity;
import com.braravan.clinic.app.activity.MainActivity;
import com.braravan.clinic.app.activity.MyPracticePlaceActivity;
import com.braravan.clinic.app.fragment.WorkPlatformFragment;
import com.braravan.clinic.app.widget.TopSearchView;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The manager sees a doctor's request to join the clinic, agrees, and the doctor is staff. */
public class DoctorLinkRequestTest extends AppTest {

    private static boolean staffListShows(ClinicStaffActivity staff, String name) {
        return staffRow(staff, name) != null;
    }

    /**
     * Rows are built fresh from the adapter after the headers, rows without tv_staff_name are
     * passed over, and null means no row shows the name.
     */
    private static View staffRow(ClinicStaffActivity staff, String name) {
        ListView list = (ListView) staff.findViewById(R.id.slv_clinic_staff);
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            TextView t = row.findViewById(R.id.tv_staff_name);
            if (t != null && name.contentEquals(t.getText())) return row;
        }
        return null;
    }

    /** The manager's staff list (work platform → wdyg), loaded. */
    private static ClinicStaffActivity staffList() throws Exception {
        ClinicStaffActivity staff = openWorkPanel(login("13800000002", "Clinic@123"), "wdyg", ClinicStaffActivity.class);
        ListView list = (ListView) staff.findViewById(R.id.slv_clinic_staff);
        // More items than headers means the list has loaded.
        waitUntil(() -> list.getAdapter().getCount() > list.getHeaderViewsCount());
        return staff;
    }

    /** The doctor's MY → practice places, waited until the clinic's row shows with the given action. */
    private static View practicePlace(String action) {
        MainActivity main = login("13800000001", "Doctor@123");
        showMyTab(main);
        click(main, R.id.rl_my_practice_place);
        MyPracticePlaceActivity places = startNext(main, MyPracticePlaceActivity.class);
        ListView lv = ((PullToRefreshListView) places.findViewById(R.id.lv_practice_place)).getRefreshableView();
        View[] row = new View[1];
        // row[0] is reset on each poll, so only a row that shows the clinic's name and the wanted
        // action at that moment counts; the button's text differs between the cancel and agree
        // calls.
        waitUntil(() -> {
            row[0] = null;
            // The loop stops short of the footer views, which the adapter's count includes.
            for (int i = lv.getHeaderViewsCount(); i < lv.getAdapter().getCount() - lv.getFooterViewsCount(); i++) {
                View r = lv.getAdapter().getView(i, null, lv);
                TextView name = r.findViewById(R.id.tv_clinic_name), button = r.findViewById(R.id.tv_select2);
                if (name != null && "Braravan Demo Clinic".contentEquals(name.getText()) && action.contentEquals(button.getText())) row[0] = r;
            }
            return row[0] != null;
        });
        row[0].findViewById(R.id.tv_select2).performClick();
        idle();
        // The action asks for confirmation before it is sent.
        confirmCommonDialog(places);
        // The returned row is the one built during the last poll, not a view laid out on screen.
        return row[0];
    }

    /**
     * The doctor cancels his link; the clinic no longer counts him, asks him again
     * and he agrees, each logged in in turn.
     */
    @Test
    public void aCancelledLinkIsAskedForAgain() throws Exception {
        practicePlace(RuntimeEnvironment.getApplication().getString(R.string.associate_cancel));
        // Waiting for relationStatus "90" on the stored E1001 record shows the cancellation
        // reached the server before the manager looks.
        waitUntil(() -> "90".equals(clinicstub.Store.s(server.store().find("employees", "employeeId", "E1001"), "relationStatus")));

        ClinicStaffActivity staff = staffList();
        // The cancelled doctor drops out of the staff list.
        assertTrue(!staffListShows(staff, "Li Ming"));
        // docApplyRowView is the list's row for the doctors' requests, and clicking it through the
        // list opens them.
        Field row = ClinicStaffActivity.class.getDeclaredField("docApplyRowView");
        row.setAccessible(true);
        ((ListView) staff.findViewById(R.id.slv_clinic_staff)).performItemClick((View) row.get(staff), 0, 0);
        DoctorRelationApplyActivity applies = startNext(staff, DoctorRelationApplyActivity.class);
        // Clicking the request screen's headerView at position 1 opens the doctor search.
        Field header = DoctorRelationApplyActivity.class.getDeclaredField("headerView");
        header.setAccessible(true);
        ((PullToRefreshListView) applies.findViewById(R.id.lv_relation_apply)).getRefreshableView()
                .performItemClick((View) header.get(applies), 1, 0);
        DoctorRelationSearchActivity search = startNext(applies, DoctorRelationSearchActivity.class);
        TopSearchView box = (TopSearchView) search.findViewById(R.id.sv_doctor_search);
        box.getEditView().setText("13800000001");
        // 3 is EditorInfo.IME_ACTION_SEARCH, so the typed mobile is searched as from the keyboard.
        box.getEditView().onEditorAction(3);
        // The result block must be visible and show Li Ming before the apply button is pressed.
        waitUntil(() -> search.findViewById(R.id.ll_doctor_result).getVisibility() == View.VISIBLE
                && "Li Ming".contentEquals(((TextView) search.findViewById(R.id.tv_doctor_name)).getText()));
        click(search, R.id.tv_operate_apply);
        confirmCommonDialog(search);
        waitUntil(search::isFinishing);

        practicePlace(RuntimeEnvironment.getApplication().getString(R.string.common_agree));
        // Agreeing creates a C1001 employee record for the doctor's casUuid whose delFlag is not
        // "1"; waiting for it keeps the manager's list from loading too early.
        waitUntil(() -> !server.store().where("employees", e -> "C1001".equals(clinicstub.Store.s(e, "clinicId"))
                && "CAS-D-1001".equals(clinicstub.Store.s(e, "casUuid")) && !"1".equals(clinicstub.Store.s(e, "delFlag"))).isEmpty());
        ClinicStaffActivity again = staffList();
        // He is waited for by name, not merely for any row.
        waitUntil(() -> staffListShows(again, "Li Ming"));
        // The row carries the doctor's sex mark and, from his staff record, his age.
        TextView age = staffRow(again, "Li Ming").findViewById(R.id.tv_staff_age);
        // Index 2 of getCompoundDrawables is the right-hand drawable, the sex mark.
        assertTrue(age.getText().length() > 0 && age.getCompoundDrawables()[2] != null);
        // The stand-in lives for the class: the request list is left as it was.
        server.store().table("relationApplies").removeIf(o -> "D1001".equals(clinicstub.Store.s(o, "doctorId")));
    }

    @Test
    public void agreedRequestMakesTheDoctorStaff() throws Exception {
        // A new doctor who is not staff yet; insert sets the id that the request then uses.
        JsonObject doctor = new JsonObject();
        doctor.addProperty("casUuid", "CAS-D-2001");
        doctor.addProperty("doctorName", "Zhou Qi");
        doctor.addProperty("mobile", "13800000021");
        server.store().insert("doctors", "id", "D", doctor);
        JsonObject apply = new JsonObject();
        apply.addProperty("clinicId", "C1001");
        apply.addProperty("doctorId", doctor.get("id").getAsString());
        apply.addProperty("applyStatus", "0");
        // The request is pending with applyStatus "0" and points at the new doctor.
        server.store().insert("relationApplies", "applyId", "A", apply);

        MainActivity main = login("13800000002", "Clinic@123");
        WorkPlatformFragment wp = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof WorkPlatformFragment) wp = (WorkPlatformFragment) f;
        }
        assertNotNull(wp);
        Method open = WorkPlatformFragment.class.getDeclaredMethod("openPanelByCode", String.class);
        open.setAccessible(true);
        open.invoke(wp, "wdyg");
        idle();
        ClinicStaffActivity staff = start(ClinicStaffActivity.class, nextStarted(main));
        ListView staffList = (ListView) staff.findViewById(R.id.slv_clinic_staff);
        waitUntil(() -> staffList.getAdapter().getCount() > staffList.getHeaderViewsCount());
        assertTrue(!staffListShows(staff, "Zhou Qi"));

        // The "doctors' requests" row above the list opens the requests.
        Field row = ClinicStaffActivity.class.getDeclaredField("docApplyRowView");
        row.setAccessible(true);
        // The row is clicked at position 0 through the list, as a tap on it would be.
        staffList.performItemClick((View) row.get(staff), 0, 0);
        Intent toApplies = nextStarted(staff);
        assertEquals(DoctorRelationApplyActivity.class.getName(), toApplies.getComponent().getClassName());
        DoctorRelationApplyActivity applies = start(DoctorRelationApplyActivity.class, toApplies);
        ListView list = ((PullToRefreshListView) applies.findViewById(R.id.lv_relation_apply)).getRefreshableView();
        int headers = list.getHeaderViewsCount();
        // Only the seeded request waits, so exactly one row lies between the headers and footers.
        waitUntil(() -> list.getAdapter().getCount() - headers - list.getFooterViewsCount() == 1);
        View request = list.getAdapter().getView(headers, null, list);
        assertEquals("Zhou Qi", ((TextView) request.findViewById(R.id.tv_doctor_name)).getText().toString());
        TextView agree = (TextView) request.findViewById(R.id.tv_operate_right);
        assertEquals("Agree", agree.getText().toString());
        agree.performClick();
        // apply is the stored object itself, so the server's change to relationStatus shows in it;
        // "02" is the value the agreement leaves.
        waitUntil(() -> apply.has("relationStatus") && "02".equals(apply.get("relationStatus").getAsString()));
        // The screen has taken the answer once it counts the change it reports back.
        Field changed = DoctorRelationApplyActivity.class.getDeclaredField("hasChanged");
        changed.setAccessible(true);
        waitUntil(() -> {
            try {
                // getBoolean may throw the checked IllegalAccessException, which becomes an
                // assertion failure.
                return changed.getBoolean(applies);
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });

        applies.finish();
        // The request screen's result code is delivered with no data, after which the staff screen
        // reloads and shows the new doctor.
        shadowOf(staff).receiveResult(toApplies, shadowOf(applies).getResultCode(), null);
        waitUntil(() -> staffListShows(staff, "Zhou Qi"));
    }
}
