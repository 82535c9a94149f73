package com.braravan.clinic.app.appointment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.ConfirmAppointActivity;
import com.braravan.clinic.app.activity.DoctorManagementActivity;
import com.braravan.clinic.app.activity.MainActivity;
import com.braravan.clinic.app.model.response.ClinicDoctorScheduleInfoResponse;

import org.junit.Test;

/**
 * Doctor management (panel ysgl) shows today's shifts of the clinic with booked and total
 * counts; a shift opens into its doctors. A booking made in the app counts in its shift.
 */
public class ClinicDoctorScheduleTest extends AppointmentTestBase {

    private static String text(DoctorManagementActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void todaysShiftsShowBookedOfTotal() throws Exception {
        MainActivity main = loginManager();
        // An afternoon booking with doctor D1001, made on the confirm screen of the slot picker.
        ConfirmAppointActivity confirm = BookAppointmentTest.openConfirm("14:00-14:30");
        BookAppointmentTest.fillPatient(confirm, "Chen Jing", "13900000021");
        click(confirm, R.id.tv_commit_info);
        // AP1001, AP1002, the health-product HP1001 and the booking.
        waitUntil(() -> server.store().table("appointments").size() == 4);
        // The booking then opens the new appointment's detail; that start is taken off the queue.
        waitUntil(() -> org.robolectric.Shadows.shadowOf(confirm).peekNextStartedActivity() != null);
        nextStarted(confirm);

        DoctorManagementActivity a = openWorkPanel(main, "ysgl", DoctorManagementActivity.class);
        waitUntil(() -> "Morning".equals(text(a, R.id.tv_morning)));
        // the tab words stand over the title's place, hiding the title behind them
        View group = a.findViewById(R.id.ll_title_group), title = a.findViewById(R.id.title_view_title_text);
        assertTrue(group.isShown() && group.getBackground() != null && group.getLeft() <= title.getLeft() && group.getRight() >= title.getRight());

        assertEquals(View.GONE, a.findViewById(R.id.tv_empty_tip).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_schedule_info).getVisibility());
        assertEquals("08:00 - 12:00", text(a, R.id.tv_morning_schedule_time));
        // AP1001 at 09:00 and AP1002 at 10:00 of eight places.
        assertEquals("2", text(a, R.id.tv_occupy_num));
        assertEquals("/8", text(a, R.id.tv_total_num));
        assertEquals("Afternoon", text(a, R.id.tv_afternoon));
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_afternoon_schedule_abstract).getVisibility());
        assertEquals("1", text(a, R.id.tv_occupy_num_afternoon));
        assertEquals(View.GONE, a.findViewById(R.id.rl_night_schedule_abstract).getVisibility());

        click(a, R.id.rl_morining_schedule_abstract);
        GridView grid = (GridView) a.findViewById(R.id.gv_morning_schedule);
        waitUntil(() -> grid.getVisibility() == View.VISIBLE && grid.getAdapter() != null && grid.getAdapter().getCount() == 1);
        ClinicDoctorScheduleInfoResponse.AppointInfo doctor = (ClinicDoctorScheduleInfoResponse.AppointInfo) grid.getAdapter().getItem(0);
        assertEquals("Li Ming", doctor.showName);
        assertEquals(2, doctor.apptCount);
        assertEquals(8, doctor.totalCount);
    }
}
