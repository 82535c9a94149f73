/*
 * Checks the path from a scanned barcode to the drug form when the barcode matches entries in the
 * drugDict store. After login, camera permission is granted up front and the scanner is launched.
 * The decode callback is then called directly with an EAN-13 result, so no camera frames are
 * needed. The scanner must finish and open the third-party list with one row per matching drugDict
 * entry. Tapping the first row must open the medicine form filled with that entry's name and the
 * scanned barcode.
 */
package com.braravan.clinic.app.inventory;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.braravan.clinic.app.AppTest;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.MainActivity;
import com.braravan.clinic.app.activity.MedicineInfoActivity;
import com.braravan.clinic.app.activity.QrScanMedicineActivity;
import com.braravan.clinic.app.activity.ThirdPartMedicineActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** A barcode known only to a third-party drug library lists those drugs; the picked one opens in the drug form. */
public class ThirdPartyDrugScanTest extends AppTest {

    /**
     * This is the value matched against the drugBarCode field of the drugDict store, both to count
     * the expected rows and to read the expected name.
     */
    private static final String THIRD_PARTY_BARCODE = "6905678901234";

    @Test
    public void pickedThirdPartyDrugOpensInTheForm() {
        MainActivity main = login("13800000002", "Clinic@123");
        // The permission is granted before the launch, so the scanner can start without a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        QrScanMedicineActivity.launch(main, 1);
        idle();
        QrScanMedicineActivity scanner = start(QrScanMedicineActivity.class, startAfterPermission(main, QrScanMedicineActivity.class));

        // handleDecode is handed a decoded result as if the camera had read it. The raw bytes and
        // points are null, and the second argument is null as well.
        scanner.handleDecode(new Result(THIRD_PARTY_BARCODE, null, null, BarcodeFormat.EAN_13), null);
        // The scanner finishes once it has handed the barcode on, so the intent it started can be
        // read only after that.
        waitUntil(scanner::isFinishing);
        Intent next = nextStarted(scanner);
        assertEquals(ThirdPartMedicineActivity.class.getName(), next.getComponent().getClassName());
        ThirdPartMedicineActivity third = start(ThirdPartMedicineActivity.class, next);
        ListView lv = (ListView) third.findViewById(R.id.lv_third_part);
        int found = server.store().where("drugDict", o -> THIRD_PARTY_BARCODE.equals(o.get("drugBarCode").getAsString())).size();
        // Every drugDict row with this barcode must appear as one list row.
        assertEquals(found, lv.getAdapter().getCount());

        lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
        idle();
        next = nextStarted(third);
        assertEquals(MedicineInfoActivity.class.getName(), next.getComponent().getClassName());
        MedicineInfoActivity info = start(MedicineInfoActivity.class, next);
        String name = server.store().find("drugDict", "drugBarCode", THIRD_PARTY_BARCODE).get("drugName").getAsString();
        // The tapped row 0 must fill the form with the name stored for this barcode, and the
        // barcode field must show the scanned value.
        assertEquals(name, ((EditText) info.findViewById(R.id.edt_medicine_name)).getText().toString());
        assertEquals(THIRD_PARTY_BARCODE, ((TextView) info.findViewById(R.id.tv_barcode)).getText().toString());
    }
}
