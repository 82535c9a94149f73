/*
 * Drives the stock list screens end to end and checks what they show against the test server's
 * store. openList reaches the list the way a user does: it taps the inventory entry on the
 * overview and starts the activity from the intent the overview fired. items polls a list's
 * adapter until it holds the expected number of rows of one type, and both tests use that poll as
 * their check. The first test compares each shown quantity with the stored stock, then searches
 * for "ibu" and follows the single hit back to a list narrowed to that drug. The second test opens
 * the first drug's detail, switches to the batch tab and counts its rows against the stored
 * batches.
 */
package com.braravan.clinic.app.inventory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.braravan.clinic.app.AppTest;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.InventoryManageActivity;
import com.braravan.clinic.app.activity.InventoryMedicationDetailActivity;
import com.braravan.clinic.app.activity.InventoryMedicationListActivity;
import com.braravan.clinic.app.activity.MedicationSearchActivity;
import com.braravan.clinic.app.bean.InventoryMedicationBean;
import com.braravan.clinic.app.bean.MedicationBatchBean;
import com.braravan.clinic.app.bean.MedicationSearchBean;
import com.braravan.clinic.app.fragment.MedicationBatchFragment;
import com.braravan.clinic.app.widget.TopSearchView;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The stock list shows the stored drugs, a keyword narrows it, and a drug's batch tab lists its batches. */
public class StockPerDrugTest extends AppTest {

    /**
     * Each pass rebuilds the result from the adapter and keeps only items of the given type, so
     * header or placeholder rows are skipped. The list returned is the one from the pass that met
     * the expected count.
     */
    public static List<Object> items(ListView lv, Class<?> type, int expected) {
        List<Object> out = new ArrayList<>();
        waitUntil(() -> {
            // The lambda runs once per poll, so without this clear, rows from earlier passes would
            // pile up and the count could never match.
            out.clear();
            ListAdapter ad = lv.getAdapter();
            // The adapter may still be unset before the first load, and a null adapter then counts
            // as zero rows rather than throwing.
            for (int i = 0; ad != null && i < ad.getCount(); i++) {
                if (type.isInstance(ad.getItem(i))) out.add(ad.getItem(i));
            }
            return out.size() == expected;
        });
        return out;
    }

    static InventoryMedicationListActivity openList() {
        InventoryManageActivity overview = InventoryOverviewTest.openOverview();
        click(overview, R.id.tv_inventory);
        // nextStarted gives back the intent the overview fired, so the list starts with whatever
        // extras the app itself put in.
        return start(InventoryMedicationListActivity.class, nextStarted(overview));
    }

    @Test
    public void listShowsStoredDrugsAndAKeywordNarrowsIt() {
        List<JsonObject> goods = InventoryOverviewTest.goods();
        InventoryMedicationListActivity list = openList();
        List<InventoryMedicationBean> shown = InventoryOverviewTest.shownDrugs(list, goods.size());
        for (InventoryMedicationBean b : shown) {
            JsonObject g = server.store().find("goods", "goodsId", b.getGoodsId());
            // compareTo is used rather than equals because BigDecimal.equals also compares scale:
            // 5 and 5.00 compare as 0 here but are not equal.
            assertEquals(0, InventoryOverviewTest.stock(g).compareTo(new BigDecimal(b.getGoodsStoreUnitQty())));
        }

        click(list, R.id.fl_med_search);
        MedicationSearchActivity search = start(MedicationSearchActivity.class, nextStarted(list));
        ((TopSearchView) search.findViewById(R.id.sv_search)).getEditView().setText("ibu");
        ListView results = (ListView) search.findViewById(R.id.lv_search_patient);
        // Exactly one of the results must be a drug whose name contains the keyword.
        List<Object> found = items(results, MedicationSearchBean.class, 1);
        MedicationSearchBean drug = (MedicationSearchBean) found.get(0);
        assertTrue(drug.getGoodsName().toLowerCase().contains("ibu"));

        results.performItemClick(results.getAdapter().getView(0, null, results), 0, 0);
        idle();
        // The pick hands its goodsId to the next screen, and a list started with that extra shows
        // only that drug.
        Intent narrowed = nextStarted(search);
        assertEquals(drug.getGoodsId(), narrowed.getStringExtra("goodsId"));
        List<InventoryMedicationBean> one = InventoryOverviewTest.shownDrugs(start(InventoryMedicationListActivity.class, narrowed), 1);
        assertEquals(drug.getGoodsId(), one.get(0).getGoodsId());
    }

    @Test
    public void detailBatchTabListsTheDrugsBatches() {
        InventoryMedicationListActivity list = openList();
        List<InventoryMedicationBean> shown = InventoryOverviewTest.shownDrugs(list, InventoryOverviewTest.goods().size());
        // The pull-to-refresh wrapper holds the real ListView, which is where row clicks and
        // adapter positions live.
        ListView lv = ((PullToRefreshListView) list.findViewById(R.id.ptr_medication)).getRefreshableView();
        // Row 0 of the pull-to-refresh list is its header; the first drug is at position 1.
        lv.performItemClick(lv.getAdapter().getView(1, null, lv), 1, 1);
        idle();
        Intent next = nextStarted(list);
        String inventoryId = next.getStringExtra("inventoryId");
        assertEquals(shown.get(0).getInventoryId(), inventoryId);
        // The expected batch count is every stored batch row whose inventoryId matches the one the
        // tapped drug passed on.
        int batches = server.store().where("inventoryBatches", o -> inventoryId.equals(o.get("inventoryId").getAsString())).size();

        InventoryMedicationDetailActivity detail = start(InventoryMedicationDetailActivity.class, next);
        TabLayout tabs = (TabLayout) detail.findViewById(R.id.tabs);
        // The detail has two tabs, and index 1 is the batch tab. Selecting it must move the pager
        // to page 1.
        assertEquals(2, tabs.getTabCount());
        tabs.getTabAt(1).select();
        idle();
        ViewPager pager = (ViewPager) detail.findViewById(R.id.vp_view);
        assertEquals(1, pager.getCurrentItem());
        android.view.View batchView = null;
        // The batch fragment is found by type among the fragments the activity manages. If there
        // were several, the last one found would win.
        for (android.support.v4.app.Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (f instanceof MedicationBatchFragment) batchView = f.getView();
        }
        ListView batchList = ((PullToRefreshListView) batchView.findViewById(R.id.ptr_inout)).getRefreshableView();
        // The returned list is not used; the wait itself fails the test unless the batch tab shows
        // exactly the stored number of batches.
        items(batchList, MedicationBatchBean.class, batches);
    }
}
