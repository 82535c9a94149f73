/*
 * Checks that the SMS send history groups records by batch. Three records in two batches are
 * seeded for the logged-in doctor, and the history is opened from the "mfdx" panel. The two rows
 * are expected latest first, each with its batch's receivers and count.
 */
package com.braravan.clinic.app.patient;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.FreeMessageMainActivity;
import com.braravan.clinic.app.activity.FreeMessageSendRecordsActivity;
import com.braravan.clinic.app.activity.MainActivity;
import com.braravan.clinic.app.bean.FreeMessageSendRecordsBean;
import com.braravan.clinic.app.session.UserSession;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;

/** The send history lists each sending once, latest first, with all its receivers. */
public class FreeSmsHistoryTest extends PatientTestBase {

    /**
     * Stores one send record under the logged-in doctor's clinic and casUuid; records sharing a
     * batchId make up one sending.
     */
    private static void sent(String batchId, String name, String time, String content) {
        JsonObject rec = new JsonObject();
        rec.addProperty("clinicId", UserSession.getInstance().getClinicId());
        rec.addProperty("casUuid", UserSession.getInstance().getLoginInfo().casUuid);
        rec.addProperty("patientName", name);
        rec.addProperty("mobile", "13900000000");
        rec.addProperty("content", content);
        rec.addProperty("sendTime", time);
        rec.addProperty("batchId", batchId);
        server.store().insert("smsSendRecords", "smsId", "SMS", rec);
    }

    @Test
    public void sendingsAreListedLatestFirst() throws Exception {
        MainActivity main = loginDoctor();
        server.store().table("smsSendRecords").clear();
        sent("B1", "Zhang Wei", "2026-12-01 09:00:00", "Checkup reminder");
        sent("B2", "Wang Fang", "2026-12-03 10:00:00", "Holiday hours");
        // Two records in B2 and one in B1, so the history shows 2 rows, not 3.
        sent("B2", "Li Lei", "2026-12-03 10:00:00", "Holiday hours");

        FreeMessageMainActivity home = openPanel(main, "mfdx", FreeMessageMainActivity.class);
        click(home, R.id.btn_right);
        FreeMessageSendRecordsActivity history = start(FreeMessageSendRecordsActivity.class, nextStarted(home));
        ListView rows = ((PullToRefreshListView) history.findViewById(R.id.ptr_message_records)).getRefreshableView();
        int first = rows.getHeaderViewsCount();
        // Counted net of header and footer views.
        waitUntil(() -> rows.getAdapter().getCount() - first - rows.getFooterViewsCount() == 2);
        FreeMessageSendRecordsBean latest = (FreeMessageSendRecordsBean) rows.getAdapter().getItem(first);
        assertEquals("Holiday hours", latest.getSmsContent());
        // A batch's receivers are joined with "、", in the order they were stored.
        assertEquals("Wang Fang、Li Lei", latest.getReceiver());
        // The batch's record count: 2 for B2.
        assertEquals(2, latest.getTotalCount());
        assertEquals("Checkup reminder", ((FreeMessageSendRecordsBean) rows.getAdapter().getItem(first + 1)).getSmsContent());
    }
}
