package com.braravan.clinic.app.appointment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.AppointDetailClinicActivity;
import com.braravan.clinic.app.activity.DoctorScheduleActivity;
import com.braravan.clinic.app.activity.MainActivity;
import com.braravan.clinic.app.widget.HorizontalListView;

import org.junit.Test;

/** A doctor's schedule (panel pbyy) shows today's shifts and opens an appointment of a shift. */
public class DoctorScheduleTest extends AppointmentTestBase {

    @Test
    public void shiftPatientsOpenTheAppointment() throws Exception {
        MainActivity main = login("13800000001", "Doctor@123");
        DoctorScheduleActivity a = openWorkPanel(main, "pbyy", DoctorScheduleActivity.class);
        LinearLayout days = (LinearLayout) a.findViewById(R.id.ll_schedule_info);
        // Today: the doctor's morning and afternoon duties (child 0 is the list's header).
        waitUntil(() -> days.getChildCount() == 3);
        View morning = days.getChildAt(1);
        assertEquals("2", ((TextView) morning.findViewById(R.id.tv_occupy_num)).getText().toString());
        assertEquals("/8", ((TextView) morning.findViewById(R.id.tv_total_num)).getText().toString());
        assertEquals("0", ((TextView) days.getChildAt(2).findViewById(R.id.tv_occupy_num)).getText().toString());

        View patients = morning.findViewById(R.id.ll_schedule_patients);
        morning.findViewById(R.id.rl_schedule_abstract).performClick();
        HorizontalListView list = (HorizontalListView) morning.findViewById(R.id.hlv_schedule_patients);
        waitUntil(() -> list.getAdapter().getCount() == 2);
        assertEquals(View.VISIBLE, patients.getVisibility());

        list.performItemClick(list, 1, 1);
        idle();
        Intent next = nextStarted(a);
        assertNotNull(next);
        assertEquals(AppointDetailClinicActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("AP1002", next.getStringExtra("apptOrderCode"));
    }
}
