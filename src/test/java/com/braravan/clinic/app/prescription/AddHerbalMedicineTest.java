/*
 * Starts the herb list screen with one herb passed in the intent, then opens the herbal search
 * from its add row. It waits for a broad query to show two results and then narrows the query to
 * one result. That result is tapped, and its result intent is handed back to the list screen by
 * hand through receiveResult. A dose is typed into the new row's add-subtract editor, and the
 * right title button returns both herbs with the new one first.
 */
package com.braravan.clinic.app.prescription;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.braravan.clinic.app.AppTest;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.AddHerbalMedicineActivity;
import com.braravan.clinic.app.activity.RecipeMedicineSearchActivity;
import com.braravan.clinic.app.bean.HerbalMedicineBean;
import com.braravan.clinic.app.widget.AddSubtractView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

import org.junit.Test;

/**
 * The herb list screen adds a second herb through the herbal search (patterns 37014,
 * herbs of the chosen sort 57013), takes a dose for it and hands both herbs back.
 */
public class AddHerbalMedicineTest extends AppTest {

    @Test
    public void secondHerbIsSearchedDosedAndReturned() {
        login("13800000001", "Doctor@123");
        HerbalMedicineBean first = new HerbalMedicineBean();
        first.drugId = "G1101";
        first.drugName = "Astragalus Root";
        first.drugType = "0";
        Intent intent = new Intent();
        intent.putExtra("intent_search_result", first);
        intent.putExtra("drugType", "0");
        AddHerbalMedicineActivity add = start(AddHerbalMedicineActivity.class, intent);

        click(add, R.id.rl_add);
        Intent openSearch = nextStarted(add);
        RecipeMedicineSearchActivity search = start(RecipeMedicineSearchActivity.class, openSearch);
        ListView results = ((PullToRefreshListView) search.findViewById(R.id.lv_medicines)).getRefreshableView();
        // Retyping on every poll keeps sending the query until two data rows show; the
        // pull-to-refresh list's header and footer views are subtracted from the adapter's count.
        waitUntil(() -> {
            type(search, R.id.et_content, "root");
            return results.getAdapter() != null && results.getAdapter().getCount() - results.getHeaderViewsCount() - results.getFooterViewsCount() == 2;
        });
        type(search, R.id.et_content, "lic");
        // Answers to the searches above may still come in after this one's: search again when one does.
        waitUntil(() -> {
            int shown = results.getAdapter().getCount() - results.getHeaderViewsCount() - results.getFooterViewsCount();
            // A late answer to the broad query can bring back two rows after the narrow one, so
            // the narrow query is sent again until a single row stays.
            if (shown == 2) type(search, R.id.et_content, "lic");
            return shown == 1;
        });
        // The position is offset by the header count, so the first data row is tapped.
        results.performItemClick(null, results.getHeaderViewsCount(), 0);
        idle();
        shadowOf(add).receiveResult(openSearch, Activity.RESULT_OK, shadowOf(search).getResultIntent());

        ListView herbs = (ListView) add.findViewById(R.id.lv_medicines);
        ((AddSubtractView) herbs.getAdapter().getView(herbs.getHeaderViewsCount(), null, herbs)
                .findViewById(R.id.view_add_subtract)).getEdit().setText("6");
        click(add, R.id.btn_right);

        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        Intent back = shadowOf(add).getResultIntent();
        List<HerbalMedicineBean> list = (List<HerbalMedicineBean>) back.getSerializableExtra("intent_extra_data");
        assertEquals(2, list.size());
        // the new herb goes to the top, with its dose
        assertEquals("Licorice Root", list.get(0).drugName);
        // The typed 6 comes back as the string "6.0".
        assertEquals("6.0", list.get(0).drugDose);
        // The returned dosageForms is 0, the same as the drugType "0" the screen was started with.
        assertEquals(0, back.getIntExtra("dosageForms", -1));
    }
}
