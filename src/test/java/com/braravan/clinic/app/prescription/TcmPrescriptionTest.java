package com.braravan.clinic.app.prescription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braravan.clinic.app.AppTest;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.AdditionalProjectAddActivity;
import com.braravan.clinic.app.activity.HerbsPieceOrGrainAddActivity;
import com.braravan.clinic.app.activity.PatientReceptionActivity;
import com.braravan.clinic.app.activity.RecipeMedicineSearchActivity;
import com.braravan.clinic.app.activity.SelectCMRecipeTypeActivity;
import com.braravan.clinic.app.activity.TCMPrescriptionActivity;
import com.braravan.clinic.app.utils.PrefsHelper;
import com.braravan.clinic.app.widget.AddSubtractView;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;

/**
 * From visit V1001's prescription tab, add a herbal prescription of pieces: search a herb,
 * give its dose, set the number of doses, add an extra fee and save; the total is dose x price x
 * doses plus the fee.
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
        waitUntil(() -> String.valueOf(PrefsHelper.getString(PrefsHelper.CM_DRUG_JSON)).contains("Astragalus"));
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
        // each figure stands beside its label; the amount box says it holds the amount per use
        assertNotNull(viewWithText(tcm.getWindow().getDecorView(), tcm.getString(R.string.tcm_total_price)));
        assertEquals(tcm.getString(R.string.tcm_amount_per_use), ((EditText) tcm.findViewById(R.id.et_use_num)).getHint().toString());
        // the frequency control shows its words; the picked frequency replaces them
        tapText(tcm, "Select frequency");
        waitUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        tapText(tcm, "Twice a day");
        assertEquals("Twice a day", ((TextView) tcm.findViewById(R.id.tv_select_days)).getText().toString());
        // an extra fee: the diagnosis fee, 15.00
        ViewGroup fees = (ViewGroup) tcm.findViewById(R.id.mtl_add_process);
        fees.getChildAt(fees.getChildCount() - 1).findViewById(R.id.tv_add_herbal).performClick();
        idle();
        AdditionalProjectAddActivity extra = start(AdditionalProjectAddActivity.class, nextStarted(tcm));
        tapText(extra, "Add");
        Intent openSearch = nextStarted(extra);
        RecipeMedicineSearchActivity search = start(RecipeMedicineSearchActivity.class, openSearch);
        type(search, R.id.et_content, "diag");
        ListView feeList = ((PullToRefreshListView) search.findViewById(R.id.lv_medicines)).getRefreshableView();
        waitUntil(() -> feeList.getAdapter() != null && feeList.getAdapter().getCount() - feeList.getHeaderViewsCount() - feeList.getFooterViewsCount() == 1);
        feeList.performItemClick(null, feeList.getHeaderViewsCount(), 0);
        idle();
        shadowOf(extra).receiveResult(openSearch, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        click(extra, R.id.btn_right);
        assertEquals("18.60", ((TextView) tcm.findViewById(R.id.tv_total_price)).getText().toString());
        click(tcm, R.id.btn_right);
        waitUntil(tcm::isFinishing);
        JsonObject saved = server.store().where("recipes", r -> "2".equals(clinicstub.Store.s(r, "recipeType"))).get(0);
        assertEquals("V1001", saved.get("acographyId").getAsString());
        // the stand-in's total counts the fee as the screen does
        assertEquals("18.60", saved.get("totalPrice").getAsString());
        assertEquals("G1101", saved.getAsJsonArray("recipeCnList").get(0).getAsJsonObject().get("drugId").getAsString());
        assertEquals("Twice a day", saved.get("frequencyName").getAsString());
    }
}
