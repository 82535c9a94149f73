/*
 * Drives the doctor's practice-place screen against the test server's store. Each test logs in
 * with the doctor account, opens the list from the bottom bar, acts on rows, then checks both the
 * drawn rows and the stored JSON rows. Tests that need a second clinic call linkSecondClinic
 * first, which seeds a clinic plus an employee link for the same doctor. Other tests add clinics
 * or link requests straight into store tables. Rows are found by laying the list out and matching
 * the clinic name. Results are read through waitUntil after each action, not at once.
 */
package com.braravan.clinic.app.clinic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.braravan.clinic.app.AppTest;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.AssociateClinicActivity;
import com.braravan.clinic.app.activity.MainActivity;
import com.braravan.clinic.app.activity.MyPracticePlaceActivity;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;

/** A doctor linked to two clinics sees both on MY → practice places, changes the default one and cancels a link. */
public class PracticePlaceTest extends AppTest {

    /**
     * Shared by the seeding and by row lookups so that both use the same name.
     */
    private static final String SECOND = "Riverside Family Clinic";

    /** The doctor of the data file also gets a link to a second clinic (afresh: the stand-in lives for the class). */
    private static void linkSecondClinic() {
        // Deletes any C2001 clinic or E2001 link left by an earlier test, so each caller ends up
        // with exactly one copy of each row for find to return.
        for (String[] old : new String[][]{{"clinics", "id", "C2001"}, {"employees", "employeeId", "E2001"}}) {
            JsonObject row = server.store().find(old[0], old[1], old[2]);
            if (row != null) server.store().remove(old[0], row);
        }
        // Drops any priorityShow an earlier default change stored on the doctor's first link
        // E1001, so the default assertions start from the seeded state.
        server.store().find("employees", "employeeId", "E1001").remove("priorityShow");
        JsonObject clinic = new JsonObject();
        clinic.addProperty("id", "C2001");
        clinic.addProperty("clinicName", SECOND);
        clinic.addProperty("province", "Guangdong");
        clinic.addProperty("city", "Guangzhou");
        clinic.addProperty("district", "Haizhu");
        clinic.addProperty("address", "8 River Road");
        // The id is set by hand as C2001 so that the cleanup loop above and the link row below can
        // refer to it.
        server.store().insert("clinics", "id", "C", clinic);
        JsonObject link = new JsonObject();
        link.addProperty("employeeId", "E2001");
        // Binds the link to doctor D1001 and the casUuid that the agreeing test later expects on
        // the doctor's staff row.
        link.addProperty("casUuid", "CAS-D-1001");
        link.addProperty("doctorId", "D1001");
        link.addProperty("clinicId", "C2001");
        link.addProperty("employeeName", "Li Ming");
        // Starts as not deleted; the cancelling test expects this to turn into 1.
        link.addProperty("delFlag", 0);
        server.store().insert("employees", "employeeId", "E", link);
    }

    /** MY tab → my practice places, waited until the list has rows. */
    private static MyPracticePlaceActivity open() {
        MainActivity main = login("13800000001", "Doctor@123");
        ViewGroup footer = main.findViewById(R.id.bmv_main);
        // Index 3 of the bottom bar; idle lets the tab switch finish before the practice-place
        // entry is clicked.
        footer.getChildAt(3).performClick();
        idle();
        click(main, R.id.rl_my_practice_place);
        // Robolectric only records the start request, so the captured intent is used to start the
        // screen by hand with the same extras.
        Intent intent = nextStarted(main);
        assertEquals(MyPracticePlaceActivity.class.getName(), intent.getComponent().getClassName());
        MyPracticePlaceActivity a = start(MyPracticePlaceActivity.class, intent);
        // The demo clinic's row showing up marks the end of the first load, so callers can look up
        // rows straight away.
        waitUntil(() -> row(a, "Braravan Demo Clinic") != null);
        return a;
    }

    private static ListView list(MyPracticePlaceActivity a) {
        // The pull-to-refresh wrapper holds the ListView that actually carries the rows.
        return ((PullToRefreshListView) a.findViewById(R.id.lv_practice_place)).getRefreshableView();
    }

