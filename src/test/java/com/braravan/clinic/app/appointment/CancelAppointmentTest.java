/*
 * Cancels the seeded appointment AP1001 as a user does, from its day-list row through the detail
 * screen to the reason screen. It then checks the stored status and reason, and that both the day
 * list and the detail reload. The second test starts the reason screen directly for AP1002. It
 * checks that choosing the other reason with blank text is refused before anything changes on the
 * server. status reads the stored reservationStatus so that waits can poll the server instead of
 * the screens.
 */
package com.braravan.clinic.app.appointment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.AppointAdjustReasonActivity;
import com.braravan.clinic.app.activity.AppointDetailClinicActivity;
import com.braravan.clinic.app.activity.AppointmentManagementActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

/** Open one appointment from the day list and cancel it with a reason. */
public class CancelAppointmentTest extends AppointmentTestBase {

    private static String status(String orderCode) {
        JsonObject row = server.store().find("appointments", "APPT_ORDER_CODE", orderCode);
        return row.get("reservationStatus").getAsString();
    }

    @Test
    public void cancelWithReasonLeavesThePendingList() throws Exception {
        AppointmentManagementActivity day = openDayView(loginManager());

        tapRow(day, "AP1001");
        AppointDetailClinicActivity detail = startNext(day, AppointDetailClinicActivity.class);
        TextView status = (TextView) detail.findViewById(R.id.tv_appoint_status);
        // The status text is empty until the detail has loaded, so this wait also keeps the name
        // check below from reading an empty field.
        waitUntil(() -> detail.getString(R.string.appt_to_be_confirmed).equals(status.getText().toString()));
        assertEquals("Zhang Wei", ((TextView) detail.findViewById(R.id.tv_appoint_name)).getText().toString());

        click(detail, R.id.tv_cancel);
        AppointAdjustReasonActivity reason = startNext(detail, AppointAdjustReasonActivity.class);
        click(reason, R.id.rbt_reason2);
        click(reason, R.id.tv_submit);
        // The store marks a cancelled appointment as "0", while the reloaded day list reports the
        // same appointment as "5".
        waitUntil(() -> "0".equals(status("AP1001")));

        JsonObject row = server.store().find("appointments", "APPT_ORDER_CODE", "AP1001");
        assertEquals(reason.getString(R.string.custom_appoint_cancel_reason_2), row.get("APPT_CANCEL_REASON").getAsString());
        // The day list reloads: the appointment now stands under cancelled, no longer pending.
        waitUntil(() -> rowOf(day, "AP1001") != null && "5".equals(rowOf(day, "AP1001").STATUS));
        assertEquals("1", rowOf(day, "AP1002").STATUS);
        // The detail screen reloads too and shows it cancelled.
        waitUntil(() -> detail.getString(R.string.appt_cancel).equals(status.getText().toString()));
    }

    @Test
    public void otherReasonLeftBlankIsRefused() throws Exception {
        loginManager();
        Intent intent = new Intent();
        // This screen takes the order code under appOrderCode, not the apptOrderCode key the
        // detail screen is given.
        intent.putExtra("appOrderCode", "AP1002");
        intent.putExtra("isCancel", true);
        AppointAdjustReasonActivity reason = start(AppointAdjustReasonActivity.class, intent);
        click(reason, R.id.rbt_reason5);
        type(reason, R.id.et_raason_qita, "");
        click(reason, R.id.tv_submit);

        assertEquals("请输入调整原因", lastToast());
        // An unchanged status of "1" shows that the refused submit changed nothing on the server.
        assertEquals("1", status("AP1002"));
    }
}
