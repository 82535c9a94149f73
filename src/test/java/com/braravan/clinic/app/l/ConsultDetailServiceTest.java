package com.braravan.clinic.app.l;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.braravan.clinic.app.AppTest;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.ChatConversationListActivity;
import com.braravan.clinic.app.activity.ChatDetailActivity;
import com.braravan.clinic.app.activity.ConsultDetailServiceActivity;
import com.braravan.clinic.app.activity.MainActivity;
import com.braravan.clinic.app.fragment.WorkPlatformFragment;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import java.lang.reflect.Method;
import java.util.Collections;

import org.junit.Test;

/** Job 79: from a patient's chat the doctor opens the patient's consult service detail. */
public class ConsultDetailServiceTest extends AppTest {

    @Test
    public void chatOpensThePatientsConsultDetail() throws Exception {
        JsonObject group = new JsonObject();
        group.addProperty("groupId", "G901");
        group.addProperty("patient_id", "P1002");
        group.addProperty("nickname", "Han Mei");
        group.addProperty("mobile", "13900000022");
        group.addProperty("canConsult", "1");
        server.store().table("chatGroups").add(group);

        JsonObject product = new JsonObject();
        product.addProperty("patientId", "P1002");
        product.addProperty("clinicId", "C1001");
        product.addProperty("packageName", "Family doctor");
        product.addProperty("prdName", "Home visits");
        server.store().table("consultProducts").add(product);

        MainActivity main = loginDoctorInClinic();
        EMMessage question = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        question.setChatType(EMMessage.ChatType.GroupChat);
        question.setFrom("patient_P1002");
        question.setTo("G901");
        question.addBody(new EMTextMessageBody("Can I come tomorrow?"));
        EMClient.getInstance().chatManager().importMessages(Collections.singletonList(question));
        Method open = WorkPlatformFragment.class.getDeclaredMethod("openPanelByCode", String.class);
        open.setAccessible(true);
        open.invoke(workPlatform(main), "zxfw");
        idle();
        ChatConversationListActivity list = start(ChatConversationListActivity.class, nextStarted(main));
        ListView lv = ((PullToRefreshListView) list.findViewById(R.id.lv_con)).getRefreshableView();
        waitUntil(() -> ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter().getCount() == 1);
        lv.performItemClick(null, 1, 0);
        ChatDetailActivity detail = startNext(list, ChatDetailActivity.class);
        click(detail, R.id.btn_right);
        Intent next = nextStarted(detail);
        ConsultDetailServiceActivity consult = start(ConsultDetailServiceActivity.class, next);

        TextView name = (TextView) consult.findViewById(R.id.tv_name);
        waitUntil(() -> "Han Mei".equals(name.getText().toString()));
        assertEquals("13900000022", ((TextView) consult.findViewById(R.id.tv_mobile)).getText().toString());
        String clinicName = server.store().find("clinics", "id", "C1001").get("clinicName").getAsString();
        assertEquals(clinicName, ((TextView) consult.findViewById(R.id.tv_bus_name)).getText().toString());
        assertEquals(1, ((ListView) consult.findViewById(R.id.lv_product)).getAdapter().getCount());
    }
}
