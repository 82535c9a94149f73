/*
 * Checks the inventory overview screen against figures recomputed from the server store's goods
 * and inventoryBatches tables, so the expectations follow whatever data is seeded. Small helpers
 * build JSON rows, read optional string fields, filter goods to one clinic, sum a good's batch
 * quantities and decide whether it is at or below its floor. The other inventory tests reuse these
 * helpers, along with openOverview and shownDrugs. openOverview drives the path from login through
 * the workplatform grid to the overview. shownDrugs polls a list screen until its adapter holds
 * the expected number of drugs.
 */
package com.braravan.clinic.app.inventory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.braravan.clinic.app.AppTest;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.InventoryManageActivity;
import com.braravan.clinic.app.activity.InventoryMedicationListActivity;
import com.braravan.clinic.app.activity.MainActivity;
import com.braravan.clinic.app.bean.InventoryMedicationBean;
import com.braravan.clinic.app.bean.InventoryMedicationCategoryBean;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The inventory overview (panel kcgl) shows the counts the stand-in computes from the stored drugs and batches. */
public class InventoryOverviewTest extends AppTest {
    /**
     * Clinic id that goods() filters on; a store row is counted by these tests only if it carries
     * it.
     */
    static final String CLINIC = "C1001";

    /**
     * Pairs alternating names and values, e.g. row("a", "1", "b", "2") gives {"a":"1","b":"2"};
     * callers must pass an even count, since the last pair reads kv[i + 1].
     */
    static JsonObject row(String... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.addProperty(kv[i], kv[i + 1]);
        return o;
    }

    /**
     * Returns null instead of throwing when the field is absent, which lets warn() treat a missing
     * inventoryFloor as no floor.
     */
    static String str(JsonObject o, String f) {
        return o.has(f) ? o.get(f).getAsString() : null;
    }

    /**
     * Public so the other inventory tests compare screens with the same clinic-scoped rows; the
     * order is whatever the store's where returns, and callers that take get(0) or get(1) depend
     * on it.
     */
    public static List<JsonObject> goods() {
        return server.store().where("goods", o -> CLINIC.equals(str(o, "clinicId")));
    }

