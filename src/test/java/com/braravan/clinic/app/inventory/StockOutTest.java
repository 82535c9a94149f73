/*
 * Drives a stock-out of a scanned drug: the outbound screen picks its type and opens the scan
 * screen with camera permission granted. BARCODE is decoded there, and the result is handed back.
 * A quantity of 3 is typed into the first quantity control in the list, and the order is saved,
 * then confirmed through StockDocumentsTest. The test then checks the listed stock and a stored
 * entry of -3.
 */
package com.braravan.clinic.app.inventory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.braravan.clinic.app.AppTest;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.OutboundOrderActivity;
import com.braravan.clinic.app.activity.QrScanInventoryOutActivity;
import com.braravan.clinic.app.widget.AddSubtractView;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.math.BigDecimal;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** A stock-out of a scanned drug waits in the stock records; confirmed there, it takes its quantity off the batch and lowers the drug's stock in the list. */
public class StockOutTest extends AppTest {

    private static final String BARCODE = "6901234567908";

    /**
     * Searches the view tree depth-first for the first AddSubtractView and returns null when there
     * is none, which is how rows without a quantity control are passed over.
     */
    private static AddSubtractView findQuantity(View v) {
        if (v instanceof AddSubtractView) return (AddSubtractView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                AddSubtractView found = findQuantity(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void savedStockOutLowersTheDrugsStockInTheList() throws Exception {
        JsonObject drug = server.store().find("goods", "goodsBarCode", BARCODE);
        String goodsId = drug.get("goodsId").getAsString();
        BigDecimal before = StockInTest.listedStock(goodsId);

        Intent open = new Intent(RuntimeEnvironment.getApplication(), OutboundOrderActivity.class);
        open.putExtra("intent_extra_integer", 1);
        OutboundOrderActivity out = start(OutboundOrderActivity.class, open);
        click(out, R.id.ll_outbound_type);
        pickInListDialog(1);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(out, R.id.tv_outbound_medical);
        Intent toScan = startAfterPermission(out, QrScanInventoryOutActivity.class);
        QrScanInventoryOutActivity scan = start(QrScanInventoryOutActivity.class, toScan);
        scan.handleDecode(new Result(BARCODE, null, null, BarcodeFormat.EAN_13), null);
        // dataChanged is private; polling it by reflection waits until the scan has been handled.
        java.lang.reflect.Field changed = QrScanInventoryOutActivity.class.getDeclaredField("dataChanged");
        changed.setAccessible(true);
        waitUntil(() -> {
            try {
                return changed.getBoolean(scan);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        });
        scan.findViewById(R.id.tb_app_title).findViewById(R.id.btn_right).performClick();
        idle();
        assertTrue(scan.isFinishing());
        // The scan's result intent is handed to the outbound screen explicitly through its shadow,
        // as RESULT_OK for the request toScan.
        shadowOf(out).receiveResult(toScan, Activity.RESULT_OK, shadowOf(scan).getResultIntent());
        idle();

        // The drug's row follows the header in the list; take 3 out.
        ListView list = ((com.handmark.pulltorefresh.library.PullToRefreshListView) out.findViewById(R.id.lv_outbound_drugs)).getRefreshableView();
        AddSubtractView quantity = null;
        // Rows are inflated in order, and the first one with a quantity control is used.
        for (int i = 0; i < list.getAdapter().getCount() && quantity == null; i++) quantity = findQuantity(list.getAdapter().getView(i, null, list));
        assertNotNull("no drug row", quantity);
        quantity.getEdit().setText("3");
        idle();

        out.findViewById(R.id.tb_app_title).findViewById(R.id.btn_right).performClick();
        // The screen finishing is taken as the save having completed.
        waitUntil(out::isFinishing);
        // Saved, the order waits: its stock comes off when it is confirmed in the stock records.
        assertEquals(0, before.compareTo(InventoryOverviewTest.stock(drug)));
        StockDocumentsTest.confirmWaitingOrder("out", 1);

        // For example, a listed stock of 40 must read 37 once the stock-out of 3 is confirmed, and
        // the stored entry records the quantity as -3.
        assertEquals(0, before.subtract(new BigDecimal("3")).compareTo(StockInTest.listedStock(goodsId)));
        assertEquals(1, server.store().where("inventoryEntries",
                o -> goodsId.equals(o.get("goodsId").getAsString()) && "-3".equals(o.get("entryQty").getAsString())).size());
    }
}
