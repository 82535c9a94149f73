/*
 * Walks a manager through creating an attendance group and then reads it back. The time screen and
 * the staff picker are not used as a user would: their launch intents are captured, the time
 * result is handed back directly as a ClinicLocationBean extra, and the picker is started from a
 * parcelled copy of its intent, one row is tapped and confirmed, and its result is passed back to
 * the group screen. The saved group is checked in the server's attendanceGroups table, and the
 * settings list's tip must then name only the staff left out. The second test saves with no name
 * and checks that nothing is stored and that the screen stays open.
 */
package com.braravan.clinic.app.attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.braravan.clinic.app.AppTest;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.AddAttendanceGroupActivity;
import com.braravan.clinic.app.activity.AddAttendanceGroupItemfActivity;
import com.braravan.clinic.app.activity.AttendanceSettingActivity;
import com.braravan.clinic.app.activity.AttendanceTimeSettingActivity;
import com.braravan.clinic.app.bean.ClinicLocationBean;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;

/** A manager saves an attendance group with its working time and members. */
public class AttendanceGroupTest extends AppTest {

    @Test
    public void groupWithTimesAndMembersIsSaved() throws Exception {
        loginManagerInClinic();
        AddAttendanceGroupActivity a = start(AddAttendanceGroupActivity.class, null);
        type(a, R.id.edt_group_name, "Morning shift");

        click(a, R.id.rl_attendance_time);
        // Only the launch intent of the time screen is checked; its result is built by hand below.
        Intent timeIntent = nextStarted(a);
        assertEquals(AttendanceTimeSettingActivity.class.getName(), timeIntent.getComponent().getClassName());
        ClinicLocationBean time = new ClinicLocationBean();
        time.beginTime = "08:30";
        time.endTime = "17:30";
        time.workDate = "1,2,3,4,5";
        // The bean goes back under intent_extra_data, and the label then shows begin and end
        // joined by " - ".
        shadowOf(a).receiveResult(timeIntent, Activity.RESULT_OK, new Intent().putExtra("intent_extra_data", time));
        assertEquals("08:30 - 17:30", ((TextView) a.findViewById(R.id.pls_set_time)).getText().toString());

        click(a, R.id.rl_attendance_name);
        Intent staffIntent = nextStarted(a);
        assertEquals(AddAttendanceGroupItemfActivity.class.getName(), staffIntent.getComponent().getClassName());
        // The picker loads the clinic's staff; Li Ming's row is picked and confirmed.
        // Across screens the list handed over is a copy, as Android parcels it.
        android.os.Parcel parcel = android.os.Parcel.obtain();
        // Writing the intent to a Parcel and reading it back gives the picker its own copy of the
        // list, so objects changed in the picker are not the group screen's objects.
        staffIntent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        AddAttendanceGroupItemfActivity picker = start(AddAttendanceGroupItemfActivity.class, Intent.CREATOR.createFromParcel(parcel));
        ListView list = (ListView) picker.findViewById(R.id.slv_clinic_staff);
        // The staff list loads asynchronously, so the window is polled until a view shows the
        // name.
        waitUntil(() -> viewWithText(picker.getWindow().getDecorView(), "Li Ming") != null);
        View row = viewWithText(picker.getWindow().getDecorView(), "Li Ming");
        while (row.getParent() != list) row = (View) row.getParent();
        // After climbing from the text view to the list's direct child, that row's position is
        // used to click it the way the list would.
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, position);
        tapText(picker, "OK");
        // The picker's recorded result code and intent are delivered to the group screen against
        // the intent that launched the picker.
        shadowOf(a).receiveResult(staffIntent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("Li Ming", ((TextView) a.findViewById(R.id.tv_staff_group)).getText().toString());

        click(a, R.id.btn_save);
        // The save is asynchronous, so the table is polled until a group appears.
        waitUntil(() -> !server.store().table("attendanceGroups").isEmpty());
        JsonObject g = server.store().table("attendanceGroups").get(0);
        assertEquals("Morning shift", g.get("attendanceGroupName").getAsString());
        assertEquals("08:30", g.get("beginTime").getAsString());
        assertEquals("17:30", g.get("endTime").getAsString());
        // members holds the id of the one picked staff member, CAS-D-1001 for Li Ming.
        assertEquals("CAS-D-1001", g.get("members").getAsString());
        assertEquals("C1001", g.get("clinicId").getAsString());
        waitUntil(a::isFinishing);

        // The settings tip names only the staff in no group.
        AttendanceSettingActivity setting = start(AttendanceSettingActivity.class, null);
        // The inner ListView of the pull-to-refresh widget is the one that holds the adapter.
        ListView groups = ((PullToRefreshListView) setting.findViewById(R.id.lv_attendance_group)).getRefreshableView();
        TextView[] tip = new TextView[1];
        waitUntil(() -> {
            // Rows are scanned from the last position backward, and the loop stops at the first
            // one that has a tv_empty_tips view.
            for (int i = groups.getAdapter().getCount() - 1; tip[0] == null && i >= 0; i--) {
                tip[0] = groups.getAdapter().getView(i, null, groups).findViewById(R.id.tv_empty_tips);
            }
            // Formatting the string with an empty name gives its fixed prefix, so the poll also
            // waits until the tip text has been filled in.
            return tip[0] != null && tip[0].getVisibility() == View.VISIBLE
                    && tip[0].getText().toString().startsWith(setting.getString(R.string.no_attendance_member, ""));
        });
        // Only Wang Fang is named, because Li Ming is now in the group; the name is followed by a
        // space.
        assertEquals(setting.getString(R.string.no_attendance_member, "Wang Fang "), tip[0].getText().toString());
    }

    @Test
    public void groupWithoutNameIsRefused() {
        loginManagerInClinic();
        AddAttendanceGroupActivity a = start(AddAttendanceGroupActivity.class, null);
        // With no group name, the save shows a toast instead of storing anything.
        click(a, R.id.btn_save);
        assertNotNull(lastToast());
        assertTrue(server.store().table("attendanceGroups").isEmpty());
        assertTrue(!a.isFinishing());
    }
}
