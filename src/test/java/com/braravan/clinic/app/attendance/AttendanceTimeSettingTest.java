/*
 * Drives the working-time screens against the in-memory server store. The first test seeds one
 * location row and opens the settings list. It reads the time range from the list's last header
 * and follows the started intent into the time screen. There it changes the start time through the
 * wheel dialog and turns on one more workday tag. It then checks the stored row and hands the time
 * screen's result back to the settings screen by hand. The second test starts the time screen
 * directly with a bean that has a single workday, clears that day and checks that saving is
 * blocked.
 */
package com.braravan.clinic.app.attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.braravan.clinic.app.AppTest;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.AttendanceSettingActivity;
import com.braravan.clinic.app.activity.AttendanceTimeSettingActivity;
import com.braravan.clinic.app.view.dialog.TimeChooseWheelDialog;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The clinic's working hours and days, set from the attendance settings. */
public class AttendanceTimeSettingTest extends AppTest {

    /**
     * Depth-first search of the view tree for the first TextView whose text equals the given
     * string, so a view can be found by its label rather than its id. Returns null when no view in
     * the tree matches.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void changedHoursAndDaysAreSavedAndShown() {
        JsonObject loc = new JsonObject();
        loc.addProperty("clinicId", "C1001");
        loc.addProperty("beginTime", "09:00");
        loc.addProperty("endTime", "18:00");
        loc.addProperty("workDate", "2,3,4,5,6");
        // Clearing first leaves one location row, so the later find by clinic id can only return
        // the row seeded here.
        server.store().table("attendanceLocations").clear();
        server.store().insert("attendanceLocations", "locationId", "AL", loc);

        loginManagerInClinic();
        AttendanceSettingActivity setting = start(AttendanceSettingActivity.class, null);
        ListView list = ((PullToRefreshListView) setting.findViewById(R.id.lv_attendance_group)).getRefreshableView();
        // Header views come first in the adapter, so position header-count minus one is the last
        // header, the one holding the time range, place and anti-cheat entries.
        View header = list.getAdapter().getView(list.getHeaderViewsCount() - 1, null, list);
        TextView timeRange = (TextView) header.findViewById(R.id.tv_time_range);
        // The label is filled only after the location loads, so the test waits for it. startsWith
        // accepts any text after the range.
        waitUntil(() -> timeRange.getText().toString().startsWith("09:00 - 18:00"));

        timeRange.performClick();
        Intent next = nextStarted(setting);
        assertEquals(AttendanceTimeSettingActivity.class.getName(), next.getComponent().getClassName());
        AttendanceTimeSettingActivity time = start(AttendanceTimeSettingActivity.class, next);
        click(time, R.id.tv_start_work_time);
        TimeChooseWheelDialog wheel = (TimeChooseWheelDialog) ShadowDialog.getLatestDialog();
        // Both the hour and the minute differ from the seeded 09:00, so the saved 08:30 proves the
        // edit went through.
        wheel.setCurrentTime(8, 30);
        // Tapping the dialog's button with this label applies the wheel's time to the start-time
        // field, as the next assertion checks.
        find(wheel.getWindow().getDecorView(), "确定").performClick();
        assertEquals("08:30", ((TextView) time.findViewById(R.id.tv_start_work_time)).getText().toString());
        // Saturday is the sixth day tag.
        ((ViewGroup) time.findViewById(R.id.tcl_workday)).getChildAt(5).performClick();
        // The title bar's right button saves; the screen finishes once the save answers.
        click(time, R.id.btn_right);
        waitUntil(time::isFinishing);

        JsonObject saved = server.store().find("attendanceLocations", "clinicId", "C1001");
        assertEquals("08:30", saved.get("beginTime").getAsString());
        // Tag index i stands for day i+2 (index 0 cleared day 2 in the other test), so index 5
        // adds 7 to the seeded 2,3,4,5,6.
        assertEquals("2,3,4,5,6,7", saved.get("workDate").getAsString());
        // The two screens were started separately, so the time screen's result intent is passed to
        // the settings screen by hand, and the header then shows the new range.
        shadowOf(setting).receiveResult(next, Activity.RESULT_OK, shadowOf(time).getResultIntent());
        waitUntil(() -> timeRange.getText().toString().startsWith("08:30 - 18:00"));
    }

    @Test
    public void noWorkDayIsRefused() {
        loginManagerInClinic();
        // The bean is built directly, which skips the settings list and lets the test choose the
        // workdays.
        com.braravan.clinic.app.bean.ClinicLocationBean bean = new com.braravan.clinic.app.bean.ClinicLocationBean();
        bean.clinicId = "C1001";
        bean.workDate = "2";
        AttendanceTimeSettingActivity time = start(AttendanceTimeSettingActivity.class,
                new Intent().putExtra("attendance_bean", bean).putExtra("isFromBasicSettings", true));
        ((ViewGroup) time.findViewById(R.id.tcl_workday)).getChildAt(0).performClick();
        // The tap above turned off day 2, the only workday, so none is left. Saving then shows the
        // toast and leaves the screen open.
        click(time, R.id.btn_right);
        assertEquals("请设置工作日", lastToast());
        assertTrue(!time.isFinishing());
    }
}
