package com.braravan.clinic.app.c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.FreeMessageCompleteActivity;
import com.braravan.clinic.app.activity.FreeMessageCreateActivity;
import com.braravan.clinic.app.activity.FreeMessageMainActivity;
import com.braravan.clinic.app.activity.FreeMessageTemplateChooseActivity;
import com.braravan.clinic.app.activity.MainActivity;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;

/** Job 24: a free SMS from a template is sent to the patients picked for it. */
public class FreeSmsTest extends PatientTestBase {

    @Test
    public void templateMessageIsSentToPickedPatient() throws Exception {
        MainActivity main = loginDoctor();
        keepInStandIn(addThroughForm("Zhang Wei", "13912345678"), "2026-12-01");

        FreeMessageMainActivity home = openPanel(main, "mfdx", FreeMessageMainActivity.class);
        click(home, R.id.tv_add_message);
        FreeMessageCreateActivity create = start(FreeMessageCreateActivity.class, nextStarted(home));
        ListView patients = ((PullToRefreshListView) create.findViewById(R.id.lv_patient_choose)).getRefreshableView();
        int first = patients.getHeaderViewsCount();
        waitUntil(() -> patients.getAdapter().getCount() > first + patients.getFooterViewsCount());
        patients.performItemClick(patients.getAdapter().getView(first, null, patients), first, 0);
        click(create, R.id.tv_choose_complete);

        FreeMessageTemplateChooseActivity choose = start(FreeMessageTemplateChooseActivity.class, nextStarted(create));
        ListView templates = (ListView) choose.findViewById(R.id.lv_template);
        waitUntil(() -> templates.getAdapter().getCount() == 2);
        templates.performItemClick(templates.getAdapter().getView(0, null, templates), 0, 0);
        click(choose, R.id.tv_send_message);
        idle();
        confirmCommonDialog(choose);

        Intent[] done = new Intent[1];
        waitUntil(() -> (done[0] = nextStarted(choose)) != null);
        assertEquals(FreeMessageCompleteActivity.class.getName(), done[0].getComponent().getClassName());
        JsonObject sms = server.store().table("smsSendRecords").get(0);
        assertEquals("13912345678", sms.get("mobile").getAsString());
        assertTrue(sms.get("content").getAsString().startsWith("Dear Zhang Wei,"));
    }
}
