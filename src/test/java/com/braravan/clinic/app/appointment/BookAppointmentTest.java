package com.braravan.clinic.app.appointment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.AppointDetailClinicActivity;
import com.braravan.clinic.app.activity.AppointmentManagementActivity;
import com.braravan.clinic.app.activity.ConfirmAppointActivity;
import com.braravan.clinic.app.bean.AppointmentPatientInfoBean;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * The clinic books a patient into a doctor's time slot (the confirm screen that the slot
 * picker opens, filled in and submitted); the stand-in stores it and the day list shows it.
 */
public class BookAppointmentTest extends AppointmentTestBase {

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** The confirm screen as SelectAppointTimeActivity opens it for one slot of doctor D1001. */
    static ConfirmAppointActivity openConfirm(String timeSpan) {
        Intent intent = new Intent();
        intent.putExtra("doctorId", "D1001");
        intent.putExtra("selectedDate", today());
        intent.putExtra("timeSpan", timeSpan);
        intent.putExtra("scheduleId", "S1");
        intent.putExtra("type", 0);
        intent.putExtra("intervalId", "I1");
        return start(ConfirmAppointActivity.class, intent);
    }

    static void fillPatient(ConfirmAppointActivity c, String name, String phone) {
        type(c, R.id.edt_phone_num, phone);
        type(c, R.id.edt_name, name);
        type(c, R.id.tv_appoint_birthday, "1990-04-01");
        click(c, R.id.rb_appoint_female);
    }

    private static List<JsonObject> bookingsOf(String name) {
        return server.store().where("appointments", o -> name.equals(o.get("VISIT_NAME").getAsString()));
    }

    @Test
    public void bookingAppearsInTheDayList() throws Exception {
        AppointmentManagementActivity day = openDayView(loginManager());

        ConfirmAppointActivity confirm = openConfirm("14:00-14:30");
        fillPatient(confirm, "Chen Jing", "13900000021");
        click(confirm, R.id.tv_commit_info);
        waitUntil(() -> !bookingsOf("Chen Jing").isEmpty());

        JsonObject row = bookingsOf("Chen Jing").get(0);
        assertEquals(today(), row.get("APPT_DATE").getAsString());
        assertEquals("14:00", row.get("START_TIME").getAsString());
        assertEquals("D1001", row.get("DOCTOR_ID").getAsString());
        assertEquals("2", row.get("VISIT_GENDER").getAsString());
        // the patient is sent the booking's visit code
        assertEquals(server.lastSmsCode("13900000021"), row.get("VISIT_CODE").getAsString());
        // the booked doctor finds it among his business messages
        assertEquals(1, server.store().where("messages", m -> "U1001".equals(m.get("receiverId").getAsString())
                && m.get("content").getAsString().startsWith("Chen Jing booked")).size());
        String code = row.get("APPT_ORDER_CODE").getAsString();
        // The day list reloads and shows the booking, confirmed and waiting for the visit.
        waitUntil(() -> rowOf(day, code) != null);
        AppointmentPatientInfoBean shown = rowOf(day, code);
        assertEquals("Chen Jing", shown.getPATIENT_NAME());
        assertEquals("2", shown.STATUS);
        assertNotNull(rowOf(day, "AP1001"));
        // The new appointment's detail opens.
        Intent toDetail = nextStarted(confirm);
        assertEquals(AppointDetailClinicActivity.class.getName(), toDetail.getComponent().getClassName());
        assertEquals(code, toDetail.getStringExtra("apptOrderCode"));
    }

    @Test
    public void slotAlreadyTakenIsRefused() throws Exception {
        loginManager();
        int before = server.store().table("appointments").size();
        // 09:00 today is held by AP1001 with the same doctor.
        ConfirmAppointActivity confirm = openConfirm("09:00-09:30");
        fillPatient(confirm, "Zhao Lei", "13900000022");
        click(confirm, R.id.tv_commit_info);
        waitUntil(() -> lastToast() != null && lastToast().contains("already booked"));

        assertEquals(before, server.store().table("appointments").size());
        assertTrue(bookingsOf("Zhao Lei").isEmpty());
    }
}
