package com.braravan.clinic.app.e;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.AppointmentManagementActivity;
import com.braravan.clinic.app.bean.AppointmentPatientInfoBean;

import org.junit.Test;

/** Job 30: appointment management lists the clinic's appointments of the selected day (today). */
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
}
