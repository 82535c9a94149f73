/*
 * Checks the message centre on tab 0 of the main screen. group unwraps the list's adapter and
 * looks up a group by type id. The test waits for the seeded unread counts and checks that the
 * first row's badge is narrow. It then taps the type-1 group, which must zero its count both on
 * screen and on the server, and lists that group's three topics in order. Last, a message is
 * inserted while tab 1 shows, and returning to tab 0 must reload the groups with the new count.
 */
package com.braravan.clinic.app.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.braravan.clinic.app.AppTest;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.MainActivity;
import com.braravan.clinic.app.activity.MsgActivity;
import com.braravan.clinic.app.adapter.MsgCenterAdapter;
import com.braravan.clinic.app.bean.MsgGroup;
import com.braravan.clinic.app.fragment.MessageFragment;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** Message centre (tab 0): groups with unread counts; opening a group lists and reads its messages. */
public class ReadMessagesTest extends AppTest {

    /**
     * Returns the first group with the given type id, or null before the groups have loaded, which
     * lets the waits poll safely.
     */
    private static MsgGroup group(ListView list, int typeId) {
        MsgCenterAdapter adapter = (MsgCenterAdapter) ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i).getMessageTypeId() == typeId) return adapter.getItem(i);
        }
        return null;
    }

    @Test
    public void groupOpenedListsItsMessagesAndReadsThem() {

        // the doctor's inbox of the stand-in's data
        MainActivity main = login("13800000001", "Doctor@123");
        ((ViewGroup) main.findViewById(R.id.bmv_main)).getChildAt(0).performClick();
        idle();
        MessageFragment fragment = null;
        // The fragment is found by type among the activity's fragments; if there were several, the
        // last one would win.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MessageFragment) fragment = (MessageFragment) f;
        }
        assertNotNull(fragment);
        final ListView list = (ListView) fragment.getView().findViewById(R.id.msg_list).findViewById(android.R.id.list);
        // The null check comes first because group returns null until the list is filled.
        waitUntil(() -> group(list, 1) != null && group(list, 1).getUnReadTotal() == 2);
        assertEquals(1, group(list, 2).getUnReadTotal());
        assertEquals("New drug catalogue", group(list, 1).getTopic());
        // each unread count is a badge beside its group, not a bar across the row
        idle();
        // The first data row's child index is the header count minus the first visible position.
        // For example, one header with position 0 visible gives child 1.
        View badge = list.getChildAt(list.getHeaderViewsCount() - list.getFirstVisiblePosition()).findViewById(R.id.tv_unread_count);
        // A badge narrower than half the list is a badge beside the group, not a bar across the
        // row.
        assertTrue(badge.getWidth() > 0 && badge.getWidth() < list.getWidth() / 2);

        // Tapping the system-message group marks it read and opens its list.
        int row = list.getHeaderViewsCount();
        View rowView = list.getAdapter().getView(row, null, list);
        list.performItemClick(rowView, row, 0);
        idle();
        assertEquals(0, group(list, 1).getUnReadTotal());
        // On the server, no type-1 message for U1001 may be left with isRead other than "1".
        waitUntil(() -> server.store().where("messages", m -> "1".equals(m.get("messageTypeId").getAsString())
                && "U1001".equals(m.get("receiverId").getAsString()) && !"1".equals(m.get("isRead").getAsString())).isEmpty());

        MsgActivity msgs = startNext(main, MsgActivity.class);
        final ListView msgList = (ListView) msgs.findViewById(R.id.msg_list).findViewById(android.R.id.list);
        waitUntil(() -> msgList.getAdapter().getCount() - msgList.getHeaderViewsCount() - msgList.getFooterViewsCount() == 3);
        List<String> topics = new ArrayList<>();
        for (int i = msgList.getHeaderViewsCount(); i < msgList.getHeaderViewsCount() + 3; i++) {
            View v = msgList.getAdapter().getView(i, null, msgList);
            topics.add(((TextView) v.findViewById(R.id.tv_msg_title)).getText().toString());
        }
        // Comparing the joined string checks the three topics and their order in one assertion.
        assertEquals("[New drug catalogue, Clinic hours changed, Welcome]", topics.toString());

        // A message comes while the work platform shows; back on the messages tab, the groups reload.
        ViewGroup footer = main.findViewById(R.id.bmv_main);
        footer.getChildAt(1).performClick();
        idle();
        // The seeded message MS4 is deep-copied so the stored original stays unchanged. Its id is
        // removed so the insert assigns a new one, and its other fields are kept.
        JsonObject m = server.store().find("messages", "id", "MS4").deepCopy();
        m.remove("id");
        m.addProperty("topic", "Appointment moved");
        m.addProperty("sendTime", "2026-12-04 10:00:00");
        server.store().insert("messages", "id", "M", m);
        footer.getChildAt(0).performClick();
        // The copy joins group 2, whose unread count goes from 1 to 2, while group 1 stays at 0.
        waitUntil(() -> group(list, 2) != null && group(list, 2).getUnReadTotal() == 2 && group(list, 1).getUnReadTotal() == 0);
    }
}
