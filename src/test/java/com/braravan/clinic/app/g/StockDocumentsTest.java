package com.braravan.clinic.app.g;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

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

/** Job 48: a stock-in document waiting on the web is listed, opened, and confirmed (its stock booked) or deleted. */
public class StockDocumentsTest extends AppTest {

    /** An unconfirmed stock-in order of today: 5 of the drug into a new batch at 2.00. */
    private static String waitingStockIn(String goodsId, String batchNum) {
        JsonObject line = InventoryOverviewTest.row("drugId", goodsId, "inQty", "5", "batchNum", batchNum,
                "drugPurchaseStorePrice", "2.00", "validDate", "2030-01-01");
        JsonArray items = new JsonArray();
        items.add(line);
        JsonObject order = InventoryOverviewTest.row("clinicId", InventoryOverviewTest.CLINIC, "orderType", "in",
                "orderNo", "RKWEB48", "orderStatus", "0", "inDate", LocalDate.now().toString(), "inType", "1",
                "totalPrice", "10.00");
        order.add("items", items);
        return server.store().insert("stockOrders", "docId", "SD", order).get("docId").getAsString();
    }

    /** From the overview's stock records tile to the opened detail of the listed stock-in order. */
    private static StockUpdateRecordDetailActivity openDetail(String docId) {
        InventoryManageActivity overview = openOverview();
        click(overview, R.id.ll_stock);
        StockUpdateRecordListActivity list = startNext(overview, StockUpdateRecordListActivity.class);

        StockUpdateRecordListFragment inTab = (StockUpdateRecordListFragment) list.getSupportFragmentManager().getFragments().get(0);
        ListView lv = ((PullToRefreshListView) inTab.getView().findViewById(R.id.lv_stock_record)).getRefreshableView();
        int[] row = {-1};
        waitUntil(() -> {
            ListAdapter ad = lv.getAdapter();
            for (int i = 0; ad != null && i < ad.getCount(); i++) {
                if (ad.getItem(i) instanceof StockUpdateRecordBean && docId.equals(((StockUpdateRecordBean) ad.getItem(i)).orderId)) row[0] = i;
            }
            return row[0] >= 0;
        });
        StockUpdateRecordBean shown = (StockUpdateRecordBean) lv.getAdapter().getItem(row[0]);
        assertEquals("1", shown.method);
        assertEquals("0", shown.orderStatus);
        lv.getAdapter().getView(row[0], null, lv).performClick();
        idle();
        StockUpdateRecordDetailActivity detail = startNext(list, StockUpdateRecordDetailActivity.class);
        View actions = detail.findViewById(R.id.ll_stock_action);
        waitUntil(() -> actions.getVisibility() == View.VISIBLE);
        return detail;
    }

    private static InventoryManageActivity openOverview() {
        return InventoryOverviewTest.openOverview();
    }

    private static void pressDialogConfirm(FragmentActivity a) {
        CommonDialog d = null;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof CommonDialog) d = (CommonDialog) f;
        }
        assertNotNull("no confirm dialog", d);
        d.getDialog().findViewById(R.id.tv_confirm).performClick();
    }

    private static BigDecimal batchQty(String goodsId, String batchNum) {
        JsonObject g = server.store().find("goods", "goodsId", goodsId);
        for (JsonObject b : server.store().where("inventoryBatches", o -> InventoryOverviewTest.str(g, "inventoryId").equals(InventoryOverviewTest.str(o, "inventoryId")))) {
            if (batchNum.equals(InventoryOverviewTest.str(b, "batchNum"))) return new BigDecimal(InventoryOverviewTest.str(b, "goodsStoreUnitQty"));
        }
        return null;
    }

    @Test
    public void confirmingAWaitingStockInBooksItsStock() {
        JsonObject drug = InventoryOverviewTest.goods().get(0);
        String goodsId = drug.get("goodsId").getAsString();
        BigDecimal before = InventoryOverviewTest.stock(drug);
        String docId = waitingStockIn(goodsId, "T48");

        StockUpdateRecordDetailActivity detail = openDetail(docId);
        ListView goods = ((PullToRefreshListView) detail.findViewById(R.id.lv_stock_record_detail)).getRefreshableView();
        assertEquals("RKWEB48", docCode(detail));
        assertEquals(1, goods.getAdapter().getCount() - goods.getHeaderViewsCount() - goods.getFooterViewsCount());

        click(detail, R.id.tv_stock_confirm);
        pressDialogConfirm(detail);
        JsonObject order = server.store().find("stockOrders", "docId", docId);
        waitUntil(() -> "1".equals(order.get("orderStatus").getAsString()));
        waitUntil(() -> detail.findViewById(R.id.ll_stock_action).getVisibility() == View.GONE);
        assertEquals(0, before.add(new BigDecimal("5")).compareTo(InventoryOverviewTest.stock(drug)));
        assertEquals(0, new BigDecimal("5").compareTo(batchQty(goodsId, "T48")));
    }

    @Test
    public void deletingAWaitingStockInBooksNothing() {
        JsonObject drug = InventoryOverviewTest.goods().get(0);
        String goodsId = drug.get("goodsId").getAsString();
        BigDecimal before = InventoryOverviewTest.stock(drug);
        String docId = waitingStockIn(goodsId, "T48D");

        StockUpdateRecordDetailActivity detail = openDetail(docId);
        click(detail, R.id.tv_stock_delete);
        pressDialogConfirm(detail);
        waitUntil(detail::isFinishing);
        assertNull(server.store().find("stockOrders", "docId", docId));
        assertEquals(0, before.compareTo(InventoryOverviewTest.stock(drug)));
        assertNull(batchQty(goodsId, "T48D"));
    }

    private static String docCode(StockUpdateRecordDetailActivity detail) {
        TextView code = (TextView) detail.findViewById(R.id.tv_record_code);
        return code.getText().toString().replaceAll(".*?(RKWEB48).*", "$1");
    }
}
