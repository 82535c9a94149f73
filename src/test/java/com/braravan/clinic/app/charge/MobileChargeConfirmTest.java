/*
 * Tests the confirm screen for visits waiting to be charged. `openConfirm` seeds a patient and an
 * unpaid prescription keyed by a visit id, opens the mobile-charge screen, finds the visit's row
 * on the waiting tab and opens its confirm screen, keeping the mobile-charge screen in the
 * `charge` field for later reads. The cash test checks discounts, the stored charge, the
 * prescription flag and stock; the herbal test checks dose-times-doses lines and stock; the
 * channel test checks that picking the channel coded 5 stores an unpaid order instead of a charge.
 * Each test uses its own visit id, so its rows in the store can be picked out by that id.
 */
package com.braravan.clinic.app.charge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.braravan.clinic.app.AppTest;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.ChargeByYZTActivity;
import com.braravan.clinic.app.activity.MainActivity;
import com.braravan.clinic.app.activity.MobileChargeActivity;
import com.braravan.clinic.app.activity.MobileChargeChannelActivity;
import com.braravan.clinic.app.activity.MobileChargeConfirmActivity;
import com.braravan.clinic.app.bean.MobileChargeRecordNewBean;
import com.braravan.clinic.app.bean.MobileChargeWaittingPayBean;
import com.braravan.clinic.app.session.UserSession;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** A visit waiting to be charged is charged on the confirm screen, and the record tab lists the amount. */
public class MobileChargeConfirmTest extends AppTest {

    /** Logs in, seeds a visit's unpaid prescription (2 × 12.50 + 1 × 8.00) and opens its confirm screen from the waiting tab. */
    private MobileChargeActivity charge;

    /**
     * Prescription total: 2 × 12.50 + 1 × 8.00 = 33.00, which must match the totalPrice set below.
     */
    private MobileChargeConfirmActivity openConfirm(String visitId) {
        JsonArray drugs = new JsonArray();
        drugs.add(drug("RW1", "Amoxicillin", "2", "12.50"));
        drugs.add(drug("RW2", "Vitamin C", "1", "8.00"));
        // the first is the clinic's own Amoxicillin, kept in stock
        drugs.get(0).getAsJsonObject().addProperty("drugId", "G1001");
        JsonObject recipe = new JsonObject();
        // Kind "1", with its lines under recipeWestList.
        recipe.addProperty("recipeType", "1");
        recipe.addProperty("totalPrice", "33.00");
        recipe.add("recipeWestList", drugs);
        // Delegates the seeding and navigation to the two-argument overload.
        return openConfirm(visitId, recipe);
    }

