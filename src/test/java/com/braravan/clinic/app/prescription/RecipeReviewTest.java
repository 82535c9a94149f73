/*
 * Seeds two western prescriptions for visit V1001, one charged and one not, and checks how the
 * reception's prescription tab treats each. The test relies on cards appearing in insertion order,
 * so card 0 is the charged one and card 1 the uncharged one. Deleting card 1 after the confirm
 * dialog removes the card and sets delFlag 1 on the stored record, which stays in the store.
 */
package com.braravan.clinic.app.prescription;

import static org.junit.Assert.assertEquals;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.braravan.clinic.app.AppTest;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.PatientReceptionActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;

/**
 * The reception screen's prescription tab lists visit V1001's prescriptions; a charged one
 * shows its state, an uncharged one is deleted after confirming.
 */
public class RecipeReviewTest extends AppTest {

    /**
     * Inserts a one-drug western prescription with the given name and isPay and returns the stored
     * object with its generated recipeId; the drug row id is name plus "-1", so each
     * prescription's row is distinct.
     */
    private static JsonObject recipe(String name, int isPay) {
        JsonObject drug = new JsonObject();
        drug.addProperty("drugId", "G1001");
        drug.addProperty("drugName", "Amoxicillin Capsules");
        drug.addProperty("totalQty", 2);
        drug.addProperty("unitPrice", "18.50");
        drug.addProperty("recipeWestId", name + "-1");
        JsonArray drugs = new JsonArray();
        drugs.add(drug);
        JsonObject r = new JsonObject();
        r.addProperty("clinicId", "C1001");
        r.addProperty("acographyId", "V1001");
        r.addProperty("patientId", "P1001");
        r.addProperty("recipeType", "1");
        r.addProperty("recipeName", name);
        r.addProperty("totalPrice", "37.00");
        r.addProperty("isPay", isPay);
        r.addProperty("isSend", 0);
        r.addProperty("delFlag", 0);
        r.add("recipeWestList", drugs);
        return server.store().insert("recipes", "recipeId", "R", r);
    }

    @Test
    public void chargedRecipeShowsItsStateAndUnchargedOneIsDeleted() {
        recipe("1", 1);
        String open = recipe("2", 0).get("recipeId").getAsString();
        login("13800000001", "Doctor@123");
        PatientReceptionActivity reception = openVisitRecipes("P1001", 1);
        LinearLayout cards = (LinearLayout) reception.findViewById(R.id.ll_western_recipe);
        waitUntil(() -> cards.getChildCount() == 2);
        // The charged card's tv_delete_recipe carries a state text in place of a delete action.
        assertEquals("已收费", ((TextView) cards.getChildAt(0).findViewById(R.id.tv_delete_recipe)).getText().toString());

        cards.getChildAt(1).findViewById(R.id.tv_delete_recipe).performClick();
        idle();
        // The uncharged card is deleted only once the common confirm dialog is accepted.
        confirmCommonDialog(reception);
        waitUntil(() -> cards.getChildCount() == 1);
        // The record is kept in the store and only marked, so delFlag is read from it.
        assertEquals(1, server.store().find("recipes", "recipeId", open).get("delFlag").getAsInt());
    }
}
