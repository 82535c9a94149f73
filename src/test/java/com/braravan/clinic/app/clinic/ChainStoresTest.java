/*
 * Adds a second store to the chain CH1001 in the stub server and logs the chain manager in. It
 * opens the mdgl panel through the work platform's openPanelByCode by reflection, then follows the
 * started intents from the store list to one store's detail. The list is a pull-to-refresh list
 * with header and footer views, so every count and position is offset by them. The name helper
 * reads a row's store name by building the view at a raw adapter position.
 */
package com.braravan.clinic.app.clinic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.braravan.clinic.app.AppTest;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.MainActivity;
import com.braravan.clinic.app.activity.StoreDetailActivity;
import com.braravan.clinic.app.activity.StoreManagementActivity;
import com.braravan.clinic.app.fragment.WorkPlatformFragment;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.lang.reflect.Method;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The chain's manager lists the chain's stores (panel mdgl), filters them and opens one. */
public class ChainStoresTest extends AppTest {

    /**
     * The position is an adapter position with header views included, so callers add the header
     * count.
     */
    private static String name(ListView list, int position) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.tv_store_name)).getText().toString();
    }

    @Test
    public void listsFiltersAndOpensTheChainStores() throws Exception {
        JsonObject branch = new JsonObject();
        branch.addProperty("clinicName", "Riverside Branch");
        branch.addProperty("chainId", "CH1001");
        branch.addProperty("mobile", "13900000009");
        branch.addProperty("address", "9 River Road");
        // This branch has delFlag "1" and is still listed as the second store.
        branch.addProperty("delFlag", "1");
        // insert adds the record to the clinics table and sets its id field.
        server.store().insert("clinics", "id", "C", branch);

        MainActivity main = login("13800000004", "Chain@123");
        WorkPlatformFragment wp = null;
        // The work platform is found among the main screen's fragments; if none matches, wp stays
        // null and the assert fails.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof WorkPlatformFragment) wp = (WorkPlatformFragment) f;
        }
        assertNotNull(wp);
        // getDeclaredMethod with setAccessible reaches openPanelByCode whatever its access, so the
        // panel opens as a tap on it would.
        Method open = WorkPlatformFragment.class.getDeclaredMethod("openPanelByCode", String.class);
        open.setAccessible(true);
        open.invoke(wp, "mdgl");
        idle();
        Intent next = nextStarted(main);
        assertEquals(StoreManagementActivity.class.getName(), next.getComponent().getClassName());
        StoreManagementActivity stores = start(StoreManagementActivity.class, next);
        // The rows live in the ListView wrapped by PullToRefreshListView.
        ListView list = ((PullToRefreshListView) stores.findViewById(R.id.plv_store_list)).getRefreshableView();
        int headers = list.getHeaderViewsCount();
        // The adapter's count includes the header and footer views, so subtracting both leaves the
        // two stores: the seeded head store and the new branch.
        waitUntil(() -> list.getAdapter().getCount() - headers - list.getFooterViewsCount() == 2);
        assertEquals("Braravan Demo Clinic总店", name(list, headers));
        assertEquals("Riverside Branch", name(list, headers + 1));

        // The search dialog's keyword filters the stores by name.
        click(stores, R.id.search_layout);
        EditText keyword = (EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_content);
        keyword.setText("River");
        // The keyword takes effect on the keyboard's search action; with "River" only Riverside
        // Branch is left, now at the first position after the headers.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        assertEquals(1, list.getAdapter().getCount() - headers - list.getFooterViewsCount());

        ListAdapter adapter = list.getAdapter();
        // Position and id are both the header count, which is the first store row.
        list.performItemClick(adapter.getView(headers, null, list), headers, headers);
        Intent detail = nextStarted(stores);
        assertEquals(StoreDetailActivity.class.getName(), detail.getComponent().getClassName());
        StoreDetailActivity d = start(StoreDetailActivity.class, detail);
        assertEquals("Riverside Branch", ((TextView) d.findViewById(R.id.tv_store_name)).getText().toString());
        assertEquals("9 River Road", ((TextView) d.findViewById(R.id.tv_store_address)).getText().toString());
        assertEquals("13900000009", ((TextView) d.findViewById(R.id.tv_store_tel)).getText().toString());
    }
}
