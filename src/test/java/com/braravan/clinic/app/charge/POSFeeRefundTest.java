/*
 * Opens the refund-code screen for an unpaid order kept in the test server's store and checks that
 * its code image is drawn. Tapping complete must first show a confirmation dialog, and only
 * confirming that dialog closes the screen.
 */
package com.braravan.clinic.app.charge;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.braravan.clinic.app.AppTest;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.POSFeeRefundActivity;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.view.dialog.CommonDialog;
import com.google.gson.JsonObject;

import org.junit.Test;

/** The payer's code is shown; leaving before the order is paid asks first, as the order stays unpaid. */
public class POSFeeRefundTest extends AppTest {

    @Test
    public void unpaidOrderAsksBeforeLeaving() {
        loginDoctorInClinic();
        JsonObject order = new JsonObject();
        // The order is tied to the logged-in clinic, so the login above must run before this read.
        order.addProperty("clinicId", UserSession.getInstance().getClinicId());
        order.addProperty("chargeType", "6");
        order.addProperty("payMoney", "12.00");
        order.addProperty("orderStatus", "0");
        server.store().insert("quickCharges", "chargeId", "QC", order);
        order.addProperty("orderId", "PO-POS1");

        Intent intent = new Intent().putExtra("shopId", "PO-POS1").putExtra("qrCodeValue", "pos://refund/PO-POS1");
        POSFeeRefundActivity pos = start(POSFeeRefundActivity.class, intent);
        assertNotNull(((ImageView) pos.findViewById(R.id.iv_qr_code)).getDrawable());
        click(pos, R.id.btn_complete);
        // The dialog is a fragment, so the helper below polls the fragment manager until one is
        // attached.
        waitUntil(() -> dialog(pos) != null);
        // Showing the dialog alone must not end the screen.
        assertFalse(pos.isFinishing());
        dialog(pos).getDialog().findViewById(R.id.tv_confirm).performClick();
        // Lets the work queued by the confirm click run before finishing is checked.
        idle();
        assertTrue(pos.isFinishing());
    }

    /**
     * Returns the first attached CommonDialog, or null while none is; the wait above treats null
     * as not shown yet.
     */
    private static CommonDialog dialog(POSFeeRefundActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof CommonDialog) return (CommonDialog) f;
        }
        return null;
    }
}