    /** The shown row of a clinic, or null. */
    private static View row(MyPracticePlaceActivity a, String clinicName) {
        ListView lv = list(a);
        // Measuring and laying out at 1080×4000 makes the ListView create child views for its
        // rows; otherwise getChildCount stays 0. Redoing this on every call picks up rows redrawn
        // after data changes, but only rows that fit in 4000 px are searched.
        lv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        lv.layout(0, 0, 1080, 4000);
        for (int i = 0; i < lv.getChildCount(); i++) {
            TextView name = lv.getChildAt(i).findViewById(R.id.tv_clinic_name);
            // Returns the first row whose name text matches exactly; rows without that view are
            // skipped.
            if (name != null && clinicName.equals(name.getText().toString())) return lv.getChildAt(i);
        }
        return null;
    }

    private static boolean isDefault(View row) {
        ImageView icon = row.findViewById(R.id.iv_default_set);
        // Reads the resource the icon's drawable was built from; the default place shows
        // icon_choose_down.
        return shadowOf(icon.getDrawable()).getCreatedFromResId() == R.drawable.icon_choose_down;
    }

    @Test
    public void settingAnotherPlaceAsDefaultMovesTheMark() {
        linkSecondClinic();
        MyPracticePlaceActivity a = open();
        View first = row(a, "Braravan Demo Clinic");
        View second = row(a, SECOND);
        assertNotNull(first);
        assertNotNull(second);
        // The address is province, city, district and street joined with no separators, e.g.
        // "GuangdongGuangzhouHaizhu8 River Road".
        assertEquals("Guangdong" + "Guangzhou" + "Haizhu" + "8 River Road",
                ((TextView) second.findViewById(R.id.tv_clinic_address)).getText().toString());
        // Before any change, the data file's clinic holds the default mark.
        assertEquals(true, isDefault(first));
        assertEquals(false, isDefault(second));

        second.findViewById(R.id.ll_default_set).performClick();
        // Waits first for the store to record priorityShow "0" on the new link, then for the list
        // to redraw with the moved mark.
        waitUntil(() -> "0".equals(clinicstub.Store.s(server.store().find("employees", "employeeId", "E2001"), "priorityShow")));
        waitUntil(() -> row(a, SECOND) != null && isDefault(row(a, SECOND)));
        assertEquals(false, isDefault(row(a, "Braravan Demo Clinic")));
        // After the switch, the old link carries "1" and the new default carries "0".
        assertEquals("1", server.store().find("employees", "employeeId", "E1001").get("priorityShow").getAsString());
    }

    @Test
    public void cancellingALinkRemovesThePlace() {
        linkSecondClinic();
        MyPracticePlaceActivity a = open();
        // On a linked row this button cancels the link; confirmCommonDialog accepts the prompt
        // that follows.
        row(a, SECOND).findViewById(R.id.tv_select2).performClick();
        idle();
        confirmCommonDialog(a);
        waitUntil(() -> row(a, SECOND) == null);
        assertNotNull(row(a, "Braravan Demo Clinic"));
        JsonObject link = server.store().find("employees", "employeeId", "E2001");
        // Cancelling keeps the link row in the store but sets relationStatus "90" and delFlag 1.
        assertEquals("90", link.get("relationStatus").getAsString());
        assertEquals(1, link.get("delFlag").getAsInt());
    }

