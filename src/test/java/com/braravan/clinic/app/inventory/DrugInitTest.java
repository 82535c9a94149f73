/*
 * Checks that the drug set-up list shows the clinic's drugs, and that a drug's detail screen
 * stores a newly scanned barcode. The expected row count is computed from the seeded goods. The
 * first row's detail is opened and its name is matched against the bean behind that row. The
 * scanner's result is delivered straight to the detail screen, and the replace dialog is
 * confirmed. The test then waits for both the stored goods row and the screen to hold the new
 * code.
 */
package com.braravan.clinic.app.inventory;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.ListView;
import android.widget.TextView;

import com.braravan.clinic.app.AppTest;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.InventoryDrugInitActivity;
import com.braravan.clinic.app.activity.InventoryManageActivity;
import com.braravan.clinic.app.activity.MedicineDetailActivity;
import com.braravan.clinic.app.activity.QrScanMedicineActivity;
import com.braravan.clinic.app.bean.DrugInitBean;
import com.braravan.clinic.app.view.dialog.CommonDialog;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The drug set-up list shows the clinic's drugs; a drug's detail takes a newly scanned barcode. */
public class DrugInitTest extends AppTest {

    /**
     * A barcode that no seeded goods row carries.
     */
    private static final String NEW_BARCODE = "6901234567111";

    @Test
    public void scannedBarcodeIsBoundToTheListedDrug() {
        // The list is expected to hold exactly the seeded goods whose goodsTypeCode is not "CL".
        long drugs = InventoryOverviewTest.goods().stream().filter(g -> !"CL".equals(InventoryOverviewTest.str(g, "goodsTypeCode"))).count();

        InventoryManageActivity overview = InventoryOverviewTest.openOverview();
        click(overview, R.id.tv_grug_create);
        InventoryDrugInitActivity list = startNext(overview, InventoryDrugInitActivity.class);
        ListView lv = ((PullToRefreshListView) list.findViewById(R.id.lv_drug)).getRefreshableView();
        waitUntil(() -> lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount() == drugs);

        int row = lv.getHeaderViewsCount();
        // The bean is read before the click so the detail screen's name can be compared with it.
        DrugInitBean first = (DrugInitBean) lv.getAdapter().getItem(row);
        lv.performItemClick(lv.getAdapter().getView(row, null, lv), row, row);
        idle();
        MedicineDetailActivity detail = startNext(list, MedicineDetailActivity.class);
        TextView name = (TextView) detail.findViewById(R.id.tv_medicine_name);
        // The detail screen fills its name asynchronously, hence the wait.
        waitUntil(() -> first.drugName.equals(name.getText().toString()));

        // The barcode field opens the scanner (through the camera permission screen), which hands the code back.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(detail, R.id.tv_barcode);
        // The scanner itself is not run: its intent is taken after the permission screen, and a
        // result carrying intent_drug_bar_code is delivered to the detail screen in its place.
        Intent toScan = startAfterPermission(detail, QrScanMedicineActivity.class);
        shadowOf(detail).receiveResult(toScan, Activity.RESULT_OK, new Intent().putExtra("intent_drug_bar_code", NEW_BARCODE));
        idle();
        CommonDialog confirm = null;
        // A barcode result opens a CommonDialog asking to replace the code; the last one found is
        // used.
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (f instanceof CommonDialog) confirm = (CommonDialog) f;
        }
        assertNotNull("no replace dialog", confirm);
        confirm.getDialog().findViewById(R.id.tv_confirm).performClick();

        JsonObject goods = server.store().find("goods", "goodsId", first.drugId);
        // The test waits for the server's goods row to take the new barcode, then for the detail
        // screen to show it.
        waitUntil(() -> NEW_BARCODE.equals(InventoryOverviewTest.str(goods, "goodsBarCode")));
        waitUntil(() -> NEW_BARCODE.equals(((TextView) detail.findViewById(R.id.tv_barcode)).getText().toString()));
    }
}
