/*
 * Checks the settlement bills that the test server holds for the clinic. The first test reads the
 * bill list as a doctor and follows one bill to its agreement and invoice screens. The second adds
 * the Settlement app as a manager, confirms one bill and rejects another from its detail screen,
 * and waits for the store to record each status. openBill and row find bills by scanning adapter
 * items for SettlementBill beans, so header and footer rows never match. The class runs in
 * Robolectric's native graphics mode, and the list is also captured with screenshot.
 */
package com.braravan.clinic.app.charge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.braravan.clinic.app.AppTest;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.MainActivity;
import com.braravan.clinic.app.activity.SettlementAgreementActivity;
import com.braravan.clinic.app.activity.SettlementBillDetailActivity;
import com.braravan.clinic.app.activity.SettlementBillInfoActivity;
import com.braravan.clinic.app.activity.SettlementBillManageActivity;
import com.braravan.clinic.app.model.response.SettlementBillOverallResponse;
import com.braravan.clinic.app.view.dialog.CommonDialog;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;

/** The clinic's settlement bills, their agreement and invoice; from the Settlement app, one bill confirmed and one rejected. */
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class SettlementBillTest extends AppTest {

    @Test
    public void billShowsItsAgreementAndInvoice() throws Exception {
        loginDoctorInClinic();
        SettlementBillManageActivity a = start(SettlementBillManageActivity.class, new Intent());
        ListView list = ((PullToRefreshListView) a.findViewById(R.id.ptr_settlement_bill)).getRefreshableView();
        // The list loads later; a bill row exists once row() finds one.
        waitUntil(() -> row(list) >= 0);
        View item = list.getAdapter().getView(row(list), null, list);
        screenshot(a, "settlement-bills");
        // The platform's two bills are listed, the newest period first.
        assertEquals(2, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        // The first bill row is the newest period, whose total expense is 450.00.
        assertEquals("450.00", ((SettlementBillOverallResponse.SettlementBill) list.getAdapter().getItem(row(list))).totalExpense);
        assertEquals(View.GONE, a.findViewById(R.id.ll_empty_data).getVisibility());
        assertEquals("2026 11 statement", ((TextView) item.findViewById(R.id.tv_settlement_bill_date)).getText().toString());
        // The services label is searched in the whole window, not only in the row.
        assertNotNull(viewWithText(a.getWindow().getDecorView(), "Services:"));

        item.findViewById(R.id.tv_settlement_bill_agreement_check).performClick();
        // Each tap starts a screen whose intent is built into a new activity here.
        SettlementAgreementActivity agreement = start(SettlementAgreementActivity.class, nextStarted(a));
        TextView name = (TextView) agreement.findViewById(R.id.tv_agreement_name);
        waitUntil(() -> "Platform services 2026".equals(name.getText().toString()));
        // The agreement has a single sub-agreement.
        assertEquals(1, ((ListView) agreement.findViewById(R.id.list_sub_agreement)).getAdapter().getCount());

        item.findViewById(R.id.tv_settlement_bill_check).performClick();
        SettlementBillInfoActivity info = start(SettlementBillInfoActivity.class, nextStarted(a));
        TextView title = (TextView) info.findViewById(R.id.tv_invoice_title);
        // The invoice screen shows the clinic's invoice title once loaded.
        waitUntil(() -> "Braravan Demo Clinic Ltd".equals(title.getText().toString()));
    }

    /** Taps the bill's row in the list and opens its services. */
    private static SettlementBillDetailActivity openBill(SettlementBillManageActivity manage, String billId) {
        ListView list = ((PullToRefreshListView) manage.findViewById(R.id.ptr_settlement_bill)).getRefreshableView();
        // Kept in an array so the lambda can set it; when several rows match, the last one wins.
        int[] pos = {-1};
        waitUntil(() -> {
            // The adapter is checked on each pass because the list may not have loaded yet.
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                Object o = list.getAdapter().getItem(i);
                if (o instanceof SettlementBillOverallResponse.SettlementBill && billId.equals(((SettlementBillOverallResponse.SettlementBill) o).id)) pos[0] = i;
            }
            return pos[0] >= 0;
        });
        list.performItemClick(list.getAdapter().getView(pos[0], null, list), pos[0], pos[0]);
        idle();
        SettlementBillDetailActivity d = startNext(manage, SettlementBillDetailActivity.class);
        ExpandableListView groups = (ExpandableListView) d.findViewById(R.id.elv_settlement_bill);
        // A bill's services form one group, whose child count must match the bill's serviceNum in
        // the store.
        waitUntil(() -> groups.getExpandableListAdapter().getGroupCount() == 1);
        assertEquals(server.store().find("settlementBills", "id", billId).get("serviceNum").getAsInt(), groups.getExpandableListAdapter().getChildrenCount(0));
        // The confirm and reject bar is shown while the bill is still open.
        assertEquals(View.VISIBLE, d.findViewById(R.id.ll_stl_bill_bottom).getVisibility());
        // it counts the products the bill settles, and its services name the clinic's invoice title
        assertNotNull(viewWithText(d.getWindow().getDecorView(), "1 products"));
        assertNotNull(viewWithText(d.getWindow().getDecorView(), "Invoice title: Braravan Demo Clinic Ltd"));
        // Each income figure follows its label and is followed by its unit.
        int total = 0;
        // Sums the actualExpense of the bill's settlement details for the ¥ line; the yuan line
        // below uses the bill's stored totalExpense text as is.
        for (JsonObject detail : server.store().where("settlementDetails", o -> billId.equals(o.get("settleId").getAsString()))) total += detail.get("actualExpense").getAsInt();
        assertNotNull(viewWithText(d.getWindow().getDecorView(), "Total income: ¥" + total));
        String expense = server.store().find("settlementBills", "id", billId).get("totalExpense").getAsString();
        assertNotNull(viewWithText(d.getWindow().getDecorView(), "Total income: " + expense + " yuan"));
        return d;
    }

    @Test
    public void billsAreConfirmedOrRejectedFromTheirRows() {
        MainActivity main = loginManagerInClinic();
        // Two different bills, so the rejection runs on a bill that the confirmation left
        // untouched.
        String confirmed = "SB1002", rejected = "SB1001";
        QuickDispenseTest.addApp(main, "Settlement");
        SettlementBillManageActivity manage = MobileChargeAddTest.openPanel(main, "Settlement", SettlementBillManageActivity.class);

        SettlementBillDetailActivity d = openBill(manage, confirmed);
        tapText(d, "Confirm");
        // Confirm asks again through a common dialog before the status changes.
        confirmCommonDialog(d);
        JsonObject first = server.store().find("settlementBills", "id", confirmed);
        // "05" is the status stored after a confirmation, and the bottom bar then hides.
        waitUntil(() -> "05".equals(first.get("status").getAsString()));
        waitUntil(() -> d.findViewById(R.id.ll_stl_bill_bottom).getVisibility() == View.GONE);

        SettlementBillDetailActivity d2 = openBill(manage, rejected);
        tapText(d2, "Reject");
        // The reject dialog is a CommonDialog fragment; the last one attached is taken.
        CommonDialog dialog = null;
        for (Fragment f : d2.getSupportFragmentManager().getFragments()) {
            if (f instanceof CommonDialog) dialog = (CommonDialog) f;
        }
        assertNotNull(dialog);
        ((EditText) dialog.getDialog().findViewById(R.id.et_modify)).setText("Han Mei was not seen");
        dialog.getDialog().findViewById(R.id.tv_confirm).performClick();
        JsonObject bill = server.store().find("settlementBills", "id", rejected);
        // "04" marks the rejection, and the typed reason is stored as rejectDesc.
        waitUntil(() -> "04".equals(bill.get("status").getAsString()));
        assertEquals("Han Mei was not seen", bill.get("rejectDesc").getAsString());
    }

    /**
     * Index of the first bill in the adapter, which skips headers; -1 while the adapter is missing
     * or holds no bill.
     */
    private static int row(ListView list) {
        if (list.getAdapter() == null) return -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) instanceof SettlementBillOverallResponse.SettlementBill) return i;
        }
        return -1;
    }
}
