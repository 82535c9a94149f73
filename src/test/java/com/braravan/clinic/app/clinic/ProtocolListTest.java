/*
 * Seeds two agreements for clinic C1001 with different auditStatus values, then logs in with the
 * clinic account and opens the agreements panel. It checks the row count and the top row, then
 * checks that clicking the top row starts the signing screen.
 */
package com.braravan.clinic.app.clinic;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.braravan.clinic.app.AppTest;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.ProtocolManagerActivity;
import com.braravan.clinic.app.activity.ProtocolSigningActivity;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;

/** The manager's agreements are listed and one waiting to be signed opens the signing. */
public class ProtocolListTest extends AppTest {

    private static JsonObject protocol(String name, String status) {
        JsonObject p = new JsonObject();
        p.addProperty("clinicId", "C1001");
        p.addProperty("contractName", name);
        p.addProperty("contractTypeName", "Cloud clinic service");
        p.addProperty("auditStatus", status);
        // Stored through insert with the "P" prefix; the returned object is the one kept in the
        // table.
        server.store().insert("protocols", "id", "P", p);
        return p;
    }

    @Test
    public void listsAgreementsAndOpensTheOneToSign() throws Exception {
        protocol("Service agreement 2025", "15");
        protocol("Service agreement 2026", "14");
        // The work platform's agreements panel; the stand-in's own agreement is listed last.
        ProtocolManagerActivity manager = openWorkPanel(login("13800000002", "Clinic@123"), "xygl", ProtocolManagerActivity.class);
        ListView list = ((PullToRefreshListView) manager.findViewById(R.id.protocol_list)).getRefreshableView();
        int headers = list.getHeaderViewsCount();
        // Waits for exactly three data rows, with header and footer views left out.
        waitUntil(() -> list.getAdapter().getCount() - headers - list.getFooterViewsCount() == 3);
        View first = list.getAdapter().getView(headers, null, list);
        // The agreement with status "14" comes first, even though it was seeded after the one with
        // "15".
        assertEquals("Service agreement 2026", ((TextView) first.findViewById(R.id.tv_protocol_name)).getText().toString());

        // The position passed includes the headers, matching the adapter's numbering.
        list.performItemClick(first, headers, headers);
        // The click only records the start request, which is read back here.
        Intent next = org.robolectric.Shadows.shadowOf(manager).getNextStartedActivity();
        assertEquals(ProtocolSigningActivity.class.getName(), next.getComponent().getClassName());
    }
}
