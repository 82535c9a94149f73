/*
 * Opens the quick-charge keypad from the work platform after clearing the store's quick-charge
 * rows, so each test sees only the rows it creates. Typing digits and tapping charge should write
 * one unpaid row, hand its id and amount to the scan screen, and list it in the records as
 * pending. The QR path for such a row is followed to a screen that reports a failed code. The last
 * test checks that a zero amount is refused with a toast and stores nothing.
 */
package com.braravan.clinic.app.charge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.braravan.clinic.app.AppTest;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.ChargeByYZTActivity;
import com.braravan.clinic.app.activity.ChargeByYZTscanActivity;
import com.braravan.clinic.app.activity.MainActivity;
import com.braravan.clinic.app.activity.QuickChargeActivity;
import com.braravan.clinic.app.activity.QuickChargeRecordActivity;
import com.braravan.clinic.app.session.UserSession;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** A quick charge typed on the keypad is kept as an unpaid order and listed in the records. */
public class QuickChargeTest extends AppTest {

    private static QuickChargeActivity openQuickCharge() throws Exception {
        MainActivity main = loginDoctorInClinic();
        // Cleared after login so that the size and emptiness checks below count only this test's
        // charges.
        server.store().table("quickCharges").clear();
        return openWorkPanel(main, "kjsf", QuickChargeActivity.class);
    }

    @Test
    public void chargeIsStoredUnpaidAndListed() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        QuickChargeActivity quick = openQuickCharge();
        // Number of income rows before charging, compared again once the order exists.
        int income = server.store().table("charges").size();
        click(quick, R.id.tv_cal_1);
        click(quick, R.id.tv_cal_2);
        click(quick, R.id.tv_cal_8);
        // Keys 1, 2 and 8 build 128, shown with the yuan sign and no decimals.
        assertEquals("¥128", ((TextView) quick.findViewById(R.id.tv_charge_money)).getText().toString());
        click(quick, R.id.tv_charge);
        List<JsonObject> rows = server.store().table("quickCharges");
        // The next started screen means the charge request has finished and its row is in the
        // store.
        waitUntil(() -> shadowOf(quick).peekNextStartedActivity() != null);
        assertEquals(1, rows.size());
        JsonObject row = rows.get(0);
        // The keypad's 128 is stored with two decimals, while the scan extra below keeps "128".
        assertEquals("128.00", row.get("amount").getAsString());
        assertEquals(UserSession.getInstance().getClinicId(), row.get("clinicId").getAsString());
        assertEquals("0", row.get("orderStatus").getAsString());
        // The payer's code is scanned next, for this order and amount, once the camera (granted) is allowed.
        Intent scan = startAfterPermission(quick, ChargeByYZTscanActivity.class);
        assertEquals(row.get("orderId").getAsString(), scan.getStringExtra("payOrderId"));
        assertEquals("128", scan.getStringExtra("money"));
        // An unpaid order is no income of the clinic.
        assertEquals(income, server.store().table("charges").size());

        // The title bar's right button opens the records, which list the order as waiting for payment.
        quick.findViewById(R.id.btn_right).performClick();
        // Runs the click's queued work so the records screen's intent is ready for startNext.
        idle();
        QuickChargeRecordActivity list = startNext(quick, QuickChargeRecordActivity.class);
        ListView lv = ((PullToRefreshListView) list.findViewById(R.id.plv)).getRefreshableView();
        // One data row, the order just made, once header and footer rows are taken out.
        waitUntil(() -> lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount() == 1);
        View item = lv.getAdapter().getView(lv.getHeaderViewsCount(), null, lv);
        assertEquals("¥128", ((TextView) item.findViewById(R.id.tv_pay_money)).getText().toString());
        assertEquals(list.getString(R.string.quick_charge_pay_pending), ((TextView) item.findViewById(R.id.tv_pay_status)).getText().toString());
    }

    @Test
    public void qrPaymentStaysUnpaid() throws Exception {
        QuickChargeActivity quick = openQuickCharge();
        click(quick, R.id.tv_cal_4);
        click(quick, R.id.tv_cal_5);
        click(quick, R.id.tv_charge);
        // The charge request finishes later, so the row is read only once it exists.
        waitUntil(() -> !server.store().table("quickCharges").isEmpty());
        JsonObject row = server.store().table("quickCharges").get(0);
        // The scan screen's WeChat row opens the QR screen for the order, as here.
        ChargeByYZTActivity.launch(quick, "45", ChargeByYZTActivity.payTypeWx, row.get("orderId").getAsString());
        Intent next, qr = null;
        // Drains every started intent and keeps the last one aimed at the QR screen; intents
        // without a component name no class and are skipped.
        while ((next = nextStarted(quick)) != null) {
            if (next.getComponent() != null && ChargeByYZTActivity.class.getName().equals(next.getComponent().getClassName())) qr = next;
        }
        assertNotNull(qr);
        ChargeByYZTActivity pay = start(ChargeByYZTActivity.class, qr);
        // No payment service gives a code: the screen says the code failed and the order stays unpaid.
        waitUntil(() -> pay.findViewById(R.id.rl_code_invalid).getVisibility() == View.VISIBLE
                && pay.getString(R.string.qrcode_failed).equals(((TextView) pay.findViewById(R.id.tv_code_tishi)).getText().toString()));
        // Still unpaid after the failed code, and the amount is still the keypad's 45 with two
        // decimals.
        assertEquals("0", row.get("orderStatus").getAsString());
        assertEquals("45.00", row.get("amount").getAsString());
    }

    @Test
    public void zeroAmountIsRefused() throws Exception {
        QuickChargeActivity quick = openQuickCharge();
        // The charge key stays off for ¥0, and a second zero is not taken.
        assertFalse(quick.findViewById(R.id.tv_charge).isEnabled());
        // With only a zero typed the amount stays ¥0.
        click(quick, R.id.tv_cal_0);
        assertEquals("¥0", ((TextView) quick.findViewById(R.id.tv_charge_money)).getText().toString());
        click(quick, R.id.tv_charge);
        // Tapping charge at ¥0 shows the quick_pls_correct toast instead of creating an order.
        assertEquals(quick.getString(R.string.quick_pls_correct), lastToast());
        idle();
        assertTrue(server.store().table("quickCharges").isEmpty());
        // The display is unchanged by the refusal.
        assertEquals("¥0", ((TextView) quick.findViewById(R.id.tv_charge_money)).getText().toString());
    }
}
