/*
 * Tests the manager's attendance screens against data seeded in the test server's store.
 * openSettings clears attendanceGroups, inserts two groups for clinic C1001 and one for C9999,
 * goes from the management screen's title-bar button to settings, and waits until the list shows
 * two rows. rows() reads the group names between the list's header and footer views, building each
 * row fresh with getView. The tests check the listed names and time, delete the first group
 * through its edit screen's confirm dialog, keep it when that dialog is cancelled, and check the
 * daily list's counts from sign-ins seeded for today.
 */
package com.braravan.clinic.app.attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.braravan.clinic.app.AppTest;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.AddAttendanceGroupActivity;
import com.braravan.clinic.app.activity.AttendanceManagementActivity;
import com.braravan.clinic.app.activity.AttendanceSettingActivity;
import com.braravan.clinic.app.activity.DailyAttendanceActivity;
import com.braravan.clinic.app.view.dialog.CommonDialog;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The manager's path: panel kqgl, attendance management, settings with the groups; deleting one. */
public class AttendanceManageTest extends AppTest {

    /**
     * Inserts a group with a fixed 08:30 to 17:30 time, workDate 1,2,3,4,5 and member U1001;
     * insert takes the table, the id field and the AG prefix along with the object, which already
     * carries its own id.
     */
    private static void group(String id, String name, String clinicId) {
        JsonObject g = new JsonObject();
        g.addProperty("attendanceGroupId", id);
        g.addProperty("clinicId", clinicId);
        g.addProperty("attendanceGroupName", name);
        g.addProperty("beginTime", "08:30");
        g.addProperty("endTime", "17:30");
        g.addProperty("workDate", "1,2,3,4,5");
        g.addProperty("members", "U1001");
        server.store().insert("attendanceGroups", "attendanceGroupId", "AG", g);
    }

    /** Logs the clinic manager in, taps the kqgl panel, then the title bar's settings button. */
    private static AttendanceSettingActivity openSettings() throws Exception {
        // Clearing first leaves exactly these three groups, whatever earlier tests stored.
        server.store().table("attendanceGroups").clear();
        group("AG9001", "Morning", "C1001");
        group("AG9002", "Evening", "C1001");
        group("AG9003", "Other clinic", "C9999");
        AttendanceManagementActivity manage = openManagement();
        click(manage, R.id.btn_right);
        AttendanceSettingActivity setting = startNext(manage, AttendanceSettingActivity.class);
        // The wait is for two rows, not three, because AG9003 belongs to clinic C9999.
        waitUntil(() -> rows(setting).size() == 2);
        return setting;
    }

    /** Logs the clinic manager in and taps the kqgl panel of the work platform. */
    private static AttendanceManagementActivity openManagement() throws Exception {
        return openWorkPanel(loginManagerInClinic(), "kqgl", AttendanceManagementActivity.class);
    }

    /**
     * The refreshable view is the ListView that owns the adapter and the header and footer counts.
     */
    private static ListView list(AttendanceSettingActivity setting) {
        return ((PullToRefreshListView) setting.findViewById(R.id.lv_attendance_group)).getRefreshableView();
    }

    /** The group names the list draws, between its header and footer. */
    private static List<String> rows(AttendanceSettingActivity setting) {
        ListView list = list(setting);
        ListAdapter adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        // The adapter can still be null before the first load; an empty list then lets a caller's
        // poll keep waiting.
        if (adapter == null) return rows;
        // Adapter positions include header and footer views, so the loop skips both; with one
        // header, two groups and one footer, the count is 4 and the positions read are 1 and 2.
        for (int i = list.getHeaderViewsCount(); i < adapter.getCount() - list.getFooterViewsCount(); i++) {
            View row = adapter.getView(i, null, list);
            rows.add(((TextView) row.findViewById(R.id.tv_group_name)).getText().toString());
        }
        return rows;
    }

    @Test
    public void panelListsTheClinicsGroups() throws Exception {
        AttendanceSettingActivity setting = openSettings();
        List<String> rows = rows(setting);
        // The check uses contains, so other text beside the name in the same view does not fail
        // it.
        assertTrue(rows.get(0), rows.get(0).contains("Morning"));
        assertTrue(rows.get(1), rows.get(1).contains("Evening"));
        // The first data row sits at the position equal to the header count.
        View row = list(setting).getAdapter().getView(list(setting).getHeaderViewsCount(), null, list(setting));
        assertEquals("08:30 - 17:30", ((TextView) row.findViewById(R.id.tv_attendance_time)).getText().toString());
    }

