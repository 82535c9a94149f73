/*
 * Robolectric tests that drive two search-and-pick flows through the app's own activities. Each
 * next screen is built by hand from the intent the previous screen launched, and results are
 * routed back with receiveResult. The first test walks a herbal prescription's extra-fee slot
 * through the fee add screen and the shared search screen, then checks the prescription's fee
 * total. The second test walks a visit's treatment tab through the same search screen into the
 * treatment add screen, then checks the visit's treatment list. Both wait on the search list's row
 * count from results, because the list fills only after the search answers.
 */
package com.braravan.clinic.app.prescription;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.braravan.clinic.app.AppTest;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.AdditionalProjectAddActivity;
import com.braravan.clinic.app.activity.PatientReceptionActivity;
import com.braravan.clinic.app.activity.RecipeMedicineSearchActivity;
import com.braravan.clinic.app.activity.TCMPrescriptionActivity;
import com.braravan.clinic.app.activity.TreatProjectAddActivity;
import com.braravan.clinic.app.bean.DiagnosisTreatBean;
import com.braravan.clinic.app.widget.AddSubtractView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;

/**
 * On a herbal prescription, the add slot of the extra fees opens the fee list; a fee is
 * searched (37025), picked, given a count, and the prescription shows its total. Treatment items
 * are searched the same way from the visit's treatment tab.
 */
public class OrderItemSearchTest extends AppTest {

    @Test
    public void extraFeeIsSearchedAndAddedToThePrescription() {
        login("13800000001", "Doctor@123");
        Intent intent = new Intent();
        intent.putExtra("acography_id", "V1001");
        intent.putExtra("add_type", 1);
        // The herbal prescription screen is started directly with visit V1001 and add_type 1,
        // without going through the reception screen.
        TCMPrescriptionActivity tcm = start(TCMPrescriptionActivity.class, intent);
        ViewGroup fees = (ViewGroup) tcm.findViewById(R.id.mtl_add_process);
        // The last child of the fee container is the add slot; clicking its tv_add_herbal launches
        // the fee add screen, whose intent nextStarted reads back.
        fees.getChildAt(fees.getChildCount() - 1).findViewById(R.id.tv_add_herbal).performClick();
        idle();

        // Robolectric does not start launched activities itself, so each screen is started here
        // from the intent its caller fired.
        Intent openAdd = nextStarted(tcm);
        AdditionalProjectAddActivity add = start(AdditionalProjectAddActivity.class, openAdd);
        click(add, R.id.tv_add);
        Intent openSearch = nextStarted(add);
        RecipeMedicineSearchActivity search = start(RecipeMedicineSearchActivity.class, openSearch);
        ListView list = ((PullToRefreshListView) search.findViewById(R.id.lv_medicines)).getRefreshableView();
        // an empty keyword lists all the clinic's fees
        waitUntil(() -> results(list) == 3);
        type(search, R.id.et_content, "deliv");
        waitUntil(() -> results(list) == 1);
        // Adapter positions count header views, so the first result sits at getHeaderViewsCount();
        // the view argument is null, so only the position identifies the item.
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        idle();
        // Picking a result finishes the search with RESULT_OK; that result intent is then
        // delivered to the add screen by hand.
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());

        // The same intent that started the search is passed so the add screen sees the result as
        // the answer to that request.
        shadowOf(add).receiveResult(openSearch, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        ListView rows = (ListView) add.findViewById(R.id.lv_project);
        assertEquals(1, rows.getAdapter().getCount());
        // two deliveries at 10.00
        ((AddSubtractView) rows.getAdapter().getView(0, null, rows).findViewById(R.id.view_add_subtract)).getEdit().setText("2");
        // btn_right confirms the chosen fees with their counts.
        click(add, R.id.btn_right);

        assertEquals("20.00", ((TextView) tcm.findViewById(R.id.tv_project_total_price_num)).getText().toString());
    }

    /** The visit's treatment tab searches the clinic's treatment items (57013, type 3); the picked one joins the visit's list. */
    @Test
    public void treatmentItemIsSearchedAndAddedToTheVisit() {
        login("13800000001", "Doctor@123");
        // openVisitRecipes opens the reception screen for patient P1001 with reception type 1.
        PatientReceptionActivity reception = openVisitRecipes("P1001", 1);
        click(reception, R.id.tv_treat);
        tapText(reception, "Add treatment item");
        RecipeMedicineSearchActivity search = startNext(reception, RecipeMedicineSearchActivity.class);
        // The hint shows the shared search screen was set up for treatment items rather than
        // medicines or fees.
        assertEquals("Search treatment items", ((TextView) search.findViewById(R.id.et_content)).getHint().toString());
        type(search, R.id.et_content, "acu");
        ListView list = ((PullToRefreshListView) search.findViewById(R.id.lv_medicines)).getRefreshableView();
        waitUntil(() -> results(list) == 1);
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        idle();
        // Picking a treatment does not hand a result back here; the search screen launches the
        // treatment add screen instead.
        TreatProjectAddActivity add = startNext(search, TreatProjectAddActivity.class);
        // the header searches one more item; "+" raises the row's count to 2
        tapText(add, "Search treatment items");
        // Only the launch is checked; that second search is never run, so the add list still holds
        // the single picked row.
        assertEquals(RecipeMedicineSearchActivity.class.getName(), nextStarted(add).getComponent().getClassName());
        ListView rows = (ListView) add.findViewById(R.id.lv_treat);
        // The first data row sits after the header views; its ll_add is the "+" control.
        rows.getChildAt(rows.getHeaderViewsCount()).findViewById(R.id.ll_add).performClick();
        idle();
        click(add, R.id.btn_right);

        ListView treats = (ListView) reception.findViewById(R.id.lv_treat);
        assertEquals(1, treats.getAdapter().getCount());
        assertEquals("Acupuncture", ((DiagnosisTreatBean) treats.getAdapter().getItem(0)).getTreatProject());
        // The treatment is added once, with treatTime 2 carried over from the "+" tap.
        assertEquals(2, ((DiagnosisTreatBean) treats.getAdapter().getItem(0)).getTreatTime());
    }

    /**
     * Counts only result rows by subtracting header and footer views from the adapter count, e.g.
     * 5 items with one header and one footer give 3. Returns -1 while no adapter is set, so
     * waitUntil keeps polling instead of failing on null.
     */
    private static int results(ListView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }
}
