/*
 * Checks that the supplier of a new stock-in is chosen from a searchable, paged list of the
 * clinic's vendors. It seeds 20 extra vendors so that the first page is full. It then opens the
 * add-stock-in screen, taps its supplier row and follows the intent to the picker. A search
 * narrows the list to one vendor, a pull-up for the next page must leave it at one, and a tap on
 * that row returns the pick. The result is passed back by hand, and the stock-in screen must show
 * the vendor's name.
 */
package com.braravan.clinic.app.inventory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import com.braravan.clinic.app.AppTest;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.AddStockInActivity;
import com.braravan.clinic.app.activity.StockMedicalSupplierActivity;
import com.braravan.clinic.app.widget.TopSearchView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The stock-in's supplier is searched in the clinic's suppliers and picked. */
public class StockSupplierTest extends AppTest {

    @Test
    public void searchedSupplierIsPickedForTheStockIn() throws Exception {
        InventoryOverviewTest.openOverview();
        // More suppliers than a page of 20 holds.
        for (int i = 0; i < 20; i++) {
            // The vendors get codes Z00 to Z19 from %02d, and their names and pyCode hold no
            // "shengtai", so the later search excludes them all.
            server.store().insert("vendors", "vendorId", "V", InventoryOverviewTest.row("clinicId", InventoryOverviewTest.CLINIC,
                    "vendorCode", String.format("Z%02d", i), "vendorName", "Vendor " + i, "pyCode", "vendor"));
        }
        AddStockInActivity add = start(AddStockInActivity.class, new Intent(RuntimeEnvironment.getApplication(), AddStockInActivity.class));
        click(add, R.id.rl_apply);
        Intent ask = nextStarted(add);
        assertEquals(StockMedicalSupplierActivity.class.getName(), ask.getComponent().getClassName());
        StockMedicalSupplierActivity pick = start(StockMedicalSupplierActivity.class, ask);

        PullToRefreshListView ptr = (PullToRefreshListView) pick.findViewById(R.id.ptr_factory);
        ListView list = ptr.getRefreshableView();
        // Rows are counted without the list's header and footer views. A count of 20 means the
        // first page is full.
        waitUntil(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 20);

        TopSearchView search = (TopSearchView) pick.findViewById(R.id.tsv_factory);
        search.getEditView().setText("shengtai");
        // Calling onEditorAction with IME_ACTION_SEARCH acts like pressing the keyboard's search
        // key after typing.
        search.getEditView().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The search must narrow the list from a full page down to the one matching vendor.
        waitUntil(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 1);
        // Pull-up asks for the next page of the same search, which adds nobody.
        Field pull = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
        pull.setAccessible(true);
        ((PullToRefreshBase.OnRefreshListener2<ListView>) pull.get(ptr)).onPullUpToRefresh(ptr);
        settle();
        // The count stays at 1, so the next page of the filtered search must add no rows and keep
        // the existing one.
        assertEquals(1, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());

        // The first data row comes right after the header views, so its adapter position equals
        // the header count.
        int row = list.getHeaderViewsCount();
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        idle();
        assertTrue(pick.isFinishing());
        // Robolectric does not route results between activities on its own. The picker's result
        // intent is delivered to the stock-in screen as the answer to its request.
        shadowOf(add).receiveResult(ask, Activity.RESULT_OK, shadowOf(pick).getResultIntent());
        idle();
        assertEquals("Shengtai Medicine Trading", ((TextView) add.findViewById(R.id.tv_apply_value)).getText().toString());
    }
}
