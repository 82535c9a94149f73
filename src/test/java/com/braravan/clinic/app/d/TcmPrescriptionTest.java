package com.braravan.clinic.app.d;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braravan.clinic.app.AppTest;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.HerbsPieceOrGrainAddActivity;
import com.braravan.clinic.app.activity.PatientReceptionActivity;
import com.braravan.clinic.app.activity.SelectCMRecipeTypeActivity;
import com.braravan.clinic.app.activity.TCMPrescriptionActivity;
import com.braravan.clinic.app.utils.PrefsHelper;
import com.braravan.clinic.app.widget.AddSubtractView;
import com.google.gson.JsonObject;

import org.junit.Test;

/**
 * Job 27: from visit V1001's prescription tab, add a herbal prescription of pieces: search a herb,
 * give its dose, set the number of doses and save; the total is dose x price x doses.
 */
public class TcmPrescriptionTest extends AppTest {

    @Test
    public void herbalPrescriptionIsSavedWithItsTotal() {
        login("13800000001", "Doctor@123");
        // No patient or reception type in the start: -1 is the type's default.
        PatientReceptionActivity reception = openVisitRecipes(null, -1);
        click(reception, R.id.iv_add_cm_recipe);

        SelectCMRecipeTypeActivity type = start(SelectCMRecipeTypeActivity.class, nextStarted(reception));
        // the clinic's herbs reach the cache the add screen searches
        waitUntil(() -> String.valueOf(PrefsHelper.getString2(PrefsHelper.CM_DRUG_JSON)).contains("Astragalus"));
        click(type, R.id.ll_cm_pieces);
        HerbsPieceOrGrainAddActivity add = start(HerbsPieceOrGrainAddActivity.class, nextStarted(type));
        LinearLayout matches = (LinearLayout) add.findViewById(R.id.matching_container_line1);
        waitUntil(() -> {
            type(add, R.id.edit_inout, "hq");
            return matches.getChildCount() > 0;
        });
        assertEquals("Astragalus Root", ((TextView) matches.getChildAt(0)).getText().toString());
        matches.getChildAt(0).performClick();
        LinearLayout rows = (LinearLayout) add.findViewById(R.id.ll_herbs_items_container);
        waitUntil(() -> rows.getChildCount() == 1);
        ((EditText) rows.getChildAt(0).findViewById(R.id.edit_unit_num)).setText("10");
        // the decoction methods come from the stand-in's dictionary (53030); the picked one shows on the row
        TextView method = (TextView) rows.getChildAt(0).findViewById(R.id.tv_decoction_method);
        method.performClick();
        android.app.Dialog[] methods = new android.app.Dialog[1];
        waitUntil(() -> {
            try {
                java.lang.reflect.Field f = HerbsPieceOrGrainAddActivity.class.getDeclaredField("chooseDialog");
                f.setAccessible(true);
                methods[0] = (android.app.Dialog) f.get(add);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
            return methods[0] != null && methods[0].isShowing();
        });
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        methods[0].getWindow().getDecorView().findViewsWithText(found, "Decoct first", android.view.View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        assertEquals("Decoct first", method.getText().toString());
        click(add, R.id.btn_right);

        TCMPrescriptionActivity tcm = start(TCMPrescriptionActivity.class, nextStarted(add));
        ((AddSubtractView) tcm.findViewById(R.id.view_add_subtract)).getEdit().setText("3");
        idle();
        // 10 g at 0.12 a gram, three doses
        assertEquals("3.60", ((TextView) tcm.findViewById(R.id.tv_total_price)).getText().toString());
        click(tcm, R.id.btn_right);
        waitUntil(tcm::isFinishing);
        JsonObject saved = server.store().where("recipes", r -> "2".equals(clinicstub.Store.s(r, "recipeType"))).get(0);
        assertEquals("V1001", saved.get("acographyId").getAsString());
        assertEquals("3.60", saved.get("totalPrice").getAsString());
        assertEquals("G1101", saved.getAsJsonArray("recipeCnList").get(0).getAsJsonObject().get("drugId").getAsString());
    }
}
