/*
 * Seeds today's dispensing of one catalogue drug for one clinic: two paid prescriptions, a third
 * one turned refunded, and a one-box quick sale. It then opens the statistics screen from the
 * inventory overview. The first tab's list must fold everything into one row per drug, with the
 * quantity converted to capsules and the price summed. The second tab's list must show the entries
 * one by one. The helpers build a paid prescription row, find a fragment by type and count a
 * list's data rows.
 */
package com.braravan.clinic.app.inventory;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.braravan.clinic.app.AppTest;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.InventoryManageActivity;
import com.braravan.clinic.app.activity.MedicineStatisticActivity;
import com.braravan.clinic.app.bean.MedicineRecordBean;
import com.braravan.clinic.app.fragment.MedicinePrescriptionFragment;
import com.braravan.clinic.app.fragment.MedicineRecordFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.math.BigDecimal;

import org.junit.Test;

/** Today's charged prescriptions and quick sales show summed per drug on the first tab and one by one on the second; refunded ones don't. */
public class DispensingStatisticsTest extends AppTest {

    /**
     * Builds a prescription marked paid, not deleted and sent, for patient P51, with a single
     * western-drug line. addDate is the current time in milliseconds, so the prescription falls in
     * today's figures.
     */
    private static void chargedRecipe(String code, String goodsId, String qty, String unitPrice) {
        JsonArray drugs = new JsonArray();
        drugs.add(InventoryOverviewTest.row("drugId", goodsId, "totalQty", qty, "unitPrice", unitPrice, "drugSplit", "0"));
        JsonObject recipe = InventoryOverviewTest.row("clinicId", InventoryOverviewTest.CLINIC, "patientId", "P51",
                "recipeCode", code, "isPay", "1", "delFlag", "0", "isSend", "1");
        recipe.addProperty("addDate", System.currentTimeMillis());
        recipe.add("recipeWestList", drugs);
        server.store().insert("recipes", "recipeId", "R", recipe);
    }

    /**
     * Returns the first fragment of the requested type in the activity's support fragment manager.
     * It fails the test with an AssertionError rather than returning null.
     */
    private static <T extends Fragment> T fragment(MedicineStatisticActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Counts data rows only, leaving out header and footer views.
     */
    private static int rows(ListView lv) {
        return lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
    }

    @Test
    public void dispensedDrugsAreSummedPerDrug() {
        // Amoxicillin, 24 capsules a box, sold by the box; the patient is held by empiId.
        JsonObject drug = server.store().find("goods", "goodsId", "G1001");
        // The price is read from the seeded goods record, so the sums below follow whatever price
        // is seeded.
        String goodsId = drug.get("goodsId").getAsString(), price = drug.get("goodsRetailPrice").getAsString();
        // The patient's empiId matches the prescriptions' patientId, which lets the second tab
        // show the patient's name.
        server.store().insert("patients", "empiId", "P", InventoryOverviewTest.row("empiId", "P51", "clinicId", InventoryOverviewTest.CLINIC, "name", "Zhou Min"));
        chargedRecipe("CF51A", goodsId, "2", price);
        chargedRecipe("CF51B", goodsId, "3", price);
        // a refunded prescription's drugs are not dispensed; a quick sale's 1 box is
        chargedRecipe("CF51C", goodsId, "4", price);
        // CF51C is inserted as paid and then switched to isPay "2", so only its payment flag
        // separates it from the counted prescriptions.
        server.store().find("recipes", "recipeCode", "CF51C").addProperty("isPay", "2");
        JsonArray items = new JsonArray();
        items.add(InventoryOverviewTest.row("itemId", goodsId, "itemAmount", "1.0", "itemPrice", price));
        JsonObject sale = InventoryOverviewTest.row("clinicId", InventoryOverviewTest.CLINIC, "patientId", "P51", "amount", price,
                "chargeTime", java.time.LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        sale.add("items", items);
        // The quick sale is timed now in the yyyy-MM-dd HH:mm:ss form, as its chargeTime string.
        server.store().insert("charges", "chargeId", "F", sale);

        InventoryManageActivity overview = InventoryOverviewTest.openOverview();
        click(overview, R.id.tv_medication_count);
        // Tapping the overview's medication count opens the statistics screen, started from the
        // intent the overview fired.
        MedicineStatisticActivity stats = startNext(overview, MedicineStatisticActivity.class);

        ListView drugs = ((PullToRefreshListView) fragment(stats, MedicineRecordFragment.class).getView()
                .findViewById(R.id.medicine_record_list)).getRefreshableView();
        // All counted entries share one goodsId, so the first tab holds a single summed row.
        waitUntil(() -> rows(drugs) == 1);
        MedicineRecordBean row = (MedicineRecordBean) drugs.getAdapter().getItem(drugs.getHeaderViewsCount());
        assertEquals(goodsId, row.drugId);
        // 6 boxes are 144 capsules, shown in capsules; the price is a western drug's, by the box.
        assertEquals(0, new BigDecimal("144").compareTo(new BigDecimal(row.sumQty)));
        waitUntil(() -> viewWithText(stats.getWindow().getDecorView(), "144capsule") != null);
        org.junit.Assert.assertNotNull(viewWithText(stats.getWindow().getDecorView(), stats.getString(R.string.inventory_money_yuan, "18.5") + "/box"));
        // 2 + 3 + 1 = 6 boxes, and the refunded 4 are not counted; sumPrice must equal price × 6.
        // compareTo ignores scale, so a value such as "37.0" still matches "37.00".
        assertEquals(0, new BigDecimal(price).multiply(new BigDecimal("6")).compareTo(new BigDecimal(row.sumPrice)));

        ((ViewPager) stats.findViewById(R.id.vp_view)).setCurrentItem(1);
        // Idling lets the page switch settle before the prescription fragment's view is looked up.
        idle();
        ListView recipes = ((PullToRefreshListView) fragment(stats, MedicinePrescriptionFragment.class).getView()
                .findViewById(R.id.medicine_prescription_list)).getRefreshableView();
        // The three entries are the two paid prescriptions and the quick sale; the refunded
        // prescription stays out of this tab as well.
        waitUntil(() -> rows(recipes) == 3);
        waitUntil(() -> viewWithText(stats.getWindow().getDecorView(), "患者：Zhou Min") != null);
    }
}
