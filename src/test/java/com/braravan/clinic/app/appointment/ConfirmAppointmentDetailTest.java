/*
 * Takes AP1002 from pending to confirmed to visited on the detail screen. The confirm button asks
 * through a common dialog, and each wait checks the server first and then the screen. A second
 * detail started from the same intent then offers the visit, which is confirmed with no code.
 * AP1001 staying at "1" shows that only the opened appointment changed.
 */
package com.braravan.clinic.app.appointment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.AppointDetailClinicActivity;

import org.junit.Test;

/** The appointment detail confirms the appointment, then the visit. */
public class ConfirmAppointmentDetailTest extends AppointmentTestBase {

    private static String status(String orderCode) {
        return server.store().find("appointments", "APPT_ORDER_CODE", orderCode).get("reservationStatus").getAsString();
    }

    @Test
    public void confirmAppointmentThenVisit() throws Exception {
        AppointDetailClinicActivity detail = openDetail("AP1002");
        TextView status = (TextView) detail.findViewById(R.id.tv_appoint_status);
        waitUntil(() -> detail.getString(R.string.appt_to_be_confirmed).equals(status.getText().toString()));

        click(detail, R.id.tv_confirm_appt);
        confirmCommonDialog(detail);
        waitUntil(() -> "2".equals(status("AP1002")));
        // Only a change away from the pending text is awaited here; the exact confirmed text is
        // checked on the reopened screen.
        waitUntil(() -> !detail.getString(R.string.appt_to_be_confirmed).equals(status.getText().toString()));
        assertNull(viewWithText(detail.getWindow().getDecorView(), "Confirm appointment"));

        // Opened again, the confirmed booking offers its visit; a patient's own booking is
        // confirmed as visited at once.
        AppointDetailClinicActivity again = start(AppointDetailClinicActivity.class, detail.getIntent());
        TextView statusAgain = (TextView) again.findViewById(R.id.tv_appoint_status);
        waitUntil(() -> again.getString(R.string.appt_confirmed).equals(statusAgain.getText().toString()));
        assertTrue(again.findViewById(R.id.tv_confirm_visit).isEnabled());
        // No visit-code dialog is answered here; the tap alone must move the stored status to "3".
        tapText(again, "Confirm visit");
        waitUntil(() -> "3".equals(status("AP1002")));
        waitUntil(() -> again.getString(R.string.appt_visit_confirmed).equals(statusAgain.getText().toString()));
        assertEquals("1", status("AP1001"));
    }
}