    /** As above, with the given prescription (its kind, lines and total) as the visit's unpaid one. */
    private MobileChargeConfirmActivity openConfirm(String visitId, JsonObject recipe) {
        // Logging in here means each test starts a fresh session through this helper.
        MainActivity main = loginManagerInClinic();
        String clinicId = UserSession.getInstance().getClinicId();
        JsonObject patient = new JsonObject();
        // The patient id is derived from the visit id, which ties the prescription below to this
        // patient.
        patient.addProperty("empiId", "EMPI-" + visitId);
        patient.addProperty("name", "Li Lei");
        patient.addProperty("clinicId", clinicId);
        // One day past the 30th birthday, so the age computed is 30 whichever way a boundary day
        // is treated.
        patient.addProperty("patientBirthDate", java.time.LocalDate.now().minusYears(30).minusDays(1).toString());
        server.store().table("patients").add(patient);
        recipe.addProperty("clinicId", clinicId);
        // acographyId carries the visit id, which is what the waiting row exposes as
        // cgPendRecordId.
        recipe.addProperty("acographyId", visitId);
        recipe.addProperty("patientId", "EMPI-" + visitId);
        recipe.addProperty("addDate", System.currentTimeMillis());
        // isPay 0 and delFlag 0 keep the prescription unpaid and not deleted, the state the
        // waiting tab lists.
        recipe.addProperty("isPay", 0);
        recipe.addProperty("delFlag", 0);
        server.store().insert("recipes", "recipeId", "RF", recipe);

        // Kept in the field so a test can later read this screen's pager after the confirm screen
        // finishes.
        charge = MobileChargeAddTest.openPanel(main, "Mobile charge", MobileChargeActivity.class);
        ViewPager pager = (ViewPager) charge.findViewById(R.id.vp_clinic);
        ListView waiting = ((PullToRefreshListView) pager.getChildAt(0).findViewById(R.id.lv_con)).getRefreshableView();
        // The waiting tab loads asynchronously; the visit's row is searched on every poll.
        waitUntil(() -> row(waiting, visitId) >= 0);
        int pos = row(waiting, visitId);
        // the row gives the patient's age, from his birth date
        assertEquals("30", ((MobileChargeWaittingPayBean) waiting.getAdapter().getItem(pos)).age);
        waiting.performItemClick(waiting.getAdapter().getView(pos, null, waiting), pos, 0);
        MobileChargeConfirmActivity confirm = startNext(charge, MobileChargeConfirmActivity.class);
        TextView total = (TextView) confirm.findViewById(R.id.tv_total_charge_amount);
        // The confirm screen fills its total after loading; returning earlier would let tests read
        // empty text.
        waitUntil(() -> total.getText().length() > 0);
        return confirm;
    }

