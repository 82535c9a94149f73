/*
 * Drives the stock-in flow: a new stock-in screen picks its way and opens the scan screen with
 * camera permission granted. A barcode is decoded there, and the scan result is handed back. The
 * saved order is then confirmed through StockDocumentsTest, and the drug's listed stock and stored
 * entries are checked. Further tests cover an unknown barcode, which must bring a not-found
 * dialog, and a zero quantity, which must be refused with no entry stored.
 */
package com.braravan.clinic.app.inventory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braravan.clinic.app.AppTest;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.AddStockInActivity;
import com.braravan.clinic.app.activity.QrScanInventoryInActivity;
import com.braravan.clinic.app.bean.InventoryMedicationBean;
import com.braravan.clinic.app.view.dialog.CommonDialog;
import com.braravan.clinic.app.widget.AddSubtractView;
import com.braravan.clinic.app.widget.StockInDrugItemView;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.math.BigDecimal;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** A stock-in of a scanned drug waits in the stock records; confirmed there, it books its batch and raises the drug's stock in the list. */
public class StockInTest extends AppTest {

    /**
     * Barcode of a drug in the store's goods, found there by goodsBarCode.
     */
    private static final String BARCODE = "6901234567892";

    /** The stock of the drug the list shows for goodsId. */
    static BigDecimal listedStock(String goodsId) {
        // Each call opens a fresh list and waits for all clinic goods, so the value reflects the
        // server after any earlier change; shared with StockOutTest.
        for (InventoryMedicationBean b : InventoryOverviewTest.shownDrugs(StockPerDrugTest.openList(), InventoryOverviewTest.goods().size())) {
            if (goodsId.equals(b.getGoodsId())) return new BigDecimal(b.getGoodsStoreUnitQty());
        }
        throw new AssertionError("not listed: " + goodsId);
    }

    /** On a new stock-in, picks the first way and asks for the scan screen: its start. */
    private static Intent toScan(AddStockInActivity add) {
        click(add, R.id.rl_way);
        pickInListDialog(0);

        // The grant must come before the tap on tv_add, which is what asks for the camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(add, R.id.tv_add);
        // The camera is asked for through the permission screen; it is granted already.
        return startAfterPermission(add, QrScanInventoryInActivity.class);
    }

    private static QrScanInventoryInActivity scan(Intent toScan, String code) {
        QrScanInventoryInActivity scan = start(QrScanInventoryInActivity.class, toScan);
        // The decode callback is called directly with an EAN-13 result, so no camera is involved;
        // the second argument is null.
        scan.handleDecode(new Result(code, null, null, BarcodeFormat.EAN_13), null);
        return scan;
    }

