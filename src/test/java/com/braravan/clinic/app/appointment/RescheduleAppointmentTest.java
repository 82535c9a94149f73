/*
 * Reschedules appointments through their screens and checks the rows in the server store.
 * `openSlots` opens AP1001's detail, goes on to the doctor list, taps Select and reads the private
 * `popupWindow` field by reflection to get the slot popup. `slot` then finds a slot's text view
 * inside that popup. One test moves AP1001 to a free slot. Another inserts a clashing booking
 * after the slot is picked and expects a refusal that leaves the row unchanged. The third moves
 * HP1001 through the time picker and the reason screen.
 */
package com.braravan.clinic.app.appointment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.AppointAdjustReasonActivity;
import com.braravan.clinic.app.activity.AppointDetailClinicActivity;
import com.braravan.clinic.app.activity.AppointmentManagementActivity;
import com.braravan.clinic.app.activity.NewAppointByTimeActivity;
import com.braravan.clinic.app.activity.SelectAppointTimeActivity;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/** An appointment moved to another free slot of the doctor from its detail screen. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RescheduleAppointmentTest extends AppointmentTestBase {

    private static JsonObject appointment(String orderCode) {
        return server.store().find("appointments", "APPT_ORDER_CODE", orderCode);
    }

    /** Detail of AP1001 → "change time" → today's doctors → the doctor's slots; returns the popup. */
    private static PopupWindow openSlots(NewAppointByTimeActivity[] screen) throws Exception {
        AppointDetailClinicActivity detail = openDetail("AP1001");
        click(detail, R.id.ll_arrow_visit);
        NewAppointByTimeActivity a = startNext(detail, NewAppointByTimeActivity.class);
        // The screen is handed out through a one-slot array because the method already returns the
        // popup, and the callers still need the activity to check whether it finishes.
        screen[0] = a;
        ListView doctors = (ListView) a.findViewById(R.id.lv_doctors_available);
        waitUntil(() -> doctors.getAdapter() != null && doctors.getAdapter().getCount() > 0);
        // the screen shows its title and the doctor's row, whose button is tapped
        assertTrue(viewWithText(a.getWindow().getDecorView(), "Change appointment") != null);
        waitUntil(() -> doctors.getChildCount() > 0);
        View row = doctors.getChildAt(0);
        assertEquals("Li Ming", ((TextView) row.findViewById(R.id.tv_new_appoint_doctor_name)).getText().toString());
        tapText(a, "Select");
        // `popupWindow` is private, so it is reached by reflection. The name must match the field
        // in `NewAppointByTimeActivity`, or `getDeclaredField` throws `NoSuchFieldException`.
        Field f = NewAppointByTimeActivity.class.getDeclaredField("popupWindow");
        f.setAccessible(true);
        PopupWindow popup = (PopupWindow) f.get(a);
        waitUntil(popup::isShowing);
        return popup;
    }

    /**
     * Walks each row of the slot container and each cell in it, comparing texts exactly, such as
     * 08:00-08:30. Every cell is cast to `TextView`, so a child of any other type would throw
     * `ClassCastException`. A missing slot fails the test with its text.
     */
    private static TextView slot(PopupWindow popup, String text) {
        ViewGroup rows = (ViewGroup) popup.getContentView().findViewById(R.id.ll_time_span_container);
        for (int i = 0; i < rows.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) rows.getChildAt(i);
            for (int j = 0; j < row.getChildCount(); j++) {
                TextView t = (TextView) row.getChildAt(j);
                if (text.equals(t.getText().toString())) return t;
            }
        }
        throw new AssertionError("no slot " + text);
    }

    @Test
    public void rescheduleToFreeSlot() throws Exception {
        NewAppointByTimeActivity[] screen = new NewAppointByTimeActivity[1];
        PopupWindow popup = openSlots(screen);
        // The appointment's own slot and AP1002's are taken.
        assertTrue(!slot(popup, "10:00-10:30").isEnabled());
        slot(popup, "08:00-08:30").performClick();
        popup.getContentView().findViewById(R.id.tv_time_span_confirm).performClick();
        // The end time and date are read only after the start time shows the move, each from a
        // fresh lookup.
        waitUntil(() -> "08:00".equals(appointment("AP1001").get("START_TIME").getAsString()));
        assertEquals("08:30", appointment("AP1001").get("END_TIME").getAsString());
        assertEquals(LocalDate.now().toString(), appointment("AP1001").get("APPT_DATE").getAsString());
        waitUntil(screen[0]::isFinishing);
    }

    @Test
    public void slotTakenMeanwhileIsRefused() throws Exception {
        NewAppointByTimeActivity[] screen = new NewAppointByTimeActivity[1];
        PopupWindow popup = openSlots(screen);
        // The start time is saved before anything changes, so the refusal can be shown to leave
        // the row as it was.
        String before = appointment("AP1001").get("START_TIME").getAsString();
        slot(popup, "08:30-09:00").performClick();
        // Another booking takes the slot before the change is sent.
        JsonObject other = appointment("AP1002").deepCopy();
        other.remove("APPT_ORDER_CODE");
        other.addProperty("START_TIME", "08:30");
        other.addProperty("END_TIME", "09:00");
        server.store().insert("appointments", "APPT_ORDER_CODE", "AP", other);
        popup.getContentView().findViewById(R.id.tv_time_span_confirm).performClick();
        waitUntil(() -> lastToast() != null && lastToast().contains("already booked"));
        assertEquals(before, appointment("AP1001").get("START_TIME").getAsString());
        // After a refusal the change screen stays open.
        assertTrue(!screen[0].isFinishing());
    }

    /** A health-product appointment (APPT_FLAG 1) of the day list moves through the time picker and the reason screen. */
    @Test
    public void healthProductAppointmentMovesThroughTheTimePicker() throws Exception {
        AppointmentManagementActivity day = openDayView(loginManager());
        tapRow(day, "HP1001");
        AppointDetailClinicActivity detail = startNext(day, AppointDetailClinicActivity.class);
        waitUntil(() -> viewWithText(detail.getWindow().getDecorView(), "Reschedule") != null);
        tapText(detail, "Reschedule");
        SelectAppointTimeActivity picker = startNext(detail, SelectAppointTimeActivity.class);
        // The date range and the month's states come in twice; each answer draws the spans anew.
        settle();
        assertTrue(viewWithText(picker.getWindow().getDecorView(), "Choose a time") != null);
        tapText(picker, "08:00-08:30");
        screenshot(picker, "select-appoint-time");
        tapText(picker, "门诊预约");
        AppointAdjustReasonActivity reason = startNext(picker, AppointAdjustReasonActivity.class);
        tapText(reason, "Submit");
        waitUntil(() -> "08:00".equals(appointment("HP1001").get("START_TIME").getAsString()));
        assertEquals("08:30", appointment("HP1001").get("END_TIME").getAsString());
        assertEquals(LocalDate.now().toString(), appointment("HP1001").get("APPT_DATE").getAsString());
        // Once the picker finishes, the detail screen still open underneath is expected to refresh
        // its visit time to the new span.
        waitUntil(picker::isFinishing);
        TextView time = (TextView) detail.findViewById(R.id.tv_visit_time);
        waitUntil(() -> time.getText().toString().endsWith("08:00-08:30"));
    }
}
