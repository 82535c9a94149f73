/*
 * Drives the quick-dispensing flow end to end against the test server's store. addApp puts an app
 * on the work platform through the app centre, and chargeInCash fills the dispensing screen with
 * drug beans and pays in cash. The first test then refunds the sale and follows the stock back
 * through the batch, its inventory entries and the drug's in/out tab. The second test scans a
 * barcode on the dispensing screen and saves an amount for the drug it finds. Both tests read
 * batch II1001 of drug G1001, so the second one sets that batch to 30 before it starts.
 */
package com.braravan.clinic.app.charge;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.braravan.clinic.app.AppTest;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.ApplicationCenterActivity;
import com.braravan.clinic.app.activity.InventoryManageActivity;
import com.braravan.clinic.app.activity.InventoryMedicationDetailActivity;
import com.braravan.clinic.app.activity.InventoryMedicationListActivity;
import com.braravan.clinic.app.activity.MainActivity;
import com.braravan.clinic.app.activity.MobileChargeActivity;
import com.braravan.clinic.app.activity.MobileChargeRecordDetailNewActivity;
import com.braravan.clinic.app.activity.QuickBuyMedicineDetailActivity;
import com.braravan.clinic.app.bean.FastBuyMedicineBean;
import com.braravan.clinic.app.bean.InventoryMedicationBean;
import com.braravan.clinic.app.bean.MedicationInOutBean;
import com.braravan.clinic.app.bean.WorkPlatformBean;
import com.braravan.clinic.app.event.EventBusUtil;
import com.braravan.clinic.app.event.FastBuyMedicineEvent;
import com.braravan.clinic.app.inventory.InventoryOverviewTest;
import com.braravan.clinic.app.inventory.StockPerDrugTest;
import com.braravan.clinic.app.utils.MoneyUtils;
import com.braravan.clinic.app.widget.ItemView;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The quick dispensing app is added through the app centre; two drugs are dispensed and charged in cash. */
public class QuickDispenseTest extends AppTest {