    /**
     * Returns the adapter position of the first waiting row whose cgPendRecordId equals the visit
     * id, headers included in the count, or -1 when the adapter is unset or no row matches.
     */
    private static int row(ListView list, String visitId) {
        if (list.getAdapter() == null) return -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof MobileChargeWaittingPayBean && visitId.equals(((MobileChargeWaittingPayBean) item).cgPendRecordId)) return i;
        }
        return -1;
    }

    /**
     * Builds a prescription line; drugSplit 0 and recipeUnit "box" make the confirm screen show
     * amounts like "box × 2".
     */
    private static JsonObject drug(String id, String name, String qty, String price) {
        JsonObject d = new JsonObject();
        d.addProperty("recipeWestId", id);
        d.addProperty("drugId", "G-" + id);
        d.addProperty("drugName", name);
        d.addProperty("totalQty", qty);
        d.addProperty("unitPrice", price);
        d.addProperty("drugSplit", 0);
        d.addProperty("recipeUnit", "box");
        return d;
    }

    @Test
    public void cashChargeIsRecordedWithDiscount() {
        // Opens the default prescription totalling 33.00.
        MobileChargeConfirmActivity confirm = openConfirm("V-C1");
        TextView total = (TextView) confirm.findViewById(R.id.tv_total_charge_amount);
        // 33.00 is shown without trailing zeros.
        assertEquals("¥33", total.getText().toString());
        // each drug row gives its amount in the unit it was prescribed in
        assertNotNull(viewWithText(confirm.getWindow().getDecorView(), "box × 2"));
        // The figures stand beside their labels; the discount field asks for a discount.
        assertEquals("Total charge", ((TextView) confirm.findViewById(R.id.iv_total_amount).findViewById(R.id.tv_left)).getText().toString());
        // The discount row's field is reached through its ItemView wrapper.
        assertEquals("Enter a discount", ((com.braravan.clinic.app.widget.ItemView) confirm.findViewById(R.id.iv_edit_discount_amount)).getEdit().getHint().toString());
        // A discount of 3 makes 30 to receive.
        ((com.braravan.clinic.app.widget.ItemView) confirm.findViewById(R.id.iv_edit_discount_amount)).getEdit().setText("3");
        // The total is recomputed as text is typed: 33 − 3 = 30.
        waitUntil(() -> "¥30".equals(total.getText().toString()));
        click(confirm, R.id.confirm);
        // Lets the click's work run so the cash dialog is up before it is read.
        idle();
        // Cash: the dialog asks what was handed over; 50 gives 20 change and 30 received.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The cash field lives in the second child of the charge layout.
        EditText cash = (EditText) ((ViewGroup) dialog.findViewById(R.id.charge_layout)).getChildAt(1).findViewById(R.id.charge_amount);
        cash.setText("50");
        dialog.findViewById(R.id.btn_confirm).performClick();
        waitUntil(confirm::isFinishing);
        // Charges are picked out by this test's visit id.
        List<JsonObject> charges = server.store().where("charges", o -> "V-C1".equals(o.get("visitId").getAsString()));
        assertEquals(1, charges.size());
        // The charge keeps the amount after discount and the discount separately, both with two
        // decimals.
        assertEquals("30.00", charges.get(0).get("amount").getAsString());
        assertEquals("3.00", charges.get(0).get("discountMoney").getAsString());
        // Exactly one prescription of this visit is flagged paid.
        assertEquals(1, server.store().where("recipes", o -> "V-C1".equals(o.get("acographyId").getAsString())
                && o.get("isPay").getAsInt() == 1).size());
        // The 2 boxes leave the valid batch in whole boxes, as the stock screens read them (an out-entry of -2).
        assertEquals("28", server.store().find("inventoryBatches", "inventoryItemId", "II1001").get("goodsStoreUnitQty").getAsString());
        // The out-entry is found by the charge id used as its entry number, so each charge writes
        // its own entry.
        assertEquals("-2", server.store().find("inventoryEntries", "entryNo", charges.get(0).get("chargeId").getAsString()).get("entryQty").getAsString());

        // The mobile-charge screen turns to its record tab, which lists the amount received.
        ViewPager pager = (ViewPager) charge.findViewById(R.id.vp_clinic);
        // The mobile-charge screen switches itself to its record tab once the confirm screen is
        // done.
        waitUntil(() -> pager.getCurrentItem() == 2);
        ListView records = ((PullToRefreshListView) pager.getChildAt(2).findViewById(R.id.lv_con)).getRefreshableView();
        String chargeId = charges.get(0).get("chargeId").getAsString();
        // The first row with this charge id decides the poll: a wrong amount keeps waiting, so the
        // check passes only once the list shows "30.00".
        waitUntil(() -> {
            for (int i = 0; records.getAdapter() != null && i < records.getAdapter().getCount(); i++) {
                Object o = records.getAdapter().getItem(i);
                if (o instanceof MobileChargeRecordNewBean && chargeId.equals(((MobileChargeRecordNewBean) o).chargeId)) return "30.00".equals(((MobileChargeRecordNewBean) o).actualMoney);
            }
            return false;
        });
    }

    /** A herbal prescription charges its herbs (dose × doses) and its fees; the herbs come out of stock. */
    @Test
    public void herbalPrescriptionIsChargedWithItsHerbsAndFees() {
        // Dose 10 over 3 doses makes 30 units: 30 × 0.12 = 3.60, leaving 15.00 of the 18.60 total
        // to the fee line.
        JsonObject herb = new JsonObject();
        herb.addProperty("recipeCnId", "RC1");
        herb.addProperty("drugId", "G1101");
        herb.addProperty("drugName", "Astragalus Root");
        herb.addProperty("drugDose", "10");
        herb.addProperty("unitPrice", "0.12");
        JsonArray herbs = new JsonArray();
        herbs.add(herb);
        JsonObject fee = new JsonObject();
        fee.addProperty("treatmentId", "T2001");
        fee.addProperty("treatmentNum", "3");
        JsonArray fees = new JsonArray();
        fees.add(fee);
        JsonObject recipe = new JsonObject();
        // Kind "2" uses recipeCnList and agentQty rather than recipeWestList.
        recipe.addProperty("recipeType", "2");
        recipe.addProperty("agentQty", "3");
        recipe.add("recipeCnList", herbs);
        recipe.add("recipeTreatmentList", fees);
        recipe.addProperty("totalPrice", "18.60");
        // Uses the overload so the herbal prescription replaces the default one.
        MobileChargeConfirmActivity confirm = openConfirm("V-H1", recipe);
        TextView total = (TextView) confirm.findViewById(R.id.tv_total_charge_amount);
        // 18.60 is shown as ¥18.6.
        assertEquals("¥18.6", total.getText().toString());
        // 30 g of the herb at 0.12 and 3 decoctions at 5.00, each with its unit
        assertNotNull(viewWithText(confirm.getWindow().getDecorView(), "Astragalus Root"));
        // The herb's amount is the dose times the doses, 10 × 3 = 30.
        assertNotNull(viewWithText(confirm.getWindow().getDecorView(), "g × 30"));
        assertNotNull(viewWithText(confirm.getWindow().getDecorView(), "Decoction fee"));
        // The herbal charge must be allowed, not blocked at the confirm button.
        assertTrue(confirm.findViewById(R.id.confirm).isEnabled());
        click(confirm, R.id.confirm);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText cash = (EditText) ((ViewGroup) dialog.findViewById(R.id.charge_layout)).getChildAt(1).findViewById(R.id.charge_amount);
        // 20 handed over for 18.60 due.
        cash.setText("20");
        dialog.findViewById(R.id.btn_confirm).performClick();
        waitUntil(confirm::isFinishing);
        // The herb batch is read after the charge; the quantity is compared as its stored string.
        assertEquals("2970", server.store().find("inventoryBatches", "inventoryItemId", "II1101").get("goodsStoreUnitQty").getAsString());
    }

    @Test
    public void onlineChannelLeavesTheOrderUnpaid() {
        // Opens the default 33.00 prescription for visit V-W1.
        MobileChargeConfirmActivity confirm = openConfirm("V-W1");
        // Tapping the pay type row opens the channel picker.
        click(confirm, R.id.iv_pay_type);
        MobileChargeChannelActivity channels = startNext(confirm, MobileChargeChannelActivity.class);
        ListView list = (ListView) channels.findViewById(R.id.lv_list);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        // Holds the last row whose dictionary code is 5.
        int wechat = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if ("5".equals(((com.braravan.clinic.app.bean.ChannelItem) list.getAdapter().getItem(i)).getDictItemCode())) wechat = i;
        }
        // Picking a channel returns to the confirm screen at once.
        list.performItemClick(list.getAdapter().getView(wechat, null, list), wechat, 0);
        assertTrue(channels.isFinishing());
        TextView payType = ((com.braravan.clinic.app.widget.ItemView) confirm.findViewById(R.id.iv_pay_type)).getRightText();
        // The pay type row now shows that channel's label as the app sends it.
        assertEquals("微信", payType.getText().toString());
        // Lets the picker's result reach the confirm screen before confirming.
        idle();
        click(confirm, R.id.confirm);
        waitUntil(confirm::isFinishing);
        // A non-cash channel hands over to the ChargeByYZT screen instead of the cash dialog.
        assertEquals(ChargeByYZTActivity.class.getName(), nextStarted(confirm).getComponent().getClassName());
        // has("visitId") skips stored orders without a visit id, which would otherwise fail
        // getAsString.
        List<JsonObject> orders = server.store().where("quickCharges", o -> o.has("visitId") && "V-W1".equals(o.get("visitId").getAsString()));
        assertEquals(1, orders.size());
        // The order stays at status "0" with the full 33.00, no discount applied.
        assertEquals("0", orders.get(0).get("orderStatus").getAsString());
        assertEquals("33.00", orders.get(0).get("payMoney").getAsString());
        // No charge is written and the prescription stays unpaid until the order is paid.
        assertTrue(server.store().where("charges", o -> o.has("visitId") && "V-W1".equals(o.get("visitId").getAsString())).isEmpty());
        assertFalse(server.store().where("recipes", o -> "V-W1".equals(o.get("acographyId").getAsString())).get(0).get("isPay").getAsInt() == 1);
    }
}
