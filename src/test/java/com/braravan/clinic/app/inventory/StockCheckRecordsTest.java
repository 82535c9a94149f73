/*
 * Follows the stored stock check PD1001 from the overview's check-record entry to its list row and
 * detail screen, comparing what is shown with values read or computed from the server store. The
 * expected profit/loss comes from the purchase prices of the first two goods returned by
 * InventoryOverviewTest.goods(), so it depends on the store's order of goods.
 */
package com.braravan.clinic.app.inventory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.braravan.clinic.app.AppTest;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.InventoryManageActivity;
import com.braravan.clinic.app.activity.InventoryRecordActivity;
import com.braravan.clinic.app.activity.InventoryRecordDetailActivity;
import com.braravan.clinic.app.bean.InventoryRecordBean;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.math.BigDecimal;
import java.time.LocalDate;

import org.junit.Test;

/** Today's stock check is listed with its profit/loss and opens with its checked lines. */
public class StockCheckRecordsTest extends AppTest {

    @Test
    public void todaysStockCheckOpensWithItsLines() {
        // The stand-in's seeded check of today: -2 of the first drug, +1 of the second.
        JsonObject a = InventoryOverviewTest.goods().get(0), b = InventoryOverviewTest.goods().get(1);
        // The check is found by its stock code and must be dated today, the one row the records
        // list is expected to show.
        JsonObject check = server.store().find("inventoryRecords", "stockCode", "PD1001");
        assertEquals(LocalDate.now().toString(), check.get("stockDate").getAsString());
        // Loss and gain at purchase price.
        BigDecimal purchase = new BigDecimal(a.get("goodsPurchasePrice").getAsString()).multiply(new BigDecimal("-2"))
                .add(new BigDecimal(b.get("goodsPurchasePrice").getAsString()));

        InventoryManageActivity overview = InventoryOverviewTest.openOverview();
        click(overview, R.id.ll_check_record);
        InventoryRecordActivity list = startNext(overview, InventoryRecordActivity.class);
        ListView lv = ((PullToRefreshListView) list.findViewById(R.id.lv_inventory_record)).getRefreshableView();
        // Header and footer rows are subtracted, so the wait ends when exactly one record is
        // listed; that record sits at the first index after the headers.
        waitUntil(() -> lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount() == 1);
        int row = lv.getHeaderViewsCount();
        InventoryRecordBean shown = (InventoryRecordBean) lv.getAdapter().getItem(row);
        assertEquals("PD1001", shown.stockCode);
        // compareTo rather than equals, so 1.0 and 1.00 match whatever their scale.
        assertEquals(0, purchase.compareTo(new BigDecimal(shown.purchaseStockPrice)));
        // The loss shows with its own sign once.
        waitUntil(() -> viewWithText(list.getWindow().getDecorView(), "¥" + com.braravan.clinic.app.utils.MoneyUtils.toPlainNumber(purchase.toPlainString())) != null);

        // Clicking the inflated row opens the detail activity, which startNext then launches.
        lv.performItemClick(lv.getAdapter().getView(row, null, lv), row, row);
        idle();
        InventoryRecordDetailActivity detail = startNext(list, InventoryRecordDetailActivity.class);
        ListView lines = (ListView) detail.findViewById(R.id.lv_record_detail);
        // Two lines are expected, one per checked drug, matching the medicine count of 2 below.
        waitUntil(() -> lines.getAdapter().getCount() - lines.getHeaderViewsCount() == 2);
        assertEquals("2", ((TextView) detail.findViewById(R.id.tv_medicine_count)).getText().toString());
        assertEquals("PD1001", ((TextView) detail.findViewById(R.id.tv_bill_code)).getText().toString());
        // The confirmed check says when it was confirmed.
        assertTrue(((TextView) detail.findViewById(R.id.tv_confirm_date)).getText().toString().startsWith(LocalDate.now().toString()));
        // A line counts the batch in the drug's dispense unit (32 and 30 boxes of 24 capsules), each figure by its label.
        idle();
        View screen = detail.getWindow().getDecorView();
        // Quantity and unit are matched as one string with no space between them.
        assertNotNull(viewWithText(screen, "768capsule"));
        assertNotNull(viewWithText(screen, "720capsule"));
        assertNotNull(viewWithText(screen, detail.getString(R.string.stock_check_book_qty)));
        assertNotNull(viewWithText(screen, detail.getString(R.string.stock_check_code)));
    }
}