    /** A clinic's link request shows on the doctor's list; agreeing makes the doctor its staff. */
    @Test
    public void agreeingToAClinicsRequestLinksIt() {
        JsonObject clinic = new JsonObject();
        clinic.addProperty("id", "C3001");
        clinic.addProperty("clinicName", "Hillside Clinic");
        // Rows are appended to the tables directly, with explicit ids, instead of going through
        // insert.
        server.store().table("clinics").add(clinic);
        JsonObject request = new JsonObject();
        request.addProperty("applyId", "A3001");
        request.addProperty("clinicId", "C3001");
        request.addProperty("doctorId", "D1001");
        request.addProperty("applyStatus", "1");
        request.addProperty("relationStatus", "11");
        server.store().table("relationApplies").add(request);

        MyPracticePlaceActivity a = open();
        waitUntil(() -> row(a, "Hillside Clinic") != null);
        row(a, "Hillside Clinic").findViewById(R.id.tv_select2).performClick();
        idle();
        confirmCommonDialog(a);
        // The row stays after agreeing, so the wait is for its status label to change rather than
        // for the row to go away.
        waitUntil(() -> row(a, "Hillside Clinic") != null
                && "已同意".equals(((TextView) row(a, "Hillside Clinic").findViewById(R.id.tv_status)).getText().toString()));
        // This reads the same JsonObject that was added to the table, so the server must have
        // updated it in place.
        assertEquals("12", request.get("relationStatus").getAsString());
        // Exactly one employee row for C3001 with the doctor's casUuid, so agreeing creates the
        // staff link once.
        assertEquals(1, server.store().where("employees", e -> "C3001".equals(clinicstub.Store.s(e, "clinicId"))
                && "CAS-D-1001".equals(clinicstub.Store.s(e, "casUuid"))).size());
    }

    /** The home-page switch of a place is stored with the link. */
    @Test
    public void hidingAPlaceFromTheHomePageIsStored() {
        MyPracticePlaceActivity a = open();
        row(a, "Braravan Demo Clinic").findViewById(R.id.ll_show_set).performClick();
        // Toggling the home-page switch stores isShow "0" on link E1001.
        waitUntil(() -> "0".equals(clinicstub.Store.s(server.store().find("employees", "employeeId", "E1001"), "isShow")));
    }

    /** "Apply for a practice place" finds unlinked clinics by name and sends the link request. */
    @Test
    public void searchingAClinicAndApplyingSendsARequest() {
        JsonObject clinic = new JsonObject();
        clinic.addProperty("id", "C4001");
        clinic.addProperty("clinicName", "Lakeside Clinic");
        server.store().table("clinics").add(clinic);
        MyPracticePlaceActivity a = open();
        click(a, R.id.tv_practice_place_apply_bottom);
        AssociateClinicActivity search = start(AssociateClinicActivity.class, nextStarted(a));
        type(search, R.id.et_content, "Lakeside");
        click(search, R.id.search_t);
        ListView lv = ((PullToRefreshListView) search.findViewById(R.id.lv_associated_clinic)).getRefreshableView();
        // Data rows are counted by leaving out header and footer views; the wait ends once the
        // search returns any row.
        waitUntil(() -> lv.getAdapter().getCount() > lv.getHeaderViewsCount() + lv.getFooterViewsCount());
        assertEquals(1, lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount());
        // Adapter positions include headers, so the first data row sits at the header count.
        View row = lv.getAdapter().getView(lv.getHeaderViewsCount(), null, lv);
        assertEquals("Lakeside Clinic", ((TextView) row.findViewById(R.id.tv_clinic_name)).getText().toString());
        row.findViewById(R.id.tv_apply).performClick();
        idle();
        confirmCommonDialog(search);
        waitUntil(() -> server.store().find("relationApplies", "clinicId", "C4001") != null);
        JsonObject apply = server.store().find("relationApplies", "clinicId", "C4001");
        assertEquals("D1001", apply.get("doctorId").getAsString());

        // The application waits on the doctor's list, where he can take it back.
        waitUntil(() -> row(a, "Lakeside Clinic") != null);
        TextView cancel = row(a, "Lakeside Clinic").findViewById(R.id.tv_select2);
        // A pending application's row labels its second button with apply_cancel.
        assertEquals(a.getString(R.string.apply_cancel), cancel.getText().toString());
        cancel.performClick();
        idle();
        confirmCommonDialog(a);
        waitUntil(() -> row(a, "Lakeside Clinic") == null);
        // Taking the application back sets relationStatus "91" on the apply row and removes it
        // from the list.
        assertEquals("91", apply.get("relationStatus").getAsString());
    }
}