    /** A new stock-in with the drug of BARCODE added through the scan screen. */
    private static AddStockInActivity stockInWithScannedDrug() throws Exception {
        AddStockInActivity add = start(AddStockInActivity.class, new Intent(RuntimeEnvironment.getApplication(), AddStockInActivity.class));
        Intent toScan = toScan(add);
        QrScanInventoryInActivity scan = scan(toScan, BARCODE);
        // addedDrugs is private, so it is read by reflection; a non-null value marks the scanned
        // drug's lookup as done.
        java.lang.reflect.Field added = QrScanInventoryInActivity.class.getDeclaredField("addedDrugs");
        added.setAccessible(true);
        waitUntil(() -> {
            try {
                return added.get(scan) != null;
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        });
        // The title bar's right button finishes the scan screen with its result.
        scan.findViewById(R.id.tb_app_title).findViewById(R.id.btn_right).performClick();
        idle();
        assertTrue(scan.isFinishing());
        // The result is handed to the stock-in screen explicitly through its shadow, as RESULT_OK
        // for the request toScan.
        shadowOf(add).receiveResult(toScan, Activity.RESULT_OK, shadowOf(scan).getResultIntent());
        idle();
        return add;
    }

    private static StockInDrugItemView onlyLine(AddStockInActivity add) {
        LinearLayout drugs = (LinearLayout) add.findViewById(R.id.ll_drugs);
        // Exactly one drug line is expected, the one the scan added.
        assertEquals(1, drugs.getChildCount());
        return (StockInDrugItemView) drugs.getChildAt(0);
    }

    /**
     * The quantity goes into the AddSubtractView's edit box and the batch number into et_batch;
     * idle lets their listeners run.
     */
    private static void fill(StockInDrugItemView line, String qty, String batch) {
        ((AddSubtractView) line.findViewById(R.id.add_count)).getEdit().setText(qty);
        ((android.widget.EditText) line.findViewById(R.id.et_batch)).setText(batch);
        idle();
    }

    private static void save(AddStockInActivity add) {
        add.findViewById(R.id.tb_app_title).findViewById(R.id.btn_right).performClick();
        idle();
    }

    @Test
    public void savedStockInWaitsForItsConfirmToRaiseTheStock() throws Exception {
        JsonObject drug = server.store().find("goods", "goodsBarCode", BARCODE);
        String goodsId = drug.get("goodsId").getAsString();
        // Read before anything is saved, so the final compare isolates this order.
        BigDecimal before = listedStock(goodsId);

        AddStockInActivity add = stockInWithScannedDrug();
        fill(onlyLine(add), "12", "AMX20261201");
        save(add);
        waitUntil(add::isFinishing);
        assertEquals(add.getString(R.string.toast_save_success), lastToast());
        // Saved, the order waits: nothing is booked until it is confirmed in the stock records.
        assertEquals(0, before.compareTo(InventoryOverviewTest.stock(drug)));
        StockDocumentsTest.confirmWaitingOrder("in", 0);

        // For example, a listed stock of 40 must read 52 once the order of 12 is confirmed.
        assertEquals(0, before.add(new BigDecimal("12")).compareTo(listedStock(goodsId)));
        // Exactly one stored entry must match the drug, batch AMX20261201 and quantity 12.
        assertEquals(1, server.store().where("inventoryEntries",
                o -> goodsId.equals(o.get("goodsId").getAsString()) && "AMX20261201".equals(o.get("batchNum").getAsString())
                        && "12".equals(o.get("entryQty").getAsString())).size());
    }

    @Test
    public void unknownBarcodeIsAnsweredNotFound() {
        // The overview is opened here for its login step before the stock-in screen starts.
        InventoryOverviewTest.openOverview();
        AddStockInActivity add = start(AddStockInActivity.class, new Intent(RuntimeEnvironment.getApplication(), AddStockInActivity.class));
        QrScanInventoryInActivity scan = scan(toScan(add), "6900000000017");
        CommonDialog[] shown = new CommonDialog[1];
        // The not-found message comes as a CommonDialog fragment on the scan screen, which must
        // stay open.
        waitUntil(() -> {
            for (Fragment f : scan.getSupportFragmentManager().getFragments()) {
                if (f instanceof CommonDialog) shown[0] = (CommonDialog) f;
            }
            return shown[0] != null;
        });
        TextView tip = (TextView) shown[0].getDialog().findViewById(R.id.tv_content);
        assertEquals("drug with barcode not found: 6900000000017", tip.getText().toString());
        assertFalse(scan.isFinishing());
    }

    @Test
    public void zeroQuantityIsRefused() throws Exception {
        InventoryOverviewTest.openOverview();
        // Entry count before the attempt; a refused save must leave it unchanged.
        int entries = server.store().table("inventoryEntries").size();
        AddStockInActivity add = stockInWithScannedDrug();
        fill(onlyLine(add), "0", "AMX20261202");
        save(add);
        // The save is refused with the error toast, and the screen stays open.
        assertEquals(add.getString(R.string.error_inventory_drugs), lastToast());
        assertFalse(add.isFinishing());
        assertEquals(entries, server.store().table("inventoryEntries").size());

        // Tapped on the box itself, the header box clears the lines with it.
        View header = add.findViewById(R.id.fl_check).findViewById(R.id.ckb_select);
        while (!header.isClickable()) header = (View) header.getParent();
        header.performClick();
        idle();
        assertFalse(onlyLine(add).getCkbSelect().isChecked());
    }
}
