/*
 * Two checks on the main screen after a doctor logs in. The first taps footer children 0 and 1 to
 * show and leave the message tab, posts RedPointEvents for index 0 to turn that tab's unread dot
 * on and off, and presses back twice: the first press only shows a toast, the second finishes the
 * activity. The second adds a copy of the first release with a higher version to the server's
 * config before login and expects an offer dialog showing its notes, with the new-version
 * preference set.
 */
package com.braravan.clinic.app.workplace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braravan.clinic.app.AppTest;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.MainActivity;
import com.braravan.clinic.app.event.EventBusUtil;
import com.braravan.clinic.app.event.RedPointEvent;
import com.braravan.clinic.app.utils.PrefsHelper;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The main screen's footer tabs, their red dots and leaving with two back presses. */
public class MainShellTest extends AppTest {
    /**
     * Mobile number of the doctor account, paired with "Doctor@123".
     */
    static final String DOCTOR = "13800000001";

    @Test
    public void tabsRedDotsAndBackTwiceToExit() {
        MainActivity main = login(DOCTOR, "Doctor@123");
        // The doctor's qualification is approved: the work platform shows no notice for it.
        assertEquals(View.GONE, workPlatform(main).getView().findViewById(R.id.ll_notice).getVisibility());
        ViewGroup footer = main.findViewById(R.id.bmv_main);
        assertFalse(main.isMessageTabVisible());
        footer.getChildAt(0).performClick();
        idle();
        assertTrue(main.isMessageTabVisible());
        footer.getChildAt(1).performClick();
        idle();
        assertFalse(main.isMessageTabVisible());

        View dot = footer.getChildAt(0).findViewById(R.id.iv_unread_icon);
        EventBusUtil.post(new RedPointEvent(0, true));
        // The dot is checked right after posting, with no idle in between, so the event's handler
        // must update the view during the post call.
        assertEquals(View.VISIBLE, dot.getVisibility());
        EventBusUtil.post(new RedPointEvent(0, false));
        assertEquals(View.GONE, dot.getVisibility());

        // onKeyDown is called directly rather than through key dispatch.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(main.getString(R.string.press_again_to_exit), lastToast());
        assertFalse(main.isFinishing());
        // The second press follows at once with no clock advance.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    /** After login the main screen checks for a newer release than the installed one and offers it. */
    @Test
    public void aNewerReleaseIsOffered() {
        // deepCopy keeps the original release entry unchanged while the copy is edited and added
        // as a second release.
        JsonObject release = server.store().config.getAsJsonArray("releases").get(0).getAsJsonObject().deepCopy();
        release.addProperty("versionNum", "9.0.0");
        release.addProperty("updateNotes", "Faster charging");
        server.store().config.getAsJsonArray("releases").add(release);
        login(DOCTOR, "Doctor@123");
        // The dialog comes after login returns, so the test waits for one that is showing before
        // reading it.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog offer = shownDialog();
        assertEquals("Faster charging", ((TextView) offer.findViewById(R.id.tv_content)).getText().toString());
        assertTrue(PrefsHelper.getBoolean(PrefsHelper.NEW_VERSION_AVAILABLE));
    }
}

