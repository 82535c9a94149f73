/*
 * Covers the barcode scanner that sets up the drug catalogue, reached from the drug set-up list. A
 * barcode found in the platform drug dictionary opens a pre-filled drug form, and confirming that
 * form stores a goods row and one stock batch. An unknown barcode shows a not-found dialog, which
 * can open an empty form holding only the barcode. Decoding is simulated by calling the scanner's
 * handleDecode directly, and each screen is started from the intent the previous one fired.
 */
package com.braravan.clinic.app.inventory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.TextView;

import com.braravan.clinic.app.AppTest;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.InventoryDrugInitActivity;
import com.braravan.clinic.app.activity.InventoryManageActivity;
import com.braravan.clinic.app.activity.MedicineInfoActivity;
import com.braravan.clinic.app.activity.QrScanMedicineActivity;
import com.braravan.clinic.app.view.dialog.CommonDialog;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Scanning a barcode to set up the drug catalogue. */
public class DrugCatalogueScanTest extends AppTest {

    /** A platform-library drug of the stand-in's drugDict. */
    private static final String PLATFORM_BARCODE = "6903456789013";
    /**
     * This barcode is absent from the drug dictionary and leads to the not-found tip.
     */
    private static final String UNKNOWN_BARCODE = "6909999999990";

    /** Opens the catalogue scanner (type 1) from the drug set-up list's scan button, through the camera permission screen. */
    static QrScanMedicineActivity openScanner() {
        InventoryManageActivity overview = InventoryOverviewTest.openOverview();
        click(overview, R.id.tv_grug_create);
        InventoryDrugInitActivity list = startNext(overview, InventoryDrugInitActivity.class);
        // The camera permission is granted before the scan tap, so the permission screen passes
        // straight on to the scanner.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(list, R.id.iv_scan);
        // startAfterPermission yields the intent the list sends once the permission screen is
        // done, and the scanner is launched from that intent.
        return start(QrScanMedicineActivity.class, startAfterPermission(list, QrScanMedicineActivity.class));
    }

    /**
     * Returns null rather than failing, so a wait can poll it until the dialog appears.
     */
    private static CommonDialog dialog(FragmentActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof CommonDialog) return (CommonDialog) f;
        }
        return null;
    }

    @Test
    public void knownBarcodeOpensTheDrugAndConfirmingAddsItToTheCatalogue() {
        QrScanMedicineActivity scanner = openScanner();
        // This feeds an EAN-13 result to handleDecode in place of a camera decode. A known code
        // makes the scanner finish and start the drug form.
        scanner.handleDecode(new Result(PLATFORM_BARCODE, null, null, BarcodeFormat.EAN_13), null);
        waitUntil(scanner::isFinishing);
        Intent opened = nextStarted(scanner);
        assertEquals(MedicineInfoActivity.class.getName(), opened.getComponent().getClassName());

        MedicineInfoActivity info = start(MedicineInfoActivity.class, opened);
        // The name comes from the dictionary entry, which shows the form was filled from the
        // scanned code.
        assertEquals("Cefradine Capsules", ((EditText) info.findViewById(R.id.edt_medicine_name)).getText().toString());
        assertEquals(PLATFORM_BARCODE, ((TextView) info.findViewById(R.id.tv_barcode)).getText().toString());

        type(info, R.id.edt_sale_price, "26.5");
        type(info, R.id.edt_purchase_price, "18");
        type(info, R.id.edt_stock_inventory, "40");
        click(info, R.id.btn_confirm);
        // The form finishing marks the end of the save, so the store is read only after it.
        waitUntil(info::isFinishing);

        JsonObject saved = server.store().find("goods", "goodsBarCode", PLATFORM_BARCODE);
        assertNotNull("drug not stored", saved);
        assertEquals("C1001", saved.get("clinicId").getAsString());
        assertEquals("Cefradine Capsules", saved.get("goodsName").getAsString());
        assertEquals("26.5", saved.get("goodsRetailPrice").getAsString());
        // pDrugId links the new goods row to its dictionary drug.
        assertEquals("PD1001", saved.get("pDrugId").getAsString());
        // coded as the seeded Western drugs are (XY0001, XY0002)
        assertEquals("XY0003", saved.get("goodsCode").getAsString());
        String goodsId = saved.get("goodsId").getAsString();
        // The typed stock of 40 becomes exactly one inventory batch for the new goodsId.
        assertEquals(1, server.store().where("inventoryBatches",
                b -> goodsId.equals(b.get("goodsId").getAsString()) && "40".equals(b.get("goodsStoreUnitQty").getAsString())).size());
    }

    @Test
    public void unknownBarcodeShowsTheNotFoundTip() {
        QrScanMedicineActivity scanner = openScanner();
        scanner.handleDecode(new Result(UNKNOWN_BARCODE, null, null, BarcodeFormat.EAN_13), null);
        // The lookup is asynchronous, so the test waits for the dialog fragment before reading it.
        waitUntil(() -> dialog(scanner) != null);
        CommonDialog d = dialog(scanner);
        assertEquals(scanner.getString(R.string.medicine_scan_code_not_found),
                ((TextView) d.getDialog().findViewById(R.id.tv_content)).getText().toString());

        // Adding it by hand opens the drug form with only the barcode filled in.
        d.getDialog().findViewById(R.id.tv_confirm).performClick();
        idle();
        // Confirming the dialog closes the scanner and starts the form from it.
        assertTrue(scanner.isFinishing());
        MedicineInfoActivity info = startNext(scanner, MedicineInfoActivity.class);
        assertEquals(UNKNOWN_BARCODE, ((TextView) info.findViewById(R.id.tv_barcode)).getText().toString());
        assertEquals("", ((EditText) info.findViewById(R.id.edt_medicine_name)).getText().toString());
    }
}
