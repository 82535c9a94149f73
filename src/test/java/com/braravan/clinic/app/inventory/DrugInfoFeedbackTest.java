/*
 * Sends feedback on a platform drug's data from its drug form, which is reached by scanning a
 * dictionary barcode. The test opens the feedback screen and attaches a photo by walking the
 * grid's add cell, the picture choices, the permission screen and the camera intent. It writes a
 * real image file where the camera would have saved it, submits a note, and checks the stored
 * feedback row. The expected content is built from the same string resources the screen uses,
 * filled with the dictionary entry's barcode and name.
 */
package com.braravan.clinic.app.inventory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.braravan.clinic.app.AppTest;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.QrScanMedicineActivity;
import com.braravan.clinic.app.activity.MedicalInfoFeedBackActivity;
import com.braravan.clinic.app.activity.MedicineInfoActivity;
import com.braravan.clinic.app.bean.DrugInitBean;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.io.File;

import org.junit.Test;

/** A platform drug's form offers feedback on wrong drug data, sent with its barcode, name and a picture. */
public class DrugInfoFeedbackTest extends AppTest {

    /**
     * A dictionary barcode, so the form is pre-filled and offers the feedback action.
     */
    private static final String BARCODE = "6903456789013";

    @Test
    public void feedbackOnALibraryDrugIsStored() throws Exception {
        // The platform drug's form, as scanning its barcode on the drug set-up list opens it.
        QrScanMedicineActivity scanner = DrugCatalogueScanTest.openScanner();
        scanner.handleDecode(new Result(BARCODE, null, null, BarcodeFormat.EAN_13), null);
        waitUntil(scanner::isFinishing);
        MedicineInfoActivity form = startNext(scanner, MedicineInfoActivity.class);
        // The dictionary row is read into DrugInitBean so the expected name line uses the same
        // name the app received.
        DrugInitBean drug = new Gson().fromJson(server.store().find("drugDict", "drugBarCode", BARCODE), DrugInitBean.class);

        tapText(form, form.getString(R.string.medicine_feedback));
        MedicalInfoFeedBackActivity feedback = startNext(form, MedicalInfoFeedBackActivity.class);
        String barcodeLine = feedback.getString(R.string.medical_tiaoma, BARCODE);
        String nameLine = feedback.getString(R.string.medical_name, drug.drugName);
        // Only the barcode line is checked on screen; both lines are used later as the start of
        // the stored content.
        assertEquals(barcodeLine, ((android.widget.TextView) feedback.findViewById(R.id.tv_tiaoma)).getText().toString());

        // A photo of the label: the grid's add cell, "Take photo", and the camera's picture.
        android.widget.GridView grid = (android.widget.GridView) feedback.findViewById(R.id.photos_gridview);
        // While no photo has been added, position 0 is the grid's add cell.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        idle();
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        // The camera and storage permissions and the mounted storage state are set before a choice
        // is made, so the photo path can reach the camera intent.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        android.widget.ListView choices = (android.widget.ListView) shownDialog().findViewById(R.id.listview);
        assertNotNull(viewWithText(choices, feedback.getString(R.string.take_picture)));
        // The first choice is taken as the take-photo entry whose presence was just checked.
        choices.performItemClick(choices.getAdapter().getView(0, null, choices), 0, 0);
        idle();
        start(com.ixrovo.support.permission.PermissionActivity.class, nextStarted(feedback));
        // The main looper is advanced 500 ms so the permission screen can hand over to the camera
        // intent before that intent is read.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        android.content.Intent camera = nextStarted(feedback);
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The file name is the last segment of the EXTRA_OUTPUT uri, placed in
        // StorageUtils.imageDir, so the 8×8 PNG written here lands where the app expects the
        // photo. mkdirs creates the directory if it does not exist yet.
        File shot = new File(com.braravan.clinic.app.utils.StorageUtils.imageDir, ((android.net.Uri) camera.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT)).getLastPathSegment());
        shot.getParentFile().mkdirs();
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", shot);
        // The result carries no data intent because the picture is read from the output file.
        org.robolectric.Shadows.shadowOf(feedback).receiveResult(camera, android.app.Activity.RESULT_OK, null);
        // The grid grows to two cells once the photo has been taken in.
        waitUntil(() -> grid.getAdapter().getCount() == 2);
        type(feedback, R.id.et_content, "Wrong pack size");
        click(feedback, R.id.tv_submit);
        waitUntil(feedback::isFinishing);

        // The stored content is the barcode line, the name line and the typed note joined with no
        // separator.
        JsonObject row = server.store().find("feedbacks", "feedbackContent", barcodeLine + nameLine + "Wrong pack size");
        assertNotNull(row);
        // An id beginning with "FI" in feedbackImageIds shows the picture was attached to the row.
        assertTrue(row.get("feedbackImageIds").getAsString().startsWith("FI"));
    }
}
