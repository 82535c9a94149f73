/*
 * Two tests set one seeded appointment row in the server store to reservation status 2,
 * clinic-created and expired, open the manager's day view and tap that row's operation button. The
 * first checks that a confirmation dialog appears and that confirming it leads on to the deposit
 * dialog. The second also seeds three clinic products and gives the row a product id. It then
 * expects a single-choice list of the equal-priced items, picks the second one, enters a cash
 * deposit and checks the product id saved on the row. The helper `shown` finds the dialogs among
 * the activity's fragments by their type.
 */
package com.braravan.clinic.app.appointment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.AppointmentManagementActivity;
import com.braravan.clinic.app.bean.AppointmentPatientInfoBean;
import com.braravan.clinic.app.bean.HealthProductEqualPriceProductBean;
import com.braravan.clinic.app.view.dialog.CommonDialog;
import com.braravan.clinic.app.view.dialog.DepositProductDialog;
import com.google.gson.JsonObject;

import org.junit.Test;

/** An expired clinic-created order asks before its visit goes on to the deposit. */
public class ExpiredClinicOrderTest extends AppointmentTestBase {

    /**
     * Scans the activity's fragments in order and returns the first instance of `cls`, or null
     * when there is none, so callers can poll until a dialog appears.
     */
    private static <T extends Fragment> T shown(AppointmentManagementActivity a, Class<T> cls) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return cls.cast(f);
        }
        return null;
    }

    @Test
    public void expiredOrderAsksFirst() throws Exception {
        // The row is changed in place before login, so the day list's first load already carries
        // these flags.
        JsonObject row = server.store().find("appointments", "APPT_ORDER_CODE", "AP1002");
        row.addProperty("reservationStatus", "2");
        row.addProperty("CLINIC_CREATE_FLAG", "1");
        row.addProperty("EXPIRED", "1");
        AppointmentManagementActivity a = openDayView(loginManager());

        ListView list = dayList(a);
        ListAdapter adapter = list.getAdapter();
        // Every position is checked because the adapter mixes other item types with appointments.
        // Only an `ITEM_TYPE` 0 row with the matching code is clicked, and its view is built fresh
        // through `getView` rather than taken from the screen.
        for (int i = 0; i < adapter.getCount(); i++) {
            AppointmentPatientInfoBean item = (AppointmentPatientInfoBean) adapter.getItem(i);
            if (item.ITEM_TYPE == 0 && "AP1002".equals(item.getAPPT_ORDER_CODE())) {
                adapter.getView(i, null, list).findViewById(R.id.tv_new_appoint_operation).performClick();
            }
        }
        idle();
        CommonDialog ask = shown(a, CommonDialog.class);
        assertNotNull(ask);
        // In this case, confirming the question is the only step between the tap and the deposit
        // dialog, which `waitUntil` then polls for.
        ask.getDialog().findViewById(R.id.tv_confirm).performClick();
        waitUntil(() -> shown(a, DepositProductDialog.class) != null);
    }

    /** The treatment item is chosen among the clinic's products priced like the order's own, which comes preselected. */
    @Test
    public void expiredOrderOffersTheEqualPricedItems() throws Exception {
        JsonObject row = server.store().find("appointments", "APPT_ORDER_CODE", "AP1001");
        row.addProperty("reservationStatus", "2");
        row.addProperty("CLINIC_CREATE_FLAG", "1");
        row.addProperty("EXPIRED", "1");
        row.addProperty("HEALTH_PRODUCT_ID", "HS1");
        // Two of the three products share the price 300, even though one is written as 300.00. The
        // equal-price list is therefore expected to hold those two and leave out the 500 item.
        String[][] products = {{"HS1", "Scaling", "300"}, {"HS2", "Whitening", "300.00"}, {"HS3", "Implant", "500"}};
        for (String[] p : products) {
            JsonObject o = new JsonObject();
            o.addProperty("serviceId", p[0]);
            o.addProperty("CLINIC_ID", "C1001");
            o.addProperty("serviceName", p[1]);
            o.addProperty("price", p[2]);
            server.store().insert("healthProducts", "serviceId", "HS", o);
        }
        AppointmentManagementActivity a = openDayView(loginManager());
        ListView list = dayList(a);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            AppointmentPatientInfoBean item = (AppointmentPatientInfoBean) list.getAdapter().getItem(i);
            if (item.ITEM_TYPE == 0 && "AP1001".equals(item.getAPPT_ORDER_CODE())) {
                list.getAdapter().getView(i, null, list).findViewById(R.id.tv_new_appoint_operation).performClick();
            }
        }
        idle();
        shown(a, CommonDialog.class).getDialog().findViewById(R.id.tv_confirm).performClick();
        // A one-slot array lets the polling lambda pass the found list out, since a lambda can
        // only capture effectively final locals.
        ListView[] items = new ListView[1];
        waitUntil(() -> {
            CommonDialog d = shown(a, CommonDialog.class);
            // The dialog and its list are looked up again on each poll, because the fragment found
            // may not have a dialog or a list yet. A null at any step means keep waiting.
            items[0] = d == null || d.getDialog() == null ? null : (ListView) d.getDialog().findViewById(R.id.mlv_single_choice);
            return items[0] != null && items[0].getVisibility() == View.VISIBLE;
        });
        assertEquals(2, items[0].getAdapter().getCount());
        // Item 0 is the order's own product HS1, so clicking position 1 switches the choice to
        // HS2.
        assertEquals("HS1", ((HealthProductEqualPriceProductBean) items[0].getAdapter().getItem(0)).serviceId);
        items[0].performItemClick(items[0].getAdapter().getView(1, null, items[0]), 1, 1);
        shown(a, CommonDialog.class).getDialog().findViewById(R.id.tv_confirm).performClick();
        waitUntil(() -> shown(a, DepositProductDialog.class) != null);
        DepositProductDialog deposit = shown(a, DepositProductDialog.class);
        // `idle` runs the main-looper work queued by the cash tap before the amount field is
        // filled in.
        deposit.getDialog().findViewById(R.id.tv_cash).performClick();
        idle();
        ((EditText) deposit.getDialog().findViewById(R.id.et_deposit_amount)).setText("80");
        deposit.getDialog().findViewById(R.id.tv_next_step).performClick();
        // `row` is the store's own object, so the server's update shows on it without another
        // lookup.
        waitUntil(() -> row.has("HEALTH_PRODUCT_ITEM_ID"));
        assertEquals("HS2", row.get("HEALTH_PRODUCT_ITEM_ID").getAsString());
    }
}