    @Test
    public void deletingAGroupRemovesIt() throws Exception {
        AttendanceSettingActivity setting = openSettings();
        ListView list = list(setting);
        // The row's edit icon opens the group; its title bar offers the delete.
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        // The row is built fresh by getView, so this click runs that view's edit listener, which
        // starts the edit screen.
        row.findViewById(R.id.iv_group_edit).performClick();
        idle();
        AddAttendanceGroupActivity edit = startNext(setting, AddAttendanceGroupActivity.class);
        click(edit, R.id.btn_right);
        // Confirming the delete prompt deletes the group, and the edit screen then finishes.
        confirmCommonDialog(edit);
        waitUntil(edit::isFinishing);
        // Only AG9001, the first row, is gone from the store.
        assertEquals(null, server.store().find("attendanceGroups", "attendanceGroupId", "AG9001"));
        assertNotNull(server.store().find("attendanceGroups", "attendanceGroupId", "AG9002"));
        // The settings list reloads asynchronously, so it is polled until one row is left.
        waitUntil(() -> rows(setting).size() == 1);
        assertTrue(rows(setting).get(0).contains("Evening"));
    }

    /**
     * Seeds a status 1 sign-in for U1001 at C1001; signTime is the day, a space, and the time,
     * such as the day followed by " 08:05:00".
     */
    private static void signIn(String day, String time) {
        JsonObject s = new JsonObject();
        s.addProperty("userId", "U1001");
        s.addProperty("clinicId", "C1001");
        s.addProperty("signDate", day);
        s.addProperty("signTime", day + " " + time);
        s.addProperty("status", "1");
        server.store().insert("signIns", "recordId", "SI", s);
    }

    /** Daily attendance counts every staff member of the clinic, today's and a past day's. */
    @Test
    public void dailyListCountsEveryStaffMember() throws Exception {
        java.time.LocalDate today = java.time.LocalDate.now();
        // Cleared so that only the two sign-ins below count.
        server.store().table("signIns").clear();
        signIn(today.toString(), "08:05:00");
        signIn(today.toString(), "12:10:00");
        AttendanceManagementActivity manage = openManagement();
        click(manage, R.id.tv_day_attendance_excel);
        DailyAttendanceActivity daily = startNext(manage, DailyAttendanceActivity.class);
        ListView list = (ListView) daily.findViewById(R.id.lv_attendance_list);
        TextView count = (TextView) daily.findViewById(R.id.tv2);
        // One of the two staff has signed in today, so the count reads 1/2; it is polled while the
        // list loads.
        waitUntil(() -> "1/2 people".equals(count.getText().toString()));
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Li Ming", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        // The row shows each sign-in cut to hours and minutes, so 08:05:00 shows as 08:05.
        assertEquals("08:05", ((TextView) row.findViewById(R.id.tv_time_1)).getText().toString());
        assertEquals("12:10", ((TextView) row.findViewById(R.id.tv_time_2)).getText().toString());

        // The day before, when nobody clocked in: both are listed, with no times.
        java.time.LocalDate yesterday = today.minusDays(1);
        // On a Sunday, yesterday is not on the calendar's current page, so the calendar is moved
        // back one page before its day number is tapped.
        if (today.getDayOfWeek() == java.time.DayOfWeek.SUNDAY) {
            ((com.braravan.clinic.app.widget.scrollcalendar.WJCalendar) daily.findViewById(R.id.layout_calender)).movePrevious(true);
            idle();
        }
        tapText(daily, String.valueOf(yesterday.getDayOfMonth()));
        waitUntil(() -> "0/2 people".equals(count.getText().toString()));
        // Both staff are listed even with no sign-ins, and the second row's first time is empty.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.tv_time_1)).getText().toString());
    }

    @Test
    public void cancellingTheDialogKeepsTheGroup() throws Exception {
        AttendanceSettingActivity setting = openSettings();
        ListView list = list(setting);
        list.getAdapter().getView(list.getHeaderViewsCount(), null, list).findViewById(R.id.iv_group_edit).performClick();
        idle();
        AddAttendanceGroupActivity edit = start(AddAttendanceGroupActivity.class, nextStarted(setting));
        click(edit, R.id.btn_right);
        // The delete prompt is found among the edit screen's fragments; if several are found, the
        // last CommonDialog is used.
        CommonDialog d = null;
        for (Fragment f : edit.getSupportFragmentManager().getFragments()) {
            if (f instanceof CommonDialog) d = (CommonDialog) f;
        }
        assertNotNull(d);
        // Cancel leaves AG9001 in the store and the edit screen open.
        d.getDialog().findViewById(R.id.tv_cancel).performClick();
        idle();
        assertNotNull(server.store().find("attendanceGroups", "attendanceGroupId", "AG9001"));
        assertTrue(!edit.isFinishing());
    }
}
