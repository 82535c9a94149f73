/*
 * Sends one SMS end to end. Two patients are added, the free SMS app is added from the app centre,
 * both patients are picked, the first template is chosen, and sending is confirmed in the shared
 * dialog. The store then holds one record per patient. The history, opened from the same home
 * activity, shows that sending as a single row naming both.
 */
package com.braravan.clinic.app.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.FreeMessageCompleteActivity;
import com.braravan.clinic.app.activity.FreeMessageCreateActivity;
import com.braravan.clinic.app.activity.FreeMessageMainActivity;
import com.braravan.clinic.app.activity.FreeMessagePatientSearchActivity;
import com.braravan.clinic.app.activity.FreeMessageSendRecordsActivity;
import com.braravan.clinic.app.activity.FreeMessageTemplateChooseActivity;
import com.braravan.clinic.app.activity.MainActivity;
import com.braravan.clinic.app.bean.FreeMessageSendRecordsBean;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;

/** The app added from the app centre sends a template SMS to two picked patients; the history lists the sending. */
public class FreeSmsTest extends PatientTestBase {

    @Test
    public void templateMessageIsSentToPickedPatientsAndListed() throws Exception {
        MainActivity main = loginDoctor();
        // Cleared first so the record count after sending equals exactly the two picked patients.
        server.store().table("smsSendRecords").clear();
        keepInStandIn(addThroughForm("Zhang Wei", "13912345678"), "2026-12-01");
        keepInStandIn(addThroughForm("Wang Fang", "13987654321"), "2026-11-20");

        FreeMessageMainActivity home = addAndOpenApp(main, "Free SMS", FreeMessageMainActivity.class);
        click(home, R.id.tv_add_message);
        FreeMessageCreateActivity create = startNext(home, FreeMessageCreateActivity.class);
        // A patient's name on screen shows the pick list has loaded.
        waitUntil(() -> viewWithText(create.getWindow().getDecorView(), "Wang Fang") != null);
        // The search row opens the patient search.
        tapRow(create, create.getString(R.string.search));
        // Only checks that the search row starts the search activity; picking continues on the
        // create screen.
        startNext(create, FreeMessagePatientSearchActivity.class);
        tapRow(create, "Zhang Wei");
        tapRow(create, "Wang Fang");
        click(create, R.id.tv_choose_complete);

        FreeMessageTemplateChooseActivity choose = startNext(create, FreeMessageTemplateChooseActivity.class);
        ListView templates = (ListView) choose.findViewById(R.id.lv_template);
        // Exactly two templates; the first is chosen by passing its freshly built view and
        // position 0.
        waitUntil(() -> templates.getAdapter().getCount() == 2);
        templates.performItemClick(templates.getAdapter().getView(0, null, templates), 0, 0);
        click(choose, R.id.tv_send_message);
        // Lets the confirm dialog appear before confirmCommonDialog presses it.
        idle();
        confirmCommonDialog(choose);

        // A one-element array lets the lambda store the intent it finds, since a lambda may
        // capture only effectively final locals.
        Intent[] done = new Intent[1];
        waitUntil(() -> (done[0] = nextStarted(choose)) != null);
        assertEquals(FreeMessageCompleteActivity.class.getName(), done[0].getComponent().getClassName());
        assertEquals(2, server.store().table("smsSendRecords").size());
        JsonObject sms = server.store().find("smsSendRecords", "mobile", "13912345678");
        // The template's greeting is filled with the receiving patient's name.
        assertTrue(sms.get("content").getAsString().startsWith("Dear Zhang Wei,"));

        click(home, R.id.btn_right);
        FreeMessageSendRecordsActivity history = startNext(home, FreeMessageSendRecordsActivity.class);
        ListView rows = ((PullToRefreshListView) history.findViewById(R.id.ptr_message_records)).getRefreshableView();
        int first = rows.getHeaderViewsCount();
        waitUntil(() -> rows.getAdapter().getCount() - first - rows.getFooterViewsCount() == 1);
        String receivers = ((FreeMessageSendRecordsBean) rows.getAdapter().getItem(first)).getReceiver();
        // Receiver order is not fixed here, so each name is checked; the string doubles as the
        // failure message.
        assertTrue(receivers, receivers.contains("Zhang Wei") && receivers.contains("Wang Fang"));
    }
}
