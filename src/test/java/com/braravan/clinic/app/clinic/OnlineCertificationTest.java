/*
 * Drives the online certification form for the seeded doctor D1001. The test goes from the doctor
 * info screen through the result screen to the form. It then visits the title picker, the
 * sitting-hours screen and the practice-place screen, each opened with open and closed with back.
 * A one-element array carries each launched intent from open to back, because back needs it for
 * receiveResult. Photos reuse DoctorQualificationTest's writeJpeg and takePhoto, and the test ends
 * by checking the doctor's record and uploaded files in the stub store.
 */
package com.braravan.clinic.app.clinic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.braravan.clinic.app.AppTest;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.DoctorInfoActivity;
import com.braravan.clinic.app.activity.DoctorZuozhenTimeActivity;
import com.braravan.clinic.app.activity.MainActivity;
import com.braravan.clinic.app.activity.OnlineAuthenticationActivity;
import com.braravan.clinic.app.activity.OnlineAuthenticationResultActivity;
import com.braravan.clinic.app.activity.SelectPracticeClinicActivity;
import com.braravan.clinic.app.activity.TitleAndDepartSelectActivity;
import com.google.gson.JsonObject;

import java.io.File;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** A certified doctor fills the online profile, sitting hours and practice place, and goes online. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OnlineCertificationTest extends AppTest {

    /** Hands the result of the screen a row opened back to the form. */
    private static <T extends Activity> T open(OnlineAuthenticationActivity form, int rowId, Class<T> cls, Intent[] started) {
        click(form, rowId);
        // The launched intent is stored in started[0] because the method's return value is the
        // started screen; the caller passes that intent to back later.
        started[0] = nextStarted(form);
        assertEquals(cls.getName(), started[0].getComponent().getClassName());
        return start(cls, started[0]);
    }

    private static void back(OnlineAuthenticationActivity form, Intent started, Activity screen) {
        // The screen must already have finished, which shows its confirm step ran before its
        // result reaches the form.
        assertTrue(screen.isFinishing());
        shadowOf(form).receiveResult(started, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    @Test
    public void goesOnlineWithSittingHoursAndPracticePlace() throws Exception {
        MainActivity main = login("13800000001", "Doctor@123");
        ((ViewGroup) main.findViewById(R.id.bmv_main)).getChildAt(3).performClick();
        idle();
        click(main, R.id.rl_user_info);
        DoctorInfoActivity info = start(DoctorInfoActivity.class, nextStarted(main));
        click(info, R.id.rl_sx_status);
        OnlineAuthenticationResultActivity result = start(OnlineAuthenticationResultActivity.class, nextStarted(info));
        click(result, R.id.update_qualification_info);
        OnlineAuthenticationActivity form = start(OnlineAuthenticationActivity.class, nextStarted(result));
        // Waits until the form has been filled from the server's profile before anything is
        // changed.
        waitUntil(() -> "Hypertension, diabetes".equals(((TextView) form.findViewById(R.id.edt_begood)).getText().toString()));
        // the start of practice reads as the year it is kept as
        assertEquals("2009", ((TextView) form.findViewById(R.id.tv_begin_time_context)).getText().toString().trim());
        // The doctor works at the clinic he is linked to.
        waitUntil(() -> "Braravan Demo Clinic".equals(((TextView) form.findViewById(R.id.tv_clinic_info)).getText().toString()));

        Intent[] started = new Intent[1];
        TitleAndDepartSelectActivity titles = open(form, R.id.rl_title, TitleAndDepartSelectActivity.class, started);
        ListView list = (ListView) titles.findViewById(R.id.list_select);
        // The title picker must list exactly 6 entries before position 2 is tapped; that choice is
        // stored as medicineTitle "03".
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 6);
        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2); // attending physician: proof needed
        back(form, started[0], titles);

        DoctorZuozhenTimeActivity hours = open(form, R.id.rl_work_time, DoctorZuozhenTimeActivity.class, started);
        // Picks the second opening-time option and confirms; the store later holds the text of
        // R.string.open_time_2.
        click(hours, R.id.rl_open_time2);
        click(hours, R.id.btn_right);
        back(form, started[0], hours);

        SelectPracticeClinicActivity place = open(form, R.id.rl_clinic, SelectPracticeClinicActivity.class, started);
        // The popup's yes button picks the linked clinic, which the place screen then shows.
        click(place, R.id.rl_practice_clinic);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_yes).performClick();
        assertTrue(((TextView) place.findViewById(R.id.tv_relative_clinic)).getText().toString().endsWith("Braravan Demo Clinic"));
        // The popup is reopened, and this time the other-clinic choice is taken, which requires a
        // typed name.
        click(place, R.id.rl_practice_clinic);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_other).performClick();
        click(place, R.id.btn_right);
        assertEquals(place.getString(R.string.other_clinic_hint), lastToast()); // the name is required
        type(place, R.id.edt_practice_clinic, "City Hospital");
        click(place, R.id.btn_right);
        back(form, started[0], place);
        // The form shows the typed clinic name after the place screen returns.
        assertEquals("City Hospital", ((TextView) form.findViewById(R.id.tv_clinic_info)).getText().toString());

        click(form, R.id.rl_header);
        Intent photo = nextStarted(form);
        // The photo picker is skipped: its result is faked with a temporary JPEG's path in the
        // intent_get_photo_result_path extra.
        File head = File.createTempFile("head", ".jpg");
        DoctorQualificationTest.writeJpeg(head);
        shadowOf(form).receiveResult(photo, Activity.RESULT_OK,
                new Intent().putExtra("intent_get_photo_result_path", head.getAbsolutePath()));
        // headImage is private and read by reflection; polling until it is set shows the form has
        // taken the head photo.
        java.lang.reflect.Field headImage = OnlineAuthenticationActivity.class.getDeclaredField("headImage");
        headImage.setAccessible(true);
        waitUntil(() -> {
            try {
                return headImage.get(form) != null;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });

        click(form, R.id.online_submit);
        // The title chosen above needs proof photos, so submit is refused until some are added;
        // the toast text must match exactly.
        assertEquals("请上传职称证明照片", lastToast());
        // Two photos go into the same grid, which is why two "|"-separated proof paths are
        // expected below.
        DoctorQualificationTest.takePhoto(form, R.id.title_prove_gridview);
        DoctorQualificationTest.takePhoto(form, R.id.title_prove_gridview);

        click(form, R.id.online_submit);
        waitUntil(form::isFinishing);
        JsonObject doctor = server.store().find("doctors", "id", "D1001");
        assertEquals("1", doctor.get("isView").getAsString());
        // The other-clinic choice is stored as hasClinic "0" together with the typed name.
        assertEquals("0", doctor.get("hasClinic").getAsString());
        assertEquals("City Hospital", doctor.get("hasClinicOtherName").getAsString());
        assertEquals(form.getString(R.string.open_time_2), doctor.get("workingTimeRemark").getAsString());
        assertEquals("03", doctor.get("medicineTitle").getAsString());
        assertEquals("2009", doctor.get("practiceBeginDate").getAsString());
        // The title proofs are stored as one "|"-joined string; it must split into 2 names, each
        // an uploaded file in the store.
        String[] proofs = doctor.get("medicineTitlePath").getAsString().split("\\|");
        assertEquals(2, proofs.length);
        for (String proof : proofs) {
            assertNotNull(proof, server.store().file(proof));
        }
        assertNotNull(server.store().file(doctor.get("doctorPhoto").getAsString()));
    }
}
