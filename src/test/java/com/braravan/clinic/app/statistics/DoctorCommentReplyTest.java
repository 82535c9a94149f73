/*
 * Logs in as a doctor, finds the "My evaluations" tile on the workplace grid, and opens the
 * comment list with the intent that tile starts. It checks the newest comment's text and where the
 * score labels sit, then replies through the popup. It checks the reply twice: once on the comment
 * stored on the server, and once in the list row, where the reply button must also be hidden
 * afterwards. The seeded server data has to put the expected comment first in the list.
 */
package com.braravan.clinic.app.statistics;

import static com.braravan.clinic.app.statistics.ClinicDashboardTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.braravan.clinic.app.AppTest;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.DoctorCommentActivity;
import com.braravan.clinic.app.activity.MainActivity;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** A doctor reads the comments on them (panel wdpj) and replies; the reply is kept and shows under the comment. */
public class DoctorCommentReplyTest extends AppTest {

    @Test
    public void aReplyIsKeptAndShownUnderTheComment() {
        // the stand-in's newest comment on the doctor is Sun Li's
        MainActivity main = login("13800000001", "Doctor@123");
        GridView grid = (GridView) main.findViewById(R.id.gv_workplatform);
        // The grid fills in the background, so tiles are read only after its adapter exists and
        // holds at least one item.
        waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        ListAdapter panels = grid.getAdapter();
        Intent next = null;
        // The loop stops once a tile's click has started an activity; if no tile matches, next
        // stays null and the assertion below fails.
        for (int i = 0; i < panels.getCount() && next == null; i++) {
            // Passing a null convertView inflates a fresh item, so its title can be read without
            // the grid being laid out.
            View item = panels.getView(i, null, grid);
            if ("My evaluations".equals(((TextView) item.findViewById(R.id.tv_workplatform)).getText().toString())) {
                grid.performItemClick(item, i, i);
                // idle runs the work queued by the click before nextStarted reads the fired
                // intent.
                idle();
                next = nextStarted(main);
            }
        }
        assertNotNull(next);
        DoctorCommentActivity comments = start(DoctorCommentActivity.class, next);
        ListView list = ((PullToRefreshListView) comments.findViewById(R.id.lv_comments)).getRefreshableView();
        // Header views come before the data in the inner list of a PullToRefreshListView, so the
        // first comment is at index getHeaderViewsCount.
        int first = list.getHeaderViewsCount();
        // The wait ends once there is at least one item besides headers and footers, meaning the
        // comments have loaded.
        waitUntil(() -> list.getAdapter().getCount() > first + list.getFooterViewsCount());
        View row = list.getAdapter().getView(first, null, list);
        assertEquals("Patient and clear", ((TextView) row.findViewById(R.id.tv_comments)).getText().toString());
        // each score says what it is, in the header and in the row
        for (String label : new String[]{"Overall score", "Overall", "Service"}) {
            // The search covers the whole window, so each label passes wherever it appears.
            assertNotNull(label, viewWithText(comments.getWindow().getDecorView(), label));
        }
        // The "Service" label must be the first child of the service value's parent, placed beside
        // the value.
        assertEquals("Service", ((TextView) ((android.view.ViewGroup) row.findViewById(R.id.tv_service).getParent()).getChildAt(0)).getText().toString());

        row.findViewById(R.id.btn_reply).performClick();
        idle();
        // Robolectric's application shadow records shown popups, and the latest one is the reply
        // dialog the button opened.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) popup.getContentView().findViewById(R.id.et_reply)).setText("Thank you, see you next week");
        // Inside the popup, tv_reply is the send action; in the list row, the same id holds the
        // shown reply.
        popup.getContentView().findViewById(R.id.tv_reply).performClick();

        // This JsonObject is polled below, so the wait passes only once doctorReply appears on
        // this same object.
        JsonObject stored = server.store().where("comments", c -> "Sun Li".equals(c.get("vipName").getAsString())).get(0);
        waitUntil(() -> stored.has("doctorReply"));
        assertEquals("Thank you, see you next week", stored.get("doctorReply").getAsString());
        waitUntil(() -> {
            // The row is rebuilt on each poll so it reflects reloaded data, and only the text
            // after the colon is fixed.
            View shown = list.getAdapter().getView(first, null, list);
            return ((TextView) shown.findViewById(R.id.tv_reply)).getText().toString().endsWith(": Thank you, see you next week");
        });
        assertTrue(list.getAdapter().getView(first, null, list).findViewById(R.id.btn_reply).getVisibility() != View.VISIBLE);
    }
}
