/*
 * Drives the mobile-charge screen's new-payer flow and also provides `openPanel`, which other
 * charge tests use to reach a work-platform screen. The test checks the missing-name guard, fills
 * name, phone, sex and an age picked from wheels, hands the charge to
 * `QuickDispenseTest.chargeInCash`, then confirms the stored patient, the record tab's row, the
 * record detail and its payment records. The shared `MobileChargeActivity` stays open underneath,
 * so the record tab is read from it after the purchase screens finish.
 */
package com.braravan.clinic.app.charge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.braravan.clinic.app.AppTest;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.MainActivity;
import com.braravan.clinic.app.activity.MobileChargeActivity;
import com.braravan.clinic.app.activity.MobileChargeAddChargeActivity;
import com.braravan.clinic.app.activity.MobileChargePayRefundRecordActivity;
import com.braravan.clinic.app.activity.MobileChargeRecordDetailNewActivity;
import com.braravan.clinic.app.activity.QuickBuyMedicineDetailActivity;
import com.braravan.clinic.app.bean.MobileChargeRecordNewBean;
import com.braravan.clinic.app.widget.ItemView;
import com.braravan.clinic.app.widget.wheelview.WheelView;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/** The mobile-charge screen's new payer is charged in cash for two drugs, and the record lists the amount. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MobileChargeAddTest extends AppTest {

    /** Taps the work platform's panel that shows the words and starts the screen it opens. */
    static <T extends Activity> T openPanel(MainActivity main, String words, Class<T> cls) {
        // The work platform's panels are the items of this grid; its adapter fills after login,
        // hence the wait below.
        GridView grid = (GridView) main.findViewById(R.id.gv_workplatform);
        waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Each item view is built only to read its label, which is compared with the wanted
            // words.
            View item = grid.getAdapter().getView(i, null, grid);
            if (words.equals(((TextView) item.findViewById(R.id.tv_workplatform)).getText().toString())) {
                // The item's position doubles as its id.
                grid.performItemClick(item, i, i);
                // Runs the click's queued work so the started intent exists for `startNext`.
                idle();
                return startNext(main, cls);
            }
        }
        // Reached only when no label matches, so a renamed panel fails here with its words in the
        // message.
        throw new AssertionError("no panel \"" + words + "\"");
    }

    @Test
    public void newPayerIsChargedAndListed() throws Exception {
        // Logs in as a clinic manager and opens the mobile-charge screen through its panel.
        MobileChargeActivity charge = openPanel(loginManagerInClinic(), "Mobile charge", MobileChargeActivity.class);
        tapText(charge, charge.getString(R.string.mobile_charge_new));
        MobileChargeAddChargeActivity add = startNext(charge, MobileChargeAddChargeActivity.class);

        // The name comes first: without it nothing goes on.
        tapText(add, "Next");
        // The toast text is compared as the app shows it.
        assertEquals("请输入姓名", lastToast());
        // No intent was fired, so the flow really stopped at the name step.
        assertNull(nextStarted(add));

        // the typed rows hint what to type
        assertEquals("Patient name", ((ItemView) add.findViewById(R.id.name_item)).getEdit().getHint().toString());
        assertEquals("Please enter a mobile number", ((ItemView) add.findViewById(R.id.phone_item)).getEdit().getHint().toString());
        ((ItemView) add.findViewById(R.id.name_item)).getEdit().setText("Wang Fang");
        ((ItemView) add.findViewById(R.id.phone_item)).getEdit().setText("13900000009");
        // Tapping this choice is what makes the stored sexCode "2" asserted further down.
        tapText(add, "Female");
        // The age comes from its wheels: 30 years and 2 months.
        tapText(add, "Age");
        // The age dialog must be showing before its wheels are turned.
        Dialog ages = shownDialog();
        ((WheelView) ages.findViewById(R.id.wv_age)).setCurrentItem(30);
        ((WheelView) ages.findViewById(R.id.wv_month)).setCurrentItem(2);
        // Wheel indexes 30 and 2 give 30 years and 2 months once confirmed.
        confirmShownDialog();
        // Only whole years are shown on the form.
        assertEquals("30", ((TextView) add.findViewById(R.id.tv_years_of_age)).getText().toString());
        // Captured after all fields are filled, so the image shows the completed form.
        screenshot(add, "mobile-charge-new-payer");
        tapText(add, "Next");
        // Next now starts the purchase screen because the name is filled.
        QuickBuyMedicineDetailActivity buy = startNext(add, QuickBuyMedicineDetailActivity.class);
        // Two drugs as the drug screens hand them over: 2 boxes at 18.50 and 1 at 22.00.
        QuickDispenseTest.chargeInCash(buy, QuickDispenseTest.drug("G1001", "Amoxicillin Capsules", 18.50, 2),
                QuickDispenseTest.drug("G1002", "Ibuprofen Sustained-release Capsules", 22.00, 1), 59.0, "60");

        // The new patient is found by the typed phone number.
        JsonObject payer = server.store().find("patients", "mobile", "13900000009");
        assertEquals("Wang Fang", payer.get("name").getAsString());
        assertEquals("2", payer.get("sexCode").getAsString());
        // The stored birth date is today less the picked 30 years and 2 months.
        assertEquals(java.time.LocalDate.now().minusYears(30).minusMonths(2).toString(), payer.get("patientBirthDate").getAsString());

        // Back on the mobile-charge screen, the record tab lists the payer's charge with its amount.
        tapText(charge, charge.getString(R.string.charge_record));
        // Page 2 of the pager is the record tab.
        ViewPager pager = (ViewPager) charge.findViewById(R.id.vp_clinic);
        ListView records = ((PullToRefreshListView) pager.getChildAt(2).findViewById(R.id.lv_con)).getRefreshableView();
        // A one-slot array holds the match, since the lambda below can only capture effectively
        // final locals.
        MobileChargeRecordNewBean[] shown = new MobileChargeRecordNewBean[1];
        // Every poll rescans the whole adapter, so a row appearing after a refresh is still found;
        // the last matching row wins.
        waitUntil(() -> {
            for (int i = 0; records.getAdapter() != null && i < records.getAdapter().getCount(); i++) {
                Object o = records.getAdapter().getItem(i);
                if (o instanceof MobileChargeRecordNewBean && "Wang Fang".equals(((MobileChargeRecordNewBean) o).patientName)) shown[0] = (MobileChargeRecordNewBean) o;
            }
            return shown[0] != null;
        });
        // The name must also be visible somewhere in the window, not only in the adapter data.
        assertNotNull(viewWithText(charge.getWindow().getDecorView(), "Wang Fang"));
        // compareTo ignores scale, so "59", "59.0" and "59.00" all pass: 2 × 18.50 + 22.00 = 59.
        assertEquals(0, new java.math.BigDecimal("59").compareTo(new java.math.BigDecimal(shown[0].actualMoney)));
        screenshot(charge, "mobile-charge-record");

        // The record opens with its labelled figures; its payment records name the payer with her age.
        int pos = 0;
        while (records.getAdapter().getItem(pos) != shown[0]) pos++;
        // Position counts from the adapter's start, headers included, and doubles as the id.
        records.performItemClick(records.getAdapter().getView(pos, null, records), pos, pos);
        idle();
        MobileChargeRecordDetailNewActivity detail = startNext(charge, MobileChargeRecordDetailNewActivity.class);
        // The detail fills asynchronously; its total row's right text becomes "59" when loaded.
        waitUntil(() -> "59".equals(((ItemView) detail.findViewById(R.id.iv_total_amount)).getTvRight()));
        screenshot(detail, "mobile-charge-record-detail");
        assertNotNull(viewWithText(detail.getWindow().getDecorView(), "Total charge"));
        assertNotNull(viewWithText(detail.getWindow().getDecorView(), "Payer"));
        tapText(detail, "Payment records");
        MobileChargePayRefundRecordActivity history = startNext(detail, MobileChargePayRefundRecordActivity.class);
        // Name and age in years are joined by one space.
        assertEquals("Wang Fang 30", ((TextView) history.findViewById(R.id.customer_name)).getText().toString());
    }
}
