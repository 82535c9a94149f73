/*
 * Logs in as the clinic and checks the upgrade row in the mall header, then follows it to the task
 * screen. There it claims one completed task and checks the screen total, the stored order flag
 * and a fresh mall's total. The row and text helpers build single rows of the task list through
 * its adapter, so a row can be read without scrolling.
 */
package com.braravan.clinic.app.credits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.braravan.clinic.app.AppTest;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.CreditsTaskActivity;
import com.braravan.clinic.app.activity.UserCreditsActivity;
import com.braravan.clinic.app.bean.ActivityCreditTaskBean;

import org.junit.Test;

/** The clinic's credit tasks; claiming a completed task adds its reward once, and the total grows. */
public class CreditsTaskTest extends AppTest {

    /**
     * Scans every adapter position and builds the row of the first ActivityCreditTaskBean with the
     * given event name. Items of other types are skipped, and when nothing matches the test fails.
     */
    static View row(ListView list, String taskName) {
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof ActivityCreditTaskBean && taskName.equals(((ActivityCreditTaskBean) item).integralEventName)) {
                // Each call builds a new view, so a row must be fetched again after the list
                // changes.
                return adapter.getView(i, null, list);
            }
        }
        throw new AssertionError("no task " + taskName);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void claimingACompletedTaskAddsItsReward() {
        UserCreditsActivity credits = CreditsHistoryTest.openCredits("13800000002", "Clinic@123");
        waitUntil(() -> "0".equals(CreditsHistoryTest.total(credits)));
        // the clinic's level row says where it goes
        TextView upGrade = (TextView) CreditsHistoryTest.header(credits, "tvUpGrade");
        assertEquals(credits.getString(R.string.l21b_up_grade), upGrade.getText().toString());
        // The row must be shown and laid out at least 48 pixels high.
        assertTrue(upGrade.isShown() && upGrade.getHeight() >= 48);
        upGrade.performClick();
        idle();
        CreditsTaskActivity task = startNext(credits, CreditsTaskActivity.class);
        // The task screen starts at 0, the same total the mall showed.
        waitUntil(() -> "0".equals(CreditsHistoryTest.text(task, R.id.tv_current_value)));

        ListView list = (ListView) task.findViewById(R.id.lv_credit_task_list);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);

        // Not completed yet: nothing to claim.
        View open = row(list, "Add five patients");
        // The action of a task that is not completed is disabled.
        assertFalse(open.findViewById(R.id.tv_task_action).isEnabled());

        View done = row(list, "Record ten visits");
        assertTrue(done.findViewById(R.id.tv_task_action).isEnabled());
        done.findViewById(R.id.tv_task_action).performClick();
        // Claiming adds the reward, 0 + 200 = 200, and marks order TO1001 with isReceived "1" in
        // the store.
        waitUntil(() -> "200".equals(CreditsHistoryTest.text(task, R.id.tv_current_value)));
        assertEquals("1", server.store().find("creditTaskOrders", "orderId", "TO1001").get("isReceived").getAsString());

        // Listed again as received, and no longer claimable.
        waitUntil(() -> !row(list, "Record ten visits").findViewById(R.id.tv_task_action).isEnabled());
        assertEquals(task.getString(R.string.credit_task_received), text(row(list, "Record ten visits"), R.id.tv_task_action));

        // The credits page shows the new total.
        UserCreditsActivity again = start(UserCreditsActivity.class, null);
        waitUntil(() -> "200".equals(CreditsHistoryTest.total(again)));
    }
}
