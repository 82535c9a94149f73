/*
 * Books a patient from a doctor's schedule. The doctor opens panel pbyy and its new-appointment
 * popup, and is refused while no span is chosen. The test then picks the first free span and
 * starts the launch that confirm makes as the booking form. The popup is reached through the
 * private popupWindow field, and firstFreeSpan walks its view tree. The form is filled with two
 * choices changed once each and submitted; the stored row must carry the span's times and the last
 * choices made.
 */
package com.braravan.clinic.app.appointment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.DoctorScheduleActivity;
import com.braravan.clinic.app.activity.MainActivity;
import com.braravan.clinic.app.activity.NewAppointActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.lang.reflect.Field;

/** From a doctor's schedule (panel pbyy) a free time span of the day is booked for a patient. */
public class DoctorScheduleBookingTest extends AppointmentTestBase {

    @Test
    public void aFreeSpanIsBookedFromTheSchedule() throws Exception {
        MainActivity main = login("13800000001", "Doctor@123");
        DoctorScheduleActivity a = openWorkPanel(main, "pbyy", DoctorScheduleActivity.class);
        LinearLayout days = (LinearLayout) a.findViewById(R.id.ll_schedule_info);
        // Three children: the list header and the day's two duties.
        waitUntil(() -> days.getChildCount() == 3);
        click(a, R.id.tv_new_appointment);
        Field f = DoctorScheduleActivity.class.getDeclaredField("popupWindow");
        f.setAccessible(true);
        // The popup may be set only after the click returns, so the field is polled; the lambda
        // cannot throw the checked IllegalAccessException, so it is wrapped.
        waitUntil(() -> {
            try {
                return f.get(a) != null;
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        });
        View popup = ((PopupWindow) f.get(a)).getContentView();

        // Confirming with no span chosen is refused.
        popup.findViewById(R.id.tv_new_appointment_confirm).performClick();
        idle();
        assertEquals(a.getString(R.string.not_selected_time_schedule_hint), lastToast());

        TextView span = firstFreeSpan((ViewGroup) popup.findViewById(R.id.ll_new_appointment_container));
        assertNotNull(span);
        // A span reading 08:30-09:00 splits into start 08:30 and end 09:00, which are compared
        // with START_TIME and END_TIME below.
        String[] time = span.getText().toString().split("-");
        span.performClick();
        popup.findViewById(R.id.tv_new_appointment_confirm).performClick();
        idle();
        Intent next = nextStarted(a);
        assertEquals(NewAppointActivity.class.getName(), next.getComponent().getClassName());

        // Started from the captured intent, so the form receives whatever that launch carried for
        // the chosen span.
        NewAppointActivity book = start(NewAppointActivity.class, next);
        type(book, R.id.edt_phone_num, "13912345678");
        type(book, R.id.edt_name, "Zhou Lanxin");
        type(book, R.id.tv_appoint_birthday, "1990-05-06");
        // A user's change of mind leaves one choice ticked: female, and a return visit.
        tapText(book, "Male");
        tapText(book, "Female");
        tapText(book, book.getString(R.string.appoint_type_first));
        tapText(book, book.getString(R.string.appoint_type_next));
        tapText(book, book.getString(R.string.commit_info));
        // The has check skips rows without a VISIT_NAME, where get would return null.
        waitUntil(() -> !server.store().where("appointments", o -> o.has("VISIT_NAME")
                && "Zhou Lanxin".equals(o.get("VISIT_NAME").getAsString())).isEmpty());
        JsonObject row = server.store().where("appointments", o -> o.has("VISIT_NAME")
                && "Zhou Lanxin".equals(o.get("VISIT_NAME").getAsString())).get(0);
        assertEquals(time[0], row.get("START_TIME").getAsString());
        assertEquals(time[1], row.get("END_TIME").getAsString());
        assertEquals("2", row.get("VISIT_GENDER").getAsString());
        assertEquals("2", row.get("APPT_TYPE").getAsString());
    }

    /**
     * Searches depth-first and returns the first enabled TextView that has no id and whose text
     * has the HH:MM-HH:MM form, or null when none matches. The id check leaves out the popup's own
     * named views, and the enabled check skips spans that can't be picked.
     */
    private static TextView firstFreeSpan(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ViewGroup) {
                TextView found = firstFreeSpan((ViewGroup) child);
                if (found != null) return found;
            } else if (child instanceof TextView && child.isEnabled() && child.getId() == View.NO_ID
                    && ((TextView) child).getText().toString().matches("\\d\\d:\\d\\d-\\d\\d:\\d\\d")) {
                return (TextView) child;
            }
        }
        return null;
    }
}
