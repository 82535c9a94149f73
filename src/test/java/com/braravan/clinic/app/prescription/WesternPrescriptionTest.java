/*
 * Robolectric tests of the new western or patent prescription screen. They add a drug through the
 * shared search screen, choose its usage, frequency and days in pop-up pickers, and save the
 * prescription into the server's store. The helpers share one path: addSearchedDrug opens the
 * search from the list's footer row and routes its result back by hand.
 * takeOrallyThreeTimesADayFor30Days then fills the first row's pickers through pickInDialog, and
 * row lays the list out so its child views exist. The tests cover a saved western prescription, a
 * patent one started from the visit, an empty save that is refused, and an out-of-stock drug
 * refused while the clinic's stock check is on.
 */
package com.braravan.clinic.app.prescription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.braravan.clinic.app.AppTest;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.PatientReceptionActivity;
import com.braravan.clinic.app.activity.RecipeMedicineSearchActivity;
import com.braravan.clinic.app.activity.WesternMedicineNewRecipeActivity;
import com.braravan.clinic.app.utils.AppDataSync;
import com.google.gson.JsonObject;
import clinicstub.Store;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * A western prescription for visit V1001: search a drug of the clinic's stock, pick usage,
 * frequency and days, save; the stand-in keeps it with its drugs and total.
 */
public class WesternPrescriptionTest extends AppTest {

    /** The screen as the visit's recipe page opens it for a new western prescription (type 1). */
    private static WesternMedicineNewRecipeActivity openNewWestern() {
        // Starts the screen directly with TYPE 1 and visit V1001, without going through the
        // reception screen.
        login("13800000001", "Doctor@123");
        Intent intent = new Intent();
        intent.putExtra("TYPE", 1);
        intent.putExtra("acographyId", "V1001");
        WesternMedicineNewRecipeActivity recipe = start(WesternMedicineNewRecipeActivity.class, intent);
        return recipe;
    }

