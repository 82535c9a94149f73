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

/** Job 79: the doctor opens the consultations (panel zxfw), opens a patient's chat and answers it. */
public class ChatTest extends AppTest {

    private static ListAdapter rows(ChatConversationListActivity list) {
        ListView lv = ((PullToRefreshListView) list.findViewById(R.id.lv_con)).getRefreshableView();
        return ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter();
    }

    private static String rowText(ChatConversationListActivity list, int row, int id) {
        ListView lv = ((PullToRefreshListView) list.findViewById(R.id.lv_con)).getRefreshableView();
        return ((TextView) rows(list).getView(row, null, lv).findViewById(id)).getText().toString();
    }

    @Test
    public void textSentShowsInConversationList() throws Exception {
        JsonObject group = new JsonObject();
        group.addProperty("groupId", "G900");
        group.addProperty("patient_id", "P1001");
        group.addProperty("nickname", "Li Lei");
        group.addProperty("canConsult", "1");
        server.store().table("chatGroups").add(group);

        MainActivity main = loginDoctorInClinic();
        // A patient's question reaches the chat client.
        EMMessage question = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        question.setChatType(EMMessage.ChatType.GroupChat);
        question.setFrom("patient_P1001");
        question.setTo("G900");
        question.addBody(new EMTextMessageBody("Is the cough worse at night normal?"));
        EMClient.getInstance().chatManager().importMessages(Collections.singletonList(question));

        // The zxfw panel opens the conversation list, which logs in to chat and asks 19064.
        Method open = WorkPlatformFragment.class.getDeclaredMethod("openPanelByCode", String.class);
        open.setAccessible(true);
        open.invoke(workPlatform(main), "zxfw");
        idle();
        Intent listIntent = nextStarted(main);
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
