package com.braravan.clinic.app.g;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;

import com.braravan.clinic.app.AppTest;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.AddStockInActivity;
import com.braravan.clinic.app.activity.QrScanInventoryInActivity;
import com.braravan.clinic.app.bean.InventoryMedicationBean;
import com.braravan.clinic.app.widget.AddSubtractView;
import com.braravan.clinic.app.widget.StockInDrugItemView;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.math.BigDecimal;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Job 49: a stock-in of a scanned drug books its batch and raises the drug's stock in the list. */
public class StockInTest extends AppTest {

    private static final String BARCODE = "6901234567892";

    /** The stock of the drug the list shows for goodsId. */
    static BigDecimal listedStock(String goodsId) {
        for (InventoryMedicationBean b : InventoryOverviewTest.shownDrugs(StockPerDrugTest.openList(), InventoryOverviewTest.goods().size())) {
            if (goodsId.equals(b.getGoodsId())) return new BigDecimal(b.getGoodsStoreUnitQty());
        }
        throw new AssertionError("not listed: " + goodsId);
    }

    /** Opens a new stock-in, picks the first way and adds the drug of BARCODE through the scan screen. */
    private static AddStockInActivity stockInWithScannedDrug() throws Exception {
        AddStockInActivity add = start(AddStockInActivity.class, new Intent(RuntimeEnvironment.getApplication(), AddStockInActivity.class));
        click(add, R.id.rl_way);
        pickInListDialog(0);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(add, R.id.tv_add);
        // The camera is asked for through the permission screen; it is granted already.
        Intent toScan = startAfterPermission(add, QrScanInventoryInActivity.class);
        QrScanInventoryInActivity scan = start(QrScanInventoryInActivity.class, toScan);
        scan.handleDecode(new Result(BARCODE, null, null, BarcodeFormat.EAN_13), null);
        java.lang.reflect.Field added = QrScanInventoryInActivity.class.getDeclaredField("addedDrugs");
        added.setAccessible(true);
        waitUntil(() -> {
            try {
                return added.get(scan) != null;
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        });
        scan.findViewById(R.id.tb_app_title).findViewById(R.id.btn_right).performClick();
        idle();
        assertTrue(scan.isFinishing());
        shadowOf(add).receiveResult(toScan, Activity.RESULT_OK, shadowOf(scan).getResultIntent());
        idle();
        return add;
    }

    private static StockInDrugItemView onlyLine(AddStockInActivity add) {
        LinearLayout drugs = (LinearLayout) add.findViewById(R.id.ll_drugs);
        assertEquals(1, drugs.getChildCount());
        return (StockInDrugItemView) drugs.getChildAt(0);
    }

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
    public void savedStockInRaisesTheDrugsStockInTheList() throws Exception {
        JsonObject drug = server.store().find("goods", "goodsBarCode", BARCODE);
        String goodsId = drug.get("goodsId").getAsString();
        BigDecimal before = listedStock(goodsId);

        AddStockInActivity add = stockInWithScannedDrug();
        fill(onlyLine(add), "12", "AMX20261201");
        save(add);
        waitUntil(add::isFinishing);
        assertEquals(add.getString(R.string.toast_save_success), lastToast());

        assertEquals(0, before.add(new BigDecimal("12")).compareTo(listedStock(goodsId)));
        assertEquals(1, server.store().where("inventoryEntries",
                o -> goodsId.equals(o.get("goodsId").getAsString()) && "AMX20261201".equals(o.get("batchNum").getAsString())
                        && "12".equals(o.get("entryQty").getAsString())).size());
    }

    @Test
    public void zeroQuantityIsRefused() throws Exception {
        InventoryOverviewTest.openOverview();
        int entries = server.store().table("inventoryEntries").size();
        AddStockInActivity add = stockInWithScannedDrug();
        fill(onlyLine(add), "0", "AMX20261202");
        save(add);
        assertEquals(add.getString(R.string.error_inventory_drugs), lastToast());
        assertFalse(add.isFinishing());
        assertEquals(entries, server.store().table("inventoryEntries").size());
    }
}
