/*
 * Seeds one uncharged western prescription with two rows of the same drug, then drives the
 * reception screen's multi-select delete. A long press on the second medicine enters selection
 * mode, a click selects it, and tv_delete removes it. The test then polls the server's store until
 * the saved drug list shrinks to one. It checks that the kept row keeps its fields and that the
 * redrawn card shows the lower price.
 */
package com.braravan.clinic.app.prescription;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braravan.clinic.app.AppTest;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.PatientReceptionActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;

/**
 * On the reception's prescription tab a long press chooses medicines of an uncharged
 * western prescription; deleting them saves the prescription without them (61011), and the card
 * shows the total of the medicines left.
 */
public class RecipeItemRemoveTest extends AppTest {

    /**
     * Builds one western drug row with the usage, frequency and rates the delete path must save
     * back unchanged; id becomes recipeWestId, the only field that tells the two seeded rows
     * apart.
     */
    private static JsonObject drug(String id, String goodsId, String name) {
        JsonObject drug = new JsonObject();
        drug.addProperty("drugId", goodsId);
        drug.addProperty("drugName", name);
        drug.addProperty("totalQty", 1);
        drug.addProperty("recipeWestId", id);
        drug.addProperty("drugUsageName", "Oral");
        drug.addProperty("frequencyRemark", "3 times a day");
        drug.addProperty("dicRecipeRate", 0.25);
        drug.addProperty("dicStoreRate", 6);
        return drug;
    }

    @Test
    public void chosenMedicineIsRemovedFromThePrescription() {
        JsonArray drugs = new JsonArray();
        drugs.add(drug("W1", "G1001", "Amoxicillin Capsules"));
        // Both rows share drug G1001 and the same name, so only recipeWestId shows which one was
        // removed.
        drugs.add(drug("W2", "G1001", "Amoxicillin Capsules"));
        JsonObject r = new JsonObject();
        r.addProperty("clinicId", "C1001");
        r.addProperty("acographyId", "V1001");
        r.addProperty("patientId", "P1001");
        r.addProperty("recipeType", "1");
        r.addProperty("recipeName", "1");
        // The seeded total of 37.00 is for both rows; the card must later show 18.5, so the test
        // proves the price is recomputed and not kept.
        r.addProperty("totalPrice", "37.00");
        // isPay 0 keeps the prescription uncharged, the state in which its medicines can be
        // chosen.
        r.addProperty("isPay", 0);
        r.addProperty("isSend", 0);
        r.addProperty("delFlag", 0);
        r.add("recipeWestList", drugs);
        // insert returns the stored object, from which the generated recipeId is read to look the
        // record up after the save.
        String recipeId = server.store().insert("recipes", "recipeId", "R", r).get("recipeId").getAsString();

        login("13800000001", "Doctor@123");
        PatientReceptionActivity reception = openVisitRecipes("P1001", 1);
        LinearLayout cards = (LinearLayout) reception.findViewById(R.id.ll_western_recipe);
        waitUntil(() -> cards.getChildCount() == 1);

        ViewGroup grid = (ViewGroup) cards.getChildAt(0).findViewById(R.id.ngv_wm_group);
        waitUntil(() -> grid.getChildCount() == 2);
        View second = grid.getChildAt(1);
        // The long press shows the bottom operation bar, asserted just below, which holds
        // tv_delete.
        second.performLongClick();
        idle();
        assertEquals(View.VISIBLE, reception.findViewById(R.id.ll_bottom_operation).getVisibility());
        // In selection mode a plain click marks the medicine; without it tv_delete would have
        // nothing chosen to remove.
        second.performClick();
        click(reception, R.id.tv_delete);

        // The save reaches the store only later, so the store is polled until the list holds one
        // row.
        waitUntil(() -> server.store().find("recipes", "recipeId", recipeId).getAsJsonArray("recipeWestList").size() == 1);
        JsonObject kept = server.store().find("recipes", "recipeId", recipeId).getAsJsonArray("recipeWestList")
                .get(0).getAsJsonObject();
        // W1 remaining proves the second row, W2, was the one dropped.
        assertEquals("W1", kept.get("recipeWestId").getAsString());
        // the kept medicine is saved with its frequency and rates as read back from 61012
        assertEquals("3 times a day", kept.get("frequencyRemark").getAsString());
        assertEquals(0.25, kept.get("dicRecipeRate").getAsDouble(), 0);
        assertEquals(6, kept.get("dicStoreRate").getAsDouble(), 0);
        // the card is drawn again from the saved prescription: one box at 18.50
        waitUntil(() -> cards.getChildCount() == 1 && ((TextView) cards.getChildAt(0).findViewById(R.id.tv_recipe_price))
                .getText().toString().endsWith("18.5"));
        // The redrawn card has a single medicine cell left.
        assertEquals(1, ((ViewGroup) cards.getChildAt(0).findViewById(R.id.ngv_wm_group)).getChildCount());
    }
}
