/*
 * Holds the helpers the other credit tests share, plus one test that walks through the doctor's
 * credits. record writes credit rows into the server store. openCredits logs in and reaches the
 * mall. The reflective readers pull views or the sign-in map out of activities. The test opens the
 * sign-in screen twice in one day, then opens the detail list, and checks the totals and the
 * newest-first order built from the stored records.
 */
package com.braravan.clinic.app.credits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.braravan.clinic.app.AppTest;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.CreditsDetailActivity;
import com.braravan.clinic.app.activity.MainActivity;
import com.braravan.clinic.app.activity.MyCreditsNewActivity;
import com.braravan.clinic.app.activity.UserCreditsActivity;
import com.braravan.clinic.app.bean.CreditsEarnBean;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.Map;

import org.junit.Test;

/** A doctor sees the credits and their history, computed by the stand-in from the stored credit records. */
public class CreditsHistoryTest extends AppTest {

    /**
     * Writes one credit row with ruleEvent 2 and source "Task reward". logDate is the day plus a
     * fixed 10:00:00, and a negative integral records spending, as CreditsEarnedTabTest does with
     * -50.
     */
    static void record(String casUuid, String name, int integral, String day) {
        JsonObject o = new JsonObject();
        o.addProperty("casUuid", casUuid);
        o.addProperty("ruleEvent", 2);
        o.addProperty("ruleEventName", name);
        o.addProperty("integral", integral);
        o.addProperty("logDate", day + " 10:00:00");
        o.addProperty("logDay", day);
        o.addProperty("source", "Task reward");
        server.store().insert("creditRecords", "id", "TCR", o);
    }

    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Reads a private field of UserCreditsActivity by name. A wrong name turns into an
     * AssertionError, so the test fails instead of erroring.
     */
    static android.view.View header(UserCreditsActivity a, String field) {
        try {
            Field f = UserCreditsActivity.class.getDeclaredField(field);
            f.setAccessible(true);
            return (android.view.View) f.get(a);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The credits total in the list header of UserCreditsActivity (a RecyclerView header, bound to a field). */
    static String total(UserCreditsActivity a) {
        try {
            Field f = UserCreditsActivity.class.getDeclaredField("tvClinicCredits");
            f.setAccessible(true);
            return ((TextView) f.get(a)).getText().toString();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The map is the activity's own field object, so a waitUntil poll sees entries as the screen
     * adds them. Keys are ISO days such as LocalDate.now().toString(), and values are the shown
     * amounts such as "+5".
     */
    @SuppressWarnings("unchecked")
    static Map<String, String> signInDays(MyCreditsNewActivity a) {
        try {
            Field f = MyCreditsNewActivity.class.getDeclaredField("dateIntegralMap");
            f.setAccessible(true);
            return (Map<String, String>) f.get(a);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** MY tab → credits → UserCreditsActivity. */
    static UserCreditsActivity openCredits(String phone, String password) {
        // Index 3, the bar's fourth child, is taken to be the MY tab. Reordering the bar's items
        // would break this.
        MainActivity main = login(phone, password);
        ViewGroup footer = main.findViewById(R.id.bmv_main);
        footer.getChildAt(3).performClick();
        idle();
        click(main, R.id.credits_relative);
        UserCreditsActivity mall = startNext(main, UserCreditsActivity.class);
        // Once its cities are in, the mall asks for the location permission (to pick the city
        // it is in): that screen is taken off the queue of started screens.
        waitUntil(() -> org.robolectric.Shadows.shadowOf(mall).peekNextStartedActivity() != null);
        // Only the ending of the class name is checked.
        assertTrue(nextStarted(mall).getComponent().getClassName().endsWith("PermissionActivity"));
        return mall;
    }

    @Test
    public void doctorSeesCreditsAndHistory() {
        // 30 + 12 = 42 is the total the mall must show.
        record("CAS-D-1001", "Finish your profile", 30, "2026-01-10");
        record("CAS-D-1001", "Invite a colleague", 12, "2026-01-11");

        UserCreditsActivity credits = openCredits("13800000001", "Doctor@123");
        waitUntil(() -> "42".equals(total(credits)));

        // Task entry → my credits: opening it signs in for today (+5).
        header(credits, "llCreditTask").performClick();
        idle();
        // The intent is kept so the same screen can be started from it twice.
        Intent intent = nextStarted(credits);
        assertEquals(MyCreditsNewActivity.class.getName(), intent.getComponent().getClassName());
        MyCreditsNewActivity first = start(MyCreditsNewActivity.class, intent);
        waitUntil(() -> signInDays(first).containsKey(LocalDate.now().toString()));
        assertEquals("+5", signInDays(first).get(LocalDate.now().toString()));

        // Opened again the same day: the total shows the sign-in, and no second one is counted.
        MyCreditsNewActivity mine = start(MyCreditsNewActivity.class, intent);
        waitUntil(() -> signInDays(mine).containsKey(LocalDate.now().toString()));
        // 42 + 5 = 47. A second sign-in would show 52.
        waitUntil(() -> "47".equals(text(mine, R.id.tv_my_credits_num)));
        // Across both visits the store holds exactly one Daily sign-in row.
        assertEquals(1, server.store().where("creditRecords", o -> "Daily sign-in".equals(o.get("ruleEventName").getAsString())).size());

        // Title "credits detailed" → CreditsDetailActivity with the earned list, newest first.
        click(mine, R.id.btn_right);
        CreditsDetailActivity detail = startNext(mine, CreditsDetailActivity.class);
        ListView list = ((com.handmark.pulltorefresh.library.PullToRefreshListView) detail.findViewById(R.id.lv_spend_earn)).getRefreshableView();
        // The adapter's count includes the pull-to-refresh header views, so positions are offset
        // by getHeaderViewsCount().
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 3 + list.getHeaderViewsCount());
        int top = list.getHeaderViewsCount();
        // Newest first means today's sign-in (5), then Invite a colleague (2026-01-11), then
        // Finish your profile (30, 2026-01-10).
        CreditsEarnBean newest = (CreditsEarnBean) list.getAdapter().getItem(top);
        assertEquals("Daily sign-in", newest.ruleEventName);
        assertEquals(5, newest.integral);
        assertEquals("Invite a colleague", ((CreditsEarnBean) list.getAdapter().getItem(top + 1)).ruleEventName);
        assertEquals(30, ((CreditsEarnBean) list.getAdapter().getItem(top + 2)).integral);
        // With headers and footers removed, exactly the three records remain.
        assertTrue(list.getAdapter().getCount() - list.getFooterViewsCount() - top == 3);
    }
}
