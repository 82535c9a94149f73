/*
 * Drives the qualification form end to end under Robolectric for the seeded doctor D1001, whose
 * stub-store record is first given checkStatus "00". The test walks from the main screen's fourth
 * bottom tab to the doctor info screen and then to the form, which it fills in field by field.
 * Robolectric does not run other activities, so each screen the form launches is started by hand
 * from the intent it sent. That screen's result is then fed back to the form with receiveResult.
 * The static helpers writeJpeg and takePhoto are package-visible and are reused by
 * OnlineCertificationTest.
 */
package com.braravan.clinic.app.clinic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.braravan.clinic.app.AppTest;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.DoctorInfoActivity;
import com.braravan.clinic.app.activity.MainActivity;
import com.braravan.clinic.app.activity.QualificationActivity;
import com.braravan.clinic.app.activity.SelectPhotoMvpActivity;
import com.braravan.clinic.app.activity.TitleAndDepartSelectActivity;
import com.braravan.clinic.app.utils.StorageUtils;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** A doctor whose qualification is still to be completed fills it in and submits it. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DoctorQualificationTest extends AppTest {

    /** A real small JPEG, as a camera writes one. */
    static void writeJpeg(File to) throws IOException {
        // A 320×240 bitmap filled with one colour. The class runs in native graphics mode, so
        // compress encodes real pixels and the file is a JPEG that the app can decode and upload.
        Bitmap b = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.rgb(40, 120, 200));
        // Creates the target directory first so that FileOutputStream can open the file; the
        // result is ignored because the directory may already exist.
        to.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(to)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /** Taps the add cell of a photo grid, takes a picture with the camera and waits until it shows in the grid. */
    static void takePhoto(Activity form, int gridId) throws IOException {
        // Granted before the tap so that the permission request the app makes on the way to the
        // camera can succeed without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        GridView grid = form.findViewById(gridId);
        // The add cell is the grid's last cell, so it sits at index cells - 1; in an empty grid
        // cells is 1 and the tap goes to position 0.
        int cells = grid.getAdapter().getCount();
        // getView builds a fresh cell only to satisfy performItemClick, which needs a view, a
        // position and an id.
        grid.performItemClick(grid.getAdapter().getView(cells - 1, null, grid), cells - 1, cells - 1);
        idle();
        pickInListDialog(0); // take a picture
        // The app opens a permission screen before the camera, so the test starts that screen from
        // its intent and then idles the main looper 500 ms so the camera intent can follow.
        start(com.ixrovo.support.permission.PermissionActivity.class, nextStarted(form));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Intent camera = nextStarted(form);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The test plays the camera: it writes the JPEG into StorageUtils.imageDir under the last
        // path segment of EXTRA_OUTPUT, so the file exists before the form gets the result.
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        writeJpeg(new File(StorageUtils.imageDir, out.getLastPathSegment()));
        // The result data is null because the photo's location was already handed out through
        // EXTRA_OUTPUT.
        shadowOf(form).receiveResult(camera, Activity.RESULT_OK, null);
        // The new cell shows the photo, faded in over the grid's placeholder.
        waitUntil(() -> {
            // Each poll advances the main looper by 50 ms so the image load and the fade can
            // progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            View cell = grid.getChildAt(cells - 1);
            // Done once the grid has grown by one and the cell at the old add-cell index holds a
            // TransitionDrawable; for example, an empty grid goes from 1 cell to 2, and child 0 is
            // then the photo.
            return grid.getAdapter().getCount() == cells + 1 && cell != null
                    && ((ImageView) cell.findViewById(R.id.item_image)).getDrawable() instanceof TransitionDrawable;
        });
    }

    /** Opens the picker behind a row, taps the row at position and hands its answer back. */
    private static void choose(QualificationActivity q, int rowId, int position) {
        // Taps the row, checks that the picker was launched and starts it, then waits for its
        // list, which loads asynchronously.
        click(q, rowId);
        Intent open = nextStarted(q);
        assertEquals(TitleAndDepartSelectActivity.class.getName(), open.getComponent().getClassName());
        TitleAndDepartSelectActivity select = start(TitleAndDepartSelectActivity.class, open);
        ListView list = (ListView) select.findViewById(R.id.list_select);
        // The list must have more than position rows; position 5, for instance, needs at least 6.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > position);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        // The picker's own result code and data are returned to the form, as if the picker had
        // closed.
        shadowOf(q).receiveResult(open, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
    }

    @Test
    public void submitsTheQualificationForReview() throws Exception {
        // The test keeps this store object and reads its fields after submit, because the stub
        // server updates this same record.
        JsonObject doctor = server.store().find("doctors", "id", "D1001");
        // The record is set to checkStatus "00" before login so the app loads the doctor in that
        // state; after submit the test expects "01".
        doctor.addProperty("checkStatus", "00");

        MainActivity main = login("13800000001", "Doctor@123");
        ((ViewGroup) main.findViewById(R.id.bmv_main)).getChildAt(3).performClick();
        idle();
        click(main, R.id.rl_user_info);
        DoctorInfoActivity info = start(DoctorInfoActivity.class, nextStarted(main));
        click(info, R.id.rl_rz_status);
        Intent open = nextStarted(info);
        assertEquals(QualificationActivity.class.getName(), open.getComponent().getClassName());
        QualificationActivity q = start(QualificationActivity.class, open);
        // The name field is prefilled from the logged-in doctor's record.
        assertEquals("Li Ming", ((TextView) q.findViewById(R.id.edt_doctor_name)).getText().toString());

        // A missing certificate number is refused before anything is sent.
        click(q, R.id.btn_submit);
        // The toast is read with no wait, so the refusal happens synchronously, before any request
        // is made.
        assertEquals("请输入资格证书编号", lastToast());

        type(q, R.id.edt_doctor_certificate, "ZG-2026-0001");
        type(q, R.id.edt_doctor_practice, "ZY-2026-0002");
        choose(q, R.id.rl_depart, 1);      // Surgery
        choose(q, R.id.rl_work_scope, 4);  // General practice
        choose(q, R.id.rl_title, 5);       // no title: no title proof needed
        // The work-scope row shows the label of the picker row chosen at position 4.
        assertEquals("General practice", ((TextView) q.findViewById(R.id.tv_work_scope_info)).getText().toString());

        // The head photo: taken with the camera and cut, as the picker screen leads a user.
        click(q, R.id.rl_header);
        Intent photo = nextStarted(q);
        assertEquals(SelectPhotoMvpActivity.class.getName(), photo.getComponent().getClassName());
        SelectPhotoMvpActivity pick = start(SelectPhotoMvpActivity.class, photo);
        // Permissions and mounted external storage are set before the take-picture tap.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        click(pick, R.id.tv_take_picture);
        start(com.ixrovo.support.permission.PermissionActivity.class, nextStarted(pick));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Intent camera = nextStarted(pick);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera result is returned with null data; the photo screen then launches a crop
        // intent.
        shadowOf(pick).receiveResult(camera, Activity.RESULT_OK, null);
        Intent cut = nextStarted(pick);
        // The crop intent names its output file in the "output" extra. The test plays the crop
        // step by writing a JPEG at that path.
        Uri cutTo = cut.getParcelableExtra("output");
        writeJpeg(new File(cutTo.getPath()));
        shadowOf(pick).receiveResult(cut, Activity.RESULT_OK, null);
        // The picker finishes right after the crop result, so its result code and intent are ready
        // to pass back.
        assertTrue(pick.isFinishing());
        shadowOf(q).receiveResult(photo, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        // selectedImage is private, so it is read by reflection; polling until it is non-null
        // shows that the form has taken the head photo.
        java.lang.reflect.Field chosen = QualificationActivity.class.getDeclaredField("selectedImage");
        chosen.setAccessible(true);
        waitUntil(() -> {
            try {
                return chosen.get(q) != null;
            } catch (IllegalAccessException e) {
                // The checked exception is rethrown as an AssertionError so that a failure keeps
                // its cause.
                throw new AssertionError(e);
            }
        });

        // A certificate photo of each kind, taken into its grid.
        click(q, R.id.btn_submit);
        // Even with the numbers, picks and head photo set, submit is still refused until the
        // certificate photos exist; the toast text must match exactly.
        assertEquals("请上传资格证书照片", lastToast());
        takePhoto(q, R.id.photos_gridview);
        takePhoto(q, R.id.photos_gridview2);
        // Gives the fade-ins a full second so the screenshot shows settled images.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the photos fade in
        screenshot(q, "qualification-photo-grids");

        click(q, R.id.btn_submit);
        // Stops on either finishing or the success toast. The assertion that follows uses the last
        // toast as its message, so a submit that fails without closing the form reports why.
        waitUntil(() -> q.isFinishing() || "提交成功".equals(lastToast()));
        assertTrue(lastToast(), q.isFinishing());

        assertEquals("01", doctor.get("checkStatus").getAsString());
        assertEquals("ZG-2026-0001", doctor.get("medicalLicenseNo").getAsString());
        assertEquals("ZY-2026-0002", doctor.get("medicalPracticingNo").getAsString());
        // These codes are what the store holds for picker positions 1, 4 and 5 chosen above.
        assertEquals("SU", doctor.get("diagnosisTypeCode1").getAsString());
        assertEquals("5", doctor.get("practiceArea").getAsString());
        assertEquals("06", doctor.get("medicineTitle").getAsString());
        for (String kind : new String[]{"medicalLicensePath", "medicalPracticingPath"}) {
            String name = doctor.get(kind).getAsString();
            // Each certificate path must be one file name with no "|" (one photo per grid) that
            // the store holds as an uploaded file, unlike the "|"-joined title proofs in
            // OnlineCertificationTest.
            assertTrue(kind + " " + name, !name.contains("|") && server.store().file(name) != null);
        }
        String photoName = doctor.get("doctorPhoto").getAsString();
        assertTrue(photoName, server.store().file(photoName) != null);
    }
}
