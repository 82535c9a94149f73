/*
 * Exercises the feedback screen opened from settings. Each test logs in and opens settings and
 * then the feedback activity through openFeedback. It then types, clicks or presses Back, and
 * checks either the server store's feedbacks and feedbackImages tables or the screen's own state.
 * The picture test puts an already chosen file into the activity's private picker by reflection,
 * so no gallery is involved.
 */
package com.braravan.clinic.app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.GridView;

import com.braravan.clinic.app.AppTest;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.FeedbackActivity;
import com.braravan.clinic.app.activity.OnlineCustomerServiceActivity;
import com.braravan.clinic.app.activity.SettingsActivity;
import com.braravan.clinic.app.bean.ImageItem;
import com.braravan.clinic.app.utils.ImagePicker;
import com.braravan.clinic.app.widget.TitleBar;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

/** Send feedback from the settings screen that the MY tab opens. */
public class SendFeedbackTest extends AppTest {
    static final String DOCTOR = "13800000001";

    /**
     * Every call logs in and navigates again, so each test starts from its own FeedbackActivity.
     */
    private FeedbackActivity openFeedback() {
        SettingsActivity settings = openMySettings(login(DOCTOR, "Doctor@123"));
        click(settings, R.id.rl_feedback);
        return startNext(settings, FeedbackActivity.class);
    }

    @Test
    public void submittedFeedbackIsStored() {
        FeedbackActivity feedback = openFeedback();
        type(feedback, R.id.et_content, "The stock list loads slowly");
        type(feedback, R.id.et_telephone, "13912345678");
        click(feedback, R.id.tv_submit);
        // The activity finishing is the sign that the submission completed; the store is read only
        // after that.
        waitUntil(feedback::isFinishing);

        // The row is looked up by its content text, which only this test uses.
        JsonObject row = server.store().find("feedbacks", "feedbackContent", "The stock list loads slowly");
        assertNotNull(row);
        assertEquals("The stock list loads slowly", row.get("feedbackContent").getAsString());
        assertEquals("13912345678", row.get("contactPhone").getAsString());
        // The contact name is expected to be the login mobile number, not a name typed on the
        // screen.
        assertEquals(DOCTOR, row.get("contactName").getAsString());
        // casUuid must match the accounts record of the logged-in doctor.
        assertEquals(server.store().find("accounts", "mobile", DOCTOR).get("casUuid").getAsString(),
                row.get("casUuid").getAsString());
        assertEquals(3, row.get("feedbackSource").getAsInt());
    }

    /** A picture already chosen in the picker (the gallery itself is outside the app) is uploaded first and linked. */
    @Test
    public void pictureIsUploadedWithFeedback() throws Exception {
        FeedbackActivity feedback = openFeedback();
        File png = File.createTempFile("shot", ".png");
        // A few bytes are enough, because the test checks only the stored name and the links, not
        // the image itself.
        Files.write(png.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        GridView grid = (GridView) feedback.findViewById(R.id.photos_gridview);
        assertNotNull(grid);
        // photoPicker is private, so reflection is used to reach it. The added ImageItem has an
        // empty first argument, then the file's path and name.
        java.lang.reflect.Field picker = FeedbackActivity.class.getDeclaredField("photoPicker");
        picker.setAccessible(true);
        ((ImagePicker) picker.get(feedback)).getImageItems().add(new ImageItem("", png.getAbsolutePath(), png.getName()));
        type(feedback, R.id.et_content, "Crash when printing");
        click(feedback, R.id.tv_submit);
        waitUntil(feedback::isFinishing);

        // The image is stored under the file name with ".jpg" added. For example, shot123.png is
        // stored as shot123.png.jpg.
        JsonObject image = server.store().find("feedbackImages", "imageName", png.getName() + ".jpg");
        assertNotNull(image);
        JsonObject row = server.store().find("feedbacks", "feedbackContent", "Crash when printing");
        assertNotNull(row);
        // feedbackImageIds ends each id with "|", so one picture gives its id followed by a single
        // bar.
        assertEquals(image.get("imageId").getAsString() + "|", row.get("feedbackImageIds").getAsString());
        // feedbackImages is an array of URLs; its first entry must be the uploaded image's URL.
        assertEquals(image.get("imageUrl").getAsString(), row.getAsJsonArray("feedbackImages").get(0).getAsString());
    }

    /** The title bar's customer-service icon opens the customer service the MY tab offers. */
    @Test
    public void customerServiceIconOpensCustomerService() {
        FeedbackActivity feedback = openFeedback();
        ((TitleBar) feedback.findViewById(R.id.tb_app_title)).getRightView().performClick();
        idle();
        // No assertion follows: reaching OnlineCustomerServiceActivity through startNext is the
        // whole check.
        startNext(feedback, OnlineCustomerServiceActivity.class);
    }

    /** The title bar's back leaves the screen, as Back does. */
    @Test
    public void titleBarBackLeaves() {
        FeedbackActivity feedback = openFeedback();
        ((TitleBar) feedback.findViewById(R.id.tb_app_title)).getLeftView().performClick();
        idle();
        assertTrue(feedback.isFinishing());
    }

    /** With a draft typed, Back asks first; its Confirm leaves without sending the draft. */
    @Test
    public void backWithDraftAsksThenLeaves() {
        FeedbackActivity feedback = openFeedback();
        type(feedback, R.id.et_content, "Half a sentence");
        feedback.onBackPressed();
        idle();
        // The dialog's decor view is searched for the prompt text, to show that the question asked
        // is the leave prompt.
        assertNotNull(viewWithText(shownDialog().getWindow().getDecorView(), "Leave without submitting?"));
        tapText(feedback, "Confirm");
        assertTrue(feedback.isFinishing());
        // A null result shows that confirming the leave did not submit the draft.
        assertNull(server.store().find("feedbacks", "feedbackContent", "Half a sentence"));
    }

    @Test
    public void emptyTextIsRefused() {
        FeedbackActivity feedback = openFeedback();
        // Three spaces: content made only of whitespace counts as empty, as the toast checked
        // below shows.
        type(feedback, R.id.et_content, "   ");
        // The request count and the table size are taken before the click, so unchanged values
        // afterwards show that nothing was sent or stored.
        int before = server.requestCount("35001");
        int stored = server.store().table("feedbacks").size();
        click(feedback, R.id.tv_submit);
        idle();
        assertEquals(feedback.getString(R.string.toast_edit_suggest), lastToast());
        assertFalse(feedback.isFinishing());
        assertEquals(before, server.requestCount("35001"));
        assertEquals(stored, server.store().table("feedbacks").size());
    }
}
