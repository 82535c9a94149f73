/*
 * Seeds one group for clinic C1001 that runs from 09:00 to 17:00 with member U1001, and two
 * sign-ins today: status 2 at 09:10 and status 3 at 16:00. The manager opens the report through
 * the management screen's download row and its confirm dialog. The test then checks Li Ming's
 * exception summary, Wang Fang's empty summary, and the single day shown after Li Ming's row is
 * clicked. row() finds a list row by its name text and stores its adapter position in the view's
 * tag, so the click can use that position.
 */
package com.braravan.clinic.app.attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.braravan.clinic.app.AppTest;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.AttendanceManagementActivity;
import com.braravan.clinic.app.activity.AttendanceReportActivity;
import com.braravan.clinic.app.activity.AttendanceReportDetailActivity;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;

/** The clinic's attendance report counts each one's exceptions; a row opens its days. */
public class AttendanceReportTest extends AppTest {

    /**
     * signDate is the first ten characters of time, the date part of a yyyy-MM-dd HH:mm:ss string.
     */
    private static void signIn(String time, String status) {
        JsonObject s = new JsonObject();
        s.addProperty("userId", "U1001");
        s.addProperty("clinicId", "C1001");
        s.addProperty("signDate", time.substring(0, 10));
        s.addProperty("signTime", time);
        s.addProperty("status", status);
        server.store().insert("signIns", "recordId", "SI", s);
    }

    /** The row of the list drawing the given name in the given view, or null. */
    private static View row(ListView list, int nameId, String name) {
        // Only the positions between the header and footer views are read, and each row is built
        // fresh by getView.
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (name.equals(((TextView) row.findViewById(nameId)).getText().toString())) {
                // The position is stored under the name_txt tag key so that the caller can click
                // the same adapter position.
                row.setTag(R.id.name_txt, i);
                return row;
            }
        }
        return null;
    }

    @Test
    public void reportCountsLateAndEarlyAndOpensTheDays() throws Exception {
        String today = java.time.LocalDate.now().toString();
        server.store().table("signIns").clear();
        server.store().table("attendanceGroups").clear();
        JsonObject g = new JsonObject();
        g.addProperty("clinicId", "C1001");
        g.addProperty("attendanceGroupName", "Day");
        g.addProperty("beginTime", "09:00");
        g.addProperty("endTime", "17:00");
        g.addProperty("workDate", "");
        g.addProperty("members", "U1001");
        server.store().insert("attendanceGroups", "attendanceGroupId", "AG", g);
        // A 09:10 sign-in after a 09:00 start and a 16:00 one before a 17:00 end, which the report
        // counts as one late arrival and one early leave.
        signIn(today + " 09:10:00", "2");
        signIn(today + " 16:00:00", "3");

        // The hub's download row: its tip's confirm opens the report.
        AttendanceManagementActivity manage = openWorkPanel(loginManagerInClinic(), "kqgl", AttendanceManagementActivity.class);
        click(manage, R.id.tv_download_excel);
        // The download row shows a prompt first; confirming it starts the report screen.
        confirmCommonDialog(manage);
        idle();
        AttendanceReportActivity report = startNext(manage, AttendanceReportActivity.class);
        ListView list = ((PullToRefreshListView) report.findViewById(R.id.lv_con)).getRefreshableView();
        waitUntil(() -> list.getAdapter() != null && row(list, R.id.name_txt, "Li Ming") != null);
        View liMing = row(list, R.id.name_txt, "Li Ming");
        // The summary gives each exception label followed by its count, separated by a comma.
        assertEquals("Late1,Leave early1", ((TextView) liMing.findViewById(R.id.des_txt)).getText().toString());
        View wangFang = row(list, R.id.name_txt, "Wang Fang");
        assertNotNull(wangFang);
        // Wang Fang has no sign-ins and shows the none string.
        assertEquals(report.getString(R.string.none), ((TextView) wangFang.findViewById(R.id.des_txt)).getText().toString());

        // The position saved by row() makes the click hit Li Ming's adapter entry.
        int position = (Integer) liMing.getTag(R.id.name_txt);
        list.performItemClick(liMing, position, position);
        AttendanceReportDetailActivity detail = startNext(report, AttendanceReportDetailActivity.class);
        assertEquals("Li Ming", ((TextView) detail.findViewById(R.id.name)).getText().toString());
        ListView days = ((PullToRefreshListView) detail.findViewById(R.id.lv_con)).getRefreshableView();
        // Exactly one day row, today's, is expected between the header and footer views.
        waitUntil(() -> days.getAdapter() != null && days.getAdapter().getCount() - days.getHeaderViewsCount() - days.getFooterViewsCount() == 1);
        View day = days.getAdapter().getView(days.getHeaderViewsCount(), null, days);
        // Each cell shows the time cut to minutes, followed by its status label.
        assertEquals("09:10Late", ((TextView) day.findViewById(R.id.go_to_work_txt)).getText().toString());
        assertEquals("16:00Leave early", ((TextView) day.findViewById(R.id.go_off_work_txt)).getText().toString());
    }
}
