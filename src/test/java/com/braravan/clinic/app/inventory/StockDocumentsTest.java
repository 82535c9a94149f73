/*
 * Covers a stock order that waits in the server store until confirmed. waitingStockIn inserts such
 * an order, and openDetail walks from the overview's stock records to its detail. The test deletes
 * it and checks that neither the stock nor the batches change. openDetail and confirmWaitingOrder
 * are shared so StockInTest and StockOutTest can confirm the orders their screens save.
 */
package com.braravan.clinic.app.inventory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.braravan.clinic.app.AppTest;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.InventoryManageActivity;
import com.braravan.clinic.app.activity.StockUpdateRecordDetailActivity;
import com.braravan.clinic.app.activity.StockUpdateRecordListActivity;
import com.braravan.clinic.app.bean.StockUpdateRecordBean;
import com.braravan.clinic.app.fragment.StockUpdateRecordListFragment;
import com.braravan.clinic.app.view.dialog.CommonDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.math.BigDecimal;
import java.time.LocalDate;

import org.junit.Test;

/** A stock-in document waiting on the web is listed, opened and deleted, booking nothing (StockInTest and StockOutTest confirm the ones the app makes). */
public class StockDocumentsTest extends AppTest {

    /** An unconfirmed stock-in order of today: 5 of the drug into a new batch at 2.00. */
    private static String waitingStockIn(String goodsId, String batchNum) {
        // One line of five units at 2.00, which is where the order's totalPrice of 10.00 comes
        // from.
        JsonObject line = InventoryOverviewTest.row("drugId", goodsId, "inQty", "5", "batchNum", batchNum,
                "drugPurchaseStorePrice", "2.00", "validDate", "2030-01-01");
        JsonArray items = new JsonArray();
        items.add(line);
        // orderStatus 0 keeps the order waiting, which openDetail asserts on the listed row.
        JsonObject order = InventoryOverviewTest.row("clinicId", InventoryOverviewTest.CLINIC, "orderType", "in",
                "orderNo", "RKWEB48", "orderStatus", "0", "inDate", LocalDate.now().toString(), "inType", "1",
                "totalPrice", "10.00");
        order.add("items", items);
        // The store's insert fills in docId, read back from the returned row so the same order can
        // be found on screen.
        return server.store().insert("stockOrders", "docId", "SD", order).get("docId").getAsString();
    }

    /** From the overview's stock records tile to the opened detail of the order listed on the tab (0 stock-in, 1 stock-out). */
    static StockUpdateRecordDetailActivity openDetail(String docId, int tab) {
        InventoryManageActivity overview = openOverview();
        click(overview, R.id.ll_stock);
        StockUpdateRecordListActivity list = startNext(overview, StockUpdateRecordListActivity.class);
        // Tab 1 is reached by tapping the delivery record label; tab 0 needs no tap.
        if (tab == 1) tapText(list, list.getString(R.string.delivery_record));

        // Single-element arrays let the lambda record the matching list and row, since locals it
        // captures must be effectively final.
        ListView[] lv = new ListView[1];
        int[] row = {-1};
        waitUntil(() -> {
            // Fragments without a view yet are skipped; if several rows match, the scan keeps the
            // last one found.
            for (Fragment f : list.getSupportFragmentManager().getFragments()) {
                if (!(f instanceof StockUpdateRecordListFragment) || f.getView() == null) continue;
                ListView l = ((PullToRefreshListView) f.getView().findViewById(R.id.lv_stock_record)).getRefreshableView();
                ListAdapter ad = l.getAdapter();
                for (int i = 0; ad != null && i < ad.getCount(); i++) {
                    if (ad.getItem(i) instanceof StockUpdateRecordBean && docId.equals(((StockUpdateRecordBean) ad.getItem(i)).orderId)) {
                        lv[0] = l;
                        row[0] = i;
                    }
                }
            }
            return row[0] >= 0;
        });
        StockUpdateRecordBean shown = (StockUpdateRecordBean) lv[0].getAdapter().getItem(row[0]);
        // A listed method of 1 means stock-in and 2 stock-out, and orderStatus 0 means the order
        // still waits.
        assertEquals(tab == 0 ? "1" : "2", shown.method);
        assertEquals("0", shown.orderStatus);
        // The click goes to the inflated row view itself, so the row's own click listener opens
        // the detail.
        lv[0].getAdapter().getView(row[0], null, lv[0]).performClick();
        idle();
        StockUpdateRecordDetailActivity detail = startNext(list, StockUpdateRecordDetailActivity.class);
        View actions = detail.findViewById(R.id.ll_stock_action);
        // The action bar becoming visible is taken as the signal that the detail has loaded.
        waitUntil(() -> actions.getVisibility() == View.VISIBLE);
        return detail;
    }

    /** Confirms the waiting order of that type ("in" on tab 0, "out" on tab 1) from its detail in the stock records. */
    static void confirmWaitingOrder(String orderType, int tab) {
        // Takes the first stored order of that type, so callers rely on only one such order being
        // stored.
        String docId = server.store().where("stockOrders", o -> orderType.equals(o.get("orderType").getAsString())).get(0).get("docId").getAsString();
        StockUpdateRecordDetailActivity detail = openDetail(docId, tab);
        tapText(detail, "Confirm");
        confirmCommonDialog(detail);
        // The action bar disappearing is taken as the confirm having gone through.
        waitUntil(() -> detail.findViewById(R.id.ll_stock_action).getVisibility() == View.GONE);
    }

    private static InventoryManageActivity openOverview() {
        return InventoryOverviewTest.openOverview();
    }

    /**
     * Takes the last CommonDialog fragment attached, fails if there is none, and presses its
     * confirm button directly.
     */
    private static void pressDialogConfirm(FragmentActivity a) {
        CommonDialog d = null;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof CommonDialog) d = (CommonDialog) f;
        }
        assertNotNull("no confirm dialog", d);
        d.getDialog().findViewById(R.id.tv_confirm).performClick();
    }

    /**
     * Finds the batch by the drug's inventoryId and then batch number; null when no such batch
     * exists.
     */
    private static BigDecimal batchQty(String goodsId, String batchNum) {
        JsonObject g = server.store().find("goods", "goodsId", goodsId);
        for (JsonObject b : server.store().where("inventoryBatches", o -> InventoryOverviewTest.str(g, "inventoryId").equals(InventoryOverviewTest.str(o, "inventoryId")))) {
            if (batchNum.equals(InventoryOverviewTest.str(b, "batchNum"))) return new BigDecimal(InventoryOverviewTest.str(b, "goodsStoreUnitQty"));
        }
        return null;
    }

    @Test
    public void deletingAWaitingStockInBooksNothing() {
        JsonObject drug = InventoryOverviewTest.goods().get(0);
        String goodsId = drug.get("goodsId").getAsString();
        // Stock is read before the order exists, so the final compare shows the delete booked
        // nothing.
        BigDecimal before = InventoryOverviewTest.stock(drug);
        String docId = waitingStockIn(goodsId, "T48D");

        StockUpdateRecordDetailActivity detail = openDetail(docId, 0);
        click(detail, R.id.tv_stock_delete);
        pressDialogConfirm(detail);
        // The detail finishes itself after the delete; then the order must be gone from the store
        // and no batch T48D must exist.
        waitUntil(detail::isFinishing);
        assertNull(server.store().find("stockOrders", "docId", docId));
        assertEquals(0, before.compareTo(InventoryOverviewTest.stock(drug)));
        assertNull(batchQty(goodsId, "T48D"));
    }
}
