/*
 * Drives the deposit step of a clinic-created appointment against the test server's stored rows.
 * openDeposit writes status 2 and the clinic-create flag into the stored AP1002 row before the day
 * view opens, clicks that row's operation cell and waits for the deposit dialog fragment. The
 * first test picks cash, types an amount and checks the deposit fields written back to the same
 * stored row; the second presses next with nothing chosen and checks the toast and that no flag
 * was written.
 */
package com.braravan.clinic.app.appointment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.AppointmentManagementActivity;
import com.braravan.clinic.app.bean.AppointmentPatientInfoBean;
import com.braravan.clinic.app.view.dialog.DepositProductDialog;
import com.google.gson.JsonObject;

import org.junit.Test;

/** A clinic-created order asks for its deposit before the visit is confirmed. */
public class VisitDepositTest extends AppointmentTestBase {

    /**
     * Set by openDeposit and kept so the first test can look up the AP1002 row in the same day
     * view after the deposit.
     */
    private AppointmentManagementActivity a;

    /** Opens the deposit dialog of clinic-created order AP1002 from the day view's row. */
    private DepositProductDialog openDeposit(JsonObject row) throws Exception {
        // Written into the stored row before openDayView, so the list loaded on opening reads
        // these values.
        row.addProperty("reservationStatus", "2");
        row.addProperty("CLINIC_CREATE_FLAG", "1");
        a = openDayView(loginManager());

        ListView list = dayList(a);
        ListAdapter adapter = list.getAdapter();
        // Every adapter position is visited, but only an item with ITEM_TYPE 0 and order code
        // AP1002 gets its operation cell clicked; the row view is built fresh by getView, so the
        // click runs that new view's listener.
        for (int i = 0; i < adapter.getCount(); i++) {
            AppointmentPatientInfoBean item = (AppointmentPatientInfoBean) adapter.getItem(i);
            if (item.ITEM_TYPE == 0 && "AP1002".equals(item.getAPPT_ORDER_CODE())) {
                adapter.getView(i, null, list).findViewById(R.id.tv_new_appoint_operation).performClick();
            }
        }
        // A one-element array lets the lambda, which can only capture effectively final locals,
        // hand the found dialog back.
        DepositProductDialog[] d = new DepositProductDialog[1];
        // The dialog appears as a fragment after the click, so the fragment manager is polled
        // until a DepositProductDialog is there; if several are found, the last one is kept.
        waitUntil(() -> {
            for (Fragment f : a.getSupportFragmentManager().getFragments()) {
                if (f instanceof DepositProductDialog) d[0] = (DepositProductDialog) f;
            }
            return d[0] != null;
        });
        return d[0];
    }

    @Test
    public void clinicOrderTakesTheDepositFirst() throws Exception {
        JsonObject row = server.store().find("appointments", "APPT_ORDER_CODE", "AP1002");
        DepositProductDialog d = openDeposit(row);
        // Before any choice the tv_post label reads POS.
        assertEquals("POS", ((TextView) d.getDialog().findViewById(R.id.tv_post)).getText().toString());
        // Cash is picked, and idle() lets the dialog handle the click before the amount is typed.
        d.getDialog().findViewById(R.id.tv_cash).performClick();
        idle();
        ((EditText) d.getDialog().findViewById(R.id.et_deposit_amount)).setText("050");
        d.getDialog().findViewById(R.id.tv_next_step).performClick();

        // The submit is asynchronous, so the stored row is polled for DEPOSIT_FLAG 1; the amount
        // typed as 050 then reads 50 and the cash choice reads type 2.
        waitUntil(() -> row.has("DEPOSIT_FLAG") && "1".equals(row.get("DEPOSIT_FLAG").getAsString()));
        assertEquals("2", row.get("DEPOSIT_TYPE").getAsString());
        assertEquals("50", row.get("DEPOSIT_AMOUNT").getAsString());
        // The visit itself is not confirmed by the deposit.
        assertEquals("2", row.get("reservationStatus").getAsString());
        // The order still has a row in the same day view.
        assertNotNull(rowOf(a, "AP1002"));
    }

    /** A deposit sent without its type (here with no amount either) is refused, naming the type. */
    @Test
    public void depositWithoutTypeIsRefused() throws Exception {
        JsonObject row = server.store().find("appointments", "APPT_ORDER_CODE", "AP1002");
        DepositProductDialog d = openDeposit(row);
        // Next is pressed with neither a type nor an amount chosen.
        d.getDialog().findViewById(R.id.tv_next_step).performClick();
        waitUntil(() -> "Please choose the deposit type".equals(lastToast()));
        // The refusal writes nothing to the stored row.
        assertFalse(row.has("DEPOSIT_FLAG"));
    }
}
