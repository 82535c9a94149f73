/*
 * Opens the drug list, picks the first listed drug that has stored inventoryEntries, and opens its
 * detail to check the in/out tab. The entry numbers that tab lists are compared as a set with
 * those stored for the drug, and the first row's shown date is checked against its bean. List
 * opening and polling come from StockPerDrugTest and InventoryOverviewTest.
 */
package com.braravan.clinic.app.inventory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import com.braravan.clinic.app.AppTest;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.InventoryMedicationDetailActivity;
import com.braravan.clinic.app.activity.InventoryMedicationListActivity;
import com.braravan.clinic.app.bean.InventoryMedicationBean;
import com.braravan.clinic.app.bean.MedicationInOutBean;
import com.braravan.clinic.app.fragment.MedicationInOutFragment;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

import org.junit.Test;

/** A drug's detail opens on its in/out tab, which lists that drug's stock movements. */
public class StockInOutTabTest extends AppTest {

    @Test
    public void firstTabListsTheDrugsStockMovements() {
        InventoryMedicationListActivity list = StockPerDrugTest.openList();
        List<InventoryMedicationBean> shown = InventoryOverviewTest.shownDrugs(list, InventoryOverviewTest.goods().size());
        String goodsId = null;
        int row = 0;
        // Stops at the first drug with stored entries; row is i + 1, so the list is taken to hold
        // one row before the first drug.
        for (int i = 0; i < shown.size() && goodsId == null; i++) {
            String id = shown.get(i).getGoodsId();
            if (!server.store().where("inventoryEntries", o -> id.equals(o.get("goodsId").getAsString())).isEmpty()) {
                goodsId = id;
                row = i + 1;
            }
        }
        // Copied to a final local for the lambdas, which call equals on it and so need a drug to
        // have been found.
        final String drug = goodsId;
        int entries = server.store().where("inventoryEntries", o -> drug.equals(o.get("goodsId").getAsString())).size();

        ListView lv = ((PullToRefreshListView) list.findViewById(R.id.ptr_medication)).getRefreshableView();
        lv.performItemClick(lv.getAdapter().getView(row, null, lv), row, row);
        idle();
        Intent next = nextStarted(list);
        assertEquals(drug, next.getStringExtra("goodsId"));

        InventoryMedicationDetailActivity detail = start(InventoryMedicationDetailActivity.class, next);
        // The detail must open on page 0, the in/out tab.
        assertEquals(0, ((ViewPager) detail.findViewById(R.id.vp_view)).getCurrentItem());
        android.view.View inOutView = null;
        // The last MedicationInOutFragment attached supplies the view whose list is read.
        for (android.support.v4.app.Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (f instanceof MedicationInOutFragment) inOutView = f.getView();
        }
        ListView inOut = ((PullToRefreshListView) inOutView.findViewById(R.id.ptr_inout)).getRefreshableView();
        java.util.Set<String> stored = new java.util.HashSet<>();
        server.store().where("inventoryEntries", o -> drug.equals(o.get("goodsId").getAsString())).forEach(o -> stored.add(o.get("entryNo").getAsString()));
        java.util.Set<String> listed = new java.util.HashSet<>();
        // items waits for entries rows of the bean type; comparing sets ignores order and
        // duplicates.
        for (Object o : StockPerDrugTest.items(inOut, MedicationInOutBean.class, entries)) {
            listed.add(((MedicationInOutBean) o).getEntryNo());
        }
        assertEquals(stored, listed);
        // A row shows its entry's date.
        int first = inOut.getHeaderViewsCount();
        // The first entry row sits right after the header rows; its date must be non-empty and
        // equal the tv_date text of its inflated view.
        String date = ((MedicationInOutBean) inOut.getAdapter().getItem(first)).getEntryDate();
        assertTrue(date != null && !date.isEmpty());
        assertEquals(date, ((TextView) inOut.getAdapter().getView(first, null, inOut).findViewById(R.id.tv_date)).getText().toString());
    }
}
