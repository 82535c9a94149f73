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
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The stock-in's supplier is searched in the clinic's suppliers and picked. */
public class StockSupplierTest extends AppTest {

    @Test
    public void searchedSupplierIsPickedForTheStockIn() {
        InventoryOverviewTest.openOverview();
        AddStockInActivity add = start(AddStockInActivity.class, new Intent(RuntimeEnvironment.getApplication(), AddStockInActivity.class));
        click(add, R.id.rl_apply);
        Intent ask = nextStarted(add);
        assertEquals(StockMedicalSupplierActivity.class.getName(), ask.getComponent().getClassName());
        StockMedicalSupplierActivity pick = start(StockMedicalSupplierActivity.class, ask);

        ListView list = ((PullToRefreshListView) pick.findViewById(R.id.ptr_factory)).getRefreshableView();
        int all = server.store().where("vendors", o -> InventoryOverviewTest.CLINIC.equals(o.get("clinicId").getAsString())).size();
        waitUntil(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == all);

        TopSearchView search = (TopSearchView) pick.findViewById(R.id.tsv_factory);
        search.getEditView().setText("shengtai");
        search.getEditView().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 1);

        int row = list.getHeaderViewsCount();
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        idle();
        assertTrue(pick.isFinishing());
        shadowOf(add).receiveResult(ask, Activity.RESULT_OK, shadowOf(pick).getResultIntent());
        idle();
        assertEquals("Shengtai Medicine Trading", ((TextView) add.findViewById(R.id.tv_apply_value)).getText().toString());
    }
}