    /**
     * Sums goodsStoreUnitQty over every batch sharing the good's inventoryId, e.g. batches of 32
     * and 30 give 62; a good with no batch yields zero.
     */
    static BigDecimal stock(JsonObject g) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject b : server.store().where("inventoryBatches", o -> str(g, "inventoryId").equals(str(o, "inventoryId")))) {
            sum = sum.add(new BigDecimal(str(b, "goodsStoreUnitQty")));
        }
        return sum;
    }

    /**
     * Stock 5 against a floor of 5 counts as a warning because the compare uses <= 0; a good
     * without inventoryFloor never does.
     */
    static boolean warn(JsonObject g) {
        return str(g, "inventoryFloor") != null && stock(g).compareTo(new BigDecimal(str(g, "inventoryFloor"))) <= 0;
    }

    /** Logs in as the clinic manager, taps the Inventory panel and opens the overview it starts. */
    static InventoryManageActivity openOverview() {
        MainActivity main = loginManagerInClinic();
        GridView grid = (GridView) main.findViewById(R.id.gv_workplatform);
        // The grid fills asynchronously, so its panels are read only once the adapter has at least
        // one item.
        waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        ListAdapter adapter = grid.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each panel view is inflated from the adapter rather than taken from the grid, so its
            // label can be read even if the item is not laid out.
            View item = adapter.getView(i, null, grid);
            if ("Inventory".equals(((TextView) item.findViewById(R.id.tv_workplatform)).getText().toString())) {
                grid.performItemClick(item, i, i);
                idle();
                // The click only records the intent it starts, so the intent is checked here and
                // then launched explicitly with start.
                Intent next = nextStarted(main);
                assertNotNull("panel opened nothing", next);
                assertEquals(InventoryManageActivity.class.getName(), next.getComponent().getClassName());
                InventoryManageActivity a = start(InventoryManageActivity.class, next);
                GridView tiles = (GridView) a.findViewById(R.id.gv_medication_inventory);
                // Returns only after the tile grid has loaded, so callers can read tile counts
                // right away.
                waitUntil(() -> tiles.getAdapter().getCount() > 0);
                return a;
            }
        }
        // Reached when no grid item carries the label Inventory.
        throw new AssertionError("no Inventory panel");
    }

    /** The drugs shown by an opened list screen, once its first page has come in. */
    static List<InventoryMedicationBean> shownDrugs(InventoryMedicationListActivity list, int expected) {
        // The pull-to-refresh wrapper holds the real ListView, whose adapter can hold rows other
        // than drugs; only InventoryMedicationBean items are kept.
        ListView lv = ((PullToRefreshListView) list.findViewById(R.id.ptr_medication)).getRefreshableView();
        List<InventoryMedicationBean> out = new ArrayList<>();
        waitUntil(() -> {
            // Cleared on each poll so a partly loaded page is rebuilt rather than appended; the
            // wait ends only when the count equals expected exactly.
            out.clear();
            ListAdapter ad = lv.getAdapter();
            for (int i = 0; ad != null && i < ad.getCount(); i++) {
                if (ad.getItem(i) instanceof InventoryMedicationBean) out.add((InventoryMedicationBean) ad.getItem(i));
            }
            return out.size() == expected;
        });
        return out;
    }

    @Test
    public void overviewShowsTotalsComputedFromStoredDrugs() {
        // A material without any batch: one more material, and zero stock.
        server.store().insert("goods", "goodsId", "TG", row("clinicId", CLINIC, "inventoryId", "TI1", "goodsCode", "CL0099",
                "goodsName", "Cotton Swab", "goodsTypeCode", "CL", "goodsTypeName", "Material", "goodsRetailPrice", "1.00"));
        // goodsTypeCode CL counts as material and any other code as medicine, matching the two
        // counts in the header text.
        int drugs = 0, materials = 0, warn = 0, zero = 0;
        // Type codes in first-seen order of goods(); the material tile is looked up by this index,
        // so the screen is expected to order its type tiles the same way.
        List<String> types = new ArrayList<>();
        for (JsonObject g : goods()) {
            if ("CL".equals(str(g, "goodsTypeCode"))) materials++;
            else drugs++;
            if (warn(g)) warn++;
            if (stock(g).signum() == 0) zero++;
            if (!types.contains(str(g, "goodsTypeCode"))) types.add(str(g, "goodsTypeCode"));
        }

        InventoryManageActivity a = openOverview();
        assertEquals("Kinds of medicine: " + drugs + ", kinds of material: " + materials,
                ((TextView) a.findViewById(R.id.tv_inventory)).getText().toString());
        GridView tiles = (GridView) a.findViewById(R.id.gv_medication_inventory);
        ListAdapter ad = tiles.getAdapter();
        // One tile per distinct type code plus two trailing tiles, warning then zero stock; e.g.
        // two codes give four tiles, with the warning count at position 2 and the zero count at 3.
        assertEquals(types.size() + 2, ad.getCount());
        assertEquals(warn, ((InventoryMedicationCategoryBean) ad.getItem(ad.getCount() - 2)).getGoodsTypeCount());
        assertEquals(zero, ((InventoryMedicationCategoryBean) ad.getItem(ad.getCount() - 1)).getGoodsTypeCount());
        // Always found, since the inserted Cotton Swab row has type CL.
        int materialTile = types.indexOf("CL");
        assertEquals(materials, ((InventoryMedicationCategoryBean) ad.getItem(materialTile)).getGoodsTypeCount());
    }

    @Test
    public void warningTileListsOnlyDrugsAtOrBelowTheirFloor() {
        InventoryManageActivity a = openOverview();
        GridView tiles = (GridView) a.findViewById(R.id.gv_medication_inventory);
        // The second-last tile is the warning tile, as the totals test checks.
        int pos = tiles.getAdapter().getCount() - 2;
        tiles.performItemClick(tiles.getAdapter().getView(pos, null, tiles), pos, pos);
        idle();
        Intent next = nextStarted(a);
        // The warning tile opens the list with warnFlag 1.
        assertEquals("1", next.getStringExtra("warnFlag"));
        List<String> expected = new ArrayList<>();
        for (JsonObject g : goods()) if (warn(g)) expected.add(str(g, "goodsId"));
        // Without at least one warned drug in the seed data, the checks below would pass on an
        // empty list.
        assertTrue(expected.size() > 0);
        // Waiting for exactly expected.size() rows makes the count part of the wait; each row must
        // then be a warned good and carry warn flag 1.
        List<InventoryMedicationBean> shown = shownDrugs(start(InventoryMedicationListActivity.class, next), expected.size());
        for (InventoryMedicationBean b : shown) {
            assertTrue(expected.contains(b.getGoodsId()));
            assertEquals("1", b.getInventoryWarnFlag());
        }
    }
}
