/*
 * Drives the disease library end to end through the UI. openLibrary logs in, switches to the
 * discovery tab and taps its knowledge-base card. The tests then read disease names out of the
 * list adapters, search through the search screen and tap a row to reach the detail. Both names
 * and tap skip adapter items that are not DiseaseLibBean, so header rows do not disturb counts or
 * matches. Each test calls openLibrary itself, so screens are not carried over from one test to
 * the next.
 */
package com.braravan.clinic.app.reference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.braravan.clinic.app.AppTest;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.DiseaseDetailActivity;
import com.braravan.clinic.app.activity.DiseaseLibSearchActivity;
import com.braravan.clinic.app.activity.DiseaseLibraryActivity;
import com.braravan.clinic.app.activity.MainActivity;
import com.braravan.clinic.app.bean.DiseaseLibBean;
import com.braravan.clinic.app.fragment.DiscoveryFragment;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The disease library lists the stored diseases, its search narrows them, a tap opens the detail. */
public class DiseaseLibraryTest extends AppTest {

    /** From the discovery tab's knowledge-base card to the library list. */
    private static DiseaseLibraryActivity openLibrary() {
        MainActivity main = login("13800000001", "Doctor@123");
        ViewGroup footer = main.findViewById(R.id.bmv_main);
        // Child index 2 of the bottom bar is the discovery tab; clicking it lets MainActivity add
        // the DiscoveryFragment that the loop below looks up.
        footer.getChildAt(2).performClick();
        idle();
        DiscoveryFragment discovery = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof DiscoveryFragment) discovery = (DiscoveryFragment) f;
        }
        assertNotNull(discovery);
        // Drains every start already queued on main, so the startNext after the card click gets
        // the library screen and not an earlier launch.
        while (nextStarted(main) != null) {
            // only what the card opens is of interest below
        }
        PullToRefreshListView ptr = discovery.getView().findViewById(R.id.lv_discovery);
        ListView lv = ptr.getRefreshableView();
        View card = null;
        // Rows are built fresh through getView rather than read from laid-out children; the loop
        // stops at the first row that holds the knowledge-base card.
        for (int i = 0; i < lv.getAdapter().getCount() && card == null; i++) {
            card = lv.getAdapter().getView(i, null, lv).findViewById(R.id.fl_knowledge_base);
        }
        assertNotNull(card);
        card.performClick();
        idle();
        return startNext(main, DiseaseLibraryActivity.class);
    }

    /**
     * The screens wrap their lists in PullToRefreshListView, and the adapter sits on the inner
     * refreshable ListView.
     */
    private static ListView list(Activity a, int id) {
        return ((PullToRefreshListView) a.findViewById(id)).getRefreshableView();
    }

    private static List<String> names(ListView lv) {
        List<String> names = new ArrayList<>();
        ListAdapter adapter = lv.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof DiseaseLibBean) {
                names.add(((DiseaseLibBean) adapter.getItem(i)).getDISEASE_NM());
            }
        }
        return names;
    }

    /** Taps the row of the named disease and opens the screen that the tap starts. */
    private static DiseaseDetailActivity tap(Activity a, ListView lv, String name) {
        ListAdapter adapter = lv.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            // Matching by disease name keeps the test independent of row positions, which header
            // rows would shift.
            if (item instanceof DiseaseLibBean && name.equals(((DiseaseLibBean) item).getDISEASE_NM())) {
                // Clicks with a freshly built row view, its position and the adapter's own id, the
                // three values a real tap hands to the item listener.
                lv.performItemClick(adapter.getView(i, null, lv), i, adapter.getItemId(i));
                idle();
                Intent next = nextStarted(a);
                assertEquals(DiseaseDetailActivity.class.getName(), next.getComponent().getClassName());
                // The detail screen receives the disease name as the "name" extra; checking it
                // catches a tap that opened the wrong row.
                assertEquals(name, next.getStringExtra("name"));
                return start(DiseaseDetailActivity.class, next);
            }
        }
        // Reached only when no row carries the name, so a missing disease fails with that name in
        // the message.
        throw new AssertionError("no row " + name);
    }

    private static DiseaseLibSearchActivity search(DiseaseLibraryActivity library, String keyword) {
        click(library, R.id.ll_disease_search);
        DiseaseLibSearchActivity s = startNext(library, DiseaseLibSearchActivity.class);
        EditText input = (EditText) s.findViewById(R.id.et_content);
        input.setText(keyword);
        // Action 3 is EditorInfo.IME_ACTION_SEARCH, the keyboard's search key that starts the
        // query.
        input.onEditorAction(3);
        idle();
        return s;
    }

    @Test
    public void listShowsStoredDiseasesAndDetailShowsSections() {
        DiseaseLibraryActivity library = openLibrary();
        ListView lv = list(library, R.id.ptr_disease_library);
        // The expected count comes from the server's diseases table, so the wait ends once every
        // stored disease is listed, whatever the table holds.
        int stored = server.store().table("diseases").size();
        waitUntil(() -> names(lv).size() == stored);
        // the loading dialog shown for the request closes with its answer
        assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        // ranked by click rate, most read first
        assertEquals(Arrays.asList("Influenza", "Hypertension", "Type 2 diabetes", "Gestational diabetes"), names(lv));

        DiseaseDetailActivity detail = tap(library, lv, "Influenza");
        ListView sections = (ListView) detail.findViewById(R.id.indicator_lv);
        // The sections arrive after a request of their own, so the adapter is awaited before its
        // two entries are read.
        waitUntil(() -> sections.getAdapter() != null && sections.getAdapter().getCount() == 2);
        // the sections come in the order of their sequence numbers
        assertEquals("Overview", ((com.braravan.clinic.app.bean.DiseaseDetailBean) sections.getAdapter().getItem(0)).title);
        assertEquals("Prevention", ((com.braravan.clinic.app.bean.DiseaseDetailBean) sections.getAdapter().getItem(1)).title);
        // indicator_list also holds one entry per section, so its count matches the two sections
        // above.
        assertEquals(2, ((ListView) detail.findViewById(R.id.indicator_list)).getAdapter().getCount());
    }

    @Test
    public void searchNarrowsTheList() {
        DiseaseLibraryActivity library = openLibrary();
        DiseaseLibSearchActivity s = search(library, "diabetes");
        ListView lv = list(s, R.id.lv_search_dislib);
        // Waits for any row rather than a fixed count; the exact names and their order are checked
        // next.
        waitUntil(() -> names(lv).size() > 0);
        assertEquals(Arrays.asList("Type 2 diabetes", "Gestational diabetes"), names(lv));
        assertEquals(View.GONE, s.findViewById(R.id.tv_empty_tip).getVisibility());

        DiseaseDetailActivity detail = tap(s, lv, "Gestational diabetes");
        assertNotNull(detail);
    }

    @Test
    public void searchWithoutMatchShowsEmptyTip() {
        DiseaseLibraryActivity library = openLibrary();
        DiseaseLibSearchActivity s = search(library, "fracture");
        ListView lv = list(s, R.id.lv_search_dislib);
        // No match both shows the empty tip and turns pull-to-refresh off; waiting for the two
        // together ensures the answer was fully handled before the list is read.
        waitUntil(() -> s.findViewById(R.id.tv_empty_tip).getVisibility() == View.VISIBLE
                && ((PullToRefreshListView) s.findViewById(R.id.lv_search_dislib)).getMode()
                        == com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.DISABLED);
        assertTrue(names(lv).isEmpty());
    }
}
