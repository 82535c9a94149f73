package com.braravan.clinic.app.appointment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import android.view.View;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.AppointmentManagementActivity;
import com.braravan.clinic.app.bean.AppointmentPatientInfoBean;

import org.junit.Test;

/** Appointment management lists the clinic's appointments of the selected day (today). */
public class AppointmentsByDayTest extends AppointmentTestBase {

    @Test
    public void todaysAppointmentsAreListedAsToBeConfirmed() throws Exception {
        AppointmentManagementActivity a = openDayView(loginManager());

        assertEquals(View.VISIBLE, dayList(a).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.tv_empty_tip).getVisibility());
        // One section header for the two appointments waiting for confirmation, then both rows.
        AppointmentPatientInfoBean header = (AppointmentPatientInfoBean) dayList(a).getAdapter().getItem(0);
        assertEquals(1, header.ITEM_TYPE);
        assertEquals("待确认预约", header.ITEM_SECTION_NAME);
        assertEquals(2, header.ITEM_CNT);
        AppointmentPatientInfoBean first = rowOf(a, "AP1001");
        assertNotNull(first);
        assertEquals("Zhang Wei", first.getPATIENT_NAME());
        assertEquals("1", first.STATUS);
        assertNotNull(rowOf(a, "AP1002"));
        // The health-product appointment HP1001 waits for its visit under a second header.
        assertEquals(5, dayList(a).getAdapter().getCount());
    }

    /**
     * "Confirm visit" asks for the patient's 4-digit visit code: a shorter one and one that isn't
     * the visit's are refused, the visit's code confirms the visit of HP1001 (17096).
     */
    @Test
    public void visitIsConfirmedWithTheTypedVisitCode() throws Exception {
        AppointmentManagementActivity a = openDayView(loginManager());
        dayList(a).setSelection(dayList(a).getAdapter().getCount() - 1); // scrolled down to HP1001
        idle();
        tapText(a, "Confirm visit");
        Dialog dialog = shownDialog();
        EditText code = (EditText) dialog.findViewById(R.id.et_modify);
        assertTrue(code.isShown());
        code.setText("48");
        dialog.findViewById(R.id.tv_confirm).performClick();
        idle();
        assertNotNull(viewWithText(dialog.getWindow().getDecorView(), "The visit code must be 4 digits"));
        // a code that isn't the one the booking was sent is refused
        code.setText("1234");
        dialog.findViewById(R.id.tv_confirm).performClick();
        waitUntil(() -> "Wrong visit code".equals(lastToast()));
        assertEquals("2", clinicstub.Store.s(server.store().find("appointments", "APPT_ORDER_CODE", "HP1001"), "reservationStatus"));
        if (!dialog.isShowing()) {
            tapText(a, "Confirm visit");
            dialog = shownDialog();
            code = (EditText) dialog.findViewById(R.id.et_modify);
        }
        code.setText("4821");
        dialog.findViewById(R.id.tv_confirm).performClick();
        waitUntil(() -> "3".equals(clinicstub.Store.s(server.store().find("appointments", "APPT_ORDER_CODE", "HP1001"), "reservationStatus")));
        assertEquals("3", clinicstub.Store.s(server.store().find("productAppointments", "apptOrderCode", "HP1001"), "apptStatus"));
    }
}
