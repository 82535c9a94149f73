package com.braravan.clinic.app.appointment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.AppointmentManagementActivity;
import com.braravan.clinic.app.bean.AppointmentPatientInfoBean;
import com.braravan.clinic.app.view.dialog.CommonDialog;

import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * An appointment is confirmed from the day list, the week calendar moves by week, and the
 * title switches between the day and the week view.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppointmentWeekViewTest extends AppointmentTestBase {

    /** Taps the title and then the option of its view choice that shows the given words. */
    static void chooseView(AppointmentManagementActivity a, String option) {
        tapText(a, "预约管理");
        PopupWindow choice = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(choice.isShowing());
        View v = viewWithText(choice.getContentView(), option);
        assertNotNull(option, v);
        v.performClick();
        idle();
        assertFalse(choice.isShowing());
    }

    @Test
    public void titleSwitchesBetweenDayAndWeekView() throws Exception {
        AppointmentManagementActivity a = openDayView(loginManager());
        chooseView(a, a.getString(R.string.appoint_view_day));
        assertEquals(View.GONE, a.findViewById(R.id.wdv_new_appoint).getVisibility());
        // the selected day's appointments stay listed
        waitUntil(() -> rowOf(a, "AP1001") != null && dayList(a).getVisibility() == View.VISIBLE);
        screenshot(a, "appointments-day-view");
        chooseView(a, a.getString(R.string.week_view));
        assertEquals(View.VISIBLE, a.findViewById(R.id.wdv_new_appoint).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_calendar_right).getVisibility());
    }

    private static CommonDialog dialog(FragmentActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof CommonDialog) return (CommonDialog) f;
        }
        return null;
    }

    private static String shownDate(AppointmentManagementActivity a) {
        return ((TextView) a.findViewById(R.id.tv_current_date)).getText().toString();
    }

    @Test
    public void confirmMovesTheRowToVisitAndNextWeekIsEmpty() throws Exception {
        AppointmentManagementActivity a = openDayView(loginManager());
        // The row's action button asks first, then confirms the appointment on the server.
        ListView list = dayList(a);
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            AppointmentPatientInfoBean row = (AppointmentPatientInfoBean) adapter.getItem(i);
            if (row.ITEM_TYPE == 0 && "AP1001".equals(row.getAPPT_ORDER_CODE())) {
                adapter.getView(i, null, list).findViewById(R.id.tv_new_appoint_operation).performClick();
            }
        }
        idle();
        CommonDialog d = dialog(a);
        assertNotNull(d);
        d.getDialog().findViewById(R.id.tv_confirm).performClick();
        waitUntil(() -> "2".equals(server.store().find("appointments", "APPT_ORDER_CODE", "AP1001")
                .get("reservationStatus").getAsString()));
        // The day list reloads: the appointment now waits for the visit to be confirmed.
        waitUntil(() -> rowOf(a, "AP1001") != null && "2".equals(rowOf(a, "AP1001").STATUS));
        assertEquals("1", rowOf(a, "AP1002").STATUS);

        // The right arrow moves the calendar to the first day of next week, which has none.
        View week = a.findViewById(R.id.wdv_new_appoint);
        week.draw(new Canvas(Bitmap.createBitmap(Math.max(1, week.getWidth()), Math.max(1, week.getHeight()), Bitmap.Config.ARGB_8888)));
        click(a, R.id.rl_calendar_right);
        LocalDate shown = LocalDate.parse(shownDate(a));
        assertTrue(shown.isAfter(LocalDate.now()) && !shown.isAfter(LocalDate.now().plusDays(7)));
        waitUntil(() -> a.findViewById(R.id.tv_empty_tip).getVisibility() == View.VISIBLE && dayList(a).getVisibility() == View.GONE);
    }
}
