/*
 * Seeds one patient with two unpaid arrears rows in the store behind `server`, then walks the
 * catch-up flow through the UI: the catch-up tab's summed debt, the pay screen's tickable records,
 * a cash payment through the dialog, and the record screen. Every expected figure is derived from
 * the seeded 20.00 and 15.50, so changing the seed changes each assertion. Each screen is started
 * from the intent the previous one fired, so the steps only work in this order.
 */
package com.braravan.clinic.app.charge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.braravan.clinic.app.AppTest;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.MainActivity;
import com.braravan.clinic.app.activity.MobileChargeActivity;
import com.braravan.clinic.app.activity.MobileChargePayRefundPayActivity;
import com.braravan.clinic.app.activity.MobileChargePayRefundRecordActivity;
import com.braravan.clinic.app.bean.MobileChargeNotPayMemberBean;
import com.braravan.clinic.app.session.UserSession;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** A patient's arrears are collected in cash from the catch-up tab, and the payment shows in the catch-up records. */
public class CollectArrearsTest extends AppTest {

    @Test
    public void collectArrearsInCash() {
        MainActivity home = loginManagerInClinic();
        String clinicId = UserSession.getInstance().getClinicId();
        JsonObject patient = new JsonObject();
        patient.addProperty("empiId", "EMPI-A1");
        patient.addProperty("name", "Han Mei");
        patient.addProperty("clinicId", clinicId);
        // Birth date is exactly 41 years before today, so the age computed for the row is 41 with
        // no rounding question.
        patient.addProperty("patientBirthDate", java.time.LocalDate.now().minusYears(41).toString());
        server.store().table("patients").add(patient);
        // Two charges left owing 20 and 15.50, as a charge with arrears leaves them.
        for (String[] owe : new String[][] {{"F-A1", "20.00", "2026-12-01 09:00:00"}, {"F-A2", "15.50", "2026-12-02 09:00:00"}}) {
            // One row per debt; amount and oweMoney carry the same value, so nothing has yet been
            // paid on either, and status "0" marks it open.
            JsonObject row = new JsonObject();
            row.addProperty("clinicId", clinicId);
            row.addProperty("empiId", "EMPI-A1");
            row.addProperty("chargeId", owe[0]);
            row.addProperty("amount", owe[1]);
            row.addProperty("oweMoney", owe[1]);
            row.addProperty("status", "0");
            row.addProperty("createTime", owe[2]);
            // Unlike the patient, which is appended as-is, each arrears row goes through insert
            // with arrearsId as its key field and AR as the prefix argument.
            server.store().insert("arrears", "arrearsId", "AR", row);
        }

        MobileChargeActivity charge = MobileChargeAddTest.openPanel(home, "Mobile charge", MobileChargeActivity.class);
        tapText(charge, charge.getString(R.string.catch_up));
        ViewPager pager = (ViewPager) charge.findViewById(R.id.vp_clinic);
        // Page 1 of the pager is the catch-up tab; the refreshable view is the plain ListView
        // inside the pull-to-refresh wrapper.
        ListView members = ((PullToRefreshListView) pager.getChildAt(1).findViewById(R.id.lv_con)).getRefreshableView();
        // Waits until the adapter holds more rows than its headers and footers, that is, at least
        // one real member row.
        waitUntil(() -> members.getAdapter() != null && members.getAdapter().getCount() > members.getHeaderViewsCount() + members.getFooterViewsCount());
        // Adapter positions count headers, so the first member row sits right after them.
        int pos = members.getHeaderViewsCount();
        // The member row sums both debts: 20.00 + 15.50 = 35.50.
        assertEquals("35.50", ((MobileChargeNotPayMemberBean) members.getAdapter().getItem(pos)).oweMoney);
        // the row gives the patient's age, from his birth date
        assertEquals("41", ((MobileChargeNotPayMemberBean) members.getAdapter().getItem(pos)).age);
        // The row view is built fresh from the adapter and passed to the click with id 0.
        members.performItemClick(members.getAdapter().getView(pos, null, members), pos, 0);
        // The pay screen is started from the intent the click fired.
        MobileChargePayRefundPayActivity pay = start(MobileChargePayRefundPayActivity.class, nextStarted(charge));

        // Both debts listed; ticking the older one shows just its debt, a second tap unticks it.
        ListView records = ((PullToRefreshListView) pay.findViewById(R.id.lv_con)).getRefreshableView();
        // Exactly two data rows, one per seeded debt.
        waitUntil(() -> records.getAdapter().getCount() - records.getHeaderViewsCount() - records.getFooterViewsCount() == 2);
        // The total is looked up in the list's attached views.
        TextView amount = (TextView) records.findViewById(R.id.amount);
        // With nothing ticked the total is both debts, shown without the trailing zero: 35.50 as
        // ¥35.5.
        assertEquals("¥35.5", amount.getText().toString());
        // A new view for the first data row (the older debt) is built and its record area clicked,
        // ticking it.
        records.getAdapter().getView(records.getHeaderViewsCount(), null, records).findViewById(R.id.ll_owe_record).performClick();
        // Only the ticked debt counts now: 20.00 shown as ¥20.
        assertEquals("¥20", amount.getText().toString());
        records.getAdapter().getView(records.getHeaderViewsCount(), null, records).findViewById(R.id.ll_owe_record).performClick();
        assertEquals("¥35.5", amount.getText().toString());
        // Commit is pressed only once a pay type has been filled in.
        waitUntil(() -> ((TextView) records.findViewById(R.id.tv_pay_type)).getText().length() > 0);
        records.findViewById(R.id.btn_commit).performClick();
        // Lets queued main-thread work run so the cash dialog is showing before it is read.
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The cash field lives in the second child of the charge layout.
        EditText cash = (EditText) ((ViewGroup) dialog.findViewById(R.id.charge_layout)).getChildAt(1).findViewById(R.id.charge_amount);
        cash.setText("20");
        dialog.findViewById(R.id.btn_confirm).performClick();
        // The pay screen finishing marks the end of the payment round trip.
        waitUntil(pay::isFinishing);
        // With no record ticked, the 20 pays the oldest debt first.
        assertEquals("Payment collected", lastToast());
        assertEquals("1", server.store().find("arrears", "chargeId", "F-A1").get("status").getAsString());
        // F-A1 needed the whole 20, so F-A2 keeps its 15.50 untouched.
        assertEquals("15.50", server.store().find("arrears", "chargeId", "F-A2").get("oweMoney").getAsString());

        // The payment shows in the catch-up records.
        click(pay, R.id.btn_right);
        // The record screen is started from the intent the right-hand button fired.
        MobileChargePayRefundRecordActivity history = start(MobileChargePayRefundRecordActivity.class, nextStarted(pay));
        ListView paid = ((PullToRefreshListView) history.findViewById(R.id.lv_con)).getRefreshableView();
        // Exactly one payment row: the single 20 collected above.
        waitUntil(() -> paid.getAdapter().getCount() - paid.getHeaderViewsCount() - paid.getFooterViewsCount() == 1);
        assertEquals("¥20", ((TextView) paid.findViewById(R.id.amount)).getText().toString());
    }
}
