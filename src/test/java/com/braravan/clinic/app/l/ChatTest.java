package com.braravan.clinic.app.l;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.braravan.clinic.app.AppTest;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.ChatConversationListActivity;
import com.braravan.clinic.app.activity.ChatDetailActivity;
import com.braravan.clinic.app.activity.MainActivity;
import com.braravan.clinic.app.fragment.WorkPlatformFragment;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import java.lang.reflect.Method;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Job 79: the doctor opens the consultations (panel zxfw), opens a patient's chat and answers it */
public class ChatTest extends AppTest {

    static ListAdapter rows(ChatConversationListActivity list) {
        ListView lv = ((PullToRefreshListView) list.findViewById(R.id.lv_con)).getRefreshableView();
        return ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter();
    }

    private static String rowText(ChatConversationListActivity list, int row, int id) {
        ListView lv = ((PullToRefreshListView) list.findViewById(R.id.lv_con)).getRefreshableView();
        return ((TextView) rows(list).getView(row, null, lv).findViewById(id)).getText().toString();
    }

    static JsonObject chatGroup(String groupId, String patientId, String nickname) {
        JsonObject group = new JsonObject();
        group.addProperty("groupId", groupId);
        group.addProperty("patient_id", patientId);
        group.addProperty("nickname", nickname);
        group.addProperty("canConsult", "1");
        return group;
    }

    /**
     * Stores the patient's chat group, lets the patient's question reach the chat client, logs in
     * and taps panel zxfw, which opens the conversation list; returns that screen's intent.
     */
    static Intent openConsultations(JsonObject group, String question) throws Exception {
        server.store().table("chatGroups").add(group);
        MainActivity main = loginDoctorInClinic();
        EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        message.setChatType(EMMessage.ChatType.GroupChat);
        message.setFrom("patient_" + group.get("patient_id").getAsString());
        message.setTo(group.get("groupId").getAsString());
        message.addBody(new EMTextMessageBody(question));
        EMClient.getInstance().chatManager().importMessages(Collections.singletonList(message));

        Method open = WorkPlatformFragment.class.getDeclaredMethod("openPanelByCode", String.class);
        open.setAccessible(true);
        open.invoke(workPlatform(main), "zxfw");
        idle();
        return nextStarted(main);
    }

    @Test
    public void textSentShowsInConversationList() throws Exception {
        // The conversation list logs in to chat and asks 19064.
        Intent listIntent = openConsultations(chatGroup("G900", "P1001", "Li Lei"), "Is the cough worse at night normal?");
        assertEquals(ChatConversationListActivity.class.getName(), listIntent.getComponent().getClassName());
        ActivityController<ChatConversationListActivity> c = Robolectric.buildActivity(ChatConversationListActivity.class, listIntent).setup();
        ChatConversationListActivity list = c.get();
        waitUntil(() -> rows(list).getCount() == 1 && "Li Lei".equals(rowText(list, 0, R.id.group_name)));
        assertEquals("Is the cough worse at night normal?", rowText(list, 0, R.id.msg));
        assertEquals(1, EMClient.getInstance().chatManager().getConversation("G900").getUnreadMsgCount());

        ((PullToRefreshListView) list.findViewById(R.id.lv_con)).getRefreshableView().performItemClick(null, 1, 0);
        c.pause();
        ChatDetailActivity detail = startNext(list, ChatDetailActivity.class);
        type(detail, R.id.input_edit, "Yes, keep taking the syrup.");
        click(detail, R.id.send_btn);
        detail.finish();
        c.resume();
        idle();

        EMConversation conversation = EMClient.getInstance().chatManager().getConversation("G900");
        assertEquals(2, conversation.getAllMsgCount());
        assertEquals(0, conversation.getUnreadMsgCount());
        assertEquals(EMMessage.Status.SUCCESS, conversation.getLastMessage().status());
        assertEquals(1, rows(list).getCount());
        assertEquals("Yes, keep taking the syrup.", rowText(list, 0, R.id.msg));
    }
}
