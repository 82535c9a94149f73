/*
 * Seeds one sign-in for user U1001 today at 08:05. Then, as the manager, the test opens the
 * staff-attendance entry, finds the staff row by its shown name and taps it. It expects that
 * user's day to list the single record with its time cut to minutes.
 */
package com.braravan.clinic.app.attendance;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.braravan.clinic.app.AppTest;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.AttendanceManagementActivity;
import com.braravan.clinic.app.activity.DailyAttendanceActivity;
import com.braravan.clinic.app.activity.StaffListActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

/** The manager picks a staff member from the staff list and reads that one's day. */
public class StaffAttendanceTest extends AppTest {

    @Test
    public void staffMembersDayShowsTheirSignIn() {
        String today = java.time.LocalDate.now().toString();
        // Clearing first lets the day view's count of exactly one prove it shows just the seeded
        // record.
        server.store().table("signIns").clear();
        JsonObject s = new JsonObject();
        s.addProperty("userId", "U1001");
        s.addProperty("clinicId", "C1001");
        s.addProperty("signDate", today);
        s.addProperty("signTime", today + " 08:05:00");
        s.addProperty("status", "1");
        server.store().insert("signIns", "recordId", "SI", s);

        loginManagerInClinic();
        AttendanceManagementActivity manage = start(AttendanceManagementActivity.class, null);
        click(manage, R.id.tv_staff_attendance_excel);
        StaffListActivity staff = startNext(manage, StaffListActivity.class);
        ListView list = (ListView) staff.findViewById(R.id.staff_list);
        // Header views count in the adapter, so more items than headers means at least one staff
        // row has arrived.
        waitUntil(() -> list.getAdapter().getCount() > list.getHeaderViewsCount());
        int position = -1;
        View row = null;
        // The search starts after the headers. A later match overwrites an earlier one; with no
        // match, position stays -1 and row stays null.
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount(); i++) {
            View v = list.getAdapter().getView(i, null, list);
            if ("Li Ming".equals(((TextView) v.findViewById(R.id.tv_staff_name)).getText().toString())) {
                position = i;
                row = v;
            }
        }
        list.performItemClick(row, position, position);
        DailyAttendanceActivity day = startNext(staff, DailyAttendanceActivity.class);
        ListView signIns = (ListView) day.findViewById(R.id.lv_attendance_list);
        waitUntil(() -> signIns.getAdapter() != null && signIns.getAdapter().getCount() == 1);
        View signIn = signIns.getAdapter().getView(0, null, signIns);
        // The stored 08:05:00 shows as 08:05, with the seconds dropped.
        assertEquals(today + " 08:05", ((TextView) signIn.findViewById(R.id.tv_time)).getText().toString());
    }
}
