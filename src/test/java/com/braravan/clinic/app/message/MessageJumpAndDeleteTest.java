/*
 * Checks what tapping and deleting business messages does. post writes a message for the doctor
 * U1001 into the server's store, and stored counts that doctor's undeleted type-2 messages, which
 * is how many rows the list should show. openGroup goes from the messages tab to a named group and
 * returns the list of the MsgActivity it opens. open is used by the tests that seed messages: it
 * logs in, opens "Business messages" and waits until the row count equals stored. The tests cover
 * jump extras, a seeded activity message opening its web page, and edit-mode selection marking a
 * message deleted on the server.
 */
package com.braravan.clinic.app.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ListView;

import com.braravan.clinic.app.AppTest;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.InventoryMedicationListActivity;
import com.braravan.clinic.app.activity.MainActivity;
import com.braravan.clinic.app.activity.MsgActivity;
import com.braravan.clinic.app.activity.WJCollegeActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

/** A message tapped opens the screen of its module; selected messages are deleted. */
public class MessageJumpAndDeleteTest extends AppTest {

    /**
     * Builds an unread, undeleted type-2 message addressed to U1001 and returns the id the store
     * assigned. The jump keys are left out entirely when jumpType is null.
     */
    private static String post(String topic, String sendTime, String jumpType, String jumpParam) {
        JsonObject m = new JsonObject();
        m.addProperty("receiverId", "U1001");   // the doctor 13800000001
        m.addProperty("acceptRoleId", "2");
        m.addProperty("messageTypeId", "2");
        m.addProperty("topic", topic);
        m.addProperty("content", topic + " text");
        m.addProperty("channel", "2");
        m.addProperty("sendTime", sendTime);
        m.addProperty("isRead", "0");
        m.addProperty("delFlag", "0");
        if (jumpType != null) {
            m.addProperty("jumpType", jumpType);
            m.addProperty("jumpParam", jumpParam);
        }
        return server.store().insert("messages", "id", "M", m).get("id").getAsString();
    }

    /** The doctor's undeleted messages of type 2 (the class shares one stand-in). */
    private static int stored() {
        // The count includes any seeded type-2 messages as well as posted ones, so it is counted
        // instead of assumed to be the number posted.
        return server.store().where("messages", m -> "2".equals(m.get("messageTypeId").getAsString())
                && "U1001".equals(m.get("receiverId").getAsString()) && !"1".equals(m.get("delFlag").getAsString())).size();
    }

    private static int rows(ListView list) {
        // Counts data rows only, leaving out header and footer views.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** Taps the shown row of the list that shows the words. */
    private static void tapRow(ListView list, String words) {
        // Only attached child views are searched, so a matching row scrolled off screen throws
        // AssertionError. The first visible position plus the child index gives the row's adapter
        // position.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (viewWithText(list.getChildAt(i), words) != null) {
                int position = list.getFirstVisiblePosition() + i;
                list.performItemClick(list.getChildAt(i), position, list.getItemIdAtPosition(position));
                idle();
                return;
            }
        }
        throw new AssertionError("no row shows \"" + words + "\"");
    }

    /** From the messages tab, taps the group of the given name and returns the list it opens. */
    private static ListView openGroup(MainActivity main, String group) {
        ((ViewGroup) main.findViewById(R.id.bmv_main)).getChildAt(0).performClick();
        idle();
        ListView groups = (ListView) main.findViewById(R.id.msg_list).findViewById(android.R.id.list);
        waitUntil(() -> viewWithText(groups, group) != null);
        tapRow(groups, group);
        MsgActivity msgs = startNext(main, MsgActivity.class);
        return (ListView) msgs.findViewById(R.id.msg_list).findViewById(android.R.id.list);
    }

    private static ListView open() {
        ListView list = openGroup(login("13800000001", "Doctor@123"), "Business messages");
        // The expected count is read once, before the wait, so the list must reach the store's
        // count as it was at that moment.
        int stored = stored();
        waitUntil(() -> rows(list) == stored);
        return list;
    }

    @Test
    public void tapOpensTheModuleScreen() {
        // "Stock low" is sent later than "Plain note". The test expects it as the first data row
        // and "Plain note" directly below it.
        post("Stock low", "2026-12-03 09:00:00", "JUMP_02", "{\"moduleId\":\"13\",\"goodsId\":\"G77\"}");
        post("Plain note", "2026-12-01 09:00:00", null, null);
        ListView list = open();
        MsgActivity msgs = (MsgActivity) list.getContext();

        int row = list.getHeaderViewsCount();
        list.performItemClick(list.getAdapter().getView(row, null, list), row, 0);
        idle();
        Intent next = nextStarted(msgs);
        // The jump with moduleId 13 must open the stock list with goodsId G77 and warnFlag "1".
        assertEquals(InventoryMedicationListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("G77", next.getStringExtra("goodsId"));
        assertEquals("1", next.getStringExtra("warnFlag"));

        // a message without a jump opens nothing
        list.performItemClick(list.getAdapter().getView(row + 1, null, list), row + 1, 0);
        idle();
        // nextStarted gives null when the tap started no activity.
        assertEquals(null, nextStarted(msgs));
    }

    @Test
    public void seededActivityMessageOpensItsPage() {
        ListView list = openGroup(login("13800000001", "Doctor@123"), "Activity messages");
        waitUntil(() -> viewWithText(list, "Winter health check week") != null);
        tapRow(list, "Winter health check week");
        WJCollegeActivity page = startNext((MsgActivity) list.getContext(), WJCollegeActivity.class);
        assertNotNull(viewWithText(page.getWindow().getDecorView(), "Winter health check week"));
        // Only the URL prefix is checked; the query string after "?" may vary.
        assertTrue(((WebView) page.findViewById(R.id.wv_common)).getUrl()
                .startsWith("https://college.example/mobile/course/winter-health-check?"));
    }

    @Test
    public void selectedMessagesAreDeleted() {
        // "Old news" is the newer of the two, so it is the first data row that is checked and
        // deleted below.
        String first = post("Old news", "2026-12-09 09:00:00", null, null);
        post("Keep me", "2026-12-08 09:00:00", null, null);
        ListView list = open();
        MsgActivity msgs = (MsgActivity) list.getContext();
        View screen = msgs.getWindow().getDecorView();

        tapText(msgs, "Edit");
        tapText(msgs, "Select all");
        // After select all, the delete label's count must equal the number of data rows.
        assertNotNull(viewWithText(screen, "Delete (" + rows(list) + ")"));
        tapText(msgs, "Deselect all");
        // With nothing selected, the delete button is disabled.
        assertTrue(!msgs.findViewById(R.id.bottom_right).isEnabled());
        View rowView = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        ((CheckBox) rowView.findViewById(R.id.cb_msg_select)).performClick();
        tapText(msgs, "Delete (1)");
        // Deletion sets the stored message's delFlag to "1" rather than removing the row, and
        // stored() then leaves it out.
        waitUntil(() -> "1".equals(server.store().find("messages", "id", first).get("delFlag").getAsString()));
        int left = stored();
        // The list must reload down to the new stored count, and edit mode must end.
        waitUntil(() -> rows(list) == left);
        // back to browsing: no select-all / delete bar
        assertNull(viewWithText(screen, "Select all"));
        assertNotNull(viewWithText(screen, "Edit"));
    }
}