    /** Adds the app that shows the words to the work platform through the app centre, as its "add" button does. */
    static void addApp(MainActivity main, String words) {
        // The add button starts the app centre; that intent is kept so the centre's result can be
        // handed back to main later.
        workPlatform(main).getView().findViewById(R.id.rl_platform_add).performClick();
        idle();
        Intent toCentre = nextStarted(main);
        ApplicationCenterActivity centre = start(ApplicationCenterActivity.class, toCentre);
        ListView list = (ListView) centre.findViewById(R.id.lv_application_center);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        // Stays -1 when no panel has the given name; when several rows match, the last one wins.
        int row = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (words.equals(((WorkPlatformBean) list.getAdapter().getItem(i)).getPanelName())) row = i;
        }
        TextView add = (TextView) list.getAdapter().getView(row, null, list).findViewById(R.id.tv_workplatform_add);
        // The row's button must still read as add, so the app is not on the platform yet.
        assertEquals(centre.getString(R.string.app_center_add), add.getText().toString());
        // Panel configs are counted before the tap so the wait below sees exactly one new row.
        int before = server.store().table("panelConfigs").size();
        add.performClick();
        waitUntil(() -> server.store().table("panelConfigs").size() == before + 1);
        settle();
        // The centre is finished by hand and its result is delivered to main as RESULT_OK under
        // the intent that started it, then settled so main has handled it before the caller opens
        // the new panel.
        centre.finish();
        shadowOf(main).receiveResult(toCentre, Activity.RESULT_OK, shadowOf(centre).getResultIntent());
        settle();
    }

    @Test
    public void dispenseTwoDrugsAndChargeInCash() {
        MainActivity main = loginManagerInClinic();
        addApp(main, "Quick dispensing");
        QuickBuyMedicineDetailActivity buy = MobileChargeAddTest.openPanel(main, "Quick dispensing", QuickBuyMedicineDetailActivity.class);
        // Two drugs as the drug screens hand them over: 2 boxes at 18.50 and 3 bags at 15.00.
        chargeInCash(buy, drug("G1001", "Amoxicillin Capsules", 18.50, 2), drug("G1003", "Banlangen Granules", 15.00, 3), 82.0, "100");
        // Only sales carry an items array, which sets them apart from the other charge rows.
        List<JsonObject> sales = server.store().where("charges", o -> o.has("items"));
        assertEquals(1, sales.size());
        // 82.00 is 2 × 18.50 = 37.00 plus 3 × 15.00 = 45.00.
        assertEquals("82.00", sales.get(0).get("amount").getAsString());
        // Both drugs are saved on the one sale.
        assertEquals(2, sales.get(0).getAsJsonArray("items").size());
        // the 2 boxes come out of the valid batch
        assertEquals("28", server.store().find("inventoryBatches", "inventoryItemId", "II1001").get("goodsStoreUnitQty").getAsString());

        // The sale's record lists its drugs and can be refunded in full: the boxes go back on their batch.
        String chargeId = sales.get(0).get("chargeId").getAsString();
        MobileChargeActivity records = MobileChargeAddTest.openPanel(main, "Mobile charge", MobileChargeActivity.class);
        MobileChargeRecordDetailNewActivity detail = ChargeRecordRefundTest.openRecord(records, chargeId);
        assertEquals(1, ((android.view.ViewGroup) detail.findViewById(R.id.civ_charge_items)).getChildCount());
        ChargeRecordRefundTest.refund(detail, "Not needed");
        // After the refund the batch is back to 30, that is 28 + 2.
        assertEquals("30", server.store().find("inventoryBatches", "inventoryItemId", "II1001").get("goodsStoreUnitQty").getAsString());
        // The return is logged once, as an inventory entry numbered with the sale's charge id, for
        // 2 units of the batch.
        assertEquals(1, server.store().where("inventoryEntries", o -> chargeId.equals(o.get("entryNo").getAsString())
                && "2".equals(o.get("entryQty").getAsString()) && "AMX20260601".equals(o.get("batchNum").getAsString())).size());

        // The drug's in/out tab names the sale as dispensed and the refund as returned, each at the batch's purchase price (2 × 12.00).
        InventoryManageActivity stock = MobileChargeAddTest.openPanel(main, "Inventory", InventoryManageActivity.class);
        click(stock, R.id.tv_inventory);
        InventoryMedicationListActivity drugs = start(InventoryMedicationListActivity.class, nextStarted(stock));
        ListView drugList = ((PullToRefreshListView) drugs.findViewById(R.id.ptr_medication)).getRefreshableView();
        // Waits until every drug in the goods fixture is shown, then finds G1001 among them; its
        // list row is that index plus the header count.
        List<Object> shownDrugs = StockPerDrugTest.items(drugList, InventoryMedicationBean.class, InventoryOverviewTest.goods().size());
        int row = drugList.getHeaderViewsCount()
                + shownDrugs.indexOf(shownDrugs.stream().filter(d -> "G1001".equals(((InventoryMedicationBean) d).getGoodsId())).findFirst().get());
        drugList.performItemClick(drugList.getAdapter().getView(row, null, drugList), row, row);
        idle();
        InventoryMedicationDetailActivity drug = start(InventoryMedicationDetailActivity.class, nextStarted(drugs));
        ListView inOut = ((PullToRefreshListView) drug.findViewById(R.id.ptr_inout)).getRefreshableView();
        // Waits until the tab holds as many in/out rows as the store has entries for G1001.
        StockPerDrugTest.items(inOut, MedicationInOutBean.class, server.store().where("inventoryEntries", o -> "G1001".equals(o.get("goodsId").getAsString())).size());
        java.util.Map<String, String> shown = new java.util.HashMap<>();
        for (int i = 0; i < inOut.getAdapter().getCount(); i++) {
            // Items of other types, such as headers, are skipped.
            if (!(inOut.getAdapter().getItem(i) instanceof MedicationInOutBean)) continue;
            android.view.View r = inOut.getAdapter().getView(i, null, inOut);
            // Only rows whose number contains this sale's charge id are kept, keyed by their type
            // text; a later row with the same type replaces an earlier one.
            if (((TextView) r.findViewById(R.id.tv_no)).getText().toString().contains(chargeId)) {
                shown.put(((TextView) r.findViewById(R.id.tv_type)).getText().toString(), ((TextView) r.findViewById(R.id.tv_price)).getText().toString());
            }
        }
        // The TreeMap sorts the keys so that the string compared does not depend on HashMap order.
        assertEquals("{发药=24.00元, 退药=24.00元}", new java.util.TreeMap<>(shown).toString());
    }

    /**
     * Hands the quick-dispensing screen two drugs as the drug screens do, waits for the total,
     * confirms and pays the given cash; returns once the screen closes.
     */
    static void chargeInCash(QuickBuyMedicineDetailActivity buy, FastBuyMedicineBean first, FastBuyMedicineBean second,
                             double total, String cash) {
        ItemView channel = (ItemView) buy.findViewById(R.id.iv_pay_type);
        // The pay channel's right text is filled once the screen has loaded, and the drug events
        // are posted only after that.
        waitUntil(() -> channel.getTvRight() != null && channel.getTvRight().length() > 0);
        // Drugs arrive as bus events, as the drug screens send them; each event carries -1 as its
        // second argument.
        EventBusUtil.post(new FastBuyMedicineEvent(first, -1));
        EventBusUtil.post(new FastBuyMedicineEvent(second, -1));
        TextView shown = (TextView) buy.findViewById(R.id.tv_total_charge_amount);
        // Compared as MoneyUtils formats the expected total, so 82.0 must appear exactly in that
        // form.
        waitUntil(() -> MoneyUtils.formatAmount(total).equals(shown.getText().toString()));
        // The footer's figures stand beside their labels; the discount field asks for a discount.
        android.view.View footer = (android.view.View) channel.getParent();
        assertEquals("Medicines", ((TextView) footer.findViewById(R.id.iv_med_count).findViewById(R.id.tv_left)).getText().toString());
        assertEquals("Enter a discount", ((ItemView) footer.findViewById(R.id.iv_edit_discount_amount)).getEdit().getHint().toString());

        buy.findViewById(R.id.confirm).performClick();
        // Confirm opens the cash dialog, taken from Robolectric's latest dialog once it is
        // showing.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The cash field sits in the second child of the dialog's charge layout.
        EditText amount = (EditText) ((ViewGroup) dialog.findViewById(R.id.charge_layout)).getChildAt(1).findViewById(R.id.charge_amount);
        amount.setText(cash);
        dialog.findViewById(R.id.btn_confirm).performClick();
        // The screen finishes once the cash payment is accepted, so the caller can read the sale
        // straight away.
        waitUntil(buy::isFinishing);
    }

    /**
     * Builds a bean as the drug screens hand one over; every drug gets "box" as its unit, even the
     * granules counted in bags.
     */
    static FastBuyMedicineBean drug(String id, String name, double price, int amount) {
        FastBuyMedicineBean drug = new FastBuyMedicineBean();
        drug.drugId = id;
        drug.drugName = name;
        drug.drugStoreUnitName = "box";
        drug.drugRetailPrice = price;
        drug.itemAmount = amount;
        return drug;
    }

    @Test
    public void scannedBarcodeOpensTheClinicsDrugForItsAmount() {
        // Puts the batch back at 30 so the stock read below is 30 whatever ran before.
        server.store().find("inventoryBatches", "inventoryItemId", "II1001").addProperty("goodsStoreUnitQty", "30");
        loginDoctorInClinic();
        // destroyed at the end, so it takes no charge events of the other test
        org.robolectric.android.controller.ActivityController<QuickBuyMedicineDetailActivity> screen =
                org.robolectric.Robolectric.buildActivity(QuickBuyMedicineDetailActivity.class, new Intent()).setup();
        QuickBuyMedicineDetailActivity buy = screen.get();
        idle();
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        // The header tap asks for the camera before opening the scanner, so the permission is
        // granted first.
        buy.findViewById(R.id.header).performClick();
        idle();
        com.braravan.clinic.app.activity.QrScanMedicineActivity scanner = start(com.braravan.clinic.app.activity.QrScanMedicineActivity.class,
                startAfterPermission(buy, com.braravan.clinic.app.activity.QrScanMedicineActivity.class));
        // Feeds a decoded EAN-13 result straight to the scanner, with no camera frame.
        scanner.handleDecode(new com.google.zxing.Result("6901234567892", null, null, com.google.zxing.BarcodeFormat.EAN_13), null);
        waitUntil(scanner::isFinishing);

        Intent opened = nextStarted(scanner);
        assertEquals(com.braravan.clinic.app.activity.ModifyDrugTotalActivity.class.getName(), opened.getComponent().getClassName());
        // The found drug travels as a serialized bean in the intent_search_result extra.
        FastBuyMedicineBean drug = (FastBuyMedicineBean) opened.getSerializableExtra("intent_search_result");
        assertEquals("G1001", drug.drugId);
        assertEquals(18.50, drug.drugRetailPrice, 0.001);
        // the expired batch does not count
        assertEquals(30, drug.drugStoreQty, 0.001);
        // 2 boxes of the 30 in stock are saved onto the dispensing list
        com.braravan.clinic.app.activity.ModifyDrugTotalActivity amount = start(com.braravan.clinic.app.activity.ModifyDrugTotalActivity.class, opened);
        ((com.braravan.clinic.app.widget.AddSubtractView) amount.findViewById(R.id.view_add_subtract)).setEditValue("2");
        // Saving hands the 2 boxes back to the dispensing screen, which still runs under its
        // controller.
        tapText(amount, "Save");
        assertEquals(true, amount.isFinishing());
        TextView total = (TextView) buy.findViewById(R.id.tv_total_charge_amount);
        // 2 × 18.50 gives the 37.0 total.
        waitUntil(() -> MoneyUtils.formatAmount(37.0).equals(total.getText().toString()));
        screen.pause().stop().destroy();
    }
}