    /**
     * Clicks the index-th TextView, counted depth-first, inside the latest dialog's ll_container;
     * the indexes used below rely on that order matching the options as listed.
     */
    private static void pickInDialog(int index) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        List<TextView> items = new ArrayList<>();
        collect((ViewGroup) dialog.findViewById(R.id.ll_container), items);
        items.get(index).performClick();
        idle();
    }

    /**
     * Depth-first walk adding every TextView it meets, buttons included since they are TextViews;
     * a TextView is added and never descended into.
     */
    private static void collect(ViewGroup group, List<TextView> out) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            if (v instanceof TextView) out.add((TextView) v);
            else if (v instanceof ViewGroup) collect((ViewGroup) v, out);
        }
    }

    /**
     * A ListView has no children until it is measured and laid out, which Robolectric does not do
     * on its own here. Forcing a 1080x1920 layout makes getChildAt(0) the first visible row, or
     * null if nothing is shown.
     */
    private static View row(ListView list) {
        idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(0);
    }

    /** Taps the footer "add drug" row, searches the keyword and picks its only result, which the search hands back. */
    private static ListView addSearchedDrug(WesternMedicineNewRecipeActivity recipe, String keyword) {
        ListView lv = (ListView) recipe.findViewById(R.id.lv_western);
        ListAdapter adapter = lv.getAdapter();
        // The adapter's last item is the add-drug row; clicking a freshly built copy of it
        // launches the search.
        adapter.getView(adapter.getCount() - 1, null, lv).performClick();
        Intent searchIntent = nextStarted(recipe);
        assertEquals(RecipeMedicineSearchActivity.class.getName(), searchIntent.getComponent().getClassName());

        RecipeMedicineSearchActivity search = start(RecipeMedicineSearchActivity.class, searchIntent);
        type(search, R.id.et_content, keyword);
        ListView results = ((PullToRefreshListView) search.findViewById(R.id.lv_medicines)).getRefreshableView();
        // Waiting for exactly one result row both lets the search answer and makes the pick
        // unambiguous for the keyword.
        waitUntil(() -> results.getAdapter() != null && results.getAdapter().getCount()
                - results.getHeaderViewsCount() - results.getFooterViewsCount() == 1);
        int first = results.getHeaderViewsCount();
        // The real row view is passed here, and both position and id are the header count.
        results.performItemClick(results.getAdapter().getView(first, null, results), first, first);
        idle();
        assertTrue(search.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        // The result is forwarded with the launching intent so the prescription screen receives it
        // as the answer to that request.
        shadowOf(recipe).receiveResult(searchIntent, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        idle();
        return lv;
    }

    /** Picks usage, frequency and days of the first drug row as a user taps them; returns the row. */
    private static View takeOrallyThreeTimesADayFor30Days(ListView lv) {
        // The usage picker opens once the usage and frequency lists have come in.
        waitUntil(() -> {
            // The row is laid out again on each try, because the list can redraw when the usage
            // and frequency lists arrive.
            row(lv).findViewById(R.id.tv_usage).performClick();
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing();
        });
        pickInDialog(0);                       // Oral
        row(lv).findViewById(R.id.tv_frequency).performClick();
        idle();
        pickInDialog(2);                       // three times a day
        row(lv).findViewById(R.id.tv_day).performClick();
        idle();
        pickInDialog(29);                      // 30 days
        // The row is fetched again because the picks can redraw the list.
        return row(lv);
    }

    @Test
    public void searchedDrugIsSavedWithItsTotal() {
        WesternMedicineNewRecipeActivity recipe = openNewWestern();
        ListView lv = addSearchedDrug(recipe, "amox");

        View row = row(lv);
        assertNotNull(row);
        assertTrue(((TextView) row.findViewById(R.id.tv_medicine_name)).getText().toString().startsWith("Amoxicillin Capsules"));
        row = takeOrallyThreeTimesADayFor30Days(lv);
        // 0.25 g x 3 x 30 days = 22.5 g; a box holds 24 x 0.25 g = 6 g, so 4 boxes.
        assertTrue(((TextView) row.findViewById(R.id.tv_total)).getText().toString().contains("4"));

        // btn_right saves; the record reaches the store only later, so the store is polled for a
        // recipeType 1 entry.
        click(recipe, R.id.btn_right);
        waitUntil(() -> !server.store().where("recipes", o -> "1".equals(Store.s(o, "recipeType"))).isEmpty());
        JsonObject saved = server.store().where("recipes", o -> "1".equals(Store.s(o, "recipeType"))).get(0);
        assertEquals("V1001", saved.get("acographyId").getAsString());
        assertEquals("P1001", saved.get("patientId").getAsString());
        assertEquals(1, saved.getAsJsonArray("recipeWestList").size());
        JsonObject drug = saved.getAsJsonArray("recipeWestList").get(0).getAsJsonObject();
        assertEquals("G1001", drug.get("drugId").getAsString());
        assertEquals("Oral", drug.get("drugUsageName").getAsString());
        assertEquals("30", drug.get("totalDay").getAsString());
        assertEquals(4, drug.get("totalQty").getAsInt());
        // 74.00 is the 4 boxes at 18.50 each.
        assertEquals("74.00", saved.get("totalPrice").getAsString());
        waitUntil(recipe::isFinishing);
        // After saving, the screen finishes with RESULT_OK for the page that opened it.
        assertEquals(Activity.RESULT_OK, shadowOf(recipe).getResultCode());
    }

    /** A patent prescription, from the visit's prescription tab: the clinic's patent drug is in stock, so it is picked and saved. */
    @Test
    public void patentDrugInStockIsSavedFromTheVisit() {
        login("13800000001", "Doctor@123");
        PatientReceptionActivity reception = openVisitRecipes("P1001", 1);
        // Waits until AppDataSync.autoSync is set before opening the prescription, so the add flow
        // starts after that sync.
        waitUntil(() -> AppDataSync.autoSync);
        click(reception, R.id.iv_add_zc_recipe);
        // The patent add button opens the same prescription screen; its save is stored with
        // recipeType 3.
        WesternMedicineNewRecipeActivity recipe = start(WesternMedicineNewRecipeActivity.class, nextStarted(reception));
        ListView lv = addSearchedDrug(recipe, "banlangen");
        assertTrue(((TextView) row(lv).findViewById(R.id.tv_medicine_name)).getText().toString().startsWith("Banlangen Granules"));
        takeOrallyThreeTimesADayFor30Days(lv);

        click(recipe, R.id.btn_right);
        waitUntil(() -> !server.store().where("recipes", o -> "3".equals(Store.s(o, "recipeType"))).isEmpty());
        JsonObject saved = server.store().where("recipes", o -> "3".equals(Store.s(o, "recipeType"))).get(0);
        assertEquals("V1001", saved.get("acographyId").getAsString());
        assertEquals("G1003", saved.getAsJsonArray("recipeWestList").get(0).getAsJsonObject().get("drugId").getAsString());
    }

    @Test
    public void savingWithoutDrugIsRefused() {
        WesternMedicineNewRecipeActivity recipe = openNewWestern();
        // The row count before the save proves that nothing is inserted.
        int before = server.store().table("recipes").size();
        click(recipe, R.id.btn_right);
        // The refusal is only a toast, and the screen stays open.
        assertEquals(recipe.getString(R.string.please_add_medicine), lastToast());
        assertEquals(before, server.store().table("recipes").size());
        assertTrue(!recipe.isFinishing());
    }

    /** While the clinic checks stock when prescribing (its parameter 1010 is on), a drug without valid stock can't be picked. */
    @Test
    public void drugWithoutStockIsRefusedWhileTheClinicChecksStock() {
        JsonObject check = new JsonObject();
        check.addProperty("clinicId", "C1001");
        check.addProperty("parameterCode", "1010");
        check.addProperty("parameterValue", "1");
        server.store().insert("clinicParameters", "parameterId", "CP", check);
        // The new goods row is built from G1001 and renamed so the keyword "drops" finds only it.
        // It is given inventoryId I-NONE so it lacks valid stock, and insert assigns it a new
        // goodsId.
        JsonObject drops = Store.copy(server.store().find("goods", "goodsId", "G1001"), "goodsId", "goodsName", "inventoryId");
        drops.addProperty("goodsName", "Amoxicillin Drops");
        drops.addProperty("inventoryId", "I-NONE");
        server.store().insert("goods", "goodsId", "G", drops);
        login("13800000001", "Doctor@123");
        PatientReceptionActivity reception = openVisitRecipes("P1001", 1);
        waitUntil(() -> AppDataSync.autoSync);

        click(reception, R.id.iv_add_wm_recipe);
        WesternMedicineNewRecipeActivity recipe = start(WesternMedicineNewRecipeActivity.class, nextStarted(reception));
        ListView lv = (ListView) recipe.findViewById(R.id.lv_western);
        lv.getAdapter().getView(lv.getAdapter().getCount() - 1, null, lv).performClick();
        RecipeMedicineSearchActivity search = start(RecipeMedicineSearchActivity.class, nextStarted(recipe));
        type(search, R.id.et_content, "drops");
        ListView results = ((PullToRefreshListView) search.findViewById(R.id.lv_medicines)).getRefreshableView();
        waitUntil(() -> results.getAdapter() != null && results.getAdapter().getCount()
                - results.getHeaderViewsCount() - results.getFooterViewsCount() == 1);
        int first = results.getHeaderViewsCount();
        results.performItemClick(results.getAdapter().getView(first, null, results), first, first);
        idle();
        // The search stays open instead of returning the drug, and the common tip dialog is shown
        // in its place.
        assertFalse(search.isFinishing());
        assertEquals(search.getString(R.string.common_dialog_tip),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString());
    }
}

