/*
 * Seeds one quick-charge row in the test server's store and drives the record list, its detail
 * screen and the payer-code scan screen against that row. order() logs in and inserts the row, and
 * openDetail() then waits for that single row and opens its detail, so order() must run first. The
 * tests check what the detail shows for status "0" and status "1" rows, and that a scanned code
 * leaves the row's status at "0".
 */
package com.braravan.clinic.app.charge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.braravan.clinic.app.AppTest;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.ChargeByYZTscanActivity;
import com.braravan.clinic.app.activity.QuickChargeRecordActivity;
import com.braravan.clinic.app.activity.QuickChargeRecordDetailActivity;
import com.braravan.clinic.app.common.QrFrameDecodeTest;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.view.dialog.CommonDialog;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** A quick charge's record detail, and paying it with the payer's scanned code (stays unpaid). */
public class QuickChargeRecordTest extends AppTest {

    /**
     * Logs in before reading the clinic id, stamps the charge and pay times with the current time
     * as yyyy-MM-dd HH:mm:ss, and returns the object it inserted.
     */
    private static JsonObject order() {
        loginDoctorInClinic();
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        JsonObject row = new JsonObject();
        row.addProperty("clinicId", UserSession.getInstance().getClinicId());
        row.addProperty("chargeType", "6");
        row.addProperty("amount", "66.00");
        row.addProperty("payMoney", "66.00");
        row.addProperty("chargeTime", now);
        row.addProperty("payDate", now);
        row.addProperty("orderStatus", "0");
        server.store().insert("quickCharges", "chargeId", "QC", row);
        // The order id comes from the store's id source and is added after the insert; the detail
        // test compares the shown order number with it.
        row.addProperty("orderId", server.store().newId("PO"));
        return row;
    }

    /** The record list's only row, tapped: its detail screen. */
    private static QuickChargeRecordDetailActivity openDetail() {
        QuickChargeRecordActivity list = start(QuickChargeRecordActivity.class, new Intent());
        ListView lv = ((PullToRefreshListView) list.findViewById(R.id.plv)).getRefreshableView();
        // Header rows come before the data, so the first data row's adapter position equals the
        // header count.
        int first = lv.getHeaderViewsCount();
        // Waits for exactly one data row, so a second stored order would keep this waiting.
        waitUntil(() -> lv.getAdapter().getCount() - first - lv.getFooterViewsCount() == 1);
        lv.performItemClick(lv.getAdapter().getView(first, null, lv), first, 0);
        // The detail screen is built from the intent that the item click started.
        return start(QuickChargeRecordDetailActivity.class, nextStarted(list));
    }

    @Test
    public void recordDetailShowsTheUnpaidOrder() {
        JsonObject row = order();
        QuickChargeRecordDetailActivity detail = openDetail();
        assertEquals(row.get("orderId").getAsString(), ((TextView) detail.findViewById(R.id.tv_order_mch_no)).getText().toString());
        assertEquals(detail.getString(R.string.quick_charge_failed), ((TextView) detail.findViewById(R.id.tv_order_status)).getText().toString());
        // An unpaid order shows no transaction actions.
        assertEquals(View.GONE, detail.findViewById(R.id.rl_transaction_act).getVisibility());
    }

    @Test
    public void aPaidOrderOffersItsRefund() {
        JsonObject row = order();
        // Marked paid after the insert but before the list loads, so the detail screen shows the
        // success status.
        row.addProperty("orderStatus", "1");
        try {
            QuickChargeRecordDetailActivity detail = openDetail();
            assertEquals(detail.getString(R.string.quick_charge_success), ((TextView) detail.findViewById(R.id.tv_order_status)).getText().toString());
            assertEquals(View.VISIBLE, detail.findViewById(R.id.rl_transaction_act).getVisibility());
        } finally {
            // Runs even when an assertion fails, so the paid row does not stay in the store.
            server.store().remove("quickCharges", row);
        }
    }

    @Test
    public void scannedPayerCodeLeavesTheOrderUnpaid() throws Exception {
        // The camera permission is granted before the scan screen starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        JsonObject row = order();
        Intent intent = new Intent();
        intent.putExtra("payOrderId", row.get("orderId").getAsString());
        // The amount is passed without decimals and is shown as given through the pay_money
        // format.
        intent.putExtra("money", "66");
        ChargeByYZTscanActivity scan = start(ChargeByYZTscanActivity.class, intent);
        assertEquals(scan.getString(R.string.pay_money, "66"), ((TextView) scan.findViewById(R.id.tv_charge_money)).getText().toString());
        QrFrameDecodeTest.scan(scan, "134567890123456789");
        // The scan's outcome is reported in a dialog, found by the helper below.
        waitUntil(() -> dialog(scan) != null);
        assertEquals("0", row.get("orderStatus").getAsString());
        dialog(scan).getDialog().findViewById(R.id.tv_confirm).performClick();
        idle();
        assertEquals(true, scan.isFinishing());
        // Confirming only closes the scan screen; no further screen is started.
        assertNull(nextStarted(scan));
    }

    /**
     * First attached CommonDialog, or null while none is, which the wait treats as not shown yet.
     */
    private static CommonDialog dialog(ChargeByYZTscanActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof CommonDialog) return (CommonDialog) f;
        }
        return null;
    }
}
