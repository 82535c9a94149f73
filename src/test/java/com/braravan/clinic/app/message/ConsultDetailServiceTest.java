package com.braravan.clinic.app.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import com.braravan.clinic.app.AppTest;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.ChatConversationListActivity;
import com.braravan.clinic.app.activity.ChatDetailActivity;
import com.braravan.clinic.app.activity.ConsultDetailServiceActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;

/** From a patient's chat the doctor opens the patient's consult service detail. */
public class ConsultDetailServiceTest extends AppTest {

    @Test
    public void chatOpensThePatientsConsultDetail() throws Exception {
        // The seeded patient holds the clinic's family-doctor package.
        ChatConversationListActivity list = start(ChatConversationListActivity.class, ChatTest.openConsultations());
        waitUntil(() -> ChatTest.rows(list).getCount() == 1);
        settle(); // a tap opens the chat once the patients' details are in
        ((PullToRefreshListView) list.findViewById(R.id.lv_con)).getRefreshableView().performItemClick(null, 1, 0);
        ChatDetailActivity detail = startNext(list, ChatDetailActivity.class);
        tapText(detail, "Patient information");
        ConsultDetailServiceActivity consult = start(ConsultDetailServiceActivity.class, nextStarted(detail));

        TextView name = (TextView) consult.findViewById(R.id.tv_name);
        waitUntil(() -> "Zhang Wei".equals(name.getText().toString()));
        assertEquals("13900000011", ((TextView) consult.findViewById(R.id.tv_mobile)).getText().toString());
        String clinicName = server.store().find("clinics", "id", "C1001").get("clinicName").getAsString();
        assertEquals(clinicName, ((TextView) consult.findViewById(R.id.tv_bus_name)).getText().toString());
        ListView products = (ListView) consult.findViewById(R.id.lv_product);
        assertEquals(1, products.getAdapter().getCount());
        // the package's valid dates are the seeded ones
        assertNotNull(viewWithText(consult.getWindow().getDecorView(), "2026-01-01 to 2026-12-31"));

        // the chat's Back closes it
        tapText(detail, "Back");
        assertTrue(detail.isFinishing());
    }
}
