/*
 * Covers one execution from start to cancellation. An execAdvices row with a single three-run item
 * is seeded, two runs are confirmed from the details screen, and the record screen lists that
 * execution. Cancelling it through the shared confirm dialog empties execRecords and resets the
 * item. The store is read after waitUntil throughout, because each action reaches the server
 * before the screens show it.
 */
package com.braravan.clinic.app.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.ExeDoctorAdviceActivity;
import com.braravan.clinic.app.activity.ExeDoctorAdviceDetailsActivity;
import com.braravan.clinic.app.activity.ExeDoctorAdviceRecordActivity;
import com.braravan.clinic.app.activity.MainActivity;
import com.braravan.clinic.app.session.UserSession;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;

/** An order's executions are listed from its details, and one can be cancelled. */
public class ExecutionRecordTest extends PatientTestBase {

    /**
     * Same lookup as in the execute test but for V-ER-1; its counters and executeDoctorName change
     * on the server as the test proceeds.
     */
    private static JsonObject item() {
        return server.store().find("execAdvices", "acographyId", "V-ER-1")
                .getAsJsonArray("tcmExecutions").get(0).getAsJsonObject();
    }

    @Test
    public void executionIsListedAndCancelled() throws Exception {
        MainActivity main = loginDoctor();
        server.store().table("execAdvices").clear();
        server.store().table("execRecords").clear();
        // The order goes straight into execAdvices, so no prescription is needed. executionCount
        // is 3 and executedCount 0, and totalMoney 90 equals price 30 times 3 runs.
        server.store().table("execAdvices").add(JsonParser.parseString("{\"acographyId\":\"V-ER-1\",\"clinicId\":\""
                + UserSession.getInstance().getClinicId() + "\",\"empiId\":\"EMPI-ER\",\"patientName\":\"Wang Fang\","
                + "\"doctorName\":\"Li Ming\",\"acographyDate\":" + System.currentTimeMillis() + ","
                + "\"tcmExecutions\":[{\"bizItemId\":\"B1\",\"itemName\":\"Massage\",\"price\":\"30\",\"qty\":1,"
                + "\"executionCount\":3,\"executedCount\":0,\"executionType\":2,\"chargeStatus\":1,\"executionStatus\":0,"
                + "\"totalMoney\":\"90\",\"executionId\":\"X1\"}]}").getAsJsonObject());

        // Opened through the "zxy" panel rather than the app centre.
        ExeDoctorAdviceActivity list = openPanel(main, "zxy", ExeDoctorAdviceActivity.class);
        ListView rows = ((PullToRefreshListView) list.findViewById(R.id.plv_exec_advice)).getRefreshableView();
        waitUntil(() -> rows.getAdapter().getCount() > rows.getHeaderViewsCount() + rows.getFooterViewsCount());
        rows.performItemClick(null, rows.getHeaderViewsCount(), 0);
        ExeDoctorAdviceDetailsActivity details = start(ExeDoctorAdviceDetailsActivity.class, nextStarted(list));
        ListView items = ((PullToRefreshListView) details.findViewById(R.id.plv_advice_details)).getRefreshableView();
        waitUntil(() -> items.getAdapter().getCount() > items.getHeaderViewsCount() + items.getFooterViewsCount());
        click(details, R.id.civ_select);
        type(details, R.id.et_exec_times, "2");
        click(details, R.id.btn_confirm);
        waitUntil(() -> item().get("executedCount").getAsInt() == 2);
        // executeDoctorName appears with the execution and is checked below to be gone after the
        // cancel.
        assertTrue(item().has("executeDoctorName"));

        // btn_right on the details screen starts this order's execution record list.
        click(details, R.id.btn_right);
        Intent next = nextStarted(details);
        assertNotNull(next);
        ExeDoctorAdviceRecordActivity records = start(ExeDoctorAdviceRecordActivity.class, next);
        ListView recordRows = ((PullToRefreshListView) records.findViewById(R.id.lv_exec_record)).getRefreshableView();
        int first = recordRows.getHeaderViewsCount();
        waitUntil(() -> recordRows.getAdapter().getCount() - first - recordRows.getFooterViewsCount() == 1);
        // A fresh row view is built from the adapter for inspection.
        View row = recordRows.getAdapter().getView(first, null, recordRows);
        assertTrue(((TextView) row.findViewById(R.id.tv_performance_method)).getText().toString().contains("Massage"));

        // Cancel mode, then the row's cancel and the dialog's confirm.
        click(records, R.id.btn_right);
        // Rebuilt after entering cancel mode so the row reflects the new mode.
        row = recordRows.getAdapter().getView(first, null, recordRows);
        row.findViewById(R.id.cv_cancel_exe).performClick();
        // Lets the dialog fragment commit before it is looked up by its "common_dialog" tag.
        idle();
        DialogFragment dialog = (DialogFragment) records.getSupportFragmentManager().findFragmentByTag("common_dialog");
        assertNotNull(dialog);
        // The dialog's content may be in the fragment's own view or only in its dialog window, so
        // both are tried.
        View root = dialog.getView() != null ? dialog.getView() : dialog.getDialog().getWindow().getDecorView();
        root.findViewById(R.id.tv_confirm).performClick();
        // Cancelling deletes the single execution record and takes executedCount from 2 back to 0.
        waitUntil(() -> server.store().table("execRecords").isEmpty());
        assertEquals(0, item().get("executedCount").getAsInt());
        // Undone: nobody carried the item out any more.
        assertTrue(!item().has("executeDoctorName"));
        // The record list reloads to zero data rows.
        waitUntil(() -> recordRows.getAdapter().getCount() - first - recordRows.getFooterViewsCount() == 0);
    }
}
